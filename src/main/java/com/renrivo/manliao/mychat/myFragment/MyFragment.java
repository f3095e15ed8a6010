/*
 * Drives a profile screen: each time it is set up or resumed it sends three signed requests
 * through MyPresenter, for user details, visitors and balance. The presenter answers through the
 * MyView callbacks Success, VisitorSuccess, ChongzhiSuccess or Fail. The callbacks fill the bound
 * views, keep the latest profile and auth records in fields, and copy the VIP flag and gold count
 * into Config and into the cached user_info object in SharedPreferenceUtils. One horizontal
 * adapter shows image thumbnails, and both the profile photos and the visitor avatars are written
 * into it, so the later non-empty response decides what it shows. Click handlers open other
 * activities with extras taken from the stored profile, and a non-VIP user tapping the visitors
 * gets an upsell dialog instead.
 */
package com.renrivo.manliao.mychat.myFragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseFragment;
import com.renrivo.manliao.mychat.bean.LoginRespone;
import com.renrivo.manliao.mychat.bean.MyinformationRespone;
import com.renrivo.manliao.mychat.bean.MymoneyRespon;
import com.renrivo.manliao.mychat.bean.Realnameauth;
import com.renrivo.manliao.mychat.bean.Videoauth;
import com.renrivo.manliao.mychat.bean.VisitorRespone;
import com.renrivo.manliao.mychat.myActivity.BangzhuActivity;
import com.renrivo.manliao.mychat.myActivity.BianjiActivity;
import com.renrivo.manliao.mychat.myActivity.ExpenseCalendarActivity;
import com.renrivo.manliao.mychat.myActivity.FollowActivity;
import com.renrivo.manliao.mychat.myActivity.MymoneyActivity;
import com.renrivo.manliao.mychat.myActivity.RealnameActivity;
import com.renrivo.manliao.mychat.myActivity.RechargeActivity;
import com.renrivo.manliao.mychat.myActivity.SettingActivity;
import com.renrivo.manliao.mychat.myActivity.VipActivity;
import com.renrivo.manliao.mychat.myActivity.VisitorlistActivity;
import com.renrivo.manliao.mychat.onclickbtf.AntiShake;
import com.renrivo.manliao.mychat.presenter.MyPresenter;
import com.renrivo.manliao.mychat.util.MD5utils;
import com.renrivo.manliao.mychat.util.SharedPreferenceUtils;
import com.renrivo.manliao.mychat.util.Utils;
import com.renrivo.manliao.mychat.view.MyView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * mPresenter is created in initView, and every request helper below ends by calling it, so none of
 * them can run usefully before that assignment.
 */
