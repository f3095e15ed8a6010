/*
 * Binds RechargeActivity's 23 view fields and its click handlers to views under a source view, and
 * undoes this on unbind. The constructor runs ButterKnife's required lookups, which throw when an
 * id is missing or has the wrong type, and assigns the results to the activity. Six views get a
 * debouncing listener that forwards to target.onViewClick. Of these, only the WeChat and Alipay
 * rows are also activity fields; the other four exist only as the listener and the field kept
 * here. unbind clears the target first, so a second call throws.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivo.manliao.mychat.R;

/**
 * Holds the activity and the six views that carry click listeners, so unbind can clear the
 * listeners.
 */
public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * wxView and aliView are the same views as the activity's llRechargeWx and llRechargeAli; the
   * other four have no activity field.
   */
  private View wxView;

  private View aliView;

  private View toolbarView;

  private View typeView;

  private View giftView;

  private View feedbackView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Looks up ids in the window's decor view, so it must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // Plain lookups assign each view to its activity field with no listener. A missing id throws
    // here instead of leaving the field null.
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.moneytext = Utils.findRequiredViewAsType(source, R.id.moneytext, "field 'moneytext'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.tvCoinRecharge = Utils.findRequiredViewAsType(source, R.id.tv_coin_recharge, "field 'tvCoinRecharge'", TextView.class);
    target.privileges_tv = Utils.findRequiredViewAsType(source, R.id.privileges_tv, "field 'privileges_tv'", TextView.class);
    target.tvGiftCoin = Utils.findRequiredViewAsType(source, R.id.tv_gift_coin, "field 'tvGiftCoin'", TextView.class);
    target.tvGiftMoney = Utils.findRequiredViewAsType(source, R.id.tv_gift_money, "field 'tvGiftMoney'", TextView.class);
    target.tvGiftGiveCoin = Utils.findRequiredViewAsType(source, R.id.tv_gift_give_coin, "field 'tvGiftGiveCoin'", TextView.class);
    // One lookup fills llRechargeWx and also receives the click listener; the Alipay row below
    // works the same way.
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llRechargeWx' and method 'onViewClick'");
    target.llRechargeWx = Utils.castView(view, R.id.ll_wx, "field 'llRechargeWx'", LinearLayout.class);
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ali, "field 'llRechargeAli' and method 'onViewClick'");
    target.llRechargeAli = Utils.castView(view, R.id.ll_ali, "field 'llRechargeAli'", LinearLayout.class);
    aliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // From here to rvPay these views are only assigned: no listener is attached to them in this
    // class.
    target.rlPayType = Utils.findRequiredViewAsType(source, R.id.rl_pay_type, "field 'rlPayType'", RelativeLayout.class);
    target.gold_layout = Utils.findRequiredViewAsType(source, R.id.gold_layout, "field 'gold_layout'", LinearLayout.class);
    target.diamonds_layout = Utils.findRequiredViewAsType(source, R.id.diamonds_layout, "field 'diamonds_layout'", LinearLayout.class);
    target.ivGiftSelect = Utils.findRequiredViewAsType(source, R.id.iv_gift_select, "field 'ivGiftSelect'", ImageView.class);
    target.llRechargeGift = Utils.findRequiredViewAsType(source, R.id.ll_recharge_gift, "field 'llRechargeGift'", LinearLayout.class);
    target.btnPayTypeWx = Utils.findRequiredViewAsType(source, R.id.btn_pay_type_wx, "field 'btnPayTypeWx'", Button.class);
    target.btnPayTypeAli = Utils.findRequiredViewAsType(source, R.id.btn_pay_type_ali, "field 'btnPayTypeAli'", Button.class);
    // findRequiredView is used without a cast, so viDivider is set as a plain View.
    target.viDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viDivider'");
    target.ivPayType = Utils.findRequiredViewAsType(source, R.id.iv_pay_type, "field 'ivPayType'", ImageView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.btnDiscount = Utils.findRequiredViewAsType(source, R.id.btn_discount, "field 'btnDiscount'", Button.class);
    target.rvPay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'rvPay'", RecyclerView.class);
    // These four views are looked up only to attach click listeners. They must still exist in the
    // layout or the lookup throws.
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    toolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClick'");
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // fl_gift clicks reach onViewClick like the others; the handler tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.fl_gift, "method 'onViewClick'");
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClick'");
    feedbackView = view;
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
    RechargeActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail fast with "Bindings
    // already cleared."
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field set in the constructor, 23 in all, so the activity stops pointing
    // at views of the old layout.
    target.re = null;
    target.moneytext = null;
    target.image = null;
    target.title_tv = null;
    target.tvCoinRecharge = null;
    target.privileges_tv = null;
    target.tvGiftCoin = null;
    target.tvGiftMoney = null;
    target.tvGiftGiveCoin = null;
    target.llRechargeWx = null;
    target.llRechargeAli = null;
    target.rlPayType = null;
    target.gold_layout = null;
    target.diamonds_layout = null;
    target.ivGiftSelect = null;
    target.llRechargeGift = null;
    target.btnPayTypeWx = null;
    target.btnPayTypeAli = null;
    target.viDivider = null;
    target.ivPayType = null;
    target.tvPayType = null;
    target.btnDiscount = null;
    target.rvPay = null;

    // Each of the six listened-to views has its listener removed and its reference dropped, so no
    // listener keeps the activity reachable through the views.
    wxView.setOnClickListener(null);
    wxView = null;
    aliView.setOnClickListener(null);
    aliView = null;
    toolbarView.setOnClickListener(null);
    toolbarView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
