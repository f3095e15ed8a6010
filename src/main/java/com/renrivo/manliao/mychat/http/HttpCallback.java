/*
 * Base observer for RxJava requests that return an HttpResult envelope. On subscribe it registers
 * the Disposable with the presenter, then either cancels at once when offline or shows the
 * presenter's loading dialog. onNext routes errno "0" to onResponse and other codes to onFail, and
 * "1099" also logs out and returns to LoginActivity. Transport failures go to onError, which hides
 * the dialog and falls through to onErrors. Subclasses supply the success and failure handlers.
 */
package com.renrivo.manliao.mychat.http;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.renrivo.manliao.mychat.app.MyApplication;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.model.HttpResult;
import com.renrivo.manliao.mychat.myActivity.LoginActivity;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * @content 网络请求回调基类
 */

public abstract class HttpCallback<T> implements Observer<HttpResult<T>> {

    private Context mContext;

    private BasePresenter mPresenter;
    // 是否弹出加载中的动画
    private boolean mShowLoading = true;

    public HttpCallback(BasePresenter presenter) {
        this.mPresenter = presenter;
        mContext = Utils.getApp();
    }

    /**
     * Pass false for background requests that should not show the loading dialog.
     */
    public HttpCallback(BasePresenter mPresenter, boolean showLoading) {
        this.mPresenter = mPresenter;
        this.mShowLoading = showLoading;
        mContext = Utils.getApp();
    }

    /**
     * 网络请求开始的时候走这里
     */
    @Override
    public void onSubscribe(Disposable disposable) {
        // The presenter must be non-null, since it is dereferenced here before the null checks in
        // onStart.
        mPresenter.addDisposable(disposable);
        onStart(disposable);
    }

    protected void onStart(Disposable disposable) {
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(mContext, "无网络链接，请检查网络", Toast.LENGTH_SHORT).show();
            // Disposing the subscription stops the request, so no response or error callback
            // follows; the user sees only the toast.
            disposable.dispose();
            if (mPresenter != null) {
                mPresenter.mProgressLoadingDialog.dismissLoading();
            }
        } else if (mShowLoading) {
            if (mPresenter != null) {
                mPresenter.mProgressLoadingDialog.showLoading();
            }
        }
    }

    /**
     * 网络请求成功后走这里
     *
     * @param httpResult :封装类HttpResult
     */
    @Override
    public void onNext(HttpResult<T> httpResult) {
        if (httpResult.getErrno().equals("0")) {
            onResponse(httpResult.getData());
        } else if (!httpResult.getErrno().equals("0")) {
            onFail(httpResult.getErrmsg());

            // Code 1099 first reports through onFail, then forces a logout. For example, errno
            // "1099" runs the subclass's failure handling and then opens the login page.
            if (httpResult.getErrno().equals("1099")) {
                //退出登录
                exit();
            }

        } else {
            onErrors(new Exception("未知错误:" + httpResult.getErrno() + httpResult.getErrmsg()));

        }

        // The dialog is dismissed after success and failure envelopes alike, whatever mShowLoading
        // was.
        if (mPresenter != null) {
            mPresenter.mProgressLoadingDialog.dismissLoading();
        }
    }

    /**
     * 网络请求如果失败走这里
     */
    @Override
    public void onError(Throwable t) {
        // Unlike onNext, onError dismisses the dialog only when loading was requested.
        if (mShowLoading) {
            if (mPresenter != null) {
                mPresenter.mProgressLoadingDialog.dismissLoading();
            }
        }
        onErrors(t);
    }

    /**
     * 网络请求失败走这里
     */
    public void onErrors(Throwable t) {
        // String.valueOf turns a null message into "null" for the log.
        Log.e("eee", String.valueOf(t.getMessage()));
        ToastUtils.showLong("网络异常");
    }

    @Override
    public void onComplete() {
    }

    /**
     * 成功回调
     */
    public abstract void onResponse(T data);


    /**
     * 失败回调
     */
    public abstract void onFail(String msg);

    //退出登录：清空本地数据并回到登录页
    private void exit() {
        // The failure and success callbacks of the IM logout do the same local cleanup, so the
        // user reaches the login page even when the IM logout fails.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Config.type = "0";
                // commit clears every key in the "Mychat2" preferences file synchronously, before
                // the activities are closed and LoginActivity is started.
                mContext.getSharedPreferences("Mychat2", Context.MODE_PRIVATE).edit().clear().commit();
                MyApplication.removeALLActivity_();
                ActivityUtils.startActivity(new Intent(mContext, LoginActivity.class));
                Log.d("ssss", "logout failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess() {
                Config.type = "0";
                mContext.getSharedPreferences("Mychat2", Context.MODE_PRIVATE).edit().clear().commit();
                MyApplication.removeALLActivity_();
                ActivityUtils.startActivity(new Intent(mContext, LoginActivity.class));
            }
        });
    }

}
