/*
 * Hosts a two-page ViewPager holding an equalizer page and a bass booster page, with two tab
 * labels whose text color marks the selected page. onCreateView inflates the layout, binds views
 * through ButterKnife, then fills the pager in initViews and attaches the page listener in
 * initControl. Tapping a tab layout moves the pager, and the listener then recolors the labels. A
 * static OnChangeEqualizer slot, read and written through static accessors, is shared by every
 * instance.
 */
package com.dorredor.bassbooter.volumebooster.player2018.subscreen.frm_equalizer_manager;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorredor.bassbooter.volumebooster.player2018.R;
import com.dorredor.bassbooter.volumebooster.player2018.adapter.CustomFragmentPagerAdapter;

public class FragmentEqualizerManager extends Fragment {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_bass_booster)
    TextView tvBassBooster;
    @BindView(R.id.tv_equalizer)
    TextView tvEqualizer;

    private CustomFragmentPagerAdapter adapter;
    /**
     * Static, so one listener is held for the whole process whichever fragment instance is
     * showing; it stays null until setOnChangeEqualizer is called.
     */
    public static OnChangeEqualizer onChangeEqualizer;


    public FragmentEqualizerManager() {
    }

    /**
     * Passes an empty argument Bundle; nothing in this class reads arguments back.
     */
    public static FragmentEqualizerManager newInstance() {
        Bundle args = new Bundle();
        FragmentEqualizerManager fragment = new FragmentEqualizerManager();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.frm_equalizer_manager, container, false);
        // Binding must come before initViews and initControl, since viewPager and the two labels
        // are null until ButterKnife assigns them.
        ButterKnife.bind(this, contentView);
        initViews();
        initControl();
        return contentView;
    }

    private void initControl() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions other than 0 and 1 fall through and leave both label colors unchanged.
                switch (position) {
                    case 0:
                        tvEqualizer.setTextColor(getResources().getColor(R.color.colorYellow));
                        tvBassBooster.setTextColor(getResources().getColor(R.color.colorWhite));
                        break;
                    case 1:
                        tvBassBooster.setTextColor(getResources().getColor(R.color.colorYellow));
                        tvEqualizer.setTextColor(getResources().getColor(R.color.colorWhite));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initViews() {
        adapter = new CustomFragmentPagerAdapter(getChildFragmentManager());
        adapter.addFragment(FragmentEqualizer.newInstance(), "");
        adapter.addFragment(FragmentBassBooster.newInstance(), "");
        viewPager.setAdapter(adapter);
        // The page listener is attached later in initControl, so this selection raises no
        // onPageSelected; the next line sets the starting highlight by hand.
        viewPager.setCurrentItem(0);
        tvEqualizer.setTextColor(getResources().getColor(R.color.colorYellow));
    }

    @OnClick(R.id.ll_equalizer)
    void onEqualizer() {
        viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.ll_bass_booster)
    void onBassBooster() {
        viewPager.setCurrentItem(1);
    }

    public interface OnChangeEqualizer {
        void changeEqualizer(short band1, short band2, short band3, short band4, short band5);

        void changeBass(int bass);

        void changeReverb(short reverb);

        void changeVirtualizer(int virtualizer);
    }

    public static OnChangeEqualizer getOnChangeEqualizer() {
        return onChangeEqualizer;
    }

    public static void setOnChangeEqualizer(OnChangeEqualizer onChangeEq) {
        onChangeEqualizer = onChangeEq;
    }
}
