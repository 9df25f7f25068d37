/*
 * Tests playback from start to finish: a fake MediaStore provider lists two songs, a tap on a
 * track-list row starts MyService, and the tests run that service as the system would through
 * serve() and close(). Each step is checked everywhere it shows: the ShadowMediaPlayer state, the
 * bottom bar, DetailActivity and the foreground notification. The helpers share the fields main,
 * opened and service: trackList() sets the first two, and serve() must follow each action that
 * starts the service so the started intent is delivered. setUp pauses frames and runs AsyncTasks
 * inline, so loading and timing follow only the clock the tests move.
 */
package com.dorredor.bassbooter.volumebooster.player2018;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorredor.bassbooter.volumebooster.player2018.screen.DetailActivity;
import com.dorredor.bassbooter.volumebooster.player2018.screen.MainActivity;
import com.dorredor.bassbooter.volumebooster.player2018.service.MyMediaManager;
import com.dorredor.bassbooter.volumebooster.player2018.service.MyService;
import com.dorredor.bassbooter.volumebooster.player2018.subscreen.FragmentTractList;
import com.dorredor.bassbooter.volumebooster.player2018.subscreen.frm_equalizer_manager.FragmentEqualizerManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

/** The track list, MyService and its notification, media buttons, DetailActivity. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    /** MediaStore's audio table: a.mp3 (5 s) and b.mp3 (8 s). */
    public static class Media extends ContentProvider {
        /**
         * Cursor from the latest query, kept so a test can check that the app closed it.
         */
        static Cursor last;

        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Durations in ms match the MediaInfo registered in setUp, so the list and the player
            // agree.
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "artist", "_display_name", "_data", "duration", "album", "album_id"});
            c.addRow(new Object[]{1, "Ann", "a.mp3", "/sdcard/Music/a.mp3", 5000, "A", 7});
            c.addRow(new Object[]{2, "Bob", "b.mp3", "/sdcard/Music/b.mp3", 8000, "B", 8});
            return last = c;
        }
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Prefix of the extras that the platform's permission-request intent uses for permission names
     * and results.
     */
    private static final String EXTRA = "android.content.pm.extra.REQUEST_PERMISSIONS_";
    private final Application app = (Application) AppStart.context();
    /**
     * Shadow of the app's notification manager, used to count the notifications shown.
     */
    private final ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
    private ActivityController<MainActivity> opened;
    private MainActivity main;
    private ServiceController<MyService> service;
    /**
     * Uptime when the service was created, used to time a tap against the service's once-a-second
     * updates.
     */
    private long created;

    @Before
    public void setUp() {
        // Registered under the media authority, so queries to MediaStore's audio table reach
        // Media.
        Robolectric.setupContentProvider(Media.class, "media");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("/sdcard/Music/a.mp3")), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("/sdcard/Music/b.mp3")), new ShadowMediaPlayer.MediaInfo(8000, 0));
        // AsyncTasks run on the calling thread, so the list has loaded when the tab click returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Frames only as the clock moves: the playing row's endless bars must not move it.
        ShadowChoreographer.setPaused(true);
    }

    /** The sandbox outlives a test: its service stops here, AppStart starts the statics afresh. */
    @After
    public void stopService() {
        // service is null when it was never started or when close() already destroyed it.
        if (service != null) service.destroy();
    }

    @Test
    public void tappedSongPlaysInServiceDetailAndBottomBarThenMovesOnAtItsEnd() {
        RecyclerView list = trackList(true);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tvNoSong).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        // The cursor from the query must be closed once the list has loaded.
        assertTrue(Media.last.isClosed());

        AppStart.tapRow(list, 1);
        // Row 1 is b.mp3 by Bob, the provider's second row.
        assertEquals("b.mp3", serve());
        assertEquals("Bob", notification().extras.getString(Notification.EXTRA_TEXT));
        DetailActivity detail = AppStart.follow(main, DetailActivity.class).get();
        assertIcons(R.mipmap.ic_pause_notify, detail);
        assertScreens("b.mp3", detail);
        // The playing row's equalizer view is visible.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.equalizer).getVisibility());
        AppStart.idle(2000);
        // After 2 s of play, the bar's tvDuration reads 00:02.
        assertEquals("00:02", bar(R.id.tvDuration));

        // Tapping the song that plays reopens its screen and leaves the service alone.
        AppStart.tapRow(list, 1);
        // No new service start: a tap on the song that plays only reopens DetailActivity.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals("b.mp3", AppStart.follow(main, DetailActivity.class).get().getSong().getTitle());
        // Two plus six seconds passes b.mp3's 8 s length, so the song ends and the service moves
        // on, wrapping from the last row to a.mp3.
        AppStart.idle(6000);
        assertScreens("a.mp3", detail);
    }

    @Test
    public void barDetailNotificationAndMediaKeysSteerThePlayer() throws Exception {
        AppStart.tapRow(trackList(true), 0);
        serve();
        DetailActivity detail = AppStart.follow(main, DetailActivity.class).get();
        // With two songs, next and previous both wrap: from a, next or previous gives b, and from
        // b either gives a.
        AppStart.click(main.findViewById(R.id.imNext));
        assertScreens("b.mp3", detail);
        AppStart.click(detail.findViewById(R.id.imNext));
        assertScreens("a.mp3", detail);
        // Notification button 0 is previous; from a it wraps to b.
        action(0);
        assertScreens("b.mp3", detail);
        AppStart.click(detail.findViewById(R.id.imPrevious));
        assertScreens("a.mp3", detail);
        action(2);
        assertScreens("b.mp3", detail);
        AppStart.click(main.findViewById(R.id.imPrevious));
        assertScreens("a.mp3", detail);

        AppStart.click(main.findViewById(R.id.imPlay));
        // playing() returns null once the player leaves STARTED, as after a pause.
        assertNull(playing());
        assertIcons(R.mipmap.ic_play_notify, detail);
        // While paused, notification action 1 carries the play icon.
        assertEquals(R.mipmap.ic_play_notify, notification().actions[1].icon);
        action(1);
        assertEquals("a.mp3", playing());
        assertIcons(R.mipmap.ic_pause_notify, detail);
        AppStart.click(detail.findViewById(R.id.imPlay));
        assertNull(playing());

        // RemoteReceiver, from the manifest, passes on key presses, not releases.
        key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertNull(playing());
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertEquals("a.mp3", playing());
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT);
        assertScreens("b.mp3", detail);
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertScreens("a.mp3", detail);
    }

    @Test
    public void notificationReopensTheAppAndAfterCloseTheButtonsStartTheServiceAgain() throws Exception {
        AppStart.tapRow(trackList(true), 1);
        serve();
        AppStart.follow(main, DetailActivity.class);
        action(-1);
        assertEquals("b.mp3", AppStart.follow(main, DetailActivity.class).get().getSong().getTitle());

        // Once MainActivity is gone, the notification opens it again, once, on the track list.
        opened.pause().stop().destroy();
        action(-1);
        assertFalse(MyService.CANCLICKNOTIFI);
        main = AppStart.follow(main, MainActivity.class).get();
        // The reopened MainActivity shows page 3, the track list.
        assertEquals(3, main.viewPager.getCurrentItem());
        DetailActivity detail = AppStart.follow(main, DetailActivity.class).get();
        assertScreens("b.mp3", detail);

        // After close the service is gone, so the next bar or detail button must start it again,
        // and serve() delivers that start.
        close();
        assertIcons(R.mipmap.ic_play_notify, detail);
        AppStart.click(main.findViewById(R.id.imNext));
        assertEquals("a.mp3", serve());
        // The restarted service shows a single notification.
        assertEquals(1, notifications.size());
        close();
        AppStart.click(detail.findViewById(R.id.imPrevious));
        serve();
        assertScreens("b.mp3", detail);
        assertIcons(R.mipmap.ic_pause_notify, detail);
    }

    @Test
    public void detailListPlaysATappedSongAndTheEqualizerButtonOpensThatPage() {
        AppStart.tapRow(trackList(true), 0);
        serve();
        DetailActivity detail = AppStart.follow(main, DetailActivity.class).get();
        RecyclerView songs = detail.findViewById(R.id.lvSongs);
        ViewPager pager = detail.findViewById(R.id.view_pager);

        swipeRight(detail, pager);
        // A tap just after the once-a-second position still finds its row.
        AppStart.idle(1000 - (SystemClock.uptimeMillis() - created) % 1000);
        // Child 1 of the detail list is b.mp3.
        AppStart.tap(songs.getChildAt(1));
        serve();
        assertScreens("b.mp3", detail);
        // The pager stays on the list page after a tap plays a song.
        assertEquals(1, pager.getCurrentItem());
        swipeRight(detail, pager);
        AppStart.tapRow(songs, 1);
        // Tapping the song that already plays starts no service.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(1, pager.getCurrentItem());

        AppStart.click(detail.findViewById(R.id.iv_equalizer));
        // The equalizer button finishes DetailActivity and leaves MainActivity on page 1.
        assertTrue(detail.isFinishing());
        assertEquals(1, main.viewPager.getCurrentItem());
    }

    @Test
    public void withoutStoragePermissionTheListStaysEmptyUntilItIsGranted() {
        RecyclerView list = trackList(false);
        // -1 is PackageManager.PERMISSION_DENIED for storage; the tab then shows tvNoSong and sets
        // no adapter.
        answerPermissions(-1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvNoSong).getVisibility());
        assertNull(list.getAdapter());

        AppStart.click(main.findViewById(R.id.iv_track_list));
        // After the tab is tapped again, granting storage and answering 0, PERMISSION_GRANTED,
        // loads both songs.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        answerPermissions(0);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tvNoSong).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void turnedBeforeTheTrackListTheScreenLoadsTheListThatItShows() {
        // Nothing plays here: frames run as usual, as a turned screen needs them.
        ShadowChoreographer.setPaused(false);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WAKE_LOCK);
        opened = AppStart.main();
        // Recreating before the track list opens checks that the new activity still loads the list
        // when the tab is tapped.
        opened.recreate();
        main = opened.get();
        AppStart.click(main.findViewById(R.id.iv_track_list));
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.lvSong)).getAdapter().getItemCount());
    }

    /** The system's permission screen answers the request the tab made: storage first. */
    private void answerPermissions(int storage) {
        // Takes the request that the tab started for a result; storage must be the first
        // permission asked for.
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        String[] names = asked.getStringArrayExtra(EXTRA + "NAMES");
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, names[0]);
        // Every permission after the first is answered 0, granted.
        int[] results = new int[names.length];
        results[0] = storage;
        // Handed back as the system's reply, with the same names and the chosen results.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra(EXTRA + "NAMES", names).putExtra(EXTRA + "RESULTS", results));
        AppStart.idle(100);
    }

    private RecyclerView trackList(boolean granted) {
        // Without the grant, the storage request goes to answerPermissions instead of the list
        // loading.
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WAKE_LOCK);
        opened = AppStart.main();
        main = opened.get();
        AppStart.click(main.findViewById(R.id.iv_track_list));
        AppStart.frames(main);
        return main.findViewById(R.id.lvSong);
    }

    /** Runs the service as the system would: created once, then started. */
    private String serve() {
        // Each call takes the next started-service intent, so every action that starts the service
        // needs one serve().
        Intent intent = shadowOf(app).getNextStartedService();
        // The service is created only on the first start, as the system does; later starts reuse
        // the same instance.
        if (service == null) {
            service = Robolectric.buildService(MyService.class, intent).create();
            created = SystemClock.uptimeMillis();
        }
        service.withIntent(intent).startCommand(0, 1);
        AppStart.idle(100);
        return playing();
    }

    /** The notification's close: the service stops itself, then the system destroys it. */
    private void close() throws Exception {
        // As on a device, a released player throws at stop().
        shadowOf(MyService.myMediaManager.getMediaPlayer()).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Action 3 is close.
        PendingIntent button = notification().actions[3].actionIntent;
        button.send();
        AppStart.idle(100);
        assertEquals(0, notifications.size());
        assertTrue(MyService.CLOSENOTIFI);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // A second tap, before the system destroys the service, finds nothing left to stop.
        button.send();
        AppStart.idle(100);
        // Destroyed as the system would after the service stops itself; clearing the field lets
        // the next serve() create a new one.
        service.destroy();
        service = null;
    }

    private String playing() {
        ShadowMediaPlayer player = shadowOf(MyService.myMediaManager.getMediaPlayer());
        // The title is the path's last segment, such as b.mp3, and is given only while STARTED.
        return player.getState() == ShadowMediaPlayer.State.STARTED ? player.getSourceUri().getLastPathSegment() : null;
    }

    private void assertScreens(String title, DetailActivity detail) {
        assertEquals(title, playing());
        assertEquals(title, bar(R.id.tvName));
        assertEquals(title, text(detail.findViewById(R.id.tvName)));
        assertEquals(title, notification().extras.getString(Notification.EXTRA_TITLE));
    }

    private Notification notification() {
        // The last notification the service put in the foreground.
        return shadowOf(service.get()).getLastForegroundNotification();
    }

    /** Taps the notification: -1 its body, its buttons 0 previous, 1 play, 2 next, 3 close. */
    private void action(int button) throws Exception {
        Notification shown = notification();
        (button < 0 ? shown.contentIntent : shown.actions[button].actionIntent).send();
        AppStart.idle(100);
    }

    private void key(int action, int code) {
        // Sends the key as an ACTION_MEDIA_BUTTON broadcast with EXTRA_KEY_EVENT, the form in
        // which the system delivers media keys.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, code)));
        AppStart.idle(100);
    }

    private String bar(int id) {
        // Looks inside lo_bottom, so the bar's views are found rather than others with the same
        // id.
        return text(main.findViewById(R.id.lo_bottom).findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The play button's icon on the bar and on DetailActivity. */
    private void assertIcons(int icon, DetailActivity detail) {
        for (Activity on : new Activity[]{main, detail}) {
            // Compares the resource id that the drawable was created from.
            assertEquals(icon, shadowOf(((ImageView) on.findViewById(R.id.imPlay)).getDrawable()).getCreatedFromResId());
        }
    }

    /** A finger's swipe to the page on the left. */
    private static void swipeRight(Activity activity, View pager) {
        // Eleven events 20 ms apart: down at x 10, nine moves, and up at x 260, so the finger
        // travels 250 px right in 200 ms at y 100.
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pager.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, action, 10 + i * 25, 100, 0));
        }
        AppStart.frames(activity);
    }
}
