/*
 * Connects a GongyongWebActivity to its layout. It looks up the WebView and the title TextView
 * into the activity's fields and routes toolbar_image clicks to onViewClick. unbind reverses each
 * step and may run only once.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivo.manliao.mychat.R;

public class GongyongWebActivity_ViewBinding implements Unbinder {
  private GongyongWebActivity target;

  private View toolbarImageView;

  @UiThread
  public GongyongWebActivity_ViewBinding(GongyongWebActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GongyongWebActivity_ViewBinding(final GongyongWebActivity target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    toolbarImageView = view;
    // The debouncing listener keeps rapid repeat taps from reaching onViewClick.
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
    GongyongWebActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.title_tv = null;

    toolbarImageView.setOnClickListener(null);
    toolbarImageView = null;
  }
}
