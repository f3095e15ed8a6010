/*
 * Drives two startup requests for a SplashView. update and Init each pass the caller's map to the
 * matching ApiService call, subscribe on the IO scheduler and observe on the main thread, so the
 * view callbacks can touch the UI. The two calls are independent; nothing here orders them, and
 * both report failures through the same SplashView.Fail.
 */
package com.renrivo.manliao.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.bean.UpdateRespone;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpCallback;
import com.renrivo.manliao.mychat.view.SplashView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class SplashPresenter extends BasePresenter<SplashView> {
        private final ApiService apiService = mRetrofit.create(ApiService.class);

public SplashPresenter(SplashView view) {
        super(view);
        }

    public void update(Map<String, String> map) {
        apiService.update(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<UpdateRespone>(this) {
                    @Override
                    public void onResponse(UpdateRespone respone) {
                        // A successful update goes to Successup, which keeps it apart from the
                        // Success callback that Init uses.
                        mView.Successup(respone);
                    }

                    @Override
                    public void onFail(String message) {
                        mView.Fail(message);
                        Log.e("jsonObject", message);
                    }

                });
    }

    public void Init(Map<String, String> map) {
        apiService.Init(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        // The JsonObject body is not read; the view only gets the fixed string "0"
                        // once Init's onResponse runs.
                        mView.Success("0");
                    }

                    @Override
                    public void onFail(String message) {
                        mView.Fail(message);
                        Log.e("jsonObject", message);
                    }

                });
    }


}
