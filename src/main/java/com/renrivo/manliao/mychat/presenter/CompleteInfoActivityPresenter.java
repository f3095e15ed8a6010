/*
 * Submits the caller's completed profile fields and passes the resulting CompleteInfoActivityBean,
 * or the error text, to the view. The request runs on the io scheduler, and the callbacks run on
 * the main thread.
 */
package com.renrivo.manliao.mychat.presenter;

import android.util.Log;

import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.bean.CompleteInfoActivityBean;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpCallback;
import com.renrivo.manliao.mychat.view.CompleteInfoActivityView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class CompleteInfoActivityPresenter extends BasePresenter<CompleteInfoActivityView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public CompleteInfoActivityPresenter(CompleteInfoActivityView view) {
        super(view);
    }

    public void Updateinfo(Map<String, String> map) {
        // Although the method is named Updateinfo, it calls completeUserInfo, not the Updateinfo
        // endpoint used by BianjiPresenter.
        apiService.completeUserInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<CompleteInfoActivityBean>(CompleteInfoActivityPresenter.this) {
                    @Override
                    public void onResponse(CompleteInfoActivityBean respone) {
                        // This view's callbacks are lower-case success and fail, unlike the
                        // Success/Fail pair the other presenters call.
                        mView.success(respone);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.fail(msg);
                        Log.e("jsonObject", msg);
                    }
                });
    }
}
