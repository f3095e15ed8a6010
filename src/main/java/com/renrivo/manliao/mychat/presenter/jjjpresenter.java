/*
 * Sends a single request through ApiService using the caller's parameter map. The request runs on
 * the RxJava io scheduler, and the parsed result or error message is handed back to the view on
 * the Android main thread. The presenter keeps no state between calls.
 */
package com.renrivo.manliao.mychat.presenter;

import android.util.Log;

import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.bean.jjj;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpCallback;
import com.renrivo.manliao.mychat.view.jjjView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class jjjpresenter extends BasePresenter<jjjView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public jjjpresenter(jjjView view) {
        super(view);
    }

    /**
     * The params map is passed to ApiService as given; the presenter adds no values of its own.
     */
    public void jjj(Map<String, String> params) {
        apiService.jjj(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<jjj>(this) {
                    @Override
                    public void onResponse(jjj result) {
                        mView.Success(result);

                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // The view receives only the error message text, which is also logged
                        // under the tag "jsonObject".
                        mView.Fail(errorMsg);
                        Log.e("jsonObject", errorMsg);
                    }
                });
    }
}
