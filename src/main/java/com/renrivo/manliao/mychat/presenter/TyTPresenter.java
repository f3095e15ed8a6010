/*
 * Backs a TyTView with two server calls: shake fetches a list of TytRespone items and chattime
 * fetches a ChattimeRespone. Both forward the caller's map unchanged, run on the IO scheduler, and
 * come back on the main thread, where successes go to separate view callbacks and every failure
 * goes to Fail and the log.
 */
package com.renrivo.manliao.mychat.presenter;

import android.util.Log;

import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.bean.ChattimeRespone;
import com.renrivo.manliao.mychat.bean.TytRespone;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpCallback;
import com.renrivo.manliao.mychat.view.TyTView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class TyTPresenter extends BasePresenter<TyTView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);


    public TyTPresenter(TyTView view) {
        super(view);
    }

    public void shake(Map<String, String> map) {
        apiService.shake(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<TytRespone>>(this) {
                    @Override
                    public void onResponse(List<TytRespone> respone) {
                        mView.Success(respone);
                    }

                    @Override
                    public void onFail(String message) {
                        mView.Fail(message);
                        Log.e("jsonObject", message);
                    }

                });
    }

    public void chattime(Map<String, String> map) {
        apiService.chattime(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ChattimeRespone>(this) {
                    @Override
                    public void onResponse(ChattimeRespone respone) {
                        // chattime results go to Chattimesuccess, so the view can tell them apart
                        // from shake results, which arrive through Success.
                        mView.Chattimesuccess(respone);
                    }

                    @Override
                    public void onFail(String message) {
                        mView.Fail(message);
                        Log.e("jsonObject", message);
                    }

                });
    }


}