public class MyFragment extends BaseFragment<MyPresenter> implements  MyView {
    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.renzhengtext)
    TextView renzhengtext;
    @BindView(R.id.numtext)
    TextView numtext;
    @BindView(R.id.imagetouxiang)
    ImageView imagetouxiang;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.autograph_text)
    TextView autograph_text;
    @BindView(R.id.uid_text)
    TextView uid_text;
    @BindView(R.id.follow_text)
    TextView follow_text;
    @BindView(R.id.Fans_text)
    TextView Fans_text;
    @BindView(R.id.coin_text)
    TextView coin_text;
    @BindView(R.id.gold_text)
    TextView gold_text;
    @BindView(R.id.vipcontent)
    TextView vipcontent;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.level)
    TextView level;
    @BindView(R.id.vip)
    TextView vip;
    @BindView(R.id.kaitong)
    TextView kaitong;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.iv_coverage)
    ImageView ivConverage;
    /**
     * Shared by every navigation path; each path assigns a fresh Intent before starting it, so no
     * extras carry over between clicks.
     */
    private Intent intent;
    private Context mcontext;
    /**
     * Latest profile from Success; it stays null until the first details response arrives, which
     * is why several click paths test it first.
     */
    private MyinformationRespone myinformationRespone;
    /**
     * Passed as an extra to RealnameActivity; if rerenzheng is tapped before Success has run, it
     * is still null at that point.
     */
    private Realnameauth realnameauth;
    private Videoauth videoauth;
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Chosen once in initData from Config.sex; every thumbnail then uses the same placeholder,
     * fallback and error image.
     */
    private  RequestOptions options;
    /**
     * viptype starts at 0 and is overwritten by both Success and ChongzhiSuccess, whichever runs
     * last; it becomes the viptype extra for VipActivity.
     */
    private int viptype=0,count=0;
    @Override
    public int initLayout() {
        return R.layout.fragment_my;
    }

    @Override
    public void init(Bundle bundle) {

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for Glide, intents, the dialog and the device helpers called while building each
        // request map.
        mcontext=context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Config.MSG_EASYFLOAT is 0 while this fragment is resumed and goes back to 1 in onPause.
        Config.MSG_EASYFLOAT=0;
        // Re-sent on every resume, so counts, balance and VIP state pick up changes made in the
        // activities this screen opens.
        Userdetails();
        visitor();
        balance();

    }
    @Override
    public void onPause() {
        super.onPause();
        Config.MSG_EASYFLOAT=1;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .navigationBarColor(R.color.white)
                .statusBarView(R.id.view)
                .init();
        // The presenter has to exist before the three calls below, since each helper hands its map
        // to mPresenter.
        mPresenter = new MyPresenter(this);
        Userdetails();
        visitor();
        balance();

    }

    @Override
    public void initData() {

        // Horizontal, non-reversed list, so the thumbnails run as a single row.
        re.setLayoutManager(new LinearLayoutManager(mcontext, RecyclerView.HORIZONTAL,false));
        // Config.sex is compared as a string: "0" selects tupian1, and any other value selects
        // tupian.
        if(Config.sex.equals("0")){
            options = new RequestOptions()
                    .placeholder(R.drawable.tupian1)
                    .fallback(R.drawable.tupian1)
                    .error(R.drawable.tupian1);
        }else {
            options = new RequestOptions()
                    .placeholder(R.drawable.tupian)
                    .fallback(R.drawable.tupian)
                    .error(R.drawable.tupian);
        }
        // Items are plain image URL strings; the list starts empty and is only replaced by
        // setNewData from Success or VisitorSuccess.
        baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.visitoritem) {
            @Override
            protected void convert(BaseViewHolder helper, String str) {
                ImageView llbg=helper.itemView.findViewById(R.id.image);
                // An empty URL shows the fallback image, not the previous item's.
                if (!TextUtils.isEmpty(str)) {
                    Glide.with(mcontext).load(str).apply(options).into(llbg);
                } else {
                    Glide.with(mcontext).load((String) null).apply(options).into(llbg);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // myinformationRespone is set only in Success; before the profile has
                        // loaded the click does nothing.
                        if (myinformationRespone == null) {
                            return;
                        }
                        // Same rule as the refangke click: vip equal to 1 opens the visitor list,
                        // and any other value shows the upsell dialog.
                        if(myinformationRespone.getUserinfo().getVip()==1){
                            intent = new Intent(mcontext,VisitorlistActivity.class);
                            intent.putExtra("vip",myinformationRespone.getUserinfo().getVip());
                            startActivity(intent);
                        }else {
                            setDiaolog("只有VIP用户才能查看访客记录","华丽升级","继续单身");
                        }
                    }
                });
            }
        };
        re.setAdapter(baseQuickAdapter);

    }
    //用户信息
    private void Userdetails() {
        // Keys are put in a fixed order: yysign is computed by MD5utils.getSign from the map as it
        // stands at that moment, so pub_key and android_id, added afterwards, cannot feed into the
        // signature.
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("identifier", Utils.getPackageName(mcontext));
        map.put("app_version", Utils.getVersionName(mcontext));
        map.put("chid","0");
        map.put("imei", Utils.getIMEI(mcontext));
        // yytime must be in the map before signing, because getSign is given the map at this
        // point.
        map.put("yytime", Utils.getTime());
        map.put("yysign",  MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(mcontext));
        mPresenter.Userdetails(map);
    }
    //访客
    private void visitor() {
        // Same parameters and signing order as Userdetails; only the presenter method called at
        // the end differs.
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("identifier", Utils.getPackageName(mcontext));
        map.put("app_version", Utils.getVersionName(mcontext));
        map.put("chid","0");
        map.put("imei", Utils.getIMEI(mcontext));
        map.put("yytime", Utils.getTime());
        map.put("yysign",  MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(mcontext));
        mPresenter.visitor(map);
    }
    //余额
    private void balance(){
        // Same parameters and signing order as Userdetails, ending in mPresenter.balance instead.
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("identifier", Utils.getPackageName(mcontext));
        map.put("app_version", Utils.getVersionName(mcontext));
        map.put("chid","0");
        map.put("imei", Utils.getIMEI(mcontext));
        map.put("yytime", Utils.getTime());
        map.put("yysign",  MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(mcontext));
        mPresenter.balance(map);
    }
    @Override
    public void Success(MyinformationRespone myinformationRespone) {
        // The three fields are set before any view is touched; the click paths and
        // RealnameActivity extra read them later.
        this.myinformationRespone=myinformationRespone;
        this.realnameauth=myinformationRespone.getRealnameAuth();
        this.videoauth=myinformationRespone.getVideoauth();
        // An empty avatar URL leaves whatever image imagetouxiang already shows rather than
        // clearing it.
        if(!TextUtils.isEmpty(myinformationRespone.getUserinfo().getAvatar())){
            Glide.with(mcontext).load(myinformationRespone.getUserinfo().getAvatar()).into(imagetouxiang);
        }
        nickname.setText(myinformationRespone.getUserinfo().getNickname());
        uid_text.setText("ID:"+Config.uid);
        follow_text.setText(myinformationRespone.getFollowcount()+" 关注");
        Fans_text.setText(myinformationRespone.getFanscount()+" 粉丝");
        autograph_text.setText(myinformationRespone.getUserinfo().getSignature());
        // Sex 0 selects the nianlingnan badge and any other value selects nianling; the age number
        // is written on top either way.
        if(myinformationRespone.getUserinfo().getSex()==0){
            age.setBackgroundResource(R.mipmap.nianlingnan);
        }else {
            age.setBackgroundResource(R.mipmap.nianling);
        }
        age.setText(String.valueOf(myinformationRespone.getUserinfo().getAge()));
        // Only level types 1 to 4 pick a badge; any other type keeps the previous background,
        // while the lv number is still written below.
        if(myinformationRespone.getUserinfo().getLevel().getType()==1){
            level.setBackgroundResource(R.mipmap.yhdj1);
        }else if(myinformationRespone.getUserinfo().getLevel().getType()==2){
            level.setBackgroundResource(R.mipmap.yhdj2);
        }else if(myinformationRespone.getUserinfo().getLevel().getType()==3){
            level.setBackgroundResource(R.mipmap.yhdj3);
        }else if(myinformationRespone.getUserinfo().getLevel().getType()==4){
            level.setBackgroundResource(R.mipmap.yhdj4);
        }
        // Avatar_type 0 and 2 show a status label with the cover image; any other value, for
        // example 1, clears the label and hides the cover.
        if (myinformationRespone.getUserinfo().getAvatar_type() == 0) {
            tvCheck.setText("审核中");
            ivConverage.setVisibility(View.VISIBLE);
        } else if (myinformationRespone.getUserinfo().getAvatar_type() == 2) {
            tvCheck.setText("审核失败");
            ivConverage.setVisibility(View.VISIBLE);
        } else {
            tvCheck.setText("");
            ivConverage.setVisibility(View.GONE);
        }
        level.setText(String.valueOf(myinformationRespone.getUserinfo().getLevel().getLv()));
        // The VIP flag is stored in three places: this field, Config.vip and the cached user_info,
        // which is written back only when a cached object exists.
        viptype=myinformationRespone.getUserinfo().getVip();
        Config.vip=viptype;
        LoginRespone user_info = (LoginRespone) SharedPreferenceUtils.getInstance().getObject("user_info");
        if(user_info!=null){
            user_info.getInfo().setVip(viptype);
            SharedPreferenceUtils.getInstance().saveParam("user_info", user_info);
        }
        if (myinformationRespone.getUserinfo().getVip()==1) {
            vip.setVisibility(View.VISIBLE);
        } else {
            vip.setVisibility(View.GONE);
        }
        // A null or empty photo list keeps the adapter's current items, which may be visitor
        // avatars set by VisitorSuccess.
        if(myinformationRespone.getPhotos()!=null){
            if(myinformationRespone.getPhotos().size()!=0){
                baseQuickAdapter.setNewData(myinformationRespone.getPhotos());
            }
        }
        // Status 0 to 3 maps to one of four labels; a null record or any other status leaves
        // renzhengtext as it was.
        if(realnameauth!=null){
            if(realnameauth.getStatus()==0){
                renzhengtext.setText("审核中");
            }else if(realnameauth.getStatus()==1){
                renzhengtext.setText("已认证");
            }else  if(realnameauth.getStatus()==2){
                renzhengtext.setText("审核失败");
            }else  if(realnameauth.getStatus()==3){
                renzhengtext.setText("去认证");
            }
        }
    }

    @Override
    public void VisitorSuccess(VisitorRespone visitorRespone) {
        // Zero visitors hides both the thumbnail row and the count; for example a visitornum of 5
        // shows both and sets the count to "+5".
        if(visitorRespone.getVisitornum()==0){
            re.setVisibility(View.GONE);
            numtext.setVisibility(View.GONE);
        }else {
            re.setVisibility(View.VISIBLE);
            numtext.setVisibility(View.VISIBLE);
            numtext.setText("+"+visitorRespone.getVisitornum());
            // Avatars replace the adapter items only when the list is non-null and non-empty;
            // otherwise the row keeps whatever Success put there.
            if(visitorRespone.getAvatar()!=null){
                if(visitorRespone.getAvatar().size()!=0){
                    baseQuickAdapter.setNewData(visitorRespone.getAvatar());
                }
            }
        }


    }

    @Override
    public void ChongzhiSuccess(MymoneyRespon mymoneyRespon) {
        // This also overwrites viptype, so the later of this callback and Success decides the
        // extra sent to VipActivity.
        viptype=mymoneyRespon.getVip();
        // Vip equal to 1 shows the end time and the renew label on kaitong; any other value shows
        // the not-opened text and the open label.
        if(mymoneyRespon.getVip()==1){
            vipcontent.setText("到期时间:"+mymoneyRespon.getEnd_time());
            kaitong.setText("续费");
        }else {
            vipcontent.setText("你还没有开通VIP哦~");
            kaitong.setText("开通");
        }
        coin_text.setText("金币:"+mymoneyRespon.getCoin());
        gold_text.setText("钻石:"+mymoneyRespon.getGold());
        // Gold is copied into Config.gold and the cached user_info, following the same write-back
        // pattern as the VIP flag in Success.
        Config.gold=mymoneyRespon.getGold();
        LoginRespone user_info = (LoginRespone) SharedPreferenceUtils.getInstance().getObject("user_info");
        if(user_info!=null){
            user_info.getInfo().setGold(mymoneyRespon.getGold());
            SharedPreferenceUtils.getInstance().saveParam("user_info", user_info);
        }
    }

    @Override
    public void Fail(String error) {
        // Shared by all three requests; it only shows the message as a short toast and leaves
        // every view unchanged.
        ToastUtil.toastShortMessage(error);
    }
    @OnClick({2131296560, 2131297160, 2131296772, 2131296693, 2131297013, 2131296999, 2131297023, 2131296384,
            2131296796, 2131297004, 2131297015, 2131296814})
    protected void onViewClick(View view) {
        // When AntiShake.check returns true for this view id, the tap is dropped before any
        // navigation.
        if (AntiShake.check(view.getId())) {    //判断是否多次点击
            return;
        }
        switch (view.getId()){
            // The cases for bianji, refangke and resetting read myinformationRespone, so they do
            // nothing until Success has run.
            case R.id.bianji:
                if (myinformationRespone == null) break;
                intent = new Intent(mcontext,BianjiActivity.class);
                intent.putExtra("myinformationRespone",myinformationRespone);
                startActivity(intent);
                break;
            // The goodstype extra is 1 here, 2 for text_jinbi and 3 for the VIP screens, which is
            // how RechargeActivity and VipActivity are told which goods to show.
            case R.id.diamonds:
                intent=new Intent(mcontext, RechargeActivity.class);
                intent.putExtra("goodstype",1);
                startActivity(intent);
                break;
            case R.id.help:
                startActivity(new Intent(mcontext, BangzhuActivity.class));
                break;
            case R.id.refangke:
                if (myinformationRespone == null) break;
                if(myinformationRespone.getUserinfo().getVip()==1){
                    intent = new Intent(mcontext,VisitorlistActivity.class);
                    intent.putExtra("vip",myinformationRespone.getUserinfo().getVip());
                    startActivity(intent);
                }else {
                    setDiaolog("只有VIP用户才能查看访客记录","华丽升级","继续单身");
                }
                break;

            case R.id.linfollow:
                intent = new Intent(mcontext,FollowActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_expense:
                startActivity(new Intent(mcontext, ExpenseCalendarActivity.class));
                break;
            case R.id.remoney:
                startActivity(new Intent(mcontext, MymoneyActivity.class));
                break;
            case R.id.text_jinbi:
                intent=new Intent(mcontext, RechargeActivity.class);
                intent.putExtra("goodstype",2);
                startActivity(intent);
                break;
            case R.id.resetting:
                if (myinformationRespone == null) break;
                intent = new Intent(mcontext,SettingActivity.class);
                // The setting screen gets only the status value from the stored profile, not the
                // whole object.
                intent.putExtra("status",myinformationRespone.getStatus());
                startActivity(intent);
                break;
            // Revip and kaitong start VipActivity with identical extras: the current viptype and
            // goodstype 3.
            case R.id.revip:
                intent=new Intent(mcontext, VipActivity.class);
                intent.putExtra("viptype",viptype);
                intent.putExtra("goodstype",3);
                startActivity(intent);
                break;
            case R.id.kaitong:
                intent=new Intent(mcontext, VipActivity.class);
                intent.putExtra("viptype",viptype);
                intent.putExtra("goodstype",3);
                startActivity(intent);
                break;

            case R.id.rerenzheng:
                intent = new Intent(mcontext, RealnameActivity.class);
                // Unlike bianji, refangke and resetting, this case runs even before Success, in
                // which case realnameauth is passed as null.
                intent.putExtra("realnameauth",realnameauth);
                ActivityUtils.startActivity(intent);
                break;
        }
    }

    /**
     * Shows the VIP upsell dialog. msg is the message, ok the confirm label and cancel the cancel
     * label.
     */
    public void setDiaolog(String msg,String ok,String cancel){
        // A new Dialog is built on each call, and only the two button listeners keep a reference
        // to it.
        Dialog dialog = new Dialog(mcontext, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(mcontext).inflate(R.layout.tishiwenzi, null);
        RelativeLayout rebg=root.findViewById(R.id.rebg);
        TextView text=root.findViewById(R.id.text);
        TextView queding=root.findViewById(R.id.queding);
        TextView quxiao=root.findViewById(R.id.quxiao);
        // The background is always viptanchuang, whatever text is passed in.
        rebg.setBackgroundResource(R.mipmap.viptanchuang);
        //初始化视图
        text.setText(msg);
        queding.setText(ok);
        quxiao.setText(cancel);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm always sends viptype 0, not the viptype field, together with goodstype
                // 3, and then dismisses the dialog.
                Intent intent=new Intent(mcontext, VipActivity.class);
                intent.putExtra("viptype",0);
                intent.putExtra("goodstype",3);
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
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);//设置弹窗位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;//设置x坐标
        lp.y = 0;//设置y坐标
        // Width spans the whole display; height comes from measuring root with measure(0,0), where
        // 0 is the unspecified spec, so it equals the layout's natural content height.
        lp.width = getResources().getDisplayMetrics().widthPixels;//设置宽度
        root.measure(0,0);
        lp.height =root.getMeasuredHeight();
        lp.alpha = 9f; //设置透明度
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();//显示对话框
    }
}
