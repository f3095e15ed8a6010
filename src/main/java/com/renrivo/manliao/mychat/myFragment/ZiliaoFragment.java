/*
 * Shows an anchor's profile details (region, signature, WeChat, QQ, phone and tags) and lets the
 * user spend diamonds to reveal one contact field. The details are requested through the presenter
 * when the view is initialised, and Success renders them. A click on a contact field checks the
 * cached response and the balance, stores the price and record type in mPrice and mStatus, and
 * opens a confirmation dialog. Confirming calls chattime. Its success callback passes the returned
 * order number and those stored values to privacy, and Wechatsuccess then re-requests the details
 * so the labels are redrawn. The anchor ids are read from static fields of ZhuboziliaoActivity.
 */
package com.renrivo.manliao.mychat.myFragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseFragment;
import com.renrivo.manliao.mychat.bean.ChattimeRespone;
import com.renrivo.manliao.mychat.bean.ZhuboziliaoRespone;
import com.renrivo.manliao.mychat.myActivity.RechargeActivity;
import com.renrivo.manliao.mychat.myActivity.ZhuboziliaoActivity;
import com.renrivo.manliao.mychat.onclickbtf.AntiShake;
import com.renrivo.manliao.mychat.presenter.ZiliaoFragmentPresenter;
import com.renrivo.manliao.mychat.util.MD5utils;
import com.renrivo.manliao.mychat.util.Utils;
import com.renrivo.manliao.mychat.view.ZiliaoFragmentView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人资料fragment
 */
public class ZiliaoFragment extends BaseFragment<ZiliaoFragmentPresenter> implements ZiliaoFragmentView {

    /**
     * Context captured in onAttach. Every request parameter, toast and dialog uses it, so those
     * paths need the fragment to be attached.
     */
    private Context mcontext;
    @BindView(R.id.diqu)
    TextView diqu;
    @BindView(R.id.qianming)
    TextView qianming;
    @BindView(R.id.wx)
    TextView wx;
    @BindView(R.id.qq)
    TextView qq;
    @BindView(R.id.phone)
    TextView phone;
    /**
     * Horizontal tag list adapter. It is created in initData and filled in Success with the same
     * tag names as the flow layout.
     */
    private BaseQuickAdapter baseQuickAdapter;

