/*
 * Supports a video authentication screen through two requests the view calls itself:
 * getCosUploadKey fetches a TorageSRespone and videoauthupload submits the caller's map. Both run
 * on the IO scheduler and report back on the main thread. The presenter does not chain the two, so
 * any order between them is left to the view.
 */
package com.renrivo.manliao.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.bean.TorageSRespone;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpCallback;
import com.renrivo.manliao.mychat.view.VideoAuthenticationView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class VideoAuthenticationPresenter extends BasePresenter<VideoAuthenticationView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public VideoAuthenticationPresenter(VideoAuthenticationView view) {
        super(view);
    }

    public void getCosUploadKey(Map<String, String> map) {
        apiService.getCosUploadKey(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<TorageSRespone>(this) {
                    @Override
                    public void onResponse(TorageSRespone respone) {
                        // The key response is passed to the view's Success unchanged; the upload
                        // request reports through UploadSuccess instead.
                        mView.Success(respone);
                    }

                    @Override
                    public void onFail(String message) {
                        mView.Fail(message);
                        Log.e("jsonObject", message);
                    }

                });
    }

    public void videoauthupload(Map<String, String> map) {
        apiService.videoauthupload(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        // The body of the upload reply is ignored, and the view gets the fixed
                        // string "0" rather than any server data.
                        mView.UploadSuccess("0");
                    }

                    @Override
                    public void onFail(String message) {
                        mView.Fail(message);
                        Log.e("jsonObject", message);
                    }

                });
    }

}
