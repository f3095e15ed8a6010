/*
 * Connects FasongActivity's fields to the views of its layout and routes clicks on the guaduan
 * view to onViewClick through a DebouncingOnClickListener. The two-argument constructor does the
 * lookups, and the one-argument form uses the activity window's decor view as the root. unbind()
 * clears the fields and the click listener and may run only once.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivo.manliao.mychat.R;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;

public class FasongActivity_ViewBinding implements Unbinder {
  private FasongActivity target;

  private View guaduanView;

  @UiThread
  public FasongActivity_ViewBinding(FasongActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FasongActivity_ViewBinding(final FasongActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the bound view tree, so R.id.guaduan must be in
    // the layout.
    view = Utils.findRequiredView(source, R.id.guaduan, "field 'guaduan' and method 'onViewClick'");
    target.guaduan = Utils.castView(view, R.id.guaduan, "field 'guaduan'", TextView.class);
    // Kept so unbind() can detach the listener.
    guaduanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.imageavar = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageavar'", CircleImageView.class);
    target.nametext = Utils.findRequiredViewAsType(source, R.id.nickname_text, "field 'nametext'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.guanzhu = Utils.findRequiredViewAsType(source, R.id.guanzhu, "field 'guanzhu'", TextView.class);
    target.im_novideo = Utils.findRequiredViewAsType(source, R.id.im_novideo, "field 'im_novideo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FasongActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guaduan = null;
    target.imageavar = null;
    target.nametext = null;
    target.time = null;
    target.guanzhu = null;
    target.im_novideo = null;

    guaduanView.setOnClickListener(null);
    guaduanView = null;
  }
}
