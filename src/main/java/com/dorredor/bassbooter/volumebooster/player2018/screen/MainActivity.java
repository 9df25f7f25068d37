/*
 * Hosts four pages in a non-swipeable ViewPager (booster, equalizer manager, volume details and
 * track list) and keeps the four bottom icons and the toolbar text in step with whichever page is
 * shown. A page change can come from an icon click in onTabsSelect, from the pager's page-selected
 * callback, or from an EventBus message asking for the equalizer. Each of these routes goes
 * through onTabs for highlighting. This class calls the track list's initData and initControl only
 * from the granted paths of askForPermission and from onRequestPermissionsResult. A Song passed in
 * the launching intent opens the track-list page at start, and onCreate must bind views before
 * initViews and initControll, which both use the bound fields.
 */
package com.dorredor.bassbooter.volumebooster.player2018.screen;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorredor.bassbooter.volumebooster.player2018.R;
import com.dorredor.bassbooter.volumebooster.player2018.adapter.CustomFragmentPagerAdapter;
import com.dorredor.bassbooter.volumebooster.player2018.common.NonSwipeableViewPager;
import com.dorredor.bassbooter.volumebooster.player2018.common.Untils;
import com.dorredor.bassbooter.volumebooster.player2018.model.EvenBusService;
import com.dorredor.bassbooter.volumebooster.player2018.model.Song;
import com.dorredor.bassbooter.volumebooster.player2018.service.MyService;
import com.dorredor.bassbooter.volumebooster.player2018.subscreen.FragmentBooster;
import com.dorredor.bassbooter.volumebooster.player2018.subscreen.FragmentTractList;
import com.dorredor.bassbooter.volumebooster.player2018.subscreen.FragmentVolumeDetails;
import com.dorredor.bassbooter.volumebooster.player2018.subscreen.frm_equalizer_manager.FragmentEqualizerManager;
import com.dorredor.bassbooter.volumebooster.player2018.updates.ScpMasterAd;
import com.dorredor.bassbooter.volumebooster.player2018.widgets.BottomNavigationViewHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity {
    /**
     * Request code passed with both permission requests; onRequestPermissionsResult uses it to
     * recognise the answer to the storage request.
     */
    private final static int MY_PERMISSIONS_REQUEST_STORAGE = 1;
    @BindView(R.id.tabs)
    BottomNavigationView bottomNavigationView;
    @BindView(R.id.view_pager)
    public NonSwipeableViewPager viewPager;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.iv_booster)
    ImageView ivBooster;
    @BindView(R.id.iv_equalizer)
    ImageView ivEqualizer;
    @BindView(R.id.iv_volume_control)
    ImageView ivVolumeControl;
    @BindView(R.id.iv_track_list)
    ImageView ivTrackList;
    private CustomFragmentPagerAdapter adapter;
    /**
     * Kept separately so the permission paths can call initData and initControl on it; on
     * recreation it is replaced by the restored instance.
     */
    private FragmentTractList fragmentTractList;
    /**
     * Null unless the launching intent carried the song extra; when it is set, initViews opens
     * page 3.
     */
    public Song song;

    public Song getSong() {
        return song;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEventClick receives posts only while
        // this screen exists.
        EventBus.getDefault().register(this);
        BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);
        // Must be read before initViews, which checks song to choose the start page.
        song = (Song) getIntent().getSerializableExtra("open app from notification");

        ScpMasterAd.showAdsStartApp(this);
        initViews();
        initControll();
    }

    @Subscribe
    public void onEventClick(EvenBusService evenBusService) {
        // Only "show tag equalizer" is handled; any other message matches no case and changes
        // nothing.
        switch (evenBusService.getMsg()) {
            case "show tag equalizer":
                onTabs(1);
                viewPager.setCurrentItem(1);
        }
    }

    /**
     * On API 23 and above this checks READ_EXTERNAL_STORAGE and WAKE_LOCK. If either is missing it
     * requests permissions, and the answer arrives later in onRequestPermissionsResult. If both
     * are granted, or below API 23, the track list is loaded at once.
     */
    public void askForPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WAKE_LOCK) != PackageManager.PERMISSION_GRANTED) {

                // Both branches request permissions. The rationale branch uses the Activity method
                // with three entries, the other uses ActivityCompat with four entries, adding
                // READ_PHONE_STATE. READ_EXTERNAL_STORAGE comes first in both.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        || ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WAKE_LOCK)) {
                    requestPermissions(new String[]
                            {
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WAKE_LOCK,
                                    Manifest.permission_group.STORAGE,
                            }, MY_PERMISSIONS_REQUEST_STORAGE);
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]
                                    {
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WAKE_LOCK,
                                            Manifest.permission.READ_PHONE_STATE,
                                            Manifest.permission_group.STORAGE,
                                    }, MY_PERMISSIONS_REQUEST_STORAGE
                    );

                }
            } else {
                fragmentTractList.initData();
                fragmentTractList.initControl();
            }
        } else {
            fragmentTractList.initData();
            fragmentTractList.initControl();
        }

    }

    @OnClick({R.id.iv_booster, R.id.iv_equalizer, R.id.iv_track_list, R.id.iv_volume_control})
    void onTabsSelect(View view) {

        // Each case highlights its icon and then moves the pager. For example, tapping
        // iv_volume_control gives onTabs(2), then setCurrentItem(2) shows the volume details page.
        switch (view.getId()) {
            case R.id.iv_booster:
                onTabs(0);
                viewPager.setCurrentItem(0);
                break;


            case R.id.iv_equalizer:
                onTabs(1);
                viewPager.setCurrentItem(1);
                break;

            case R.id.iv_volume_control:
                onTabs(2);
                viewPager.setCurrentItem(2);
                break;


            case R.id.iv_track_list:
                onTabs(3);
                viewPager.setCurrentItem(3);
                // The permission flow runs only while Untils.getSetting returns null for "check
                // permission", and only after the pager is already on the track list.
                if (Untils.getSetting(MainActivity.this, "check permission") == null) {
                    askForPermission();
                }

        }
    }

    /**
     * All four icons are reset to white first, so afterwards at most one is yellow. For example,
     * onTabs(2) tints only ivVolumeControl yellow and sets the volume-control title and
     * description. A value outside 0 to 3 leaves every icon white and the toolbar unchanged.
     */
    public void onTabs(int i) {
        ivBooster.setColorFilter(getResources().getColor(R.color.colorWhite));
        ivEqualizer.setColorFilter(getResources().getColor(R.color.colorWhite));
        ivVolumeControl.setColorFilter(getResources().getColor(R.color.colorWhite));
        ivTrackList.setColorFilter(getResources().getColor(R.color.colorWhite));
        switch (i) {
            case 0:
                ivBooster.setColorFilter(getResources().getColor(R.color.colorYellow));
                toolbar.setTitle(getResources().getString(R.string.app_name));
                toolbar.setSubtitle(getResources().getString(R.string.sub_title_splash));

                break;
            case 1:
                ivEqualizer.setColorFilter(getResources().getColor(R.color.colorYellow));
                toolbar.setTitle(getResources().getString(R.string.equalizer_title));
                toolbar.setSubtitle(getResources().getString(R.string.equalizer_subtitle));
                break;
            case 2:
                ivVolumeControl.setColorFilter(getResources().getColor(R.color.colorYellow));
                toolbar.setTitle(getResources().getString(R.string.header_volume_control));
                toolbar.setSubtitle(getResources().getString(R.string.description_volume_control));

                break;
            case 3:
                toolbar.setTitle(getResources().getString(R.string.visualizer_title));
                toolbar.setSubtitle(getResources().getString(R.string.visualizer_subtitle));
                ivTrackList.setColorFilter(getResources().getColor(R.color.colorYellow));

        }
    }

    @Override
    protected void onDestroy() {
        MyService.CANCLICKNOTIFI = true;
        // Without this, the default EventBus would keep holding the destroyed activity as a
        // subscriber.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initControll() {
        // Every page change, including programmatic setCurrentItem calls, comes back through
        // onPageSelected, so icons and toolbar follow the page whatever moved it.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onTabs(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.my_toolbar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the settings item opens SettingActivity; any other item is left to the superclass.
        if (item.getItemId() == R.id.setting)
            startActivity(new Intent(this, SettingActivity.class));
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("NewApi")
    private void initViews() {
        setSupportActionBar(toolbar);
        // Marks the booster item and applies page 0's toolbar text before any page-change callback
        // can fire.
        bottomNavigationView.setSelectedItemId(R.id.action_booster);
        onTabs(0);
        adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(FragmentBooster.newInstance(), "");
        adapter.addFragment(FragmentEqualizerManager.newInstance(), "");
        adapter.addFragment(FragmentVolumeDetails.newInstance(), "");
        fragmentTractList = FragmentTractList.newInstance();
        // A recreated screen shows the fragments restored with it, so the track list is the
        // restored one when there is one.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof FragmentTractList) fragmentTractList = (FragmentTractList) restored;
        }
        adapter.addFragment(fragmentTractList, "");
        viewPager.setAdapter(adapter);
        // A limit equal to the page count, which is 4, keeps every page's fragment alive, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        // When opened with a song, for example from a notification intent, the screen jumps
        // straight to the track list and selects its bottom item.
        if (song != null) {
            onTabs(3);
            viewPager.setCurrentItem(3);
            bottomNavigationView.setSelectedItemId(R.id.action_tract_list);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        // Only request code 1 is handled. The grant is judged by the first result, which in both
        // requests is READ_EXTERNAL_STORAGE; the other entries are not checked.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    fragmentTractList.initData();
                    fragmentTractList.initControl();
                }
            }

        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
