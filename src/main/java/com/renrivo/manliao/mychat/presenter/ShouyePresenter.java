/*
 * Fetches system messages for a ShouyeView: systemmsg sends the caller's map to
 * ApiService.systemmsg, subscribes on the RxJava IO scheduler so the request stays off the UI
 * thread, and observes on the Android main thread so the typed response or failure text reaches
 * the view where it can update widgets.
 */
package com.renrivo.manliao.mychat.presenter;

import android.util.Log;

import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.bean.XitongmessageRespone;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpCallback;
import com.renrivo.manliao.mychat.view.ShouyeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ShouyePresenter extends BasePresenter<ShouyeView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public ShouyePresenter(ShouyeView view) {
        super(view);
    }

    public void systemmsg(Map<String, String> map) {
        apiService.systemmsg(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<XitongmessageRespone>(this, false) {
                    @Override
                    public void onResponse(XitongmessageRespone respone) {
                        mView.Success(respone);
                    }

                    @Override
                    public void onFail(String message) {
                        mView.Fail(message);
                        // The failure text is logged under the tag jsonObject after the view has
                        // already been told through Fail.
                        Log.e("jsonObject", message);
                    }

                });
    }

}
