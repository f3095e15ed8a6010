/*
 * Binds the profile screen's views from an inflated layout onto a MyFragment and sends clicks on
 * twelve views to its single onViewClick handler. The constructor looks up each view by resource
 * id and assigns the ones the fragment keeps as fields. It attaches a debouncing click listener to
 * each clickable view and keeps those views in this object's own fields. unbind undoes all of
 * this: it nulls the fragment's view fields, removes every listener it set and drops its own
 * references, and it can run only once per binding.
 */
package com.renrivo.manliao.mychat.myFragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivo.manliao.mychat.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MyFragment target;

  /**
   * Each View field below holds one click target so unbind can remove its listener; only kaitong
   * is also assigned to a fragment field.
   */
  private View kaitongView;

  private View diamondsView;

  private View textJinbiView;

  private View helpView;

  private View rerenzhengView;

  private View refangkeView;

  private View revipView;

  private View bianjiView;

  private View linfollowView;

  private View remoneyView;

  private View resettingView;

  private View llExpenseView;

  /**
   * Must run on the main thread. Every lookup is required: ButterKnife's Utils throws
   * IllegalStateException naming the field or method when the id is missing from source. The
   * AsType and castView calls also throw when the view has another class, so a layout change that
   * drops or retypes any of these ids fails here rather than later.
   */
  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // Reused for each click target in turn; after each lookup its value is copied into the
    // matching field before the next lookup overwrites it.
    View view;
    target.imagetouxiang = Utils.findRequiredViewAsType(source, R.id.imagetouxiang, "field 'imagetouxiang'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.uid_text = Utils.findRequiredViewAsType(source, R.id.uid_text, "field 'uid_text'", TextView.class);
    target.follow_text = Utils.findRequiredViewAsType(source, R.id.follow_text, "field 'follow_text'", TextView.class);
    target.Fans_text = Utils.findRequiredViewAsType(source, R.id.Fans_text, "field 'Fans_text'", TextView.class);
    target.autograph_text = Utils.findRequiredViewAsType(source, R.id.autograph_text, "field 'autograph_text'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", TextView.class);
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.numtext = Utils.findRequiredViewAsType(source, R.id.numtext, "field 'numtext'", TextView.class);
    target.vipcontent = Utils.findRequiredViewAsType(source, R.id.vipcontent, "field 'vipcontent'", TextView.class);
    // kaitong is the only view that is both stored on the fragment and given a click handler, so
    // it is found once and then cast, and the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.kaitong, "field 'kaitong' and method 'onViewClick'");
    target.kaitong = Utils.castView(view, R.id.kaitong, "field 'kaitong'", TextView.class);
    kaitongView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so a quick double
    // tap calls onViewClick once. All twelve listeners share that one handler, which must tell the
    // views apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.coin_text = Utils.findRequiredViewAsType(source, R.id.coin_text, "field 'coin_text'", TextView.class);
    target.gold_text = Utils.findRequiredViewAsType(source, R.id.gold_text, "field 'gold_text'", TextView.class);
    target.renzhengtext = Utils.findRequiredViewAsType(source, R.id.renzhengtext, "field 'renzhengtext'", TextView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    target.ivConverage = Utils.findRequiredViewAsType(source, R.id.iv_coverage, "field 'ivConverage'", ImageView.class);
    // From here on the views exist only to be clicked; the fragment has no field for them, so only
    // this binding holds them.
    view = Utils.findRequiredView(source, R.id.diamonds, "method 'onViewClick'");
    diamondsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_jinbi, "method 'onViewClick'");
    textJinbiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "method 'onViewClick'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rerenzheng, "method 'onViewClick'");
    rerenzhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refangke, "method 'onViewClick'");
    refangkeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.revip, "method 'onViewClick'");
    revipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bianji, "method 'onViewClick'");
    bianjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linfollow, "method 'onViewClick'");
    linfollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remoney, "method 'onViewClick'");
    remoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resetting, "method 'onViewClick'");
    resettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_expense, "method 'onViewClick'");
    llExpenseView = view;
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
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above rejects any later call even if a step below
    // throws.
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be released while the fragment object
    // lives on. Any use of these fields after unbind then fails with a NullPointerException
    // instead of touching views that are no longer shown.
    target.imagetouxiang = null;
    target.nickname = null;
    target.uid_text = null;
    target.follow_text = null;
    target.Fans_text = null;
    target.autograph_text = null;
    target.age = null;
    target.level = null;
    target.vip = null;
    target.re = null;
    target.numtext = null;
    target.vipcontent = null;
    target.kaitong = null;
    target.coin_text = null;
    target.gold_text = null;
    target.renzhengtext = null;
    target.tvCheck = null;
    target.ivConverage = null;

    // Each listener is removed before the reference is dropped, because the anonymous listener
    // holds the constructor's target parameter and through it the fragment.
    kaitongView.setOnClickListener(null);
    kaitongView = null;
    diamondsView.setOnClickListener(null);
    diamondsView = null;
    textJinbiView.setOnClickListener(null);
    textJinbiView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    rerenzhengView.setOnClickListener(null);
    rerenzhengView = null;
    refangkeView.setOnClickListener(null);
    refangkeView = null;
    revipView.setOnClickListener(null);
    revipView = null;
    bianjiView.setOnClickListener(null);
    bianjiView = null;
    linfollowView.setOnClickListener(null);
    linfollowView = null;
    remoneyView.setOnClickListener(null);
    remoneyView = null;
    resettingView.setOnClickListener(null);
    resettingView = null;
    llExpenseView.setOnClickListener(null);
    llExpenseView = null;
  }
}
