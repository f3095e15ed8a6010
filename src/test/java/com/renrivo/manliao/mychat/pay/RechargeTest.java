package com.renrivo.manliao.mychat.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.eventbus.Event;
import com.renrivo.manliao.mychat.eventbus.EventKey;
import com.renrivo.manliao.mychat.myActivity.RechargeActivity;
import com.renrivo.manliao.mychat.myActivity.RechargeFeedBack;
import com.renrivo.manliao.mychat.util.dialog.RechargeBindingTipDialog;
import com.renrivo.manliao.mychat.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RechargeTest extends PayCase {

    private ActivityController<RechargeActivity> open(int goodstype) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class).putExtra("goodstype", goodstype);
        ActivityController<RechargeActivity> c = Robolectric.buildActivity(RechargeActivity.class, i).setup();
        View root = c.get().getWindow().getDecorView();
        waitFor("methods and products", () -> rows(root, R.id.re) > 0 && rows(root, R.id.rv_pay) > 0);
        return c;
    }

    /** Methods, products and balance; an order per method stays unpaid. */
    @Test
    public void diamondsShowAndOrdersStayUnpaid() {
        RechargeActivity a = open(1).get();
        View root = a.getWindow().getDecorView();
        assertEquals("钻石充值", text(root, R.id.title_tv));
        assertEquals("100", text(root, R.id.moneytext));
        assertEquals("微信支付", text(root, R.id.tv_pay_type));
        assertEquals(3, rows(root, R.id.re));
        View first = row(root, R.id.re, 0);
        assertEquals("60钻", text(first, R.id.text_jinbi));
        assertEquals("¥6.0", text(first, R.id.money_discount));

        // WeChat: the order is made and handed to the SDK; no WeChat app here, so nothing is paid.
        Config.PAY_PartnerId = 0;
        first.performClick();
        // Waits for the answer to reach the page, so that switching to Alipay comes after it.
        waitFor("the WeChat request", () -> Config.PAY_PartnerId != 0);
        JsonObject order = pay.lastOrder(UID);
        assertEquals(101, order.get("pay_type").getAsInt());
        assertEquals(1, order.get("pid").getAsInt());
        assertEquals(600, order.get("amount").getAsInt());
        assertEquals("unpaid", order.get("status").getAsString());

        // Alipay (the served SDK, no Alipay app here): choosing it shows the discounted prices; its
        // answer is not "9000" (paid), so the page ends without "支付成功" and nothing is credited.
        tap(root.findViewById(R.id.ll_type));
        assertEquals(View.VISIBLE, root.findViewById(R.id.rv_pay).getVisibility());
        row(root, R.id.rv_pay, 1).performClick();
        assertEquals("支付宝", text(root, R.id.tv_pay_type));
        assertEquals("¥5.4", text(row(root, R.id.re, 0), R.id.money_discount));
        assertEquals("¥6.0", text(row(root, R.id.re, 0), R.id.money));
        row(root, R.id.re, 1).performClick();
        waitFor("the Alipay answer", () -> a.isFinishing());
        assertEquals(102, pay.lastOrder(UID).get("pay_type").getAsInt());
        assertEquals(2700, pay.lastOrder(UID).get("amount").getAsInt());
        assertEquals("unpaid", pay.lastOrder(UID).get("status").getAsString());
        assertNotEquals("支付成功", toast());
        assertEquals(100, user().get("gold").getAsInt());
        assertEquals(100, Config.gold);
    }

    /** Coins: the gift card comes out of the list and is the default product. */
    @Test
    public void coinsShowTheGiftCard() {
        RechargeActivity a = open(2).get();
        View root = a.getWindow().getDecorView();
        assertEquals("金币充值", text(root, R.id.title_tv));
        assertEquals("0", text(root, R.id.moneytext));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_recharge_gift).getVisibility());
        assertEquals("990币", text(root, R.id.tv_gift_coin));
        assertEquals("¥9.9", text(root, R.id.tv_gift_money));
        assertEquals("990币+60钻石", text(root, R.id.tv_gift_give_coin));
        assertEquals(2, rows(root, R.id.re));
        assertEquals("100币", text(row(root, R.id.re, 0), R.id.text_jinbi));
        root.findViewById(R.id.fl_gift).performClick();
        waitFor("the gift order", () -> pay.lastOrder(UID) != null);
        assertEquals(21, pay.lastOrder(UID).get("pid").getAsInt());
    }

    /** Leaving asks first: "我有钱" stays, "确认" leaves. */
    @Test
    public void leavingAsksForConfirmation() {
        RechargeActivity a = open(1).get();
        a.findViewById(R.id.toolbar_image).performClick();
        Dialog d = dialog();
        assertEquals("确认不充值了吗?", text(d.getWindow().getDecorView(), R.id.text));
        d.findViewById(R.id.queding).performClick();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        dialog().findViewById(R.id.quxiao).performClick();
        assertTrue(a.isFinishing());
    }

    /** The feedback link opens RechargeFeedBack, which refuses an empty text and sends the feedback. */
    @Test
    public void feedbackIsSent() throws Exception {
        RechargeActivity a = open(1).get();
        a.findViewById(R.id.tv_feedback).performClick();
        RechargeFeedBack f = launch(RechargeFeedBack.class, waitForStarted(RechargeFeedBack.class));
        tap(f.findViewById(R.id.feedback_submit));
        assertEquals("请描述您遇到的问题", toast());
        assertTrue(pay.feedbacks.isEmpty());
        // a payment screenshot, picked and uploaded with the key of app/getCosUploadKey
        File shot = File.createTempFile("shot", ".png");
        Files.write(shot.toPath(), new byte[]{1, 2, 3});
        ImageView picture = f.findViewById(R.id.feedback_picture);
        waitFor("the upload key", () -> {
            tap(picture);
            return shadowOf(f).peekNextStartedActivityForResult() != null;
        });
        shadowOf(f).receiveResult(shadowOf(f).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(shot)));
        waitFor("the uploaded picture", () -> picture.getDrawable() != null);
        ((EditText) f.findViewById(R.id.feedback_order_no)).setText("20260101");
        ((EditText) f.findViewById(R.id.feedback_content)).setText("付了款钻石没到账");
        tap(f.findViewById(R.id.feedback_submit));
        waitFor("the feedback", f::isFinishing);
        assertEquals(1, pay.feedbacks.size());
        assertEquals("付了款钻石没到账", pay.feedbacks.get(0).get("content").getAsString());
        assertEquals("20260101", pay.feedbacks.get(0).get("no").getAsString());
        assertEquals(UID, pay.feedbacks.get(0).get("uid").getAsLong());
        assertTrue(pay.feedbacks.get(0).get("image").getAsString().startsWith("feedback/" + UID + "-"));
    }

    /** Orders a product by WeChat Pay: the page hands the order to the SDK, and WeChat opens over the page. */
    private ActivityController<RechargeActivity> weChatOrder(int position) {
        ActivityController<RechargeActivity> c = open(1);
        Config.PAY_PartnerId = 0;
        row(c.get().getWindow().getDecorView(), R.id.re, position).performClick();
        waitFor("the WeChat request", () -> Config.PAY_PartnerId != 0);
        return c.pause();
    }

    /** WeChat's part: its answer to the payment, sent through the SDK's channel to the app, whose entry screen runs. */
    private static void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        assertTrue(launch(WXPayEntryActivity.class, waitForStarted(WXPayEntryActivity.class)).isFinishing());
    }

    /** A paid WeChat order raises the balance on return; WeChat's answer asks for the unbound phone, bound with a code. */
    @Test
    public void paidOrderRaisesBalanceThenPhoneIsBound() {
        ActivityController<RechargeActivity> c = weChatOrder(1);
        View root = c.get().getWindow().getDecorView();
        pay.markPaid(pay.lastOrder(UID).get("order_no").getAsString());
        assertEquals(400, user().get("gold").getAsInt());
        // WeChat's success answer: the unbound account is asked for its phone.
        weChatAnswers(0);
        Dialog d = dialog();
        assertTrue(d.isShowing());
        c.resume();
        waitFor("the new balance", () -> text(root, R.id.moneytext).equals("400"));
        assertEquals(400, Config.gold);
        assertEquals(0, Config.rechargeStatus);
        // a paying user, not VIP, reaches the paid users' service account 10000
        relay().sendText(UID, 10000, "客服你好");

        EditText phone = d.findViewById(R.id.et_phone);
        phone.setText("1380013800");
        tap(d.findViewById(R.id.ll_code));
        assertEquals("请输入正确手机号", toast());
        phone.setText("13800138000");
        tap(d.findViewById(R.id.ll_code));
        waitFor("the code", () -> server.store.lastCode("13800138000", "bind") != null);
        tap(d.findViewById(R.id.btn_binding));
        assertEquals("请输入验证码", toast());
        ((EditText) d.findViewById(R.id.et_code)).setText(server.store.lastCode("13800138000", "bind"));
        tap(d.findViewById(R.id.btn_binding));
        waitFor("the binding", () -> !d.isShowing());
        assertEquals("绑定成功", toast());
        assertEquals(1, Config.rechargeStatus);
        assertEquals(13800138000L, user().get("mobile").getAsLong());
    }

    /** WeChat's failure answer is reported (pay/stop) and leaves the balance as it was. */
    @Test
    public void failedWeChatPaymentIsReported() {
        ActivityController<RechargeActivity> c = weChatOrder(0);
        weChatAnswers(-2);
        c.resume();
        waitFor("the report", () -> pay.stops.size() == 1);
        assertEquals("1900000109", pay.stops.get(0).get("mch_id").getAsString());
        assertEquals("unpaid", pay.lastOrder(UID).get("status").getAsString());
        assertEquals("100", text(c.get().getWindow().getDecorView(), R.id.moneytext));
        assertNull(RechargeBindingTipDialog.tipDialog);
    }

    /** A wrong code is refused by the server and the dialog closes (the code's rule). */
    @Test
    public void wrongCodeIsRefused() {
        RechargeActivity a = open(1).get();
        EventBus.getDefault().post(new Event(EventKey.BINDING_PHONE));
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.et_phone)).setText("13800138000");
        ((EditText) d.findViewById(R.id.et_code)).setText("0000");
        tap(d.findViewById(R.id.btn_binding));
        waitFor("the refusal", () -> !d.isShowing());
        assertEquals(0, Config.rechargeStatus);
        assertEquals(0, user().get("mobile").getAsLong());
        assertFalse(a.isFinishing());
    }

    /** The answer to a bind whose dialog was closed while it was pending is still told. */
    @Test
    public void closingTheDialogBeforeTheAnswer() throws Exception {
        java.util.concurrent.CountDownLatch answer = new java.util.concurrent.CountDownLatch(1);
        server.api("mobile/bind", req -> {
            try {
                answer.await(5, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            throw new com.renrivo.manliao.mychat.stub.StubServer.Fail("1003", "验证码错误");
        });
        // A crash in the answer's handler reaches RxJava's error handler, as on a phone.
        java.util.List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            open(1);
            EventBus.getDefault().post(new Event(EventKey.BINDING_PHONE));
            Dialog d = dialog();
            ((EditText) d.findViewById(R.id.et_phone)).setText("13800138000");
            ((EditText) d.findViewById(R.id.et_code)).setText("0000");
            tap(d.findViewById(R.id.btn_binding));
            tap(d.findViewById(R.id.btn_dialog));
            answer.countDown();
            waitFor("the refusal", () -> "验证码错误".equals(toast()));
            assertFalse(d.isShowing());
            assertEquals("[]", crashes.toString());
        } finally {
            io.reactivex.plugins.RxJavaPlugins.reset();
        }
    }
}
