/*
 * Binds an account for a SecurityView by sending the caller's map to the weixinbind endpoint on
 * the io scheduler. It reports the outcome on the main thread.
 */
package com.renrivo.manliao.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpCallback;
import com.renrivo.manliao.mychat.view.SecurityView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class SecurityPresenter    extends BasePresenter<SecurityView> {

    /**
     * Initialized right after super(mView), so it relies on mRetrofit already being set.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public SecurityPresenter(SecurityView mView) {
        super(mView);
    }


    /*
     * 绑定微信
     */
    public void weixinbind(Map<String, String> map) {
        apiService.weixinbind(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        // The body is discarded, and success is reported as the fixed string "0".
                        mView.Success("0");
                    }

                    @Override
                    public void onFail(String s) {
                        mView.Fail(s);
                        // The message is logged under the tag "jsonObject" once the view has been
                        // notified.
                        Log.e("jsonObject", s);
                    }
                });
    }


}
