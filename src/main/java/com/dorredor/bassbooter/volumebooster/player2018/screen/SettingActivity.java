/*
 * A settings screen whose five bound views all share this activity as their click listener.
 * onClick dispatches on view id: the shortcut row calls addShortcutIcon, the Discover row opens
 * DiscoverActivity, and the back icon finishes. ButterKnife.bind must run before initControl,
 * which sets listeners on the bound fields.
 */
package com.dorredor.bassbooter.volumebooster.player2018.screen;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorredor.bassbooter.volumebooster.player2018.R;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.lo_shorcut)
    LinearLayout loShorcut;
    @BindView(R.id.lo_FloatBtn)
    LinearLayout loFloatBtn;
    @BindView(R.id.lo_Discover)
    LinearLayout loDiscover;
    @BindView(R.id.lo_Policy)
    LinearLayout loPolicy;

    @BindView(R.id.imBack)
    ImageView imBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        initView();
        initData();
        initControl();
    }

    /**
     * With a single listener for all five views, onClick has to tell them apart by id.
     */
    private void initControl() {
        loShorcut.setOnClickListener(this);
        loFloatBtn.setOnClickListener(this);
        loDiscover.setOnClickListener(this);
        loPolicy.setOnClickListener(this);
        imBack.setOnClickListener(this);
    }

    private void initView() {
    }

    private void initData() {
    }

    @Override
    public void onClick(View v) {
        // Floating-button and policy clicks match a case but take no action, and any id not listed
        // is ignored.
        switch (v.getId()){
            case R.id.lo_shorcut:
                addShortcutIcon();
                break;
            case R.id.lo_FloatBtn:
                break;
            case R.id.lo_Discover:
                startActivity(new Intent(this, DiscoverActivity.class));
                break;
            case R.id.lo_Policy:
                break;
            case R.id.imBack:
                finish();
        }
    }
}
