/*
 * Supplies a pager with fragments and titles kept in two parallel lists that only addFragment
 * fills; the same index in both lists is one page, so getItem(2) and getPageTitle(2) return the
 * third fragment and the third title added.
 */
package com.dorredor.bassbooter.volumebooster.player2018.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages in the order addFragment was called.
 */
public class CustomFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Index i here always pairs with index i in titles, because addFragment appends to both lists
     * together.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();

    public CustomFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
