/*
 * Wires the cancel-account screen's cancel button and toolbar image to its onViewClick handler
 * through debounced listeners, and undoes that wiring in unbind.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivo.manliao.mychat.R;

public class WriteOffAccountActivity_ViewBinding implements Unbinder {
    private WriteOffAccountActivity target;

    private View btnCancel;
    private View toolbarImage;

    @UiThread
    public WriteOffAccountActivity_ViewBinding(WriteOffAccountActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WriteOffAccountActivity_ViewBinding(final WriteOffAccountActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, naming onViewClick in the
        // message.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClick'");
        btnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
        toolbarImage = view;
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
        // A second unbind fails here. Clearing the listeners and fields drops the references to
        // the activity and its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        btnCancel.setOnClickListener(null);
        btnCancel = null;
        toolbarImage.setOnClickListener(null);
        toolbarImage = null;
    }
}
