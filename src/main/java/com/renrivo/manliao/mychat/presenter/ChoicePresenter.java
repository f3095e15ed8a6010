/*
 * Loads a list of ChoiceRespone tags with Gettags and submits a selection with Choicetags. Both
 * run on the io scheduler, with results delivered to the view on the main thread. The success
 * paths differ: Success receives the list, and ChoicetagsSuccess receives a constant. Both failure
 * paths share Fail.
 */
package com.renrivo.manliao.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.bean.ChoiceRespone;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpCallback;
import com.renrivo.manliao.mychat.view.ChoiceView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class ChoicePresenter extends BasePresenter<ChoiceView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public ChoicePresenter(ChoiceView view) {
        super(view);
    }

    public void Gettags(Map<String, String> map) {
        apiService.Gettags(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<ChoiceRespone>>(ChoicePresenter.this) {
                    @Override
                    public void onResponse(List<ChoiceRespone> respone) {
                        // The whole list is passed through as parsed. No filtering or empty check
                        // happens here, so an empty list reaches the view unchanged.
                        mView.Success(respone);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject", msg);
                    }
                });
    }

    public void Choicetags(Map<String, String> map) {
        apiService.Choicetags(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(ChoicePresenter.this) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        // The reply body is dropped, and the view gets the fixed string "0".
                        mView.ChoicetagsSuccess("0");
                    }

                    @Override
                    public void onFail(String msg) {
                        // This shares Fail with Gettags, so the view sees the same callback
                        // whichever request failed.
                        mView.Fail(msg);
                        Log.e("jsonObject", msg);
                    }
                });
    }
}
