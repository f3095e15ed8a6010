/*
 * One Robolectric test opens VipActivity with viptype 0 and goodstype 3 and checks the product
 * list, banner and notices loaded from the fake server. It then taps a product and follows the
 * resulting order through the payment helper. VIP is checked on the server user and in Config.vip
 * before payment, and only on the server user after pay.markPaid.
 */
package com.renrivo.manliao.mychat.pay;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.myActivity.VipActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VipTest extends PayCase {

    /** Products, banner and notices; an order stays unpaid and VIP stays off until it is paid. */
    @Test
    public void vipShowsAndPaysAsRechargeDoes() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VipActivity.class)
                .putExtra("viptype", 0).putExtra("goodstype", 3);
        VipActivity a = launch(VipActivity.class, i);
        View root = a.getWindow().getDecorView();
        // Waits until all three lists are filled; the product list must hold exactly three rows.
        waitFor("products, banner and notices", () -> rows(root, R.id.re) == 3 && rows(root, R.id.vip_banner) > 0
                && rows(root, R.id.vip_diversions) > 0);
        assertEquals("VIP会员", text(root, R.id.title_tv));
        assertEquals("微信支付", text(root, R.id.tv_pay_type));
        View first = row(root, R.id.re, 0);
        assertEquals("1个月VIP", text(first, R.id.text_jinbi));
        assertEquals("¥30.0", text(first, R.id.money_discount));
        assertEquals("用户阿杰开通了1个月VIP", text(row(root, R.id.vip_diversions, 0), R.id.diversions_tv));

        // Tapping the third product creates an order for product 33, which stays unpaid until
        // markPaid is called.
        row(root, R.id.re, 2).performClick();
        waitFor("the order", () -> pay.lastOrder(UID) != null);
        JsonObject order = pay.lastOrder(UID);
        assertEquals(33, order.get("pid").getAsInt());
        assertEquals("unpaid", order.get("status").getAsString());
        // Neither the server user nor Config.vip turns VIP on while the order is unpaid.
        assertEquals(0, user().get("vip").getAsInt());
        assertEquals(0, Config.vip);

        // Paying the order through the helper sets vip to 1 and adds a vip_end on the server user.
        pay.markPaid(order.get("order_no").getAsString());
        assertEquals(1, user().get("vip").getAsInt());
        assertTrue(user().has("vip_end"));
    }
}
