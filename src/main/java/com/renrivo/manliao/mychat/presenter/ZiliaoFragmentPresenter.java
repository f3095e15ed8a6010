/*
 * Sends three network requests for a fragment through ApiService and reports the results to its
 * view, following the same scheme as the other presenters. Each call runs on the RxJava io
 * scheduler and calls back on the Android main thread. Two results are passed on as parsed
 * objects; the privacy request only reports that it succeeded. Every failure goes to the view's
 * single Fail method and is logged.
 */
package com.renrivo.manliao.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.bean.ChattimeRespone;
import com.renrivo.manliao.mychat.bean.ZhuboziliaoRespone;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpCallback;
import com.renrivo.manliao.mychat.view.ZiliaoFragmentView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ZiliaoFragmentPresenter extends BasePresenter<ZiliaoFragmentView> {

    /**
     * Created in a field initializer, so it relies on mRetrofit being set by the BasePresenter
     * constructor.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public ZiliaoFragmentPresenter(ZiliaoFragmentView view) {
        super(view);
    }


    /**
     * Same details request as elsewhere, but it does not log the parameter map before sending it.
     */
    public void Anchordetails(Map<String, String> map) {

        apiService.Anchordetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ZhuboziliaoRespone>(this) {
                    @Override
                    public void onResponse(ZhuboziliaoRespone respone) {
                        mView.Success(respone);

                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // Both details and chattime errors, as well as privacy errors, end up
                        // here, so Fail has to cope with any of the three.
                        mView.Fail(errorMsg);
                        Log.e("jsonObject", errorMsg);

                    }

                });
    }



    /**
     * Hands the parsed ChattimeRespone to the view's Chattimesuccess on the main thread.
     */
    public void chattime(Map<String, String> map) {

        apiService.chattime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ChattimeRespone>(this) {
                    @Override
                    public void onResponse(ChattimeRespone respone) {
                        mView.Chattimesuccess(respone);

                    }

                    @Override
                    public void onFail(String errorMsg) {
                        mView.Fail(errorMsg);
                        Log.e("jsonObject", errorMsg);
                    }

                });
    }




    /**
     * Sends the privacy parameters; the response content is not read.
     */
    public void privacy(Map<String, String> map) {

        apiService.privacy(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        // Whatever JsonObject comes back, the view always gets the constant "0"
                        // through Wechatsuccess.
                        mView.Wechatsuccess("0");

                    }

                    @Override
                    public void onFail(String errorMsg) {
                        mView.Fail(errorMsg);
                        Log.e("jsonObject", errorMsg);
                    }

                });
    }

}
