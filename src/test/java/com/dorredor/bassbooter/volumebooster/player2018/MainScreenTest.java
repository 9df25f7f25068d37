package com.dorredor.bassbooter.volumebooster.player2018;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v7.widget.Toolbar;
import android.widget.SeekBar;

import com.dorredor.bassbooter.volumebooster.player2018.model.EvenBusService;
import com.dorredor.bassbooter.volumebooster.player2018.model.Song;
import com.dorredor.bassbooter.volumebooster.player2018.screen.MainActivity;
import com.dorredor.bassbooter.volumebooster.player2018.screen.SettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private void assertPage(MainActivity main, int page, int title, int subtitle) {
        Toolbar toolbar = main.findViewById(R.id.tool_bar);
        assertEquals(page, main.viewPager.getCurrentItem());
        assertEquals(main.getString(title), toolbar.getTitle().toString());
        assertEquals(main.getString(subtitle), toolbar.getSubtitle().toString());
    }

    @Test
    public void tabsMenuAndEventsChooseThePage() {
        MainActivity main = AppStart.main().get();
        assertPage(main, 0, R.string.app_name, R.string.sub_title_splash);
        AppStart.tap(main.findViewById(R.id.iv_equalizer));
        assertPage(main, 1, R.string.equalizer_title, R.string.equalizer_subtitle);
        AppStart.tap(main.findViewById(R.id.iv_volume_control));
        assertPage(main, 2, R.string.header_volume_control, R.string.description_volume_control);
        AppStart.tap(main.findViewById(R.id.iv_track_list));
        assertPage(main, 3, R.string.visualizer_title, R.string.visualizer_subtitle);
        AppStart.tap(main.findViewById(R.id.iv_booster));
        assertPage(main, 0, R.string.app_name, R.string.sub_title_splash);

        EventBus.getDefault().post(new EvenBusService("show tag equalizer", ""));
        assertPage(main, 1, R.string.equalizer_title, R.string.equalizer_subtitle);

        Toolbar toolbar = main.findViewById(R.id.tool_bar);
        toolbar.getMenu().performIdentifierAction(R.id.setting, 0);
        AppStart.follow(main, SettingActivity.class);
    }

    @Test
    public void openedFromTheNotificationShowsTheTrackList() {
        AppStart.main();
        Song song = new Song();
        song.setTitle("a");
        Intent intent = new Intent(AppStart.context(), MainActivity.class).putExtra("open app from notification", song);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertPage(main, 3, R.string.visualizer_title, R.string.visualizer_subtitle);
    }

    @Test
    public void volumeBarsSetAndFollowTheStreams() {
        MainActivity main = AppStart.main().get();
        AppStart.tap(main.findViewById(R.id.iv_volume_control));
        AudioManager audioManager = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        SeekBar media = main.findViewById(R.id.seekbar_media);
        assertEquals(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), media.getMax());
        media.setProgress(3);
        assertEquals(3, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, 2, 0);
        main.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        AppStart.idle(100);
        assertEquals(2, ((SeekBar) main.findViewById(R.id.seekbar_alarm)).getProgress());
    }
}
