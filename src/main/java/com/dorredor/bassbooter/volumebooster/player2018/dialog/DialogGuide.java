/*
 * Shows a guide dialog and records in the "Pref" preferences that it was seen. Every call to
 * dismiss, whether from its button or elsewhere, stores guide as true in the same file that Untils
 * uses for settings.
 */
package com.dorredor.bassbooter.volumebooster.player2018.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorredor.bassbooter.volumebooster.player2018.R;

public class DialogGuide extends Dialog {

    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;

    public DialogGuide(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide_boost);
        sharedPreferences = getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_ads)
    void ads() {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after super.dismiss. Because editor is created in onCreate, dismissing before the
        // dialog is created would fail here.
        editor.putBoolean("guide", true).commit();
    }
}
