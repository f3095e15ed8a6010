// Stand-in for the UI kit's ConversationLayout: a title bar (id conversation_title) over the logged-in user's conversation list.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.KitViews;

import java.util.List;

public class ConversationLayout extends LinearLayout {
    private TitleBarLayout titleBar;
    private ConversationListLayout listLayout;
    private final ConversationProvider provider = new ConversationProvider();
    private boolean started;
    private int loads;
    private final TIMMessageListener listener = msgs -> {
        load();
        return false;
    };
    private final Runnable refresh = this::load;

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(getContext());
        KitViews.setId(titleBar, "conversation_title");
        titleBar.setTitle("消息", ITitleBarLayout.POSITION.MIDDLE);
        titleBar.getLeftGroup().setVisibility(GONE);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        listLayout = new ConversationListLayout(getContext());
        addView(listLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /** Loads the logged-in user's conversations and reloads them after a login and whenever a message arrives. vip is not used here. */
    public void initDefault(boolean vip) {
        started = true;
        TIMManager.getInstance().addMessageListener(listener);
        TIMManager.getInstance().addRefreshListener(refresh);
        load();
    }

    private void load() {
        final int load = ++loads;
        ConversationManagerKit.getInstance().loadConversation(new TIMValueCallBack<List<ConversationInfo>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<ConversationInfo> list) {
                if (load != loads) return;
                provider.setDataSource(list);
                listLayout.setDataProvider(provider);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) {
            TIMManager.getInstance().addMessageListener(listener);
            TIMManager.getInstance().addRefreshListener(refresh);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TIMManager.getInstance().removeMessageListener(listener);
        TIMManager.getInstance().removeRefreshListener(refresh);
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public ConversationListLayout getConversationList() {
        return listLayout;
    }
}
