/*
 * Connects DiscoverFragment's fields to views in its layout and sends taps on the two tab layouts
 * to onViewClick. The constructor fills each field and keeps the two clicked views, so unbind can
 * clear the fields and remove those listeners. unbind may run once; a second call throws.
 */
package com.renrivo.manliao.mychat.myFragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivo.manliao.mychat.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  /**
   * Held only so unbind can detach the freevideo_layout listener; view7f090252 plays the same role
   * for membervideo_layout.
   */
  private View view7f09017e;

  private View view7f090252;

  @UiThread
  public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, so every bound view must
    // exist in the layout.
    view = Utils.findRequiredView(source, R.id.freevideo_layout, "field 'freevideo_layout' and method 'onViewClick'");
    target.freevideo_layout = Utils.castView(view, R.id.freevideo_layout, "field 'freevideo_layout'", LinearLayout.class);
    view7f09017e = view;
    // doClick forwards the tapped view to onViewClick, where its id picks the tab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.membervideo_layout, "field 'membervideo_layout' and method 'onViewClick'");
    target.membervideo_layout = Utils.castView(view, R.id.membervideo_layout, "field 'membervideo_layout'", LinearLayout.class);
    view7f090252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.freevideo_click_im = Utils.findRequiredViewAsType(source, R.id.freevideo_click_im, "field 'freevideo_click_im'", ImageView.class);
    target.membervideo_click_im = Utils.findRequiredViewAsType(source, R.id.membervideo_click_im, "field 'membervideo_click_im'", ImageView.class);
    target.discover_nest = Utils.findRequiredViewAsType(source, R.id.discover_nest, "field 'discover_nest'", NestedScrollView.class);
    target.discover_re = Utils.findRequiredViewAsType(source, R.id.discover_re, "field 'discover_re'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.freevideo_layout = null;
    target.membervideo_layout = null;
    target.freevideo_click_im = null;
    target.membervideo_click_im = null;
    target.discover_nest = null;
    target.discover_re = null;
    target.refreshLayout = null;

    view7f09017e.setOnClickListener(null);
    view7f09017e = null;
    view7f090252.setOnClickListener(null);
    view7f090252 = null;
  }
}
