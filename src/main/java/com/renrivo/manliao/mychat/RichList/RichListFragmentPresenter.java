/*
 * Fetches the ranking for a RichListFragmentView. GetRichList sends the caller's query map through
 * ApiService, and the answer comes back through HttpCallback. On success the parsed rows go to
 * SuccessList; on failure the message goes to Fail and is also logged.
 */
package com.renrivo.manliao.mychat.RichList;

import android.util.Log;

import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * Loads the ranking (anchor/honorlist) for ToUpListFragment.
 */
public class RichListFragmentPresenter extends BasePresenter<RichListFragmentView> {
    /**
     * Built in a field initializer. This is valid because BasePresenter's constructor, and with it
     * the mRetrofit initializer, completes before this class's fields are set.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public RichListFragmentPresenter(RichListFragmentView view) {
        super(view);
    }

    public void GetRichList(Map<String, String> map) {
        // subscribeOn(io) keeps the network call off the main thread. observeOn(mainThread)
        // delivers onResponse and onFail on the main thread, where mView may touch its views.
        apiService.GetRichList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<RichListRespone>>(this) {
                    @Override
                    public void onResponse(List<RichListRespone> list) {
                        mView.SuccessList(list);
                    }

                    @Override
                    public void onFail(String msg) {
                        // The view is told first, so the screen can react even if logging is
                        // filtered out.
                        mView.Fail(msg);
                        Log.e("jsonObject", msg);
                    }
                });
    }
}
