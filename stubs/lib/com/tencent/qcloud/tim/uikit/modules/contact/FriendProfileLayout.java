// Stand-in for the UI kit's FriendProfileLayout: a contact's avatar, name and id with "send message" and "delete" buttons.
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.KitViews;

import java.util.Collections;
import java.util.List;

public class FriendProfileLayout extends LinearLayout {
    public interface OnButtonClickListener {
        void onStartConversationClick(ContactItemBean info);

        void onDeleteFriendClick(String id);
    }

    private TitleBarLayout titleBar;
    private CircleImageView avatar;
    private TextView nameView, idView;
    private Button chatButton, deleteButton;
    private ContactItemBean contact;
    private OnButtonClickListener listener;

    public FriendProfileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Context c = getContext();
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        titleBar = new TitleBarLayout(c);
        titleBar.setTitle("详细资料", ITitleBarLayout.POSITION.MIDDLE);
        titleBar.setOnLeftClickListener(v -> {
            Activity a = KitViews.activity(getContext());
            if (a != null) a.finish();
        });
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        avatar = new CircleImageView(c);
        int s = KitViews.dp(c, 72);
        LayoutParams ap = new LayoutParams(s, s);
        ap.topMargin = KitViews.dp(c, 24);
        addView(avatar, ap);
        nameView = new TextView(c);
        nameView.setTextSize(18);
        nameView.setTextColor(Color.BLACK);
        nameView.setPadding(0, KitViews.dp(c, 12), 0, 0);
        addView(nameView);
        idView = new TextView(c);
        idView.setTextColor(Color.GRAY);
        addView(idView);
        chatButton = new Button(c);
        chatButton.setText("发送消息");
        chatButton.setOnClickListener(v -> {
            if (listener != null && contact != null) listener.onStartConversationClick(contact);
        });
        deleteButton = new Button(c);
        deleteButton.setText("删除好友");
        deleteButton.setOnClickListener(v -> {
            // This stub only calls the listener, unlike the kit's layout, which first deletes the
            // friend through the friendship manager and calls the listener on success.
            if (listener != null && contact != null) listener.onDeleteFriendClick(contact.getId());
        });
        int m = KitViews.dp(c, 24);
        LayoutParams bp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bp.setMargins(m, m, m, 0);
        addView(chatButton, bp);
        LayoutParams dp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        dp.setMargins(m, KitViews.dp(c, 8), m, 0);
        addView(deleteButton, dp);
    }

    /** Shows a ContactItemBean or a ChatInfo; a missing nickname or avatar is looked up. */
    public void initData(Object data) {
        if (data instanceof ContactItemBean) {
            contact = (ContactItemBean) data;
        } else if (data instanceof ChatInfo) {
            contact = new ContactItemBean(((ChatInfo) data).getId());
            contact.setNickname(((ChatInfo) data).getChatName());
        } else {
            contact = null;
        }
        show();
        if (contact == null || contact.getId() == null) return;
        if (TextUtils.isEmpty(contact.getNickname()) || TextUtils.isEmpty(contact.getAvatarurl())) {
            final ContactItemBean asked = contact;
            TIMFriendshipManager.getInstance().getUsersProfile(Collections.singletonList(asked.getId()), false,
                    new TIMValueCallBack<List<TIMUserProfile>>() {
                        @Override
                        public void onError(int code, String desc) {
                        }

                        @Override
                        public void onSuccess(List<TIMUserProfile> list) {
                            if (asked != contact || list.isEmpty()) return;
                            if (TextUtils.isEmpty(asked.getNickname())) asked.setNickname(list.get(0).getNickName());
                            if (TextUtils.isEmpty(asked.getAvatarurl())) asked.setAvatarurl(list.get(0).getFaceUrl());
                            show();
                        }
                    });
        }
    }

    private void show() {
        if (contact == null) {
            nameView.setText("");
            idView.setText("");
            KitViews.load(avatar, "");
            return;
        }
        String name = !TextUtils.isEmpty(contact.getRemark()) ? contact.getRemark()
                : !TextUtils.isEmpty(contact.getNickname()) ? contact.getNickname() : contact.getId();
        nameView.setText(name);
        idView.setText("ID: " + contact.getId());
        KitViews.load(avatar, contact.getAvatarurl());
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }
}
