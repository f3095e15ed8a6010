/*
 * Butter Knife binding that assigns AlbumFragment's grid RecyclerView and empty-state layout from
 * the fragment's root view. unbind nulls both fields, and a second call throws because target was
 * already cleared.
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

public class AlbumFragment_ViewBinding implements Unbinder {
  private AlbumFragment target;

  @UiThread
  public AlbumFragment_ViewBinding(AlbumFragment target, View source) {
    this.target = target;

    // Both lookups fail with an error naming the field if the view is missing or has another type.
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.nolin = Utils.findRequiredViewAsType(source, R.id.nolin, "field 'nolin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, which marks this binding as used even if a later line
    // fails.
    this.target = null;

    target.re = null;
    target.nolin = null;
  }
}
