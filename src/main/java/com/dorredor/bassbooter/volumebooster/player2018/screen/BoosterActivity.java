/*
 * Reads a CheckBooster from the intent, sets each ticked stream to its highest volume index
 * through AudioManager, shows whether anything was boosted, and returns a result naming the button
 * that was pressed.
 */
package com.dorredor.bassbooter.volumebooster.player2018.screen;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.dorredor.bassbooter.volumebooster.player2018.R;
import com.dorredor.bassbooter.volumebooster.player2018.model.CheckBooster;

/**
 * Raises each stream ticked in the "Booster" extra to its max volume, then offers the way back to
 * the equalizer or the track list page of MainActivity.
 */
public class BoosterActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booster);
        TextView tvBooster = findViewById(R.id.tv_booster);
        CheckBooster checkBooster = (CheckBooster) getIntent().getSerializableExtra("Booster");
        // With no extra, no stream is touched and only the nothing-boosted text is shown.
        if (checkBooster == null) {
            tvBooster.setText(R.string.boost_nothing);
        } else {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // The four ticks are checked independently, so any mix of streams can be raised in one
            // pass; media maps to STREAM_MUSIC and phone to STREAM_RING.
            if (checkBooster.isCheckMedia()) boost(audioManager, AudioManager.STREAM_MUSIC);
            if (checkBooster.isCheckPhone()) boost(audioManager, AudioManager.STREAM_RING);
            if (checkBooster.isCheckNotify()) boost(audioManager, AudioManager.STREAM_NOTIFICATION);
            if (checkBooster.isCheckAlarm()) boost(audioManager, AudioManager.STREAM_ALARM);
            tvBooster.setText(R.string.boost_done);
        }
        findViewById(R.id.btn_go_equalizer).setOnClickListener(this);
        findViewById(R.id.btn_go_visualizer).setOnClickListener(this);
    }

    private void boost(AudioManager audioManager, int stream) {
        // The flags value 0 changes the volume without showing the system volume panel or playing
        // a sound.
        audioManager.setStreamVolume(stream, audioManager.getStreamMaxVolume(stream), 0);
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        // Any click other than the equalizer button, which here means the visualizer button, sets
        // "go_visualizer"; the extra's key tells the caller which button ended this screen.
        data.putExtra(v.getId() == R.id.btn_go_equalizer ? "go_equalizer" : "go_visualizer", true);
        // RESULT_OK and the extra reach only a caller that started this screen for a result.
        setResult(RESULT_OK, data);
        finish();
    }
}
