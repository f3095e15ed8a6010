/*
 * Runs as a started background service whose only work is an instant-messaging listener, added in
 * onCreate and removed in onDestroy. Custom elements carry a JSON ChatBean that drives call
 * signalling. '接' opens the incoming-call screen, or replies busy through send when the stored
 * zhuangtai flag is not '0'. '收' opens the call room, '挂' clears the flag and posts end-of-call
 * events, and '通话' closes the dialling screen. Custom elements with an empty payload are routed by
 * their desc, and all other element types raise a floating preview and start MagIMMusicService.
 */
package com.renrivo.manliao.mychat.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.renrivo.manliao.mychat.app.MyApplication;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.bean.ChatBean;
import com.renrivo.manliao.mychat.eventbus.Event;
import com.renrivo.manliao.mychat.eventbus.EventKey;
import com.renrivo.manliao.mychat.myActivity.FasongActivity;
import com.renrivo.manliao.mychat.myActivity.JietingActivity;
import com.renrivo.manliao.mychat.myActivity.RandomMatchingActivity;
import com.renrivo.manliao.mychat.trtc.TRTCMainActivity;
import com.renrivo.manliao.mychat.util.Utils;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoService extends Service {

    private final String TAG="TestServiceOne";
    /**
     * Cached one-to-one conversation used by send; it is cleared before each busy reply so that it
     * is looked up again for the current caller.
     */
    private TIMConversation conversation;

    /**
     * Copy of the 'zhuangtai' entry in the 'Mychat2' preferences. It is reloaded from preferences
     * before each check, because this service itself only ever writes '0'. With '0' an incoming
     * call rings; any other value makes '接' answer busy.
     */
    private String zhuangtai="0";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.e(TAG,"onBind方法被调用");
        // Returning null makes the service unbindable, so it only runs through startService.
        return null;
    }

    @Override
    public void onCreate() {
        Log.e(TAG,"onCreate方法被调用");
        super.onCreate();
        // onCreate runs once per service instance, so repeated startService calls do not register
        // the listener a second time.
        addMessageListener();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG,"onStartCommand方法被调用");
        // The intent is not read; starting the service matters only because it creates the
        // listener.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Log.e(TAG,"onDestroy方法被调用");
        super.onDestroy();
        // A service created again adds its own listener; this one must not handle messages twice.
        TIMManager.getInstance().removeMessageListener(messageListener);
    }

    /**
     * Kept so onDestroy can remove the same listener instance that was added.
     */
    private TIMMessageListener messageListener;

    private void addMessageListener() {
        //消息监听
        TIMManager.getInstance().addMessageListener(messageListener = new TIMMessageListener() {//消息监听器
            @Override
            public boolean onNewMessages(List<TIMMessage> list) {//收到新消息
                Log.e("jsontext","----"+list+"3----111111");
                // Each element of each message is handled on its own, so one message with several
                // elements can trigger several actions.
                for (int i=0;i<list.size();i++){
                    TIMMessage timMessage = list.get(i);
                    for (int r=0;r<timMessage.getElementCount();r++){
                        TIMElemType elemType=timMessage.getElement(r).getType();
                        TIMElem elem = timMessage.getElement(r);
                        if (elemType==TIMElemType.Custom) {
                            TIMCustomElem e = (TIMCustomElem) elem;
                            // The payload bytes are decoded with the platform default charset,
                            // which is UTF-8 on Android.
                            String json = new String(e.getData());
                            String desc = e.getDesc();
                            Log.e("jsontext","----"+json+"1----"+desc);
                            if (!TextUtils.isEmpty(json)){
                                ChatBean chatBean = new ChatBean();
                                try {
                                    chatBean = new Gson().fromJson(json, ChatBean.class);
                                } catch (Exception ex) {
                                    // A payload that Gson cannot parse into a ChatBean falls back
                                    // to a bean with type 'type02'. That fails the 'type01' test
                                    // below, so an unparseable payload ends up doing nothing.
                                    chatBean = new ChatBean();
                                    chatBean.id = String.valueOf(Config.uid);
                                    chatBean.type = "type02";
                                    chatBean.typeis = "444";
                                    chatBean.fasongtype = "语音";
                                    chatBean.roomId = 0;
                                    chatBean.Second = 0;
                                }
                                // Only 'type01' signals are handled, and only when their id
                                // differs from this user's own uid.
                                if (chatBean.type.equals("type01")&&!chatBean.id.equals(String.valueOf(Config.uid))){
                                    if (chatBean.typeis.equals("接")){
                                        Config.messagetype=0;
                                        Log.e("jjjjssss","5555");

                                        Utils.wakeUpAndUnlock(MyApplication.instance());

                                        // The flag is reloaded here so the decision uses the value
                                        // currently stored, not the last one this service saw.
                                        SharedPreferences sharedPreferences = getSharedPreferences("Mychat2", Context.MODE_PRIVATE);
                                        zhuangtai=sharedPreferences.getString("zhuangtai","0");
                                        if (zhuangtai.equals("0")){
                                            // When idle, any open call or matching screen is
                                            // finished first, so the incoming-call screen is the
                                            // only one left. It is then opened with the caller's
                                            // room, id, call kind, video, nickname and avatar.
                                            if (JietingActivity.mActivity!=null)
                                            JietingActivity.mActivity.finish();
                                            if (FasongActivity.mActivity!=null)
                                            FasongActivity.mActivity.finish();
                                            if (RandomMatchingActivity.mActivity!=null){
                                                RandomMatchingActivity.mActivity.finish();
                                            }

                                            Intent intent=new Intent(MyApplication.instance(), JietingActivity.class);
                                            Log.e("jjjjssss","sss");
                                            intent.putExtra("roomId",chatBean.roomId);
                                            intent.putExtra("id",chatBean.id);
                                            intent.putExtra("fasongtype",chatBean.fasongtype);
                                            intent.putExtra("video",chatBean.video);
                                            intent.putExtra("nickname",chatBean.nickname);
                                            intent.putExtra("avatar",chatBean.avatar);
                                            Log.e("namanmae1",chatBean.nickname);
                                            // NEW_TASK is required because the activity is started
                                            // from a service context rather than an activity.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                            Log.e("ddddd",chatBean.roomId+"----"+chatBean.id);
                                        }else {
                                            // Busy: clearing the cache makes send look up the
                                            // conversation with this caller, so the '通话' reply
                                            // reaches them and not an earlier peer. On their side,
                                            // the '通话' branch below closes the dialling screen and
                                            // shows a busy toast.
                                            conversation=null;
                                            send(chatBean.id);
                                        }


                                    }else if (chatBean.typeis.equals("收")){

                                        // The peer accepted. Pending-call screens are closed and
                                        // the call room opens, with idto set to the peer's id and
                                        // userId and userSig taken from this user's Config values.
                                        if (JietingActivity.mActivity!=null){
                                            Log.e("ddddfadadadd","15415");
                                            JietingActivity.mActivity.finish();
                                        }
                                        if (FasongActivity.mActivity!=null) {
                                            Log.e("ddddfadadadd","15416");
                                            FasongActivity.mActivity.finish();
                                        }
                                        if (RandomMatchingActivity.mActivity!=null){
                                            RandomMatchingActivity.mActivity.finish();
                                        }
                                        Intent intent=new Intent(MyApplication.instance(), TRTCMainActivity.class);
                                        intent.putExtra("sdkAppId",1400233717);
                                        intent.putExtra("roomId",chatBean.roomId);
                                        intent.putExtra("idto",chatBean.id);
                                        intent.putExtra("fasongtype",chatBean.fasongtype);
                                        intent.putExtra("userId",String.valueOf(Config.uid));
                                        intent.putExtra("userSig",Config.user_sig);
                                        intent.putExtra("Second",chatBean.Second);
                                        intent.putExtra("orderno",chatBean.orderno);
                                        intent.putExtra("nickname",chatBean.nickname);
                                        intent.putExtra("avatar",chatBean.avatar);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }else if (chatBean.typeis.equals("挂")){
                                        // The peer hung up or cancelled. The flag is reset to '0'
                                        // in memory and committed synchronously to preferences, so
                                        // the next '接' is allowed to ring.
                                        Config.messagetype=1;
                                        zhuangtai="0";
                                        SharedPreferences.Editor mEditor = getSharedPreferences("Mychat2", Context.MODE_PRIVATE).edit();
                                        mEditor.putString("zhuangtai","0");
                                        mEditor.commit();
                                        Log.e("jjjjssss","123");
                                        if (zhuangtai.equals("0")){
                                            // Open screens are told through EventBus rather than
                                            // finished directly: LIVEOVER goes to the call room,
                                            // and a separate UNBIND key goes to each of the
                                            // incoming and dialling screens.
                                            if (TRTCMainActivity.mActivity!=null){
                                                EventBus.getDefault().post(new Event(EventKey.LIVEOVER));
                                                Log.e("jjjjssss","456");
                                            }
                                            if (JietingActivity.mActivity!=null){
                                                EventBus.getDefault().post(new Event(EventKey.USER_ANCHORS_UNBIND));
                                                Log.e("jjjjssss","789");
                                            }
                                            if (FasongActivity.mActivity!=null){
                                                EventBus.getDefault().post(new Event(EventKey.USER_ANCHORS_UNBIND_FS));
                                                Log.e("jjjjssss","899");
                                            }
                                        }
                                        // The cancel toast is skipped when matching is 1.
                                        if (chatBean.matching!=1){
                                            ToastUtil.toastShortMessage("对方已取消");
                                        }
                                    }else if (chatBean.typeis.equals("通话")){
                                        // The peer answered busy, so the dialling screen is closed
                                        // and a busy toast is shown.
                                        if (FasongActivity.mActivity!=null) {
                                            FasongActivity.mActivity.finish();
                                        }
                                        ToastUtil.toastShortMessage("对方正在通话中，请稍后再拨");
                                    }
                                }
                            }else {
                                // An empty payload is routed by desc instead. 'type=notTr' ends
                                // whichever call screen is open, but only while the flag is '1'.
                                if (desc.equals("type=notTr")){
                                    SharedPreferences sharedPreferences = getSharedPreferences("Mychat2", Context.MODE_PRIVATE);
                                    zhuangtai=sharedPreferences.getString("zhuangtai","0");
                                    if (zhuangtai.equals("1")){
                                        if (TRTCMainActivity.mActivity!=null){
                                            EventBus.getDefault().post(new Event(EventKey.LIVEOVER));
                                            Log.e("jjjjssss","456");
                                        }
                                        if (JietingActivity.mActivity!=null){
                                            EventBus.getDefault().post(new Event(EventKey.USER_ANCHORS_UNBIND));
                                            Log.e("jjjjssss","789");
                                        }
                                        if (FasongActivity.mActivity!=null){
                                            EventBus.getDefault().post(new Event(EventKey.USER_ANCHORS_UNBIND_FS));
                                            Log.e("jjjjssss","899");
                                        }
                                    }
                                }else if (desc.equals("type=warn")){
                                    // 'type=warn' only posts LIVEWARNING to an open call room, and
                                    // again only while the flag is '1'.
                                    SharedPreferences sharedPreferences = getSharedPreferences("Mychat2", Context.MODE_PRIVATE);
                                    zhuangtai=sharedPreferences.getString("zhuangtai","0");
                                    if (zhuangtai.equals("1")){
                                        if (TRTCMainActivity.mActivity!=null){
                                            EventBus.getDefault().post(new Event(EventKey.LIVEWARNING));
                                        }
                                    }
                                }
                                }
                        } else if (elemType==TIMElemType.Image){

                        }
                        // Custom and ProfileTips elements stop here; every other element type,
                        // including Image, reaches the else branch.
                        if (elemType==TIMElemType.Custom||elemType==TIMElemType.ProfileTips){

                        }else {
                            // When MSG_EASYFLOAT is 0, the message's conversation is converted to
                            // ConversationInfo. A C2C ChatInfo, the icon URL and the last
                            // message's extra text are then posted for the floating preview.
                            if (Config.MSG_EASYFLOAT==0) {
                                TIMConversation conversation = timMessage.getConversation();
                                ConversationInfo conversationInfo = ConversationManagerKit.getInstance().TIMConversation2ConversationInfo(conversation);
                                ChatInfo chatInfo = new ChatInfo();
                                chatInfo.setType(TIMConversationType.C2C);
                                chatInfo.setId(conversationInfo.getId());
                                chatInfo.setChatName(conversationInfo.getTitle());
                                String iconUrl = conversationInfo.getIconUrl();
                                String content = conversationInfo.getLastMessage().getExtra().toString();
                                Log.e("jsontext","----"+iconUrl+"2----"+conversationInfo);
                                EventBus.getDefault().post(new Event(EventKey.SHOW_MSG_EASYFLOAT, chatInfo,iconUrl,content));
                            }
                            // This runs once per qualifying element, so a message with two text
                            // elements starts the service twice. A service that is already running
                            // just receives another onStartCommand.
                            Intent intent = new Intent(MyApplication.instance(), MagIMMusicService.class);
                            startService(intent);
                        }
                    }
                }
                // Returning false lets the SDK pass the same messages on to any other registered
                // listeners.
                return false;
            }
        });
    }
    /**
     * Sends a '通话' busy signal to user id: a 'type01' ChatBean carrying this user's uid as both id
     * and roomId (cast to int). The bean is serialised to JSON and stored in both the data and ext
     * of one custom element. An existing conversation is reused, so callers needing a different
     * peer must clear it first, as the '接' branch does.
     */
    public void send(String id) {
        //获取单聊会话
        if (conversation==null){
            conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, id);
        }
        TIMMessage message = new TIMMessage();
        TIMCustomElem timCustomElem=new TIMCustomElem();
        ChatBean chatBean=new ChatBean();
        chatBean.id=String.valueOf(Config.uid);
        chatBean.type="type01";
        chatBean.roomId=(int)Config.uid;
        chatBean.typeis="通话";
        String send=new Gson().toJson(chatBean);
        timCustomElem.setData(send.getBytes());
        timCustomElem.setExt(send.getBytes());
        timCustomElem.setDesc("视频语音消息");
        // A non-zero result means the element was not added, and the send is then skipped without
        // notice.
        if (message.addElement(timCustomElem) != 0) {
            return;
        }
        // Sending is asynchronous; a failure only shows a network toast and is not retried.
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {//发送消息回调
            @Override
            public void onError(int code, String desc) {//发送消息失败
                //错误码 code 和错误描述 desc，可用于定位请求失败原因
                ToastUtil.toastShortMessage("网络异常");
            }

            @Override
            public void onSuccess(TIMMessage msg) {//发送消息成功

            }
        });
    }

}
