/*
 * Binds RealnameActivity's view fields and click handlers to the views under a source view, and
 * undoes this on unbind. The constructor looks up each id, casts it to the field's type and
 * assigns it to the activity. Five clickable views forward their clicks to target.onViewClick, and
 * they are also kept here so unbind can detach the listeners. unbind clears the target reference
 * first, so it can succeed only once.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivo.manliao.mychat.R;

public class RealnameActivity_ViewBinding implements Unbinder {
  private RealnameActivity target;

  private View submitView;

  private View reidView;

  private View renameView;

  private View rephoneView;

  private View toolbarView;

  @UiThread
  public RealnameActivity_ViewBinding(RealnameActivity target) {
    // The decor view is the whole window, so this constructor only finds the ids after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealnameActivity_ViewBinding(final RealnameActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup throws IllegalStateException, using the quoted description,
    // when the id is missing or the view has the wrong type.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.shenfenID = Utils.findRequiredViewAsType(source, R.id.shenfenID, "field 'shenfenID'", TextView.class);
    // A single lookup serves both the field assignment and the click listener.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    // ButterKnife's debouncing listener ignores further clicks on debounced views until the
    // current click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reid, "field 'reid' and method 'onViewClick'");
    target.reid = Utils.castView(view, R.id.reid, "field 'reid'", LinearLayout.class);
    reidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rename, "field 'rename' and method 'onViewClick'");
    target.rename = Utils.castView(view, R.id.rename, "field 'rename'", LinearLayout.class);
    renameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rephone, "field 'rephone' and method 'onViewClick'");
    target.rephone = Utils.castView(view, R.id.rephone, "field 'rephone'", LinearLayout.class);
    rephoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdentity = Utils.findRequiredViewAsType(source, R.id.et_shenfen, "field 'etIdentity'", EditText.class);
    // toolbar_image has no field in the activity; only the listener is attached, and the view is
    // kept here for unbind.
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    toolbarView = view;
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
    RealnameActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.name = null;
    target.shenfenID = null;
    target.submit = null;
    target.reid = null;
    target.rename = null;
    target.rephone = null;
    target.etPhone = null;
    target.etName = null;
    target.etIdentity = null;

    // Removing the listeners stops these views from holding anonymous listeners that still
    // reference the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    reidView.setOnClickListener(null);
    reidView = null;
    renameView.setOnClickListener(null);
    renameView = null;
    rephoneView.setOnClickListener(null);
    rephoneView = null;
    toolbarView.setOnClickListener(null);
    toolbarView = null;
  }
}
