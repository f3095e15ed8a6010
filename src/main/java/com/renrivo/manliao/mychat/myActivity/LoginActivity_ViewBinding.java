/*
 * Connects the login screen's views to LoginActivity.onViewClick. The constructor finds each
 * required view and sets a listener on it. unbind later removes those listeners and drops every
 * reference, and it can run only once.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivo.manliao.mychat.R;

/**
 * Sends clicks on the three login buttons and the two agreement links to onViewClick.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks a binding that is already released.
   */
  private LoginActivity target;

  /**
   * Each view is kept so that unbind can detach its listener.
   */
  private View wechatloginView;

  private View phoneloginView;

  private View loginTextView;

  private View clauseTextView;

  private View agreetextView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so every id must be inside the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, naming onViewClick in the
    // message.
    view = Utils.findRequiredView(source, R.id.wechatlogin, "method 'onViewClick'");
    wechatloginView = view;
    // The debouncing listener drops a second tap that lands right after the first, so one press
    // cannot start a login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phonelogin, "method 'onViewClick'");
    phoneloginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_text, "method 'onViewClick'");
    loginTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clauseText, "method 'onViewClick'");
    clauseTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreetext, "method 'onViewClick'");
    agreetextView = view;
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
    LoginActivity target = this.target;
    // A second unbind fails here instead of detaching the listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the target first, so the activity is no longer held even if a later line fails.
    this.target = null;

    // Removing the listeners ends their hold on the target through the anonymous classes.
    wechatloginView.setOnClickListener(null);
    wechatloginView = null;
    phoneloginView.setOnClickListener(null);
    phoneloginView = null;
    loginTextView.setOnClickListener(null);
    loginTextView = null;
    clauseTextView.setOnClickListener(null);
    clauseTextView = null;
    agreetextView.setOnClickListener(null);
    agreetextView = null;
  }
}
