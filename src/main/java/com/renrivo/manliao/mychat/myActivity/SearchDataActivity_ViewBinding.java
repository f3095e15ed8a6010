/*
 * Connects SearchDataActivity's three view fields to views found by id under the given root.
 * Clicks on close_search_tv go through a DebouncingOnClickListener to onViewClick. That view is
 * kept in view7f090100 so that unbind can remove its listener; unbind clears the fields and throws
 * if called a second time.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivo.manliao.mychat.R;

public class SearchDataActivity_ViewBinding implements Unbinder {
  private SearchDataActivity target;

  private View view7f090100;

  @UiThread
  public SearchDataActivity_ViewBinding(SearchDataActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDataActivity_ViewBinding(final SearchDataActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close_search_tv, "field 'close_search_tv' and method 'onViewClick'");
    target.close_search_tv = Utils.castView(view, R.id.close_search_tv, "field 'close_search_tv'", TextView.class);
    view7f090100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
    target.search_re = Utils.findRequiredViewAsType(source, R.id.search_re, "field 'search_re'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDataActivity target = this.target;
    // target is set to null first, so a second unbind call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close_search_tv = null;
    target.search_et = null;
    target.search_re = null;

    view7f090100.setOnClickListener(null);
    view7f090100 = null;
  }
}
