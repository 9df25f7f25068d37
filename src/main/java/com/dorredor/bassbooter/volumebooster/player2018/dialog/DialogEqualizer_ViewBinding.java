/*
 * Links DialogEqualizer's rcvEqualizer field and its onLayout handler to views in the dialog's
 * window, and undoes both links in unbind. Lookup throws an exception if either id is missing from
 * the layout.
 */
package com.dorredor.bassbooter.volumebooster.player2018.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorredor.bassbooter.volumebooster.player2018.R;
import com.dorredor.bassbooter.volumebooster.player2018.common.CRecyclerView;

public class DialogEqualizer_ViewBinding implements Unbinder {
  private DialogEqualizer target;

  private View view7f08008a;

  @UiThread
  public DialogEqualizer_ViewBinding(DialogEqualizer target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogEqualizer_ViewBinding(final DialogEqualizer target, View source) {
    this.target = target;

    View view;
    target.rcvEqualizer = Utils.findRequiredViewAsType(source, R.id.rcv_equalizer, "field 'rcvEqualizer'", CRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout, "method 'onLayout'");
    view7f08008a = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap dismisses
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogEqualizer target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvEqualizer = null;

    view7f08008a.setOnClickListener(null);
    view7f08008a = null;
  }
}
