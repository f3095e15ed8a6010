package com.renrivo.manliao.mychat.base.presenter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.renrivo.manliao.mychat.http.HttpConfig;
import com.renrivo.manliao.mychat.util.ProgressLoadingDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import retrofit2.Retrofit;

/**
 * Holds the screen a presenter reports to, the Retrofit its ApiService is made from, its running
 * requests and the loading dialog that HttpCallback shows while a request runs.
 */
public class BasePresenter<V> {
    protected V mView;
    protected Retrofit mRetrofit = HttpConfig.getInstance().getRetrofit();
    public ProgressLoadingDialog mProgressLoadingDialog;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(V view) {
        mView = view;
        mProgressLoadingDialog = new ProgressLoadingDialog(contextOf(view));
    }

    private static Context contextOf(Object view) {
        if (view instanceof Context) return (Context) view;
        if (view instanceof Fragment && ((Fragment) view).getActivity() != null) {
            return ((Fragment) view).getActivity();
        }
        return null;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /** Called when the screen goes away: stops its requests. */
    public void detach() {
        disposables.clear();
        mProgressLoadingDialog.dismissLoading();
    }
}
