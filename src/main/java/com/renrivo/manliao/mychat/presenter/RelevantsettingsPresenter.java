/*
 * Reads and changes the follow relation for a RelevantsettingsView. One request fetches the follow
 * status, and the other follows or unfollows, depending only on what the caller puts in the map.
 * Both run on the io scheduler and call back on the main thread with a shared Fail.
 */
package com.renrivo.manliao.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.bean.FollowstatusRespone;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpCallback;
import com.renrivo.manliao.mychat.view.RelevantsettingsView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class RelevantsettingsPresenter  extends BasePresenter<RelevantsettingsView> {

    /**
     * Initialized after super(mView), so it relies on mRetrofit being set in BasePresenter first.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public RelevantsettingsPresenter(RelevantsettingsView mView) {
        super(mView);
    }

    /*
    * 查关注状态
    * */
    public void Followstatus(Map<String, String> map) {
        apiService.Followstatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<FollowstatusRespone>(this) {
                    @Override
                    public void onResponse(FollowstatusRespone respone) {
                        // The status object goes to Starussuccess unchanged. No status is cached
                        // here, and Follow reports only "0", so the new state is known only after
                        // another Followstatus call.
                        mView.Starussuccess(respone);
                    }

                    @Override
                    public void onFail(String s) {
                        mView.Fail(s);
                        Log.e("jsonObject", s);
                    }
                });
    }

   /*
   *关注及取关
  * */
    public void Follow(Map<String, String> map) {
        apiService.Follow(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(this) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        // The response body is not read, so the view only learns that the call
                        // succeeded, through the fixed string "0".
                        mView.Followsuccess("0");
                    }

                    @Override
                    public void onFail(String s) {
                        mView.Fail(s);
                        Log.e("jsonObject", s);
                    }
                });
    }

}
