/*
 * Opens the gift sheet from the chat, waits for the sheet and its five gifts, then picks a gift
 * and taps 赠送. With enough diamonds the server charges the user, the relay stores a gift message
 * with type03 JSON in Base64 data, and the chat draws the count. With too few diamonds a recharge
 * dialog opens and nothing is charged or sent.
 */
package com.renrivo.manliao.mychat.chat;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.bean.ChatBean;
import com.renrivo.manliao.mychat.myActivity.RechargeActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The gift sheet: the list and balance, the charge on the server, the gift message, too few diamonds. */
public class GiftTest extends ChatCase {

    /** Opens the gift sheet, picks the gift at position and taps 赠送. */
    private Dialog give(ActivityController<ChatActivity> c, int position) throws Exception {
        // The sheet is a dialog, so it is found through ShadowDialog rather than the activity.
        c.get().findViewById(R.id.fdliwu).performClick();
        waitFor("gift sheet", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.zengsong) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView re = d.findViewById(R.id.re);
        // Gifts load asynchronously, so the five rows are awaited before one is picked.
        waitFor("gifts", () -> re.getChildCount() == 5);
        // Clicks are cleared before each of the two taps so that neither is ignored.
        clearClicks();
        re.getChildAt(position).performClick();
        clearClicks();
        d.findViewById(R.id.zengsong).performClick();
        return d;
    }

    @Test
    public void sendingAGiftChargesDiamondsThenSendsAndDrawsTheGift() throws Exception {
        ActivityController<ChatActivity> c = openChat(String.valueOf(HOST), "小雅");
        Dialog d = give(c, 1);
        // The balance is still 100 when the sheet is read.
        assertEquals("100", ((TextView) d.findViewById(R.id.zuanshinum)).getText().toString());
        assertTrue(texts(d.findViewById(R.id.re)).contains("玫瑰"));
        waitFor("gift message", () -> relay().history(USER, HOST).size() == 1);
        assertEquals("发送礼物成功", ShadowToast.getTextOfLatestToast());
        // 100 minus the gift at position 1 leaves 90, so that gift costs 10.
        assertEquals(90, account(USER).get("gold").getAsInt());
        JsonObject elem = relay().history(USER, HOST).get(0).getAsJsonArray("elems").get(0).getAsJsonObject();
        // The custom element's data is Base64 text; it is decoded as UTF-8 and read as a ChatBean.
        ChatBean gift = new Gson().fromJson(new String(Base64.getDecoder().decode(elem.get("data").getAsString()),
                StandardCharsets.UTF_8), ChatBean.class);
        assertEquals("type03", gift.type);
        assertEquals(1, gift.num);
        assertEquals("[礼物]", elem.get("desc").getAsString());
        waitForMessage(c.get(), "x  1");
    }

    @Test
    public void tooFewDiamondsOpensTheRechargeDialog() throws Exception {
        setGold(USER, 5);
        ActivityController<ChatActivity> c = openChat(String.valueOf(HOST), "小雅");
        Dialog sheet = give(c, 1);
        // The recharge dialog is told apart from the gift sheet by identity and by its queding
        // button.
        waitFor("recharge dialog", () -> ShadowDialog.getLatestDialog() != sheet
                && ShadowDialog.getLatestDialog().findViewById(R.id.queding) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.queding).performClick();
        assertEquals(1, waitForStarted(RechargeActivity.class).getIntExtra("goodstype", 0));
        // A refused gift leaves the balance at 5 and puts nothing in the relay history.
        assertEquals(5, account(USER).get("gold").getAsInt());
        assertTrue(relay().history(USER, HOST).isEmpty());
    }
}
