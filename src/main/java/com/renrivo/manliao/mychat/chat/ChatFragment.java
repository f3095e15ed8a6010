/*
 * Drives a chat screen built on the Tencent IM UIKit ChatLayout. onCreateView reads the chat and
 * user fields from the fragment arguments, inflates the layout and registers with EventBus, then
 * initView wires the buttons and custom message drawing, and getRemind loads the scrolling
 * notices. Every video and voice button follows one path: a camera and microphone permission
 * check, then chattimetwo, which asks the server through apiService.chattime and, on status 1 with
 * time left, starts FasongActivity and sets callLaunched so onResume reapplies the chat info.
 * Gifts go from giflist to the setDiaolog(GiflRespone) dialog, then chattime, giftcharge and send,
 * which pushes a custom type03 IM message that onDraw later shows as a gift bubble. The gift
 * dialog's click handlers and the send path share the fields gift_id, image and num, and server
 * error codes arrive as EventBus strings that become recharge or VIP dialogs.
 */
package com.renrivo.manliao.mychat.chat;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayer;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.app.MyApplication;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.bean.ChatBean;
import com.renrivo.manliao.mychat.bean.ChattimeRespone;
import com.renrivo.manliao.mychat.bean.GiflRespone;
import com.renrivo.manliao.mychat.bean.ZhuboziliaoRespone;
import com.renrivo.manliao.mychat.bean.userInfoRemindRespon;
import com.renrivo.manliao.mychat.eventbus.Event;
import com.renrivo.manliao.mychat.eventbus.EventKey;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpConfig;
import com.renrivo.manliao.mychat.jurisdiction.PermissionsActivity;
import com.renrivo.manliao.mychat.jurisdiction.PermissionsChecker;
import com.renrivo.manliao.mychat.model.HttpResult;
import com.renrivo.manliao.mychat.myActivity.FasongActivity;
import com.renrivo.manliao.mychat.myActivity.MaxImageActivity;
import com.renrivo.manliao.mychat.myActivity.RandomMatchingActivity;
import com.renrivo.manliao.mychat.myActivity.RechargeActivity;
import com.renrivo.manliao.mychat.myActivity.ReportActivity;
import com.renrivo.manliao.mychat.myActivity.UserInfoActivity;
import com.renrivo.manliao.mychat.myActivity.VipActivity;
import com.renrivo.manliao.mychat.myActivity.ZhuboziliaoActivity;
import com.renrivo.manliao.mychat.onclickbtf.AntiShake;
import com.renrivo.manliao.mychat.util.MD5utils;
import com.renrivo.manliao.mychat.util.Utils;
import com.renrivo.manliao.mychat.view.JZ;
import com.shuyu.waveview.AudioPlayer;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.MyAutoScrollTextView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.qcloud.tim.uikit.utils.UserUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Retrofit;

/**
 * 聊天界面Fragment
 */
public class ChatFragment extends BaseFragment {
    /**
     * Root view of chat_fragment, left null when no chat info arrives. Every request and dialog
     * below takes its Context from it, so those calls assume onCreateView got past the chat info
     * check.
     */
    private View mBaseView;
    private TitleBarLayout mTitleBar;
    /**
     * Holds only the most recent view set up by the video branch of onDraw; onDestroy uses it just
     * as a flag to decide whether to call JZ.releaseAllVideos.
     */
    JZ m_videoAll;
    private ChatLayout mChatLayout;
    private ChatInfo mChatInfo;
    public Retrofit mRetrofit;
    private ApiService apiService;
    /**
     * Written by the gift grid's item click and read when the send button is pressed; it stays 0
     * until some gift has been tapped and keeps the last tapped id across dialog openings.
     */
    private int gift_id;//标识礼物的id
    private int g_price;//礼物价格
    /**
     * Only the three count buttons of the gift dialog change it, to 1, 10 or 100, and since it is
     * a field a reopened dialog starts from the count chosen last time.
     */
    private int num = 1;//送礼的数量
    private String count;
    /**
     * Picture URL of the gift last tapped in the grid; it is passed through chattime and
     * giftcharge into send, where it becomes ChatBean.image for the receiver's bubble.
     */
    private String image;
    /**
     * Overwritten with the sender of each custom message as onDraw runs, so it reflects only the
     * message drawn last.
     */
    private String chatUid;
    private String userId,userSig,avatar,nickname;
    private int type,roomId;
    private  ImageView fdvideo,fdliwu;
    private RelativeLayout relt_yuyin;
    private LinearLayout autoscrll_layout,chat_anchors_layout,chat_mag_layout;//滚动通知
    private MyAutoScrollTextView autoscroll_text;
    private SharedPreferences  sharedPreferences;
    /**
     * Filled by giflist from the same response list the dialog's adapter shows; the grid's click
     * handler indexes this list by position, so both must stay in the same order.
     */
    private List<GiflRespone.Gifs> gifsList;
    /**
     * Set only in chattimetwo once the call screen has been started; nothing in this class sets it
     * back to false, so every later resume reapplies the chat info.
     */
    private boolean callLaunched=false;
    private TextView jieting;
    /**
     * Created by the first send call for the recipient id passed then, which in this class is
     * always mChatInfo's id, and reused for later gifts.
     */
    private TIMConversation conversation;

