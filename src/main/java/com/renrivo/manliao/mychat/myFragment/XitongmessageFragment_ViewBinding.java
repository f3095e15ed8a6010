/*
 * Binds the fragment's RecyclerView (id re) and empty-state LinearLayout (id nolin) from the given
 * view hierarchy, and sets both fields back to null on unbind.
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

public class XitongmessageFragment_ViewBinding implements Unbinder {
  private XitongmessageFragment target;

  @UiThread
  public XitongmessageFragment_ViewBinding(XitongmessageFragment target, View source) {
    this.target = target;

    // Both lookups throw if the view is missing or has the wrong type, so the fragment never gets
    // a null view from here.
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.nolin = Utils.findRequiredViewAsType(source, R.id.nolin, "field 'nolin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XitongmessageFragment target = this.target;
    // A second unbind throws, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
    target.nolin = null;
  }
}
