// Stand-in for the UI kit's MessageLayout: the chat's message list (text and image bubbles; custom ones drawn by the app).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.KitViews;

import java.util.ArrayList;
import java.util.List;

public class MessageLayout extends ScrollView {
    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    /** A message bubble; custom messages get the app's views through addMessageContentView. */
    private static class Bubble extends LinearLayout implements ICustomMessageViewGroup {
        Bubble(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        @Override
        public void addMessageContentView(View view) {
            addView(view);
        }
    }

    private static final int SELF_COLOR = Color.parseColor("#5B7BFE");
    private final List<MessageInfo> items = new ArrayList<>();
    private LinearLayout list;
    private int avatarRadius = -1;
    private int[] avatarSize = {40, 40};
    private OnItemClickListener onItemClickListener;
    private IOnCustomMessageDrawListener onCustomMessageDrawListener;

    public MessageLayout(Context context) {
        super(context);
        setFillViewport(true);
        list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        int pad = KitViews.dp(getContext(), 8);
        list.setPadding(0, pad, 0, pad);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Avatar corner radius in dp (half the size or more makes a circle). */
    public void setAvatarRadius(int radius) {
        avatarRadius = radius;
        refresh();
    }

    /** Avatar width and height in dp. */
    public void setAvatarSize(int[] size) {
        if (size != null && size.length == 2) avatarSize = size;
        refresh();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        onCustomMessageDrawListener = listener;
        refresh();
    }

    /** Test hook: the listed messages, oldest first. */
    public List<MessageInfo> getMessages() {
        return new ArrayList<>(items);
    }

    /** Test hook: the row view of the message at index (for a hidden row, an empty custom message, still there but GONE). */
    public View getItemView(int index) {
        return list.getChildAt(index);
    }

    public void setMessages(List<MessageInfo> messages) {
        items.clear();
        items.addAll(messages);
        refresh();
    }

    /** Appends a message unless one with the same relay sequence number is listed already. */
    public void addMessage(MessageInfo m) {
        long seq = m.getTIMMessage() == null ? 0 : m.getTIMMessage().getSeq();
        if (seq > 0) {
            for (MessageInfo i : items) if (i.getTIMMessage() != null && i.getTIMMessage().getSeq() == seq) return;
        }
        items.add(m);
        list.addView(row(m, items.size() - 1));
        scrollToEnd();
    }

    private void refresh() {
        list.removeAllViews();
        for (int i = 0; i < items.size(); i++) list.addView(row(items.get(i), i));
        scrollToEnd();
    }

    /** A pop-up menu for the message at index: copy (text messages) and delete (from this list). */
    public void showItemPopMenu(int index, MessageInfo info, View anchor) {
        if (info == null || anchor == null) return;
        PopupMenu menu = new PopupMenu(getContext(), anchor);
        if (info.getMsgType() == MessageInfo.MSG_TYPE_TEXT) menu.getMenu().add(0, 1, 0, "复制");
        menu.getMenu().add(0, 2, 1, "删除");
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("message", String.valueOf(info.getExtra())));
            } else {
                items.remove(info);
                refresh();
            }
            return true;
        });
        menu.show();
    }

    private void scrollToEnd() {
        post(() -> fullScroll(FOCUS_DOWN));
    }

    private View row(MessageInfo m, int index) {
        Context c = getContext();
        boolean self = m.isSelf();
        LinearLayout row = new LinearLayout(c);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(self ? Gravity.END : Gravity.START);
        int pad = KitViews.dp(c, 10);
        row.setPadding(pad, pad / 2, pad, pad / 2);

        CircleImageView avatar = new CircleImageView(c);
        int w = KitViews.dp(c, avatarSize[0]), h = KitViews.dp(c, avatarSize[1]);
        avatar.setRadius(avatarRadius < 0 ? -1 : Math.min(KitViews.dp(c, avatarRadius), Math.min(w, h) / 2f));
        TIMUserProfile p = TIMFriendshipManager.getInstance().queryUserProfile(m.getFromUser());
        KitViews.load(avatar, p == null ? "" : p.getFaceUrl());
        avatar.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onUserIconClick(v, index + 1, m);
        });

        Bubble bubble = new Bubble(c);
        bubble.setPadding(pad, pad * 3 / 4, pad, pad * 3 / 4);
        bubble.setBackground(KitViews.round(self ? SELF_COLOR : Color.WHITE, KitViews.dp(c, 8)));
        bubble.setOnLongClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onMessageLongClick(v, index + 1, m);
            return true;
        });
        int textColor = self ? Color.WHITE : Color.BLACK;
        if (m.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
            TextView t = new TextView(c);
            t.setText(String.valueOf(m.getExtra()));
            t.setTextSize(15);
            t.setTextColor(textColor);
            t.setMaxWidth(KitViews.dp(c, 230));
            bubble.addView(t);
        } else if (m.getMsgType() == MessageInfo.MSG_TYPE_IMAGE) {
            ImageView iv = new ImageView(c);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            KitViews.load(iv, m.getDataUri());
            int s = KitViews.dp(c, 140);
            bubble.addView(iv, new LinearLayout.LayoutParams(s, s));
        } else if (onCustomMessageDrawListener != null) {
            onCustomMessageDrawListener.onDraw(bubble, m);
        } else {
            TextView t = new TextView(c);
            t.setText(String.valueOf(m.getExtra()));
            t.setTextColor(textColor);
            bubble.addView(t);
        }
        if (bubble.getChildCount() == 0) row.setVisibility(GONE);

        LinearLayout.LayoutParams ap = new LinearLayout.LayoutParams(w, h);
        LinearLayout.LayoutParams bp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int gap = KitViews.dp(c, 8);
        if (self) {
            bp.rightMargin = gap;
            row.addView(bubble, bp);
            row.addView(avatar, ap);
        } else {
            bp.leftMargin = gap;
            row.addView(avatar, ap);
            row.addView(bubble, bp);
        }
        return row;
    }
}
