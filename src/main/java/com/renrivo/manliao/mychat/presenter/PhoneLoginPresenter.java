/*
 * Drives phone-number login for a PhoneLoginView with two requests: one asks for a verification
 * code, and the other logs in with the caller's map. Both run on the io scheduler and call back on
 * the main thread. Each has its own success and failure methods on the view, so a code error
 * reaches CodeFail and never the login Fail handler.
 */
package com.renrivo.manliao.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.bean.LoginRespone;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpCallback;
import com.renrivo.manliao.mychat.view.PhoneLoginView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class PhoneLoginPresenter extends BasePresenter<PhoneLoginView> {

    /**
     * Initialized after super(mView) returns, so it relies on the inherited mRetrofit already
     * being set.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public PhoneLoginPresenter(PhoneLoginView mView) {
        super(mView);
    }


    /*
    * 电话号码登录
    * */
    public void MoblieLogin(Map<String, String> map) {
        apiService.MoblieLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<LoginRespone>(this) {
                    @Override
                    public void onResponse(LoginRespone respone) {
                        // The LoginRespone is handed to the view unchanged, and the presenter
                        // keeps no login state.
                        mView.Success(respone);
                    }

                    @Override
                    public void onFail(String s) {
                        mView.Fail(s);
                        Log.e("jsonObject", s);
                    }
                });
    }


    /*
    * 获取验证码
    * */
    public void getvericode(Map<String, String> map) {
        apiService.getvericode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        // The body is ignored, and success is signalled with the fixed string "0".
                        mView.CodeSuccess("0");
                    }

                    @Override
                    public void onFail(String s) {
                        mView.CodeFail(s);
                        Log.e("jsonObject", s);
                    }
                });
    }


}
