/*
 * Connects FriendsFragment's re, re1, banner, refreshLayout, nest and nolin fields to its layout,
 * and sends taps on reach_im and rankinglist_im to its onViewClick. Those two clicked views get no
 * field; they are held here only so unbind can remove their listeners. A second unbind throws.
 */
package com.renrivo.manliao.mychat.myFragment;

import android.view.View;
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
import com.zhouwei.mzbanner.MZBannerView;

public class FriendsFragment_ViewBinding implements Unbinder {
  private FriendsFragment target;

  private View view7f0902d6;

  private View view7f0902c7;

  @UiThread
  public FriendsFragment_ViewBinding(final FriendsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so all six views are
    // required in the layout.
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.re1 = Utils.findRequiredViewAsType(source, R.id.re1, "field 're1'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.nest = Utils.findRequiredViewAsType(source, R.id.nest, "field 'nest'", NestedScrollView.class);
    target.nolin = Utils.findRequiredViewAsType(source, R.id.nolin, "field 'nolin'", LinearLayout.class);
    // Looked up only for its click, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.reach_im, "method 'onViewClick'");
    view7f0902d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rankinglist_im, "method 'onViewClick'");
    view7f0902c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsFragment target = this.target;
    // Clearing target before the fields makes any later unbind call fail at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
    target.re1 = null;
    target.banner = null;
    target.refreshLayout = null;
    target.nest = null;
    target.nolin = null;

    view7f0902d6.setOnClickListener(null);
    view7f0902d6 = null;
    view7f0902c7.setOnClickListener(null);
    view7f0902c7 = null;
  }
}
