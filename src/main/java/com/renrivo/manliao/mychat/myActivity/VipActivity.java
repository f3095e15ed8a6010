/*
 * Runs the VIP purchase screen around state that the callbacks hand on to each other. initView
 * fires four independent requests (payment methods, products of goodstype, banner pictures,
 * notices), and their answers fill the adapters built in initData. PayMethodSuccess puts the
 * default method into payType. Tapping a product stores its pid in itemPid and sends pay; its
 * success sends payorder with both values, and Payordersuccess starts the WeChat or Alipay
 * request. An Alipay result comes back through mHandler, which posts BINDING_PHONE; this activity
 * receives that post itself and acts on Config.rechargeStatus, set by Paylist.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.adapter.AutoPollVipDiversionsAdapter;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;
import com.renrivo.manliao.mychat.bean.FriendsRespone;
import com.renrivo.manliao.mychat.bean.PayRespone;
import com.renrivo.manliao.mychat.bean.RecharRespone;
import com.renrivo.manliao.mychat.bean.Result;
import com.renrivo.manliao.mychat.bean.VipDiversionsRespone;
import com.renrivo.manliao.mychat.eventbus.Event;
import com.renrivo.manliao.mychat.eventbus.EventKey;
import com.renrivo.manliao.mychat.presenter.VipPresenter;
import com.renrivo.manliao.mychat.util.GridSpacingItemDecoration;
import com.renrivo.manliao.mychat.util.MD5utils;
import com.renrivo.manliao.mychat.util.Utils;
import com.renrivo.manliao.mychat.util.dialog.RechargeBindingTipDialog;
import com.renrivo.manliao.mychat.view.AutoPollRecyclerView;
import com.renrivo.manliao.mychat.view.VipView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 开通VIP: the VIP products (goods_type 3), the banner of user/getpicture, the scrolling notices of
 * sign/broadcast, and the same pay flow as RechargeActivity (pay/method, pay/init, pay/order, then
 * WeChat or Alipay). VIP itself comes only from the server: this screen never sets it.
 * Extras: "viptype" (1 = already VIP, 0 = not, 2 = sent by a "no money or not VIP" prompt) and
 * "goodstype" (3).
 */
public class VipActivity extends BaseActivity<VipPresenter> implements VipView {

    /**
     * The what code that marks a message to mHandler as an Alipay result.
     */
    private static final int SDK_PAY_FLAG = 1;

    private TextView titleTv, vipStateTv, tvPayType;
    private ImageView ivPayType;
    private Button btnDiscount;
    private RecyclerView re, rvPay, banner;
    private AutoPollRecyclerView diversions;
    private BaseQuickAdapter<RecharRespone.Listdata, BaseViewHolder> goodsAdapter;
    private BaseQuickAdapter<PayRespone.Pay_types, BaseViewHolder> payMethodAdapter;
    private BaseQuickAdapter<FriendsRespone.Picture, BaseViewHolder> bannerAdapter;

    /**
     * Comes from the viptype extra; only the value 1 changes anything here, and it only changes
     * the subtitle.
     */
    private int viptype;
    private int goodstype = 3;
    /** -1 until pay/method has answered: no product can be paid before. */
    private int payType = -1;
    /** The product chosen at click time; Paysuccess orders it. */
    private int itemPid = -1;
    /**
     * True only when pay/method returned more than one method; it decides whether the method list
     * may open.
     */
    private boolean bPayTypeClick = false;

    @Override
    public int initLayout() {
        return R.layout.activity_vip;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        viptype = getIntent().getIntExtra("viptype", 0);
        // Overwrites the field default, falling back to 3 again when the extra is absent.
        goodstype = getIntent().getIntExtra("goodstype", 3);
        mPresenter = new VipPresenter(this);

        titleTv = findViewById(R.id.title_tv);
        vipStateTv = findViewById(R.id.vip_state_tv);
        tvPayType = findViewById(R.id.tv_pay_type);
        ivPayType = findViewById(R.id.iv_pay_type);
        btnDiscount = findViewById(R.id.btn_discount);
        re = findViewById(R.id.re);
        rvPay = findViewById(R.id.rv_pay);
        banner = findViewById(R.id.vip_banner);
        diversions = findViewById(R.id.vip_diversions);

        titleTv.setText("VIP会员");
        vipStateTv.setText(viptype == 1 ? "您已是VIP会员，续费可延长有效期" : "开通VIP，畅享会员特权");
        findViewById(R.id.toolbar_image).setOnClickListener(v -> finish());
        findViewById(R.id.ll_type).setOnClickListener(v -> {
            // The list opens only when there is more than one method to choose from.
            if (bPayTypeClick && rvPay.getVisibility() != View.VISIBLE) {
                rvPay.setVisibility(View.VISIBLE);
            } else {
                rvPay.setVisibility(View.GONE);
            }
        });

        // None of these four requests depends on another, so their answers may arrive in any
        // order.
        payMethod();
        Paylist(goodstype);
        Gettagpicture();
        SignBroadcas();
    }

