/*
 * Checks MainActivity's page switching and its volume page. Tapping a tab icon, posting an
 * EvenBusService event, and starting the activity with a notification extra each select a
 * ViewPager page, and assertPage confirms the toolbar title and subtitle change with it. A shadow
 * of AudioManager counts volume sets that ask for a sound, so the volume test can show that bars
 * following an outside change do not set a stream again.
 */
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Checks the pager's current item and that the toolbar shows the given string resources for
     * that page.
     */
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

        // An event on the default EventBus with the text "show tag equalizer" selects page 1, as
        // the equalizer tab does.
        EventBus.getDefault().post(new EvenBusService("show tag equalizer", ""));
        assertPage(main, 1, R.string.equalizer_title, R.string.equalizer_subtitle);

        Toolbar toolbar = main.findViewById(R.id.tool_bar);
        // The settings menu item must lead to SettingActivity.
        toolbar.getMenu().performIdentifierAction(R.id.setting, 0);
        AppStart.follow(main, SettingActivity.class);
    }

    @Test
    public void openedFromTheNotificationShowsTheTrackList() {
        // The app is started normally first; a second MainActivity built with a Song in the extra
        // then opens on page 3.
        AppStart.main();
        Song song = new Song();
        song.setTitle("a");
        Intent intent = new Intent(AppStart.context(), MainActivity.class).putExtra("open app from notification", song);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertPage(main, 3, R.string.visualizer_title, R.string.visualizer_subtitle);
    }

    /** Counts the volume changes that ask for the system's sound. */
    @Implements(AudioManager.class)
    public static class SoundingAudioManager extends ShadowAudioManager {
        /**
         * Static so the test can reset and read it; it is not cleared between tests, so the test
         * zeroes it before the part it checks.
         */
        static int sounded;

        @Implementation
        protected void setStreamVolume(int streamType, int index, int flags) {
            // Only calls carrying FLAG_PLAY_SOUND are counted; every call still reaches the stock
            // shadow, so the stored volume changes.
            if ((flags & AudioManager.FLAG_PLAY_SOUND) != 0) sounded++;
            super.setStreamVolume(streamType, index, flags);
        }
    }

    @Test
    @Config(shadows = SoundingAudioManager.class)
    public void volumeBarsSetAndFollowTheStreams() {
        MainActivity main = AppStart.main().get();
        AppStart.tap(main.findViewById(R.id.iv_volume_control));
        AppStart.frames(main);
        AudioManager audioManager = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        SeekBar media = main.findViewById(R.id.seekbar_media);
        // The media bar's maximum equals STREAM_MUSIC's maximum, so each bar step is one volume
        // step.
        assertEquals(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), media.getMax());
        // Tapping at the bar's start sets both the bar and the music stream to 0.
        AppStart.tap(media, 0);
        assertEquals(0, media.getProgress());
        assertEquals(0, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

        // The bars follow a change made elsewhere without setting any stream again.
        SoundingAudioManager.sounded = 0;
        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, 2, 0);
        // The volume-change broadcast makes the page reread the streams: the alarm bar shows 2
        // while sounded stays 0.
        main.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        AppStart.idle(100);
        assertEquals(2, ((SeekBar) main.findViewById(R.id.seekbar_alarm)).getProgress());
        assertEquals(0, SoundingAudioManager.sounded);
    }
}
