/*
 * Lets the user pick interest tags and a nickname before entering the main screen. initView
 * creates the presenter and requests the tag list. Success stores that list and shows each item as
 * a TextView in the flow layout. On submit, the selected positions are mapped back to tag ids in
 * the same stored list, joined with commas, and sent with the nickname through Choicetags.
 * ChoicetagsSuccess opens MainActivity and closes this screen only when the server answer is "0".
 */
package com.renrivo.manliao.mychat.myActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.fastshape.MyEditText;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;
import com.renrivo.manliao.mychat.bean.ChoiceRespone;
import com.renrivo.manliao.mychat.onclickbtf.AntiShake;
import com.renrivo.manliao.mychat.presenter.ChoicePresenter;
import com.renrivo.manliao.mychat.util.MD5utils;
import com.renrivo.manliao.mychat.util.Utils;
import com.renrivo.manliao.mychat.view.ChoiceView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChoiceActivity extends BaseActivity<ChoicePresenter>implements
    ChoiceView {

    @BindView(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.editnicheng)
    MyEditText editnicheng;
    private LayoutInflater mInflater;
    private List<ChoiceRespone>respones1;

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // The presenter is created before Gettags, because that helper passes its request straight
        // to mPresenter.
        mPresenter=new ChoicePresenter(this);
        Gettags();
        // The inflater is used later inside the adapter's getView, not while the tag request is
        // being sent.
        mInflater = LayoutInflater.from(ChoiceActivity.this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_choice;
    }

    @Override
    public void initData() {
        // For a guest account the nickname is prefilled from Config.uid, so uid 1024 gives 游客1024;
        // the user can still edit it.
        if (Config.Tourist){
            editnicheng.setText("游客"+Config.uid);

        }
    }
    @OnClick({R.id.submit_text})
    protected void onViewClick(View v) {
        if (AntiShake.check(v.getId())) {

            return;
        }
        if (v.getId()==R.id.submit_text){
            Set<Integer> s = mFlowLayout.getSelectedList();
            // With no tags selected, "-1" is sent as the tag id instead of an empty string.
            if (s==null||s.size()==0){
                Choicetags("-1");
            }else {
                StringBuffer sb = new StringBuffer();
                // The selected values are positions in the adapter's list, so respones1 must be
                // the same list that was given to the adapter. For example, positions 0 and 2 with
                // tids 5 and 9 build "5,9,", and the trailing comma is then removed to give "5,9".
                for (Integer i : s) {
                    sb.append(respones1.get(i).getTid() + ",");
                }
                sb.deleteCharAt(sb.length() - 1);
                Choicetags(sb.toString());
            }
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();



    }

    private void Gettags(){
        Map<String, String> map = new HashMap<>();
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        // As in the other requests, pub_key and android_id are added after the sign is computed,
        // so they are outside the signed set.
        map.put("yysign", MD5utils.getSign(map));//md5
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        mPresenter.Gettags(map);

    }
    private   void   Choicetags(String id){
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("tid",id);
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));//md5
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        Log.e("id","---"+ Config.uid+id);
        // The nickname is checked only after the map is built. A blank nickname shows a toast and
        // sends nothing, so the tag choice is not saved either.
        if (!TextUtils.isEmpty(editnicheng.getText().toString().trim())){
        map.put("nickname",editnicheng.getText().toString().trim());
        mPresenter.Choicetags(map);
    }else {
        ToastUtil.toastLongMessage("昵称不能为空");
        }
    }

    @Override
    public void Success(List<ChoiceRespone> respone) {

        respones1=respone;
        mFlowLayout.setAdapter(new TagAdapter<ChoiceRespone>(respone) {
            @Override
            public View getView(FlowLayout parent, int position, ChoiceRespone o) {
                // Each tag view is inflated from R.layout.tv without being attached to the parent,
                // because the flow layout adds it itself; the label shows the tag name.
                TextView view = (TextView) mInflater.inflate(R.layout.tv, mFlowLayout,
                    false);
                view.setText(o.getTag_name());
                return view;
            }


        });
    }

    @Override
    public void ChoicetagsSuccess(String respone) {
       // Any reply other than "0" leaves the user on this screen with no message.
       if (respone.equals("0")){
           startActivity(new Intent(ChoiceActivity.this,MainActivity.class));
           finish();
       }
    }

    @Override
    public void Fail(String error) {
        ToastUtil.toastShortMessage(error);
    }
}
