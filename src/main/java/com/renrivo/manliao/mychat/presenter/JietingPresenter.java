/*
 * Requests ChattimeRespone data for a view. The chattime method sends the caller's parameter map
 * on the io scheduler and returns the result through Chattimesuccess, or the error text through
 * Fail, on the main thread.
 */
package com.renrivo.manliao.mychat.presenter;

import android.util.Log;

import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.bean.ChattimeRespone;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpCallback;
import com.renrivo.manliao.mychat.view.JietingView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class JietingPresenter extends BasePresenter<JietingView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public JietingPresenter(JietingView view) {
        super(view);
    }

    /**
     * Each call opens a new subscription; repeated calls are not merged or cancelled here.
     */
    public void chattime(Map<String, String> map) {
        apiService.chattime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ChattimeRespone>(JietingPresenter.this) {
                    @Override
                    public void onResponse(ChattimeRespone respone) {
                        // This is the same endpoint and callback name as
                        // ContactFragmentPresenter.chattime, so changes to that endpoint affect
                        // both screens.
                        mView.Chattimesuccess(respone);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject", msg);
                    }
                });
    }
}
