/*
 * Sends the cancel-account request through the Retrofit service and reports the outcome to the
 * view. The call runs on the IO scheduler and the result is delivered on the Android main thread,
 * so success and fail can update the UI directly.
 */
package com.renrivo.manliao.mychat.presenter;

import android.util.Log;

import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.bean.WriteOffAccountActivityBean;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpCallback;
import com.renrivo.manliao.mychat.view.WriteOffAccountActivityView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class WriteOffAccountActivityPresenter extends BasePresenter<WriteOffAccountActivityView> {
    /**
     * Runs after the BasePresenter constructor returns, so whatever that constructor assigns to
     * mRetrofit is already in place.
     */
    private final ApiService apiService=mRetrofit.create(ApiService.class);

    public WriteOffAccountActivityPresenter(WriteOffAccountActivityView mView) {
        super(mView);
    }

    public void cancelAccount(Map<String, String> params) {
        apiService.cancelAccount(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<WriteOffAccountActivityBean>(this) {
                    @Override
                    public void onResponse(WriteOffAccountActivityBean response) {
                        mView.success(response);
                    }

                    @Override
                    public void onFail(String error) {
                        mView.fail(error);
                        Log.e("jsonObject", error);
                    }
                });

    }
}
