/*
 * Runs the caller's side of an outgoing video or voice call while waiting for the other user to
 * answer. It plays a looping ringtone, shows the callee's avatar, name and per-minute price, and
 * registers the call with the server through MatchVideoBind; if the server accepts, send() posts a
 * custom IM message whose ChatBean has typeis "接". Every way out (the timeout runnable, the
 * hang-up button, the back key, errno "2001" from the server, the unbind event) writes "0" to the
 * "zhuangtai" preference, and all but the "2001" case also call MatchVideoUNBind. The timeout and
 * button paths send typeis "挂" and finish only once that message is reported sent. The follow
 * label is loaded by Followstatus and changed by Follow, which share the status field.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;
import com.renrivo.manliao.mychat.bean.ChatBean;
import com.renrivo.manliao.mychat.bean.FollowstatusRespone;
import com.renrivo.manliao.mychat.eventbus.Event;
import com.renrivo.manliao.mychat.eventbus.EventKey;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpConfig;
import com.renrivo.manliao.mychat.model.HttpResult;
import com.renrivo.manliao.mychat.onclickbtf.AntiShake;
import com.renrivo.manliao.mychat.presenter.FasongPresenter;
import com.renrivo.manliao.mychat.util.MD5utils;
import com.renrivo.manliao.mychat.util.Utils;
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
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Retrofit;

// 视频语音活动
public class FasongActivity extends BaseActivity<FasongPresenter> {

    /**
     * Follow state last reported by Followstatus (0 shows "关注", 1 shows "取消关注"); Follow sends it
     * back unchanged, so a click before the first status reply sends the initial 0.
     */
    private int status = 0;

    /**
     * Seconds spent ringing, raised by one on each run of runnable and compared with
     * Config.reclentime to end an unanswered call.
     */
    private int reclen = 0;

    @BindView(R.id.guaduan)
    TextView guaduan;

    @BindView(R.id.image)
    CircleImageView imageavar;

    @BindView(R.id.guanzhu)
    TextView guanzhu;

    public Retrofit mRetrofit;
    /**
     * Built from the shared Retrofit in initView; all four request methods go through it, so none
     * may run before initView.
     */
    private ApiService apiService;
    private SharedPreferences sharedPreferences;

    @BindView(R.id.im_novideo)
    ImageView im_novideo;

    @BindView(R.id.nickname_text)
    TextView nametext;

    @BindView(R.id.time)
    TextView time;
    /**
     * Price per minute from the "consum" extra, used only for the time label.
     */
    private int consum;
    /**
     * From the "Second" extra and carried only in the "接" message; hang-up messages send 0
     * instead.
     */
    private int Second;
    /**
     * Passed into both the "接" and the "挂" messages.
     */
    private String fasongtype;
    /**
     * Sent only with the "接" message; hang-up messages send an empty string.
     */
    private String orderno;
    private String image;
    private String name;
    /**
     * Callee's user id from the "idto" extra, default 0; it is the IM peer id, the aid of every
     * request and the fallback name, and with 0 MatchVideoBind sends no "接" message.
     */
    private int idto;

    /**
     * Writes the "zhuangtai" flag; each caller uses commit(), so the write is finished before it
     * goes on.
     */
    private SharedPreferences.Editor editor;
    private MediaPlayer mediaPlayer;

    /**
     * C2C conversation reused by send(); callers null it first so send() fetches one for the toId
     * they pass.
     */
    private TIMConversation conversation;

    //定义Handler对象
    Handler handler = new Handler();
    //定义一个Runnable线程
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each run adds one, so with Config.reclentime = N the Nth run, about N seconds after
            // initData posts the first, ends the call.
            reclen++;
            if (reclen >= Config.reclentime) {
                // 超时无人接听，解绑并挂断
                MatchVideoUNBind();
                editor.putString("zhuangtai","0");
                editor.commit();
                ToastUtil.toastShortMessage("对方暂时无人接听");
                conversation = null;
                // No repost happens in this branch, so counting stops; send's onSuccess then
                // removes the runnable and finishes the screen.
                send("",0,String.valueOf(idto),"挂",fasongtype,"","");
            } else {
                // Reposting itself keeps the timer alive; removeCallbacks in send's onSuccess and
                // in onDestroy are the two places that stop it early.
                handler.postDelayed(this, 1000);
            }

        }

    };
    /**
     * Points at the most recent instance, assigned in initView and cleared when it is destroyed.
     */
    public static Activity mActivity;

    /**
     * Sets up the services, preferences, ringtone and the screen from the intent extras, then
     * calls MatchVideoBind; the EventBus registration lets onEvent receive the unbind event and is
     * undone in onDestroy.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        mRetrofit = HttpConfig.getInstance().getRetrofit();
        apiService = mRetrofit.create(ApiService.class);
        sharedPreferences = this.getSharedPreferences("Mychat2",MODE_PRIVATE);
        editor = sharedPreferences.edit();
        mediaPlayer = new MediaPlayer();
        // A failure opening or preparing the asset is only printed; the screen still loads, just
        // without a ringtone.
        try {
            AssetFileDescriptor fileDescriptor = this.getAssets().openFd("lingsheng.mp3");
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
                    fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
            mediaPlayer.prepare();
            mediaPlayer.start();
            // The first play ends once, then the listener restarts it and turns looping on, so
            // from then on it repeats without further completion callbacks.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        mActivity = this;
        // Missing extras give 0 for the ints and null for the strings; null image and name are
        // handled below, while fasongtype and orderno are passed on into the messages as they are.
        idto = getIntent().getIntExtra("idto", 0);
        consum = getIntent().getIntExtra("consum", 0);
        Second = getIntent().getIntExtra("Second", 0);
        fasongtype = getIntent().getStringExtra("fasongtype");
        orderno = getIntent().getStringExtra("orderno");
        image = getIntent().getStringExtra("image");
        name = getIntent().getStringExtra("name");
        Log.e("ccccc",image+"---"+name);
        if (!TextUtils.isEmpty(image)) {
            Glide.with(this).load(image).into(imageavar);
            // The same image is loaded twice: sharp into the round avatar and blurred (radius 15,
            // sampling 4) as the backdrop.
            Glide.with(this).load(image)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(15,4)))
                    .into(im_novideo);
        }
        if (!TextUtils.isEmpty(name)) {
            nametext.setText(name);
        } else {
            // Without a name the callee's numeric id is shown, e.g. idto 1024 shows "1024".
            nametext.setText(String.valueOf(idto));
        }
        // E.g. consum 30 reads "30钻石/分钟".
        time.setText(consum+"钻石/分钟");
        MatchVideoBind();
    }

    /**
     * Registers this call with the server as type 1, then on the reply either closes the screen or
     * sends the "接" message to the callee.
     */
    private void MatchVideoBind() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("aid", String.valueOf(idto));
        map.put("type", String.valueOf(1));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime",  Utils.getTime());
        // The sign is computed over the map as filled so far, so pub_key and android_id, put after
        // it, are not in the map when getSign runs; fields meant to be signed must go above this
        // line.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        apiService.videoBind(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<JsonObject>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<JsonObject> result) {
                        String no = result.getErrno();
                        Log.e("Errno", no + result.getErrmsg());
                        // errno "2001" closes the screen without sending any message or calling
                        // MatchVideoUNBind.
                        if (no.equals("2001")) {
                            editor.putString("zhuangtai","0");
                            editor.commit();
                            conversation = null;
                            ToastUtil.toastShortMessage(result.getErrmsg());
                            FasongActivity.this.finish();
                        } else {
                            // Every errno other than "2001" reaches this branch; with idto 0
                            // nothing is sent.
                            if (idto != 0) {
                                Log.e("ddddd", String.valueOf(idto));
                                // Cleared so send() opens a conversation for idto.
                                conversation = null;
                                // Without a nickname the caller's uid is sent in its place.
                                if (TextUtils.isEmpty(Config.nickname)) {
                                    send(orderno,Second,String.valueOf(idto),"接",fasongtype,Config.avatar, String.valueOf(Config.uid));
                                } else {
                                    send(orderno,Second,String.valueOf(idto),"接",fasongtype,Config.avatar,Config.nickname);
                                }
                                Log.e("ccccc", Config.avatar+"---"+Config.nickname);
                            }
                        }
                        if (!result.getErrno().equals("0")) {
                            if (!result.getErrno().equals("0")) {
                                ToastUtil.toastShortMessage(result.getErrmsg());
                            } else {
                                ToastUtil.toastShortMessage("未知错误:" + result.getErrno() + result.getErrmsg());
                            }
                        }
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
     * Fetches whether the caller follows idto, stores it in status and sets the guanzhu label;
     * runs from initData and again after each successful Follow.
     */
    private void Followstatus() {
        Map<String, String> map = new HashMap<>();
        map.put("aid" , String.valueOf(idto));
        map.put("uid" , String.valueOf(Config.uid));
        map.put("identifier" , Utils.getPackageName(this));
        map.put("app_version" , Utils.getVersionName(this));
        map.put("chid" ,"0");
        map.put("imei", Utils.getIMEI(this) );
        map.put("yytime" , Utils.getTime());
        map.put("yysign" , MD5utils.getSign(map));
        map.put("pub_key" , "YOUR_PUB_KEY");
        map.put("android_id" , Utils.getAndroidId(this));
        apiService.Followstatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<FollowstatusRespone>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<FollowstatusRespone> result) {
                        if (result != null) {
                            if (result.getErrno().equals("0")) {
                                status = result.getData().getStatus();
                                // Status values other than 0 or 1 leave the label as it was and
                                // show the response message.
                                if (result.getData().getStatus() == 0) {
                                    guanzhu.setText("关注");
                                } else if (result.getData().getStatus() == 1){
                                    guanzhu.setText("取消关注");
                                } else {
                                    if (!result.getErrno().equals("0")) {
                                        ToastUtil.toastShortMessage(result.getErrmsg());
                                    } else {
                                        ToastUtil.toastShortMessage("未知错误:" + result.getErrno() + result.getErrmsg());
                                    }
                                }
                            }
                        }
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
     * Sends the current status; the new state is not worked out here but reloaded through
     * Followstatus on success, which keeps status and the label in step with the server.
     */
    private void Follow() {
        Map<String, String> map = new HashMap<>();
        map.put("aid" , String.valueOf(idto));
        map.put("uid" , String.valueOf(Config.uid));
        map.put("status" , String.valueOf(status));
        map.put("identifier" , Utils.getPackageName(this));
        map.put("app_version" , Utils.getVersionName(this));
        map.put("chid" ,"0");
        map.put("imei", Utils.getIMEI(this) );
        map.put("yytime" , Utils.getTime());
        map.put("yysign" , MD5utils.getSign(map));
        map.put("pub_key" , "YOUR_PUB_KEY");
        map.put("android_id" , Utils.getAndroidId(this));
        apiService.Follow(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<JsonObject>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<JsonObject> result) {
                        if (result.getErrno().equals("0")) {
                            Followstatus();
                        } else {
                            if (!result.getErrno().equals("0")) {
                                ToastUtil.toastShortMessage(result.getErrmsg());
                            } else {
                                ToastUtil.toastShortMessage("未知错误:" + result.getErrno() + result.getErrmsg());
                            }
                        }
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
     * Starts the ring timer with its first tick one second out, loads the follow state and wires
     * the guanzhu click to Follow.
     */
    @Override
    public void initData() {
        handler.postDelayed(runnable, 1000);
        Followstatus();
        guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Follow();
            }
        });
    }

    /**
     * Builds a ChatBean with the caller's uid as id and roomId, the typeis marker and the call
     * fields, turns it into JSON with Gson and sends it as one custom element on the C2C
     * conversation for toId. A "挂" message stops the timer and finishes only after the send
     * succeeds; a failed send only shows a toast and leaves the screen and timer running.
     */
    public void send(String orderno ,int second, String toId, String typeis, String fasongtype, String avatar, String nickname) {
        if (conversation == null) {
            conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, toId);
        }
        TIMMessage message = new TIMMessage();
        TIMCustomElem custom_elem = new TIMCustomElem();
        ChatBean chatBean = new ChatBean();
        chatBean.id = String.valueOf(Config.uid);
        chatBean.type = "type01";
        // The cast narrows Config.uid to int for roomId.
        chatBean.roomId = (int) Config.uid;
        chatBean.typeis = typeis;
        chatBean.Second = second;
        chatBean.fasongtype = fasongtype;
        chatBean.orderno = orderno;
        chatBean.avatar = avatar;
        chatBean.nickname = nickname;
        // Coupon fields are only filled when Config.COUPON_SECOND is above 0.
        if (Config.COUPON_SECOND >0) {
            chatBean.coupon_second = Config.COUPON_SECOND;
            chatBean.coupon_orderon = Config.COUPON_ORDERON;
        }
        String chatData = new Gson().toJson(chatBean);
        // The same JSON goes into data and ext; getBytes() uses the platform default charset,
        // UTF-8 on Android.
        custom_elem.setData(chatData.getBytes());
        custom_elem.setExt(chatData.getBytes());
        custom_elem.setDesc("视频语音消息");

        // A non-zero result means the element was not added, so nothing is sent and no callback
        // runs.
        if (message.addElement(custom_elem) != 0) {
            return;
        }
        conversation.sendMessage(message,new TIMValueCallBack<TIMMessage>() {//发送消息回调
            @Override
            public void onError(int code, String desc){//发送消息失败
                ToastUtil.toastShortMessage("网络异常");
            }

            @Override
            public void onSuccess(TIMMessage msg) {//发送消息成功
                // Only hang-up messages end the screen here; after a delivered "接" it keeps
                // ringing until another path ends it.
                if (typeis.equals("挂")) {
                    handler.removeCallbacks(runnable);
                    FasongActivity.this.finish();
                }
            }
        });
    }

    /**
     * Hang-up button: unbinds, resets "zhuangtai" and sends "挂", and the screen closes when send
     * reports success; clicks for which AntiShake.check returns true are dropped.
     */
    @OnClick({R.id.guaduan})
    protected void onViewClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.guaduan:
                MatchVideoUNBind();
                editor.putString("zhuangtai","0");
                editor.commit();
                conversation = null;
                send("",0,String.valueOf(idto),"挂",fasongtype,"","");
                break;
        }
    }

    /**
     * The back key does the same cleanup as the hang-up button, after super.onBackPressed() has
     * run.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MatchVideoUNBind();
        editor.putString("zhuangtai","0");
        editor.commit();
        conversation = null;
        send("",0,String.valueOf(idto),"挂",fasongtype,"","");
    }

    /**
     * Stops and releases the player and nulls the field, so a second call does nothing.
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
     * Stops the ringtone whenever the screen is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /**
     * Removing the callbacks keeps the timer from firing and hanging up after the screen is gone;
     * the identity check leaves mActivity alone if a newer instance has already set it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopMusic();
        if (mActivity == this) mActivity = null;
        handler.removeCallbacks(runnable);
        Log.e("ddddfadadadd","15417");
        EventBus.getDefault().unregister(this);
    }

    /**
     * Tells the server the call is over; the reply is not inspected and only a network error shows
     * a toast, and callers go on to send and finish without waiting for it.
     */
    private void MatchVideoUNBind() {
        Map<String, String> map = new HashMap<>();
        map.put("uid" , String.valueOf(Config.uid));
        map.put("aid" , String.valueOf(idto));
        map.put("identifier" , Utils.getPackageName(this));
        map.put("app_version" , Utils.getVersionName(this));
        map.put("chid" ,"0");
        map.put("imei", Utils.getIMEI(this) );
        map.put("yytime" , Utils.getTime());
        map.put("yysign" , MD5utils.getSign(map));
        map.put("pub_key" , "YOUR_PUB_KEY");
        map.put("android_id" , Utils.getAndroidId(this));
        apiService.videoUnBind(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<JsonObject>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<JsonObject> result) {
                        result.getErrno();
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
     * On USER_ANCHORS_UNBIND_FS the screen unbinds, resets "zhuangtai" and closes at once, without
     * sending a "挂" message.
     */
    @Subscribe
    public void onEvent(Event event) {
        if (event.msg == EventKey.USER_ANCHORS_UNBIND_FS) {
            MatchVideoUNBind();
            editor.putString("zhuangtai","0");
            editor.commit();
            conversation = null;
            finish();
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_fasong;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }
}
