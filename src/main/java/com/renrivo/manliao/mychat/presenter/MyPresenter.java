/*
 * Backs a MyView with three independent requests for user details, visitors and balance. Each
 * sends the caller's map through ApiService on the io scheduler. Each then delivers a typed
 * response or a failure message to the view on the main thread. All three share one Fail callback,
 * so that callback alone does not tell the view which request failed.
 */
package com.renrivo.manliao.mychat.presenter;

import android.util.Log;

import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.bean.MyinformationRespone;
import com.renrivo.manliao.mychat.bean.MymoneyRespon;
import com.renrivo.manliao.mychat.bean.VisitorRespone;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpCallback;
import com.renrivo.manliao.mychat.view.MyView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MyPresenter  extends BasePresenter<MyView> {

    /**
     * Built from the inherited mRetrofit right after the superclass constructor, so that field
     * must be set by then.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public MyPresenter(MyView mView) {
        super(mView);
    }

    public void Userdetails(Map<String, String> map) {
        apiService.Userdetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<MyinformationRespone>(this) {
                    @Override
                    public void onResponse(MyinformationRespone respone) {
                        // The parsed response goes to the view unchanged, and nothing is cached in
                        // the presenter.
                        mView.Success(respone);
                    }

                    @Override
                    public void onFail(String s) {
                        mView.Fail(s);
                        // The message is logged at error level under the tag "jsonObject" after
                        // the view has been told.
                        Log.e("jsonObject", s);
                    }
                });

    }

    public void visitor(Map<String, String> map) {
        apiService.visitor(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<VisitorRespone>(this) {
                    @Override
                    public void onResponse(VisitorRespone respone) {
                        mView.VisitorSuccess(respone);
                    }

                    @Override
                    public void onFail(String s) {
                        mView.Fail(s);
                        Log.e("jsonObject", s);
                    }
                });
    }

    public void balance(Map<String, String> map) {
        apiService.balance(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<MymoneyRespon>(this) {
                    @Override
                    public void onResponse(MymoneyRespon respone) {
                        // Balance results arrive through ChongzhiSuccess, not Success, so they
                        // stay apart from the user details handled above.
                        mView.ChongzhiSuccess(respone);
                    }

                    @Override
                    public void onFail(String s) {
                        mView.Fail(s);
                        Log.e("jsonObject", s);
                    }
                });
    }

}