    /**
     * Reads every argument before the null check on chatInfo, so a missing chatInfo returns no
     * view and registers nothing; otherwise it inflates the layout, registers for EventBus, builds
     * all listeners in initView and then starts the notice request.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // getArguments must return a Bundle here, because each later get call dereferences args
        // directly.
        Bundle args = getArguments();
        ImmersionBar.with(this).navigationBarColor(R.color.white).statusBarDarkFont(true,0.2f).statusBarColor(R.color.white).fitsSystemWindows(true)  //使用该属性,必须指定状态栏颜色
                .flymeOSStatusBarFontColor(R.color.black)  //修改flyme OS状态栏字体颜色
                .keyboardEnable(true).init();
        // Created before initView because the call buttons wired there test permissions through
        // it.
        mPermissionsChecker = new PermissionsChecker(getActivity());
        sharedPreferences=getActivity().getSharedPreferences("Mychat2",Context.MODE_PRIVATE);
        mChatInfo = (ChatInfo) args.getSerializable("chatInfo");
        roomId=args.getInt("roomId");
        type=args.getInt("type");
        userId=args.getString("userId");
        userSig=args.getString("userSig");
        avatar=args.getString("avatar");
        nickname=args.getString("nickname");
        Log.e("ccccc",avatar+"---"+nickname);
        // Returning null leaves mChatLayout unset, which is the case onDestroy tests to skip
        // exitChat and the EventBus unregister.
        if (mChatInfo == null) {
            return null;
        }
        mBaseView = inflater.inflate(R.layout.chat_fragment, container, false);
        // fdvideo and fdliwu come straight from chat_fragment rather than from ChatLayout;
        // initView gives them the same handlers as the video and gift actions in the input panel.
        fdvideo=mBaseView.findViewById(R.id.fdvideo);
        fdliwu=mBaseView.findViewById(R.id.fdliwu);

        UserUtil.uID=String.valueOf(Config.uid);
        // Registered before initView so onGetMessage and onEvent can react to events posted while
        // the screen sets itself up; onDestroy undoes it only when mChatLayout exists, which
        // initView ensures on this path.
        EventBus.getDefault().register(this);
        initView();
        // Must follow initView, because its callback writes autoscrll_layout and autoscroll_text,
        // which initView assigns.
        getRemind();
        return mBaseView;
    }
    @Override
    public void onResume() {
        super.onResume();
        // callLaunched becomes true only after a call screen is started. Coming back from it
        // applies the chat info again; an ordinary first resume does not.
        if (callLaunched){
            mChatLayout.setChatInfo(mChatInfo);
        }
    }

    /**
     * Builds everything in a fixed order: the network client first, because getRemind and every
     * click path use apiService; then the visibility of the call, matching and profile controls by
     * Config.is_show_videochat_btn and by whether the peer id equals Config.VIP_NUM; then
     * initDefault and setChatInfo; then the title bar, message click and custom draw listeners;
     * and finally the two floating buttons.
     */
    private void initView() {
        //语音消息播放
        audioPlayer = new AudioPlayer(mBaseView.getContext(), new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                int what = msg.what;
            }
        });
        gifsList=new ArrayList<>();
        mRetrofit = HttpConfig.getInstance().getRetrofit();
        // Created once here and shared by giflist, chattime, getRemind, giftcharge and
        // chattimetwo.
        apiService = mRetrofit.create(ApiService.class);


        mChatLayout = mBaseView.findViewById(R.id.chat_layout);
        relt_yuyin=mBaseView.findViewById(R.id.relt_yuyin);
        MessageLayout messageLayout=mChatLayout.getMessageLayout();
        messageLayout.setAvatarRadius(50);//设置圆角
        messageLayout.setAvatarSize(new int[]{48, 48});//设置头像大小
        //进入视频聊天
        LinearLayout llVideoCheckIm = mChatLayout.getLlVideoCheckIm();
        llVideoCheckIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止重复点击
                if (AntiShake.check(v.getId())) return;
                // PERMISSIONS is a static array that startPermissionsActivity hands to
                // PermissionsActivity, so it has to be assigned before the check; every call
                // button repeats the same camera and microphone pair.
                PERMISSIONS=new String[]{Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO};//动态权限
                // When nothing is missing, the balance check runs directly with type 2, which
                // chattimetwo turns into the video call screen; otherwise only the permission
                // screen opens.
                if (!mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                     chattimetwo(2);//检查用户余额，视频接口
                } else {
                    startPermissionsActivity();
                }
            }
        });
        //随机匹配
        LinearLayout llVideoSpeedCheckIm= mChatLayout.getLlVideoSpeedCheckIm();
        // Unlike the call buttons, this one has no double-tap guard or permission check and opens
        // RandomMatchingActivity straight away.
        llVideoSpeedCheckIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mBaseView.getContext(), RandomMatchingActivity.class);
                startActivity(intent);
            }
        });

        //主播资料
        chat_anchors_layout = mChatLayout.getChatAnchorsLayout();
        //滚动通知
        autoscroll_text=mChatLayout.getAutoscroll_text();
        autoscrll_layout=mChatLayout.getAutoscrll_layout();
        chat_mag_layout=mChatLayout.getChat_Mag_Layout();
        // A peer id of exactly five characters is the test used throughout this class: it shows
        // chat_mag_layout here, picks ZhuboziliaoActivity over UserInfoActivity for profile taps,
        // and is the only case in which chattimetwo sends its request.
        if (mChatInfo.getId().length()==5){
            //这里是美女主播的id
            chat_mag_layout.setVisibility(View.VISIBLE);
        }else {
            chat_mag_layout.setVisibility(View.GONE);
        }

        // Capture and file actions stay disabled in every branch; the photo and video-record
        // settings made here are only defaults that the branches below set again.
        InputLayout inputLayout = mChatLayout.getInputLayout();
        inputLayout.disableCaptureAction(true);//是否显示拍照按钮
        inputLayout.disableSendFileAction(true);
        // Photo sending is turned back on below in every case except a VIP_NUM chat when
        // Config.is_show_videochat_btn is 1; video recording stays disabled in all branches.
        inputLayout.disableSendPhotoAction(true, Config.vip);
        inputLayout.disableVideoRecordAction(true, Config.vip);
        // 增加自定义点击
        InputMoreActionUnit voiceAction = new InputMoreActionUnit();
        voiceAction.setIconResId(R.drawable.yuyinicon);
        voiceAction.setTitleId(R.string.yuyin);
        voiceAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止重复点击
                if (AntiShake.check(v.getId())) return;
                 // For the VIP_NUM conversation the click is consumed and nothing happens.
                 if (mChatInfo.getId().equals(Config.VIP_NUM)) {
                }else {
                     PERMISSIONS=new String[]{Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO};//动态权限
                     if (!mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                        chattimetwo(3);//检查用户余额，语音接口

                     } else {
                         startPermissionsActivity();

                     }
                 }
            }
        });

        // Same flow as the voice action, except that chattimetwo receives 2 and so marks the call
        // as video.
        InputMoreActionUnit videoAction = new InputMoreActionUnit();
        videoAction.setIconResId(R.drawable.shipinicon);
        videoAction.setTitleId(R.string.shipin);
        videoAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止重复点击
                if (AntiShake.check(v.getId())) return;
                if (mChatInfo.getId().equals(Config.VIP_NUM)) {
                } else {
                     PERMISSIONS=new String[]{Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO};//动态权限
                     if (!mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                         chattimetwo(2);//检查用户余额，视频接口

                     } else {
                         startPermissionsActivity();

                     }
                 }
            }
        });

        InputMoreActionUnit giftAction = new InputMoreActionUnit();
        giftAction.setIconResId(R.drawable.liwuicon);
        giftAction.setTitleId(R.string.liwu);
        giftAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止重复点击
                if (AntiShake.check(v.getId())) return;
                // Two checks come before any request: the VIP_NUM chat does nothing, and when
                // Config.sex is "1" a contact hint toast replaces the gift list; otherwise giflist
                // fetches the gifts and opens the dialog on success.
                if (mChatInfo.getId().equals(Config.VIP_NUM)) {
                }else {
                    if (Config.sex.equals("1")){
                        ToastUtil.toastLongMessage(getResources().getString(R.string.contact_wechat));
                    }else{
                        giflist();//获取礼物列表
                    }
                }
            }
        });
        // The flag selects between two layouts: with 1, the call and matching entries show for
        // normal chats; with any other value they are hidden in all chats while the anchor info
        // strip stays visible.
        if (Config.is_show_videochat_btn==1){
            //显示视频和语音按钮
            inputLayout.addAction(voiceAction);
            inputLayout.addAction(videoAction);

            if (mChatInfo.getId().equals(Config.VIP_NUM)) {
                llVideoCheckIm.setVisibility(View.GONE);//视频
                llVideoSpeedCheckIm.setVisibility(View.GONE);//随机匹配
                chat_anchors_layout.setVisibility(View.GONE);//主播信息
                // For the VIP_NUM chat, Config.isTrue decides between hiding the input bar
                // entirely (value 1) and keeping it with audio input disabled.
                if (Config.isTrue==1){
                    inputLayout.setVisibility(View.GONE);
                }else {
                    inputLayout.disableAudioInput(true);//语音输入
                }
            } else {
                llVideoCheckIm.setVisibility(View.VISIBLE);//视频
                llVideoSpeedCheckIm.setVisibility(View.VISIBLE);//随机匹配
                chat_anchors_layout.setVisibility(View.VISIBLE);//主播信息
                inputLayout.disableSendPhotoAction(false, Config.vip);
                inputLayout.disableVideoRecordAction(true, Config.vip);
            }
        }else {
            //不显示视频和语音按钮
            if (mChatInfo.getId().equals(Config.VIP_NUM)) {
                //这里默认是VIP聊天界面
                if (Config.isTrue==1){
                    inputLayout.setVisibility(View.GONE);
                }else {
                    inputLayout.setVisibility(View.VISIBLE);
                    inputLayout.disableAudioInput(true);//语音输入
                 }
            }
            llVideoCheckIm.setVisibility(View.GONE);//视频
            llVideoSpeedCheckIm.setVisibility(View.GONE);//随机匹配
            chat_anchors_layout.setVisibility(View.VISIBLE);//主播信息
            inputLayout.disableSendPhotoAction(false, Config.vip);
            inputLayout.disableVideoRecordAction(true, Config.vip);
        }
        // Added once in every branch, after any voice and video actions.
        inputLayout.addAction(giftAction);
        mChatLayout.initDefault();
        // 传入 ChatInfo 类型参数，用于设置单聊、群聊
        mChatLayout.setChatInfo(mChatInfo);
        // 获取默认标题栏对象
        mTitleBar = mChatLayout.getTitleBar();//标题栏
        // Only the icon depends on Config.sex being "1"; the right title text and its report
        // handler are set for every user.
        if (Config.sex.equals("1")){
            mTitleBar.getRightIcon().setImageResource(R.drawable.chat_c2c_man);//设置标题右侧图标
        }
        mTitleBar.getRightTitle().setText("举报");
        //举报
        mTitleBar.getRightTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 Intent intent = new Intent(mBaseView.getContext(), ReportActivity.class);
                // The peer id is parsed as an int, so a non-numeric id throws
                // NumberFormatException here; the same parse is used by every profile and call
                // intent in this class.
                intent.putExtra("aid", Integer.parseInt(mChatInfo.getId()));
                startActivity(intent);
            }
        });
        // Leaving always posts MESSAGES_NUM, and the VIP_NUM chat posts CHATCREAT_VIP_MESSAGES
        // before it. Both events go out before finish, while this fragment is still registered.
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChatInfo.getId().equals(Config.VIP_NUM)) {
                    EventBus.getDefault().post(new Event(EventKey.CHATCREAT_VIP_MESSAGES));//聊天界面VIP消息
                    EventBus.getDefault().post(new Event(EventKey.MESSAGES_NUM));//聊天界面消息
                }else {
                    EventBus.getDefault().post(new Event(EventKey.MESSAGES_NUM));//聊天界面消息
                }
                getActivity().finish();
            }
        });
        // Profile entry points are wired only for one-to-one chats; in other conversation types
        // the right click and the anchor strip get no listener from here.
        if (mChatInfo.getType() == TIMConversationType.C2C) {
            //单聊
           if (mChatInfo.getId().equals(Config.VIP_NUM)){
                //VIP用户
                mTitleBar.getRightGroup().setVisibility(View.GONE);
            }else {
                //普通用户
                mTitleBar.getRightGroup().setVisibility(View.VISIBLE);
           }
            mTitleBar.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = null;
                    // Five-character ids open ZhuboziliaoActivity and all others open
                    // UserInfoActivity; both receive the same aid, avatar, nickname and a tid of
                    // "3".
                    if (mChatInfo.getId().length()==5){
                        intent = new Intent(mBaseView.getContext(), ZhuboziliaoActivity.class);
                    }else {
                        intent = new Intent(mBaseView.getContext(), UserInfoActivity.class);
                    }
                    intent.putExtra("aid", Integer.parseInt(mChatInfo.getId()));
                    intent.putExtra("avatar",avatar);
                    intent.putExtra("tid", "3");
                    intent.putExtra("nickname", nickname);
                    startActivity(intent);
                }
            });
            // Same target choice as the title's right button, plus an extra chatanchors of 3.
            chat_anchors_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent= null;
                    if (mChatInfo.getId().length()==5){
                        intent = new Intent(mBaseView.getContext(), ZhuboziliaoActivity.class);
                    }else {
                        intent = new Intent(mBaseView.getContext(), UserInfoActivity.class);
                    }
                    intent.putExtra("aid", Integer.parseInt(mChatInfo.getId()));
                    intent.putExtra("avatar",avatar);
                    intent.putExtra("tid", "3");
                    intent.putExtra("nickname", nickname);
                    intent.putExtra("chatanchors",3);
                    startActivity(intent);
                }
            });
        }
        // 获取消息列表对象
        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                // 因为聊天界面内容展示的顺序是从下往上的，需要将点击消息的 Postion 转换一下
                position = position - 1;
                mChatLayout.getMessageLayout().showItemPopMenu(position, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                // A profile opens only for a tap on the peer's own avatar, and never in the
                // VIP_NUM chat; tapping your own avatar only logs.
                if (messageInfo != null&&messageInfo.getTIMMessage()!=null) {
                     if (messageInfo.getTIMMessage().getSender().equals(mChatInfo.getId())&&!mChatInfo.getId().equals(Config.VIP_NUM)) {
                        Intent intent = null;
                        if (mChatInfo.getId().length()==5){
                            //这里是美女主播的id
                             intent = new Intent(mBaseView.getContext(), ZhuboziliaoActivity.class);
                        }else {
                              intent = new Intent(mBaseView.getContext(), UserInfoActivity.class);
                        }
                        intent.putExtra("aid", Integer.parseInt(mChatInfo.getId()));
                        intent.putExtra("avatar",avatar);
                        intent.putExtra("tid", "3");
                        intent.putExtra("nickname", nickname);
                        startActivity(intent);
                     }
                    // This log runs for every message that passed the null check, whether or not a
                    // profile opened.
                    Log.e("sssssdddfff",messageInfo.getTIMMessage().getSender()+"---"+mChatInfo.getId()+"----"+Config.uid);//当前用户id
                }
            }
        });
        // 自定义消息样式
        mChatLayout.getMessageLayout().setOnCustomMessageDrawListener(new IOnCustomMessageDrawListener() {
            // Called for each custom message shown. It can add views from two independent sources,
            // the JSON in the element's data and the element's description, so one message may end
            // up with both, either or neither.
            @Override
            public void onDraw(ICustomMessageViewGroup parent, MessageInfo messageInfo) {
                // chatUid is overwritten every time any custom message is drawn, so the voice click
                // handlers below read this message's own sender, kept when it is drawn.
                chatUid=messageInfo.getFromUser();//发信息人的id
                final String sender = chatUid;
                 // Only element 0 is read, and it is cast to TIMCustomElem, so the first element
                 // of a custom message must be that type.
                 TIMCustomElem elem = (TIMCustomElem) messageInfo.getTIMMessage().getElement(0);
                // The bytes are decoded with the platform default charset, the same one send uses
                // through getBytes().
                final String chatBeanStr = new String(elem.getData());
                final String descriptionStr = elem.getDesc();
                Log.e("json", descriptionStr);
                // An empty data payload skips the JSON pass entirely, but the description pass
                // below still runs.
                if (!TextUtils.isEmpty(chatBeanStr)){
                    // The JSON is parsed again on every draw; no parsed result is kept.
                    ChatBean chatBean = new Gson().fromJson(chatBeanStr, ChatBean.class);
                    int height = SizeUtils.dp2px(25);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
                    layoutParams.gravity = Gravity.CENTER;
                    // type01 messages carry a call state in typeis and type03 carries a gift; any
                    // other type draws nothing in this pass.
                    if (chatBean.type.equals("type01")) {
                        //视频信息
                        TextView textView = new TextView(MyApplication.instance());
                        textView.setLayoutParams(layoutParams);
                        textView.setGravity(Gravity.CENTER_VERTICAL);
                        textView.setPadding(SizeUtils.dp2px(3), SizeUtils.dp2px(2), SizeUtils.dp2px(3),SizeUtils.dp2px(2));
                        Log.e("chatfragment", "----"+chatBeanStr);
                        Log.e("chatfragmentuid", "----"+chatBean.id+"-------"+Config.uid);
                        // chatBean.id is the uid of whoever sent the state, so comparing it with
                        // Config.uid splits incoming bubbles (black text or a tappable call
                        // bubble) from outgoing ones (white text).
                        if (!chatBean.id.equals(String.valueOf(Config.uid))){
                            //这里收到的信息
                            if (chatBean.typeis.equals("挂")){
                                textView.setText("对方已挂断");
                                textView.setTextColor(Color.BLACK);
                                parent.addMessageContentView(textView);
                                Log.e("chatfragmentd=======1", "----"+textView.getText());
                            }else if (chatBean.typeis.equals("通话")){
                                textView.setText("对方正在通话中");
                                textView.setTextColor(Color.BLACK);
                                parent.addMessageContentView(textView);
                                Log.e("chatfragment=======2", "----"+textView.getText());
                            }else if (chatBean.typeis.equals("接")){
                                //这里是男生视频和语音点击。。。。。。
                                LayoutInflater llf=LayoutInflater.from(MyApplication.instance());
                                View view=llf.inflate(R.layout.msgvideo_item,null,false);
                                parent.addMessageContentView(view);
                                // This bubble is tappable: a tap reruns the video call path with
                                // the same double-tap guard, VIP_NUM check and permission test as
                                // the video button.
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //防止重复点击
                                        if (AntiShake.check(v.getId())) return;
                                        if (mChatInfo.getId().equals(Config.VIP_NUM)) {
                                            return;
                                        }else {
                                            PERMISSIONS=new String[]{Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO};//动态权限
                                             if (!mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                                                chattimetwo(2);//检查用户余额，视频接口
                                             } else {
                                                startPermissionsActivity();
                                            }
                                        }
                                    }
                                });
                            }else {
                                //这里是男生视频和语音点击。。。。。。
                                LayoutInflater llf=LayoutInflater.from(MyApplication.instance());
                                View view=llf.inflate(R.layout.msgvideo_item,null,false);
                                parent.addMessageContentView(view);
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //防止重复点击
                                        if (AntiShake.check(v.getId())) return;
                                        if (mChatInfo.getId().equals(Config.VIP_NUM)) {
                                            return;
                                        }else {
                                            PERMISSIONS=new String[]{Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO};//动态权限
                                             if (!mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                                                chattimetwo(2);//检查用户余额，视频接口
                                             } else {
                                                startPermissionsActivity();
                                            }
                                        }
                                    }
                                });


                            }
                        }else{
                            //这里发送的信息
                             if (chatBean.typeis.equals("挂")){
                                textView.setText("已挂断");
                                textView.setTextColor(Color.WHITE);
                                parent.addMessageContentView(textView);
                                Log.e("chatfragmentd=======4", "----"+textView.getText());
                            }else if (chatBean.typeis.equals("接")){
                                textView.setText("已发起");
                                textView.setTextColor(Color.WHITE);
                                parent.addMessageContentView(textView);
                                Log.e("chatfragmentd=======5", "----"+textView.getText());
                            }else {
                                textView.setText("已发起");
                                textView.setTextColor(Color.WHITE);
                                parent.addMessageContentView(textView);
                                Log.e("chatfragmentd=======101", "----"+textView.getText());

                            }
                        }
                    }else if (chatBean.type.equals("type03")){
                        //礼物布局
                        LayoutInflater llf=LayoutInflater.from(MyApplication.instance());
                        View view=llf.inflate(R.layout.liwuitem,null,false);
                        parent.addMessageContentView(view);
                        TextView liwunum=view.findViewById(R.id.text);
                        // The count shown is ChatBean.num as the sender set it; a gift of 10
                        // renders as "x  10" with two spaces.
                        liwunum.setText("x"+"  "+chatBean.num);//设置送礼数量
                        liwunum.setTextColor(Color.BLACK);
                        ImageView image=view.findViewById(R.id.image);
                        // Without an image URL the layout's default picture stays in place.
                        if (!TextUtils.isEmpty(chatBean.image)){
                            Glide.with(mBaseView.getContext()).load(chatBean.image).into(image);
                        }
                    }
                }
                //这里处理后台发送的几种消息视频，语音声音和图片
                if (!TextUtils.isEmpty(descriptionStr)){
                    // Of these five descriptions only type=notTr and type=warn add a text view;
                    // the other three add nothing in this pass.
                    if (descriptionStr.equals("视频语音消息")||descriptionStr.equals("[礼物]")||descriptionStr.equals("type=notTr")||descriptionStr.equals("type=stop_video")||descriptionStr.equals("type=warn")){
                        if (descriptionStr.equals("type=notTr")){
                            //您已经被系统强制关闭视频~，请文明聊天
                            int height = SizeUtils.dp2px(45);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
                            layoutParams.gravity = Gravity.CENTER;
                            TextView textView = new TextView(MyApplication.instance());
                            textView.setLayoutParams(layoutParams);
                            textView.setGravity(Gravity.CENTER_VERTICAL);
                            textView.setPadding(SizeUtils.dp2px(3), SizeUtils.dp2px(2), SizeUtils.dp2px(3),SizeUtils.dp2px(2));
                            textView.setText("你已经被系统强制关闭视频~请文明聊天");
                            textView.setTextColor(Color.BLACK);
                            parent.addMessageContentView(textView);
                        } else if (descriptionStr.equals("type=warn")){
                            int height = SizeUtils.dp2px(45);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
                            layoutParams.gravity = Gravity.CENTER;
                            TextView textView = new TextView(MyApplication.instance());
                            textView.setLayoutParams(layoutParams);
                            textView.setGravity(Gravity.CENTER_VERTICAL);
                            textView.setPadding(SizeUtils.dp2px(3), SizeUtils.dp2px(2), SizeUtils.dp2px(3),SizeUtils.dp2px(2));
                            textView.setText("系统检测到视频可能存在违规行为，请文明聊天～");
                            textView.setTextColor(Color.BLACK);
                            parent.addMessageContentView(textView);
                        }
                    }else {
                        // The parser needs url= followed later by a comma after its value, and
                        // type= as the last field, because the type runs to the end of the string.
                        int urlIndex = descriptionStr.indexOf("url=");//链接
                        int commaIndex = descriptionStr.indexOf(",");//秒
                        int typeIndex = descriptionStr.indexOf("type=");//类型
                        // Example: "url=x" has no comma, so commaIndex is -1, which is below
                        // urlIndex + 4 and ends onDraw with nothing added. A comma anywhere before
                        // the link's value is rejected the same way, as is a description without
                        // url= or type=.
                        if (urlIndex == -1 || typeIndex == -1 || commaIndex < urlIndex + 4) {
                            return;
                        }
                        // Example: for "url=a.mp3,second=5,type=voice", urlIndex is 0 and
                        // commaIndex is 9, so urls is "a.mp3". If the comma sits right after
                        // "url=", the result is an empty link.
                        String urls = descriptionStr.substring(urlIndex + 4, commaIndex);
                        // types takes everything after type=, so "url=a.mp3,second=5,type=voice"
                        // yields "voice"; any field written after type would end up inside it and
                        // match none of the branches.
                        String types = descriptionStr.substring(typeIndex + 5, descriptionStr.length());
                        String seconds = descriptionStr.substring(commaIndex + 1, descriptionStr.length());
                        String times = "";
                        // From the same example, seconds is "second=5,type=voice"; secondIndex is
                        // 0 and the next comma from index 7 is at 8, so times is "5". If second
                        // were the last field there would be no closing comma and times would stay
                        // empty.
                        int secondIndex = seconds.indexOf("second=");
                        if (secondIndex != -1) {
                            int end = seconds.indexOf(",", secondIndex + 7);
                            if (end != -1) {
                                times = seconds.substring(secondIndex + 7, end);
                            }
                        }
                        Log.e("begen", urls + "链接" + times + "秒" + types + "类型");
                        //图片
                        if (types.equals("image")) {
                            LayoutInflater llf = LayoutInflater.from(MyApplication.instance());
                            View view = llf.inflate(R.layout.peizhiimage, null, false);
                            parent.addMessageContentView(view);
                            ImageView image = view.findViewById(R.id.image);
                            if (!TextUtils.isEmpty(urls)) {
                                Glide.with(mBaseView.getContext()).load(urls).into(image);
                            }
                            image.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //预览图片
                                    ZhuboziliaoRespone zhuboziliaoRespone = new ZhuboziliaoRespone();
                                    List<String> list1 = new ArrayList<>();
                                    list1.add(urls);
                                    zhuboziliaoRespone.setPhotos(list1);
                                    Intent intent = new Intent(mBaseView.getContext(), MaxImageActivity.class);
                                    intent.putExtra("index", 0);
                                    intent.putExtra("respone1",  zhuboziliaoRespone);
                                    intent.putExtra("check", 1);
                                    startActivity(intent);
                                }
                            });
                        } else if (types.equals("video")) {//视频
                            // This branch inflates through getActivity() instead of the
                            // application context used by the other branches.
                            LayoutInflater llf = LayoutInflater.from(getActivity());
                            View view = llf.inflate(R.layout.peizhivideo, null, false);
                            parent.addMessageContentView(view);
                            final JZ videoPlayerStandard = view.findViewById(R.id.m_video);
                            // The tag is set before the thumbnail load begins, because the
                            // callback shows the bitmap only when the view's tag still equals that
                            // load's URL.
                            videoPlayerStandard.thumbImageView.setTag(urls);
                            // Only the latest video view is kept; each new video bubble overwrites
                            // the previous one.
                            m_videoAll = videoPlayerStandard;
                            Utils.getVideoThumbnailThread(urls, videoPlayerStandard.thumbImageView, new Consumer<Utils.Info>() {
                                @Override
                                public void accept(Utils.Info info) throws Exception {
                                    //加载缩略图
                                    //判断对应的 iv 和url一致，才显示这个url的图片。比如下拉框，不能上一个item的图片显示到了下一个图片上
                                    if (info.getIv().getTag().toString().equals(info.getUrl())) {
                                        info.getIv().setImageBitmap(info.getBitmap());
                                    }
                                }
                            });
                            // An empty URL still gets a view and a thumbnail request, but setUp is
                            // skipped.
                            if (!TextUtils.isEmpty(urls)) {
                                videoPlayerStandard.setUp(urls, JZVideoPlayer.SCREEN_WINDOW_NORMAL);
                            }
                        }else if (types.equals("voice")){
                            // An empty URL adds no voice view at all.
                            if (!TextUtils.isEmpty(urls)){
                                LayoutInflater llf = LayoutInflater.from(MyApplication.instance());
                                View view = llf.inflate(R.layout.peizhiaudio, null, false);
                                parent.addMessageContentView(view);
                                LinearLayout yuyinlin = view.findViewById(R.id.yuyinlin);
                                ImageView voice_id = view.findViewById(R.id.yuyin);
                                TextView audio_time_tv = view.findViewById(R.id.audio_time_tv);
                                // Example: times "5" shows as 5''; an empty value keeps the
                                // layout's default text.
                                if (!TextUtils.isEmpty(times)){
                                    audio_time_tv.setText(times+"''");
                                }
                                //语音播放
                                yuyinlin.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The shared player handles one record at a time: a tap
                                        // while any record is playing only stops it, so starting
                                        // this one takes a second tap.
                                        if (com.tencent.qcloud.tim.uikit.component.AudioPlayer.getInstance().isPlayingRecord()) {
                                            com.tencent.qcloud.tim.uikit.component.AudioPlayer.getInstance().stopPlayRecord();
                                        } else {
                                            if (!TextUtils.isEmpty(urls)) {
                                                // sender is the copy taken when this message was
                                                // drawn, so the white icons go to your own messages
                                                // and the other set to the peer's, even after
                                                // chatUid has moved on to a later message.
                                                if (sender.equals(String.valueOf(Config.uid))) {
                                                    voice_id.setImageResource(R.drawable.play_voice_message_white);
                                                } else {
                                                    voice_id.setImageResource(R.drawable.play_voice_message_back);
                                                }
                                                // Both play_voice_message drawables must be
                                                // AnimationDrawable, or this cast throws.
                                                final AnimationDrawable animationDrawable = (AnimationDrawable) voice_id.getDrawable();
                                                animationDrawable.start();
                                                com.tencent.qcloud.tim.uikit.component.AudioPlayer.getInstance().playRecord(urls, new com.tencent.qcloud.tim.uikit.component.AudioPlayer.AudioPlayCallback() {

                                                    @Override
                                                    public void playComplete() {
                                                        // post runs the reset on the UI thread that owns
                                                        // voice_id, which is where its image may be changed.
                                                        voice_id.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                //播放结束
                                                                animationDrawable.stop();
                                                                // After playback the icon is set to the static
                                                                // final-frame drawable that matches the sender side.
                                                                if (sender.equals(String.valueOf(Config.uid))) {
                                                                    voice_id.setImageResource(R.drawable.voice_msg_playingwhite_3);
                                                                } else {
                                                                    voice_id.setImageResource(R.drawable.voice_msg_playingback_3);
                                                                }
                                                            }
                                                        });
                                                    }
                                                });
                                            } else {
                                                ToastUtil.toastLongMessage("语音文件还未下载完成");
                                            }
                                        }
                                    }
                                });
                            }
                        }
                   }
                }
            }
        });

        //发送礼物按钮
        fdliwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防止重复点击
                if (AntiShake.check(view.getId())) return;
                if (mChatInfo.getId().equals(Config.VIP_NUM)) {

                }else {
                    if (Config.sex.equals("1")){
                        ToastUtil.toastLongMessage(getResources().getString(R.string.contact_wechat));
                    }else{
                        giflist();//获取礼物列表
                    }

                }
            }
        });
        // Same flow as the video action in the input panel: the VIP_NUM chat does nothing;
        // otherwise the permissions are checked and then chattimetwo(2) runs.
        fdvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止重复点击
                if (AntiShake.check(v.getId())) return;
                if (mChatInfo.getId().equals(Config.VIP_NUM)) {
                }else {
                    PERMISSIONS=new String[]{Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO};//动态权限
                    if (!mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                        chattimetwo(2);//检查用户余额，视频接口

                    } else {
                        startPermissionsActivity();

                    }
                }
            }
        });

    }
    //监听Toast地回传消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String msg) {
        if (msg.equals("120001")){
            //金币余额不足
            setDiaolog(mBaseView.getContext(),"金币余额不足,请前往充值");
        }else if (msg.equals("120002")){
            //每日限制次数,提升Vip
            setDiaologVip(mBaseView.getContext(),"您当日解锁聊天人数超过限制，升级VIP无限畅聊~");
        }else if (msg.equals("120003")){
            //该客服为付费用户专属，请选择其他反馈方式
            ToastUtil.toastShortMessage("该客服为付费用户专属，请选择其他反馈方式");
        }
    }
    //金币不足提醒框
    public void setDiaolog(Context mContext,String msg){
        final Dialog dialog = new Dialog(mContext, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.tishiwenzi, null);
        TextView text=root.findViewById(R.id.text);
        TextView queding=root.findViewById(R.id.queding);
        TextView quxiao=root.findViewById(R.id.quxiao);
        text.setText(msg);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, RechargeActivity.class);
                intent.putExtra("goodstype",2);
                startActivity(intent);//充值
                 dialog.dismiss();
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 dialog.dismiss();
             }
        });
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // Every dialog here sizes its window the same way: the full screen width, and a height
        // taken from measure(0, 0), which measures the root with no limit in either direction.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
    //提升VIP（没钱或者不是VIP）
    public void setDiaologVip(Context mContext,String msg){
        final Dialog dialog = new Dialog(mContext, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.tishiwenzivip, null);
        TextView text=root.findViewById(R.id.text);
        TextView queding=root.findViewById(R.id.queding);
        TextView quxiao=root.findViewById(R.id.quxiao);
        text.setText(msg);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, VipActivity.class);
                intent.putExtra("viptype",2);
                intent.putExtra("goodstype",3);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    private void resolvePlayRecord(String url) {
        audioPlayer.playUrl(url);
    }
    AudioPlayer audioPlayer;
    /**
     * Media cleanup comes first and runs even when no layout was built; exitChat and the EventBus
     * unregister follow only when initView ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The UIKit AudioPlayer is a shared singleton, so a voice bubble that is still playing is
        // stopped here and does not continue after the screen is gone.
        if (com.tencent.qcloud.tim.uikit.component.AudioPlayer.getInstance().isPlayingRecord()) {
            com.tencent.qcloud.tim.uikit.component.AudioPlayer.getInstance().stopPlayRecord();
        }
        if (m_videoAll != null) {
            JZ.releaseAllVideos();
        }

        // Without chat info onCreateView built no layout and registered nothing.
        if (mChatLayout == null) {
            return;
        }
        mChatLayout.exitChat();
        EventBus.getDefault().unregister(this);//反注册EventBus
    }


    //发送礼物信息Dialog
    public void setDiaolog(GiflRespone giflRespone) {
        final Dialog dialog = new Dialog(mBaseView.getContext(), R.style.BottomDialog);
        dialog.setCanceledOnTouchOutside(true);//设置点击外部dismiss
        LinearLayout root = (LinearLayout) LayoutInflater.from(mBaseView.getContext()).inflate(R.layout.giftdialog, null);
        //初始化视图
        RecyclerView re = root.findViewById(R.id.re);
        TextView zuanshinum=root.findViewById(R.id.zuanshinum);
        //选择数量
        TextView xuanze=root.findViewById(R.id.xuanze);
        TextView zengsong=root.findViewById(R.id.zengsong);
        TextView one=root.findViewById(R.id.textnum1);
        TextView num10=root.findViewById(R.id.textnum10);
        TextView num100=root.findViewById(R.id.textnum100);
        LinearLayout linnum=root.findViewById(R.id.linnum);
        //充值
        TextView chongzhitext=root.findViewById(R.id.chongzhitext);

        // Shows the count kept in num, which may be 10 or 100 from an earlier dialog rather than
        // 1.
        xuanze.setText("x"+num);//默认数量
        chongzhitext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防止重复点击
                if (AntiShake.check(view.getId())) return;
                //跳转到充值
                Intent intent = new Intent(mBaseView.getContext(), RechargeActivity.class);
                intent.putExtra("goodstype",1);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        xuanze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防止重复点击
                if (AntiShake.check(view.getId())) return;
                // The count row appears on tap, and each count button hides it with INVISIBLE, so
                // it keeps its space in the layout.
                linnum.setVisibility(View.VISIBLE);//显示选择数量
            }
        });
        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防止重复点击
                if (AntiShake.check(view.getId())) return;
                num=1;
                xuanze.setText("x"+num);
                linnum.setVisibility(View.INVISIBLE);//隐藏选择数量
            }
        });
        num10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防止重复点击
                if (AntiShake.check(view.getId())) return;
                num=10;
                xuanze.setText("x"+num);
                linnum.setVisibility(View.INVISIBLE);//隐藏选择数量
            }
        });
        num100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防止重复点击
                if (AntiShake.check(view.getId())) return;
                num=100;
              xuanze.setText("x"+num);
                linnum.setVisibility(View.INVISIBLE);//隐藏选择数量
            }
        });
        zengsong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防止重复点击
                if (AntiShake.check(view.getId())) return;
                // num is passed twice: once as the count that giftcharge sends as num, and once as
                // pushNum for the pushed ChatBean; the chat field is fixed at "5" for gifts.
                int numAll=num;
                Log.e("numAll",numAll+"");
                String idto = mChatInfo.getId();
                chattime(numAll,idto,"5",image,num,gift_id);
                dialog.dismiss();
             }
        });
        // The balance shown is getGold().getGold() from the same response that supplies the gift
        // list.
        zuanshinum.setText(String.valueOf(giflRespone.getGold().getGold()));
        // Gifts are laid out five per row.
        GridLayoutManager manager=new GridLayoutManager(mBaseView.getContext(),5);
        re.setLayoutManager(manager);
        //礼物列表adapter初始化
        final BaseQuickAdapter mAdapter = new BaseQuickAdapter<GiflRespone.Gifs, BaseViewHolder>(R.layout.giftreitem) {

            @Override
            protected void convert(BaseViewHolder helper, GiflRespone.Gifs item) {
                ImageView image= helper.itemView.findViewById(R.id.image);//礼物图片
                LinearLayout lincheak= helper.itemView.findViewById(R.id.lincheak);//选择
                if (item.isIsselect()){
                    lincheak.setVisibility(View.VISIBLE);//显示
                }else {
                    lincheak.setVisibility(View.GONE);//隐藏
                }
                if (!TextUtils.isEmpty(item.getG_picture())){
                    Glide.with(mContext).load(item.getG_picture()).into(image);
                }
                helper.setText(R.id.name, item.getG_name());//礼物名称
                helper.setText(R.id.zuanshi,item.getG_price()+"钻石");//礼物钻石
            }
        };

        re.setAdapter(mAdapter);
        // The adapter gets giflRespone.getGifs() while the click handler reads gifsList, which
        // giflist filled with addAll from that same list. Both hold the same Gifs objects, so
        // flags set through gifsList show up after notifyDataSetChanged.
        mAdapter.setNewData(giflRespone.getGifs());
        //礼物种类点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                 g_price=gifsList.get(position).getG_price();//获取礼物钻石
                 image=gifsList.get(position).getG_picture();//获取礼物图片
                 gift_id=gifsList.get(position).getGid();//获取礼物id
                 // Exactly one flag ends up true: tapping position 2 of five gifts leaves false,
                 // false, true, false, false.
                 for (int i = 0; i < gifsList.size(); i++) {
                    if (i == position) {
                           gifsList.get(i).setIsselect(true);
                     }else {
                         gifsList.get(i).setIsselect(false);
                     }
                 }

                mAdapter.notifyDataSetChanged();
             }
        });

        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        // Unlike the prompt dialogs, this one sits at the bottom of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
    //礼物列表
    private void giflist() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("identifier", Utils.getPackageName(mBaseView.getContext()));
        map.put("app_version", Utils.getVersionName(mBaseView.getContext()));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(mBaseView.getContext()));
        map.put("yytime", Utils.getTime());
        // The signature is computed from the map as it stands at this call, over the six entries
        // put so far; pub_key and android_id are added after it, so a field that must be signed
        // has to be put before the getSign call. The other request builders follow the same order.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(mBaseView.getContext()));//Android系统标识
        apiService.giflist(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<GiflRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<GiflRespone> result) {
                        if (result.getErrno().equals("0")) {
                            // 获取礼物列表成功
                            gifsList.clear();
                            gifsList.addAll(result.getData().getGifs());
                            setDiaolog(result.getData());
                         } else if (!result.getErrno().equals("0")) {
                             ToastUtil.toastShortMessage(result.getErrmsg());
                         } else {
                            ToastUtil.toastShortMessage("未知错误:" + result.getErrno() + result.getErrmsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.toastShortMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    //单次充值信息
    private void chattime(int numAll,String idto,String type,String image,int pushNum,int gift_id) {
        Map<String, String> map = new HashMap<>();
        map.put("aid", idto);
        map.put("uid", String.valueOf(Config.uid));
        map.put("ts", String.valueOf(Config.ts));
        map.put("token", Config.token);
        map.put("chat", type);
        map.put("identifier", Utils.getPackageName(mBaseView.getContext()));
        map.put("app_version", Utils.getVersionName(mBaseView.getContext()));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(mBaseView.getContext()));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(mBaseView.getContext()));//Android系统标识
        apiService.chattime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<ChattimeRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<ChattimeRespone> result) {
                        if (result.getErrno().equals("0")) {
                             giftcharge(result.getData().getOrderno(),numAll,idto,type,image,pushNum,gift_id);
                        } else if (!result.getErrno().equals("0")) {
                            ToastUtil.toastShortMessage(result.getErrmsg());
                        } else {
                            ToastUtil.toastShortMessage("未知错误:" + result.getErrno() + result.getErrmsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.toastShortMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    //进入页面滚动信息
    private void getRemind() {
        Map<String, String> map = new HashMap<>();
        map.put("identifier", Utils.getPackageName(mBaseView.getContext()));
        map.put("app_version", Utils.getVersionName(mBaseView.getContext()));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(mBaseView.getContext()));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(mBaseView.getContext()));//Android系统标识
        apiService.getRemind(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<userInfoRemindRespon>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<userInfoRemindRespon> result) {
                        List<String>arrayList=new ArrayList<>();
                        if (result.getData()!=null){
                            if (result.getData().getList().size()>0){
                                //展示循环滚动
                                autoscrll_layout.setVisibility(View.VISIBLE);
                                for (int i=0;i<result.getData().getList().size();i++){
                                    arrayList.add(result.getData().getList().get(i));
                                }
                                autoscroll_text.setTextList(arrayList);
                                // With more than one line the text scrolls; with exactly one,
                                // scrolling is started and then stopped at once.
                                if (arrayList.size()>1){
                                    autoscroll_text.startAutoScroll();//开始滚动
                                }else {
                                    autoscroll_text.startAutoScroll();//开始滚动

                                    autoscroll_text.stopAutoScroll();//结束滚动
                                }
                            }else {
                                autoscrll_layout.setVisibility(View.GONE);
                            }
                        }else {
                            autoscrll_layout.setVisibility(View.GONE);
                         }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.toastShortMessage(e.getMessage());
                        autoscrll_layout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //赠送礼物接口
    private void giftcharge(String orderno, int giftNum, String idto, String type, String image, int pushNum, int gift_id) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("ts", String.valueOf(Config.ts));
        map.put("token", Config.token);
        map.put("gift_id", String.valueOf(gift_id));
        map.put("orderno",orderno);
        map.put("aid", idto);
        map.put("chat",type);
        map.put("num",String.valueOf(giftNum));
        map.put("identifier", Utils.getPackageName(mBaseView.getContext()));
        map.put("app_version", Utils.getVersionName(mBaseView.getContext()));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(mBaseView.getContext()));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(mBaseView.getContext()));//Android系统标识
        apiService.giftcharge(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<JsonObject> result) {
                        if (result.getErrno().equals("0")) {
                             ToastUtil.toastShortMessage("发送礼物成功");
                            // pushNum is the gift count chosen in the dialog. It becomes
                            // ChatBean.num and is shown as "x  N" in the receiver's gift bubble.
                            send(pushNum,image,idto);//推送礼物信息
                        } else if (result.getErrno().equals("1004")) {
                            // The no-argument overload sets no message, so the text in tishiwenzi
                            // is shown as it is.
                            setDiaolog();

                        } else if (!result.getErrno().equals("0")) {
                            ToastUtil.toastShortMessage(result.getErrmsg());
                        } else {
                            ToastUtil.toastShortMessage("未知错误:" + result.getErrno() + result.getErrmsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.toastShortMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                     }
                });
    }
    //礼物推送
    public void send(int num,String image,String toUserId) {
        if (conversation==null){
            conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, toUserId);
        }
        TIMMessage message = new TIMMessage();
        //创建 TIMCustomElem消息
        TIMCustomElem elem = new TIMCustomElem();
        ChatBean chatBean = new ChatBean();
        chatBean.type = "type03";
        chatBean.num = num;
        chatBean.image = image;
        chatBean.id = String.valueOf(Config.uid);
        chatBean.nickname = Config.nickname;
        String chatStr = new Gson().toJson(chatBean);
        //你需要自定的信息数据
        elem.setData(chatStr.getBytes());
        elem.setExt(chatStr.getBytes());
        elem.setDesc("[礼物]");
         if (message.addElement(elem) != 0) {
            return;
        }
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                // Both outcomes reapply the chat info in the same way, so a failed gift send gets
                // no separate feedback here.
                mChatLayout.setChatInfo(mChatInfo);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                mChatLayout.setChatInfo(mChatInfo);
            }
        });
    }

    public PermissionsChecker mPermissionsChecker; // 权限检测器
    // 所需的全部权限
    public static String[] PERMISSIONS = new String[]{};
    /**
     * 动态请求权限，需要传入 PermissionsActivity.startActivityForResult 的 request code
     */
    public static final int REQUEST_CODE = 0; // 请求码
    /**
     * Passes the shared static PERMISSIONS with request code 0. Callers set that array right
     * before calling, and because it is static, every ChatFragment instance sees the latest value.
     */
    public void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(getActivity(), REQUEST_CODE, PERMISSIONS);
    }

    //检查用户余额的情况
    private void chattimetwo(int  type) {
        if (Config.sex.equals("1")){
            ToastUtil.toastLongMessage(getResources().getString(R.string.contact_wechat));
        }else {
            if (mChatInfo.getId().length() != 5) {
                ToastUtil.toastLongMessage(getResources().getString(R.string.contact_wechat_other));
            }else {
                Map<String, String> map = new HashMap<>();
                map.put("aid", mChatInfo.getId());
                map.put("uid", String.valueOf(Config.uid));
                map.put("ts", String.valueOf(Config.ts));
                map.put("token", Config.token);
                map.put("chat",  String.valueOf(type));
                map.put("identifier", Utils.getPackageName(mBaseView.getContext()));
                map.put("app_version", Utils.getVersionName(mBaseView.getContext()));
                map.put("chid", "0");
                map.put("imei", Utils.getIMEI(mBaseView.getContext()));
                map.put("yytime", Utils.getTime());
                map.put("yysign", MD5utils.getSign(map));
                map.put("pub_key", "YOUR_PUB_KEY");
                map.put("android_id", Utils.getAndroidId(mBaseView.getContext()));//Android系统标识
                apiService.chattime(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<HttpResult<ChattimeRespone>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(HttpResult<ChattimeRespone> result) {
                                if (result.getErrno().equals("0")) {
                                    if (result.getData().getStatus() == 1) {//正常
                                        //这里钻石余额大于0
                                        if (result.getData().getSecond()>0||result.getData().getCoupon_second()>0){
                                            // Skips the call screen when the peer id equals the
                                            // user's own uid; no message is shown in that case.
                                            if (!String.valueOf(Config.uid).equals(String.valueOf(mChatInfo.getId()))){
                                                // The coupon time and order number are stored in
                                                // static Config fields rather than in the intent
                                                // extras.
                                                Config.COUPON_SECOND=result.getData().getCoupon_second();//券时间
                                                Config.COUPON_ORDERON=result.getData().getCoupon_orderno();//券订单号
                                                Intent intent = new Intent(mBaseView.getContext(), FasongActivity.class);
                                                // Any type other than 2 or 3 leaves fasongtype
                                                // unset.
                                                if (type==2){
                                                    //视频
                                                    intent.putExtra("fasongtype", "视频");
                                                }else if (type==3){
                                                    //语音
                                                    intent.putExtra("fasongtype", "语音");
                                                }
                                                intent.putExtra("idto", Integer.valueOf(mChatInfo.getId()));
                                                intent.putExtra("Second", result.getData().getSecond());
                                                intent.putExtra("orderno", result.getData().getOrderno());
                                                intent.putExtra("image", avatar);
                                                intent.putExtra("name", nickname);
                                                intent.putExtra("consum",result.getData().getConsum());//单价
                                                ActivityUtils.startActivity(intent);
                                                // Set after the start call, so onResume reapplies
                                                // the chat info when the user comes back.
                                                callLaunched=true;

                                            }
                                        }else {
                                            setDiaolog("钻石余额不足,请充值");
                                        }
                                     } else if (result.getData().getStatus() == 2) {
                                        //该妹子离线
                                        ToastUtil.toastLongMessage("该姑娘已离线");
                                    }else if (result.getData().getStatus() == 3) {
                                        //仅允许VIP用户通话
                                        setDiaologVip("该妹子只允许vip用户与她通话");//提升Vip
                                    }
                                } else if (!result.getErrno().equals("0")) {
                                    ToastUtil.toastShortMessage(result.getErrmsg());
                                } else {
                                    ToastUtil.toastShortMessage("未知错误:" + result.getErrno() + result.getErrmsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.toastShortMessage(e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }

        }
    }
    //提升Vip（没钱或者不是Vip，选择通用的提示框）
    public void setDiaologVip(String msg){
         final Dialog dialog = new Dialog(mBaseView.getContext(), R.style.BottomDialog);
         LinearLayout root = (LinearLayout) LayoutInflater.from(mBaseView.getContext()).inflate(R.layout.tishiwenzi, null);
          TextView text=root.findViewById(R.id.text);
        TextView queding=root.findViewById(R.id.queding);
        TextView quxiao=root.findViewById(R.id.quxiao);
        text.setText(msg);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mBaseView.getContext(), VipActivity.class);
                intent.putExtra("viptype",2);
                intent.putExtra("goodstype",3);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    //余额不足提醒框
    public void setDiaolog(String msg){
        final Dialog dialog = new Dialog(mBaseView.getContext(), R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(mBaseView.getContext()).inflate(R.layout.tishiwenzi, null);
        TextView text=root.findViewById(R.id.text);
        TextView queding=root.findViewById(R.id.queding);
        TextView quxiao=root.findViewById(R.id.quxiao);
        text.setText(msg);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mBaseView.getContext(), RechargeActivity.class);
                intent.putExtra("goodstype",1);
                startActivity(intent);//钻石充值
                dialog.dismiss();
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
    //余额不足通用规格
    public void setDiaolog(){
        final Dialog dialog = new Dialog(mBaseView.getContext(), R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(mBaseView.getContext()).inflate(R.layout.tishiwenzi, null);
        TextView text=root.findViewById(R.id.text);
        TextView queding=root.findViewById(R.id.queding);
        TextView quxiao=root.findViewById(R.id.quxiao);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mBaseView.getContext(), RechargeActivity.class);
                intent.putExtra("goodstype",1);
                startActivity(intent);//钻石充值
                dialog.dismiss();
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
    /**
     * VIP prompt with its own background and button labels; confirm opens VipActivity with viptype
     * 0, where the other VIP prompts pass 2.
     */
    public void setDiaolog(String msg,String ok,String cancel){
        final Dialog dialog = new Dialog(mBaseView.getContext(), R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(mBaseView.getContext()).inflate(R.layout.tishiwenzi, null);
        RelativeLayout rebg=root.findViewById(R.id.rebg);
        TextView text=root.findViewById(R.id.text);
        TextView queding=root.findViewById(R.id.queding);
        TextView quxiao=root.findViewById(R.id.quxiao);
        rebg.setBackgroundResource(R.mipmap.viptanchuang);
        text.setText(msg);
        queding.setText(ok);
        quxiao.setText(cancel);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mBaseView.getContext(), VipActivity.class);
                intent.putExtra("viptype",0);
                intent.putExtra("goodstype",3);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
    //根据onEvent方法的参数Event类型来订阅 订阅名称随意
    @Subscribe
    public void onEvent(Event event){
        if (event.msg == EventKey.VIP_DIALOG_SHOW) {
            setDiaolog("只有VIP用户才能查看","华丽升级","继续单身");
        }
    }
}
