/*
 * Fetches an ExpenseCalendarRespone for a calendar view. The expense method issues the request on
 * the io scheduler and passes a non-null result, or the error text, to the view on the main
 * thread.
 */
package com.renrivo.manliao.mychat.presenter;

import android.util.Log;

import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.bean.ExpenseCalendarRespone;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpCallback;
import com.renrivo.manliao.mychat.view.ExpenseCalendarView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ExpenseCalendarPresenter extends BasePresenter<ExpenseCalendarView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public ExpenseCalendarPresenter(ExpenseCalendarView view) {
        super(view);
    }

    public void expense(Map<String, String> map) {
        // The method is named expense, but it calls the profit endpoint.
        apiService.profit(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ExpenseCalendarRespone>(ExpenseCalendarPresenter.this) {
                    @Override
                    public void onResponse(ExpenseCalendarRespone respone) {
                        // A null parsed body is silently dropped: neither Success nor Fail is
                        // called, so the view gets no callback at all for that reply.
                        if (respone != null) {
                            mView.Success(respone);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject", msg);
                    }
                });
    }
}
