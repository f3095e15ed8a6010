/*
 * Binds TongyongActivity's two text labels and sends clicks on the toolbar image and the
 * clear-cache row to the one onViewClick handler. The constructor fills the activity's fields from
 * a root view and keeps each clickable view in a field. unbind clears those fields and both
 * listeners, and it throws if called a second time.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivo.manliao.mychat.R;

public class TongyongActivity_ViewBinding implements Unbinder {
  private TongyongActivity target;

  private View view2131297202;

  private View view2131297080;

  @UiThread
  public TongyongActivity_ViewBinding(TongyongActivity target) {
    // The default root is the window's decor view, so the content layout has to be in place before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TongyongActivity_ViewBinding(final TongyongActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not a TextView, and the quoted text
    // names the field in the error message.
    target.setting_activity_tv_clear_cache = Utils.findRequiredViewAsType(source, R.id.setting_activity_tv_clear_cache, "field 'setting_activity_tv_clear_cache'", TextView.class);
    target.banbentext = Utils.findRequiredViewAsType(source, R.id.banbentext, "field 'banbentext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    view2131297202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_activity_rl_clear_cache, "method 'onViewClick'");
    view2131297080 = view;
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
    TongyongActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of clearing twice.
    this.target = null;

    target.setting_activity_tv_clear_cache = null;
    target.banbentext = null;

    view2131297202.setOnClickListener(null);
    view2131297202 = null;
    view2131297080.setOnClickListener(null);
    view2131297080 = null;
  }
}
