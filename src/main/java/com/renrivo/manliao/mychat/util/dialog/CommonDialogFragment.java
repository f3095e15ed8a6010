/*
 * A DialogFragment base that inflates the centered tip layout, sizes it to 80% of the screen width
 * and blocks closing by an outside touch. Each instance also builds a Retrofit ApiService from the
 * shared HttpConfig and exposes it through public fields. onActivityCreated does the dialog setup
 * itself: it hides getShowsDialog from the super call, then attaches the fragment's view, owner
 * activity and saved dialog state to the dialog. onStart runs later, when the view is already
 * inside the dialog window, so its layout params can be resized there.
 */
package com.renrivo.manliao.mychat.util.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpConfig;

import retrofit2.Retrofit;

/**
 * @des 封装dialog
 */
public class CommonDialogFragment extends DialogFragment {

    public View contentView;
    /**
     * Initialized when the fragment object is constructed, so HttpConfig must be ready before any
     * instance is created.
     */
    public Retrofit mRetrofit=HttpConfig.getInstance().getRetrofit();
    public ApiService apiService=mRetrofit.create(ApiService.class);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called in onCreate, before the dialog is created, for STYLE_NO_TITLE and the
        // transparent theme to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE,R.style.TransparentDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //加载布局文件
        contentView=inflater.inflate(R.layout.dlg_center_tip,container);
        //查找控件
        TextView tv_left = contentView.findViewById(R.id.tv_left);
        TextView tv_right = contentView.findViewById(R.id.tv_right);
        TextView tv_title = contentView.findViewById(R.id.tv_title);
        TextView tv_content = contentView.findViewById(R.id.tv_content);
        TextView tv_top = contentView.findViewById(R.id.tv_top);
        TextView tv_bottom = contentView.findViewById(R.id.tv_bottom);
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // On API 19 and lower, a ProgressDialog or DatePickerDialog gets a fully transparent
            // background (color 0).
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT
                    && (dialog instanceof ProgressDialog || dialog instanceof
                    DatePickerDialog)) {
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            }
            dialog.setCanceledOnTouchOutside(false);
            // Relies on onActivityCreated having placed contentView in the dialog window, which
            // gives it layout params. Width is 80% of the screen, as in CenterTipDialog.
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            layoutParams.width = (int) (getActivity().getResources().getDisplayMetrics().widthPixels * 0.8);
            dialog.getWindow().setGravity(Gravity.CENTER);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Showing the dialog is switched off for the super call, so the framework skips its own
        // dialog setup. The flag is restored right after.
        boolean showsDialog = getShowsDialog();
        setShowsDialog(false);
        super.onActivityCreated(savedInstanceState);
        setShowsDialog(showsDialog);
        View view = getView();
        if (view != null) {
            // A view that already has a parent can't also become the dialog's content, so this
            // fails at once.
            if (view.getParent() != null) {
                throw new IllegalStateException(
                        "DialogFragment can not be attached to a container view");
            }
            getDialog().setContentView(view);
        }
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            getDialog().setOwnerActivity(activity);
        }

        // The dialog's own state, saved under the framework key, is restored only when the
        // fragment is being recreated.
        if (savedInstanceState != null) {
            Bundle dialogState = savedInstanceState.getBundle(
                    "android:savedDialogState");
            if (dialogState != null) {
                getDialog().onRestoreInstanceState(dialogState);
            }
        }
    }
}
