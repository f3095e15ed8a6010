package com.renrivo.manliao.mychat.pay;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.ServerCase;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.stub.PayApi;
import com.renrivo.manliao.mychat.util.dialog.RechargeBindingTipDialog;

import org.junit.Before;

/** Shared set-up of the pay tests: the seed user 100001 (100 diamonds, no phone) is signed in. */
public abstract class PayCase extends ServerCase {
    static final long UID = 100001;
    PayApi pay;

    @Before
    public void signIn() {
        Config.uid = UID;
        Config.ts = 1;
        Config.token = "t";
        Config.sex = "0";
        Config.vip = 0;
        Config.gold = 0;
        Config.rechargeStatus = 0;
        Config.chongzhitype = "0";
        Config.is_show_videochat_btn = 1;
        RechargeBindingTipDialog.tipDialog = null;
        pay = PayApi.of(server);
    }

    JsonObject user() {
        return server.store.user(UID);
    }

    /** Waits for a prompt (a dialog with a text view "text") other than the one given. */
    static Dialog prompt(Dialog not) {
        waitFor("the prompt", () -> dialog() != null && dialog() != not && dialog().isShowing()
                && dialog().findViewById(com.renrivo.manliao.mychat.R.id.text) != null);
        return dialog();
    }

    /** The row at position of a list, once the screen is laid out. */
    static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        View v = root.getRootView();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int rows(View root, int listId) {
        RecyclerView.Adapter<?> a = ((RecyclerView) root.findViewById(listId)).getAdapter();
        return a == null ? 0 : a.getItemCount();
    }
}
