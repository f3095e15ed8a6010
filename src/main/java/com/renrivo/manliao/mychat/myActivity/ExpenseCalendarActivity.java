/*
 * Shows a paged list of earnings grouped by month in a RecyclerView, with pull-to-refresh and
 * load-more. Each load builds a signed parameter map in profit and passes it to the presenter,
 * which answers through Success or Fail. The page counter and titleMonth are shared between the
 * listeners and these callbacks: refresh resets both, load-more advances the page, and Fail rolls
 * it back. Success inserts a header row whenever the month changes, then replaces or appends the
 * adapter data depending on the page.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.adapter.ExpenseCalendarAdapter;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;
import com.renrivo.manliao.mychat.bean.ExpenseCalendarRespone;
import com.renrivo.manliao.mychat.onclickbtf.AntiShake;
import com.renrivo.manliao.mychat.presenter.ExpenseCalendarPresenter;
import com.renrivo.manliao.mychat.util.MD5utils;
import com.renrivo.manliao.mychat.util.Utils;
import com.renrivo.manliao.mychat.view.ExpenseCalendarView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 历史收益日历
 */

public class ExpenseCalendarActivity extends BaseActivity<ExpenseCalendarPresenter> implements ExpenseCalendarView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    RefreshLayout refreshLayout;
    private BaseQuickAdapter baseQuickAdapter;

    private int page = 1;           //  页数
    /**
     * Month of the last header row emitted; kept across pages so a page that continues the same
     * month adds no new header.
     */
    private String titleMonth = ""; //  标题的月份

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The presenter has to exist before profit runs, since profit calls mPresenter.expense.
        mPresenter = new ExpenseCalendarPresenter(this);
        profit(page);

    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initData() {

        /**
         *      下拉刷新
         */
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Starting again at page 1 with no remembered month makes Success replace the list
                // and put a header on its first row.
                page = 1;
                titleMonth = "";
                profit(page);
            }
        });

        /**
         *      加载更多
         */
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is advanced before the request is made; Fail takes it back.
                page++;
                profit(page);
            }
        });

        baseQuickAdapter = new ExpenseCalendarAdapter();
        recyclerView.setAdapter(baseQuickAdapter);
    }

    /**
     *          收益接口
     * @param mpage         页数
     */
    private void profit(int mpage) {

        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("page", String.valueOf(mpage));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        // The sign covers only the entries put so far, so pub_key and android_id are outside it;
        // moving a put across this line changes the sign.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));

        mPresenter.expense(map);
    }

    @Override
    public void Success(ExpenseCalendarRespone respone) {
        // Both are finished on every response with a 2000 ms delay, because one callback serves
        // refresh and load-more alike.
        refreshLayout.finishRefresh(2000);
        refreshLayout.finishLoadMore(2000);

        List<ExpenseCalendarRespone.Info> infoList = respone.getInfo();

        // 月份变化时插入一条月份标题
        for (int i = 0; i < respone.getInfo().size(); i++) {
            // Example: months A, A, B with titleMonth empty give header A at 0 (type 1), the two A
            // rows shifted to 1 and 2 (type 2), then header B inserted before B, which becomes
            // type 2.
            if (!infoList.get(i).getMonth().equals(titleMonth)) {

                titleMonth = infoList.get(i).getMonth();

                infoList.add(i,new ExpenseCalendarRespone().new Info(infoList.get(i).getMonth()));
                infoList.get(i).setItemType(1);
            }else{
                infoList.get(i).setItemType(2);
            }
        }

        // Page 1 replaces the adapter data; later pages append, and an empty later page only shows
        // a no-more-data toast.
        if(page == 1){
            baseQuickAdapter.setNewData(infoList);
        }else{
            if(infoList != null && infoList.size()!=0){

                baseQuickAdapter.addData(infoList);
            }else{
                ToastUtil.toastShortMessage("暂无更多数据");
            }
        }
    }

    @Override
    public void Fail(String msg) {
        refreshLayout.finishRefresh(2000);
        refreshLayout.finishLoadMore(2000);
        // A failed load-more is asked for again on the next pull.
        if (page > 1) page--;
        ToastUtil.toastShortMessage(msg);
    }

    @OnClick(R.id.toolbar_image)
    protected void onViewClick(View view) {
        // When AntiShake.check returns true for this view id the tap is dropped; otherwise the
        // toolbar image closes the screen.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_expense_calendar;
    }

}
