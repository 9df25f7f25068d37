/*
 * Connects a FragmentEqualizer to its inflated layout and later detaches it. The constructor fills
 * the fragment's five band labels, five frequency labels, five VerticalSeekBar controls, switch,
 * spinner, chart and options label. It also wires clicks on three views to onClickCoasting,
 * onSwitch and onOptions. Views that receive clicks are kept in this class's own fields so unbind
 * can clear their listeners. Unbind must run once, after which the fragment's bound fields are
 * null.
 */
package com.dorredor.bassbooter.volumebooster.player2018.subscreen.frm_equalizer_manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.db.chart.view.ChartView;
import com.dorredor.bassbooter.volumebooster.player2018.R;
import com.dorredor.bassbooter.volumebooster.player2018.widgets.VerticalSeekBar;

public class FragmentEqualizer_ViewBinding implements Unbinder {
  private FragmentEqualizer target;

  /**
   * Held here only to remove click listeners in unbind; llCoasting and ivSwitch are also stored on
   * the fragment, but btnOptions is not.
   */
  private View llCoastingView;
  private View ivSwitchView;
  private View btnOptionsView;

  @UiThread
  public FragmentEqualizer_ViewBinding(final FragmentEqualizer target, View source) {
    this.target = target;

    // Layout ids are named by frequency while fields are numbered: 50hz maps to band 1, 130hz to
    // 2, 320hz to 3, 800hz to 4 and 2khz to 5. The seek bars below follow the same order.
    target.tvBand1 = Utils.findRequiredViewAsType(source, R.id.tv_50hz, "field 'tvBand1'", TextView.class);
    target.tvBand2 = Utils.findRequiredViewAsType(source, R.id.tv_130hz, "field 'tvBand2'", TextView.class);
    target.tvBand3 = Utils.findRequiredViewAsType(source, R.id.tv_320hz, "field 'tvBand3'", TextView.class);
    target.tvBand4 = Utils.findRequiredViewAsType(source, R.id.tv_800hz, "field 'tvBand4'", TextView.class);
    target.tvBand5 = Utils.findRequiredViewAsType(source, R.id.tv_2khz, "field 'tvBand5'", TextView.class);
    // The tv_fre_band ids map straight to tvFrequency1 through tvFrequency5 by number.
    target.tvFrequency1 = Utils.findRequiredViewAsType(source, R.id.tv_fre_band_1, "field 'tvFrequency1'", TextView.class);
    target.tvFrequency2 = Utils.findRequiredViewAsType(source, R.id.tv_fre_band_2, "field 'tvFrequency2'", TextView.class);
    target.tvFrequency3 = Utils.findRequiredViewAsType(source, R.id.tv_fre_band_3, "field 'tvFrequency3'", TextView.class);
    target.tvFrequency4 = Utils.findRequiredViewAsType(source, R.id.tv_fre_band_4, "field 'tvFrequency4'", TextView.class);
    target.tvFrequency5 = Utils.findRequiredViewAsType(source, R.id.tv_fre_band_5, "field 'tvFrequency5'", TextView.class);
    target.tvOptions = Utils.findRequiredViewAsType(source, R.id.tv_options, "field 'tvOptions'", TextView.class);
    target.seekBarBand1 = Utils.findRequiredViewAsType(source, R.id.seekbar_50hz, "field 'seekBarBand1'", VerticalSeekBar.class);
    target.seekBarBand2 = Utils.findRequiredViewAsType(source, R.id.seekbar_130hz, "field 'seekBarBand2'", VerticalSeekBar.class);
    target.seekBarBand3 = Utils.findRequiredViewAsType(source, R.id.seekbar_320hz, "field 'seekBarBand3'", VerticalSeekBar.class);
    target.seekBarBand4 = Utils.findRequiredViewAsType(source, R.id.seekbar_800hz, "field 'seekBarBand4'", VerticalSeekBar.class);
    target.seekBarBand5 = Utils.findRequiredViewAsType(source, R.id.seekbar_2khz, "field 'seekBarBand5'", VerticalSeekBar.class);
    target.swEqualizer = Utils.findRequiredViewAsType(source, R.id.sw_equalizer, "field 'swEqualizer'", Switch.class);
    View view;
    // A view that is both a field and a click target is looked up once as a plain View, then cast
    // to its field type; the description string names both uses, so an error for a missing view
    // mentions each.
    view = Utils.findRequiredView(source, R.id.ll_coasting, "field 'llCoasting' and method 'onClickCoasting'");
    target.llCoasting = Utils.castView(view, R.id.ll_coasting, "field 'llCoasting'", LinearLayout.class);
    llCoastingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCoasting();
      }
    });
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onSwitch'");
    target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    ivSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitch();
      }
    });
    target.chartView = Utils.findRequiredViewAsType(source, R.id.chart_view, "field 'chartView'", ChartView.class);
    // Only a click handler is bound for btn_options; tvOptions above is a separate view.
    view = Utils.findRequiredView(source, R.id.btn_options, "method 'onOptions'");
    btnOptionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptions();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentEqualizer target = this.target;
    // The second call finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field the constructor assigned is nulled, so the fragment keeps no reference to
    // the discarded view tree.
    target.tvBand1 = null;
    target.tvBand2 = null;
    target.tvBand3 = null;
    target.tvBand4 = null;
    target.tvBand5 = null;
    target.tvFrequency1 = null;
    target.tvFrequency2 = null;
    target.tvFrequency3 = null;
    target.tvFrequency4 = null;
    target.tvFrequency5 = null;
    target.tvOptions = null;
    target.seekBarBand1 = null;
    target.seekBarBand2 = null;
    target.seekBarBand3 = null;
    target.seekBarBand4 = null;
    target.seekBarBand5 = null;
    target.swEqualizer = null;
    target.llCoasting = null;
    target.spinner = null;
    target.ivSwitch = null;
    target.chartView = null;

    // Listeners are removed from the stored views because each listener captures target and would
    // otherwise keep the fragment reachable from those views.
    llCoastingView.setOnClickListener(null);
    llCoastingView = null;
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
    btnOptionsView.setOnClickListener(null);
    btnOptionsView = null;
  }
}
