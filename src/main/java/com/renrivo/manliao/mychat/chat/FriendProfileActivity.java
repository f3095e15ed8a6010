/*
 * Shows a friend's profile and turns its buttons into navigation. The serializable "content" extra
 * feeds FriendProfileLayout. Starting a conversation builds a one-to-one ChatInfo and opens
 * ChatActivity with it under the "chatInfo" key, and ChatActivity passes that on to its fragment
 * as arguments. Deleting a friend goes to MainActivity.
 */
package com.renrivo.manliao.mychat.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.app.MyApplication;
import com.renrivo.manliao.mychat.myActivity.MainActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.FriendProfileLayout;

public class FriendProfileActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_friend_profile_activity);
        FriendProfileLayout layout = findViewById(R.id.friend_profile);
        layout.initData(getIntent().getSerializableExtra("content"));
        layout.setOnButtonClickListener(new FriendProfileLayout.OnButtonClickListener() {
            @Override
            public void onStartConversationClick(ContactItemBean contact) {
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.C2C);
                chatInfo.setId(contact.getId());
                // The display name falls back in order: remark, then nickname, then the raw id.
                // For example, an empty remark with nickname "Amy" gives "Amy", and both empty
                // gives the id.
                String name = contact.getId();
                if (!TextUtils.isEmpty(contact.getRemark())) {
                    name = contact.getRemark();
                } else if (!TextUtils.isEmpty(contact.getNickname())) {
                    name = contact.getNickname();
                }
                chatInfo.setChatName(name);
                Intent intent = new Intent(MyApplication.instance(), ChatActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                // The intent is started from the application context, not from an activity, so
                // FLAG_ACTIVITY_NEW_TASK is needed for startActivity to accept it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.instance().startActivity(intent);
            }

            @Override
            public void onDeleteFriendClick(String id) {
                //跳转主页
                Intent intent1 = new Intent(MyApplication.instance(), MainActivity.class);
                // This handler only navigates; the id it receives is not used here.
                startActivity(intent1);
            }
        });
    }

}
