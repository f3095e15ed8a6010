/*
 * Carries the payment and membership requests for a VipView. Each of the six public methods takes
 * the caller's map, calls the ApiService method of the same name, subscribes on the IO scheduler
 * and observes on the Android main thread. It then routes a success to its own VipView callback
 * and any failure to the shared Fail. The methods keep no state between calls, so any order among
 * them, for example between pay and payorder, is left to the view.
 */
package com.renrivo.manliao.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.bean.FriendsRespone;
import com.renrivo.manliao.mychat.bean.PayRespone;
import com.renrivo.manliao.mychat.bean.RecharRespone;
import com.renrivo.manliao.mychat.bean.VipDiversionsRespone;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpCallback;
import com.renrivo.manliao.mychat.view.VipView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class VipPresenter extends BasePresenter<VipView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public VipPresenter(VipView view) {
        super(view);
    }

    /**
     * payMethod and pay decode the same PayRespone type but reach the view through different
     * callbacks, PayMethodSuccess and Paysuccess.
     */
    public void payMethod(Map<String, String> map) {
        apiService.payMethod(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<PayRespone>(this) {
                    @Override
                    public void onResponse(PayRespone respone) {
                        mView.PayMethodSuccess(respone);
                    }

                    @Override
                    public void onFail(String message) {
                        mView.Fail(message);
                        Log.e("jsonObject", message);
                    }

                });
    }

    public void pay(Map<String, String> map) {
        apiService.pay(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<PayRespone>(this) {
                    @Override
                    public void onResponse(PayRespone respone) {
                        mView.Paysuccess(respone);
                    }

                    @Override
                    public void onFail(String message) {
                        mView.Fail(message);
                        Log.e("jsonObject", message);
                    }

                });
    }

    public void payorder(Map<String, String> map) {
        apiService.payorder(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    // The order reply is kept as a raw JsonObject rather than a bean and is handed
                    // to the view as its JSON text from toString.
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        // A null body produces no view callback at all, so in that case the view
                        // hears neither Payordersuccess nor Fail.
                        if (jsonObject!=null){
                            mView.Payordersuccess(jsonObject.toString());
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        // Unlike the other methods, payorder's failure path only notifies the view
                        // and writes nothing to the log.
                        mView.Fail(message);
                    }

                });
    }

    public void userpaylist(Map<String, String> map) {
        apiService.userpaylist(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<RecharRespone>(this) {
                    @Override
                    public void onResponse(RecharRespone respone) {
                        // The RecharRespone from userpaylist is passed to Paylist without changes.
                        mView.Paylist(respone);
                    }

                    @Override
                    public void onFail(String message) {
                        mView.Fail(message);
                        Log.e("jsonObject", message);
                    }

                });
    }

    public void Gettagpicture(Map<String, String> map) {
        apiService.Gettagpicture(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FriendsRespone>(this) {
                    // Gettagpicture reports a FriendsRespone through the general Success callback,
                    // and it is the only method in this class that uses Success.
                    @Override
                    public void onResponse(FriendsRespone respone) {
                        mView.Success(respone);
                    }

                    @Override
                    public void onFail(String message) {
                        mView.Fail(message);
                        Log.e("jsonObject", message);
                    }

                });
    }

    public void SignBroadcas(Map<String, String> map) {
        apiService.SignBroadcas(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<VipDiversionsRespone>(this) {
                    // SignBroadcas results are typed as VipDiversionsRespone and go to
                    // Diversionssuccess.
                    @Override
                    public void onResponse(VipDiversionsRespone respone) {
                        mView.Diversionssuccess(respone);
                    }

                    @Override
                    public void onFail(String message) {
                        mView.Fail(message);
                        // As in the other methods, the message is logged under the tag jsonObject
                        // after the view is told.
                        Log.e("jsonObject", message);
                    }

                });
    }
}
