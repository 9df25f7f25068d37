/*
 * Shows five seek bars for the music, system, notification, ring and alarm streams and keeps them
 * in step with AudioManager in both directions. onCreateView binds the bars, sizes each one to its
 * stream's maximum and sets its current level. It then wires a shared listener that writes the
 * user's moves to the matching stream. A receiver for the volume-changed broadcast reloads all
 * five levels, so changes made outside this screen show up. The receiver is registered in
 * initControl and removed in onDestroyView.
 */
package com.dorredor.bassbooter.volumebooster.player2018.subscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorredor.bassbooter.volumebooster.player2018.R;

public class FragmentVolumeDetails extends Fragment {
    @BindView(R.id.seekbar_media)
    SeekBar seekbarMedia;
    @BindView(R.id.seekbar_system)
    SeekBar seekbarSystem;
    @BindView(R.id.seekbar_notify)
    SeekBar seekbarNotify;
    @BindView(R.id.seekbar_ring)
    SeekBar seekbarRing;
    @BindView(R.id.seekbar_alarm)
    SeekBar seekbarAlarm;
    /**
     * Fetched in onCreateView before initViews, which reads the stream maxima from it.
     */
    private AudioManager audioManager;
    private SeekBar.OnSeekBarChangeListener onSeekBarChange;

    private BroadcastReceiver receiver;
    private IntentFilter intentFilter;

    public static FragmentVolumeDetails newInstance() {

        Bundle args = new Bundle();

        FragmentVolumeDetails fragment = new FragmentVolumeDetails();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frm_volume_details, container, false);
        // Binding has to come before initViews and initControl, which both use the seek bars.
        ButterKnife.bind(this, view);
        Log.e("Frm", "Volume");
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        initViews();
        initControl();

        return view;
    }

    private void initControl() {
        // One listener serves all five bars and picks the stream by the bar's view id.
        onSeekBarChange = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only the user's own moves set a stream; setupVolume's are left alone.
                if (!b) return;
                switch (seekBar.getId()) {
                    case R.id.seekbar_media:
                        // FLAG_PLAY_SOUND asks AudioManager to play a short tone at the new level.
                        // Each bar's max is its stream's maximum, so progress maps directly to the
                        // volume index: a bar at 7 of 15 sets index 7.
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, i, AudioManager.FLAG_PLAY_SOUND);
                        break;
                    case R.id.seekbar_system:
                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, i, AudioManager.FLAG_PLAY_SOUND);
                        break;
                    case R.id.seekbar_notify:
                        audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, i, AudioManager.FLAG_PLAY_SOUND);
                        break;
                    case R.id.seekbar_ring:
                        audioManager.setStreamVolume(AudioManager.STREAM_RING, i, AudioManager.FLAG_PLAY_SOUND);
                        break;

                    case R.id.seekbar_alarm:
                        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, i, AudioManager.FLAG_PLAY_SOUND);
                        break;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        };

        seekbarMedia.setOnSeekBarChangeListener(onSeekBarChange);
        seekbarNotify.setOnSeekBarChangeListener(onSeekBarChange);
        seekbarSystem.setOnSeekBarChangeListener(onSeekBarChange);
        seekbarRing.setOnSeekBarChangeListener(onSeekBarChange);
        seekbarAlarm.setOnSeekBarChangeListener(onSeekBarChange);


        // Matched by action string, so only volume-change broadcasts trigger a reload.
        intentFilter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("Change", "Volume");
                // Reloads all five bars whichever stream changed.
                setupVolume();
            }
        };
        // The receiver is registered on the host activity, and the unregister call in
        // onDestroyView must stay paired with it.
        getActivity().registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(receiver);
        super.onDestroyView();
    }

    private void initViews() {
        // Each bar's range is 0 to that stream's maximum index, so progress and volume index are
        // the same number.
        seekbarMedia.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        seekbarSystem.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM));
        seekbarNotify.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION));
        seekbarRing.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_RING));
        seekbarAlarm.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM));

        setupVolume();
    }

    /**
     * Runs at start and on every volume broadcast; the change listener ignores these setProgress
     * calls, as they are not from the user.
     */
    private void setupVolume() {
        seekbarMedia.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        seekbarSystem.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM));
        seekbarNotify.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
        seekbarRing.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_RING));
        seekbarAlarm.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_ALARM));
    }


}
