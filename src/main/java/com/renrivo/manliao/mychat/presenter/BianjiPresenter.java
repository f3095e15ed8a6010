/*
 * Backs an editing view with two independent requests, each sent on the io scheduler and answered
 * on the main thread. Updateinfo submits the caller's fields, and getCosUploadKey fetches a
 * TorageSRespone that is delivered through UpSuccess. Both failure paths report through the same
 * Fail callback, so the view cannot tell from that callback which request failed.
 */
package com.renrivo.manliao.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.bean.TorageSRespone;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpCallback;
import com.renrivo.manliao.mychat.view.BianjiView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class BianjiPresenter extends BasePresenter<BianjiView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public BianjiPresenter(BianjiView view) {
        super(view);
    }

    public void Updateinfo(Map<String, String> map) {
        apiService.Updateinfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(BianjiPresenter.this) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        // The server's JsonObject body is discarded; the view only receives the
                        // fixed string "0" as a success signal.
                        mView.Success("0");
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject", msg);
                    }
                });
    }
    public void getCosUploadKey(Map<String, String> map) {
        apiService.getCosUploadKey(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<TorageSRespone>(BianjiPresenter.this) {
                    @Override
                    public void onResponse(TorageSRespone respone) {
                        // This reply goes to UpSuccess rather than Success, so the view can tell
                        // it apart from an Updateinfo success.
                        mView.UpSuccess(respone);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject", msg);
                    }
                });
    }
}
