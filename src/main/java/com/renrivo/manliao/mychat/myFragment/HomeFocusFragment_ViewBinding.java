/*
 * Copies the fragment's tab strip and pager out of its inflated view into its fields, and sets
 * them back to null on unbind. Each lookup throws if the id is missing or the view has another
 * type. A second unbind throws, because the first one clears the target.
 */
package com.renrivo.manliao.mychat.myFragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renrivo.manliao.mychat.R;

public class HomeFocusFragment_ViewBinding implements Unbinder {
  private HomeFocusFragment target;

  @UiThread
  public HomeFocusFragment_ViewBinding(HomeFocusFragment target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFocusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
  }
}
