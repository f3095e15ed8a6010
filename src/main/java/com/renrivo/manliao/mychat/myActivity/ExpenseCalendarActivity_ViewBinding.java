/*
 * Binds ExpenseCalendarActivity to its views. The constructor looks up the recycler view and
 * refresh layout into the activity's fields and sets a debounced click listener on the toolbar
 * image that calls onViewClick; unbind later clears them. The one-argument constructor searches
 * from the window's decor view.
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ExpenseCalendarActivity_ViewBinding implements Unbinder {
  private ExpenseCalendarActivity target;

  /**
   * Kept so unbind can remove the click listener set on the toolbar image.
   */
  private View view7f0903b2;

  @UiThread
  public ExpenseCalendarActivity_ViewBinding(ExpenseCalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpenseCalendarActivity_ViewBinding(final ExpenseCalendarActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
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
    ExpenseCalendarActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    view7f0903b2.setOnClickListener(null);
    view7f0903b2 = null;
  }
}
