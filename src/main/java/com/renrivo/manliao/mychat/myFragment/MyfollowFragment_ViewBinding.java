/*
 * Binds MyfollowFragment's list and empty-state layout from its inflated view, and unbind clears
 * both again. ButterKnife throws IllegalStateException at binding if either id is missing or has
 * another view type.
 */
package com.renrivo.manliao.mychat.myFragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrivo.manliao.mychat.R;

public class MyfollowFragment_ViewBinding implements Unbinder {
  private MyfollowFragment target;

  @UiThread
  public MyfollowFragment_ViewBinding(MyfollowFragment target, View source) {
    this.target = target;

    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.nolin = Utils.findRequiredViewAsType(source, R.id.nolin, "field 'nolin'", LinearLayout.class);
  }

  /**
   * A second call throws, since target is nulled on the first; subclasses must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyfollowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
    target.nolin = null;
  }
}
