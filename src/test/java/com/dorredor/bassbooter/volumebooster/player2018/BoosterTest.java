/*
 * Drives the main screen's volume booster through Robolectric's `AudioManager`. Tests set stream
 * levels, send the volume-changed broadcast so the screen refreshes, then click rows to untick
 * streams. They check the `CheckBooster` extra sent to `BoosterActivity`, the resulting volumes,
 * and which pager page each booster button's result opens. Other tests cover the guide dialog
 * shown once, the settings screen's pinned shortcut and Discover pages, and a chosen language
 * surviving a new launch. Each test starts with `AppStart.main()`, which goes through the consent
 * to the main screen.
 */
package com.dorredor.bassbooter.volumebooster.player2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.media.AudioManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.Button;

import com.dorredor.bassbooter.volumebooster.player2018.common.LocaleHelper;
import com.dorredor.bassbooter.volumebooster.player2018.model.CheckBooster;
import com.dorredor.bassbooter.volumebooster.player2018.screen.BoosterActivity;
import com.dorredor.bassbooter.volumebooster.player2018.screen.DiscoverActivity;
import com.dorredor.bassbooter.volumebooster.player2018.screen.MainActivity;
import com.dorredor.bassbooter.volumebooster.player2018.screen.SettingActivity;
import com.dorredor.bassbooter.volumebooster.player2018.screen.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BoosterTest {

    /**
     * This order is also the order of the values passed to `setVolumesBelowMax`: music, ring,
     * notification, then alarm.
     */
    private static final int[] STREAMS = {AudioManager.STREAM_MUSIC, AudioManager.STREAM_RING, AudioManager.STREAM_NOTIFICATION, AudioManager.STREAM_ALARM};

    private AudioManager audioManager() {
        return (AudioManager) AppStart.context().getSystemService(Context.AUDIO_SERVICE);
    }

    /** Sets each stream this far below its max, and says so as the system does. */
    private void setVolumesBelowMax(int... below) {
        // `below` needs at least four values, one per stream; fewer would throw
        // `ArrayIndexOutOfBoundsException`.
        for (int i = 0; i < STREAMS.length; i++) {
            audioManager().setStreamVolume(STREAMS[i], audioManager().getStreamMaxVolume(STREAMS[i]) - below[i], 0);
        }
        AppStart.context().sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        // Idling lets the screen's receiver handle the broadcast before the test reads the label.
        AppStart.idle(100);
    }

    private String label(MainActivity main) {
        return ((Button) main.findViewById(R.id.btn_booster)).getText().toString();
    }

    @Test
    public void boostRaisesTheTickedStreamsAndLeadsToAPage() {
        MainActivity main = AppStart.main().get();
        // Every stream sits one step below its max, so the button offers to boost.
        setVolumesBelowMax(1, 1, 1, 1);
        assertEquals(main.getString(R.string.boost_now), label(main));
        // The rows start ticked, and a click unticks one, so only media and notification stay
        // chosen.
        AppStart.click(main.findViewById(R.id.rl_phone));
        AppStart.click(main.findViewById(R.id.rl_alarm));

        AppStart.click(main.findViewById(R.id.btn_booster));
        // Peeking leaves the intent queued for `follow` to open, and the same request is kept for
        // `receiveResult` later.
        Intent request = shadowOf(main).peekNextStartedActivity();
        CheckBooster checked = (CheckBooster) request.getSerializableExtra("Booster");
        assertTrue(checked.isCheckMedia() && checked.isCheckNotify());
        assertFalse(checked.isCheckPhone() || checked.isCheckAlarm());
        BoosterActivity booster = AppStart.follow(main, BoosterActivity.class).get();
        AudioManager audioManager = audioManager();
        // Only the ticked streams reach their max; ring and alarm stay one below.
        assertEquals(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION), audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
        assertEquals(audioManager.getStreamMaxVolume(AudioManager.STREAM_RING) - 1, audioManager.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM) - 1, audioManager.getStreamVolume(AudioManager.STREAM_ALARM));

        AppStart.click(booster.findViewById(R.id.btn_go_equalizer));
        assertTrue(booster.isFinishing());
        // The finished booster's result is handed back by hand. Its equalizer button leads to page
        // 1.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(booster).getResultIntent());
        assertEquals(1, main.viewPager.getCurrentItem());

        AppStart.click(main.findViewById(R.id.btn_booster));
        request = shadowOf(main).peekNextStartedActivity();
        BoosterActivity again = AppStart.follow(main, BoosterActivity.class).get();
        AppStart.click(again.findViewById(R.id.btn_go_visualizer));
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(again).getResultIntent());
        // The visualizer button's result leads to page 3.
        assertEquals(3, main.viewPager.getCurrentItem());
    }

    @Test
    public void labelFollowsTheTickedStreams() {
        MainActivity main = AppStart.main().get();
        // Only music is below its max, so it is the one stream left to boost.
        setVolumesBelowMax(1, 0, 0, 0);
        assertEquals(main.getString(R.string.boost_now), label(main));
        // With media unticked, every stream still ticked is already at max, so the label changes
        // to `boosted_volume`.
        AppStart.click(main.findViewById(R.id.rl_media));
        assertEquals(main.getString(R.string.boosted_volume), label(main));
        AppStart.click(main.findViewById(R.id.btn_booster));
        // In that state the button still starts an activity, but one with no `Booster` extra.
        assertNull(shadowOf(main).getNextStartedActivity().getSerializableExtra("Booster"));
        // Ticking media again brings back `boost_now`, so the label follows both the ticks and the
        // levels.
        AppStart.click(main.findViewById(R.id.rl_media));
        assertEquals(main.getString(R.string.boost_now), label(main));
    }

    @Test
    public void guideShowsUntilDismissedOnce() {
        AppStart.main();
        Dialog guide = ShadowDialog.getLatestDialog();
        // The guide dialog is shown on the first arrival at the main screen.
        assertTrue(guide.isShowing());
        AppStart.click(guide.findViewById(R.id.btn_ads));
        assertFalse(guide.isShowing());
        // After the reset, `getLatestDialog` sees only dialogs from the next launch, so null
        // proves the guide stays dismissed.
        ShadowDialog.reset();
        AppStart.follow(AppStart.launch().get(), MainActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void settingsPinAShortcutAndOpenDiscover() {
        MainActivity main = AppStart.main().get();
        ((Toolbar) main.findViewById(R.id.tool_bar)).getMenu().performIdentifierAction(R.id.setting, 0);
        SettingActivity setting = AppStart.follow(main, SettingActivity.class).get();

        setting.findViewById(R.id.lo_shorcut).performClick();
        List<ShortcutInfo> pinned = setting.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        // Exactly one shortcut is pinned, and it opens the splash, the app's launcher activity.
        assertEquals(1, pinned.size());
        assertEquals(SplashActivity.class.getName(), pinned.get(0).getIntent().getComponent().getClassName());

        setting.findViewById(R.id.lo_Discover).performClick();
        DiscoverActivity discover = AppStart.follow(setting, DiscoverActivity.class).get();
        // Discover's pager holds three pages.
        assertEquals(3, ((ViewPager) discover.findViewById(R.id.view_pager)).getAdapter().getCount());

        setting.findViewById(R.id.imBack).performClick();
        assertTrue(setting.isFinishing());
    }

    @Test
    public void chosenLanguageIsKeptAndApplied() {
        MainActivity main = AppStart.main().get();
        // The locale is changed at once on the main screen's resources.
        LocaleHelper.setLocale(main, LocaleHelper.LOCALE_VI);
        assertEquals("vi", main.getResources().getConfiguration().locale.getLanguage());
        // A fresh launch reads the stored choice back and applies it to the new activity's
        // resources.
        SplashActivity next = AppStart.launch().get();
        assertEquals("vi", LocaleHelper.getLanguage(next));
        assertEquals("vi", next.getResources().getConfiguration().locale.getLanguage());
    }
}
