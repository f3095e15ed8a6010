/*
 * Shows the signed-in user's VIP state and coin and gold balances, and opens the recharge or VIP
 * screens. initView creates the presenter and requests the balance, and onResume requests it
 * again, so returning from a purchase screen refreshes the figures. The presenter answers through
 * Success or Fail. Success also records the VIP flag that the VIP button later passes on.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;
import com.renrivo.manliao.mychat.bean.MymoneyRespon;
import com.renrivo.manliao.mychat.onclickbtf.AntiShake;
import com.renrivo.manliao.mychat.presenter.MymoneyPresenter;
import com.renrivo.manliao.mychat.util.MD5utils;
import com.renrivo.manliao.mychat.util.Utils;
import com.renrivo.manliao.mychat.view.MymoneyView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class MymoneyActivity extends BaseActivity<MymoneyPresenter> implements MymoneyView {
    @BindView(R.id.vipcontent)
     TextView vipcontent;
    @BindView(R.id.kaitong)
    TextView kaitong;
    @BindView(R.id.coin_text)
    TextView coin_text;
    @BindView(R.id.gold_text)
    TextView gold_text;
   private Intent intent;
   /**
    * VIP flag from the last balance response; it stays 0 until Success runs, so a tap on kaitong
    * before then sends viptype 0.
    */
   private  int viptype = 0;
    private  int type=0;



    @Override
    public int initLayout() {
        return R.layout.activity_mymoney;
    }
    @Override
    public void init(Bundle savedInstanceState) {

    }
    @Override
    public void initView(){
        mPresenter=new MymoneyPresenter(this);
        balance();
    }
    @Override
    public void initData() {

    }
    @Override
    protected void onResume() {
        super.onResume();
        balance();
    }

    @OnClick({R.id.toolbar_image, R.id.text_jinbi,R.id.kaitong, R.id.diamonds})
    protected void onViewClick(View view){
        // A click is dropped before any navigation when AntiShake.check returns true for this view
        // id.
        if(AntiShake.check(view.getId())){
            return;
        }
        switch (view.getId()){
            // Both recharge entries open RechargeActivity and differ only in goodstype: 2 here and
            // 1 for diamonds, while the VIP entry uses 3.
            case R.id.text_jinbi:
            intent=new Intent(MymoneyActivity.this,RechargeActivity.class);
            intent.putExtra("goodstype",2);
            startActivity(intent);
                break;
            case  R.id.toolbar_image:
                finish();
                break;
            case  R.id.kaitong:
                intent=new Intent(MymoneyActivity.this,VipActivity.class);
                intent.putExtra("viptype",viptype);
                intent.putExtra("goodstype",3);
                startActivity(intent);
                break;
            case R.id.diamonds:
                intent=new Intent(MymoneyActivity.this,RechargeActivity.class);
                intent.putExtra("goodstype",1);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds the request from Config.uid, which a login such as PhoneLoginActivity.Success must
     * already have set, plus app and device details.
     */
    private void balance(){
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        // getSign is called on the map as filled so far; pub_key and android_id are put
        // afterwards, so they are not in the map when it is called.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        mPresenter.balance(map);
    }

    @Override
    public void Success(MymoneyRespon mymoneyRespon){
          viptype=mymoneyRespon.getVip();
          // Only a vip value of 1 shows the expiry time and the renew label; any other value, such
          // as 0, shows the not-yet-opened text and the open label.
          if(mymoneyRespon.getVip()==1){
              vipcontent.setText("到期时间:"+mymoneyRespon.getEnd_time());
              kaitong.setText("续费");
          }else {
              vipcontent.setText("你还没有开通VIP哦~");
              kaitong.setText("开通");
          }
        // Appending "" turns whatever number type the response holds into text.
        coin_text.setText(mymoneyRespon.getCoin()+"");
        gold_text.setText(mymoneyRespon.getGold()+"");


    }
    @Override
    public void Fail(String msg){
        ToastUtil.toastShortMessage(msg);
    }
}
