/*
 * Shows the list of the current user's fans. When the view is set up, it builds a signed request
 * map and hands it to MyfansPresenter, which reports back through Success with a FollowRespone or
 * through Fail with a message. initData prepares a RecyclerView whose adapter draws each fan row
 * and opens a profile screen on tap. Success fills that adapter, or shows the empty-state layout
 * when there are no fans. The context saved in onAttach is used for the request, the layout
 * manager, image loading and intents.
 */
package com.renrivo.manliao.mychat.myFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseFragment;
import com.renrivo.manliao.mychat.bean.FollowRespone;
import com.renrivo.manliao.mychat.myActivity.UserInfoActivity;
import com.renrivo.manliao.mychat.myActivity.ZhuboziliaoActivity;
import com.renrivo.manliao.mychat.presenter.MyfansPresenter;
import com.renrivo.manliao.mychat.util.MD5utils;
import com.renrivo.manliao.mychat.util.Utils;
import com.renrivo.manliao.mychat.view.MyfansView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class MyfansFragment extends BaseFragment<MyfansPresenter> implements MyfansView {
    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.nolin)
    LinearLayout nolin;
    /**
     * Set in onAttach; Followlist and every row use it, so onAttach must have run before initView.
     */
    private Context mcontext;
    /**
     * Created in initData; Success writes into it, so it must exist before the presenter reports
     * back.
     */
    private BaseQuickAdapter baseQuickAdapter;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    @Override
    public void initView() {
        // The presenter gets this fragment as its view, which is how Success and Fail are reached.
        mPresenter = new MyfansPresenter(this);
        Followlist();
    }

    @Override
    public void initData() {
        re.setLayoutManager(new LinearLayoutManager(mcontext));
        // Every row uses R.layout.followitem. convert runs each time a row is bound, so it has to
        // set every part of the row, because a RecyclerView row can still show the values of the
        // item it showed before.
        baseQuickAdapter = new BaseQuickAdapter<FollowRespone.Fansinfo, BaseViewHolder>(R.layout.followitem) {
            @Override
            protected void convert(BaseViewHolder helper, FollowRespone.Fansinfo item) {
                ImageView imagetouxiang = helper.itemView.findViewById(R.id.imagetouxiang);
                TextView age = helper.itemView.findViewById(R.id.age);
                TextView level = helper.itemView.findViewById(R.id.level);
                TextView state_text = helper.itemView.findViewById(R.id.state_text);
                // Any state other than exactly "online" (case-sensitive) gets the offline text and
                // color.
                if (item.getState().equals("online")){
                    state_text.setTextColor(getResources().getColor(R.color.online));
                    state_text.setText("在线");
                }else {
                    state_text.setTextColor(getResources().getColor(R.color.offline));
                    state_text.setText("离线");
                }
                // An empty avatar shows the default head, not the image a recycled row had.
                if (!TextUtils.isEmpty(item.getAvatar())) {
                    Glide.with(mcontext)
                            .load(item.getAvatar())
                            .into(imagetouxiang);
                } else {
                    Glide.with(mcontext).clear(imagetouxiang);
                    imagetouxiang.setImageResource(R.drawable.conversation_girl);
                }
                // Sex 0 picks one age badge; every other value, including unexpected ones, picks
                // the other.
                if (item.getSex() == 0) {
                    age.setBackgroundResource(R.mipmap.nianlingnan);
                } else {
                    age.setBackgroundResource(R.mipmap.nianling);
                }
                helper.setText(R.id.name, item.getNickname());
                age.setText(item.getAge()+"");
                // Level types 1 to 4 choose one of four badges; any other type leaves the
                // background as it was, while the level number below is still set.
                if (item.getLevel().getType() == 1) {
                    level.setBackgroundResource(R.mipmap.zbdj1);
                } else if (item.getLevel().getType() == 2) {
                    level.setBackgroundResource(R.mipmap.zbdj2);
                } else if (item.getLevel().getType() == 3) {
                    level.setBackgroundResource(R.mipmap.zbdj3);
                } else if (item.getLevel().getType()  == 4) {
                    level.setBackgroundResource(R.mipmap.zbdj4);
                }
                level.setText(item.getLevel().getLv()+ "");
                helper.setText(R.id.signature, item.getSignature());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent;
                        String s = String.valueOf(item.getAid());
                        // The number of decimal digits in the id picks the screen: an aid of 12345
                        // has five and opens ZhuboziliaoActivity, while 1234 or 123456 opens
                        // UserInfoActivity. Both screens get the same extras.
                        if(s.length()==5){
                            intent = new Intent(mcontext, ZhuboziliaoActivity.class);
                        }else{
                            intent = new Intent(mcontext, UserInfoActivity.class);
                        }
                        intent.putExtra("aid",item.getAid());
                        intent.putExtra("avatar",item.getAvatar());
                        intent.putExtra("nickname",item.getNickname());
                        intent.putExtra("tid","3");
                        startActivity(intent);
                    }
                });
            }
        };
        re.setAdapter(baseQuickAdapter);
    }
    private void Followlist() {
        // getSign receives only the keys put before it, so pub_key and android_id, added
        // afterwards, are sent but are not in the map that yysign is computed from. Moving a put
        // across that line changes the signature.
        Map<String, String> map = new HashMap<>();
        map.put("uid",String.valueOf(Config.uid));
        map.put("identifier",Utils.getPackageName(mcontext));
        map.put("app_version",Utils.getVersionName(mcontext));
        map.put("chid","0");
        map.put("imei",Utils.getIMEI(mcontext));
        map.put("yytime",Utils.getTime());
        map.put("yysign",MD5utils.getSign(map));
        map.put("pub_key","YOUR_PUB_KEY");
        map.put("android_id",Utils.getAndroidId(mcontext));
        mPresenter.Followlist(map);
    }
    @Override
    public void Success(FollowRespone followRespone) {
        // A null or empty fan list shows the nolin layout and leaves the adapter's current rows
        // untouched. Otherwise nolin is hidden and setNewData replaces the adapter's data.
        if(followRespone.getFansinfo()==null||followRespone.getFansinfo().size()==0){
            nolin.setVisibility(View.VISIBLE);
        }else{
            nolin.setVisibility(View.GONE);
            baseQuickAdapter.setNewData(followRespone.getFansinfo());
        }
    }

    @Override
    public void Fail(String msg) {
        // A failure only shows a short toast; the list and the empty-state view stay as they were.
        ToastUtil.toastShortMessage(msg);
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_myfans;
    }
}