    @Override
    public void initData() {
        re.setLayoutManager(new GridLayoutManager(this, 2));
        // Lays the products out in two columns with 15 dp of spacing between cells.
        re.addItemDecoration(new GridSpacingItemDecoration(2, SizeUtils.dp2px(15), false));
        goodsAdapter = new BaseQuickAdapter<RecharRespone.Listdata, BaseViewHolder>(R.layout.activity_rechargeitem) {
            @Override
            protected void convert(BaseViewHolder helper, RecharRespone.Listdata item) {
                helper.itemView.findViewById(R.id.recharge_bg).setBackgroundResource(R.drawable.pay_way_gold_state_selector);
                // A cell is drawn selected when its pid equals itemPid, so the redraw after a tap
                // moves the highlight.
                helper.itemView.findViewById(R.id.recharge_bg).setSelected(item.getPid() == itemPid);
                helper.setText(R.id.text_jinbi, item.getOrder_desc());
                helper.setText(R.id.text_neirong, item.getMsg() == null ? "" : item.getMsg());
                // The price layout follows btnDiscount, which choosePayType shows when the chosen
                // method has discount 1. That is why the goods list is redrawn whenever the method
                // changes. Amounts are in cents: 1990 shows "¥19.9" and 2000 shows "¥20.0".
                if (btnDiscount.getVisibility() == View.VISIBLE) {
                    helper.getView(R.id.fl_discount).setVisibility(View.VISIBLE);
                    helper.getView(R.id.money).setVisibility(View.VISIBLE);
                    helper.setText(R.id.money_discount, "¥" + item.getDiscount_amount() / 100.0);
                    helper.setText(R.id.money, "¥" + item.getOrder_amount() / 100.0);
                } else {
                    helper.getView(R.id.fl_discount).setVisibility(View.GONE);
                    helper.getView(R.id.money).setVisibility(View.GONE);
                    helper.setText(R.id.money_discount, "¥" + item.getOrder_amount() / 100.0);
                }
                helper.itemView.setOnClickListener(view -> {
                    // Without a method there is nothing to order with, so only a toast is shown
                    // and no request is sent.
                    if (payType != -1) {
                        itemPid = item.getPid();
                        pay(itemPid);
                        notifyDataSetChanged();
                    } else {
                        ToastUtil.toastShortMessage("支付失败！");
                    }
                });
            }
        };
        re.setAdapter(goodsAdapter);

        rvPay.setLayoutManager(new LinearLayoutManager(this));
        payMethodAdapter = new BaseQuickAdapter<PayRespone.Pay_types, BaseViewHolder>(R.layout.item_pay_method) {
            @Override
            protected void convert(BaseViewHolder helper, PayRespone.Pay_types item) {
                helper.setText(R.id.tv_pay, item.getName());
                helper.getView(R.id.btn_discount).setVisibility(item.getDiscount() == 1 ? View.VISIBLE : View.GONE);
                // 101 and 102 are the codes Payordersuccess treats as WeChat and Alipay; any other
                // code sets no icon here.
                if (item.getPay_type() == 101) {
                    helper.setImageResource(R.id.iv_pay, R.drawable.miyou_1_recharge_wx_logo);
                } else if (item.getPay_type() == 102) {
                    helper.setImageResource(R.id.iv_pay, R.drawable.miyou_1_recharge_ali_logo);
                }
                // The selection dot is on for the method that matches payType.
                helper.getView(R.id.btn_pay_type).setSelected(item.getPay_type() == payType);
                helper.itemView.setOnClickListener(v -> {
                    // Picking a method closes the list and redraws both lists: this one for the
                    // dot, and the goods list for its prices.
                    choosePayType(item);
                    rvPay.setVisibility(View.GONE);
                    notifyDataSetChanged();
                    goodsAdapter.notifyDataSetChanged();
                });
            }
        };
        rvPay.setAdapter(payMethodAdapter);

        banner.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bannerAdapter = new BaseQuickAdapter<FriendsRespone.Picture, BaseViewHolder>(R.layout.vip_banner_item) {
            @Override
            protected void convert(BaseViewHolder helper, FriendsRespone.Picture item) {
                ImageView im = helper.itemView.findViewById(R.id.vip_banner_im);
                // Pictures without an image URL are left blank.
                if (!TextUtils.isEmpty(item.getP_image())) {
                    Glide.with(VipActivity.this).load(item.getP_image()).into(im);
                }
            }
        };
        banner.setAdapter(bannerAdapter);

        // The notice list gets its adapter only later, in Diversionssuccess.
        diversions.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initView, so the activity stops receiving BINDING_PHONE once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        if (RechargeBindingTipDialog.getDefault() != null) {
            RechargeBindingTipDialog.getDefault().onDestroy();
        }
    }

