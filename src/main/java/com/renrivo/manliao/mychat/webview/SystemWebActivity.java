/*
 * Shows a web page named by the "weburl" extra and lets its script start a purchase through a
 * bridge called Native. payment(pid) fetches payment options into a bottom dialog. The tapped row
 * records payType and places an order, whose reply drives the WeChat SDK for type 101 or an Alipay
 * PayTask on a worker thread for type 102. The Alipay result returns through mHandler on the main
 * thread, where success sets Config.viptype and posts BINDING_PHONE. This activity's own onEvent
 * handles that event to mark the cached user as VIP. onDestroy resets Config.viptype and
 * unregisters from EventBus.
 */
package com.renrivo.manliao.mychat.webview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.H5PayActivity;
import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;
import com.renrivo.manliao.mychat.bean.LoginRespone;
import com.renrivo.manliao.mychat.bean.PayRespone;
import com.renrivo.manliao.mychat.bean.Result;
import com.renrivo.manliao.mychat.eventbus.Event;
import com.renrivo.manliao.mychat.eventbus.EventKey;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpConfig;
import com.renrivo.manliao.mychat.model.HttpResult;
import com.renrivo.manliao.mychat.onclickbtf.AntiShake;
import com.renrivo.manliao.mychat.util.MD5utils;
import com.renrivo.manliao.mychat.util.SharedPreferenceUtils;
import com.renrivo.manliao.mychat.util.Utils;
import com.renrivo.manliao.mychat.util.dialog.RechargeBindingTipDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

/**
 * 显示网页，并处理页面发起的支付
 */

public class SystemWebActivity extends BaseActivity<SystemWebPresenter> {


    /**
     * Shared Retrofit from HttpConfig, used in initView to create apiService; both stay null until
     * initView runs, so pay and payorder depend on it having run first.
     */
    public Retrofit mRetrofit;
    private ApiService apiService;
    private int goodstype;
    private int viptype;
    private static final int SDK_CHECK_FLAG = 2;
    @BindView(R.id.webview)
    WebView webview;
    private String webUrl;
    @BindView(R.id.title_tv)
    TextView title_tv;

    /**
     * Pay type of the row last tapped in the payment dialog; payorder's response handler reads it
     * to choose the WeChat branch (101) or the Alipay branch (102), so it must be set before
     * payorder is called.
     */
    private int payType;

