/*
 * Supplies a friends screen with three independent requests. Gettagpicture loads a single
 * FriendsRespone, Getlist loads a list of FriendsListRespone, and getManList loads a list of
 * ManFriendsListRespone. Each request runs on the io scheduler, and its result reaches the view on
 * the main thread through a separate success callback: Success, SuccessList or SuccessManList.
 * Every failure funnels into one Fail callback and is logged.
 */
package com.renrivo.manliao.mychat.presenter;

import android.util.Log;

import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.bean.FriendsListRespone;
import com.renrivo.manliao.mychat.bean.FriendsRespone;
import com.renrivo.manliao.mychat.bean.ManFriendsListRespone;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpCallback;
import com.renrivo.manliao.mychat.view.FriendsFragmentView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class FriendsFragmentPresenter extends BasePresenter<FriendsFragmentView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FriendsFragmentPresenter(FriendsFragmentView view) {
        super(view);
    }

    public void Gettagpicture(Map<String, String> map) {
        apiService.Gettagpicture(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FriendsRespone>(FriendsFragmentPresenter.this) {
                    @Override
                    public void onResponse(FriendsRespone respone) {
                        mView.Success(respone);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject", msg);
                    }
                });
    }

    public void Getlist(Map<String, String> map) {
        apiService.Getlist(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<FriendsListRespone>>(FriendsFragmentPresenter.this) {
                    @Override
                    public void onResponse(List<FriendsListRespone> respone) {
                        // No empty check is made here; whatever list HttpCallback hands over goes
                        // straight to SuccessList.
                        mView.SuccessList(respone);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject", msg);
                    }
                });
    }

    public void getManList(Map<String, String> map) {
        apiService.getManList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<ManFriendsListRespone>>(FriendsFragmentPresenter.this) {
                    @Override
                    public void onResponse(List<ManFriendsListRespone> respone) {
                        // Results go to SuccessManList, so a view waiting on both lists can tell
                        // which request answered.
                        mView.SuccessManList(respone);
                    }

                    @Override
                    public void onFail(String msg) {
                        // All three requests share Fail, so a failure message alone does not say
                        // which request failed.
                        mView.Fail(msg);
                        Log.e("jsonObject", msg);
                    }
                });
    }
}
