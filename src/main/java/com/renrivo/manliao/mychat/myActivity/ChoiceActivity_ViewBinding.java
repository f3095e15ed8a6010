/*
 * Connects ChoiceActivity's flow layout and nickname field by id, and sends taps on the submit
 * view through a debouncing listener to target.onViewClick. unbind clears those fields and the
 * listener, and throws if it is called a second time.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.fastshape.MyEditText;
import com.renrivo.manliao.mychat.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ChoiceActivity_ViewBinding implements Unbinder {
  private ChoiceActivity target;

  private View submitTextView;

  @UiThread
  public ChoiceActivity_ViewBinding(ChoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceActivity_ViewBinding(final ChoiceActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups are required, so a layout without these ids fails at bind time with the field
    // named in the message.
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.editnicheng = Utils.findRequiredViewAsType(source, R.id.editnicheng, "field 'editnicheng'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.submit_text, "method 'onViewClick'");
    submitTextView = view;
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
    ChoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowLayout = null;
    target.editnicheng = null;

    // Detaching the listener means the submit view no longer refers to the activity.
    submitTextView.setOnClickListener(null);
    submitTextView = null;
  }
}
