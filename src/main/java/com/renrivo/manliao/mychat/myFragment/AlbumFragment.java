/*
 * Requests one anchor's album and shows its photos in a three-column grid, where Config.vip and
 * each photo's auth flag decide blurring and tap handling. initView creates the presenter and
 * sends a signed request. Success numbers the unrestricted photos, gathers their URLs into the
 * response, and fills the adapter built in initData. A tap opens MaxImageActivity or, for a
 * restricted photo and a non-VIP user, a VIP prompt dialog.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseFragment;
import com.renrivo.manliao.mychat.bean.ZhuboziliaoRespone;
import com.renrivo.manliao.mychat.myActivity.MaxImageActivity;
import com.renrivo.manliao.mychat.myActivity.VipActivity;
import com.renrivo.manliao.mychat.myActivity.ZhuboziliaoActivity;
import com.renrivo.manliao.mychat.presenter.AlbumFragmentPresenter;
import com.renrivo.manliao.mychat.util.MD5utils;
import com.renrivo.manliao.mychat.util.Utils;
import com.renrivo.manliao.mychat.view.AlbumFragmentView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class AlbumFragment extends BaseFragment<AlbumFragmentPresenter> implements AlbumFragmentView {
    /**
     * Set in onAttach and used for Glide loads, intents, the grid layout manager and the request
     * parameters.
     */
    private Context mcontext;
    @BindView(R.id.re)
    RecyclerView re;
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Success points both fields at the same response object, so the photos list set there is
     * visible through either one.
     */
    private ZhuboziliaoRespone  respone1;
    private ZhuboziliaoRespone  respone2;
    @BindView(R.id.nolin)
    LinearLayout nolin;

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_album;
    }

    @Override
    public void initView() {
        mPresenter = new AlbumFragmentPresenter(this);

        Anchordetails();
    }

    @Override
    public void initData() {
        re.setLayoutManager(new GridLayoutManager(mcontext, 3));
        baseQuickAdapter=new BaseQuickAdapter<ZhuboziliaoRespone.newAuth, BaseViewHolder>(R.layout.albumitem) {
            @Override
            protected void convert(BaseViewHolder helper, ZhuboziliaoRespone.newAuth item) {
                ImageView imageView = helper.itemView.findViewById(R.id.image);
                RelativeLayout relativeLayout = helper.itemView.findViewById(R.id.tuceng);
                // With an empty URL, neither the image nor the overlay is changed for this item.
                if (!TextUtils.isEmpty(item.getUrl()))
                {
                    // VIP users see every photo unblurred with the overlay hidden, whatever its
                    // auth value.
                    if (Config.vip==1)
                    {
                        Glide.with(mcontext).load(item.getUrl()).into(imageView);
                        relativeLayout.setVisibility(View.GONE);
                    }
                    else
                    {
                        // For a non-VIP user, auth 1 shows the overlay and loads the photo blurred
                        // with radius 15 and sampling 1.
                        if (item.getAuth()==1)
                        {
                            relativeLayout.setVisibility(View.VISIBLE);
                            Glide.with(mcontext).load(item.getUrl())
                                                .apply(RequestOptions.bitmapTransform(new BlurTransformation(15, 1))).into(imageView);
                        }
                        else
                        {
                            relativeLayout.setVisibility(View.GONE);
                            Glide.with(mcontext).load(item.getUrl()).into(imageView);
                        }
                    }
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                             // A VIP tap passes the adapter position, an index into the full photo
                             // list, with check 0.
                             if (Config.vip==1)
                             {
                                 Intent intent = new Intent(mcontext, MaxImageActivity.class);
                                 intent.putExtra("index",helper.getAdapterPosition());
                                 intent.putExtra("respone1",respone1);
                                 //0 查看新相册
                                 intent.putExtra("check",0);
                                 startActivity(intent);
                             }
                             else
                             {
                                 if (item.getAuth()==1)
                                 {
                                     setDiaolog("她只允许VIP用户查看自己的私密相册视频","前往领取","我没钱");
                                 }
                                 else
                                 {
                                     Intent intent = new Intent(mcontext, MaxImageActivity.class);
                                     // The index is the item's num, its place among auth 0 photos.
                                     // For example, with auths [1, 0, 0], tapping position 2 sends
                                     // num 1, matching index 1 of the photos list built in
                                     // Success.
                                     intent.putExtra("index",respone2.getNew_photos().get(helper.getAdapterPosition()).num);
                                     intent.putExtra("respone1",respone2);
                                     //1 查看旧相册
                                     intent.putExtra("check",1);
                                     startActivity(intent);
                                 }
                             }
                    }
                });
            }
        };
        re.setAdapter(baseQuickAdapter);

    }

    /**
     * Builds the anchor-details request from ZhuboziliaoActivity's static tid and aid plus device
     * and app values. The order matters: yysign is computed from the map as it stands, so pub_key
     * and android_id, added after it, are not covered by the sign.
     */
    private void Anchordetails() {
        Map<String, String> map = new HashMap<>();
        map.put("tid", ZhuboziliaoActivity.tid);
        map.put("uid", String.valueOf(Config.uid));
        map.put("aid", String.valueOf(ZhuboziliaoActivity.aid));
        map.put("identifier", Utils.getPackageName(mcontext));
        map.put("app_version", Utils.getVersionName(mcontext));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(mcontext));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(mcontext));
        mPresenter.Anchordetails(map);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext=context;

    }
    @Override
    public void Success(ZhuboziliaoRespone  respone) {
        respone1=respone;
        respone2=respone;
        // i counts auth 0 photos only. It gives each such photo its num and keeps num equal to
        // that photo's index in the photos list.
        int i = 0;
        // 处理旧相册
        List<String> photos = new ArrayList<>();
        // An answer without a photo list shows the empty view below.
        for (int j = 0; respone.getNew_photos() != null && j < respone.getNew_photos().size(); j++) {
            if (respone.getNew_photos().get(j).getAuth()==0)
            {
                respone.getNew_photos().get(j).num=i;
                photos.add(respone.getNew_photos().get(j).getUrl());
                i=i+1;
            }
        }
        // respone2 is the same object as respone, so the unrestricted URLs are stored on the
        // shared response that later taps pass with check 1.
        respone2.setPhotos(photos);

        // On a null or empty list, only the empty view is shown and the adapter keeps whatever
        // data it already had.
        if (respone .getNew_photos()!= null&&respone .getNew_photos().size()!=0)
        {
            nolin .setVisibility(View.GONE);
            baseQuickAdapter .setNewData(respone .getNew_photos());
        }
        else
        {
            nolin .setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void Fail(String message) {
        // A message equal to "2003" is dropped without a toast; every other failure message is
        // shown briefly.
        if (!message.equals( "2003")) {
            ToastUtil.toastShortMessage(message);
        }
    }

    /**
     * Shows a centered prompt with the given text and button labels. The confirm button opens
     * VipActivity with viptype 0 and goodstype 3 and then dismisses; the cancel button only
     * dismisses.
     */
    public void setDiaolog(String msg, String querenButton, String quxiaoButton) {
        final Dialog dialog = new Dialog(mcontext, R.style.BottomDialog);
        LinearLayout body = (LinearLayout) LayoutInflater.from(mcontext).inflate(R.layout.tishiwenzi, null);
        RelativeLayout rebg = body.findViewById(R.id.rebg);
        TextView text = body.findViewById(R.id.text);
        TextView queding = body.findViewById(R.id.queding);
        TextView quxiao = body.findViewById(R.id.quxiao);
        rebg.setBackgroundResource(R.mipmap.viptanchuang);
        text.setText(msg);
        queding.setText(querenButton);
        quxiao.setText(quxiaoButton);

        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mcontext, VipActivity.class);
                intent.putExtra("viptype", 0);
                intent.putExtra("goodstype", 3);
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
        dialog.setContentView(body);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        //设置弹出的位置
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // The dialog takes the full screen width, and its height comes from measuring the inflated
        // body with no size limits.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        body.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        lp.height = body.getMeasuredHeight();
        lp.alpha = 9f;//透明度
        window.setAttributes(lp);
        dialog.show();
    }
}
