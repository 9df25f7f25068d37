/*
 * Fills a swipeable pager with three intro fragments; the titles are empty because this screen
 * shows no page titles.
 */
package com.dorredor.bassbooter.volumebooster.player2018.screen;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import com.dorredor.bassbooter.volumebooster.player2018.R;
import com.dorredor.bassbooter.volumebooster.player2018.adapter.CustomFragmentPagerAdapter;
import com.dorredor.bassbooter.volumebooster.player2018.subscreen.discover.FragmentDiscover1;
import com.dorredor.bassbooter.volumebooster.player2018.subscreen.discover.FragmentDiscover2;
import com.dorredor.bassbooter.volumebooster.player2018.subscreen.discover.FragmentDiscover3;

/**
 * Three pages that introduce the app.
 */
public class DiscoverActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover);
        // Pages appear in the order of the addFragment calls below.
        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new FragmentDiscover1(), "");
        adapter.addFragment(new FragmentDiscover2(), "");
        adapter.addFragment(new FragmentDiscover3(), "");
        ViewPager viewPager = findViewById(R.id.view_pager);
        // A standard ViewPager, so the user swipes between pages; by default only the pages next
        // to the visible one are kept created.
        viewPager.setAdapter(adapter);
    }
}
