/*
 * Attaches PhoneLoginActivity's code button and two input fields to a layout and detaches them.
 * text_huoqu is bound as a field and also gets a click listener from the same lookup, while
 * toolbar_image and login_text are click sources only. All three clicks go through debouncing
 * listeners to onViewClick, which branches on the view id. unbind may run only once; it nulls the
 * three fields and removes the three listeners.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivo.manliao.mychat.R;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  private PhoneLoginActivity target;

  private View view7f090386;

  private View view7f0903b2;

  private View view7f09024a;

  @UiThread
  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text_huoqu, "field 'text_huoqu' and method 'onViewClick'");
    // The code button must be a TextView, since the countdown changes its text, color and enabled
    // state.
    target.text_huoqu = Utils.castView(view, R.id.text_huoqu, "field 'text_huoqu'", TextView.class);
    view7f090386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The input fields are looked up as EditText because the activity reads their text to build
    // its requests.
    target.edit_user = Utils.findRequiredViewAsType(source, R.id.edit_user, "field 'edit_user'", EditText.class);
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    view7f0903b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_text, "method 'onViewClick'");
    view7f09024a = view;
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
    PhoneLoginActivity target = this.target;
    // A repeat call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_huoqu = null;
    target.edit_user = null;
    target.edit_code = null;

    view7f090386.setOnClickListener(null);
    view7f090386 = null;
    view7f0903b2.setOnClickListener(null);
    view7f0903b2 = null;
    view7f09024a.setOnClickListener(null);
    view7f09024a = null;
  }
}
