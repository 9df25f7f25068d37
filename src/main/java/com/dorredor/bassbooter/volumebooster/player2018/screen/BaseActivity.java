package com.dorredor.bassbooter.volumebooster.player2018.screen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;
import android.support.v7.app.AppCompatActivity;

import com.dorredor.bassbooter.volumebooster.player2018.R;
import com.dorredor.bassbooter.volumebooster.player2018.common.LocaleHelper;
import com.dorredor.bassbooter.volumebooster.player2018.common.MyApplication;

/**
 * Base of every screen: applies the saved language, and holds what several screens share.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        LocaleHelper.onCreate(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * The five band levels in millibels that FragmentEqualizer stored in "Pref", flat while the
     * equalizer is switched off or nothing is stored.
     */
    public static short[] getEqualizerBandLevel() {
        SharedPreferences preferences = MyApplication.getSharedPreferences();
        short[] levels = new short[5];
        if (preferences.getBoolean("equalizer_enable", true)) {
            for (int i = 0; i < levels.length; i++) {
                levels[i] = (short) preferences.getInt("band" + i, 0);
            }
        }
        return levels;
    }

    /**
     * Asks the launcher to pin a shortcut that opens SplashActivity.
     */
    public void addShortcutIcon() {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(this, "shortcut")
                .setIntent(intent)
                .setShortLabel(getString(R.string.app_name))
                .setIcon(IconCompat.createWithResource(this, R.mipmap.ic_launcher))
                .build();
        ShortcutManagerCompat.requestPinShortcut(this, shortcut, null);
    }
}