    @Override
    public int initLayout() {
        return R.layout.activity_xitongweb;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy; this registration is what lets onEvent
        // receive the BINDING_PHONE event that this activity posts itself after an Alipay success.
        EventBus.getDefault().register(this);
        // URL of the page to show, passed by the launching Intent under the key "weburl"; it is
        // loaded at the end of this method, after all settings and clients are in place.
        webUrl = getIntent().getStringExtra("weburl");
        mRetrofit = HttpConfig.getInstance().getRetrofit();
        apiService = mRetrofit.create(ApiService.class);
        WebSettings setting = webview.getSettings();
        // JavaScript must be enabled for page scripts to reach the Native bridge added below.
        setting.setJavaScriptEnabled(true);
        setting.setAllowFileAccess(true);
        setting.setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。
        setting.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        setting.setDisplayZoomControls(false); //隐藏原生的缩放控件
        setting.setTextSize(WebSettings.TextSize.NORMAL);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 排版适应屏幕
        setting.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Exposes a JavaScriptinterface to page scripts as window.Native, so the page can call
        // Native.payment(pid) to start a purchase.
        webview.addJavascriptInterface(new JavaScriptinterface(this), "Native");
        // 设置setWebChromeClient对象
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Mirrors each loaded page's document title into the toolbar title.
                title_tv.setText(title);
            }
        };

        webview.setWebChromeClient(wvcc);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();    //证书有误时中止连接
            }
        });
        //加载需要显示的网页
        webview.getSettings().setJavaScriptEnabled(true);
        webview.requestFocus();//使网页可以获取到焦点
        // Keeps link navigation inside this WebView instead of handing the URL to another app;
        // returning true tells WebView the load was already handled.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //在当前WebView中打开链接
                view.loadUrl(url);
                return true;
            }
        });
        webview.loadUrl(webUrl);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.toolbar_image})
    protected void onViewClick(View view) {
        // A true result from AntiShake.check for this view id drops the click, so a rapid repeat
        // does not run the action twice.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * 与页面交互
     */
    public class JavaScriptinterface {

        Context context;

        @JavascriptInterface
        public void payment(int pid) {
            pay(pid);
        }

        public JavaScriptinterface(Context c) {
            context = c;
        }
    }

    /**
     * Asks the server for the payment options of product pid and shows them with setDiaolog when
     * data comes back; a reply with no data shows the server's errmsg as a toast instead.
     */
    private void pay(int pid) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("ts", String.valueOf(Config.ts));
        map.put("token", Config.token);
        map.put("pid", String.valueOf(pid));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        // The signature is computed over the map as it stands here, so pub_key and android_id,
        // added afterwards, are not part of the signed input; moving a put across this line
        // changes the yysign value.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // onNext may touch views and build the dialog.
        apiService.pay(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<PayRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<PayRespone> httpResult) {
                        if (httpResult.getData() != null) {
                            setDiaolog(httpResult.getData());
                        } else {
                            ToastUtil.toastShortMessage(httpResult.getErrmsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                });

    }

    /**
     * Builds a bottom sheet listing the pay types in respone; tapping a row records its type in
     * payType, places the order for the pid in respone's pay_info, and closes the sheet.
     */
    private void setDiaolog(PayRespone respone) {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.payliebiao, null);
        ImageView guanbi = root.findViewById(R.id.guanbi);
        RecyclerView re = root.findViewById(R.id.re);
        re.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<PayRespone.Pay_types, BaseViewHolder> adapter = new BaseQuickAdapter<PayRespone.Pay_types, BaseViewHolder>(R.layout.paymentdialog) {
            @Override
            protected void convert(BaseViewHolder helper, final PayRespone.Pay_types item) {
                ImageView image = helper.itemView.findViewById(R.id.image);
                // Type 101 gets the WeChat icon and 102 the Alipay icon; any other type keeps
                // whatever image the row layout defines.
                if (item.getPay_type() == 101) {
                    image.setImageDrawable(getResources().getDrawable(R.drawable.place_order_activity_we_chat));
                } else if (item.getPay_type() == 102) {
                    image.setImageDrawable(getResources().getDrawable(R.drawable.place_order_activity_alipay));
                }
                helper.setText(R.id.text, item.getName());

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Must be stored before payorder runs, because payorder's response handler
                        // reads payType, not this row, to pick the payment SDK.
                        payType = item.getPay_type();
                        payorder(respone.getPay_info().getPid(), item.getPay_type());
                        dialog.dismiss();
                    }
                });
            }
        };
        re.setAdapter(adapter);
        // Rows come straight from respone's pay_types list, in the order the server sent them.
        adapter.setNewData(respone.getPay_types());
        guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        // Pinned to the bottom edge and stretched to the full screen width below.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the content's natural
        // height, which then becomes the dialog window height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Places an order for product pid with pay type type and hands the returned parameters to the
     * matching payment SDK; the reply's Gson data object is turned back into a JSON string and
     * parsed with org.json.
     */
    private void payorder(int pid, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("ts", String.valueOf(Config.ts));
        map.put("token", Config.token);
        map.put("pid", String.valueOf(pid));
        map.put("pay_type", String.valueOf(type));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        // As in pay, yysign covers only the keys put before this line; pub_key, pfid and
        // android_id are added after signing.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("pfid", "2");
        map.put("android_id", Utils.getAndroidId(this));
        apiService.payorder(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<JsonObject> httpResult) {
                        if (httpResult.getData() != null) {
                            String str = httpResult.getData().toString();
                            // Branch chosen by the type recorded when the dialog row was tapped;
                            // for a type other than 101 or 102 nothing happens with the returned
                            // data.
                            if (payType == 101) {
                                //微信
                                try {
                                    JSONObject jsonObject = new JSONObject(str);
                                    // The WeChat branch expects data to hold a param object with
                                    // package, noncestr, partnerid, prepayid, timestamp, appid and
                                    // sign; a missing key throws JSONException, which is only
                                    // printed, so no payment starts.
                                    JSONObject param = jsonObject.getJSONObject("param");
                                    String packagez = param.getString("package");
                                    String noncestr = param.getString("noncestr");
                                    // partnerid and timestamp are read as ints and turned back
                                    // into strings below, because PayReq holds them as strings.
                                    int partnerid = param.getInt("partnerid");
                                    String prepayid = param.getString("prepayid");
                                    int timestamp = param.getInt("timestamp");
                                    String appid = param.getString("appid");
                                    String sign = param.getString("sign");
                                    Log.e("pp", packagez);
                                    IWXAPI api = WXAPIFactory.createWXAPI(SystemWebActivity.this, null);
                                    // The app id from the order reply is registered before
                                    // sendReq, so the request goes out under that id.
                                    api.registerApp(appid);
                                    PayReq request = new PayReq();
                                    request.appId = appid;
                                    request.partnerId = String.valueOf(partnerid);
                                    request.prepayId = prepayid;
                                    request.packageValue = packagez;
                                    request.nonceStr = noncestr;
                                    request.timeStamp = String.valueOf(timestamp);
                                    request.sign = sign;
                                    api.sendReq(request);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else if (payType == 102) {
                                // 支付宝
                                try {
                                    JSONObject jsonObject = new JSONObject(str);
                                    // For Alipay, param is one string of order info passed
                                    // unchanged to PayTask.
                                    final String orderInfo = jsonObject.getString("param");
                                    // PayTask.pay blocks until the payment flow ends, so it runs
                                    // on a new thread and its result string is posted to mHandler
                                    // to be handled on the main thread.
                                    Runnable payRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            PayTask alipay = new PayTask(SystemWebActivity.this);
                                            String result = alipay.pay(orderInfo, true);
                                            Message msg = new Message();
                                            // Tags the message so handleMessage can pick it out in
                                            // its switch.
                                            msg.what = SDK_PAY_FLAG;
                                            msg.obj = result;
                                            mHandler.sendMessage(msg);
                                        }
                                    };
                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            ToastUtil.toastShortMessage(httpResult.getErrmsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                });

    }

    /**
     * The what value of the message that carries an Alipay result to mHandler. That handler is
     * created with the no-argument constructor during activity construction on the main thread, so
     * it is bound to the main looper and handleMessage can show toasts and finish the activity.
     */
    private static final int SDK_PAY_FLAG = 1;
    //支付宝
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // 支付宝返回此次支付结果
                    Result payResult = new Result((String) msg.obj);
                    // Result parses the raw string PayTask returned; only its resultStatus is used
                    // here.
                    String resultStatus = payResult.resultStatus;
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.toastShortMessage("支付成功");
                        // viptype is set before the event is posted because EventBus's default
                        // POSTING mode delivers synchronously, so onEvent runs inside this post
                        // call and already reads "1".
                        Config.viptype = "1";
                        EventBus.getDefault().post(new Event(EventKey.BINDING_PHONE));
                        // With rechargeStatus 1 the page closes after success; with 0, onEvent has
                        // just shown the binding tip dialog and the page stays open.
                        if (Config.rechargeStatus == 1) {
                            finish();
                        }
                    } else {
                        // 支付失败
                        if ("6001".equals(resultStatus)) {
                            // Status 6001 shows a cancel toast and 4000 opens the SDK's
                            // H5PayActivity; any non-9000 status then finishes this activity
                            // below.
                            ToastUtil.toastShortMessage("取消支付");
                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            Intent intent = new Intent(SystemWebActivity.this, H5PayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", "http://m.taobao.com");
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Receives BINDING_PHONE, including the one posted from mHandler after an Alipay success.
     * rechargeStatus 0 shows the binding tip, and a viptype of "1" sets Config.vip to 1 and writes
     * it into the cached user_info object in shared preferences.
     */
    @Subscribe
    public void onEvent(Event event) {
        if (event.msg == EventKey.BINDING_PHONE) {
            if (Config.rechargeStatus == 0) {
                RechargeBindingTipDialog.getDefault().showTipDialog(SystemWebActivity.this);
            }
            if (Config.viptype.equals("1")) {
                Config.vip = 1;
                // If no user_info has been saved, only the in-memory Config.vip changes.
                LoginRespone info = (LoginRespone) SharedPreferenceUtils.getInstance().getObject("user_info");
                if (info != null) {
                    info.getInfo().setVip(Config.vip);
                    SharedPreferenceUtils.getInstance().saveParam("user_info", info);
                }
            }


        } else if (event.msg == EventKey.PAY_WX_ERR_COMM) {

        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // viptype goes back to "0" when the page is destroyed, so the "1" set by a successful
        // payment lasts only for this page's life.
        Config.viptype="0";
        EventBus.getDefault().unregister(this);
    }
}
