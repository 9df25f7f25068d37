/*
 * Connects FragmentBassBooster's annotated fields and its click handler to the views of its
 * inflated layout, and undoes that on unbind. The constructor looks up each required view by id
 * and assigns it to the target. It then wraps onSelectReverb in a debouncing click listener on the
 * reverb row. unbind clears the same references exactly once.
 */
package com.dorredor.bassbooter.volumebooster.player2018.subscreen.frm_equalizer_manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorredor.bassbooter.volumebooster.player2018.R;
import com.dorredor.bassbooter.volumebooster.player2018.widgets.AnalogController;

public class FragmentBassBooster_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value afterwards marks the binding as already released.
   */
  private FragmentBassBooster target;

  /**
   * Holds the reverb row so that unbind can remove the click listener set on it.
   */
  private View view2131296448;

  @UiThread
  public FragmentBassBooster_ViewBinding(final FragmentBassBooster target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has a different type.
    target.bassController = Utils.findRequiredViewAsType(source, R.id.analog_bass, "field 'bassController'", AnalogController.class);
    target.virtualizerController = Utils.findRequiredViewAsType(source, R.id.analog_3d, "field 'virtualizerController'", AnalogController.class);
    target.tvReverb = Utils.findRequiredViewAsType(source, R.id.tv_reverb_value, "field 'tvReverb'", TextView.class);
    target.spinnerReverb = Utils.findRequiredViewAsType(source, R.id.spinner_reverb, "field 'spinnerReverb'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.ll_reverb, "method 'onSelectReverb'");
    view2131296448 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid repeated
    // taps call onSelectReverb only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectReverb();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentBassBooster target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bassController = null;
    target.virtualizerController = null;
    target.tvReverb = null;
    target.spinnerReverb = null;

    view2131296448.setOnClickListener(null);
    view2131296448 = null;
  }
}
