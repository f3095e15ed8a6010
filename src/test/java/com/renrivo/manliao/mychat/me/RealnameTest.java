/*
 * Tests the real-name form reached from the "me" tab's "rerenzheng" entry. Each form is launched
 * with the intent the tab started, so it gets the record the tab loaded. The tests check that a
 * submission lands in the stored user's "realname" record, that bad input is refused with a toast
 * before any request, and that an approved record is shown without an active submit button.
 */
package com.renrivo.manliao.mychat.me;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.myActivity.RealnameActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The real-name form, its checks before any request, and a record shown read-only. */
public class RealnameTest extends MeCase {
    /**
     * Used as an accepted ID number; the refused one below differs only in its last character.
     */
    static final String ID = "11010519491231002X";

    @Test
    public void submitsNamePhoneAndId() {
        View tab = meTab().getView();
        RealnameActivity form = launch(RealnameActivity.class, open(tab, R.id.rerenzheng, RealnameActivity.class));
        View v = form.getWindow().getDecorView();
        type(v, R.id.et_name, "张三");
        type(v, R.id.et_phone, "13912345678");
        type(v, R.id.et_shenfen, ID);
        tap(v, R.id.submit);
        // The form finishes only after the server accepts; the stored record then has status 0,
        // which the tab shows as "审核中" once resumeMain() makes it reload.
        waitFor("the submission", form::isFinishing);
        assertEquals("提交成功", toast());
        JsonObject r = user().getAsJsonObject("realname");
        assertEquals(0, r.get("status").getAsInt());
        assertEquals("张三", r.get("realname").getAsString());
        assertEquals(ID, r.get("idcard").getAsString());

        resumeMain();
        waitFor("the new state", () -> text(tab, R.id.renzhengtext).equals("审核中"));
    }

    @Test
    public void badPhoneOrIdIsRefusedBeforeAnyRequest() {
        RealnameActivity form = launch(RealnameActivity.class, open(meTab().getView(), R.id.rerenzheng, RealnameActivity.class));
        View v = form.getWindow().getDecorView();
        type(v, R.id.et_name, "张三");
        // Eleven digits alone do not pass: this number is refused as a phone.
        type(v, R.id.et_phone, "12345678901");
        type(v, R.id.et_shenfen, ID);
        tap(v, R.id.submit);
        assertEquals("请输入正确手机号", toast());
        type(v, R.id.et_phone, "13912345678");
        type(v, R.id.et_shenfen, "110105194912310021");
        tap(v, R.id.submit);
        assertEquals("请输入正确身份证号", toast());
        // Setting text with letters leaves the field empty, so the field drops such input as a
        // whole.
        type(v, R.id.et_phone, "139abc");
        assertEquals("", text(v, R.id.et_phone));
        // The form stays open and the store has no record, so neither refusal sent a request.
        assertFalse(form.isFinishing());
        assertFalse(user().has("realname"));
    }

    @Test
    public void approvedRecordIsReadOnly() {
        // A status 1 record is stored before the tab loads, so the tab shows "已认证".
        JsonObject r = new JsonObject();
        r.addProperty("status", 1);
        r.addProperty("realname", "张三");
        r.addProperty("mobile", "13912345678");
        r.addProperty("idcard", ID);
        user().add("realname", r);
        View tab = meTab().getView();
        assertEquals("已认证", text(tab, R.id.renzhengtext));
        RealnameActivity form = launch(RealnameActivity.class, open(tab, R.id.rerenzheng, RealnameActivity.class));
        View v = form.getWindow().getDecorView();
        TextView submit = v.findViewById(R.id.submit);
        // With an approved record the form disables submit, shows the saved phone and ID, and
        // hides the phone input layout.
        assertEquals("已认证", submit.getText().toString());
        assertFalse(submit.isEnabled());
        assertTrue(texts(v).contains("13912345678"));
        assertTrue(texts(v).contains(ID));
        assertEquals(View.GONE, v.findViewById(R.id.til_phone).getVisibility());
    }
}
