/*
 * Connects FragmentBooster's annotated fields and click handlers to the inflated layout. The
 * constructor looks up each view by id, sets the typed fields on the target and attaches click
 * listeners for the button and the four stream rows. Each clicked view is also kept in its own
 * field, so unbind can detach the listeners and null every binding. A required lookup throws,
 * naming the field or method, when the id is absent from the layout.
 */
package com.dorredor.bassbooter.volumebooster.player2018.subscreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorredor.bassbooter.volumebooster.player2018.R;

public class FragmentBooster_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private FragmentBooster target;

  private View view2131296317;

  private View view2131296524;

  private View view2131296525;

  private View view2131296526;

  private View view2131296523;

  @UiThread
  public FragmentBooster_ViewBinding(final FragmentBooster target, View source) {
    this.target = target;

    View view;
    target.ivCheckAlarm = Utils.findRequiredViewAsType(source, R.id.iv_check_alarm, "field 'ivCheckAlarm'", ImageView.class);
    target.ivCheckMedia = Utils.findRequiredViewAsType(source, R.id.iv_check_media, "field 'ivCheckMedia'", ImageView.class);
    target.ivCheckNotify = Utils.findRequiredViewAsType(source, R.id.iv_check_notify, "field 'ivCheckNotify'", ImageView.class);
    target.ivCheckPhone = Utils.findRequiredViewAsType(source, R.id.iv_check_phone, "field 'ivCheckPhone'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", RelativeLayout.class);
    target.ivRound = Utils.findRequiredViewAsType(source, R.id.iv_round, "field 'ivRound'", ImageView.class);
    // The button is found once and serves both as the btnBooster field, after a cast to Button,
    // and as the source of boosterVolume clicks.
    view = Utils.findRequiredView(source, R.id.btn_booster, "field 'btnBooster' and method 'boosterVolume'");
    target.btnBooster = Utils.castView(view, R.id.btn_booster, "field 'btnBooster'", Button.class);
    view2131296317 = view;
    // Debounced, so rapid repeated taps collapse into one boosterVolume call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.boosterVolume();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_media, "method 'checkMedia'");
    view2131296524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkMedia();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notify, "method 'checkNotify'");
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkNotify();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'checkPhone'");
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alarm, "method 'checkAlarm'");
    view2131296523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkAlarm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentBooster target = this.target;
    // Clearing target first makes a second unbind throw instead of touching nulled fields. The
    // fields are then nulled and each stored view's listener removed, so the views no longer reach
    // the fragment or its handlers.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheckAlarm = null;
    target.ivCheckMedia = null;
    target.ivCheckNotify = null;
    target.ivCheckPhone = null;
    target.ivPlay = null;
    target.ivRound = null;
    target.btnBooster = null;

    view2131296317.setOnClickListener(null);
    view2131296317 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296523.setOnClickListener(null);
    view2131296523 = null;
  }
}
