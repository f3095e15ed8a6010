/*
 * Sends two requests for a binding view, getvericode and bind, each on the io scheduler, with the
 * outcome delivered to the view on the main thread. The two use separate callback pairs,
 * CodeSuccess/CodeFail and Success/Fail, so the view can tell them apart. No order between the two
 * calls is enforced here; the view decides when to issue each.
 */
package com.renrivo.manliao.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpCallback;
import com.renrivo.manliao.mychat.view.BindingPhoneView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class BindingPhonePresenter extends BasePresenter<BindingPhoneView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public BindingPhonePresenter(BindingPhoneView view) {
        super(view);
    }

    public void getvericode(Map<String, String> map) {
        apiService.getvericode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(BindingPhonePresenter.this) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        // The response body is ignored; CodeSuccess always receives the constant
                        // "0".
                        mView.CodeSuccess("0");
                    }

                    @Override
                    public void onFail(String msg) {
                        // Failures of getvericode go to CodeFail, not Fail, which keeps them apart
                        // from bind failures.
                        mView.CodeFail(msg);
                        Log.e("jsonObject", msg);
                    }
                });
    }
    public void bind(Map<String, String> map) {
        apiService.bind(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(BindingPhonePresenter.this) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        // As with getvericode, the JsonObject reply is not read and Success gets
                        // the constant "0".
                        mView.Success("0");
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject", msg);
                    }
                });
    }
}