    private void choosePayType(PayRespone.Pay_types item) {
        // payType is read both when the order is sent and when the pay info comes back, so a
        // change between the two affects both.
        payType = item.getPay_type();
        tvPayType.setText(item.getName());
        btnDiscount.setVisibility(item.getDiscount() == 1 ? View.VISIBLE : View.GONE);
        if (item.getPay_type() == 101) {
            ivPayType.setImageResource(R.drawable.miyou_1_recharge_wx_logo);
        } else if (item.getPay_type() == 102) {
            ivPayType.setImageResource(R.drawable.miyou_1_recharge_ali_logo);
        }
    }

    /** The signed base of every request of this screen: uid, ts, token and the device fields. */
    private Map<String, String> sessionMap() {
        // Only the three session fields go in here; the device fields and the signature are added
        // by sign.
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("ts", String.valueOf(Config.ts));
        map.put("token", Config.token);
        return map;
    }

    private Map<String, String> sign(Map<String, String> map) {
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        // The signature covers only what is in the map at this point, so callers put their own
        // fields in before calling sign. pub_key and android_id here, and the pfid that callers
        // add afterwards, are outside it.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "PUB_KEY_PLACEHOLDER");
        map.put("android_id", Utils.getAndroidId(this));
        return map;
    }

    private void payMethod() {
        Map<String, String> map = sign(sessionMap());
        map.put("pfid", "2");
        mPresenter.payMethod(map);
    }

    private void Paylist(int type) {
        Map<String, String> map = new HashMap<>();
        // This request carries uid and goods_type but no ts or token.
        map.put("uid", String.valueOf(Config.uid));
        map.put("goods_type", String.valueOf(type));
        mPresenter.userpaylist(sign(map));
    }

    private void pay(int pid) {
        Map<String, String> map = sessionMap();
        map.put("pid", String.valueOf(pid));
        mPresenter.pay(sign(map));
    }

    private void payorder(int pid, int pay_type) {
        Map<String, String> map = sessionMap();
        map.put("pid", String.valueOf(pid));
        map.put("pay_type", String.valueOf(pay_type));
        map = sign(map);
        map.put("pfid", "2");
        mPresenter.payorder(map);
    }

    private void Gettagpicture() {
        Map<String, String> map = new HashMap<>();
        map.put("p_position", "1");
        // Config.sex "0" asks for type 0; any other value, null included, asks for type 2.
        map.put("type", "0".equals(Config.sex) ? "0" : "2");
        mPresenter.Gettagpicture(sign(map));
    }

    private void SignBroadcas() {
        mPresenter.SignBroadcas(sign(sessionMap()));
    }

    @Override
    public void Success(FriendsRespone respone) {
        if (respone != null && respone.getPicture() != null) {
            bannerAdapter.setNewData(respone.getPicture());
        }
    }

