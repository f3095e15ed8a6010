/*
 * Serves a VideoPageView with two independent requests, chattime and ThumbsUp. Each forwards the
 * caller's map to the matching ApiService method, runs it on the RxJava IO scheduler and delivers
 * the result on the main thread. Successes go to separate view callbacks, Chattimesuccess and
 * ThumbsUpsuccess, while failures from either call share Fail, so the view cannot tell from Fail
 * alone which request failed.
 */
package com.renrivo.manliao.mychat.presenter;

import android.util.Log;

import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.bean.ChattimeRespone;
import com.renrivo.manliao.mychat.bean.DisvideoThumbsUpRespone;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpCallback;
import com.renrivo.manliao.mychat.view.VideoPageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class VideoPagePresenter extends BasePresenter<VideoPageView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public VideoPagePresenter(VideoPageView view) {
        super(view);
    }

    /**
     * The same chattime request and Chattimesuccess routing appear in TyTPresenter and
     * YonghuziliaoPresenter, so a change to its handling has to be made in each copy.
     */
    public void chattime(Map<String, String> map) {
        apiService.chattime(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ChattimeRespone>(this) {
                    @Override
                    public void onResponse(ChattimeRespone respone) {
                        mView.Chattimesuccess(respone);
                    }

                    @Override
                    public void onFail(String message) {
                        mView.Fail(message);
                        Log.e("jsonObject", message);
                    }

                });
    }

    public void ThumbsUp(Map<String, String> map) {
        apiService.ThumbsUp(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<DisvideoThumbsUpRespone>(this) {
                    @Override
                    public void onResponse(DisvideoThumbsUpRespone respone) {
                        // The decoded DisvideoThumbsUpRespone goes to the view as is.
                        mView.ThumbsUpsuccess(respone);
                    }

                    @Override
                    public void onFail(String message) {
                        mView.Fail(message);
                        Log.e("jsonObject", message);
                    }

                });
    }

}
