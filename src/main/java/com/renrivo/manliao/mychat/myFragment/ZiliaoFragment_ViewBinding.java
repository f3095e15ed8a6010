/*
 * Binds ZiliaoFragment's annotated fields to views in the inflated layout and routes clicks on the
 * wx, qq and btn_phone views to its onViewClick. The constructor fills the fields and keeps the
 * three clickable views so that unbind can detach their listeners. unbind clears all of it and may
 * run only once.
 */
package com.renrivo.manliao.mychat.myFragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivo.manliao.mychat.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ZiliaoFragment_ViewBinding implements Unbinder {
  private ZiliaoFragment target;

  /**
   * Kept so that unbind can remove the listener set on this view.
   */
  private View viewWx;

  private View viewQq;
  private View viewBtnPhone;

  @UiThread
  public ZiliaoFragment_ViewBinding(final ZiliaoFragment target, View source) {
    this.target = target;

    View view;
    target.diqu = Utils.findRequiredViewAsType(source, R.id.diqu, "field 'diqu'", TextView.class);
    target.qianming = Utils.findRequiredViewAsType(source, R.id.qianming, "field 'qianming'", TextView.class);
    // Looked up as a plain View first so that the same reference can be cast for the field, stored
    // and given the listener. A missing id makes the lookup throw with the quoted description.
    view = Utils.findRequiredView(source, R.id.wx, "field 'wx' and method 'onViewClick'");
    target.wx = Utils.castView(view, R.id.wx, "field 'wx'", TextView.class);
    viewWx = view;
    // The debouncing listener drops a click that follows another too closely, in addition to the
    // AntiShake check inside onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq, "field 'qq' and method 'onViewClick'");
    target.qq = Utils.castView(view, R.id.qq, "field 'qq'", TextView.class);
    viewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_phone, "field 'btnPhone' and method 'onViewClick'");
    target.btnPhone = Utils.castView(view, R.id.btn_phone, "field 'btnPhone'", Button.class);
    viewBtnPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'tagFlowLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZiliaoFragment target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.diqu = null;
    target.qianming = null;
    target.wx = null;
    target.qq = null;
    target.phone = null;
    target.re = null;
    target.btnPhone = null;
    target.tagFlowLayout = null;

    viewQq.setOnClickListener(null);
    viewQq = null;
    viewWx.setOnClickListener(null);
    viewWx = null;
    viewBtnPhone.setOnClickListener(null);
    viewBtnPhone = null;
  }
}
