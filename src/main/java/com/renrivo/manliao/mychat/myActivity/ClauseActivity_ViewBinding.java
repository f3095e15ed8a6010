/*
 * Connects ClauseActivity's web view field and sends toolbar icon taps, debounced, to
 * target.onViewClick. unbind nulls the field, detaches the listener, and throws if it has already
 * run.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivo.manliao.mychat.R;

public class ClauseActivity_ViewBinding implements Unbinder {
  private ClauseActivity target;

  private View toolbarImageView;

  @UiThread
  public ClauseActivity_ViewBinding(ClauseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClauseActivity_ViewBinding(final ClauseActivity target, View source) {
    this.target = target;

    View view;
    // The web view is required, so a missing id or a view of another type fails here with the
    // field named in the message.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    toolbarImageView = view;
    // The toolbar icon is the only view this binding sends to onViewClick, so that handler
    // receives just this view.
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
    ClauseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;

    toolbarImageView.setOnClickListener(null);
    toolbarImageView = null;
  }
}
