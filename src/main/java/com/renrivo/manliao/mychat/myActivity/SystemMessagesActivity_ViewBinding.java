/*
 * Connects SystemMessagesActivity to its layout. The constructor finds the toolbar image under a
 * root view, stores it in the activity's field and sends its clicks to onViewClick. unbind undoes
 * both, so the view stops holding the activity, and it may run only once after construction.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivo.manliao.mychat.R;

public class SystemMessagesActivity_ViewBinding implements Unbinder {
  private SystemMessagesActivity target;

  private View view2131297202;

  @UiThread
  public SystemMessagesActivity_ViewBinding(SystemMessagesActivity target) {
    // With no root given, lookups start at the window's decor view, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMessagesActivity_ViewBinding(final SystemMessagesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_image, "field 'toolbar_image' and method 'onViewClick'");
    target.toolbar_image = Utils.castView(view, R.id.toolbar_image, "field 'toolbar_image'", ImageView.class);
    // The view is kept here so that unbind can detach its listener later.
    view2131297202 = view;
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
    SystemMessagesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_image = null;

    view2131297202.setOnClickListener(null);
    view2131297202 = null;
  }
}
