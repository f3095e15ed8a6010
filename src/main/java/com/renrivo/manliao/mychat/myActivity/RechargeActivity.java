/*
 * Runs a recharge screen for one of two goods kinds, chosen by the "goodstype" intent extra (1 or
 * 2), and pays by WeChat (code 101) or Alipay (code 102). On start it asks RechargePresenter for
 * the payment methods and the product list, and the answers arrive in PayMethodSuccess and
 * Paylist(RecharRespone). Tapping a product or the gift entry stores its pid in itemPid and calls
 * pay. Paysuccess then calls payorder, or opens a WeChat mini program, and Payordersuccess hands
 * the returned order JSON to the WeChat SDK or to Alipay's PayTask on a worker thread, whose
 * result comes back through mHandler. The flow shares the payType and itemPid fields and static
 * Config values such as uid, token, chongzhitype and rechargeStatus.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.renrivo.manliao.mychat.bean.RecharRespone;
import com.renrivo.manliao.mychat.bean.Result;
import com.renrivo.manliao.mychat.eventbus.Event;
import com.renrivo.manliao.mychat.eventbus.EventKey;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpConfig;
import com.renrivo.manliao.mychat.model.HttpResult;
import com.renrivo.manliao.mychat.presenter.RechargePresenter;
import com.renrivo.manliao.mychat.util.GridSpacingItemDecoration;
import com.renrivo.manliao.mychat.util.MD5utils;
import com.renrivo.manliao.mychat.util.SharedPreferenceUtils;
import com.renrivo.manliao.mychat.util.Utils;
import com.renrivo.manliao.mychat.util.dialog.RechargeBindingTipDialog;
import com.renrivo.manliao.mychat.view.RechargeView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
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
 * 充值页面
 */

public class RechargeActivity extends BaseActivity<RechargePresenter> implements RechargeView {

