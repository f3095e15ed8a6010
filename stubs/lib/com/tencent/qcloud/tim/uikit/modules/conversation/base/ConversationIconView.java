// Stand-in for the UI kit's ConversationIconView: a conversation's round avatar.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import android.content.Context;
import android.widget.FrameLayout;

import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tencent.qcloud.tim.uikit.utils.KitViews;

public class ConversationIconView extends FrameLayout {
    private CircleImageView icon;

    public ConversationIconView(Context context) {
        super(context);
        icon = new CircleImageView(getContext());
        addView(icon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        KitViews.load(icon, "");
    }

    /**
     * Only one URL is shown; the kit's view can tile several group avatars.
     */
    public void setIconUrl(String url) {
        KitViews.load(icon, url);
    }
}
