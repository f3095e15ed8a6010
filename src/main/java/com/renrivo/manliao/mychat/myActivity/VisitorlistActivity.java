/*
 * Pages through the visitor list with pull-to-refresh and load-more. The page field is shared by
 * both listeners and by the response. Refresh sets it to 1 and load-more adds 1 before visitorlist
 * sends it. Success then replaces the list, appends to it, or undoes the step when a later page
 * comes back empty.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;
import com.renrivo.manliao.mychat.bean.VisitorlistRespone;
import com.renrivo.manliao.mychat.presenter.VisitorlistPresenter;
import com.renrivo.manliao.mychat.util.MD5utils;
import com.renrivo.manliao.mychat.util.Utils;
import com.renrivo.manliao.mychat.view.VisitorlistView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 谁看过我: the user's visitors from user/visitorlist, a page at a time. MyFragment
 * opens it only for a VIP user (extra "vip"). A row opens the visitor's host or user page.
 */
public class VisitorlistActivity extends BaseActivity<VisitorlistPresenter> implements VisitorlistView {
    private RecyclerView re;
    private LinearLayout nolin;
    private RefreshLayout refreshLayout;
    private BaseQuickAdapter<VisitorlistRespone, BaseViewHolder> adapter;
    /**
     * Holds the page last requested, starting at 1.
     */
    private int page = 1;

    @Override
    public int initLayout() {
        return R.layout.activity_visitorlist;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mPresenter = new VisitorlistPresenter(this);
    }

    @Override
    public void initView() {
        re = findViewById(R.id.re);
        nolin = findViewById(R.id.nolin);
        refreshLayout = findViewById(R.id.refreshLayout);
        findViewById(R.id.toolbar_image).setOnClickListener(v -> finish());
        re.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<VisitorlistRespone, BaseViewHolder>(R.layout.visitorlistitem) {
            @Override
            protected void convert(BaseViewHolder helper, VisitorlistRespone item) {
                // A visitor without a nickname is shown by uid.
                helper.setText(R.id.name, TextUtils.isEmpty(item.getNickname()) ? String.valueOf(item.getUid()) : item.getNickname());
                // Sex 0 is labelled 男 and any other value 女.
                helper.setText(R.id.age, (item.getSex() == 0 ? "男 " : "女 ") + item.getAge() + "岁");
                helper.setText(R.id.time, item.getTime() == null ? "" : item.getTime());
                if (!TextUtils.isEmpty(item.getAvatar())) {
                    Glide.with(VisitorlistActivity.this).load(item.getAvatar()).into((ImageView) helper.itemView.findViewById(R.id.image));
                }
                helper.itemView.setOnClickListener(v -> {
                    // A uid of exactly five digits opens the host page, and any other length opens
                    // the user page: 10234 goes to ZhuboziliaoActivity and 1002345 to
                    // UserInfoActivity. tid is always "0" from here.
                    Intent intent = new Intent(VisitorlistActivity.this, String.valueOf(item.getUid()).length() == 5
                            ? ZhuboziliaoActivity.class : UserInfoActivity.class);
                    intent.putExtra("aid", item.getUid());
                    intent.putExtra("avatar", item.getAvatar());
                    intent.putExtra("nickname", item.getNickname());
                    intent.putExtra("tid", "0");
                    startActivity(intent);
                });
            }
        };
        re.setAdapter(adapter);
        refreshLayout.setOnRefreshListener((@NonNull RefreshLayout layout) -> {
            page = 1;
            visitorlist();
        });
        refreshLayout.setOnLoadMoreListener((@NonNull RefreshLayout layout) -> {
            page = page + 1;
            visitorlist();
        });
    }

    @Override
    public void initData() {
        visitorlist();
    }

    private void visitorlist() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("page", String.valueOf(page));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        // The signature covers uid, page and the device fields put above; pub_key and android_id
        // are added after it. No ts or token is sent.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        mPresenter.visitorlist(map);
    }

    @Override
    public void Success(List<VisitorlistRespone> list) {
        // Both indicators are stopped whichever one was running, each after a 2000 ms delay.
        refreshLayout.finishRefresh(2000);
        refreshLayout.finishLoadMore(2000);
        // Page 1 replaces the whole list and shows the empty view when nothing came back.
        if (page == 1) {
            adapter.setNewData(list);
            nolin.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (list == null || list.isEmpty()) {
            // An empty later page rolls page back, so the next load-more asks for the same number
            // again. If page 3 comes back empty, page returns to 2 and the next pull asks for 3.
            page = page - 1;
            ToastUtil.toastShortMessage("暂无更多数据");
        } else {
            adapter.addData(list);
        }
    }

    @Override
    public void Fail(String msg) {
        refreshLayout.finishRefresh(2000);
        refreshLayout.finishLoadMore(2000);
        ToastUtil.toastShortMessage(msg);
    }
}
