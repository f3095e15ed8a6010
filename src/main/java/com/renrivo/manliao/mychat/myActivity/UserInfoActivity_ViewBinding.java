/*
 * Connects UserInfoActivity's annotated fields and click handler to its layout. The constructor
 * looks up each required view by id, stores it in the activity's fields, and attaches a
 * DebouncingOnClickListener to five views that forwards to onViewClick; the one-argument form uses
 * the window's decor view as the search root. unbind reverses this by clearing the fields and
 * listeners, and may run only once per binding.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivo.manliao.mychat.R;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
    private UserInfoActivity target;

    /**
     * References kept only so unbind can remove the click listeners attached in the constructor.
     */
    private View statustextView;
    private View toolbarImageView;
    private View sixinView;
    private View shipinView;
    private View gengduoView;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // The whole window is searched, so every id bound below must exist somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        View view;
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.nianling = Utils.findRequiredViewAsType(source, R.id.nianling, "field 'nianling'", TextView.class);
        target.dengji = Utils.findRequiredViewAsType(source, R.id.dengji, "field 'dengji'", TextView.class);
        target.id_text = Utils.findRequiredViewAsType(source, R.id.id_text, "field 'id_text'", TextView.class);
        // statustext is both a bound field and a click target, so it is looked up once, cast to
        // TextView, and also given the listener.
        view = Utils.findRequiredView(source, R.id.statustext, "field 'statustext' and method 'onViewClick'");
        target.statustext = Utils.castView(view, R.id.statustext, "field 'statustext'", TextView.class);
        statustextView = view;
        // Each listener forwards to the same onViewClick, which branches on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", TextView.class);
        target.diqu = Utils.findRequiredViewAsType(source, R.id.diqu, "field 'diqu'", TextView.class);
        target.qianming = Utils.findRequiredViewAsType(source, R.id.qianming, "field 'qianming'", TextView.class);
        target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
        target.like_layout = Utils.findRequiredViewAsType(source, R.id.like_layout, "field 'like_layout'", LinearLayout.class);
        target.civHeadImg = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHeadImg'", CircleImageView.class);
        // sixin, shipin, toolbar_image and gengduo are used only as click targets, so no activity
        // field receives them.
        view = Utils.findRequiredView(source, R.id.sixin, "method 'onViewClick'");
        sixinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shipin, "method 'onViewClick'");
        shipinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
        toolbarImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gengduo, "method 'onViewClick'");
        gengduoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoActivity target = this.target;
        // A second call throws because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means any later view access in the activity, such as a late presenter
        // callback, finds null instead of a detached view.
        target.image = null;
        target.name = null;
        target.nianling = null;
        target.dengji = null;
        target.id_text = null;
        target.statustext = null;
        target.vip = null;
        target.diqu = null;
        target.qianming = null;
        target.re = null;
        target.like_layout = null;
        target.civHeadImg = null;

        // Removing the listeners stops these views from keeping references to the activity through
        // the anonymous listener classes.
        statustextView.setOnClickListener(null);
        statustextView = null;
        sixinView.setOnClickListener(null);
        sixinView = null;
        shipinView.setOnClickListener(null);
        shipinView = null;
        toolbarImageView.setOnClickListener(null);
        toolbarImageView = null;
        gengduoView.setOnClickListener(null);
        gengduoView = null;
    }
}
