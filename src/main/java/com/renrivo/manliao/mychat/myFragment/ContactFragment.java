/*
 * Shows an anchor's WeChat, QQ and phone contacts and lets the user spend diamonds to unlock one.
 * initView creates the presenter and requests the details, and Success stores the response and
 * fills the three TextViews. A button click checks the stored response against Config.gold and
 * opens either a confirm dialog or a top-up dialog. Confirming calls chattime, and its
 * Chattimesuccess callback sends privacy with the order number plus the mStatus and mPrice saved
 * at click time. Every request map carries the same device fields and a yysign built from the
 * entries put before it.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseFragment;
import com.renrivo.manliao.mychat.bean.ChattimeRespone;
import com.renrivo.manliao.mychat.bean.ContactRespone;
import com.renrivo.manliao.mychat.myActivity.RechargeActivity;
import com.renrivo.manliao.mychat.myActivity.ZhuboziliaoActivity;
import com.renrivo.manliao.mychat.onclickbtf.AntiShake;
import com.renrivo.manliao.mychat.presenter.ContactFragmentPresenter;
import com.renrivo.manliao.mychat.util.MD5utils;
import com.renrivo.manliao.mychat.util.Utils;
import com.renrivo.manliao.mychat.view.ContactFragmentView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements ContactFragmentView so the presenter can report back through Success,
 * Chattimesuccess, Wechatsuccess and Fail.
 */
public class ContactFragment extends BaseFragment<ContactFragmentPresenter> implements ContactFragmentView {

