/*
 * Connects BindingPhoneActivity's code button, two input fields, toolbar icon and submit button
 * through ButterKnife. Each of the three clicks goes through a debouncing listener to
 * target.onViewClick. The clickable views are kept here so unbind can detach their listeners, and
 * unbind may run only once.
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

public class BindingPhoneActivity_ViewBinding implements Unbinder {
  private BindingPhoneActivity target;

  private View textHuoquView;
  private View toolbarImageView;
  private View submissionView;

  @UiThread
  public BindingPhoneActivity_ViewBinding(BindingPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingPhoneActivity_ViewBinding(final BindingPhoneActivity target, View source) {
    this.target = target;

    View view;
    // text_huoqu is both the countdown label field and a click source, so the same View is cast
    // into the field and also kept in textHuoquView.
    view = Utils.findRequiredView(source, R.id.text_huoqu, "field 'text_huoqu' and method 'onViewClick'");
    target.text_huoqu = Utils.castView(view, R.id.text_huoqu, "field 'text_huoqu'", TextView.class);
    textHuoquView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Required lookups throw when the id is missing or the view has another type, and the message
    // names the field.
    target.edit_user = Utils.findRequiredViewAsType(source, R.id.edit_user, "field 'edit_user'", EditText.class);
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    toolbarImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Submission, "method 'onViewClick'");
    submissionView = view;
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
    BindingPhoneActivity target = this.target;
    // target is cleared first, so a repeated unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_huoqu = null;
    target.edit_user = null;
    target.edit_code = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    textHuoquView.setOnClickListener(null);
    textHuoquView = null;
    toolbarImageView.setOnClickListener(null);
    toolbarImageView = null;
    submissionView.setOnClickListener(null);
    submissionView = null;
  }
}
