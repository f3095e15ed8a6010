/*
 * Connects RandomMatchingActivity's bound fields to views found by id under a root view and routes
 * both buttons to onViewClick. The one-argument constructor uses the window's decor view as root.
 * unbind clears the target, the fields and both listeners, and can run only once.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.view.AutoPollRecyclerReverseView;
import com.renrivo.manliao.mychat.view.AutoPollRecyclerView;

public class RandomMatchingActivity_ViewBinding implements Unbinder {
  private RandomMatchingActivity target;

  /**
   * Kept so unbind can detach this button's listener.
   */
  private View view7f0902c3;

  private View view7f0903b2;

  @UiThread
  public RandomMatchingActivity_ViewBinding(RandomMatchingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RandomMatchingActivity_ViewBinding(final RandomMatchingActivity target, View source) {
    this.target = target;

    View view;
    target.random_re = Utils.findRequiredViewAsType(source, R.id.random_re, "field 'random_re'", AutoPollRecyclerView.class);
    target.random_re_reverse = Utils.findRequiredViewAsType(source, R.id.random_re_reverse, "field 'random_re_reverse'", AutoPollRecyclerReverseView.class);
    target.re_latout = Utils.findRequiredViewAsType(source, R.id.re_latout, "field 're_latout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.random_btn, "method 'onViewClick'");
    view7f0902c3 = view;
    // ButterKnife's debouncing listener ignores a click that arrives before an earlier one has
    // finished, on top of the AntiShake check in onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    view7f0903b2 = view;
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
    RandomMatchingActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.random_re = null;
    target.random_re_reverse = null;
    target.re_latout = null;

    view7f0902c3.setOnClickListener(null);
    view7f0902c3 = null;
    view7f0903b2.setOnClickListener(null);
    view7f0903b2 = null;
  }
}
