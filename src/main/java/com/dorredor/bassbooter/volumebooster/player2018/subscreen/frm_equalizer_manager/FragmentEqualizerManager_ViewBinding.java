/*
 * Connects FragmentEqualizerManager to its inflated layout. The constructor assigns the pager and
 * both tab labels and routes clicks on the two tab layouts to onEqualizer and onBassBooster;
 * unbind reverses all of it. The tab layouts are kept here because the fragment has no field for
 * them, yet their listeners must be removed later.
 */
package com.dorredor.bassbooter.volumebooster.player2018.subscreen.frm_equalizer_manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorredor.bassbooter.volumebooster.player2018.R;

public class FragmentEqualizerManager_ViewBinding implements Unbinder {
  private FragmentEqualizerManager target;

  private View llEqualizerView;
  private View llBassBoosterView;

  @UiThread
  public FragmentEqualizerManager_ViewBinding(final FragmentEqualizerManager target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type, so a layout without these ids
    // fails here rather than later.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvBassBooster = Utils.findRequiredViewAsType(source, R.id.tv_bass_booster, "field 'tvBassBooster'", TextView.class);
    target.tvEqualizer = Utils.findRequiredViewAsType(source, R.id.tv_equalizer, "field 'tvEqualizer'", TextView.class);
    View view;
    // Each click listener is a DebouncingOnClickListener, so a tap arriving right after another is
    // dropped instead of switching pages twice.
    view = Utils.findRequiredView(source, R.id.ll_equalizer, "method 'onEqualizer'");
    llEqualizerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEqualizer();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bass_booster, "method 'onBassBooster'");
    llBassBoosterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBassBooster();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentEqualizerManager target = this.target;
    // A second unbind throws, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvBassBooster = null;
    target.tvEqualizer = null;

    llEqualizerView.setOnClickListener(null);
    llEqualizerView = null;
    llBassBoosterView.setOnClickListener(null);
    llBassBoosterView = null;
  }
}
