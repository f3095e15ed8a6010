/*
 * Presenter bound to a TongyongView that builds an ApiService client from the inherited mRetrofit
 * but declares no request methods of its own.
 */
package com.renrivo.manliao.mychat.presenter;

import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.view.TongyongView;

public class TongyongPresenter extends BasePresenter<TongyongView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public TongyongPresenter(TongyongView view) {
        super(view);
    }


}
