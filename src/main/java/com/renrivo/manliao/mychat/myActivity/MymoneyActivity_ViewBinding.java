/*
 * Attaches MymoneyActivity's four text views and four clickable views to a layout and detaches
 * them. kaitong is both a bound field and a click source, so the single view found for it is cast
 * into the field and also given a listener. The other three click sources are kept only in fields
 * that hold their listeners. Every click goes through a debouncing listener to onViewClick, which
 * then branches on the view id. unbind may run only once; it nulls the fields and removes all four
 * listeners.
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

public class MymoneyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are already gone.
   */
  private MymoneyActivity target;

  private View view7f090204;

  private View view7f090130;

  private View view7f090388;

  private View view7f0903b2;

  @UiThread
  public MymoneyActivity_ViewBinding(MymoneyActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MymoneyActivity_ViewBinding(final MymoneyActivity target, View source) {
    this.target = target;

    View view;
    target.vipcontent = Utils.findRequiredViewAsType(source, R.id.vipcontent, "field 'vipcontent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.kaitong, "field 'kaitong' and method 'onViewClick'");
    // castView reuses the view already found instead of looking it up a second time, and fails if
    // that view is not a TextView.
    target.kaitong = Utils.castView(view, R.id.kaitong, "field 'kaitong'", TextView.class);
    view7f090204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.coin_text = Utils.findRequiredViewAsType(source, R.id.coin_text, "field 'coin_text'", TextView.class);
    target.gold_text = Utils.findRequiredViewAsType(source, R.id.gold_text, "field 'gold_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.diamonds, "method 'onViewClick'");
    view7f090130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_jinbi, "method 'onViewClick'");
    view7f090388 = view;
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
    MymoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipcontent = null;
    target.kaitong = null;
    target.coin_text = null;
    target.gold_text = null;

    // Removing the listeners means the views no longer hold the anonymous listeners that reference
    // the activity.
    view7f090204.setOnClickListener(null);
    view7f090204 = null;
    view7f090130.setOnClickListener(null);
    view7f090130 = null;
    view7f090388.setOnClickListener(null);
    view7f090388 = null;
    view7f0903b2.setOnClickListener(null);
    view7f0903b2 = null;
  }
}