    @BindView(R.id.flowlayout)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.btn_phone)
    Button btnPhone;

    /**
     * Last details response. It stays null until Success first runs, which is why onViewClick
     * ignores clicks before then.
     */
    ZhuboziliaoRespone zhuboziliaoRespone1;
    /**
     * Diamond cost chosen at the last eligible click and read later by Chattimesuccess. Clicking
     * another field before confirming overwrites it together with mStatus.
     */
    private int mPrice;
    private int mStatus = 1;//修改记录的类型：1手机号查看 2微信号查看 3QQ号查看


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mcontext = context;
    }

    @Override
    public void initView() {
        // The presenter must exist before Anchordetails runs, because that request is sent through
        // it.
        mPresenter = new ZiliaoFragmentPresenter(this);
        Anchordetails();//主播详情接口
    }

    @Override
    public void initData() {
        // Horizontal orientation keeps all tags in one sideways-scrolling row.
        re.setLayoutManager(new LinearLayoutManager(mcontext, RecyclerView.HORIZONTAL, false));//线性布局
        baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.ziliaobiaoqianitem) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.text, item);
                Log.v("item", item);
            }
        };
        re.setAdapter(baseQuickAdapter);
    }


    /**
     * 主播详情接口
     */
    private void Anchordetails() {
        Map<String, String> params = new HashMap<>();
        params.put("tid", ZhuboziliaoActivity.tid);
        params.put("uid", String.valueOf(Config.uid));
        params.put("aid", String.valueOf(ZhuboziliaoActivity.aid));
        params.put("identifier", Utils.getPackageName(mcontext));
        params.put("app_version", Utils.getVersionName(mcontext));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(mcontext));
        params.put("yytime", Utils.getTime());
        // The signature is computed from the map as it stands at this point. pub_key and
        // android_id are put afterwards, so they are not part of the signed input, and moving a
        // put across this line changes the signature.
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(mcontext));
        mPresenter.Anchordetails(params);
    }

    /**
     * 钻石消耗接口
     *
     * @param type 资料类型
     */
    private void chattime(int type) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        params.put("ts", String.valueOf(Config.ts));
        params.put("token", Config.token);
        params.put("chat", String.valueOf(type));
        params.put("identifier", Utils.getPackageName(mcontext));
        params.put("app_version", Utils.getVersionName(mcontext));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(mcontext));
        params.put("yytime", Utils.getTime());
        // Same signing order as Anchordetails, except that aid is also added after the sign. That
        // leaves aid outside the signed fields, while uid, ts, token and chat are inside.
        params.put("yysign", MD5utils.getSign(params));
        params.put("aid", String.valueOf(ZhuboziliaoActivity.aid));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(mcontext));
        mPresenter.chattime(params);
    }

    /**
     * 消费查看资料记录
     * num:扣除的钻石数
     * status:修改记录的类型：1手机号查看 2微信号查看 3QQ号查看
     */
    private void privacy(String orderno, String chat, int num, int status) {
        Log.d("gold", "------>" + status);
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        params.put("ts", String.valueOf(Config.ts));
        params.put("token", Config.token);
        params.put("status", String.valueOf(status));
        params.put("orderno", orderno);
        params.put("aid", String.valueOf(ZhuboziliaoActivity.aid));//主播的aid
        params.put("chat", chat);
        params.put("num", String.valueOf(num));
        params.put("identifier", Utils.getPackageName(mcontext));
        params.put("app_version", Utils.getVersionName(mcontext));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(mcontext));
        params.put("yytime", Utils.getTime());
        // Unlike chattime, here aid, orderno, status, chat and num are all put before the sign, so
        // all of them are part of the signed input.
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(mcontext));
        mPresenter.privacy(params);
    }


    @Override
    public void Success(ZhuboziliaoRespone respone) {
        // Cached for onViewClick, which reads the prices, access flags and contact values from it.
        zhuboziliaoRespone1 = respone;
        diqu.setText("地区:" + respone.getCity());
        qianming.setText("签名:" + respone.getSignature());

        // Each contact field follows the same table. Access flag 1 with a value shows the value.
        // Any other flag with a value shows the click-to-view hint. An empty value shows the
        // not-filled text whatever the flag.
        if (respone.getAuths().getWx_status() == 1) {

            if (!TextUtils.isEmpty(respone.getWx_number())) {
                wx.setText(respone.getWx_number());
            } else {
                wx.setText("暂时未填写");
            }
        } else {
            if (!TextUtils.isEmpty(respone.getWx_number())) {
                wx.setText("请点击查看");
            } else {
                wx.setText("暂时未填写");
            }
        }
        if (respone.getAuths().getQq_status() == 1) {
            if (!TextUtils.isEmpty(respone.getQq_number())) {
                qq.setText(respone.getQq_number());
            } else {
                qq.setText("暂时未填写");
            }


        } else {
            if (!TextUtils.isEmpty(respone.getQq_number())) {
                qq.setText("请点击查看");
            } else {
                qq.setText("暂时未填写");
            }

        }
        if (respone.getAuths().getMobile_status() == 1) {

            if (!TextUtils.isEmpty(respone.getMobile())) {
                phone.setText(respone.getMobile());
            } else {
                phone.setText("暂时未填写");
            }

        } else {
            if (!TextUtils.isEmpty(respone.getMobile())) {
                phone.setText("请点击查看");
            } else {
                phone.setText("暂时未填写");

            }

        }
        // Tags are applied only when the list is non-empty. A null or empty list leaves both tag
        // views showing whatever they showed before.
        if (respone.getTag_name() != null && respone.getTag_name().size() != 0) {

            baseQuickAdapter.setNewData(respone.getTag_name());


            tagFlowLayout.setAdapter(new TagAdapter<String>(respone.getTag_name()) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Inflated with the flow layout as parent but not attached, so it gets that
                    // parent's layout params while TagFlowLayout adds the view itself.
                    TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_ziliao_tag, tagFlowLayout, false);
                    tv.setText(s);
                    return tv;
                }
            });

        }

    }

    /**
     * Links the charge to the view record. The order number from this response is sent with the
     * mPrice and mStatus stored when the dialog opened, so those values must not be reset between
     * the click and this callback.
     */
    @Override
    public void Chattimesuccess(ChattimeRespone respone) {
        //mPrice是扣除的钻石数
        privacy(respone.getOrderno(), "7", mPrice, mStatus);

    }

    @Override
    public void Wechatsuccess(String s) {
        // Confirms the payment, then re-requests the details so Success redraws the labels with
        // the current access flags.
        Toast.makeText(mcontext, "支付成功", Toast.LENGTH_SHORT).show();
        Anchordetails();
    }


    @Override
    public void Fail(String s) {
        // The message "2003" is the only one not shown. Any other text is toasted as it is.
        if (!s.equals("2003"))
            ToastUtil.toastShortMessage(s);
    }


    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_ziliao;
    }


    @OnClick({R.id.wx, R.id.qq, R.id.btn_phone})
    protected void onViewClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;  //判断是否多次点击
        }
        // Nothing to buy until the details have arrived.
        if (zhuboziliaoRespone1 == null) {
            return;
        }
        // Each branch acts only when the value exists, its price is non-zero and access is still
        // flag 0. If the balance covers the price it opens the confirm dialog; if only the balance
        // falls short it opens the recharge dialog; otherwise it does nothing. Example: gold 50
        // and a WeChat price of 30 give mPrice 30, mStatus 2 and a 30-diamond prompt. Gold 20
        // gives the recharge dialog, and a price of 0 does nothing.
        switch (view.getId()) {
            case R.id.wx:
                Log.e("gold", Config.gold + "--" + zhuboziliaoRespone1.getPrices().getWx_price());
                if (!TextUtils.isEmpty(zhuboziliaoRespone1.getWx_number())) {
                    if (zhuboziliaoRespone1.getPrices().getWx_price() != 0) {
                        if (zhuboziliaoRespone1.getAuths().getWx_status() == 0) {//是否获取微信权限：0未获取，1已获取
                            if (Config.gold >= zhuboziliaoRespone1.getPrices().getWx_price()) {
                                mPrice = zhuboziliaoRespone1.getPrices().getWx_price();
                                mStatus = 2;
                                setDiaolog("查看微信将扣除" + zhuboziliaoRespone1.getPrices().getWx_price() + "钻石,是否继续?");
                            } else {
                                setDiaolog();
                            }
                        }
                    }
                }
                break;
            case R.id.qq:
                Log.e("gold", Config.gold + "--" + zhuboziliaoRespone1.getPrices().getQq_price());
                if (!TextUtils.isEmpty(zhuboziliaoRespone1.getQq_number())) {
                    if (zhuboziliaoRespone1.getPrices().getQq_price() != 0) {
                        if (zhuboziliaoRespone1.getAuths().getQq_status() == 0) {//是否获取QQ权限：0未获取，1已获取
                            if (Config.gold >= zhuboziliaoRespone1.getPrices().getQq_price()) {
                                mPrice = zhuboziliaoRespone1.getPrices().getQq_price();
                                mStatus = 3;
                                setDiaolog("查看QQ将扣除" + zhuboziliaoRespone1.getPrices().getQq_price() + "钻石,是否继续?");
                            } else {
                                setDiaolog();
                            }
                        }
                    }
                }
                break;
            // The phone purchase is tied to btn_phone, not to the phone text view, which has no
            // click binding.
            case R.id.btn_phone:
                Log.e("gold", Config.gold + "--" + zhuboziliaoRespone1.getPrices().getMobile_price());
                if (!TextUtils.isEmpty(zhuboziliaoRespone1.getMobile())) {
                    if (zhuboziliaoRespone1.getPrices().getMobile_price() != 0) {
                        if (zhuboziliaoRespone1.getAuths().getMobile_status() == 0) {//是否获取手机号权限：0未获取，1已获取
                            if (Config.gold >= zhuboziliaoRespone1.getPrices().getMobile_price()) {
                                mPrice = zhuboziliaoRespone1.getPrices().getMobile_price();
                                mStatus = 1;
                                setDiaolog("查看手机号将扣除" + zhuboziliaoRespone1.getPrices().getMobile_price() + "钻石,是否继续?");
                            } else {
                                setDiaolog();
                            }
                        }
                    }
                }
                break;
        }
    }


    /**
     * 钻石不足 去充值 余额不足
     */
    public void setDiaolog() {
        // Recharge prompt. Confirming opens RechargeActivity with goodstype 1 and leaves mPrice
        // and mStatus untouched.
        Dialog dialog = new Dialog(mcontext, R.style.BottomDialog);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mcontext).inflate(R.layout.tishiwenzi, null);
        TextView text = layout.findViewById(R.id.text);
        text.setText("钻石余额不足,请充值");
        TextView queding = layout.findViewById(R.id.queding);
        TextView quxiao = layout.findViewById(R.id.quxiao);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择支付方式
                Intent intent = new Intent(mcontext, RechargeActivity.class);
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
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0; //设置x坐标
        lp.y = 0; // 设置y坐标
        // Full screen width. measure(0, 0) uses unspecified specs, so the height becomes the
        // layout's natural content height.
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        layout.measure(0, 0);
        lp.height = layout.getMeasuredHeight();

        lp.alpha = 9f; //设置透明度
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * 提醒是否扣除钻石查看
     */
    public void setDiaolog(String text) {
        // Confirmation prompt. Only the confirm button starts the charge through chattime(7).
        // Cancel leaves mPrice and mStatus set until the next eligible click overwrites them.
        Dialog dialog = new Dialog(mcontext, R.style.BottomDialog);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mcontext).inflate(R.layout.tishiwenzi, null);
        TextView tv = layout.findViewById(R.id.text);
        tv.setText(text);
        TextView queding = layout.findViewById(R.id.queding);
        TextView quxiao = layout.findViewById(R.id.quxiao);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //扣除钻石查看资料，mPrice是扣除的钻石数
                chattime(7);
                dialog.dismiss();

            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0; //设置x坐标
        lp.y = 0; // 设置y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        layout.measure(0, 0);
        lp.height = layout.getMeasuredHeight();

        lp.alpha = 9f; //设置透明度
        window.setAttributes(lp);
        dialog.show();
    }


}
