/*
 * Sends four network requests through ApiService, each built from the caller's string parameter
 * map, and passes each outcome to the attached view. Every request runs on the RxJava io scheduler
 * and is observed on the Android main thread, so the view callbacks can update the UI directly.
 * Each request has its own success method on the view, while all failures go to the view's shared
 * Fail handler and are logged. The presenter keeps no per-request state beyond the ApiService.
 */
package com.renrivo.manliao.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.bean.ChattimeRespone;
import com.renrivo.manliao.mychat.bean.FollowstatusRespone;
import com.renrivo.manliao.mychat.bean.ZhuboziliaoRespone;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpCallback;
import com.renrivo.manliao.mychat.view.ZhuboziliaoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ZhuboziliaoPresenter extends BasePresenter<ZhuboziliaoView> {

    /**
     * Field initializers run after the BasePresenter constructor returns, so mRetrofit must
     * already be set by then for this to work.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public ZhuboziliaoPresenter(ZhuboziliaoView view) {
        super(view);
    }


    /**
     * Loads the details record and passes the parsed ZhuboziliaoRespone unchanged to the view's
     * Success.
     */
    public void Anchordetails(Map<String, String> map) {
        Log.e("map",map.toString());

        apiService.Anchordetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ZhuboziliaoRespone>(this) {
                    @Override
                    public void onResponse(ZhuboziliaoRespone respone) {
                        mView.Success(respone);

                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // Details, status, follow and chattime failures all reach the same Fail
                        // method, so the view cannot tell from this callback alone which request
                        // failed.
                        mView.Fail(errorMsg);
                        Log.e("jsonObject", errorMsg);
                    }

                });
    }


    /**
     * Queries the follow state and hands the parsed FollowstatusRespone to Starussuccess on the
     * main thread.
     */
    public void Followstatus(Map<String, String> map) {

        apiService.Followstatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FollowstatusRespone>(this) {
                    @Override
                    public void onResponse(FollowstatusRespone respone) {
                        mView.Starussuccess(respone);

                    }

                    @Override
                    public void onFail(String errorMsg) {
                        mView.Fail(errorMsg);
                        Log.e("jsonObject", errorMsg);
                    }

                });
    }


    /**
     * Sends the follow request; only whether it succeeds matters here, not what the server
     * returns.
     */
    public void Follow(Map<String, String> map) {

        apiService.Follow(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        // The JsonObject body is ignored, and the view always receives the fixed
                        // string "0" on success.
                        mView.Followsuccess("0");

                    }

                    @Override
                    public void onFail(String errorMsg) {
                        mView.Fail(errorMsg);
                        Log.e("jsonObject", errorMsg);
                    }

                });
    }



    /**
     * Requests the chattime data and passes the ChattimeRespone to Chattimesuccess.
     */
    public void chattime(Map<String, String> map) {

        apiService.chattime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ChattimeRespone>(this) {
                    @Override
                    public void onResponse(ChattimeRespone respone) {
                        mView.Chattimesuccess(respone);

                    }

                    @Override
                    public void onFail(String errorMsg) {
                        mView.Fail(errorMsg);
                        Log.e("jsonObject", errorMsg);
                    }

                });
    }

}
