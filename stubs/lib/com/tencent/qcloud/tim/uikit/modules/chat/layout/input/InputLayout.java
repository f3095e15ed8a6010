// Stand-in for the UI kit's InputLayout: a text field, a send button and a "more" panel of actions (photo and the app's own).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.utils.KitViews;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class InputLayout extends LinearLayout {
    /** Receives what the user sends (ChatLayout). */
    public interface MessageHandler {
        void sendText(String text);

        void sendImage(String uri);
    }

    /** A headless fragment that picks a picture from the gallery and hands its Uri back. */
    public static class PhotoPicker extends Fragment {
        InputLayout target;

        @Override
        public void onCreate(Bundle state) {
            super.onCreate(state);
            if (state != null) return;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.setType("image/*");
            try {
                startActivityForResult(i, 1);
            } catch (ActivityNotFoundException e) {
                ToastUtil.toastShortMessage("没有可以选择图片的应用");
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null
                    && target != null && target.handler != null) {
                target.handler.sendImage(data.getData().toString());
            }
            if (getFragmentManager() != null) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    private EditText input;
    private LinearLayout morePanel;
    private MessageHandler handler;
    private final List<InputMoreActionUnit> actions = new ArrayList<>();
    private boolean photoDisabled;
    private int photoVip;

    public InputLayout(Context context) {
        super(context);
        Context c = getContext();
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F6F6F6"));
        int pad = KitViews.dp(c, 8);

        LinearLayout bar = new LinearLayout(c);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        input = new EditText(c);
        input.setHint("请输入消息");
        input.setTextSize(15);
        input.setMaxLines(4);
        KitViews.setId(input, "chat_message_input");
        TextView moreButton = new TextView(c);
        moreButton.setText("+");
        moreButton.setTextSize(26);
        moreButton.setTextColor(Color.DKGRAY);
        moreButton.setGravity(Gravity.CENTER);
        moreButton.setPadding(pad, 0, pad, 0);
        moreButton.setOnClickListener(v -> morePanel.setVisibility(morePanel.getVisibility() == VISIBLE ? GONE : VISIBLE));
        Button sendButton = new Button(c);
        sendButton.setText("发送");
        KitViews.setId(sendButton, "chat_send_button");
        sendButton.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (TextUtils.isEmpty(text.trim())) return;
            // The field is not cleared here but only after a successful send in ChatLayout, unlike
            // the kit's input bar, which clears it as soon as send is pressed.
            if (handler != null) handler.sendText(text);
        });
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(moreButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        bar.addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        morePanel = new LinearLayout(c);
        morePanel.setOrientation(VERTICAL);
        morePanel.setPadding(pad, pad, pad, pad * 2);
        morePanel.setVisibility(GONE);
        addView(morePanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        rebuildPanel();
    }

    public void setMessageHandler(MessageHandler handler) {
        this.handler = handler;
    }

    public EditText getInputText() {
        return input;
    }

    /** Taking pictures is not offered by this stand-in; the call does nothing. */
    public void disableCaptureAction(boolean disable) {
    }

    /** Sending files is not offered by this stand-in; the call does nothing. */
    public void disableSendFileAction(boolean disable) {
    }

    /** Voice input is not offered by this stand-in; the call does nothing. */
    public void disableAudioInput(boolean disable) {
    }

    /** Shows or hides the photo action; with vip <= 0 the action only tells that VIP is needed. */
    public void disableSendPhotoAction(boolean disable, int vip) {
        photoDisabled = disable;
        photoVip = vip;
        rebuildPanel();
    }

    /** Recording video is not offered by this stand-in (no recorder here); the call does nothing. */
    public void disableVideoRecordAction(boolean disable, int vip) {
    }

    public void addAction(InputMoreActionUnit action) {
        actions.add(action);
        rebuildPanel();
    }

    private void rebuildPanel() {
        morePanel.removeAllViews();
        List<View> views = new ArrayList<>();
        if (!photoDisabled) {
            views.add(item(android.R.drawable.ic_menu_gallery, "图片", v -> {
                if (photoVip <= 0) ToastUtil.toastShortMessage("开通VIP后才能发送图片");
                else pickPhoto();
            }));
        }
        for (InputMoreActionUnit a : actions) {
            String title = a.getTitleId() != 0 ? getResources().getString(a.getTitleId()) : "";
            views.add(item(a.getIconResId(), title, a.getOnClickListener()));
        }
        LinearLayout row = null;
        for (int i = 0; i < views.size(); i++) {
            if (i % 4 == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                row.setWeightSum(4);
                morePanel.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            row.addView(views.get(i), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private View item(int icon, String title, View.OnClickListener click) {
        Context c = getContext();
        LinearLayout v = new LinearLayout(c);
        v.setId(View.generateViewId());
        v.setOrientation(VERTICAL);
        v.setGravity(Gravity.CENTER_HORIZONTAL);
        v.setPadding(0, KitViews.dp(c, 8), 0, 0);
        ImageView iv = new ImageView(c);
        if (icon != 0) iv.setImageResource(icon);
        int s = KitViews.dp(c, 48);
        v.addView(iv, new LayoutParams(s, s));
        TextView t = new TextView(c);
        t.setText(title);
        t.setTextSize(12);
        t.setGravity(Gravity.CENTER);
        v.addView(t);
        v.setOnClickListener(click);
        return v;
    }

    private void pickPhoto() {
        Activity a = KitViews.activity(getContext());
        if (a == null) return;
        PhotoPicker f = new PhotoPicker();
        f.target = this;
        a.getFragmentManager().beginTransaction().add(f, "tuikit_photo_picker").commitAllowingStateLoss();
        a.getFragmentManager().executePendingTransactions();
    }
}
