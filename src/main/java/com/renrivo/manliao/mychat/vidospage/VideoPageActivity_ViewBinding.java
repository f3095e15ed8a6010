/*
 * ButterKnife binder that finds the RecyclerView with id rv_page2 and stores it in the activity's
 * rvPage2 field. The lookup fails if the view is missing or has another type. unbind clears the
 * field and the stored target, and a second unbind throws.
 */
package com.renrivo.manliao.mychat.vidospage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrivo.manliao.mychat.R;

public class VideoPageActivity_ViewBinding implements Unbinder {
  private VideoPageActivity target;

  @UiThread
  public VideoPageActivity_ViewBinding(VideoPageActivity target) {
    // Without a source view, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPageActivity_ViewBinding(VideoPageActivity target, View source) {
    this.target = target;

    target.rvPage2 = Utils.findRequiredViewAsType(source, R.id.rv_page2, "field 'rvPage2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPage2 = null;
  }
}