    /**
     * Set in onAttach and used for every Utils call, Toast and Dialog, so none of the request
     * builders may run before the fragment is attached.
     */
    private Context mcontext;
    @BindView(R.id.wx)
    TextView wx;
    @BindView(R.id.qq)
    TextView qq;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.btn_wx)
    Button btnWx;
    @BindView(R.id.btn_qq)
    Button btnQq;
    @BindView(R.id.btn_phone)
    Button btnPhone;
    /**
     * Which contact is being bought: 1 for phone, 2 for WeChat, 3 for QQ. onViewClick sets it and
     * Chattimesuccess reads it, so a later click before the callback replaces it.
     */
    private int mStatus = 1;
    /**
     * Price of the contact chosen on the confirm path, sent as "num" by privacy; it stays 0 until
     * a click reaches that path.
     */
    private int mPrice;
    /**
     * Null until the first Success callback; until then onViewClick does nothing.
     */
    ContactRespone contactRespone;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_contact;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // The presenter must exist before Anchordetails, which calls mPresenter directly.
        mPresenter = new ContactFragmentPresenter(this);
        Anchordetails();
    }

    @Override
    public void initData() {


    }

    /**
     * Requests the contact details. tid and aid are read from static fields of
     * ZhuboziliaoActivity, so that activity must have set them before this fragment loads.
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
        // getSign is called when the map holds only the entries put above, so pub_key and
        // android_id are not in it at that moment. Moving a put across this line changes what is
        // signed.
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(mcontext));
        mPresenter.Anchordetails(params);
    }

    /**
     * Starts an order for the chosen contact using the session uid, ts and token. The only caller
     * passes 7, and a successful reply comes back through Chattimesuccess.
     */
    private void chattime(int status) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        params.put("ts", String.valueOf(Config.ts));
        params.put("token", Config.token);
        params.put("chat", String.valueOf(status));
        params.put("identifier", Utils.getPackageName(mcontext));
        params.put("app_version", Utils.getVersionName(mcontext));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(mcontext));
        params.put("yytime", Utils.getTime());
        params.put("yysign", MD5utils.getSign(params));
        // Here aid is put after the signature, unlike in Anchordetails and privacy, so it is not
        // in the map that getSign receives.
        params.put("aid", ZhuboziliaoActivity.aid + "");
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(mcontext));
        mPresenter.chattime(params);

    }

    /**
     * Sends the unlock request: orderno comes from the chattime reply, status is the contact kind
     * (1, 2 or 3), and num is the diamond price.
     */
    private void privacy(String orderno, String chat, int num, int status) {
        Log.d("gold", "------>" + status);
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        params.put("ts", String.valueOf(Config.ts));
        params.put("token", Config.token);
        params.put("status", String.valueOf(status));
        params.put("orderno", orderno);
        params.put("aid", String.valueOf(ZhuboziliaoActivity.aid));
        params.put("chat", chat);
        params.put("num", String.valueOf(num));
        params.put("identifier", Utils.getPackageName(mcontext));
        params.put("app_version", Utils.getVersionName(mcontext));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(mcontext));
        params.put("yytime", Utils.getTime());
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(mcontext));
        mPresenter.privacy(params);

    }

    /**
     * Each of the three contacts shows its value in color_33333 when its auth status is 1. When
     * the status is not 1, a filled-in value shows only a placeholder in read_dot_bg, and an empty
     * value shows a not-filled text either way.
     */
    @Override
    public void Success(ContactRespone respone) {
        contactRespone = respone;
        // Example: wx_status 0 with wx_number "abc" shows the placeholder, not "abc". wx_status 1
        // with the same number shows "abc".
        if (respone.getAuths().getWx_status() == 1) {
            if (!TextUtils.isEmpty(respone.getWx_number())) {
                wx.setText(respone.getWx_number());
                wx.setTextColor(getActivity().getResources().getColor(R.color.color_33333));
            } else {
                wx.setText("暂时未填写");

            }
        } else {
            if (!TextUtils.isEmpty(respone.getWx_number())) {
                wx.setText("已填写");
                wx.setTextColor(getActivity().getResources().getColor(R.color.read_dot_bg));
            } else {
                wx.setText("暂时未填写");
            }
        }
        if (respone.getAuths().getQq_status() == 1) {
            if (!TextUtils.isEmpty(respone.getQq_number())) {
                qq.setText(respone.getQq_number());
                qq.setTextColor(getActivity().getResources().getColor(R.color.color_33333));
            } else {
                qq.setText("暂时未填写");
            }
        } else {
            if (!TextUtils.isEmpty(respone.getQq_number())) {
                qq.setText("已填写");
                qq.setTextColor(getActivity().getResources().getColor(R.color.read_dot_bg));
            } else {
                qq.setText("暂时未填写");
            }
        }
        if (respone.getAuths().getMobile_status() == 1) {
            if (!TextUtils.isEmpty(respone.getMobile())) {
                phone.setText(respone.getMobile());
                phone.setTextColor(getActivity().getResources().getColor(R.color.color_33333));
            } else {
                phone.setText("暂时未填写");
            }
        } else {
            if (!TextUtils.isEmpty(respone.getMobile())) {
                phone.setText("已填写");
                phone.setTextColor(getActivity().getResources().getColor(R.color.read_dot_bg));
            } else {
                phone.setText("暂时未填写");
            }
        }
    }

    /**
     * Second step of a purchase: it uses the order number from chattime with the mStatus and
     * mPrice that onViewClick stored.
     */
    @Override
    public void Chattimesuccess(ChattimeRespone respone) {
        //请求接口
        privacy(respone.getOrderno(), "7", mPrice, mStatus);
    }

    /**
     * Reloads the details after the toast, so Success runs again and now shows any contact whose
     * status the server has changed.
     */
    @Override
    public void Wechatsuccess(String message) {
        Toast.makeText(mcontext, "支付成功", Toast.LENGTH_SHORT).show();
        Anchordetails();
    }

    @Override
    public void Fail(String msg) {
        // A failure whose message is exactly "2003" shows no toast. Every other message is shown
        // as it is.
        if (!msg.equals("2003"))
            ToastUtil.toastShortMessage(msg);
    }

    /**
     * All three buttons share this handler. A purchase is offered only when the contact is filled
     * in, its price is non-zero and its status is 0, so an unlocked or free contact does nothing
     * on click.
     */
    @OnClick({R.id.btn_wx, R.id.btn_qq, R.id.btn_phone})
    protected void onViewClick(View view) {
        // A true result from AntiShake for this view id drops the click. This runs on top of the
        // debouncing that the binding already applies.
        if (AntiShake.check(view.getId())) {
            return;
        }
        // Nothing to buy until the contacts have arrived.
        if (contactRespone == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_wx:
                Log.e("gold", Config.gold + "--" + contactRespone.getPrices().getWx_price());
                if (!TextUtils.isEmpty(contactRespone.getWx_number())) {
                    if (contactRespone.getPrices().getWx_price() != 0 && contactRespone.getAuths().getWx_status() == 0) {
                        // Example: gold 50 and price 30 leave 20, which is at least 0, so the
                        // confirm dialog opens. With gold 10 the result is -20, so the top-up
                        // dialog opens instead. Only the confirm path sets mStatus and mPrice.
                        if (Config.gold - contactRespone.getPrices().getWx_price() >= 0) {
                            mStatus = 2;
                            mPrice = contactRespone.getPrices().getWx_price();
                            setDiaolog("查看微信将扣除" + contactRespone.getPrices().getWx_price() + "钻石,是否继续?");
                        } else {
                            setDiaolog(contactRespone.getPrices().getWx_price());
                        }
                    }
                }
                break;
            case R.id.btn_qq:
                Log.e("gold", Config.gold + "--" + contactRespone.getPrices().getQq_price());
                if (!TextUtils.isEmpty(contactRespone.getQq_number())) {
                    if (contactRespone.getPrices().getQq_price() != 0 && contactRespone.getAuths().getQq_status() == 0) {
                        if (Config.gold - contactRespone.getPrices().getQq_price() >= 0) {
                            mStatus = 3;
                            mPrice = contactRespone.getPrices().getQq_price();
                            setDiaolog("查看QQ将扣除" + contactRespone.getPrices().getQq_price() + "钻石,是否继续?");

                        } else {
                            setDiaolog(contactRespone.getPrices().getQq_price());
                        }
                    }
                }
                break;
            case R.id.btn_phone:
                Log.e("gold", Config.gold + "--" + contactRespone.getPrices().getMobile_price());
                Log.e("gold", "phone" + "==" + contactRespone.getPrices
                        ().getMobile_price());

                if (!TextUtils.isEmpty(contactRespone.getMobile())) {
                    if (contactRespone.getPrices().getMobile_price() != 0 && contactRespone.getAuths().getMobile_status() == 0) {
                        if (Config.gold - contactRespone.getPrices().getMobile_price() >= 0) {
                            mStatus = 1;
                            mPrice = contactRespone.getPrices().getMobile_price();
                            setDiaolog("查看手机号将扣除" + contactRespone.getPrices().getMobile_price() + "钻石,是否继续?");

                        } else {
                            setDiaolog(contactRespone.getPrices().getMobile_price());
                        }
                    }

                }
                break;
        }
    }

    /**
     * Top-up dialog: its confirm button opens RechargeActivity and its cancel button only closes
     * the dialog.
     */
    public void setDiaolog(int s) {

        final Dialog dialog = new Dialog(mcontext, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(mcontext).inflate(
                R.layout.tishiwenzi, null);
        TextView text = root.findViewById(R.id.text);
        TextView queding = root.findViewById(R.id.queding);
        TextView quxiao = root.findViewById(R.id.quxiao);
        // The shortfall is price minus balance, for example 30 - 10 = 20 diamonds.
        text.setText("您的钻石余额不足，还差" + (s-Config.gold) + "钻石，请充值");
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // goodstype 1 is passed as an extra to RechargeActivity.
                Intent intent = new Intent(mcontext, RechargeActivity.class);
                intent.putExtra("goodstype", 1);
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
        //将布局设置给Dialog
        dialog.setContentView(root);
        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog居中显示
        dialogWindow.setGravity(Gravity.CENTER);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;//设置x坐标
        lp.y = 0;//设置y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels;//设置宽度为屏幕宽度
        // A measure spec of 0 is UNSPECIFIED, so the window height becomes the layout's natural
        // height while the width is forced to the screen width.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f; //设置本身透明度
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Confirm dialog built the same way as the top-up one. Here the confirm button starts the
     * purchase through chattime(7), and nothing is charged until the server replies.
     */
    public void setDiaolog(String msg) {

        final Dialog dialog = new Dialog(mcontext, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(mcontext).inflate(
                R.layout.tishiwenzi, null);
        TextView text = root.findViewById(R.id.text);
        text.setText(msg);
        TextView queding = root.findViewById(R.id.queding);
        TextView quxiao = root.findViewById(R.id.quxiao);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mStatus and mPrice were set before this dialog opened, and Chattimesuccess will
                // read them.
                chattime(7);
                dialog.dismiss();
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        //将布局设置给Dialog
        dialog.setContentView(root);
        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog居中显示
        dialogWindow.setGravity(Gravity.CENTER);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;//设置x坐标
        lp.y = 0;//设置y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels;//设置宽度为屏幕宽度
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f; //设置本身透明度
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

}
