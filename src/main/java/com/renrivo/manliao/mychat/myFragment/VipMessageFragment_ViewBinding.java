/*
 * Binds the fragment's ConversationLayout field to the view with id conversation_layout in the
 * given hierarchy, and clears that field again on unbind.
 */
package com.renrivo.manliao.mychat.myFragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrivo.manliao.mychat.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

public class VipMessageFragment_ViewBinding implements Unbinder {
  private VipMessageFragment target;

  @UiThread
  public VipMessageFragment_ViewBinding(VipMessageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has a different type, so a wrong
    // layout fails right away.
    target.conversationLayoutVip = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'conversationLayoutVip'", ConversationLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipMessageFragment target = this.target;
    // unbind may run only once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conversationLayoutVip = null;
  }
}
