/*
 * Shows four volume-stream toggles (media, notification, ring, alarm) and a boost button, and
 * keeps the button label in step with the current volumes. checkBooster is the shared test. It
 * runs on creation, after each toggle and on each volume-change broadcast, and reports whether any
 * ticked stream is below its maximum. Pressing the button opens BoosterActivity with request code
 * 1000, and an OK result can move MainActivity's pager to another page. The four isCheck flags,
 * all true at first, are the state shared by the toggles, the test and the launch.
 */
package com.dorredor.bassbooter.volumebooster.player2018.subscreen;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorredor.bassbooter.volumebooster.player2018.R;
import com.dorredor.bassbooter.volumebooster.player2018.dialog.DialogGuide;
import com.dorredor.bassbooter.volumebooster.player2018.model.CheckBooster;
import com.dorredor.bassbooter.volumebooster.player2018.screen.BoosterActivity;
import com.dorredor.bassbooter.volumebooster.player2018.screen.MainActivity;
import com.github.a.a.c;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class FragmentBooster extends Fragment {
    @BindView(R.id.iv_check_media)
    ImageView ivCheckMedia;
    @BindView(R.id.iv_check_notify)
    ImageView ivCheckNotify;
    @BindView(R.id.iv_check_phone)
    ImageView ivCheckPhone;
    @BindView(R.id.iv_check_alarm)
    ImageView ivCheckAlarm;
    @BindView(R.id.iv_play)
    RelativeLayout ivPlay;
    @BindView(R.id.iv_round)
    ImageView ivRound;
    @BindView(R.id.btn_booster)
    Button btnBooster;

    private AudioManager audioManager;
    private InterstitialAd mAdsAdmobFull;
    /**
     * The four flags record which stream toggles are ticked and decide which streams checkBooster
     * and CheckBooster consider. isLoadSuccessAdmob records whether the interstitial finished
     * loading.
     */
    private boolean isCheckMedia = true, isCheckPhone = true, isCheckNotify = true, isCheckAlarm = true, isLoadSuccessAdmob;
    private com.facebook.ads.InterstitialAd mAdsFacebookFull;
    private IntentFilter intentFilter;
    private BroadcastReceiver receiver;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    public static FragmentBooster newInstance() {
        Bundle args = new Bundle();

        FragmentBooster fragment = new FragmentBooster();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frm_booster, container, false);
        ButterKnife.bind(this, view);
        Log.e("Frm", "Booster");
        // The preferences and the AudioManager must exist before initViews, because checkBooster
        // reads volumes and initViews reads the guide flag. bind runs first so btnBooster is set
        // before checkBooster writes its label.
        sharedPreferences = getActivity().getSharedPreferences("Pref", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        initViews();
        initControl();
        return view;
    }

    private void initControl() {
        // The filter's action is the platform's volume-change broadcast. Each one re-runs
        // checkBooster, so the label follows volume changes made outside this screen.
        intentFilter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("Change", "Volume");
                checkBooster();
            }
        };
        // The receiver is registered on the activity here and unregistered in onDestroyView, so
        // it lives with the fragment view.
        getActivity().registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(receiver);
        super.onDestroyView();
    }

    private void initViews() {
        checkBooster();
        c.a(ivPlay)
                .a(10000)
                .d(0.5f, 1.0f)
                .g(0.9f, 1.0f, 0.9f)
                .a(-1)
                .b(2)
                .e();
        c.a(ivRound)
                .j(0f, 720f)
                .a(20000)
                .a(new LinearInterpolator())
                .a(-1)
                .b(-1)
                .e();
        // The guide dialog appears whenever the "guide" preference is false or not yet stored.
        if (!sharedPreferences.getBoolean("guide", false)) {
            DialogGuide dialogGuide = new DialogGuide(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialogGuide.show();
        }
    }

    /**
     * Returns true as soon as one ticked stream is below its maximum. For example, media ticked
     * with music at 10 of a maximum of 15 gives 10 < 15, true, and the "boost now" label. If every
     * ticked stream is at maximum, or no stream is ticked, it returns false, shows the boosted
     * label and clears ivPlay's animation. The || chain stops at the first match, so later streams
     * are not queried.
     */
    private boolean checkBooster() {
        if ((isCheckMedia && audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) < audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC))
                || (isCheckNotify && audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) < audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION))
                || (isCheckPhone && audioManager.getStreamVolume(AudioManager.STREAM_RING) < audioManager.getStreamMaxVolume(AudioManager.STREAM_RING))
                || (isCheckAlarm && audioManager.getStreamVolume(AudioManager.STREAM_ALARM) < audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM))) {
            btnBooster.setText(getResources().getString(R.string.boost_now));
            return true;
        } else {
            btnBooster.setText(getResources().getString(R.string.boosted_volume));
            ivPlay.clearAnimation();
            return false;
        }
    }

    /**
     * Each call builds and loads a new interstitial. Closing the ad, or clicking it (which calls
     * onAdClosed), runs actionBooster, so the booster screen opens after the ad.
     */
    private void loadAds() {
        isLoadSuccessAdmob = false;
        mAdsAdmobFull = new InterstitialAd(getContext());
        mAdsAdmobFull.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
        mAdsAdmobFull.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                actionBooster();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                onAdClosed();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                isLoadSuccessAdmob = true;
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                isLoadSuccessAdmob = false;
            }
        });
        mAdsAdmobFull.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Toggles on the tick icon's visibility rather than on the flag, then recomputes the label;
     * the three handlers below follow the same pattern for their streams.
     */
    @OnClick(R.id.rl_media)
    void checkMedia() {
        if (ivCheckMedia.isShown()) {
            ivCheckMedia.setVisibility(View.GONE);
            isCheckMedia = false;
        } else {
            ivCheckMedia.setVisibility(View.VISIBLE);
            isCheckMedia = true;
        }
        checkBooster();
    }

    @OnClick(R.id.rl_notify)
    void checkNotify() {
        if (ivCheckNotify.isShown()) {
            ivCheckNotify.setVisibility(View.GONE);
            isCheckNotify = false;
        } else {
            ivCheckNotify.setVisibility(View.VISIBLE);
            isCheckNotify = true;
        }
        checkBooster();
    }

    @OnClick(R.id.rl_phone)
    void checkPhone() {
        if (ivCheckPhone.isShown()) {
            ivCheckPhone.setVisibility(View.GONE);
            isCheckPhone = false;
        } else {
            ivCheckPhone.setVisibility(View.VISIBLE);
            isCheckPhone = true;
        }
        checkBooster();
    }

    @OnClick(R.id.rl_alarm)
    void checkAlarm() {
        if (ivCheckAlarm.isShown()) {
            ivCheckAlarm.setVisibility(View.GONE);
            isCheckAlarm = false;
        } else {
            ivCheckAlarm.setVisibility(View.VISIBLE);
            isCheckAlarm = true;
        }
        checkBooster();
    }

    /**
     * Both branches start BoosterActivity with request code 1000. The CheckBooster extra, built in
     * the order media, phone, notify, alarm, is added only when checkBooster reports something to
     * boost, and that call also refreshes the label.
     */
    private void actionBooster() {
        Intent intent = new Intent(getActivity(), BoosterActivity.class);
        if (!checkBooster()) {
            startActivityForResult(intent, 1000);
        } else {
            intent.putExtra("Booster", new CheckBooster(isCheckMedia, isCheckPhone, isCheckNotify, isCheckAlarm));
            startActivityForResult(intent, 1000);
        }
    }

    @OnClick(R.id.btn_booster)
    void boosterVolume() {

        actionBooster();
    }

    /**
     * Only OK results for request 1000 are acted on. Each flag is read in its own try, so missing
     * data or extras just skip that step. If both flags are true the pager ends on page 3, because
     * the visualizer check runs second.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    try {
                        boolean b = data.getExtras().getBoolean("go_equalizer");
                        if (b)
                            ((MainActivity) getActivity()).viewPager.setCurrentItem(1);
                    } catch (NullPointerException e1) {
                    }
                    try {
                        boolean b1 = data.getExtras().getBoolean("go_visualizer");
                        if (b1)
                            ((MainActivity) getActivity()).viewPager.setCurrentItem(3);
                    } catch (NullPointerException e1) {
                    }
                    break;
            }

        }
    }
}
