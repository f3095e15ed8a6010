/*
 * Connects BianjiActivity's views to its fields and click handler through ButterKnife, and undoes
 * that connection later. The constructor looks up six display and input views by id and assigns
 * them straight into the activity. It then attaches a debouncing listener to each of the seven
 * click sources (rows, save button, toolbar icon), and every listener forwards to
 * target.onViewClick. Each clickable view is also kept here so unbind can detach its listener.
 * unbind may run once, after the constructor, and empties both the activity's fields and these
 * references.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivo.manliao.mychat.R;

public class BianjiActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
   */
  private BianjiActivity target;

  private View renichengView;
  private View baocunView;
  private View recityView;
  private View reshengriView;
  private View rexingbieView;
  private View retouxiangView;
  private View toolbarImageView;

  @UiThread
  public BianjiActivity_ViewBinding(BianjiActivity target) {
    // This form uses the window's decor view as the root, so every id below is searched across the
    // whole activity layout, and the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BianjiActivity_ViewBinding(final BianjiActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is missing or the view
    // has another type, so a layout change fails at bind time instead of leaving a null field.
    target.imagetouxiang = Utils.findRequiredViewAsType(source, R.id.imagetouxiang, "field 'imagetouxiang'", ImageView.class);
    target.textxingbie = Utils.findRequiredViewAsType(source, R.id.textxingbie, "field 'textxingbie'", TextView.class);
    target.textshengri = Utils.findRequiredViewAsType(source, R.id.textshengri, "field 'textshengri'", TextView.class);
    target.citytext = Utils.findRequiredViewAsType(source, R.id.citytext, "field 'citytext'", TextView.class);
    target.textnicheng = Utils.findRequiredViewAsType(source, R.id.textnicheng, "field 'textnicheng'", TextView.class);
    target.qianming = Utils.findRequiredViewAsType(source, R.id.qianming, "field 'qianming'", EditText.class);
    // renicheng is both a field and a click source, so the one View is cast into the field and
    // also kept in renichengView for unbind.
    view = Utils.findRequiredView(source, R.id.renicheng, "field 'renicheng' and method 'onViewClick'");
    target.renicheng = Utils.castView(view, R.id.renicheng, "field 'renicheng'", RelativeLayout.class);
    renichengView = view;
    // All seven listeners call the same onViewClick, which has to tell the sources apart by view
    // id; the debouncing base class filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baocun, "method 'onViewClick'");
    baocunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recity, "method 'onViewClick'");
    recityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reshengri, "method 'onViewClick'");
    reshengriView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rexingbie, "method 'onViewClick'");
    rexingbieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.retouxiang, "method 'onViewClick'");
    retouxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    toolbarImageView = view;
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
    // The target is copied to a local and the field is nulled before clearing, so a second unbind
    // reaches the null check and throws instead of clearing twice.
    BianjiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagetouxiang = null;
    target.textxingbie = null;
    target.textshengri = null;
    target.citytext = null;
    target.textnicheng = null;
    target.qianming = null;
    target.renicheng = null;

    // Removing each listener ends the anonymous listener's hold on the activity, and then the view
    // reference itself is dropped.
    renichengView.setOnClickListener(null);
    renichengView = null;
    baocunView.setOnClickListener(null);
    baocunView = null;
    recityView.setOnClickListener(null);
    recityView = null;
    reshengriView.setOnClickListener(null);
    reshengriView = null;
    rexingbieView.setOnClickListener(null);
    rexingbieView = null;
    retouxiangView.setOnClickListener(null);
    retouxiangView = null;
    toolbarImageView.setOnClickListener(null);
    toolbarImageView = null;
  }
}
