/*
 * Runs playback as a started foreground service that the screens reach in two ways: through
 * startService while CLOSENOTIFI is true, and afterwards through ServiceConfig broadcasts, which
 * the receiver registered in onCreate handles. Every track change goes through moveTo and
 * playSong. These release the old audio effects, load the song, attach a new Equalizer, BassBoost,
 * Virtualizer and PresetReverb to the new audio session, start playback, refresh the notification
 * and post the Song on EventBus. State is shared through static fields that the screens read, and
 * the equalizer screen sends new settings through the OnChangeEqualizer callback set in onCreate.
 */
package com.dorredor.bassbooter.volumebooster.player2018.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.dorredor.bassbooter.volumebooster.player2018.R;
import com.dorredor.bassbooter.volumebooster.player2018.common.MyApplication;
import com.dorredor.bassbooter.volumebooster.player2018.model.EvenBusService;
import com.dorredor.bassbooter.volumebooster.player2018.model.Song;
import com.dorredor.bassbooter.volumebooster.player2018.screen.BaseActivity;
import com.dorredor.bassbooter.volumebooster.player2018.screen.DetailActivity;
import com.dorredor.bassbooter.volumebooster.player2018.screen.MainActivity;
import com.dorredor.bassbooter.volumebooster.player2018.subscreen.FragmentTractList;
import com.dorredor.bassbooter.volumebooster.player2018.subscreen.frm_equalizer_manager.FragmentEqualizerManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Plays FragmentTractList.listSong[position] in the foreground with a notification, answers
 * ServiceConfig's broadcasts, and applies the equalizer, bass, 3D and reverb to the player.
 */
public class MyService extends Service implements FragmentEqualizerManager.OnChangeEqualizer {
    /**
     * Static so that screens can ask whether a song is playing; it is created in onCreate, so it
     * is null before the service has first started.
     */
    public static MyMediaManager myMediaManager;
    /**
     * Index of the current song in FragmentTractList.listSong; it is kept between starts, so a
     * start intent without POSITION_SONG reuses it.
     */
    public static int position;
    /**
     * True while no notification is shown, so the screens start this service instead of sending
     * it broadcasts.
     */
    public static boolean CLOSENOTIFI = true;
    /**
     * Set when MainActivity is destroyed: a notification click then reopens MainActivity.
     */
    public static boolean CANCLICKNOTIFI;
    /**
     * True while the service moves on by itself at the end of a track.
     */
    public static boolean AUTOPLAY;

    private static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "player";

