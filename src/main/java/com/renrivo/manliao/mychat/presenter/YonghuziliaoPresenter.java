/*
 * Backs a YonghuziliaoView with four independent requests: particular, Followstatus, Follow and
 * chattime. Each passes the caller's map unchanged to the ApiService method of the same name, runs
 * it on the RxJava IO scheduler and delivers the outcome on the Android main thread. Successes go
 * to one view callback per request, and every failure goes to the shared Fail and is logged under
 * the tag jsonObject. No state is held between calls, so the view decides whether to call
 * Followstatus again after Follow.
 */
package com.renrivo.manliao.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.bean.ChattimeRespone;
import com.renrivo.manliao.mychat.bean.FollowstatusRespone;
import com.renrivo.manliao.mychat.bean.YonghuRespone;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpCallback;
import com.renrivo.manliao.mychat.view.YonghuziliaoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class YonghuziliaoPresenter extends BasePresenter<YonghuziliaoView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);


    public YonghuziliaoPresenter(YonghuziliaoView view) {
        super(view);
    }

    public void particular(Map<String, String> map) {
        apiService.particular(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<YonghuRespone>(this) {
                    @Override
                    public void onResponse(YonghuRespone respone) {
                        // The decoded YonghuRespone from particular is the only result in this
                        // class passed to the general Success callback.
                        mView.Success(respone);
                    }

                    @Override
                    public void onFail(String message) {
                        mView.Fail(message);
                        Log.e("jsonObject", message);
                    }

                });
    }

    public void Followstatus(Map<String, String> map) {
        apiService.Followstatus(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FollowstatusRespone>(this) {
                    @Override
                    public void onResponse(FollowstatusRespone respone) {
                        // Followstatus results arrive through Starussuccess, a callback distinct
                        // from the Followsuccess used by Follow.
                        mView.Starussuccess(respone);
                    }

                    @Override
                    public void onFail(String message) {
                        mView.Fail(message);
                        Log.e("jsonObject", message);
                    }

                });
    }

    public void Follow(Map<String, String> map) {
        apiService.Follow(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        // Follow ignores the reply body and gives Followsuccess the fixed string
                        // "0", so the view learns only that onResponse ran.
                        mView.Followsuccess("0");
                    }

                    @Override
                    public void onFail(String message) {
                        mView.Fail(message);
                        Log.e("jsonObject", message);
                    }

                });
    }

    /**
     * This repeats the chattime call and Chattimesuccess routing from TyTPresenter and
     * VideoPagePresenter.
     */
    public void chattime(Map<String, String> map) {
        apiService.chattime(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ChattimeRespone>(this) {
                    @Override
                    public void onResponse(ChattimeRespone respone) {
                        mView.Chattimesuccess(respone);
                    }

                    @Override
                    public void onFail(String message) {
                        mView.Fail(message);
                        Log.e("jsonObject", message);
                    }

                });
    }

}
