/*
 * Passes the view to BasePresenter and creates an ApiService, but defines no request methods, so
 * nothing here calls the server.
 */
package com.renrivo.manliao.mychat.presenter;

import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.view.FangkeListView;

public class FangkeListPresenter extends BasePresenter<FangkeListView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);
    public FangkeListPresenter(FangkeListView view) {
        super(view);
    }
}
