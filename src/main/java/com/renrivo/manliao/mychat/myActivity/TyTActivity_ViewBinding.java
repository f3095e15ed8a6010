/*
 * Binds TyTActivity's RecyclerView and sends clicks on the toolbar image and the submit button to
 * onViewClick, which tells them apart by id. unbind clears the list field and detaches both
 * listeners, and it throws if called a second time.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivo.manliao.mychat.R;

public class TyTActivity_ViewBinding implements Unbinder {
  private TyTActivity target;

  private View view2131297202;

  private View view2131297130;

  @UiThread
  public TyTActivity_ViewBinding(TyTActivity target) {
    // Lookups start at the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TyTActivity_ViewBinding(final TyTActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a RecyclerView.
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    view2131297202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClick'");
    view2131297130 = view;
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
    TyTActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;

    // Detaching the listeners removes their hold on the activity they captured in the constructor.
    view2131297202.setOnClickListener(null);
    view2131297202 = null;
    view2131297130.setOnClickListener(null);
    view2131297130 = null;
  }
}
