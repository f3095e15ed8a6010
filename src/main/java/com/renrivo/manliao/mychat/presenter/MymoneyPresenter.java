/*
 * Fetches the balance for a MymoneyView. It calls the same balance endpoint as MyPresenter but
 * delivers the result through Success instead of ChongzhiSuccess. The request runs on the io
 * scheduler and the callbacks run on the main thread.
 */
package com.renrivo.manliao.mychat.presenter;

import android.util.Log;

import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.bean.MymoneyRespon;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpCallback;
import com.renrivo.manliao.mychat.view.MymoneyView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MymoneyPresenter  extends BasePresenter<MymoneyView> {

    /**
     * Created from the inherited mRetrofit once the superclass constructor has run.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public MymoneyPresenter(MymoneyView mView) {
        super(mView);
    }


    public void balance(Map<String, String> map) {
        apiService.balance(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<MymoneyRespon>(this) {
                    @Override
                    public void onResponse(MymoneyRespon respone) {
                        mView.Success(respone);
                    }

                    @Override
                    public void onFail(String s) {
                        mView.Fail(s);
                        // The error message is also logged under the tag "jsonObject".
                        Log.e("jsonObject", s);
                    }
                });
    }

}
