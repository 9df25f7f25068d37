/*
 * Wires the btn_ads button of DialogGuide to its ads method, which dismisses the dialog, and
 * detaches that listener on unbind.
 */
package com.dorredor.bassbooter.volumebooster.player2018.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorredor.bassbooter.volumebooster.player2018.R;

public class DialogGuide_ViewBinding implements Unbinder {
  private DialogGuide target;

  private View view7f080075;

  @UiThread
  public DialogGuide_ViewBinding(DialogGuide target) {
    // Searches the window's decor view, so the dialog's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogGuide_ViewBinding(final DialogGuide target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no btn_ads view.
    view = Utils.findRequiredView(source, R.id.btn_ads, "method 'ads'");
    view7f080075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ads();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogGuide target = this.target;
    // Clearing target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f080075.setOnClickListener(null);
    view7f080075 = null;
  }
}
