/*
 * Connects ContactFragment to its layout: it looks up the three contact TextViews and the three
 * buttons by id, then routes each button's clicks to onViewClick. unbind clears those fields and
 * listeners, after which the fragment's view fields are null.
 */
package com.renrivo.manliao.mychat.myFragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivo.manliao.mychat.R;

public class ContactFragment_ViewBinding implements Unbinder {
  private ContactFragment target;

  /**
   * Each button view is kept here only so unbind can remove the listener set on it.
   */
  private View view7f0900ca;

  private View view7f0900c4;

  private View view7f0900c2;

  @UiThread
  public ContactFragment_ViewBinding(final ContactFragment target, View source) {
    this.target = target;

    target.wx = Utils.findRequiredViewAsType(source, R.id.wx, "field 'wx'", TextView.class);
    target.qq = Utils.findRequiredViewAsType(source, R.id.qq, "field 'qq'", TextView.class);
    View view;
    // findRequiredView fails if the layout has no view with this id, and its message names the
    // field and method tied to it.
    view = Utils.findRequiredView(source, R.id.btn_wx, "field 'btnWx' and method 'onViewClick'");
    target.btnWx = Utils.castView(view, R.id.btn_wx, "field 'btnWx'", Button.class);
    view7f0900ca = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive before it re-enables
    // itself, so onViewClick is not run twice for one rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq, "field 'btnQq' and method 'onViewClick'");
    target.btnQq = Utils.castView(view, R.id.btn_qq, "field 'btnQq'", Button.class);
    view7f0900c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_phone, "field 'btnPhone' and method 'onViewClick'");
    target.btnPhone = Utils.castView(view, R.id.btn_phone, "field 'btnPhone'", Button.class);
    view7f0900c2 = view;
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
    ContactFragment target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wx = null;
    target.qq = null;
    target.btnWx = null;
    target.btnQq = null;
    target.phone = null;
    target.btnPhone = null;

    view7f0900ca.setOnClickListener(null);
    view7f0900ca = null;
    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
    view7f0900c2.setOnClickListener(null);
    view7f0900c2 = null;
  }
}
