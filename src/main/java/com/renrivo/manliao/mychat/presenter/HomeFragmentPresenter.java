/*
 * Builds an ApiService and passes the view to BasePresenter, but declares no request methods, so
 * it never contacts the server.
 */
package com.renrivo.manliao.mychat.presenter;

import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.view.HomeFragmentView;

public class HomeFragmentPresenter extends BasePresenter<HomeFragmentView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);
    public HomeFragmentPresenter(HomeFragmentView view) {
        super(view);
    }
}
