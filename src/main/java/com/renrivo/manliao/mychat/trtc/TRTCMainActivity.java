/*
 * Builds a call screen around a one-second tick that drives both the clock and the billing.
 * initView records the call from the intent extras and marks the user busy, and initData makes the
 * first charge and starts the tick. The hang-up, refusal, time-out and forced-close paths all go
 * through endCall, which is guarded to run once, so these can overlap without finishing twice. The
 * mini window is a second view of the same clock, filled in when WindowManagerUtil binds the
 * window service.
 */
package com.renrivo.manliao.mychat.trtc;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;
import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.bean.ChatBean;
import com.renrivo.manliao.mychat.bean.WarningRespon;
import com.renrivo.manliao.mychat.eventbus.Event;
import com.renrivo.manliao.mychat.eventbus.EventKey;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpConfig;
import com.renrivo.manliao.mychat.model.HttpResult;
import com.renrivo.manliao.mychat.service.MyIBinder;
import com.renrivo.manliao.mychat.service.WindowManagerUtil;
import com.renrivo.manliao.mychat.util.Utils;
import com.renrivo.manliao.mychat.util.barrageview.LiveWarningBarrageView;
import com.renrivo.manliao.mychat.util.barrageview.ui.BarrageView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * The call itself, started by JietingActivity (after answering) and VideoService (after the
 * peer's "收"), and brought back from the mini window by WindowManagerUtil.colseWindow. The video
 * (a renderer and a device) is not part of this app: the screen shows the peer and the running
 * call time. While it is up, prefs "Mychat2" "zhuangtai" is "1" so that VideoService answers other
 * invitations "通话" (busy). The call is charged through charge/video when it starts and at each
 * further minute. It ends on hang-up (sends "挂"), when a charge is refused or the paid seconds
 * ("Second") run out, on the peer's "挂" or the server's forced close (Event LIVEOVER), and shows
 * warnings (Event LIVEWARNING) in its barrage.
 */
public class TRTCMainActivity extends BaseActivity<BasePresenter> {
    /** The call screen while it is open, else null (VideoService posts the call events only then). */
    public static Activity mActivity;

    private int roomId;
    private String idto;
    private String fasongtype;
    private String nickname;
    private String avatar;
    /** The seconds paid for, and the order that charge/video bills. */
    private int second;
    private String orderno;

    private TextView timeText;
    private BarrageView barrageView;
    private SharedPreferences.Editor editor;
    private ApiService apiService;

    private int seconds;
    private boolean ended;
    private final Handler handler = new Handler();
    /**
     * Counts one second per run. For example, with Second 150 the call is charged at the start, at
     * 60 and at 120, and hangs up at 150. A missing Second extra reads as 0, so the very first
     * tick ends the call.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            showTime();
            // The time-out is checked before the minute charge, so with Second 120 the call hangs
            // up at 120 without billing a third minute.
            if (seconds >= second) {
                hangUp();
                return;
            }
            if (seconds % 60 == 0) charge();
            handler.postDelayed(this, 1000);
        }
    };

    /** Whether the mini window is open, and its view once it shows. */
    private boolean windowOpen;
    private View windowView;
    /**
     * Runs when the window service binds: the mini view gets the peer name, the avatar and the
     * current time. Its back button clears windowOpen before closing the window, so a later
     * endCall does not dismiss it a second time.
     */
    private final ServiceConnection windowConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            windowView = ((MyIBinder) service).getMyService().getView();
            // The service can hand back no view. The window then gets no content, and showTime
            // updates only the main screen.
            if (windowView == null) return;
            ((TextView) windowView.findViewById(R.id.trtc_window_nickname)).setText(peerName());
            if (!TextUtils.isEmpty(avatar)) {
                Glide.with(getApplicationContext()).load(avatar)
                        .into((ImageView) windowView.findViewById(R.id.trtc_window_avatar));
            }
            showTime();
            windowView.findViewById(R.id.trtc_window_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    windowOpen = false;
                    windowView = null;
                    WindowManagerUtil.getInstance(getApplicationContext()).colseWindow();
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            windowView = null;
        }
    };

    @Override
    public int initLayout() {
        return R.layout.activity_trtc_main;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        // Set before anything else, so VideoService can post call events as soon as this screen
        // exists.
        mActivity = this;
        EventBus.getDefault().register(this);
        apiService = HttpConfig.getInstance().getRetrofit().create(ApiService.class);
        editor = getSharedPreferences("Mychat2", MODE_PRIVATE).edit();
        // commit writes synchronously, so the busy mark is already stored when any invitation
        // handled afterwards reads it.
        editor.putString("zhuangtai", "1").commit();

        Intent intent = getIntent();
        roomId = intent.getIntExtra("roomId", 0);
        idto = intent.getStringExtra("idto");
        fasongtype = intent.getStringExtra("fasongtype");
        nickname = intent.getStringExtra("nickname");
        avatar = intent.getStringExtra("avatar");
        second = intent.getIntExtra("Second", 0);
        orderno = intent.getStringExtra("orderno");
        Log.e("TRTCMainActivity", "room " + roomId + " sdkAppId " + intent.getIntExtra("sdkAppId", 0)
                + " peer " + idto + " " + fasongtype + " second " + second + " orderno " + orderno);

        ((TextView) findViewById(R.id.trtc_nickname)).setText(peerName());
        ((TextView) findViewById(R.id.trtc_type)).setText("语音".equals(fasongtype) ? R.string.call_voice_on : R.string.call_video_on);
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(this).load(avatar).into((ImageView) findViewById(R.id.trtc_avatar));
            // The same avatar, blurred with radius 15 on a quarter-size pass (sampling 4), fills
            // the background in place of the peer's video.
            Glide.with(this).load(avatar)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(15, 4)))
                    .into((ImageView) findViewById(R.id.trtc_video_bg));
        }
        timeText = findViewById(R.id.trtc_time);
        barrageView = findViewById(R.id.trtc_barrage);
        showTime();
        findViewById(R.id.trtc_guaduan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hangUp();
            }
        });
        findViewById(R.id.trtc_small).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWindow();
            }
        });
    }

    @Override
    public void initData() {
        charge();
        handler.postDelayed(tick, 1000);
    }

    private String peerName() {
        // Falls back to the peer id when no nickname came with the call. A null idto shows as the
        // text "null".
        return TextUtils.isEmpty(nickname) ? String.valueOf(idto) : nickname;
    }

    private void showTime() {
        // Minutes are not wrapped into hours, so 75 seconds shows 01:15 and 6000 seconds shows
        // 100:00. Locale.US keeps the digits ASCII.
        String text = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
        timeText.setText(text);
        if (windowView != null) ((TextView) windowView.findViewById(R.id.trtc_window_time)).setText(text);
    }

    /** Shows the call in the floating window (over other apps) and moves the app to the back. */
    private void openWindow() {
        // Without the overlay permission, it opens the system settings page for this package and
        // leaves the call on screen. The user has to tap again after granting the permission.
        if (!Settings.canDrawOverlays(this)) {
            ToastUtil.toastShortMessage(getString(R.string.call_overlay_permission));
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
            return;
        }
        windowOpen = true;
        // The window is 100 by 150 dp converted to pixels; at density 2.0 that is 200 by 300.
        float density = getResources().getDisplayMetrics().density;
        WindowManagerUtil.getInstance(getApplicationContext())
                .startWindow(roomId, (int) (100 * density), (int) (150 * density), windowConnection);
        // Passing true lets this work even when the call screen is not the root of its task. The
        // activity is not finished, so the tick keeps running.
        moveTaskToBack(true);
    }

    private void hangUp() {
        send("挂");
        endCall();
    }

    /** Ends the call once: unbinds the host, marks the user idle, closes the mini window and the screen. */
    private void endCall() {
        // The ended flag makes this run only once. Later callers, such as a late charge response
        // or the peer's hang-up, return here.
        if (ended) return;
        ended = true;
        // The tick is removed first, so no charge or time-out fires during teardown.
        handler.removeCallbacks(tick);
        unbind();
        editor.putString("zhuangtai", "0").commit();
        windowView = null;
        // Only a window that this screen opened and that is still open is dismissed; the window's
        // back button has already closed its own.
        if (windowOpen) WindowManagerUtil.getInstance(getApplicationContext()).dismissWindow();
        windowOpen = false;
        finish();
    }

    @Override
    public void onBackPressed() {
        hangUp();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        // A forced close or the peer's hang-up ends the call without sending 挂 back to the peer.
        if (event.msg == EventKey.LIVEOVER) {
            endCall();
        } else if (event.msg == EventKey.LIVEWARNING) {
            // Each warning shows the same fixed text from resources; nothing from the event itself
            // is displayed.
            List<WarningRespon> warnings = new ArrayList<>();
            WarningRespon warning = new WarningRespon();
            warning.setContent(getString(R.string.call_warning));
            warnings.add(warning);
            LiveWarningBarrageView.getDefault().initBarrageView(this, barrageView, warnings, null);
        }
    }

    /** Sends the peer a call signal (type01) as the other call screens do. */
    private void send(String typeis) {
        TIMMessage message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        ChatBean chatBean = new ChatBean();
        chatBean.id = String.valueOf(Config.uid);
        chatBean.type = "type01";
        chatBean.roomId = roomId;
        chatBean.typeis = typeis;
        chatBean.fasongtype = fasongtype;
        // Only the sender id, room, signal and call type are filled in; the order, avatar and
        // nickname go out empty.
        chatBean.orderno = "";
        chatBean.avatar = "";
        chatBean.nickname = "";
        String data = new Gson().toJson(chatBean);
        elem.setData(data.getBytes());
        elem.setExt(data.getBytes());
        elem.setDesc("视频语音消息");
        // If the element cannot be added, the signal is dropped without any message to the user.
        if (message.addElement(elem) != 0) {
            return;
        }
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, idto)
                .sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        // hangUp does not wait for this result, so the call is already ending when
                        // a failure arrives.
                        ToastUtil.toastShortMessage("网络异常");
                    }

                    @Override
                    public void onSuccess(TIMMessage msg) {
                    }
                });
    }

    /** Charges a minute of the call; a refusal shows the server's message and ends the call as hang-up does. */
    private void charge() {
        apiService.videocharge(Utils.signedParams(this, "uid", String.valueOf(Config.uid), "aid", String.valueOf(idto), "orderno", orderno))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<JsonObject> result) {
                        // An errno of "0" means success. A refusal that arrives after the call has
                        // ended is ignored, so no second 挂 is sent.
                        if (!"0".equals(result.getErrno()) && !ended) {
                            ToastUtil.toastShortMessage(result.getErrmsg());
                            hangUp();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error only shows a toast. The call carries on, and the next
                        // charge is tried a minute later.
                        ToastUtil.toastShortMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Releases the server side of the call. Its result is not used; only an error is shown.
     */
    private void unbind() {
        apiService.videoUnBind(Utils.signedParams(this, "uid", String.valueOf(Config.uid), "aid", String.valueOf(idto)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<JsonObject> result) {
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

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(tick);
        // If the screen is destroyed without endCall, for example by the system, the busy mark is
        // still cleared so that later invitations are not answered as busy.
        if (!ended) editor.putString("zhuangtai", "0").commit();
        // Cleared only if no newer call screen has replaced the static reference.
        if (mActivity == this) mActivity = null;
        EventBus.getDefault().unregister(this);
        if (barrageView != null) barrageView.clear();
        LiveWarningBarrageView.getDefault().destroy();
        super.onDestroy();
    }
}
