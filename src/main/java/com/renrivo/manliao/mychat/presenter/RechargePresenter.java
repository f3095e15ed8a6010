/*
 * Handles recharging for a RechargeView through four separate requests: payment methods, pay,
 * order and recharge record. Each sends the caller's map on the io scheduler and reports back on
 * the main thread. Each has its own success method, but all share Fail. The presenter holds no
 * state between calls, so the caller alone decides their order.
 */
package com.renrivo.manliao.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.bean.PayRespone;
import com.renrivo.manliao.mychat.bean.RecharRespone;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpCallback;
import com.renrivo.manliao.mychat.view.RechargeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class RechargePresenter  extends BasePresenter<RechargeView> {

    /**
     * Set right after super(mView), so the inherited mRetrofit must already exist.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public RechargePresenter(RechargeView mView) {
        super(mView);
    }


    /*
     * 支付方式
     * */
    public void payMethod(Map<String, String> map) {
        apiService.payMethod(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<PayRespone>(this) {
                    @Override
                    public void onResponse(PayRespone respone) {
                        // payMethod and pay both parse a PayRespone but report through different
                        // view methods, PayMethodSuccess and Paysuccess.
                        mView.PayMethodSuccess(respone);
                    }

                    @Override
                    public void onFail(String s) {
                        mView.Fail(s);
                        Log.e("jsonObject", s);
                    }
                });
    }

    /*
     * 充值回调
     * */
    public void pay(Map<String, String> map) {
        apiService.pay(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<PayRespone>(this) {
                    @Override
                    public void onResponse(PayRespone respone) {
                        mView.Paysuccess(respone);
                    }

                    @Override
                    public void onFail(String s) {
                        mView.Fail(s);
                        Log.e("jsonObject", s);
                    }
                });
    }


    /*
     * 充值订单
     * */
    public void payorder(Map<String, String> map) {
        apiService.payorder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        // A null body skips the view entirely, so neither Payordersuccess nor Fail
                        // is called in that case.
                        if (jsonObject != null) {
                            // The whole object is passed on as serialized JSON text, so the view
                            // gets a string and must read any fields from it itself.
                            mView.Payordersuccess(jsonObject.toString());
                        }
                    }

                    @Override
                    public void onFail(String s) {
                        // Unlike the other failure handlers in this class, this one does not log
                        // the message.
                        mView.Fail(s);
                    }
                });
    }

    /*
     * 充值记录
     * */
    public void userpaylist(Map<String, String> map) {
        apiService.userpaylist(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<RecharRespone>(this) {
                    @Override
                    public void onResponse(RecharRespone respone) {
                        // Record results arrive through Paylist, kept apart from the payment
                        // callbacks above.
                        mView.Paylist(respone);
                    }

                    @Override
                    public void onFail(String s) {
                        mView.Fail(s);
                        Log.e("jsonObject", s);
                    }
                });
    }

}
