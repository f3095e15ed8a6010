/*
 * The base for screens. onCreate registers the screen with MyApplication, sets the layout, binds
 * views and then runs the init, initView, initData hooks in that order. onDestroy undoes these
 * steps in reverse. mPresenter stays null unless a subclass sets it, and both teardown paths allow
 * for that. The prompt helpers share showPrompt: it builds a centred full-width dialog whose
 * confirm button opens a purchase screen with goodstype and, when given, viptype extras.
 */
package com.renrivo.manliao.mychat.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.app.MyApplication;
import com.renrivo.manliao.mychat.base.presenter.BasePresenter;
import com.renrivo.manliao.mychat.jurisdiction.PermissionsActivity;
import com.renrivo.manliao.mychat.jurisdiction.PermissionsChecker;
import com.renrivo.manliao.mychat.myActivity.RechargeActivity;
import com.renrivo.manliao.mychat.myActivity.VipActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every screen: sets the layout of initLayout(), binds its views, then calls init, initView and
 * initData. Subclasses create their own presenter. The screen is tracked by MyApplication so
 * that a logout can close every screen.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    /**
     * The request code for PermissionsActivity; a subclass's onActivityResult matches on it.
     */
    public static final int REQUEST_CODE = 0;
    protected P mPresenter;
    protected Activity mActivity;
    public PermissionsChecker mPermissionsChecker;
    /**
     * Empty by default. A subclass fills it before calling startPermissionsActivity, which passes
     * the array on unchanged.
     */
    public String[] PERMISSIONS = new String[]{};
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mPermissionsChecker = new PermissionsChecker(this);
        // Registered before the layout is set, so the screen is tracked even if a later step
        // throws.
        MyApplication.addActivity_(this);
        setContentView(initLayout());
        // Must follow setContentView, because ButterKnife looks the bound views up in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);
        // The hooks run in this order on every creation, so initView may use what init prepared
        // from savedInstanceState, and initData may use the views.
        init(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Requests are stopped first, so no callback reaches the screen after its views are
        // unbound below.
        if (mPresenter != null) mPresenter.detach();
        unbinder.unbind();
        MyApplication.removeActivity_(this);
        super.onDestroy();
    }

    public void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, PERMISSIONS);
    }

    /** Low-balance prompt (layout tishiwenzi): confirm opens the diamond recharge (goodstype 1). */
    public void setDiaolog(Context mContext, String msg) {
        showPrompt(mContext, R.layout.tishiwenzi, msg, RechargeActivity.class, 1, -1);
    }

    /** VIP upsell (layout tishiwenzivip): confirm opens VipActivity with viptype 2, goodstype 3. */
    public void setDiaologVip(Context mContext, String msg) {
        showPrompt(mContext, R.layout.tishiwenzivip, msg, VipActivity.class, 3, 2);
    }

    /** The low-balance prompt of a call being answered: the same as setDiaolog. */
    public void setDiaologAnswer(Activity activity, String msg) {
        setDiaolog(activity, msg);
    }

    /**
     * viptype below zero means no viptype extra is sent. For example, setDiaolog passes -1 and 1,
     * so RechargeActivity gets only goodstype=1, while setDiaologVip passes 2 and 3, so
     * VipActivity gets viptype=2 and goodstype=3.
     */
    private void showPrompt(Context mContext, int layout, String msg, Class<?> target, int goodstype, int viptype) {
        final Dialog dialog = new Dialog(mContext, R.style.BottomDialog);
        // Inflated with a null parent because the dialog becomes the parent later in
        // setContentView. The layout's root must be a LinearLayout holding text, queding and
        // quxiao.
        LinearLayout root = (LinearLayout) LayoutInflater.from(mContext).inflate(layout, null);
        TextView text = root.findViewById(R.id.text);
        TextView queding = root.findViewById(R.id.queding);
        TextView quxiao = root.findViewById(R.id.quxiao);
        text.setText(msg);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent is built from the caller's context but started by this activity, so
                // the target opens on top of this screen's task.
                Intent intent = new Intent(mContext, target);
                if (viptype >= 0) intent.putExtra("viptype", viptype);
                intent.putExtra("goodstype", goodstype);
                startActivity(intent);
                // Dismissed after starting the target, so the prompt does not remain when the user
                // comes back.
                dialog.dismiss();
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // Full screen width. The BottomDialog style only supplies the look.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) means unspecified on both axes, so the root reports its wrap-content
        // height, which becomes the window height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    public abstract int initLayout();

    public abstract void init(Bundle savedInstanceState);

    public abstract void initView();

    public abstract void initData();
}
