/*
 * Runs two search queries for a SearchDataView: one returns FriendsListRespone items and the other
 * returns ManFriendsListRespone items, each as a whole List. Both send the caller's map on the io
 * scheduler and call back on the main thread. Results go to separate success methods, but failures
 * share Fail.
 */
package com.renrivo.manliao.mychat.presenter;

import android.util.Log;

import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.bean.FriendsListRespone;
import com.renrivo.manliao.mychat.bean.ManFriendsListRespone;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpCallback;
import com.renrivo.manliao.mychat.view.SearchDataView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/*
 * 首页搜索数据
 * */
public class SearchDataPresenter extends BasePresenter<SearchDataView> {

    /**
     * Created after super(mView), so the inherited mRetrofit must be set by then.
     */
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public SearchDataPresenter(SearchDataView mView) {
        super(mView);
    }

    /*
    * 女用户更多查询
    * */

    public void Searchlist(Map<String, String> map){
        apiService.Searchlist(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<FriendsListRespone>>(this) {
                    @Override
                    public void onResponse(List<FriendsListRespone> respone) {
                        mView.Success(respone);
                    }

                    @Override
                    public void onFail(String s) {
                        mView.Fail(s);
                        Log.e("jsonObject",s);
                    }
                });
    }

    /*
    * 男用户资料查询
    * */
    public void SearchManList(Map<String, String> map){
        // The presenter method SearchManList calls the service method SearchManlist; the two names
        // differ only in case.
        apiService.SearchManlist(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<List<ManFriendsListRespone>>(this) {
                    @Override
                    public void onResponse(List<ManFriendsListRespone> respone) {
                        mView.manSuccess(respone);
                    }

                    @Override
                    public void onFail(String s) {
                        mView.Fail(s);
                        Log.e("jsonObject",s);
                    }
                });
    }


}