    /**
     * Bound by ButterKnife to views of activity_recharge; the type-specific setup in initView and
     * every adapter read these views, so they must be bound before initView runs.
     */
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.moneytext)
    TextView moneytext;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.privileges_tv)
    TextView privileges_tv;
    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.btn_discount)
    Button btnDiscount;
    @BindView(R.id.ll_ali)
    LinearLayout llRechargeAli;
    @BindView(R.id.ll_wx)
    LinearLayout llRechargeWx;
    @BindView(R.id.diamonds_layout)
    LinearLayout diamonds_layout;
    @BindView(R.id.gold_layout)
    LinearLayout gold_layout;
    @BindView(R.id.tv_coin_recharge)
    TextView tvCoinRecharge;
    @BindView(R.id.view_divider)
    View viDivider;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.iv_pay_type)
    ImageView ivPayType;
    @BindView(R.id.rl_pay_type)
    RelativeLayout rlPayType;
    @BindView(R.id.ll_recharge_gift)
    LinearLayout llRechargeGift;
    @BindView(R.id.rv_pay)
    RecyclerView rvPay;
    @BindView(R.id.tv_gift_coin)
    TextView tvGiftCoin;
    @BindView(R.id.iv_gift_select)
    ImageView ivGiftSelect;
    @BindView(R.id.tv_gift_money)
    TextView tvGiftMoney;
    @BindView(R.id.tv_gift_give_coin)
    TextView tvGiftGiveCoin;
    @BindView(R.id.btn_pay_type_ali)
    Button btnPayTypeAli;
    @BindView(R.id.btn_pay_type_wx)
    Button btnPayTypeWx;

    /**
     * Selected method code, -1 until PayMethodSuccess picks a default; product and gift taps
     * refuse to pay while it is still -1, and the method list highlights the row whose pay_type
     * equals it.
     */
    private int payType = -1;  //获取支付方式的id
    /**
     * Adapter of the product grid in re; it is refreshed whenever the selected method changes,
     * because each product row shows or hides a discount price depending on btnDiscount.
     */
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Adapter of the drop-down method list in rvPay.
     */
    private BaseQuickAdapter payMethodAdapter;
    private int goodstype;       //获取标题类型 1 是钻石,2是金币
    /**
     * Pid used by the next order; Paysuccess reads this field when the pay response arrives, so
     * every tap sets it before calling pay.
     */
    private int itemPid =-1;            //支付的商品id
    /**
     * Pid of the goods_type "4" item taken out of the list in Paylist; the gift entry restores
     * itemPid from it.
     */
    private int itemPidForGift = -1;
    private int iDiscountType = -1;
    /**
     * True only when the server returned more than one method; without it the ll_type tap can
     * never open the list.
     */
    private boolean bPayTypeClick = false;
    /**
     * True while the method list is hidden, so that the next ll_type tap opens it; false while it
     * is shown.
     */
    private boolean bPayTypeExpan = true;
    /**
     * Chooses the WeChat route in Paysuccess: 1 places an app order through payorder, and any
     * other value opens the mini program.
     */
    private int iWechatPayType = 1;


    /**
     * retrofit客户端
     */
    public Retrofit mRetrofit;
    /**
     * Used only by PayError, which calls the API directly instead of going through the presenter.
     */
    private ApiService apiService;//retrofit请求


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the product list and balance every time the screen comes back, so the balance
        // shown is refreshed after the user returns from a payment app.
        Paylist(goodstype);
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initView() {
         // The API client and the presenter must exist before payMethod and Paylist below, because
         // both send their requests through mPresenter.
         mRetrofit = HttpConfig.getInstance().getRetrofit();
         apiService = mRetrofit.create(ApiService.class);
        EventBus.getDefault().register(this);
        Config.zongtype = "1";
        // Missing extra gives 0, which matches neither branch, so the layout stays as inflated and
        // Paylist requests goods_type 0.
        goodstype = getIntent().getIntExtra("goodstype", 0);
        mPresenter = new RechargePresenter(this);
        //获取充值方式
        payMethod();
        // Type 1 shows the diamond header and grid; type 2 hides that header and shows the gift
        // entry, whose contents Paylist fills in.
        if (goodstype == 1) {
            image.setImageResource(R.mipmap.diamonds);
            title_tv.setText(R.string.masonrystring);
            tvCoinRecharge.setText("请选择支付内容");
            privileges_tv.setText("钻石特权");
            gold_layout.setVisibility(View.GONE);
            diamonds_layout.setVisibility(View.VISIBLE);
            llRechargeGift.setVisibility(View.GONE);
        } else if (goodstype == 2) {
            image.setImageResource(R.drawable.jinbi);
            title_tv.setText(R.string.goldcoinstring);
            tvCoinRecharge.setText(R.string.goldcoinstring);
            tvCoinRecharge.setVisibility(View.GONE);
            privileges_tv.setText("金币特权");
            privileges_tv.setVisibility(View.GONE);
            gold_layout.setVisibility(View.GONE);
            diamonds_layout.setVisibility(View.GONE);
            llRechargeGift.setVisibility(View.VISIBLE);
        }
        Paylist(goodstype);


    }


    /**
     * Rounds to the nearest pixel, not down: with density 2.625 and 15dp, 39.375 + 0.5 = 39.875
     * gives 39; with density 3.0 it gives 45.
     */
    public int dp2px(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void initData() {
        // Both branches below set the same two-column grid with 15dp spacing; only the row layout
        // differs, gold rows for every type other than 1.
        initPayMethod();
        int payItem;
        //1是钻石，2是金币
        if (goodstype != 1) {
            re.setLayoutManager(new GridLayoutManager(this, 2));
            re.addItemDecoration(new GridSpacingItemDecoration
                    (2, dp2px(15), false));
            payItem = R.layout.activity_rechargeitem_gold;
        } else {
            re.setLayoutManager(new GridLayoutManager(this, 2));
            re.addItemDecoration(new GridSpacingItemDecoration
                    (2, dp2px(15), false));
            payItem = R.layout.activity_rechargeitem;
        }

        baseQuickAdapter = new BaseQuickAdapter<RecharRespone.Listdata, BaseViewHolder>(payItem) {
            @Override
            protected void convert(BaseViewHolder helper, RecharRespone.Listdata item) {
                RelativeLayout rechargeBg = helper.itemView.findViewById(R.id.recharge_bg);
                // For diamonds, the first bind of position 0 picks that product as the default
                // order while nothing is chosen; gold gets its default from the gift item in
                // Paylist instead.
                if (itemPid == -1 && helper.getAdapterPosition() == 0) {
                    if (goodstype == 1) {
                        itemPid = item.getPid();
                    }
                }
                if (goodstype == 2) {
                    rechargeBg.setBackgroundResource(R.drawable.pay_way_gold_state_selector);
                } else {
                    rechargeBg.setBackgroundResource(R.drawable.pay_way_gold_state_selector);
                }
                if (goodstype == 1) {
                    helper.setText(R.id.text_jinbi, item.getGoods_num() + "钻");
                    helper.setText(R.id.text_neirong, " " + item.getMsg());
                } else {
                    helper.setText(R.id.text_jinbi, item.getGoods_num() + "币");
                    helper.setText(R.id.text_neirong, "");
                }
                // Amounts are in cents: order_amount 1800 shows "¥18.0". When the selected method
                // has a discount, both prices are shown and the discounted one takes the main
                // slot.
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
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // itemPid must be set before pay, since the response handler reads the
                        // field; hiding the gift tick and refreshing the grid move the selection
                        // onto this product.
                        if (payType != -1) {
                            itemPid = item.getPid();
                            ivGiftSelect.setVisibility(View.GONE);
                            RechargeActivity.this.pay(itemPid);

                            notifyDataSetChanged();
                        } else {
                            ToastUtil.toastShortMessage("支付失败！");
                        }

                    }
                });
            }
        };
        re.setAdapter(baseQuickAdapter);
    }


    private void initPayMethod() {
        rvPay.setLayoutManager(new LinearLayoutManager(this));
        rvPay.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        payMethodAdapter = new BaseQuickAdapter<PayRespone.Pay_types, BaseViewHolder>(R.layout.item_pay_method) {
            @Override
            protected void convert(BaseViewHolder helper, PayRespone.Pay_types item) {
                helper.setText(R.id.tv_pay, item.getName());
                // The discount badge inside a method row is only ever made visible here, following
                // the item's discount flag.
                if (item.getDiscount() == 1) {
                    helper.getView(R.id.btn_discount).setVisibility(View.VISIBLE);
                }
                if (item.getPay_type() == 101) {
                    helper.setImageResource(R.id.iv_pay, R.drawable.miyou_1_recharge_wx_logo);
                } else if (item.getPay_type() == 102) {
                    helper.setImageResource(R.id.iv_pay, R.drawable.miyou_1_recharge_ali_logo);
                }
                // Highlights the row matching payType, so the notifyDataSetChanged after a tap
                // moves the highlight.
                if (item.getPay_type() == payType) {
                    helper.getView(R.id.btn_pay_type).setSelected(true);
                } else {
                    helper.getView(R.id.btn_pay_type).setSelected(false);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marks the list as hidden, copies the chosen method into payType and the
                        // header, then refreshes both lists, because product prices depend on
                        // btnDiscount.
                        bPayTypeExpan = true;
                        payType = item.getPay_type();
                        btnDiscount.setVisibility(item.getDiscount() == 1 ? View.VISIBLE : View.GONE);
                        tvPayType.setText(item.getName());
                        if (item.getPay_type() == 101) {
                            ivPayType.setImageResource(R.drawable.miyou_1_recharge_wx_logo);
                        } else if (item.getPay_type() == 102) {
                            ivPayType.setImageResource(R.drawable.miyou_1_recharge_ali_logo);
                        }
                        rvPay.setVisibility(View.GONE);
                        notifyDataSetChanged();
                        baseQuickAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        rvPay.setAdapter(payMethodAdapter);
    }

    @OnClick({R.id.fl_gift, R.id.ll_type, R.id.tv_feedback, R.id.btn_back, R.id.tv_gopay, R.id.toolbar_image})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                // chongzhitype becomes "1" after an Alipay success, so the screen then closes
                // without asking; otherwise a confirm dialog is shown.
                if (Config.chongzhitype.equals("1")) {
                    finish();
                } else {
                    setDiaolog("确认不充值了吗?", "我有钱", "确认");
                }
                break;
            case R.id.fl_gift:
                // Pays for the gift item: its pid is restored into itemPid and its tick shown
                // before the request, as for a grid tap.
                if (payType != -1) {
                    itemPid = itemPidForGift;
                    ivGiftSelect.setVisibility(View.VISIBLE);
                    baseQuickAdapter.notifyDataSetChanged();
                    pay(itemPid);
                } else {
                    ToastUtil.toastShortMessage("支付失败！");
                }
                break;
            case R.id.ll_type:
                // Opens the list only when it is hidden and more than one method exists; any other
                // tap hides it and leaves it marked as hidden.
                if (!bPayTypeExpan || !bPayTypeClick) {
                    bPayTypeExpan = true;
                    rvPay.setVisibility(View.GONE);
                } else {
                    bPayTypeExpan =false;
                    rvPay.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_feedback:
                startActivity(new Intent(RechargeActivity.this, RechargeFeedBack.class));
                break;

        }
    }

    @Override
    public void onBackPressed() {
        if (Config.chongzhitype.equals("1")) {
            finish();
        } else {
            setDiaolog("确认不充值了吗?", "我有钱", "确认");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting the flag makes the next recharge screen ask for confirmation again on back;
        // the unregister pairs with the register in initView.
        Config.chongzhitype = "0";

        EventBus.getDefault().unregister(this);

        //销毁绑定提示弹窗
        if (RechargeBindingTipDialog.getDefault() != null) {
            RechargeBindingTipDialog.getDefault().onDestroy();
        }
    }

    /**
     * 支付方式请求
     */
    private void payMethod() {
        // The server's reply goes to PayMethodSuccess.
        Map<String, String> map1 = new HashMap<>();
        map1.put("uid", String.valueOf(Config.uid));
        map1.put("ts", String.valueOf(Config.ts));
        map1.put("token", Config.token);
        map1.put("identifier", Utils.getPackageName(this));
        map1.put("app_version", Utils.getVersionName(this));
        map1.put("chid", "0");
        map1.put("imei", Utils.getIMEI(this));
        map1.put("yytime", Utils.getTime());
        // The sign is computed over the entries present at this call; pub_key, pfid and android_id
        // are added after it and are not in the map when the sign is made.
        map1.put("yysign", MD5utils.getSign(map1));
        map1.put("pub_key", "PUB_KEY_PLACEHOLDER");
        map1.put("pfid", "2");
        map1.put("android_id", Utils.getAndroidId(this));
        mPresenter.payMethod(map1);
    }

    /**
     * 支付请求
     */
    private void pay(int pid) {
        // Unlike payorder, this sends no pay_type; its reply goes to Paysuccess, which then places
        // the real order.
        Map<String, String> map1 = new HashMap<>();
        map1.put("uid", String.valueOf(Config.uid));
        map1.put("ts", String.valueOf(Config.ts));
        map1.put("token", Config.token);
        map1.put("pid", String.valueOf(pid));
        map1.put("identifier", Utils.getPackageName(this));
        map1.put("app_version", Utils.getVersionName(this));
        map1.put("chid", "0");
        map1.put("imei", Utils.getIMEI(this));
        map1.put("yytime", Utils.getTime());
        map1.put("yysign", MD5utils.getSign(map1));
        map1.put("pub_key", "PUB_KEY_PLACEHOLDER");
        map1.put("android_id", Utils.getAndroidId(this));
        mPresenter.pay(map1);
    }


    /**
     * 订单请求
     */
    private void payorder(int pid, int pay_type) {
        // Places the order for the given product and method; the reply, an order JSON string, goes
        // to Payordersuccess.
        Map<String, String> map1 = new HashMap<>();
        map1.put("uid", String.valueOf(Config.uid));
        map1.put("ts", String.valueOf(Config.ts));
        map1.put("token", Config.token);
        map1.put("pid", String.valueOf(pid));
        map1.put("pay_type", String.valueOf(pay_type));
        map1.put("identifier", Utils.getPackageName(this));
        map1.put("app_version", Utils.getVersionName(this));
        map1.put("chid", "0");
        map1.put("imei", Utils.getIMEI(this));
        map1.put("yytime", Utils.getTime());
        map1.put("yysign", MD5utils.getSign(map1));
        map1.put("pub_key", "PUB_KEY_PLACEHOLDER");
        map1.put("pfid", "2");
        map1.put("android_id", Utils.getAndroidId(this));
        mPresenter.payorder(map1);
    }


    /**
     * Sends uid but no ts or token; called from initView and again on each resume.
     */
    private void Paylist(int type) {
        Map<String, String> map1 = new HashMap<>();
        map1.put("uid", String.valueOf(Config.uid));
        map1.put("goods_type", String.valueOf(type));
        map1.put("identifier", Utils.getPackageName(this));
        map1.put("app_version", Utils.getVersionName(this));
        map1.put("chid", "0");
        map1.put("imei", Utils.getIMEI(this));
        map1.put("yytime", Utils.getTime());
        map1.put("yysign", MD5utils.getSign(map1));
        map1.put("pub_key", "PUB_KEY_PLACEHOLDER");
        map1.put("android_id", Utils.getAndroidId(this));
        mPresenter.userpaylist(map1);
    }

    @Override
    public void Paylist(RecharRespone respone) {
        // Stores the phone-binding state from the response; the event handler and the Alipay
        // success branch read it to decide between the tip dialog and closing.
        Config.rechargeStatus = respone.getIs_bind();
        // For diamonds the balance is also pushed into Config.gold and the cached user_info, so
        // other screens see the new amount; isTrue in Config drops to 0 only when the balance is
        // over 50.
        if (goodstype == 1) {
            Config.gold = respone.getBalance();
            if (respone.getBalance() > 50) {
                Config.isTrue = 0;
            }
            LoginRespone loginRespone = (LoginRespone) SharedPreferenceUtils.getInstance().getObject("user_info");
            if (loginRespone != null) {
                loginRespone.getInfo().setGold(respone.getBalance());
                loginRespone.setIsTrue(0);
                SharedPreferenceUtils.getInstance().saveParam("user_info", loginRespone);
            }
        }
        // The goods_type "4" item is moved out of the grid into the gift entry and becomes the
        // default itemPid. remove(i--) keeps the index in step: with [A, G, B] and i = 1, G is
        // removed, i goes back to 0, and the loop's i++ lands on B.
        for (int i = 0; i < respone.getList().size(); i++) {
            RecharRespone.Listdata listdata = respone.getList().get(i);
            // 将goods_type为4的数据处理成特殊的入口数据
            if (listdata.getGoods_type().equals("4")) {
                itemPid = itemPidForGift = listdata.getPid();
                tvGiftCoin.setText(listdata.getGoods_num() + "币");
                tvGiftMoney.setText("¥"+(listdata.getOrder_amount()/100.0));
                tvGiftGiveCoin.setText(listdata.getGoods_num() + "币+" + listdata.getNum() + "钻石");
                respone.getList().remove(i--);
            }
        }
        // The list passed to setNewData has already lost the gift item, so it never appears in the
        // grid.
        moneytext.setText(respone.getBalance() + "");
        baseQuickAdapter.setNewData(respone.getList());
    }


    /*
      支付方式请求返回的参数
     */
    @Override
    public void PayMethodSuccess(PayRespone respone) {
        // The loop does not stop at a match, so the last method with recommend == 1 wins; with
        // none, the first method is used, and an empty list makes get(0) throw.
        PayRespone.Pay_types defaultPayType = null;
        for (int i = 0; i < respone.getPay_types().size(); i++) {
            if (respone.getPay_types().get(i).getRecommend() == 1) {
                defaultPayType = respone.getPay_types().get(i);
            }
        }
        if (defaultPayType == null) {
            defaultPayType = respone.getPay_types().get(0);
        }
        payType = defaultPayType.getPay_type();
        tvPayType.setText(defaultPayType.getName());
        btnDiscount.setVisibility(defaultPayType.getDiscount() == 1 ? View.VISIBLE : View.GONE);
        if (defaultPayType.getPay_type() == 101) {
            ivPayType.setImageResource(R.drawable.miyou_1_recharge_wx_logo);
        } else if (defaultPayType.getPay_type() == 102) {
            ivPayType.setImageResource(R.drawable.miyou_1_recharge_ali_logo);
        }

        payMethodAdapter.setNewData(respone.getPay_types());
        // With a single method, bPayTypeClick stays false and the drop-down can never open.
        if (respone.getPay_types().size()>1){
            bPayTypeClick = true;
        }
    }

    /*
        支付请求返回后，下单或拉起小程序支付
    */
    @Override
    public void Paysuccess(PayRespone respone) {
        // The response body is not used. The product and method come from itemPid and payType
        // as they are when the response arrives.
        if (payType == 101) {
            // iWechatPayType starts at 1, so WeChat goes through payorder unless that field
            // changes; WXApplets builds and signs its own parameters instead.
            if (iWechatPayType == 1) {
                payorder(itemPid, payType);
            } else {
                WXApplets(itemPid, payType);
            }
        } else {
            payorder(itemPid, payType);
        }
    }


    @Override
    public void Payordersuccess(String payinfo) {
        // The order JSON carries a "param" object for WeChat and a "param" string for Alipay; a
        // JSONException is only printed, so the user gets no message.
        if (payType == 101) {
            try {
                JSONObject payinfobject = new JSONObject(payinfo);
                JSONObject param = payinfobject.getJSONObject("param");
                String wxpackage = param.getString("package");
                String noncestr = param.getString("noncestr");
                // The partner id is kept in Config.PAY_PartnerId so that PayError can report it as
                // mch_id if WeChat later signals an error.
                int partnerid = Config.PAY_PartnerId = param.getInt("partnerid");
                String prepayid = param.getString("prepayid");
                int time = param.getInt("timestamp");
                String appid = param.getString("appid");
                String sign = param.getString("sign");
                Log.e("pp", wxpackage);
                // The API is created without an app id and then registered with the app id from
                // the order, so the id in the order decides which app the request is sent under.
                IWXAPI api = WXAPIFactory.createWXAPI(this, null);
                api.registerApp(appid);
                PayReq request = new PayReq();
                request.appId = appid;
                request.partnerId = String.valueOf(partnerid);
                request.prepayId = prepayid;
                request.packageValue = wxpackage;
                request.nonceStr = noncestr;
                request.timeStamp = String.valueOf(time);
                request.sign = sign;
                api.sendReq(request);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (payType == 102) {
            try {
                JSONObject payinfobject = new JSONObject(payinfo);
                final String info = payinfobject.getString("param");

                // PayTask.pay blocks until Alipay finishes, so it runs on a new thread, and its
                // raw result string is posted to mHandler to be handled on the main thread; the
                // second argument asks the SDK to show its loading indicator.
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // 构造PayTask 对象
                        PayTask alipay = new PayTask(RechargeActivity.this);
                        // 调用支付接口，获取支付结果
                        String result = alipay.pay(info, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                // 在子线程中发起支付
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void Fail(String errstr) {
        // Shows the presenter's error text as a toast; nothing else is reset, so the current
        // selection stays.
        ToastUtil.toastShortMessage(errstr);
    }


    /**
     * 底部弹出的dialog
     */
    private void setDiaolog(PayRespone respone) {
        // Bottom sheet listing the methods in the response; choosing one sets payType, orders the
        // product named in the response's pay_info and closes the sheet.
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.payliebiao, null);
        ImageView guanbi = root.findViewById(R.id.guanbi);
        RecyclerView re = root.findViewById(R.id.re);
        re.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<PayRespone.Pay_types, BaseViewHolder> adapter = new BaseQuickAdapter<PayRespone.Pay_types, BaseViewHolder>(R.layout.paymentdialog) {
            @Override
            protected void convert(BaseViewHolder helper, final PayRespone.Pay_types item) {
                ImageView image = helper.itemView.findViewById(R.id.image);
                if (item.getPay_type() == 101) {
                    Drawable drawable = RechargeActivity.this.getResources().getDrawable(R.drawable.place_order_activity_we_chat);
                    image.setImageDrawable(drawable);
                } else if (item.getPay_type() == 102) {
                    Drawable drawable = RechargeActivity.this.getResources().getDrawable(R.drawable.place_order_activity_alipay);
                    image.setImageDrawable(drawable);
                }
                helper.setText(R.id.text, item.getName());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payType = item.getPay_type();
                        payorder(respone.getPay_info().getPid(), item.getPay_type());
                        dialog.dismiss();
                    }
                });
            }
        };
        re.setAdapter(adapter);
        adapter.setNewData(respone.getPay_types());
        guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // Measuring with unspecified sizes gives the content's natural height, which becomes the
        // window height so the sheet wraps its rows.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        dialog.show();

    }


    /**
     * 退出dialog
     */
    public void setDiaolog(String Content, String Queding, String Quxiao) {

        // The button labelled with the second argument only dismisses the dialog, so the user
        // stays; the one labelled with the third closes the screen.
        final Dialog dialog = new Dialog(mActivity, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.exit, null);
        RelativeLayout rebg = root.findViewById(R.id.rebg);
        TextView text = root.findViewById(R.id.text);
        TextView queding = root.findViewById(R.id.queding);
        TextView quxiao = root.findViewById(R.id.quxiao);
        rebg.setBackgroundResource(R.mipmap.tongyongdiog);
        text.setText(Content);
        queding.setText(Queding);
        quxiao.setText(Quxiao);
        //确定
        queding.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //取消
        quxiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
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
     * 监听Eventbus
     */

    @Subscribe
    public void onEvent(Event event) {
        // BINDING_PHONE is also posted by this activity's own Alipay success branch; the binding
        // tip appears only while rechargeStatus is 0.
        if (event.msg == EventKey.BINDING_PHONE) {
            if (Config.rechargeStatus == 0)
                RechargeBindingTipDialog.getDefault().showTipDialog(this);
        } else if (event.msg == EventKey.PAY_WX_ERR_COMM) {
            PayError();
        }

    }


    /**
     * 上报微信支付失败
     */
    private void PayError() {
        // Reports a WeChat payment error with the stored partner id and location; it sends no ts
        // or token.
        Map<String, String> map1 = new HashMap<>();
        map1.put("mch_id", String.valueOf(Config.PAY_PartnerId));
        map1.put("uid", String.valueOf(Config.uid));
        map1.put("identifier", Utils.getPackageName(this));
        map1.put("app_version", Utils.getVersionName(this));
        map1.put("chid", "0");
        map1.put("longitude", String.valueOf(Config.LONGITUDE));
        map1.put("latitude", String.valueOf(Config.LATITUDE));
        map1.put("imei", Utils.getIMEI(this));
        map1.put("yytime", Utils.getTime());
        map1.put("yysign", MD5utils.getSign(map1));
        map1.put("pub_key", "PUB_KEY_PLACEHOLDER");
        map1.put("android_id", Utils.getAndroidId(this));
        // The result is not used: all four observer callbacks are empty, so a failed report is
        // dropped without notice.
        apiService.PayStop(map1)
                .subscribeOn(Schedulers.io())               //在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())  //回到主线程处理请求结果
                .subscribe(new Observer<HttpResult<JsonObject>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<JsonObject> jsonObjectHttpResult) {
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
     * 支付宝支付结果处理
     */

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    /**
     * The no-argument Handler uses the looper of the thread that builds the activity, the main
     * thread, so toasts and finish run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Result parses the raw Alipay string; only its resultStatus is read.
                    Result resultObj = new Result((String) msg.obj);
                    String resultStatus = resultObj.resultStatus;

                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // "支付成功"
                        ToastUtil.toastShortMessage("支付成功");
                        // Marks the recharge as done so back leaves without asking; an account
                        // already bound (rechargeStatus 1) closes at once, and otherwise the
                        // screen stays so the posted event can show the binding tip.
                        Config.chongzhitype = "1";
                        EventBus.getDefault().post(new Event(EventKey.BINDING_PHONE));
                        if (Config.rechargeStatus == 1) {
                            finish();
                        }

                    } else {
                        // "6001"为支付取消
                        if ("6001".equals(resultStatus)) {
                            ToastUtil.toastShortMessage("取消支付");
                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            Intent intent = new Intent(RechargeActivity.this, H5PayActivity.class);
                            Bundle extras = new Bundle();

                            String url = "http://m.taobao.com";
                            extras.putString("url", url);
                            intent.putExtras(extras);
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
     * Builds the same signed fields as payorder, turns them into a JSON string and puts it in the
     * pay_data query of the mini program page path.
     */
    private void WXApplets(int pid, int pay_type) {
            Map<String, String> map1 = new HashMap<>();
            map1.put("uid", String.valueOf(Config.uid));
            map1.put("ts", String.valueOf(Config.ts));
            map1.put("token", Config.token);
            map1.put("pid", String.valueOf(pid));
            map1.put("pay_type", String.valueOf(pay_type));
            map1.put("identifier", Utils.getPackageName(this));
            map1.put("app_version", Utils.getVersionName(this));
            map1.put("chid", "0");
            map1.put("imei", Utils.getIMEI(this));
            map1.put("yytime", Utils.getTime());
            map1.put("yysign", MD5utils.getSign(map1));
            map1.put("pub_key", "PUB_KEY_PLACEHOLDER");
            map1.put("android_id", Utils.getAndroidId(this));
            String pay_data = Utils.map2jsonstr(map1);
            IWXAPI api = WXAPIFactory.createWXAPI(this, Config.Applets_appid);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = Config.Applets_gh_id; // 填小程序原始id
            req.path = "pages/index/index?pay_data=" + pay_data;                  //拉起小程序页面的可带参路径
            // Opens the release build of the mini program named by Config.Applets_gh_id, under the
            // app id in Config.Applets_appid.
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 打开正式版
            api.sendReq(req);
    }
}
