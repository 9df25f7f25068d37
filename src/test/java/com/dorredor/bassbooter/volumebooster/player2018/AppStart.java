package com.dorredor.bassbooter.volumebooster.player2018;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dorredor.bassbooter.volumebooster.player2018.screen.MainActivity;
import com.dorredor.bassbooter.volumebooster.player2018.screen.SplashActivity;
import com.dorredor.bassbooter.volumebooster.player2018.service.MyMediaManager;
import com.dorredor.bassbooter.volumebooster.player2018.service.MyService;
import com.dorredor.bassbooter.volumebooster.player2018.subscreen.FragmentTractList;
import com.dorredor.bassbooter.volumebooster.player2018.subscreen.frm_equalizer_manager.FragmentEqualizerManager;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Starts the app as the launcher does: the manifest's launcher activity, the consent, then the
 * activities it opens.
 */
public class AppStart {

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Application process;

    /**
     * Robolectric keeps one sandbox, and so the app's statics, for many tests: the first launch of
     * a test starts them afresh, as a new process would.
     */
    private static void freshProcess() {
        if (process == context()) return;
        process = (Application) context();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        FragmentTractList.listSong = new ArrayList<>();
        FragmentEqualizerManager.onChangeEqualizer = null;
        MyMediaManager.song = null;
        MyService.myMediaManager = null;
        MyService.position = 0;
        MyService.CLOSENOTIFI = true;
        MyService.CANCLICKNOTIFI = false;
    }

    public static ActivityController<SplashActivity> launch() {
        freshProcess();
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        idle(1600);
        return splash;
    }

    /** Opens, as a real activity, what the given activity started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(expected, next).setup();
        idle(100);
        return controller;
    }

    /** First run through the consent screen to the main screen. */
    public static ActivityController<MainActivity> main() {
        SplashActivity splash = launch().get();
        click(splash.findViewById(R.id.check_box));
        click(splash.findViewById(R.id.btn_start));
        return follow(splash, MainActivity.class);
    }

    /** A click, then the looper runs, as after a finger's tap (ButterKnife's debounce included). */
    public static void click(View view) {
        view.performClick();
        idle(100);
    }

    /** Draws frames as a display would (Robolectric draws none), so pagers finish scrolling. */
    public static void frames(Activity activity) {
        for (int i = 0; i < 8; i++) {
            activity.getWindow().getDecorView().draw(new Canvas());
            idle(100);
        }
    }

    public static void tap(View view) {
        tap(view, 0.5f);
    }

    /** A tap this far across the view, from its left edge. */
    public static void tap(View view, float across) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        float x = at[0] + view.getWidth() * across, y = at[1] + view.getHeight() / 2f;
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(600);
    }

    /** Taps row position of a laid-out list, as a finger does. */
    public static void tapRow(RecyclerView list, int position) {
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }
}
