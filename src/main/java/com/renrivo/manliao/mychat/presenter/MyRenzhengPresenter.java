/*
 * Connects a MyRenzhengView to BasePresenter and builds an ApiService proxy from the inherited
 * Retrofit instance, but defines no request methods.
 */
package com.renrivo.manliao.mychat.presenter;

import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.view.MyRenzhengView;

public class MyRenzhengPresenter extends BasePresenter<MyRenzhengView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public MyRenzhengPresenter(MyRenzhengView mView) {
        super(mView);}

}
