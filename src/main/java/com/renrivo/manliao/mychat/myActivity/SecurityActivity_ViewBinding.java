/*
 * Looks up the account-security views of a SecurityActivity, stores them in its fields and sends
 * clicks on the two rows and on the toolbar image to onViewClick. The constructor binds everything
 * at once. unbind clears the activity's fields and the listeners and may run only once. The
 * clickable views are also kept here because unbind needs them to remove the listeners.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivo.manliao.mychat.R;

/**
 * Binds the account-security views. The phone row, the WeChat row and the back image all go to
 * onViewClick.
 */
public class SecurityActivity_ViewBinding implements Unbinder {
  private SecurityActivity target;

  private View rebindingView;
  private View reweixinView;
  private View toolbarImageView;

  @UiThread
  public SecurityActivity_ViewBinding(SecurityActivity target) {
    // When only the activity is given, the window's decor view is the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityActivity_ViewBinding(final SecurityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is not found, so a layout
    // missing one of these views fails at binding time.
    view = Utils.findRequiredView(source, R.id.rebinding, "field 'rebinding' and method 'onViewClick'");
    target.rebinding = Utils.castView(view, R.id.rebinding, "field 'rebinding'", RelativeLayout.class);
    rebindingView = view;
    // target is final so the anonymous listener can pass each click on to target.onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reweixin, "field 'reweixin' and method 'onViewClick'");
    target.reweixin = Utils.castView(view, R.id.reweixin, "field 'reweixin'", RelativeLayout.class);
    reweixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The two status texts are only stored; they get no listener.
    target.phonezhuangtai = Utils.findRequiredViewAsType(source, R.id.phonezhuangtai, "field 'phonezhuangtai'", TextView.class);
    target.wechatzhuangtai = Utils.findRequiredViewAsType(source, R.id.wechatzhuangtai, "field 'wechatzhuangtai'", TextView.class);
    // The toolbar image has a listener but no field on the activity, so only its view is kept, for
    // unbind.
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
    SecurityActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rebinding = null;
    target.reweixin = null;
    target.phonezhuangtai = null;
    target.wechatzhuangtai = null;

    rebindingView.setOnClickListener(null);
    rebindingView = null;
    reweixinView.setOnClickListener(null);
    reweixinView = null;
    toolbarImageView.setOnClickListener(null);
    toolbarImageView = null;
  }
}
