/*
 * Checks the expense record, reached from the me tab, and the wallet screen against the stub
 * server. Records arrive grouped by month, each month opened by a header row, and load more adds
 * pages until an end toast; a failed load asks for the same page again. The wallet shows balances
 * and VIP state from the user record and opens recharge or VIP with the goodstype of the tapped
 * row.
 */
package com.renrivo.manliao.mychat.me;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.adapter.ExpenseCalendarAdapter;
import com.renrivo.manliao.mychat.bean.ExpenseCalendarRespone;
import com.renrivo.manliao.mychat.myActivity.ExpenseCalendarActivity;
import com.renrivo.manliao.mychat.myActivity.MymoneyActivity;
import com.renrivo.manliao.mychat.myActivity.RechargeActivity;
import com.renrivo.manliao.mychat.myActivity.VipActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The expense record by month with paging, and the wallet screen. */
public class ExpenseAndWalletTest extends MeCase {

    @Test
    public void listsRecordsByMonthAndPages() {
        ExpenseCalendarActivity record = launch(ExpenseCalendarActivity.class, open(meTab().getView(), R.id.ll_expense, ExpenseCalendarActivity.class));
        View v = record.getWindow().getDecorView();
        ExpenseCalendarAdapter adapter = (ExpenseCalendarAdapter) ((RecyclerView) v.findViewById(R.id.recycler_view)).getAdapter();
        // Page 1 gives 12 rows; headers have item type 1, so the December header at 0 and the
        // November header at 4 enclose three records.
        waitFor("the first page", () -> adapter.getItemCount() == 12);
        List<ExpenseCalendarRespone.Info> rows = adapter.getData();
        assertEquals(1, rows.get(0).getItemType());
        assertEquals("2026年12月", rows.get(0).getMonth());
        assertEquals("视频通话", rows.get(1).getR_name());
        assertEquals("-50", rows.get(1).getNum());
        assertEquals("2026年11月", rows.get(4).getMonth());
        assertEquals(1, rows.get(4).getItemType());

        SmartRefreshLayout refresh = v.findViewById(R.id.smart_refresh_layout);
        refresh.autoLoadMore();
        // rows is the adapter's own data list, so after page 2 adds two rows it already holds
        // index 13, a type 2 record.
        waitFor("the second page", () -> adapter.getItemCount() == 14);
        assertEquals("充值", rows.get(13).getR_name());
        assertEquals(2, rows.get(13).getItemType());
        // After three seconds of looper time a further load-more meets the end toast and adds
        // nothing.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        refresh.autoLoadMore();
        waitFor("the end", () -> "暂无更多数据".equals(toast()));
        assertEquals(14, adapter.getItemCount());
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        ExpenseCalendarActivity record = launch(ExpenseCalendarActivity.class, open(meTab().getView(), R.id.ll_expense, ExpenseCalendarActivity.class));
        View v = record.getWindow().getDecorView();
        RecyclerView.Adapter<?> adapter = ((RecyclerView) v.findViewById(R.id.recycler_view)).getAdapter();
        waitFor("the first page", () -> adapter.getItemCount() == 12);
        List<String> pages = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Every later goldRecord request records its page and fails with code 500 and a message,
        // which the screen shows as a toast.
        server.api("user/goldRecord", req -> {
            pages.add(req.p("page"));
            throw new com.renrivo.manliao.mychat.stub.StubServer.Fail("500", "网络错误");
        });
        SmartRefreshLayout refresh = v.findViewById(R.id.smart_refresh_layout);
        refresh.autoLoadMore();
        waitFor("the failure", () -> "网络错误".equals(toast()));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        refresh.autoLoadMore();
        waitFor("the second try", () -> pages.size() == 2);
        // Both tries ask for page 2: the failed page is not counted as loaded.
        assertEquals(java.util.Arrays.asList("2", "2"), pages);
    }

    @Test
    public void walletShowsBalanceAndOpensRecharge() {
        // coin 30 goes to coin_text, while gold_text shows 100, the diamonds this account starts
        // with.
        user().addProperty("coin", 30);
        View v = Robolectric.buildActivity(MymoneyActivity.class, open(meTab().getView(), R.id.remoney, MymoneyActivity.class))
                .setup().get().getWindow().getDecorView();
        waitFor("the balance", () -> text(v, R.id.gold_text).equals("100"));
        assertEquals("30", text(v, R.id.coin_text));
        assertEquals("你还没有开通VIP哦~", text(v, R.id.vipcontent));
        // The diamonds row opens recharge with goodstype 1, the coin row with 2.
        assertEquals(1, open(v, R.id.diamonds, RechargeActivity.class).getIntExtra("goodstype", 0));
        assertEquals(2, open(v, R.id.text_jinbi, RechargeActivity.class).getIntExtra("goodstype", 0));

        // A new page: the first one's two opening requests may still answer with the old state.
        user().addProperty("vip", 1);
        user().addProperty("vip_end", "2099-01-01");
        // Built without the first screen's intent; it must show the renew label and the expiry
        // from vip_end, and its button opens VIP with viptype 1 and goodstype 3.
        View renewed = Robolectric.buildActivity(MymoneyActivity.class).setup().get().getWindow().getDecorView();
        waitFor("the VIP state", () -> text(renewed, R.id.kaitong).equals("续费"));
        assertEquals("到期时间:2099-01-01", text(renewed, R.id.vipcontent));
        Intent vip = open(renewed, R.id.kaitong, VipActivity.class);
        assertEquals(1, vip.getIntExtra("viptype", 0));
        assertEquals(3, vip.getIntExtra("goodstype", 0));
    }
}
