/*
 * Binds MainActivity's views from a root view by looking up each id, assigning it to the matching
 * field and, for the four tab icons, installing click listeners that forward to onTabsSelect.
 * Required lookups throw when an id is absent or has the wrong type, so a layout change surfaces
 * as an exception at bind time. unbind reverses all of this and can run only once.
 */
package com.dorredor.bassbooter.volumebooster.player2018.screen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorredor.bassbooter.volumebooster.player2018.R;
import com.dorredor.bassbooter.volumebooster.player2018.common.NonSwipeableViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The four icon views are kept here only so unbind can detach their click listeners.
   */
  private View view2131296414;

  private View view2131296419;

  private View view2131296432;

  private View view2131296431;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so this must run after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NonSwipeableViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    // The untyped view is kept for listener removal, while the field receives the ImageView cast
    // of the same view.
    view = Utils.findRequiredView(source, R.id.iv_booster, "field 'ivBooster' and method 'onTabsSelect'");
    target.ivBooster = Utils.castView(view, R.id.iv_booster, "field 'ivBooster'", ImageView.class);
    view2131296414 = view;
    // Forwards the clicked view to onTabsSelect, which picks the page by the view's id; the same
    // forwarding is repeated for each icon below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabsSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_equalizer, "field 'ivEqualizer' and method 'onTabsSelect'");
    target.ivEqualizer = Utils.castView(view, R.id.iv_equalizer, "field 'ivEqualizer'", ImageView.class);
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabsSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_volume_control, "field 'ivVolumeControl' and method 'onTabsSelect'");
    target.ivVolumeControl = Utils.castView(view, R.id.iv_volume_control, "field 'ivVolumeControl'", ImageView.class);
    view2131296432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabsSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_track_list, "field 'ivTrackList' and method 'onTabsSelect'");
    target.ivTrackList = Utils.castView(view, R.id.iv_track_list, "field 'ivTrackList'", ImageView.class);
    view2131296431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabsSelect(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared before anything else, so a second call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationView = null;
    target.viewPager = null;
    target.toolbar = null;
    target.ivBooster = null;
    target.ivEqualizer = null;
    target.ivVolumeControl = null;
    target.ivTrackList = null;

    // Each listener is detached before the reference is dropped, so the view no longer calls back
    // into the activity.
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131296432.setOnClickListener(null);
    view2131296432 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
  }
}
