/*
 * Presenter typed against SysyemWebView; its constructor only creates an ApiService from the
 * inherited mRetrofit, and it declares no request methods.
 */
package com.renrivo.manliao.mychat.webview;

import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.http.ApiService;

public class SystemWebPresenter extends BasePresenter<SysyemWebView> {

    private final ApiService apiService;

    public SystemWebPresenter(SysyemWebView iView) {
        super(iView);
        apiService = mRetrofit.create(ApiService.class);
    }
}
