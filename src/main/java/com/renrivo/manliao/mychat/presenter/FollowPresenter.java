/*
 * Registers the view with BasePresenter and builds an ApiService; no request method uses it here.
 */
package com.renrivo.manliao.mychat.presenter;

import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.view.FollowView;

public class FollowPresenter extends BasePresenter<FollowView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);
    public FollowPresenter(FollowView view) {
        super(view);
    }
}
