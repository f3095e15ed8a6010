/*
 * Offers three login requests, GuestLogin, AutoLogin and weixinLogin, each sending the caller's
 * parameter map through its own ApiService endpoint on the io scheduler. All three parse a
 * LoginRespone and report to the same Success and Fail callbacks on the main thread. The view
 * therefore handles every login path in one place and cannot tell from the callback which path
 * produced the result.
 */
package com.renrivo.manliao.mychat.presenter;

import android.util.Log;

import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.bean.LoginRespone;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpCallback;
import com.renrivo.manliao.mychat.view.LoginView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);
    public LoginPresenter(LoginView view) {
        super(view);
    }

    public void GuestLogin(Map<String, String> map) {
        apiService.GuestLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<LoginRespone>(LoginPresenter.this) {
                    @Override
                    public void onResponse(LoginRespone respone) {
                        // The three onResponse bodies are the same, so the view's single Success
                        // handler must cope with a result from any login path.
                        mView.Success(respone);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject", msg);
                    }
                });
    }
    public void AutoLogin(Map<String, String> map) {
        // If two login methods are called close together, both responses reach Success in whatever
        // order the server answers; nothing here cancels the earlier request.
        apiService.AutoLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<LoginRespone>(LoginPresenter.this) {
                    @Override
                    public void onResponse(LoginRespone respone) {
                        mView.Success(respone);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject", msg);
                    }
                });
    }
    public void weixinLogin(Map<String, String> map) {
        // This matches GuestLogin apart from the endpoint it calls.
        apiService.weixinLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<LoginRespone>(LoginPresenter.this) {
                    @Override
                    public void onResponse(LoginRespone respone) {
                        mView.Success(respone);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject", msg);
                    }
                });
    }
}
