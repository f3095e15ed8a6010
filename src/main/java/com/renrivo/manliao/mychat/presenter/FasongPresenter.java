/*
 * Creates an ApiService and hands the view to BasePresenter, yet has no methods that use that
 * service.
 */
package com.renrivo.manliao.mychat.presenter;

import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.view.FasongView;

public class FasongPresenter extends BasePresenter<FasongView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public FasongPresenter(FasongView view) {
        super(view);
    }

}
