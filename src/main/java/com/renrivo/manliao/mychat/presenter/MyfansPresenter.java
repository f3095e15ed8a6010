/*
 * Loads a follow list for a MyfansView. The caller's map goes to the Followlist endpoint on the io
 * scheduler, and the result or error reaches the view on the main thread.
 */
package com.renrivo.manliao.mychat.presenter;

import android.util.Log;

import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.bean.FollowRespone;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpCallback;
import com.renrivo.manliao.mychat.view.MyfansView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MyfansPresenter extends BasePresenter<MyfansView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);
    public MyfansPresenter(MyfansView mView) {
        super(mView);
    }

    public void Followlist(Map<String, String> map){
        // This uses the same endpoint and handling as MyfollowPresenter, so which list comes back
        // depends only on the keys and values in the map.
        apiService.Followlist(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FollowRespone>(this) {
                    @Override
                    public void onResponse(FollowRespone respone) {
                        mView.Success(respone);
                    }
                    @Override
                    public void onFail(String s) {
                        mView.Fail(s);
                        // The message is logged under the tag "jsonObject" after the view is
                        // notified.
                        Log.e("jsonObject",s);
                    }
                });
    }

}
