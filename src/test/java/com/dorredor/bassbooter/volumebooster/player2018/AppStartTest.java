/*
 * Walks the launch flow across several launches within one test, so the stored preferences carry
 * over between them. The first launch shows the consent layout and refuses to go on until the box
 * is ticked. After that, a start stores the first-run flag and opens the main screen on page 0. A
 * later launch hides the consent, finishes and opens the main screen by itself, unless Back is
 * pressed before its wait ends.
 */
package com.dorredor.bassbooter.volumebooster.player2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import com.dorredor.bassbooter.volumebooster.player2018.screen.MainActivity;
import com.dorredor.bassbooter.volumebooster.player2018.screen.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstRunAsksConsentThenLaterRunsGoStraightOn() {
        SplashActivity splash = AppStart.launch().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.lo_start).getVisibility());

        // With the box unticked, Start only shows a toast: no activity is started and the splash
        // stays open.
        AppStart.click(splash.findViewById(R.id.btn_start));
        assertEquals(splash.getString(R.string.splash_uncheck_notify), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        AppStart.click(splash.findViewById(R.id.check_box));
        AppStart.click(splash.findViewById(R.id.btn_start));
        // The flag saved in "Pref" is what lets the next launch skip the consent.
        assertTrue(splash.getSharedPreferences("Pref", Context.MODE_PRIVATE).getBoolean("first_start", false));
        MainActivity main = AppStart.follow(splash, MainActivity.class).get();
        assertEquals(0, main.viewPager.getCurrentItem());
        assertTrue(main.findViewById(R.id.btn_booster).isShown());

        // This launch runs in the same application, so it finds `first_start` already set.
        SplashActivity again = AppStart.launch().get();
        assertEquals(View.GONE, again.findViewById(R.id.lo_start).getVisibility());
        assertTrue(again.isFinishing());
        AppStart.follow(again, MainActivity.class);

        // Back before the wait ends leaves the app: the main screen does not open afterwards.
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class, again.getIntent()).setup();
        // Back is pressed right after setup, before the 1600 ms wait has run.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        // Running the looper past the wait shows that no delayed start fires once the splash is
        // gone.
        AppStart.idle(1600);
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }
}
