// Stand-in for the UI kit's ChatLayout (as the app's modified kit has it): title bar, the app's custom rows, message list and input bar.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.KitViews;
import com.tencent.qcloud.tim.uikit.utils.MyAutoScrollTextView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ChatLayout extends LinearLayout {
    /** How many stored messages a chat loads. */
    static final int HISTORY_COUNT = 200;

    private TitleBarLayout titleBar;
    private LinearLayout autoscrllLayout, chatMagLayout, llVideoCheckIm, llVideoSpeedCheckIm, chatAnchorsLayout;
    private MyAutoScrollTextView autoscrollText;
    private MessageLayout messageLayout;
    private InputLayout inputLayout;
    private ChatInfo chatInfo;
    private TIMConversation conversation;
    private TIMMessageListener listener;
    private int loads;

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Context c = getContext();
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F2F2F2"));
        titleBar = new TitleBarLayout(c);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        autoscrllLayout = new LinearLayout(c);
        autoscrllLayout.setOrientation(HORIZONTAL);
        autoscrllLayout.setGravity(Gravity.CENTER_VERTICAL);
        autoscrllLayout.setBackgroundColor(Color.parseColor("#FFF7E6"));
        int pad = KitViews.dp(c, 10);
        autoscrllLayout.setPadding(pad, 0, pad, 0);
        autoscrollText = new MyAutoScrollTextView(c);
        autoscrllLayout.addView(autoscrollText, new LayoutParams(0, KitViews.dp(c, 30), 1));
        autoscrllLayout.setVisibility(GONE);
        addView(autoscrllLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        chatMagLayout = new LinearLayout(c);
        chatMagLayout.setOrientation(HORIZONTAL);
        chatMagLayout.setBackgroundColor(Color.WHITE);
        llVideoCheckIm = row("视频聊天");
        llVideoSpeedCheckIm = row("随机匹配");
        chatAnchorsLayout = row("主播资料");
        for (LinearLayout r : new LinearLayout[]{llVideoCheckIm, llVideoSpeedCheckIm, chatAnchorsLayout}) {
            chatMagLayout.addView(r, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(chatMagLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        messageLayout = new MessageLayout(c);
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        inputLayout = new InputLayout(c);
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inputLayout.setMessageHandler(new InputLayout.MessageHandler() {
            @Override
            public void sendText(String text) {
                sendTextMessage(text);
            }

            @Override
            public void sendImage(String uri) {
                sendImageMessage(uri);
            }
        });
    }

    private LinearLayout row(String label) {
        Context c = getContext();
        LinearLayout r = new LinearLayout(c);
        r.setGravity(Gravity.CENTER);
        r.setClickable(true);
        int pad = KitViews.dp(c, 10);
        r.setPadding(pad, pad, pad, pad);
        TextView t = new TextView(c);
        t.setText(label);
        t.setTextSize(13);
        t.setTextColor(Color.parseColor("#333333"));
        r.addView(t);
        return r;
    }

    /** The default behaviour: the back arrow closes the screen. The app replaces it. */
    public void initDefault() {
        titleBar.getLeftGroup().setVisibility(VISIBLE);
        titleBar.setOnLeftClickListener(v -> {
            Activity a = KitViews.activity(getContext());
            if (a != null) a.finish();
        });
    }

    /** Shows the conversation: its title, its stored messages, then its new messages as they arrive. */
    public void setChatInfo(ChatInfo info) {
        chatInfo = info;
        if (info == null || info.getId() == null) return;
        titleBar.setTitle(TextUtils.isEmpty(info.getChatName()) ? info.getId() : info.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
        conversation = TIMManager.getInstance().getConversation(info.getType(), info.getId());
        if (listener == null) {
            listener = msgs -> {
                for (TIMMessage m : msgs) {
                    if (chatInfo != null && m.getConversation() != null && chatInfo.getId().equals(m.getConversation().getPeer())) {
                        messageLayout.addMessage(MessageInfo.fromTIMMessage(m));
                    }
                }
                return false;
            };
            TIMManager.getInstance().addMessageListener(listener);
        }
        final int load = ++loads;
        // Only this one batch is ever fetched, and nothing loads older messages on scroll, unlike
        // the kit's chat, which pages in earlier messages when the list is pulled to the top.
        conversation.getMessage(HISTORY_COUNT, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                if (load != loads) return;
                List<MessageInfo> list = new ArrayList<>();
                for (TIMMessage m : msgs) list.add(MessageInfo.fromTIMMessage(m));
                messageLayout.setMessages(list);
            }
        });
    }

    /** Sends text through the conversation; it is listed and the field cleared once the relay has taken it. */
    private void sendTextMessage(String text) {
        TIMMessage msg = new TIMMessage();
        TIMTextElem e = new TIMTextElem();
        e.setText(text);
        msg.addElement(e);
        send(msg, true);
    }

    /** Sends a picture (a content Uri or file path); the IM stand-in uploads it first. */
    private void sendImageMessage(String uri) {
        TIMMessage msg = new TIMMessage();
        TIMImageElem e = new TIMImageElem();
        e.setPath(uri);
        msg.addElement(e);
        send(msg, false);
    }

    /** A refused send posts its error code as a String on the default EventBus (e.g. "120001"). */
    private void send(TIMMessage msg, boolean clearInput) {
        if (conversation == null) return;
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                EventBus.getDefault().post(String.valueOf(code));
                if (code < 120001 || code > 130000) ToastUtil.toastShortMessage("发送失败: " + desc);
            }

            @Override
            public void onSuccess(TIMMessage m) {
                if (clearInput) inputLayout.getInputText().setText("");
                messageLayout.addMessage(MessageInfo.fromTIMMessage(m));
            }
        });
    }

    /** Stops listening for the conversation's messages. */
    public void exitChat() {
        if (listener != null) TIMManager.getInstance().removeMessageListener(listener);
        listener = null;
        loads++;
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    /** The video-call row. */
    public LinearLayout getLlVideoCheckIm() {
        return llVideoCheckIm;
    }

    /** The random-match row. */
    public LinearLayout getLlVideoSpeedCheckIm() {
        return llVideoSpeedCheckIm;
    }

    /** The row that opens the host's profile. */
    public LinearLayout getChatAnchorsLayout() {
        return chatAnchorsLayout;
    }

    /** The scrolling notice. */
    public MyAutoScrollTextView getAutoscroll_text() {
        return autoscrollText;
    }

    /** The scrolling notice's row (hidden until the app shows it). */
    public LinearLayout getAutoscrll_layout() {
        return autoscrllLayout;
    }

    /** The row that holds the video-call, random-match and profile rows (the app shows it for hosts only). */
    public LinearLayout getChat_Mag_Layout() {
        return chatMagLayout;
    }
}
