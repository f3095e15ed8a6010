/*
 * Loads the DiscoverRespone list for a discover view. GetUserVideo sends the caller's parameters
 * on the io scheduler and hands the list, or the error message, to the view on the main thread.
 */
package com.renrivo.manliao.mychat.presenter;

import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.bean.DiscoverRespone;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpCallback;
import com.renrivo.manliao.mychat.view.DiscoverFragmentView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class DiscoverFragmentPresenter extends BasePresenter<DiscoverFragmentView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public DiscoverFragmentPresenter(DiscoverFragmentView view) {
        super(view);
    }

    public void GetUserVideo(Map<String, String> map) {
        apiService.GetUserVideo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<DiscoverRespone>>(DiscoverFragmentPresenter.this) {
                    @Override
                    public void onResponse(List<DiscoverRespone> models) {
                        // Results are delivered through SuccessList, not Success; the list is
                        // passed as parsed, with no empty check.
                        mView.SuccessList(models);
                    }

                    @Override
                    public void onFail(String msg) {
                        // This is the only presenter here whose failure path does not log; the
                        // message is only forwarded to the view.
                        mView.Fail(msg);
                    }
                });
    }
}
