/*
 * Shows the current user's conversation list in VIP mode, with the title bar fully hidden. Tapping
 * a row asks the Tencent IM SDK for the peer's profile. Only when that lookup succeeds does it
 * open ChatActivity, as a one-to-one chat carrying the peer's avatar and nickname. The chat is not
 * opened when the tapped conversation's id equals Config.uid. initView is the only lifecycle hook
 * here that does any setup; init and initData are empty.
 */
package com.renrivo.manliao.mychat.myFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.app.MyApplication;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseFragment;
import com.renrivo.manliao.mychat.chat.ChatActivity;
import com.renrivo.manliao.mychat.myActivity.MainActivity;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

//VIP私信
public class VipMessageFragment extends BaseFragment {


    /**
     * Filled in by the VipMessageFragment_ViewBinding constructor from R.id.conversation_layout
     * and set back to null by its unbind.
     */
    @BindView(R.id.conversation_layout)
    ConversationLayout conversationLayoutVip;
    private Context mcontext;

    protected boolean isCreated = false;
    /**
     * Created lazily on the first initMessage call and reused on later calls; it is flagged VIP on
     * every call.
     */
    private ConversationProvider provider;
    protected ConversationIconView conversationIconViewVip;
    /**
     * Overwritten by each successful profile lookup, so it holds the values of the most recently
     * tapped conversation.
     */
    private String avatar;
    private String nickname;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mcontext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
    }



    /**
     * Sets up the conversation layout and its row-click handling; initView calls it.
     */
    private void initMessage() {

        if(provider == null) {
            provider = new ConversationProvider();
        }
        provider.setVip(true);
        conversationLayoutVip.initDefault(true);
        // Hiding the bar alone would be enough to remove it, but the title is also cleared and
        // both side groups are hidden.
        TitleBarLayout title = conversationLayoutVip.findViewById(R.id.conversation_title);
        title.setVisibility(View.GONE);
        title.setTitle("", ITitleBarLayout.POSITION.MIDDLE);
        title.getLeftGroup().setVisibility(View.GONE);
        title.getRightGroup().setVisibility(View.GONE);
        conversationLayoutVip.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                Log.e("url","--"+conversationInfo.getIconUrl());
                conversationIconViewVip = view.findViewById(R.id.conversation_icon);
                List<String> identifiers = new ArrayList<>();
                // Only one id is requested, so the result list is read at index 0 in onSuccess.
                identifiers.add(conversationInfo.getId());
                // The chat is opened only from onSuccess, so a failed lookup just shows the SDK's
                // error text and opens nothing.
                TIMFriendshipManager.getInstance().getUsersProfile(identifiers, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.toastShortMessage(msg);
                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                        avatar = timUserProfiles.get(0).getFaceUrl();
                        nickname = timUserProfiles.get(0).getNickName();

                        // Config.uid is turned into a string before comparing, so a conversation
                        // whose id is the user's own uid opens nothing, though avatar and nickname
                        // were already stored.
                        if (!String.valueOf(Config.uid).equals(conversationInfo.getId())) {
                            ChatInfo chatInfo = new ChatInfo();

                            chatInfo.setType(TIMConversationType.C2C);
                            chatInfo.setId(conversationInfo.getId());
                            chatInfo.setChatName(conversationInfo.getTitle());
                            // The application context is not an Activity, which is why
                            // FLAG_ACTIVITY_NEW_TASK is added before starting the activity.
                            Intent intent = new Intent(MyApplication.instance(), ChatActivity.class);
                            intent.putExtra("chatInfo", chatInfo);
                            intent.putExtra("avatar", avatar);
                            // TextUtils.isEmpty covers both null and "", so a peer with no
                            // nickname is sent with its conversation id as the "nickname" extra.
                            if (TextUtils.isEmpty(nickname)) {
                                intent.putExtra("nickname", conversationInfo.getId());
                            } else {
                                intent.putExtra("nickname", nickname);
                            }
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApplication.instance().startActivity(intent);
                            // Reset to 0 after every chat launch from this list.
                            MainActivity.selectcount = 0;
                        }
                    }
                });

            }
        });


    }




    @Override
    public void initView() {
        initMessage();
    }

    @Override
    public int initLayout() {
        // This layout must contain R.id.conversation_layout, or the binding fails.
        return R.layout.vipmessage_fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    /**
     * Only delegates to the superclass; visibility changes trigger no reload here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }






}
