/*
 * Fetches anchor details for an album view. Anchordetails sends the caller's parameter map through
 * ApiService, runs the request on the RxJava io scheduler, and hands the parsed ZhuboziliaoRespone
 * or the failure message back to the view on the Android main thread.
 */
package com.renrivo.manliao.mychat.presenter;

import android.util.Log;

import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.bean.ZhuboziliaoRespone;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpCallback;
import com.renrivo.manliao.mychat.view.AlbumFragmentView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class AlbumFragmentPresenter extends BasePresenter<AlbumFragmentView> {
    /**
     * Instance initializers run right after super(view) returns, so mRetrofit must already be
     * non-null by then.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);
    public AlbumFragmentPresenter(AlbumFragmentView view) {
        super(view);
    }
    public void Anchordetails(Map<String, String> map) {
        apiService.Anchordetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ZhuboziliaoRespone>(AlbumFragmentPresenter.this) {
                    @Override
                    public void onResponse(ZhuboziliaoRespone respone) {
                        mView.Success(respone);
                    }

                    @Override
                    public void onFail(String msg) {
                        // The view is told about the failure first; the message is then logged
                        // under the tag jsonObject.
                        mView.Fail(msg);
                        Log.e("jsonObject", msg);
                    }
                });
    }
}
