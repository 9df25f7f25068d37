/*
 * Fills SettingActivity's five view fields from a root view by required, type-checked lookups,
 * which throw when an id is missing or of the wrong type. It installs no click listeners, since
 * SettingActivity sets its own in initControl. unbind nulls the five fields and may be called only
 * once.
 */
package com.dorredor.bassbooter.volumebooster.player2018.screen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorredor.bassbooter.volumebooster.player2018.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the search root, so this must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.loShorcut = Utils.findRequiredViewAsType(source, R.id.lo_shorcut, "field 'loShorcut'", LinearLayout.class);
    target.loFloatBtn = Utils.findRequiredViewAsType(source, R.id.lo_FloatBtn, "field 'loFloatBtn'", LinearLayout.class);
    target.loDiscover = Utils.findRequiredViewAsType(source, R.id.lo_Discover, "field 'loDiscover'", LinearLayout.class);
    target.loPolicy = Utils.findRequiredViewAsType(source, R.id.lo_Policy, "field 'loPolicy'", LinearLayout.class);
    target.imBack = Utils.findRequiredViewAsType(source, R.id.imBack, "field 'imBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Clearing target first makes a repeated unbind throw here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loShorcut = null;
    target.loFloatBtn = null;
    target.loDiscover = null;
    target.loPolicy = null;
    target.imBack = null;
  }
}
