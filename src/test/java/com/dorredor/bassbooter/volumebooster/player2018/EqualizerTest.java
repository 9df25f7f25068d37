/*
 * Drives MainActivity's equalizer and bass pages with simulated finger drags and checks where each
 * change lands: the on-screen labels, the "Pref" shared preferences, and the Equalizer, BassBoost,
 * Virtualizer and PresetReverb objects of a MyService started by play(). Each test first turns to
 * the equalizer page, whose helper asserts the bars have been laid out, and the bass tests then
 * turn to the bass page. Effects are always read from the most recently started service in the
 * services list, so play() must run before any effect or band level is checked. relaunch() then
 * shows that the stored values come back on new views.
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
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.dorredor.bassbooter.volumebooster.player2018.common.MyApplication;
import com.dorredor.bassbooter.volumebooster.player2018.model.Song;
import com.dorredor.bassbooter.volumebooster.player2018.screen.BaseActivity;
import com.dorredor.bassbooter.volumebooster.player2018.screen.MainActivity;
import com.dorredor.bassbooter.volumebooster.player2018.service.MyService;
import com.dorredor.bassbooter.volumebooster.player2018.service.ServiceConfig;
import com.dorredor.bassbooter.volumebooster.player2018.subscreen.FragmentTractList;
import com.dorredor.bassbooter.volumebooster.player2018.subscreen.frm_equalizer_manager.FragmentEqualizerManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EqualizerTest {
    /**
     * Every service that play() starts, kept so stopServices can destroy each one; a test that
     * destroys its own service removes it first so it is not destroyed twice.
     */
    private final List<ServiceController<MyService>> services = new ArrayList<>();
    /**
     * Band seekbars in band order 0 to 4, so BARS[i] pairs with Equalizer band i and with
     * classical[i].
     */
    private static final int[] BARS = {R.id.seekbar_50hz, R.id.seekbar_130hz, R.id.seekbar_320hz, R.id.seekbar_800hz, R.id.seekbar_2khz};

    @Test
    public void bandsAreStoredThenPlayedAndFollowPresetAndSwitch() {
        MainActivity main = equalizerPage(AppStart.main().get());
        // onChangeEqualizer is null before any service is started; the third test checks it is
        // null again once the service is destroyed.
        assertNull(FragmentEqualizerManager.onChangeEqualizer);
        // Dragging from the bar's middle to its top sets the maximum: the label reads +15dB and
        // band0 stores 1500, the dB value times 100, the millibel unit Equalizer uses.
        drag(main.findViewById(R.id.seekbar_50hz), 0.5f, 0.5f, 0.5f, 0f);
        assertEquals("+15dB", text(main, R.id.tv_50hz));
        assertEquals(1500, pref().getInt("band0", 0));

        // The service starts only after the change, so its levels must come from the stored
        // setting carried in the start intent.
        play();
        assertLevels(1500, 0, 0, 0, 0);
        // Middle to bottom gives the minimum, -15 dB or -1500, and it reaches the running service
        // without a restart.
        drag(main.findViewById(R.id.seekbar_2khz), 0.5f, 0.5f, 0.5f, 1f);
        assertEquals("-15dB", text(main, R.id.tv_2khz));
        assertLevels(1500, 0, 0, 0, -1500);

        AppStart.tap(main.findViewById(R.id.btn_options));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Row 1 of the preset dialog is Classical, and choosing it closes the dialog.
        AppStart.tapRow((RecyclerView) dialog.findViewById(R.id.rcv_equalizer), 1);
        assertFalse(dialog.isShowing());
        assertEquals("Classical", text(main, R.id.tv_options));
        int[] classical = {5, 3, -2, 4, 4};
        for (int i = 0; i < 5; i++) {
            // Bar progress is the dB value plus 15, so Classical's 5, 3, -2, 4 and 4 dB read 20,
            // 18, 13, 19 and 19.
            assertEquals(classical[i] + 15, ((SeekBar) main.findViewById(BARS[i])).getProgress());
        }
        assertLevels(500, 300, -200, 400, 400);

        // Turning the switch off zeroes every band in the running effect but keeps the preset.
        AppStart.tap(main.findViewById(R.id.iv_switch));
        assertFalse(((Switch) main.findViewById(R.id.sw_equalizer)).isChecked());
        assertLevels(0, 0, 0, 0, 0);
        // With the switch off, a drag to the bottom leaves the 50 Hz bar at 20 (Classical's +5
        // dB), and the reported band level stays 0.
        drag(main.findViewById(R.id.seekbar_50hz), 0.5f, 0.5f, 0.5f, 1f);
        assertEquals(20, ((SeekBar) main.findViewById(R.id.seekbar_50hz)).getProgress());
        assertEquals(0, BaseActivity.getEqualizerBandLevel()[0]);
        // Switching back on restores the Classical levels, not the ignored drag.
        AppStart.tap(main.findViewById(R.id.iv_switch));
        assertLevels(500, 300, -200, 400, 400);

        // On a fresh MainActivity the 320 Hz bar reads 13, that is -2 dB plus 15, taken from
        // storage.
        MainActivity again = equalizerPage(relaunch());
        assertEquals(13, ((SeekBar) again.findViewById(R.id.seekbar_320hz)).getProgress());
        assertEquals("-2dB", text(again, R.id.tv_320hz));
        assertEquals("Classical", text(again, R.id.tv_options));
    }

    @Test
    public void knobsAndReverbAreStoredThenPlayedAndSurviveANewView() {
        MainActivity main = bassPage(equalizerPage(AppStart.main().get()));
        View bass = main.findViewById(R.id.analog_bass), virtualizer = main.findViewById(R.id.analog_3d);
        // A press and release at the knob's top centre with no movement sets bass strength 550;
        // the drag from top centre to the bottom-right corner takes the virtualizer to 1000.
        drag(bass, 0.5f, 0f, 0.5f, 0f);
        drag(virtualizer, 0.5f, 0f, 1f, 1f);
        // List position 5 gives PRESET_LARGEHALL and position 6 gives PRESET_PLATE, the same
        // numbers PresetReverb uses.
        reverb(main, 5);
        assertEquals("Large Hall", text(main, R.id.tv_reverb_value));
        assertEquals(550, pref().getInt("bass_boost", 0));
        assertEquals(1000, pref().getInt("virtualizer", 0));

        play();
        assertEquals(550, effect(BassBoost.class).getRoundedStrength());
        assertEquals(1000, effect(Virtualizer.class).getRoundedStrength());
        assertEquals(PresetReverb.PRESET_LARGEHALL, effect(PresetReverb.class).getPreset());
        // Scrolls the bass page back down so the bass knob is on screen again after reverb()
        // scrolled it away.
        swipePage(main, 0.1f, 0.9f);
        // This drag ends with strength 650 in the running BassBoost, with no restart.
        drag(bass, 0.5f, 0f, 0.8f, 0.1f);
        reverb(main, 6);
        assertEquals(650, effect(BassBoost.class).getRoundedStrength());
        assertEquals(PresetReverb.PRESET_PLATE, effect(PresetReverb.class).getPreset());

        MainActivity again = bassPage(equalizerPage(relaunch()));
        // The restored bass knob draws 12/19 of its 270-degree range, and the virtualizer at its
        // maximum draws the full 270 degrees.
        assertEquals(12 * 270f / 19, sweep(again.findViewById(R.id.analog_bass)), 0.01f);
        assertEquals(270f, sweep(again.findViewById(R.id.analog_3d)), 0.01f);
        assertEquals("Plate", text(again, R.id.tv_reverb_value));
    }

    @Test
    public void changesAfterATrackFailsAreStoredAndAStoppedServiceLetsGo() {
        MainActivity main = bassPage(equalizerPage(AppStart.main().get()));
        ServiceController<MyService> service = play();
        // gone.mp3 gets no ShadowMediaPlayer media info, so moving to it at position 1 leaves the
        // service with no media player.
        song("/music/gone.mp3");
        ServiceConfig.broadcastIntent(main, ServiceConfig.ACITON_NEXT, "");
        AppStart.idle(100);
        assertEquals(1, MyService.position);
        assertNull(MyService.myMediaManager.getMediaPlayer());
        // Changes made while no player exists must still be stored.
        drag(main.findViewById(R.id.analog_bass), 0.5f, 0f, 0.5f, 0f);
        assertEquals(550, pref().getInt("bass_boost", 0));
        reverb(main, 2);
        assertEquals(2, pref().getInt("reverb", 0));

        // Removed before destroying, so stopServices does not destroy it a second time.
        services.remove(service);
        service.destroy();
        assertNull(FragmentEqualizerManager.onChangeEqualizer);
    }

    @After
    public void stopServices() {
        // The sandbox outlives a test: its services stop here, AppStart starts the statics afresh.
        for (ServiceController<MyService> service : services) {
            service.destroy();
        }
    }

    /** A later start of the app: a new MainActivity with new views. */
    private static MainActivity relaunch() {
        return AppStart.follow(AppStart.launch().get(), MainActivity.class).get();
    }

    private static MainActivity equalizerPage(MainActivity main) {
        page(main, R.id.iv_equalizer);
        // A height above zero shows the page has been laid out, which drag() needs to turn
        // fractions into coordinates.
        assertTrue(main.findViewById(R.id.seekbar_50hz).getHeight() > 0);
        return main;
    }

    private static MainActivity bassPage(MainActivity main) {
        page(main, R.id.ll_bass_booster);
        return main;
    }

    private static void page(Activity activity, int tab) {
        AppStart.click(activity.findViewById(tab));
        AppStart.frames(activity);
    }

    private static SharedPreferences pref() {
        // The same preferences file the app writes; the tests read the keys band0, bass_boost,
        // virtualizer and reverb from it.
        return AppStart.context().getSharedPreferences("Pref", Context.MODE_PRIVATE);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Picks a row of the reverb list by a finger: the page is swiped up until the reverb row lies on
     * the screen, the row is tapped, the dropdown swiped up where the item lies at its foot, and the
     * item tapped.
     */
    private static void reverb(Activity activity, int position) {
        swipePage(activity, 0.9f, 0.1f);
        View row = activity.findViewById(R.id.ll_reverb);
        Rect shown = new Rect();
        assertTrue(row.getGlobalVisibleRect(shown) && shown.height() == row.getHeight());
        // Robolectric leaves the window GONE, and a dropdown closes at any layout of a window not
        // shown: the views are told that it is shown, as on a device (nothing more is drawn).
        ReflectionHelpers.setField(ReflectionHelpers.getField(row, "mAttachInfo"), "mWindowVisibility", View.VISIBLE);
        AppStart.tap(row);
        ListView list = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        // A target at or past the last visible row is brought into view by dragging the list up
        // from 90% to 10% of its height.
        if (position >= list.getLastVisiblePosition()) {
            drag(list, 0.5f, 0.9f, 0.5f, 0.1f);
        }
        // Child index is the adapter position minus the first visible position: if a scroll leaves
        // position 2 first, position 6 is child 4.
        AppStart.tap(list.getChildAt(position - list.getFirstVisiblePosition()));
    }

    /** A finger's swipe by the bass page's left edge, from and to fractions of its height. */
    private static void swipePage(Activity activity, float y0, float y1) {
        // The scrolling container is the reverb row's grandparent, and the finger runs at 5% of
        // its width.
        drag((View) activity.findViewById(R.id.ll_reverb).getParent().getParent(), 0.05f, y0, 0.05f, y1);
    }

    /** A finger put down and dragged in steps, at fractions of the view's size, through the window. */
    private static void drag(View view, float x0, float y0, float x1, float y1) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float w = view.getWidth(), h = view.getHeight();
        long t = SystemClock.uptimeMillis();
        View root = view.getRootView();
        // Coordinates are window positions because the event goes to the root view, which routes
        // it down to the target as a real touch would.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + x0 * w, at[1] + y0 * h, 0));
        for (int i = 1; i <= 4; i++) {
            // The four moves cover equal quarters: with x0 at 0.5 and x1 at 1 they land at 0.625,
            // 0.75, 0.875 and 1, 25 ms apart.
            float x = x0 + (x1 - x0) * i / 4, y = y0 + (y1 - y0) * i / 4;
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 25 * i, MotionEvent.ACTION_MOVE, at[0] + x * w, at[1] + y * h, 0));
        }
        // The release comes at 150 ms, 50 ms after the last move at 100 ms.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, at[0] + x1 * w, at[1] + y1 * h, 0));
        AppStart.idle(100);
    }

    /** The knob's arc as drawn. */
    private static float sweep(View knob) {
        Canvas canvas = new Canvas();
        knob.draw(canvas);
        // Reads the first arc the knob drew on the shadow canvas; sweepAngle is the arc's size in
        // degrees.
        return shadowOf(canvas).getDrawnArc(0).sweepAngle;
    }

    private static void song(String data) {
        Song song = new Song();
        song.setData(data);
        song.setTitle("Title");
        song.setArctis("Artist");
        // Ids continue from the list's size, so each added song gets the next number.
        song.setId(FragmentTractList.listSong.size() + 1);
        song.setUriImage("content://media/external/audio/albumart/1");
        FragmentTractList.listSong.add(song);
    }

    /** Starts the service on a new song as the track list does. */
    private ServiceController<MyService> play() {
        song("/music/a.mp3");
        // Registers a 60 s duration for the path so ShadowMediaPlayer can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppStart.context(), Uri.parse("/music/a.mp3")), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The intent carries the new song's index and the current band levels as JSON.
        Intent intent = new Intent(AppStart.context(), MyService.class)
                .putExtra(ServiceConfig.POSITION_SONG, FragmentTractList.listSong.size() - 1)
                .putExtra(ServiceConfig.EQUALIZER_SETUP, MyApplication.getGson().toJson(BaseActivity.getEqualizerBandLevel()));
        // Created and started with start id 1, then kept for effect() and stopServices.
        ServiceController<MyService> service = Robolectric.buildService(MyService.class, intent).create().startCommand(0, 1);
        services.add(service);
        AppStart.idle(100);
        return service;
    }

    /**
     * The service's effect on the playing song. ShadowAudioEffect tracks effects only up to SDK 29
     * (its native_setup), so they are read from the running service.
     */
    private <T extends AudioEffect> T effect(Class<T> type) {
        // The field name is the simple class name with a lower-case first letter: BassBoost gives
        // bassBoost and PresetReverb gives presetReverb.
        String field = type.getSimpleName().substring(0, 1).toLowerCase() + type.getSimpleName().substring(1);
        return ReflectionHelpers.getField(services.get(services.size() - 1).get(), field);
    }

    private void assertLevels(int... levels) {
        Equalizer equalizer = effect(Equalizer.class);
        for (short band = 0; band < levels.length; band++) {
            // Bands are indexed as a short, the type Equalizer.getBandLevel takes.
            assertEquals(levels[band], equalizer.getBandLevel(band));
        }
    }
}
