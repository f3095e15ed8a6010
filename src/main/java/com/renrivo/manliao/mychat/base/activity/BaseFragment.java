/*
 * The base for fragments. onCreateView inflates initLayout without attaching it, binds the views
 * to this fragment, runs init, initView and initData, then returns the view. onDestroyView stops
 * the presenter's requests and unbinds, so this cleanup follows the view's lifetime rather than
 * the fragment's.
 */
package com.renrivo.manliao.mychat.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renrivo.manliao.mychat.base.presenter.BasePresenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every tab and page fragment: inflates initLayout(), binds its views, then calls init, initView
 * and initData.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    protected P mPresenter;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(initLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        init(savedInstanceState);
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Requests stop when the view goes away, even if the fragment instance survives to create
        // a new view.
        if (mPresenter != null) mPresenter.detach();
        unbinder.unbind();
        super.onDestroyView();
    }

    public abstract int initLayout();

    public abstract void init(Bundle savedInstanceState);

    public abstract void initView();

    public abstract void initData();
}
