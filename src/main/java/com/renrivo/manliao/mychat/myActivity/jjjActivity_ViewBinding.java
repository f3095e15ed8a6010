/*
 * Butter Knife binding for jjjActivity that looks up the text view and the button in a root view
 * and sends button clicks to onViewClick. Each binding clears itself once in unbind, which nulls
 * the activity's field and detaches the click listener.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivo.manliao.mychat.R;

public class jjjActivity_ViewBinding implements Unbinder {
  private jjjActivity target;

  private View buttonView;

  @UiThread
  public jjjActivity_ViewBinding(jjjActivity target) {
    // The window's decor view is used as the root in which both views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public jjjActivity_ViewBinding(final jjjActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of another type raises an error naming the field or method.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jjjbutton, "method 'onViewClick'");
    buttonView = view;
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
    jjjActivity target = this.target;
    // A second unbind fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;

    // Removing the listener drops the anonymous listener, which still holds the activity.
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
