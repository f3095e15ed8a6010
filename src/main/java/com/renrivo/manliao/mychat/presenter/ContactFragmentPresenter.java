/*
 * Serves a contact screen with three independent requests built from caller-supplied parameter
 * maps. Anchordetails loads a ContactRespone, chattime loads a ChattimeRespone, and privacy
 * submits a request whose body is ignored. Each runs on the io scheduler and reports to the view
 * on the main thread through its own success callback, while all three share Fail for errors. No
 * ordering between the calls is enforced; the view decides when to issue each.
 */
package com.renrivo.manliao.mychat.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.bean.ChattimeRespone;
import com.renrivo.manliao.mychat.bean.ContactRespone;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpCallback;
import com.renrivo.manliao.mychat.view.ContactFragmentView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ContactFragmentPresenter extends BasePresenter<ContactFragmentView> {
    private final ApiService apiService = mRetrofit.create(ApiService.class);

    public ContactFragmentPresenter(ContactFragmentView view) {
        super(view);
    }

    public void Anchordetails(Map<String, String> map) {
        // This uses AnchordetailsForContact, a different endpoint and response type from the
        // Anchordetails call in AlbumFragmentPresenter.
        apiService.AnchordetailsForContact(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ContactRespone>(ContactFragmentPresenter.this) {
                    @Override
                    public void onResponse(ContactRespone respone) {
                        mView.Success(respone);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject", msg);
                    }
                });
    }

    public void chattime(Map<String, String> map) {
        apiService.chattime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<ChattimeRespone>(ContactFragmentPresenter.this) {
                    @Override
                    public void onResponse(ChattimeRespone respone) {
                        // It uses the same chattime endpoint and the same Chattimesuccess callback
                        // name as JietingPresenter.
                        mView.Chattimesuccess(respone);
                    }

                    @Override
                    public void onFail(String msg) {
                        mView.Fail(msg);
                        Log.e("jsonObject", msg);
                    }
                });
    }
    public void privacy(Map<String, String> map) {
        apiService.privacy(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<JsonObject>(ContactFragmentPresenter.this) {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        // A privacy success is reported through Wechatsuccess with the constant
                        // "0"; the JsonObject reply is not read.
                        mView.Wechatsuccess("0");
                    }

                    @Override
                    public void onFail(String msg) {
                        // A privacy failure lands in the same Fail as the other two requests, so
                        // the message is the only clue to its source.
                        mView.Fail(msg);
                        Log.e("jsonObject", msg);
                    }
                });
    }
}
