/*
 * Lists system messages for the current user and marks them read. initView creates the presenter
 * and then sends two signed requests, one for the message list and one that sets is_read to "1".
 * The presenter reports back through the XitongmessageView callbacks: Success fills the list or
 * shows the empty view, Fail shows a toast, and delSuccess posts an EventBus event. Success relies
 * on the adapter that initData creates, and both request builders and the click intents use the
 * context saved in onAttach.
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
import com.renrivo.manliao.mychat.bean.XitongmessageRespone;
import com.renrivo.manliao.mychat.eventbus.Event;
import com.renrivo.manliao.mychat.eventbus.EventKey;
import com.renrivo.manliao.mychat.myActivity.SecurityActivity;
import com.renrivo.manliao.mychat.presenter.XitongmessagePresenter;
import com.renrivo.manliao.mychat.util.MD5utils;
import com.renrivo.manliao.mychat.util.Utils;
import com.renrivo.manliao.mychat.view.XitongmessageView;
import com.renrivo.manliao.mychat.webview.SystemWebActivity;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

//系统消息
public class XitongmessageFragment extends BaseFragment<XitongmessagePresenter> implements XitongmessageView {
    /**
     * Empty-state view, shown only when the response has no messages.
     */
    @BindView(R.id.nolin)
    LinearLayout nolin;
    @BindView(R.id.re)
    RecyclerView re;
    /**
     * Created in initData; Success calls setNewData on it, so it has to exist before a list
     * response arrives.
     */
    private BaseQuickAdapter baseQuickAdapter;
    private Context mcontext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mcontext = context;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_xitongmessage;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // The presenter is created here, before either request is sent.
        mPresenter = new XitongmessagePresenter(this);
        systemmsg();
        // Sends the current uid with is_read "1"; its success ends in delSuccess.
        delxitong(String.valueOf(Config.uid), "1");

    }

    @Override
    public void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(mcontext);
        // With stackFromEnd, the rows fill the list from the bottom edge.
        manager.setStackFromEnd(true);
        re.setLayoutManager(manager);
        // Each row shows the send time and content, plus an optional image and an optional details
        // link.
        baseQuickAdapter = new BaseQuickAdapter<XitongmessageRespone.Listdata, BaseViewHolder>(R.layout.system_messages_listitem) {
            @Override
            protected void convert(BaseViewHolder helper, XitongmessageRespone.Listdata item) {

                ImageView system_message_im = helper.itemView.findViewById(R.id.system_message_im);
                TextView system_message_details = helper.itemView.findViewById(R.id.system_message_details);
                helper.setText(R.id.time, item.getSend_time());
                helper.setText(R.id.system_message_content, item.getContent());

                // The image view is hidden when the url is null or empty; otherwise Glide loads
                // the url into it, tied to the fragment's activity.
                if (!TextUtils.isEmpty(item.getUrl())) {
                    system_message_im.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(item.getUrl()).into(system_message_im);
                } else {
                    system_message_im.setVisibility(View.GONE);
                }

                // Type 1 messages carry a link that the details row opens.
                if (item.getType() == 1) {
                    system_message_details.setVisibility(View.VISIBLE);
                } else {
                    system_message_details.setVisibility(View.GONE);
                }
                // The listener is set again on each bind, so a recycled row always acts on its
                // current item. An empty link does nothing, the exact link "5" opens
                // SecurityActivity with status 0, and any other link opens SystemWebActivity with
                // the link as "weburl".
                system_message_details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(item.getLink())) {
                            if (item.getLink().equals("5")) {
                                Intent intent = new Intent(mcontext, SecurityActivity.class);
                                intent.putExtra("status", 0);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(mcontext, SystemWebActivity.class);
                                intent.putExtra("weburl", item.getLink());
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
     * Builds the request for the message list; its result arrives in Success or Fail.
     */
    private void systemmsg() {
        Map<String, String> map = new HashMap<>();

        map.put("uid", String.valueOf(Config.uid));
        map.put("identifier", Utils.getPackageName(mcontext));
        map.put("app_version", Utils.getVersionName(mcontext));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(mcontext));
        map.put("yytime", Utils.getTime());
        // The sign is computed from the six entries already in the map (uid, identifier,
        // app_version, chid, imei, yytime); pub_key and android_id are added after it, so they are
        // not part of its input.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(mcontext));
        mPresenter.systemmsg(map);


    }


    /**
     * Same request fields as systemmsg, plus is_read; the presenter's result arrives in delSuccess
     * or Fail.
     */
    private void delxitong(String uid, String is_read) {
        Map<String, String> map = new HashMap<>();

        map.put("uid", uid);
        map.put("is_read", is_read);

        map.put("identifier", Utils.getPackageName(mcontext));
        map.put("app_version", Utils.getVersionName(mcontext));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(mcontext));
        map.put("yytime", Utils.getTime());
        // At this point is_read is also in the map, so it is part of the sign's input, while
        // pub_key and android_id added below are not.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(mcontext));

        mPresenter.delxitong(map);
    }

    @Override
    public void Success(XitongmessageRespone xitongmessageRespone) {
        // A null list and an empty list are handled alike: the empty view is shown and
        // setNewData(null) clears any rows still displayed.
        if(xitongmessageRespone.getList()==null||xitongmessageRespone.getList().size()==0){
            nolin.setVisibility(View.VISIBLE);
            baseQuickAdapter.setNewData(null);
        }else {
            nolin.setVisibility(View.GONE);
            baseQuickAdapter.setNewData(xitongmessageRespone.getList());
        }
    }


    @Override
    public void Fail(String msg) {
        // Shows the presenter's failure text as a short toast; the list and empty view are left as
        // they were.
        ToastUtil.toastShortMessage(msg);
    }

    /**
     * The messages are marked read: the unread count of the system messages is cleared.
     */
    @Override
    public void delSuccess(String string) {
        // Posted on the default EventBus; this fragment changes no views itself, so other
        // subscribers do the clearing.
        EventBus.getDefault().post(new Event(EventKey.SYSTEM_MESSAGES_CLEAN));
    }


}
