/*
 * Makes two requests for a XitongmessageView: systemmsg decodes a XitongmessageRespone, and
 * delxitong uses its reply only as a completion signal. Each forwards the caller's map, runs on
 * the IO scheduler and returns on the main thread. The two calls are not linked, so reloading
 * systemmsg after delxitong is left to the view.
 */
package com.renrivo.manliao.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.bean.XitongmessageRespone;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpCallback;
import com.renrivo.manliao.mychat.view.XitongmessageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class XitongmessagePresenter extends BasePresenter<XitongmessageView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public XitongmessagePresenter(XitongmessageView view) {
        super(view);
    }

    public void systemmsg(Map<String, String> map) {
        apiService.systemmsg(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<XitongmessageRespone>(this) {
                    @Override
                    public void onResponse(XitongmessageRespone respone) {
                        mView.Success(respone);
                    }

                    @Override
                    public void onFail(String message) {
                        mView.Fail(message);
                        Log.e("jsonObject", message);
                    }

                });
    }

    public void delxitong(Map<String, String> map) {
        apiService.delxitong(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        // The JsonObject reply is not read; delSuccess gets the fixed string "0"
                        // whatever the server returned.
                        mView.delSuccess("0");
                    }

                    @Override
                    public void onFail(String message) {
                        mView.Fail(message);
                        Log.e("jsonObject", message);
                    }

                });
    }

}
