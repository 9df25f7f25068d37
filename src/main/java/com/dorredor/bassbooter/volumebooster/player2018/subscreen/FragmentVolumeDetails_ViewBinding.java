/*
 * Binds the five seek bar fields of FragmentVolumeDetails to views found by id under the given
 * root, and clears them again on unbind. The constructor uses Utils.findRequiredViewAsType, which
 * fails when a view is missing or has another type, and names the field in its message. unbind
 * works once; a second call throws IllegalStateException because target has already been set to
 * null.
 */
package com.dorredor.bassbooter.volumebooster.player2018.subscreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorredor.bassbooter.volumebooster.player2018.R;

public class FragmentVolumeDetails_ViewBinding implements Unbinder {
  private FragmentVolumeDetails target;

  @UiThread
  public FragmentVolumeDetails_ViewBinding(FragmentVolumeDetails target, View source) {
    this.target = target;

    target.seekbarMedia = Utils.findRequiredViewAsType(source, R.id.seekbar_media, "field 'seekbarMedia'", SeekBar.class);
    target.seekbarSystem = Utils.findRequiredViewAsType(source, R.id.seekbar_system, "field 'seekbarSystem'", SeekBar.class);
    target.seekbarNotify = Utils.findRequiredViewAsType(source, R.id.seekbar_notify, "field 'seekbarNotify'", SeekBar.class);
    target.seekbarRing = Utils.findRequiredViewAsType(source, R.id.seekbar_ring, "field 'seekbarRing'", SeekBar.class);
    target.seekbarAlarm = Utils.findRequiredViewAsType(source, R.id.seekbar_alarm, "field 'seekbarAlarm'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentVolumeDetails target = this.target;
    // A null target marks bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekbarMedia = null;
    target.seekbarSystem = null;
    target.seekbarNotify = null;
    target.seekbarRing = null;
    target.seekbarAlarm = null;
  }
}
