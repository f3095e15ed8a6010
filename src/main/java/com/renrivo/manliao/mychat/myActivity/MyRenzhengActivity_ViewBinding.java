/*
 * Attaches MyRenzhengActivity's views and click handling to a layout and detaches them again. The
 * constructor looks up two text views and stores them in the activity's fields. It then looks up
 * three clickable views, keeps each in its own field, and routes every click to the activity's
 * onViewClick through a debouncing listener. unbind may run only once afterwards; it clears the
 * activity's fields and removes the three listeners so the views stop calling into the activity.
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

public class MyRenzhengActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which is how a second unbind is detected.
   */
  private MyRenzhengActivity target;

  private View view7f0902fa;

  private View view7f0902f9;

  private View view7f0903b2;

  @UiThread
  public MyRenzhengActivity_ViewBinding(MyRenzhengActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRenzhengActivity_ViewBinding(final MyRenzhengActivity target, View source) {
    this.target = target;

    View view;
    // These lookups are required: a missing id or a view of the wrong class makes binding fail
    // here instead of leaving a null field.
    target.renzhengtext = Utils.findRequiredViewAsType(source, R.id.renzhengtext, "field 'renzhengtext'", TextView.class);
    target.shimingtext = Utils.findRequiredViewAsType(source, R.id.shimingtext, "field 'shimingtext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reshipin, "method 'onViewClick'");
    view7f0902fa = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reshiming, "method 'onViewClick'");
    view7f0902f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    view7f0903b2 = view;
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
    MyRenzhengActivity target = this.target;
    // A second call throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.renzhengtext = null;
    target.shimingtext = null;

    view7f0902fa.setOnClickListener(null);
    view7f0902fa = null;
    view7f0902f9.setOnClickListener(null);
    view7f0902f9 = null;
    view7f0903b2.setOnClickListener(null);
    view7f0903b2 = null;
  }
}
