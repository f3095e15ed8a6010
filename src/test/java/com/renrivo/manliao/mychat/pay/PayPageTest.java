/*
 * Tests SystemWebActivity's JavaScript bridge for paying from a web page, with PayCase's seed user
 * signed in. The bridge object registered as "Native" is called directly, as the page's script
 * would call it. Picking a method in the sheet it opens makes an order that the stub's PayApi
 * records. An unknown product id is refused by the server with a toast, and no order is recorded.
 */
package com.renrivo.manliao.mychat.pay;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.webview.SystemWebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayPageTest extends PayCase {

    /** The page loads; Native.payment(pid) opens the method sheet and a pick makes the order. */
    @Test
    public void webPagePaysThroughTheBridge() {
        String url = server.baseUrl() + "home/banner.html";
        SystemWebActivity a = launch(SystemWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SystemWebActivity.class).putExtra("weburl", url));
        WebView web = a.findViewById(R.id.webview);
        // The activity loads exactly the URL passed in "weburl".
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        SystemWebActivity.JavaScriptinterface bridge = (SystemWebActivity.JavaScriptinterface) shadowOf(web).getJavascriptInterface("Native");
        // The current dialog is kept so that the wait can tell the new method sheet from it.
        Dialog before = dialog();
        bridge.payment(31);
        waitFor("the method sheet", () -> dialog() != before && dialog().isShowing());
        Dialog sheet = dialog();
        // The sheet lists two methods, and WeChat Pay is the first row.
        assertEquals(2, rows(sheet.getWindow().getDecorView(), R.id.re));
        assertEquals("微信支付", text(row(sheet.getWindow().getDecorView(), R.id.re, 0), R.id.text));
        row(sheet.getWindow().getDecorView(), R.id.re, 0).performClick();
        // Picking a method closes the sheet before the order is made.
        assertFalse(sheet.isShowing());
        waitFor("the order", () -> pay.lastOrder(UID) != null);
        assertEquals(31, pay.lastOrder(UID).get("pid").getAsInt());
        // The first row gives pay_type 101; the order stays unpaid and the user's VIP state is
        // unchanged.
        assertEquals(101, pay.lastOrder(UID).get("pay_type").getAsInt());
        assertEquals("unpaid", pay.lastOrder(UID).get("status").getAsString());
        assertEquals(0, user().get("vip").getAsInt());
    }

    /** An unknown product is refused with the server's message. */
    @Test
    public void unknownProductIsRefused() {
        SystemWebActivity a = launch(SystemWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SystemWebActivity.class).putExtra("weburl", "about:blank"));
        WebView web = a.findViewById(R.id.webview);
        ((SystemWebActivity.JavaScriptinterface) shadowOf(web).getJavascriptInterface("Native")).payment(999);
        waitFor("the refusal", () -> "商品不存在".equals(toast()));
        // The refusal comes before any order is recorded.
        assertTrue(pay.orders.isEmpty());
    }
}
