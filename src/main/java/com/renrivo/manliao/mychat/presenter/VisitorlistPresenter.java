/*
 * Fetches the visitor list for a VisitorlistView: visitorlist forwards the caller's map to
 * ApiService.visitorlist, runs the call on the IO scheduler and reports on the Android main thread
 * through Success or Fail.
 */
package com.renrivo.manliao.mychat.presenter;

import android.util.Log;

import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.bean.VisitorlistRespone;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpCallback;
import com.renrivo.manliao.mychat.view.VisitorlistView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class VisitorlistPresenter extends BasePresenter<VisitorlistView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public VisitorlistPresenter(VisitorlistView view) {
        super(view);
    }

    public void visitorlist(Map<String, String> map) {
        apiService.visitorlist(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<VisitorlistRespone>>(this) {
                    @Override
                    public void onResponse(List<VisitorlistRespone> respone) {
                        mView.Success(respone);
                    }

                    @Override
                    public void onFail(String message) {
                        mView.Fail(message);
                        // The failure text is logged under the tag jsonObject.
                        Log.e("jsonObject", message);
                    }

                });
    }


}
