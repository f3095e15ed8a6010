/*
 * Runs the incoming-call screen: it plays an asset ringtone, shows the caller's avatar and
 * nickname, and for a "视频" call plays the caller's video or shows a blurred avatar. Answering
 * checks Config.sex and camera and microphone permissions, then asks the presenter for chat time.
 * On success it sends an IM custom message with typeis "收" and opens TRTCMainActivity. Hanging up,
 * the back key and the USER_ANCHORS_UNBIND event all call the videoUnBind API and reset the
 * "zhuangtai" preference to "0". Hang-up and back also send a "挂" message and close the screen
 * once that send succeeds. The EventBus registration made in initView is undone in onDestroy.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.app.MyApplication;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;
import com.renrivo.manliao.mychat.bean.ChatBean;
import com.renrivo.manliao.mychat.bean.ChattimeRespone;
import com.renrivo.manliao.mychat.eventbus.Event;
import com.renrivo.manliao.mychat.eventbus.EventKey;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpConfig;
import com.renrivo.manliao.mychat.model.HttpResult;
import com.renrivo.manliao.mychat.onclickbtf.AntiShake;
import com.renrivo.manliao.mychat.presenter.JietingPresenter;
import com.renrivo.manliao.mychat.trtc.TRTCMainActivity;
import com.renrivo.manliao.mychat.util.MD5utils;
import com.renrivo.manliao.mychat.util.Utils;
import com.renrivo.manliao.mychat.view.JZVideoPlayerStandardLoopVideo;
import com.renrivo.manliao.mychat.view.JietingView;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Retrofit;

public class JietingActivity extends BaseActivity<JietingPresenter> implements JietingView {

    @BindView(R.id.m_video)
    JZVideoPlayerStandardLoopVideo videoView;
    @BindView(R.id.relt_yuyin)
    RelativeLayout relt_yuyin;
    @BindView(R.id.image)
    CircleImageView image;
    @BindView(R.id.nickname_text)
    TextView nickname_text;
    @BindView(R.id.im_novideo)
    ImageView im_novideo;
    private ApiService apiService;
    public Retrofit mRetrofit;

    private MediaPlayer mediaPlayer;
    private String id;
    private String video;
    private String avatarto;
    private String nicknameto;
    private String fasongtype;
    /**
     * Static handle to the showing instance, set in initView. onDestroy clears it only when it
     * still points at this instance, so a newer screen's value survives an older screen's
     * teardown.
     */
    public static Activity mActivity;
    /**
     * Conversation with the caller. send creates it lazily from the receiver id, and callers set
     * it to null first so each send looks it up again.
     */
    private TIMConversation conversation;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Room id from the "roomId" extra, 0 when absent. It goes into every ChatBean and is passed to
     * TRTCMainActivity.
     */
    private int roomId;
    private int status = 0;
    @Override
    public int initLayout() {
        return R.layout.activity_jieting;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }
    @Override
    public void initData() {

    }
    @Override
    public void initView() {
        //将当前类注册到EventBus中
        EventBus.getDefault().register(this);
        // Builds the ApiService used by MatchVideoUNBind; the chat-time request goes through
        // JietingPresenter instead.
        mRetrofit = HttpConfig.getInstance().getRetrofit();
        apiService = mRetrofit.create(ApiService.class);
        // Editor for the "Mychat2" preferences, where each hang-up path resets the "zhuangtai" key
        // to "0".
        sharedPreferences = getSharedPreferences("Mychat2", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        if (Config.messagetype == 1) {
            finish();
        }
        mPresenter = new JietingPresenter(this);
        // The ringtone asset is opened by descriptor with its offset and length because assets sit
        // inside the package file. prepare is synchronous, so start can follow at once. Any
        // failure is only logged, and the screen then rings silently.
        mediaPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor fileDescriptor = getAssets().openFd("lingsheng.mp3");
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
            mediaPlayer.prepare();
            mediaPlayer.start();
            // The first completion restarts playback and turns looping on, so later plays repeat
            // without this callback.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    //循环播放
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        mActivity = this;
        id = getIntent().getStringExtra("id");
        fasongtype = getIntent().getStringExtra("fasongtype");
        video = getIntent().getStringExtra("video");
        nicknameto = getIntent().getStringExtra("nickname");
        Log.e("aaaaaaaaa", String.valueOf(nicknameto));
        avatarto = getIntent().getStringExtra("avatar");
        roomId = getIntent().getIntExtra("roomId", 0);
        if (!TextUtils.isEmpty(avatarto)) {
            Glide.with(this).load(avatarto).into(image);
        }
        // Only a "视频" call gets a preview. With a URL the video plays full-screen; without one the
        // avatar is shown blurred. Other call types skip this block.
        if (fasongtype.equals("视频")) {
            if (!TextUtils.isEmpty(video)) {
                im_novideo.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                // The thumbnail view is tagged with the URL so the asynchronous thumbnail callback
                // can check which URL the view belongs to.
                videoView.thumbImageView.setTag(video);
                videoView.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                //设置视频填充全屏
                JZVideoPlayer.setVideoImageDisplayType(JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
                Utils.getVideoThumbnailThread(video, videoView.thumbImageView, new Consumer<Utils.Info>() {
                    @Override
                    public void accept(Utils.Info info) throws Exception {
                        // A bitmap is applied only when the view's tag still equals the URL it was
                        // loaded for, so a late result for another URL cannot overwrite the
                        // thumbnail.
                        if (info.getIv().getTag().toString().equals(info.getUrl())) {
                            info.getIv().setImageBitmap(info.getBitmap());
                        }
                    }
                });
                videoView.setUp(video, JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN);
                videoView.onAutoCompletion();
            } else {
                im_novideo.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);
                // BlurTransformation(15, 4) blurs with radius 15 after downsampling by a factor of
                // 4.
                Glide.with(this)
                        .load(avatarto)
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(15, 4)))
                        .into(im_novideo);
            }
        }
        // Falls back to the caller id when no nickname was passed.
        if (!TextUtils.isEmpty(nicknameto)) {
            nickname_text.setText(nicknameto);
        } else {
            nickname_text.setText(id);
        }
        Log.e("jjjjssss","ssssssss" );
    }
    @OnClick({R.id.guaduan, R.id.jieting})
    protected void onViewClick(View view) {
        // A click that AntiShake.check flags for this view id is ignored before any branch runs.
        if (AntiShake.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.jieting:
                // When Config.sex is "1" the call is not answered, and only a toast from a string
                // resource appears.
                if (Config.sex.equals("1")) {
                    ToastUtil.toastLongMessage(getResources().getString(R.string.contact_wechat));
                } else {
                    PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                    // Both camera and audio recording must be granted. Otherwise
                    // startPermissionsActivity runs and this click ends without answering.
                    if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                        startPermissionsActivity();
                    } else {
                        Log.e("ffasongtype", fasongtype);
                        // Sets the chat type sent to the server: "视频" maps to 2 and "语音" maps to
                        // 3. Any other fasongtype sends no request.
                        if (fasongtype.equals("视频")) {
                            chattime(2);//发视频拨打的
                        } else if (fasongtype.equals("语音")) {
                            chattime(3);  //发语音拨打的
                            Log.e("ffasongtype", fasongtype);
                        }
                    }
                }
                break;
            case R.id.guaduan:
                // On hang-up, the unbind request, the state reset and the conversation reset all
                // happen before send. send then looks up the conversation again and closes the
                // screen only after the "挂" message is delivered.
                MatchVideoUNBind();
                editor.putString("zhuangtai", "0");
                editor.commit();
                conversation = null;
                send("", "", "", 0, id,"挂");
                break;
        }
    }
    /**
     * Sends one custom IM message to receiverId that holds a ChatBean as JSON. On success, typeis
     * decides what follows: "收" starts the call screen and "挂" closes this one. A send error only
     * shows a toast and leaves the screen open.
     */
    public void send(String nickname, String avatar, String orderno, int Second, String receiverId, String typeis) {
        if (conversation == null) {
            conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, receiverId);
        }
        TIMMessage msg = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        ChatBean data = new ChatBean();
        data.id = String.valueOf(Config.uid);
        data.type = "type01";
        data.roomId = roomId;
        data.fasongtype = fasongtype;
        data.typeis = typeis;
        data.Second = Second;
        data.orderno = orderno;
        data.nickname = nickname;
        data.avatar = avatar;
        // Coupon fields are included only when Config holds a positive coupon time, which
        // Chattimesuccess stores just before answering.
        if (Config.COUPON_SECOND > 0) {
            data.coupon_second = Config.COUPON_SECOND;
            data.coupon_orderon = Config.COUPON_ORDERON;
        }
        String chatData = new Gson().toJson(data);
        // The same JSON bytes go into both data and ext, encoded with the platform default
        // charset.
        elem.setData(chatData.getBytes());
        elem.setExt(chatData.getBytes());
        elem.setDesc("视频语音消息");
        // A nonzero result from addElement means the element was not added. The method then
        // returns without sending anything or showing any message.
        if (msg.addElement(elem) != 0) {
            return;
        }
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调
            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage("网络异常");
            }
            @Override
            public void onSuccess(TIMMessage msg) {
                if (typeis.equals("收")) {
                    // The intent carries the caller's nickname and avatar from the extras, while
                    // the message itself carries this user's own from Config. Second and orderno
                    // come from the chat-time response.
                    Intent intent = new Intent(MyApplication.instance(), TRTCMainActivity.class);
                    // TRTC SDKAppID
                    intent.putExtra("sdkAppId", 0);
                    intent.putExtra("roomId", roomId);
                    intent.putExtra("idto", id);
                    intent.putExtra("fasongtype", fasongtype);
                    intent.putExtra("userId", String.valueOf(Config.uid));
                    intent.putExtra("userSig", Config.user_sig);
                    intent.putExtra("Second", Second);
                    intent.putExtra("orderno", orderno);
                    intent.putExtra("nickname", nicknameto);
                    intent.putExtra("avatar", avatarto);
                    Log.e("aaaaaaaaa", nickname );
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    // Closes the ringing screen once the call screen has been started.
                    finish();
                } else if (typeis.equals("挂")) {
                    finish();
                }
            }
        });
    }
    /**
     * 拦截返回键
     */
    @Override
    public void onBackPressed() {
        // 有视频时先交给播放器处理返回键
        if (!TextUtils.isEmpty(video) && videoView != null && JZVideoPlayerStandardLoopVideo.backPress()) {
            return;
        }
        super.onBackPressed();
        MatchVideoUNBind();
        editor.putString("zhuangtai", "0");
        editor.commit();
        conversation = null;
        send("", "", "", 0, id,"挂");
    }
    /**
     * 恢复视频播放
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(!TextUtils.isEmpty(video)){
            if (videoView != null){
                videoView.goOnPlayOnResume();
            }
        }
    }
    /**
     * 销毁音频
     */
    @Override
    protected void onPause() {
        // Pausing stops and releases the ringtone for good. The player is built only in initView,
        // so returning to the screen stays silent.
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The video is paused only when a URL is set, but all players are released on every pause.
        if(!TextUtils.isEmpty(video)){
            if (videoView != null) {
                /**
                 *视频播放暂停
                 */
                videoView.goOnPlayOnPause();
            }
        }
        /**
         * 释放资源
         */
        JZVideoPlayerStandardLoopVideo.releaseAllVideos();
    }
    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ringtone only if onPause has not already released it and set mediaPlayer to
        // null.
        stopMusic();
        if (mActivity == this) mActivity = null;
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }
    /**
     * 停止音频
     */
    private void stopMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
    /**
     * Builds the signed chat-time request for the caller id and the given chat type (2 or 3 from
     * onViewClick). It hands the request to the presenter, which answers through Chattimesuccess
     * or Fail.
     */
    private void chattime(int type) {
        Map<String, String> param = new HashMap<>();
        param.put("aid", id);
        param.put("uid", String.valueOf(Config.uid));
        param.put("ts", String.valueOf(Config.ts));
        param.put("token", Config.token);
        param.put("chat", String.valueOf(type));
        param.put("identifier", Utils.getPackageName(this));
        param.put("app_version", Utils.getVersionName(this));
        param.put("chid", "0");
        param.put("imei", Utils.getIMEI(this));
        param.put("yytime", Utils.getTime());
        // yysign is computed from the map as it stands here, so pub_key and android_id, added
        // afterwards, are not among the signed fields. Moving a put across this line changes the
        // signature input.
        param.put("yysign", MD5utils.getSign(param));
        param.put("pub_key", "YOUR_PUB_KEY");
        param.put("android_id", Utils.getAndroidId(this));
        mPresenter.chattime(param);
    }
    @Override
    public void Chattimesuccess(ChattimeRespone chattimeRespone) {
        // Answering needs paid or coupon time. For example, second 0 with coupon_second 60 still
        // answers, while 0 and 0 shows the top-up dialog.
        if (chattimeRespone.getSecond() > 0 || chattimeRespone.getCoupon_second() > 0) {  //视频时长大于0时
            // Clearing conversation makes send look it up again for id. The coupon values are
            // stored in Config first because send reads them from there.
            conversation = null;
            Config.COUPON_SECOND = chattimeRespone.getCoupon_second();
            Config.COUPON_ORDERON = chattimeRespone.getCoupon_orderno();
            send(Config.nickname, Config.avatar, chattimeRespone.getOrderno(), chattimeRespone.getSecond(), id,"收");
        } else {
            setDiaologAnswer(JietingActivity.this,"钻石余额不足,请充值");
        }
    }
    @Override
    public void Fail(String failure) {
        ToastUtil.toastShortMessage(failure);
    }
    private void MatchVideoUNBind() {
        // Uses the same device and version fields as chattime but without ts, token or chat type.
        // The signature again covers only the fields put before yysign.
        Map<String, String> param = new HashMap<>();
        param.put("uid", String.valueOf(Config.uid));
        param.put("aid", id);
        param.put("identifier", Utils.getPackageName(this));
        param.put("app_version", Utils.getVersionName(this));
        param.put("chid", "0");
        param.put("imei", Utils.getIMEI(this));
        param.put("yytime", Utils.getTime());
        param.put("yysign", MD5utils.getSign(param));
        param.put("pub_key", "YOUR_PUB_KEY");
        param.put("android_id", Utils.getAndroidId(this));
        // The request runs on the IO scheduler and delivers results on the main thread. Callers do
        // not wait for it, and a failure only shows the error message as a toast.
        apiService.videoUnBind(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<JsonObject> body) {
                        body.getErrno();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.toastShortMessage(e.getMessage());
                        Log.e("aaaa", "123");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * 接收Event事件 处理方法
     *
     * @param event
     */
    @Subscribe
    public void onEvent(Event event) {
        // An unbind event tears the screen down like a hang-up, but it closes at once and sends no
        // "挂" message.
        if (event.msg == EventKey.USER_ANCHORS_UNBIND) {
            MatchVideoUNBind();
            editor.putString("zhuangtai", "0");
            editor.commit();
            conversation = null;
            finish();
        }
    }
}