    /**
     * Built with the main thread's looper, because the service is created on that thread, so
     * postPosition runs there.
     */
    private final Handler handler = new Handler();
    /**
     * The latest levels in millibels, set by onStartCommand or changeEqualizer; playSong reads all
     * five, so this must be set before the first song plays.
     */
    private short[] bandLevels;
    private Equalizer equalizer;
    private BassBoost bassBoost;
    private Virtualizer virtualizer;
    private PresetReverb presetReverb;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case ServiceConfig.ACITON_PLAY:
                    // Toggles playback; the EventBus post tells the screens the new state, and
                    // showNotification then switches the button icon to match it.
                    if (myMediaManager.isPlay()) {
                        myMediaManager.pause();
                        EventBus.getDefault().post(new EvenBusService(ServiceConfig.EVE_PAUSE, ""));
                    } else {
                        myMediaManager.start();
                        EventBus.getDefault().post(new EvenBusService(ServiceConfig.EVE_PLAY, ""));
                    }
                    showNotification();
                    break;
                case ServiceConfig.ACITON_NEXT:
                    // Wraps round, so from the last song, next goes to index 0.
                    moveTo(position + 1);
                    break;
                case ServiceConfig.ACITON_PREVIOUS:
                    moveTo(position - 1);
                    break;
                case ServiceConfig.ACITON_CLOSE:
                    myMediaManager.stop();
                    // Passing true also removes the notification; CLOSENOTIFI then makes the next
                    // command from a screen start the service again.
                    stopForeground(true);
                    CLOSENOTIFI = true;
                    EventBus.getDefault().post(new EvenBusService(ServiceConfig.EVE_CLOSE_NOTIFI, ""));
                    // stopSelf leads to onDestroy, which unregisters this receiver and releases
                    // the effects.
                    stopSelf();
                    break;
                case ServiceConfig.ACITON_CLICK_NOTIFI:
                    Intent open;
                    // One-shot flag: the first click after MainActivity is destroyed reopens
                    // MainActivity and clears the flag, and later clicks open DetailActivity.
                    if (CANCLICKNOTIFI) {
                        CANCLICKNOTIFI = false;
                        open = new Intent(MyService.this, MainActivity.class);
                        open.putExtra(ServiceConfig.OPEN_APP_FROM_NOTIFI, MyMediaManager.song);
                    } else {
                        open = new Intent(MyService.this, DetailActivity.class);
                        open.putExtra(ServiceConfig.PUT_SONG_TO_DETAIL, MyMediaManager.song);
                    }
                    // Required to start an activity from a service, which has no task of its own.
                    open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(open);
                    break;
            }
        }
    };

    /**
     * Posts the position about once a second while a song plays.
     */
    private final Runnable postPosition = new Runnable() {
        @Override
        public void run() {
            if (myMediaManager.isPlay()) {
                EventBus.getDefault().post(new EvenBusService(ServiceConfig.ACITION_SEEK_TO, myMediaManager.getCurretnDuration()));
            }
            // Rescheduled even while paused, so the posts resume as soon as playback does;
            // onDestroy removes it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it works only through start intents
        // and broadcasts.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        myMediaManager = new MyMediaManager(this);
        // Notification channels exist from Android 8.0 on, and the channel must exist before
        // startForeground posts to it; low importance shows the notification without a sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        // From here until onDestroy, changes made on the equalizer screen call this service's
        // change methods.
        FragmentEqualizerManager.setOnChangeEqualizer(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ServiceConfig.ACITON_PLAY);
        filter.addAction(ServiceConfig.ACITON_NEXT);
        filter.addAction(ServiceConfig.ACITON_PREVIOUS);
        filter.addAction(ServiceConfig.ACITON_CLOSE);
        filter.addAction(ServiceConfig.ACITON_CLICK_NOTIFI);
        registerReceiver(receiver, filter);
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).registerMediaButtonEventReceiver(new ComponentName(this, RemoteReceiver.class));
        handler.postDelayed(postPosition, 1000);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without an intent there is nothing to play; START_NOT_STICKY keeps the system from
        // recreating the service after it is killed.
        if (intent == null) return START_NOT_STICKY;
        String setup = intent.getStringExtra(ServiceConfig.EQUALIZER_SETUP);
        // Levels in the start intent take precedence; without them the stored levels are read,
        // which are flat while the equalizer is off.
        bandLevels = setup != null ? MyApplication.getGson().fromJson(setup, short[].class) : BaseActivity.getEqualizerBandLevel();
        position = intent.getIntExtra(ServiceConfig.POSITION_SONG, position);
        String next = intent.getStringExtra(ServiceConfig.ACITON_NEXT);
        // "next" and "previous" move on from the given index; any other value, or none, plays that
        // index itself.
        if ("next".equals(next)) {
            moveTo(position + 1);
        } else if ("previous".equals(next)) {
            moveTo(position - 1);
        } else {
            playSong();
        }
        // Posted after the song has started, so DetailActivity shows the pause icon and calls
        // rotateImage(true).
        EventBus.getDefault().post(new EvenBusService(ServiceConfig.EVE_START_SERVICE, ""));
        return START_NOT_STICKY;
    }

    /**
     * Plays the song at index, wrapping round the list.
     */
    private void moveTo(int index) {
        int size = FragmentTractList.listSong.size();
        // Java's % keeps the sign of the left operand, so size is added before a second %. With 10
        // songs, index -1 gives (-1 + 10) % 10 = 9 and index 10 gives 0. An empty list makes size
        // 0, and the % then throws ArithmeticException.
        position = (index % size + size) % size;
        playSong();
    }

    private void playSong() {
        Song song = FragmentTractList.listSong.get(position);
        // Effects belong to one audio session, so the previous player's effects are released
        // before the next song is loaded.
        releaseEffects();
        myMediaManager.creatSong(song);
        MediaPlayer mediaPlayer = myMediaManager.getMediaPlayer();
        // With no player, the effects and the completion listener are skipped, but start, the
        // notification and the Song post still follow.
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    AUTOPLAY = true;
                    moveTo(position + 1);
                }
            });
            int session = mediaPlayer.getAudioSessionId();
            // Priority 0 is the normal priority for an effect on this session.
            equalizer = new Equalizer(0, session);
            bassBoost = new BassBoost(0, session);
            virtualizer = new Virtualizer(0, session);
            presetReverb = new PresetReverb(0, session);
            equalizer.setEnabled(true);
            bassBoost.setEnabled(true);
            virtualizer.setEnabled(true);
            presetReverb.setEnabled(true);
            changeEqualizer(bandLevels[0], bandLevels[1], bandLevels[2], bandLevels[3], bandLevels[4]);
            // Bass and 3D strengths are read from "Pref" for every song, so they carry over
            // between tracks.
            changeBass(MyApplication.getSharedPreferences().getInt("bass_boost", 0));
            changeVirtualizer(MyApplication.getSharedPreferences().getInt("virtualizer", 0));
            // The stored reverb is the index in R.array.reverb, whose order is the preset order.
            changeReverb((short) MyApplication.getSharedPreferences().getInt("reverb", 0));
        }
        myMediaManager.start();
        showNotification();
        // Screens subscribed to Song, such as DetailActivity.onEventUpdateDetail, switch to the
        // new track.
        EventBus.getDefault().post(song);
    }

    private void showNotification() {
        // Reads the song that MyMediaManager holds, so playSong calls this only after creatSong.
        Song song = MyMediaManager.song;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_music)
                .setContentTitle(song.getTitle())
                .setContentText(song.getArctis())
                .setContentIntent(broadcast(ServiceConfig.ACITON_CLICK_NOTIFI))
                .addAction(R.mipmap.ic_mediaplayer_nowplaying_play, getString(R.string.previous), broadcast(ServiceConfig.ACITON_PREVIOUS))
                .addAction(myMediaManager.isPlay() ? R.mipmap.ic_pause_notify : R.mipmap.ic_play_notify, getString(R.string.play), broadcast(ServiceConfig.ACITON_PLAY))
                .addAction(R.mipmap.ic_mediaplayer_nowplaying_play, getString(R.string.next), broadcast(ServiceConfig.ACITON_NEXT))
                .addAction(R.mipmap.ic_music, getString(R.string.close), broadcast(ServiceConfig.ACITON_CLOSE));
        // The same id every time, so each call replaces the notification in place and keeps the
        // service in the foreground.
        startForeground(NOTIFICATION_ID, builder.build());
        // From now on, the screens send broadcasts instead of starting the service.
        CLOSENOTIFI = false;
    }

    private PendingIntent broadcast(String action) {
        Intent intent = new Intent(action);
        intent.putExtra(action, "");
        // The request code from action.hashCode() gives each action its own PendingIntent, and
        // FLAG_UPDATE_CURRENT replaces the extras of one that already exists.
        return PendingIntent.getBroadcast(this, action.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void releaseEffects() {
        // The four effects are created and released together, so the equalizer alone shows whether
        // any of them are held.
        if (equalizer != null) {
            equalizer.release();
            bassBoost.release();
            virtualizer.release();
            presetReverb.release();
            equalizer = null;
            bassBoost = null;
            virtualizer = null;
            presetReverb = null;
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(postPosition);
        unregisterReceiver(receiver);
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).unregisterMediaButtonEventReceiver(new ComponentName(this, RemoteReceiver.class));
        // Cleared so that the equalizer screen stops calling into this destroyed service.
        FragmentEqualizerManager.setOnChangeEqualizer(null);
        releaseEffects();
        super.onDestroy();
    }

    @Override
    public void changeEqualizer(short band1, short band2, short band3, short band4, short band5) {
        // Stored even when no equalizer exists, so playSong applies these levels to the next song.
        bandLevels = new short[]{band1, band2, band3, band4, band5};
        if (equalizer != null) {
            for (short band = 0; band < bandLevels.length; band++) {
                // Levels are in millibels; for example, 500 sets a band to +5 dB.
                equalizer.setBandLevel(band, bandLevels[band]);
            }
        }
    }

    @Override
    public void changeBass(int bass) {
        // With no effect attached, the value is dropped here; playSong later reads bass_boost from
        // "Pref". BassBoost takes a strength from 0 to 1000.
        if (bassBoost != null) bassBoost.setStrength((short) bass);
    }

    @Override
    public void changeReverb(short reverb) {
        // Preset numbers follow PresetReverb's constants, where 0 is no reverb.
        if (presetReverb != null) presetReverb.setPreset(reverb);
    }

    @Override
    public void changeVirtualizer(int virtualizer) {
        if (this.virtualizer != null) this.virtualizer.setStrength((short) virtualizer);
    }
}
