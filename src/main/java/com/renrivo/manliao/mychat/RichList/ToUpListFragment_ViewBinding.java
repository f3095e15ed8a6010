/*
 * Connects ToUpListFragment to its inflated layout. It looks up the recycler and the three buttons
 * in the root view, stores them in the fragment's fields, and routes each button's clicks to
 * onViewClick through a DebouncingOnClickListener. unbind undoes all of this and may be called
 * only once.
 */
package com.renrivo.manliao.mychat.RichList;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivo.manliao.mychat.R;

public class ToUpListFragment_ViewBinding implements Unbinder {
  private ToUpListFragment target;

  /**
   * The button views are kept here so that unbind can remove their listeners after the fragment's
   * fields are cleared.
   */
  private View richoneBtView;

  private View richtwoBtView;

  private View richthreeBtView;

  @UiThread
  public ToUpListFragment_ViewBinding(final ToUpListFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    View view;
    // findRequiredView fails with an exception naming the field and method if the layout lacks
    // this id, so every id bound here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.richone_bt, "field 'richone_bt' and method 'onViewClick'");
    target.richone_bt = Utils.castView(view, R.id.richone_bt, "field 'richone_bt'", Button.class);
    richoneBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.richtwo_bt, "field 'richtwo_bt' and method 'onViewClick'");
    target.richtwo_bt = Utils.castView(view, R.id.richtwo_bt, "field 'richtwo_bt'", Button.class);
    richtwoBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.richthree_bt, "field 'richthree_bt' and method 'onViewClick'");
    target.richthree_bt = Utils.castView(view, R.id.richthree_bt, "field 'richthree_bt'", Button.class);
    richthreeBtView = view;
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
    ToUpListFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding on to views after unbind.
    target.recycler = null;
    target.richone_bt = null;
    target.richtwo_bt = null;
    target.richthree_bt = null;

    richoneBtView.setOnClickListener(null);
    richoneBtView = null;
    richtwoBtView.setOnClickListener(null);
    richtwoBtView = null;
    richthreeBtView.setOnClickListener(null);
    richthreeBtView = null;
  }
}
