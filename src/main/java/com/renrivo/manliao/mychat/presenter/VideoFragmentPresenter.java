/*
 * Loads details for a VideoFragmentView: Anchordetails sends the caller's map to
 * ApiService.Anchordetails, subscribes on the IO scheduler and observes on the Android main
 * thread, so Success and Fail reach the view on the UI thread.
 */
package com.renrivo.manliao.mychat.presenter;

import android.util.Log;

import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.bean.ZhuboziliaoRespone;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpCallback;
import com.renrivo.manliao.mychat.view.VideoFragmentView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class VideoFragmentPresenter extends BasePresenter<VideoFragmentView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);


    public VideoFragmentPresenter(VideoFragmentView view) {
        super(view);
    }

    public void Anchordetails(Map<String, String> map) {
        apiService.Anchordetails(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ZhuboziliaoRespone>(this) {
                    @Override
                    public void onResponse(ZhuboziliaoRespone respone) {
                        mView.Success(respone);
                    }

                    @Override
                    public void onFail(String message) {
                        mView.Fail(message);
                        // The failure text is logged under the tag jsonObject after the view is
                        // notified.
                        Log.e("jsonObject", message);
                    }

                });
    }
}
