/*
 * A splash screen that, after timed delays, shows a start panel, shows an enable panel, or goes
 * straight to MainActivity. The choice depends on two booleans in the "Pref" SharedPreferences.
 * "first_start" is set only when the start button is pressed with the checkbox ticked, and
 * "enable" is written true in onCreate and again in onEnable. The title panel appears at 700 ms
 * and the decision runs at 1500 ms, both posted on one Handler whose pending callbacks onDestroy
 * removes.
 */
package com.dorredor.bassbooter.volumebooster.player2018.screen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorredor.bassbooter.volumebooster.player2018.R;
import com.dorredor.bassbooter.volumebooster.player2018.updates.PreScmTeam;
import com.github.a.a.c;

public class SplashActivity extends BaseActivity {


    @BindView(R.id.lo_start)
    LinearLayout loStart;
    @BindView(R.id.lo_enable)
    LinearLayout loEnable;
    @BindView(R.id.lo_title)
    LinearLayout loTitle;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.btn_start)
    TextView btnStart;
    @BindView(R.id.tv_policy)
    TextView tvPolicy;
    @BindView(R.id.tv_enable_title)
    TextView tvEnableTitle;
    private SharedPreferences sharedPreferences;
    private Handler handler;
    private SharedPreferences.Editor editor;

    @Override
    @SuppressLint("ApplySharedPref")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_fragment);
        ButterKnife.bind(this);
        PreScmTeam.startApp(this);
        // Other screens reading these flags must use the same "Pref" file name.
        sharedPreferences = getSharedPreferences("Pref", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // commit writes synchronously, so the value is already stored when the delayed check reads
        // it.
        editor.putBoolean("enable", true).commit();
        // Created on the main thread, so the posted Runnables run on the UI thread and may change
        // views.
        handler = new Handler();
        initViews();
    }

    private void initViews() {
        tvPolicy.setText(Html.fromHtml(getResources().getString(R.string.text_policy)));
        tvEnableTitle.setText(Html.fromHtml(getResources().getString(R.string.floating_button_permission_detail)));

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // On a fresh install "first_start" is absent and reads false, so the start panel
                // is shown. After the user accepts, both flags are true and the splash opens
                // MainActivity and finishes.
                if (!sharedPreferences.getBoolean("first_start", false)) {
                    loStart.setVisibility(View.VISIBLE);
                    c.a(loStart).a(1000L).d(0.0F, 1.0F).a(0).e();
                } else if (!sharedPreferences.getBoolean("enable", false)) {
                    loEnable.setVisibility(View.VISIBLE);
                } else {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                }
            }

        }, 1500);
        // Posted second but runs first, since the 700 ms delay is shorter than 1500 ms; delays,
        // not posting order, decide the order.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loTitle.setVisibility(View.VISIBLE);
                c.a(loTitle).a(1000L).d(0.0F, 1.0F).a(0).e();

            }
        }, 700);


    }

    @Override
    protected void onDestroy() {
        // A screen left before its delays end opens nothing afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick(R.id.btn_start)
    void onStartApp() {
        // Leaving is allowed only with the checkbox ticked; otherwise a toast appears and the
        // splash stays open.
        if (checkBox.isChecked()) {

            // Stored before leaving so later launches skip the start panel.
            editor.putBoolean("first_start", true).commit();
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        } else {
            Toast.makeText(this, getResources().getString(R.string.splash_uncheck_notify), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btn_enable)
    void onEnable() {
        startActivity(new Intent(this, MainActivity.class));
        editor.putBoolean("enable", true).commit();
        finish();
    }

}
