/*
 * Serves a RechareFeedBackView with two requests: one fetches COS upload data as a TorageSRespone,
 * and the other submits a recharge feedback. Both run on the io scheduler with callbacks on the
 * main thread. Both failures go to the same FeedBackFail method, so the view cannot tell from that
 * call which request failed.
 */
package com.renrivo.manliao.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.bean.TorageSRespone;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpCallback;
import com.renrivo.manliao.mychat.view.RechareFeedBackView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class RechareFeedBackPresenter extends BasePresenter<RechareFeedBackView> {

    /**
     * Built from the inherited mRetrofit right after super(mView), so that field must be non-null
     * by then.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public RechareFeedBackPresenter(RechareFeedBackView mView) {
        super(mView);
    }


    /*
    * 获取COS地址
    * */
    public void getCosUploadKey(Map<String, String> map) {
        apiService.getCosUploadKey(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<TorageSRespone>(this) {
                    @Override
                    public void onResponse(TorageSRespone respone) {
                        // The TorageSRespone is passed to the view as is, and the presenter
                        // uploads nothing itself.
                        mView.FeedBackUpSuccess(respone);
                    }

                    @Override
                    public void onFail(String s) {
                        mView.FeedBackFail(s);
                        Log.e("jsonObject", s);
                    }
                });
    }

    /*
    * 充值反馈
    * */
    public void PayFeedBack(Map<String, String> map) {
        apiService.PayFeedBack(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        // The body is dropped, and success is reported as "0".
                        mView.FeedBackPaySuccess("0");
                    }

                    @Override
                    public void onFail(String s) {
                        mView.FeedBackFail(s);
                        Log.e("jsonObject", s);
                    }
                });
    }

}
