/*
 * Connects a JietingActivity to its layout. It looks up the video player, the voice layout, the
 * avatar, the nickname text and the no-video image into the activity's fields. Clicks on both the
 * jieting and guaduan views go to the same onViewClick, which tells them apart by view id. unbind
 * clears every field and listener and may run only once.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.view.JZVideoPlayerStandardLoopVideo;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;

public class JietingActivity_ViewBinding implements Unbinder {
  private JietingActivity target;

  private View jietingButton;

  private View guaduanButton;

  @UiThread
  public JietingActivity_ViewBinding(JietingActivity target) {
    // Searches from the window's decor view, so the content view must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JietingActivity_ViewBinding(final JietingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the layout lacks the id or the view has
    // a different type.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.m_video, "field 'videoView'", JZVideoPlayerStandardLoopVideo.class);
    target.relt_yuyin = Utils.findRequiredViewAsType(source, R.id.relt_yuyin, "field 'relt_yuyin'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
    target.nickname_text = Utils.findRequiredViewAsType(source, R.id.nickname_text, "field 'nickname_text'", TextView.class);
    target.im_novideo = Utils.findRequiredViewAsType(source, R.id.im_novideo, "field 'im_novideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.jieting, "method 'onViewClick'");
    jietingButton = view;
    // The debouncing listener keeps rapid repeat taps from reaching onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guaduan, "method 'onViewClick'");
    guaduanButton = view;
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
    JietingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first turns a second unbind into an IllegalStateException.
    this.target = null;

    target.videoView = null;
    target.relt_yuyin = null;
    target.image = null;
    target.nickname_text = null;
    target.im_novideo = null;

    // Detaching both listeners drops their references to the activity.
    jietingButton.setOnClickListener(null);
    jietingButton = null;
    guaduanButton.setOnClickListener(null);
    guaduanButton = null;
  }
}
