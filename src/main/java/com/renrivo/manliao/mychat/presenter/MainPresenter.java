/*
 * Sends the caller's map to the greetmsg endpoint on the RxJava io scheduler and hands the result
 * to a MainView on the Android main thread, so the view may update UI widgets directly.
 */
package com.renrivo.manliao.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpCallback;
import com.renrivo.manliao.mychat.view.MainView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MainPresenter extends BasePresenter<MainView> {
    /**
     * This initializer runs right after super(mView) returns, so the inherited mRetrofit must
     * already be set by then.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public MainPresenter(MainView mView) {
        super(mView);
    }

    /*
     * 发送通道
     * */
    public void greetmsg(Map<String, String> map) {
        apiService.greetmsg(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this, false) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        // The body is not read, and success always reports the fixed string "0".
                        mView.greetmsgSuccess("0");
                    }

                    @Override
                    public void onFail(String s) {
                        mView.Fail(s);
                        Log.e("jsonObject", s);
                    }
                });

    }

}
