/*
 * Connects FollowActivity's tablayout, viewpager and title fields to the views of its layout and
 * sends toolbar_image clicks to onViewClick through a DebouncingOnClickListener. unbind() nulls
 * those fields and the listener and throws if called a second time.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renrivo.manliao.mychat.R;

public class FollowActivity_ViewBinding implements Unbinder {
  private FollowActivity target;

  /**
   * Held only so unbind() can remove the click listener, since toolbar_image has no field in the
   * activity.
   */
  private View toolbarImageView;

  @UiThread
  public FollowActivity_ViewBinding(FollowActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowActivity_ViewBinding(final FollowActivity target, View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // findRequiredView throws when the id is missing from the bound view tree.
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    toolbarImageView = view;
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
    FollowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
    target.title = null;

    toolbarImageView.setOnClickListener(null);
    toolbarImageView = null;
  }
}
