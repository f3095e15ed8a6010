package com.renrivo.manliao.mychat.RichList;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivo.manliao.mychat.R;

public class RichListActivity_ViewBinding implements Unbinder {
  private RichListActivity target;

  private View toolbarImageView;

  @UiThread
  public RichListActivity_ViewBinding(RichListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RichListActivity_ViewBinding(final RichListActivity target, View source) {
    this.target = target;

    View view;
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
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
    RichListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;

    toolbarImageView.setOnClickListener(null);
    toolbarImageView = null;
  }
}