    @Override
    public void Diversionssuccess(VipDiversionsRespone respone) {
        // The adapter repeats its list endlessly, so it is only attached to a non-empty one.
        if (respone == null || respone.getList() == null || respone.getList().isEmpty()) return;
        diversions.setAdapter(new AutoPollVipDiversionsAdapter(this, respone.getList()));
        diversions.start();
    }

    @Override
    public void PayMethodSuccess(PayRespone respone) {
        // With no methods, payType stays -1 and every product tap only shows a toast.
        if (respone.getPay_types() == null || respone.getPay_types().isEmpty()) return;
        // The default is the last method with recommend 1, else the first. [101 with recommend 0,
        // 102 with recommend 1] picks 102; if two methods are recommended, the later one wins.
        PayRespone.Pay_types defaultPayType = respone.getPay_types().get(0);
        for (PayRespone.Pay_types t : respone.getPay_types()) {
            if (t.getRecommend() == 1) defaultPayType = t;
        }
        choosePayType(defaultPayType);
        payMethodAdapter.setNewData(respone.getPay_types());
        bPayTypeClick = respone.getPay_types().size() > 1;
        // Redrawn because the chosen method may have switched the discount prices on or off.
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void Paylist(RecharRespone respone) {
        // is_bind decides what happens after an Alipay success: 1 closes the screen, and 0 lets
        // onEvent show the binding prompt.
        Config.rechargeStatus = respone.getIs_bind();
        goodsAdapter.setNewData(respone.getList());
    }

    @Override
    public void Paysuccess(PayRespone respone) {
        // The response is not read; the order uses itemPid and whatever payType holds when this
        // answer arrives.
        payorder(itemPid, payType);
    }

    @Override
    public void Payordersuccess(String payinfo) {
        try {
            JSONObject payinfobject = new JSONObject(payinfo);
            // For 101 the param object holds the fields of a WeChat PayReq, with partnerid and
            // timestamp read as numbers and turned into strings. For 102 param is the order
            // string, handed to Alipay as it is. Any other payType does nothing, and a JSON error
            // is only printed.
            if (payType == 101) {
                JSONObject param = payinfobject.getJSONObject("param");
                IWXAPI api = WXAPIFactory.createWXAPI(this, null);
                api.registerApp(param.getString("appid"));
                PayReq request = new PayReq();
                request.appId = param.getString("appid");
                request.partnerId = String.valueOf(param.getInt("partnerid"));
                request.prepayId = param.getString("prepayid");
                request.packageValue = param.getString("package");
                request.nonceStr = param.getString("noncestr");
                request.timeStamp = String.valueOf(param.getInt("timestamp"));
                request.sign = param.getString("sign");
                api.sendReq(request);
            } else if (payType == 102) {
                final String info = payinfobject.getString("param");
                // PayTask.pay blocks until the Alipay flow ends, so it runs on a worker thread.
                new Thread(() -> {
                    // The second argument true lets the Alipay SDK show its own loading view; the
                    // raw result string goes back to the main thread through mHandler.
                    String result = new PayTask(VipActivity.this).pay(info, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }).start();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void Fail(String msg) {
        ToastUtil.toastShortMessage(msg);
    }

    /**
     * Bound to the main looper, so the toasts and finish run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != SDK_PAY_FLAG) return;
            // Result parses the raw string; "9000" is treated as success, "6001" as a cancel, and
            // anything else as failure.
            String resultStatus = new Result((String) msg.obj).resultStatus;
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtil.toastShortMessage("支付成功");
                // This post also reaches onEvent of this activity: with rechargeStatus 0 that
                // shows the binding dialog, and with 1 the screen finishes below.
                EventBus.getDefault().post(new Event(EventKey.BINDING_PHONE));
                if (Config.rechargeStatus == 1) {
                    finish();
                }
            } else if ("6001".equals(resultStatus)) {
                ToastUtil.toastShortMessage("取消支付");
            } else {
                ToastUtil.toastShortMessage("支付失败");
            }
        }
    };

    @Subscribe
    public void onEvent(Event event) {
        if (event.msg == EventKey.BINDING_PHONE) {
            // Any BINDING_PHONE post, not only this screen's own, shows the prompt while
            // rechargeStatus is 0.
            if (Config.rechargeStatus == 0)
                RechargeBindingTipDialog.getDefault().showTipDialog(this);
        }
    }
}
