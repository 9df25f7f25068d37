/*
 * Binds SplashActivity's seven view fields from a root view and installs two click listeners:
 * btn_start forwards to onStartApp and btn_enable forwards to onEnable. btn_enable has no field,
 * so its view is kept here only so unbind can detach its listener. unbind nulls the fields, clears
 * both listeners, and throws if called a second time.
 */
package com.dorredor.bassbooter.volumebooster.player2018.screen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorredor.bassbooter.volumebooster.player2018.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View view2131296321;

  private View view2131296318;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // The decor view is the search root, so this must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.loStart = Utils.findRequiredViewAsType(source, R.id.lo_start, "field 'loStart'", LinearLayout.class);
    target.loEnable = Utils.findRequiredViewAsType(source, R.id.lo_enable, "field 'loEnable'", LinearLayout.class);
    target.loTitle = Utils.findRequiredViewAsType(source, R.id.lo_title, "field 'loTitle'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onStartApp'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", TextView.class);
    view2131296321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartApp();
      }
    });
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tvPolicy'", TextView.class);
    target.tvEnableTitle = Utils.findRequiredViewAsType(source, R.id.tv_enable_title, "field 'tvEnableTitle'", TextView.class);
    // Only the method is bound to this id; no field on SplashActivity receives the view.
    view = Utils.findRequiredView(source, R.id.btn_enable, "method 'onEnable'");
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnable();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // target is cleared before the fields, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loStart = null;
    target.loEnable = null;
    target.loTitle = null;
    target.checkBox = null;
    target.btnStart = null;
    target.tvPolicy = null;
    target.tvEnableTitle = null;

    // Listeners are removed before the references are dropped, so neither button calls into the
    // activity after unbinding.
    view2131296321.setOnClickListener(null);
    view2131296321 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
  }
}
