/*
 * Connects SystemWebActivity's fields and click handler to views found under a source view:
 * webview and title_tv by id, and a DebouncingOnClickListener on toolbar_image that forwards to
 * onViewClick. unbind nulls these references and removes the listener.
 */
package com.renrivo.manliao.mychat.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivo.manliao.mychat.R;

public class SystemWebActivity_ViewBinding implements Unbinder {
  private SystemWebActivity target;

  private View view7f0903b2;

  @UiThread
  public SystemWebActivity_ViewBinding(SystemWebActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemWebActivity_ViewBinding(final SystemWebActivity target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    view7f0903b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemWebActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.title_tv = null;

    view7f0903b2.setOnClickListener(null);
    view7f0903b2 = null;
  }
}
