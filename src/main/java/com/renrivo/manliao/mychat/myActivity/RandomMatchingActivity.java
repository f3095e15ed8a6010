/*
 * Loads two lists of anchor avatar URLs into two auto-scrolling rows, and runs a paid random video
 * match. The flow is a match request, then one bind request per returned anchor, and each
 * successful bind sends that anchor a custom instant message; a one-second ticker ends the match
 * after 30 ticks. Every request is signed, runs on the io scheduler and delivers on the main
 * thread, the same thread as the Handler ticker, so RandomTime, conversation and the editor are
 * only touched there. The "zhuangtai" value is "1" while a match is open and goes back to "0" on
 * bind errno 2001, on timeout and on dialog close. initView creates apiService and editor, so it
 * has to run before initData or any click.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.adapter.AutoPollAdapter;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;
import com.renrivo.manliao.mychat.bean.ChatBean;
import com.renrivo.manliao.mychat.bean.MatchAnchorsAvatarRespone;
import com.renrivo.manliao.mychat.bean.RandomMatchRespone;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpConfig;
import com.renrivo.manliao.mychat.model.HttpResult;
import com.renrivo.manliao.mychat.onclickbtf.AntiShake;
import com.renrivo.manliao.mychat.util.MD5utils;
import com.renrivo.manliao.mychat.util.Utils;
import com.renrivo.manliao.mychat.util.dialog.RandomCenterTipDialog;
import com.renrivo.manliao.mychat.view.AutoPollRecyclerReverseView;
import com.renrivo.manliao.mychat.view.AutoPollRecyclerView;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class RandomMatchingActivity extends BaseActivity {

    @Override
    public int initLayout() {
        return R.layout.activity_randommatching_layout;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    public Retrofit mRetrofit;
    /**
     * Set to this instance in initView; nothing in this class reads it.
     */
    public static Activity mActivity;
    @BindView(R.id.random_re)
    AutoPollRecyclerView random_re;
    @BindView(R.id.random_re_reverse)
    AutoPollRecyclerReverseView random_re_reverse;
    private AutoPollAdapter adapter;
    private AutoPollAdapter adapterReverse;
    private ApiService apiService;
    /**
     * Both lists start empty and are replaced only when the server returns two non-empty lists.
     */
    private List<String> list1;
    private List<String> list2;
    @BindView(R.id.re_latout)
    LinearLayout re_latout;
    /**
     * Latest match response that has anchors; the timeout runnable and the dialog close handler
     * read it to address the "挂" messages.
     */
    private RandomMatchRespone randomMatchRespone;
    private int matchAid;
    /**
     * matchOrderno and matchSecond are read when each bind answer arrives, not when the bind is
     * sent, so every answer uses the values of the most recent match.
     */
    private int matchSecond;
    private String matchOrderno;
    private TIMConversation conversation;
    /**
     * Counts randomRunnable ticks, one per second; every stop path resets it to 0 so the next
     * match counts from the start.
     */
    private int RandomTime = 0;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    @Override
    public void initView() {
        mRetrofit = HttpConfig.getInstance().getRetrofit();
        apiService = mRetrofit.create(ApiService.class);
        // The "zhuangtai" key in this file is written throughout the matching flow.
        sharedPreferences = getSharedPreferences("Mychat2", MODE_PRIVATE);
        editor = sharedPreferences.edit();//获取编辑器
        mActivity = this;
        list1 = new ArrayList<String>();
        list2 = new ArrayList<String>();
    }

    @Override
    public void initData() {
        // Only the avatar rows load on start; matching waits for a tap on random_btn.
        getImgUrl();
    }


    private void getImgUrl() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        // The signature covers only the entries present at this point, so pub_key and android_id,
        // added after it, are not signed; moving a put above this line changes yysign.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        apiService.UserGetAnchorAvatar(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<MatchAnchorsAvatarRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<MatchAnchorsAvatarRespone> result) {
                        if (result.getData() != null) {
                            // If either list is empty nothing is shown and no message appears;
                            // only a null data block shows errmsg.
                            if (result.getData().getList1().size() > 0 && result.getData().getList2().size() > 0) {
                                list1 = result.getData().getList1();
                                list2 = result.getData().getList2();
                                imgUrlData();
                            }
                        } else {
                            ToastUtil.toastShortMessage(result.getErrmsg());
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        ToastUtil.toastShortMessage(ex.getMessage());
                        Log.e("aaaa", "123");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Builds both rows from list1 and list2; the forward row starts at its first item and the
     * reverse row at its last.
     */
    private void imgUrlData() {
        adapter = new AutoPollAdapter(this, list1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        random_re.setLayoutManager(linearLayoutManager);
        random_re.setAdapter(adapter);
        random_re.start();
        adapterReverse = new AutoPollAdapter(this, list2);
        LinearLayoutManager linearLayoutManagerReverse = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManagerReverse.setStackFromEnd(true);
        // Positions the reverse row at its last item before the adapter is attached; with 5 URLs
        // in list2 that is position 4.
        linearLayoutManagerReverse.scrollToPositionWithOffset(adapterReverse.getItemCount() - 1, Integer.MIN_VALUE);
        random_re_reverse.setLayoutManager(linearLayoutManagerReverse);
        random_re_reverse.setAdapter(adapterReverse);
        random_re_reverse.start();
    }

    @OnClick({R.id.random_btn, R.id.toolbar_image})
    protected void onViewClick(View v) {
        // When AntiShake.check reports true for this id, the tap is dropped before any request.
        if (AntiShake.check(v.getId())) return;
        switch (v.getId()) {
            case R.id.random_btn:
                // A Config.sex of "1" gets the contact toast and never reaches UserMatch.
                if (Config.sex.equals("1")) {
                    ToastUtil.toastLongMessage(getResources().getString(R.string.contact_wechat));
                } else {
                    UserMatch();
                }
                break;
            case R.id.toolbar_image:
                finish();
                break;
        }
    }

    /**
     * Requests a match; on success it stores coupon data, marks "zhuangtai" "1", opens the anchor
     * dialog, then binds each anchor.
     */
    private void UserMatch() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        apiService.UserMatch(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<RandomMatchRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<RandomMatchRespone> result) {
                        if (result.getData() != null) {
                            // Either balance is enough; for example coupon_second 0 and second 60
                            // proceeds, while both at 0 opens the recharge dialog.
                            if (result.getData().getList().getCoupon_second() > 0 || result.getData().getList().getSecond() > 0) {
                                // The ticker is posted before the anchor count is checked, so it
                                // runs for every response that has seconds, whether or not the
                                // dialog opens.
                                randomHandler.postDelayed(randomRunnable, 1000);
                                // Kept in Config so send can attach them to every message of this
                                // match.
                                Config.COUPON_SECOND = result.getData().getList().getCoupon_second();
                                Config.COUPON_ORDERON = result.getData().getList().getCoupon_orderno();
                                if (result.getData().getAnchorinfo().size() > 0) {
                                    // Stored before showRandomMatchDialog, which reads the anchors
                                    // from this field.
                                    randomMatchRespone = result.getData();
                                    editor.putString("zhuangtai", "1");
                                    editor.commit();
                                    showRandomMatchDialog();
                                    // One bind request per anchor, each carrying its own aid, so that
                                    // each answer invites the anchor it bound.
                                    for (int i = 0; i < result.getData().getAnchorinfo().size(); i++) {
                                        matchOrderno = result.getData().getList().getOrderno();
                                        matchSecond = result.getData().getList().getSecond();
                                        matchAid = result.getData().getAnchorinfo().get(i).getAid();
                                        MatchVideoBind(matchAid);
                                    }
                                }
                            } else {
                                setDiaolog("钻石余额不足,请充值");
                            }
                        } else {
                            // With no data block, errno "2002" leads to the same recharge dialog
                            // and any other errno shows its message.
                            if (result.getErrno().equals("2002")) {
                                setDiaolog("钻石余额不足,请充值");
                            } else {
                                ToastUtil.toastShortMessage(result.getErrmsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        ToastUtil.toastShortMessage(ex.getMessage());
                        Log.e("aaaa", "123");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Binds the anchor aid with type "1". On success it sends that anchor a "接" call message.
     */
    private void MatchVideoBind(final int aid) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("aid", String.valueOf(aid));
        map.put("type", "1");
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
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
                        String errno = result.getErrno();
                        Log.e("Errno", errno+result.getErrmsg());
                        // Errno "2001" from any one bind ends the whole match: status "0", dialog
                        // dismissed, ticker stopped and counter cleared, even while other binds
                        // are still pending.
                        if (errno.equals("2001")) {
                            editor.putString("zhuangtai", "0");
                            editor.commit();
                            conversation = null;
                            ToastUtil.toastShortMessage(result.getErrmsg());
                            RandomCenterTipDialog.getDefault().dismiss();
                            RandomTime = 0;
                            randomHandler.removeCallbacks(randomRunnable);
                        } else if (errno.equals("0")) {
                            // With an empty nickname the uid string goes in the nickname slot
                            // instead.
                            if (TextUtils.isEmpty(Config.nickname)) {
                                send(matchOrderno, matchSecond, String.valueOf(aid), "接", "视频",  Config.avatar, String.valueOf(Config.uid));
                            } else {
                                send(matchOrderno, matchSecond, String.valueOf(aid), "接", "视频",  Config.avatar, Config.nickname);
                            }

                        }
                        // Every errno other than "0" shows the server message; no call message is
                        // sent then.
                        if (!result.getErrno().equals("0")) {
                            if (!result.getErrno().equals("0")) {
                                ToastUtil.toastShortMessage(result.getErrmsg());
                            } else {
                                ToastUtil.toastShortMessage("未知错误:" + result.getErrno() + result.getErrmsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        ToastUtil.toastShortMessage(ex.getMessage());
                        Log.e("aaaa", "123");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Builds a new centered dialog on each call: confirm opens RechargeActivity with goodstype 1
     * and then dismisses, cancel only dismisses.
     */
    public void setDiaolog(String str) {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.tishiwenzi, null);
        TextView text = root.findViewById(R.id.text);
        TextView queding = root.findViewById(R.id.queding);
        TextView quxiao = root.findViewById(R.id.quxiao);
        text.setText(str);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RandomMatchingActivity.this, RechargeActivity.class);
                intent.putExtra("goodstype", 1);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // Full screen width; the height is the content's own measured height from the next two
        // lines.
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // A spec of 0 is UNSPECIFIED in both directions, so the measured height is the layout's
        // natural height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Created while the activity is constructed on the main thread, so it posts to the main looper
     * and its ticks share a thread with the Rx callbacks.
     */
    Handler randomHandler = new Handler();
    /**
     * Each run adds one to RandomTime and reposts itself one second later; the first post comes
     * one second after the match response, so the 30th run is about 30 seconds in.
     */
    Runnable randomRunnable = new Runnable() {
        @Override
        public void run() {
            RandomTime++;
            // On timeout every anchor gets "挂" with an empty orderno, 0 seconds and empty avatar
            // and nickname; no unbind request is sent, unlike on dialog close.
            if (RandomTime == 30) {
                editor.putString("zhuangtai", "0");
                editor.commit();
                ToastUtil.toastShortMessage("缘分未到，请稍后再试");
                RandomCenterTipDialog.getDefault().dismiss();
                RandomTime = 0;
                randomHandler.removeCallbacks(randomRunnable);
                String orderno = "";
                int second = 0;
                String aid = "";
                // A null response or an empty anchor list skips the messages but still resets
                // status and counter.
                if (randomMatchRespone != null && randomMatchRespone.getAnchorinfo().size() > 0) {
                    for (int i = 0; i < randomMatchRespone.getAnchorinfo().size(); i++) {
                        aid = String.valueOf(randomMatchRespone.getAnchorinfo().get(i).getAid());
                        send(orderno, second, aid, "挂", "视频",  "", "");
                    }
                }

            } else if (RandomTime < 30) {
                randomHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Sends one online C2C custom message to aid, used as the peer id, with the ChatBean JSON as
     * both data and ext. The conversation field is replaced on each call, so after several sends
     * it holds the last peer.
     */
    public void send(String orderno, int second, String aid, String typeis, String fasongtype, String avatar, String nickname) {
        conversation = TIMManager.getInstance().getConversation(
                TIMConversationType.C2C,
                aid);
        TIMMessage message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        ChatBean cb = new ChatBean();
        cb.id = String.valueOf(Config.uid);
        cb.type = "type01";
        // Config.uid is cast to int here.
        cb.roomId = (int) Config.uid;
        cb.typeis = typeis;
        cb.Second = second;
        cb.fasongtype = fasongtype;
        cb.orderno = orderno;
        cb.avatar = avatar;
        cb.nickname = nickname;
        cb.matching = 1;
        // Coupon fields are filled only when the stored coupon seconds are positive; otherwise
        // they keep the ChatBean defaults.
        if (Config.COUPON_SECOND > 0) {
            cb.coupon_second = Config.COUPON_SECOND;
            cb.coupon_orderon = Config.COUPON_ORDERON;
        }
        String chatData = new Gson().toJson(cb);
        // String.getBytes uses the platform default charset, UTF-8 on Android.
        byte[] chat = chatData.getBytes();
        elem.setData(chat);
        elem.setExt(chat);
        elem.setDesc("视频语音消息");
        // 将 elem 添加到消息
        if (message.addElement(elem) != 0) {
            return;
        }
        // 发送消息
        conversation.sendOnlineMessage(message, new TIMValueCallBack<TIMMessage>() {//发送消息回调
            @Override
            public void onError(int code, String desc) {//发送消息失败
                ToastUtil.toastShortMessage("网络异常");
            }

            @Override
            public void onSuccess(TIMMessage msg) {//发送消息成功
            }
        });
    }


    /**
     * Shows the anchor dialog for the stored response. Closing it resets "zhuangtai", and unbinds
     * and sends "挂" to every anchor.
     */
    private void showRandomMatchDialog() {
        // The dialog instance is shared through getDefault, so the dismiss calls in the bind
        // callback, the timer and onDestroy close this same dialog.
        RandomCenterTipDialog.getDefault().showTipDialog(this, randomMatchRespone.getAnchorinfo(), new RandomCenterTipDialog.OnClickListener() {
            @Override
            public void onCloseBtnClick() {
                editor.putString("zhuangtai", "0");
                editor.commit();
                RandomTime = 0;
                randomHandler.removeCallbacks(randomRunnable);
                String orderno = "";
                int second = 0;
                String aid = "";
                // The close handler unbinds and sends "挂" to each anchor in the response stored
                // when the dialog opened.
                if (randomMatchRespone.getAnchorinfo().size() > 0) {
                    for (int i = 0; i < randomMatchRespone.getAnchorinfo().size(); i++) {
                        aid = String.valueOf(randomMatchRespone.getAnchorinfo().get(i).getAid());
                        MatchVideoUNBind(randomMatchRespone.getAnchorinfo().get(i).getAid());
                        send(orderno, second, aid, "挂", "视频",  "", "");
                    }
                }
            }
        });
    }

    /**
     * Unbinds the anchor aid. Only transport errors are shown; the response body is not used.
     */
    private void MatchVideoUNBind(int aid) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("aid", String.valueOf(aid));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        // Unlike the bind request, no type entry is sent.
        apiService.videoUnBind(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<JsonObject> result) {
                        String errno = result.getErrno();
                    }

                    @Override
                    public void onError(Throwable ex) {
                        ToastUtil.toastShortMessage(ex.getMessage());
                        Log.e("aaaa", "123");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Stops the ticker and closes the shared dialog so no tick or dialog outlives the activity;
     * the status and the anchor bindings are left unchanged.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        randomHandler.removeCallbacks(randomRunnable);
        RandomCenterTipDialog.getDefault().dismiss();
    }
}
