/*
 * Tests the list of users who visited the signed-in user, which the server fills only for VIP
 * users. open always puts vip 1 in the intent, so the refusal test shows that this extra alone
 * does not unlock the list.
 */
package com.renrivo.manliao.mychat.discover;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.myActivity.VisitorlistActivity;
import com.renrivo.manliao.mychat.myActivity.ZhuboziliaoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Who visited me. */
public class VisitorlistTest extends DiscoverCase {

    private static VisitorlistActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisitorlistActivity.class);
        intent.putExtra("vip", 1);
        return launch(VisitorlistActivity.class, intent);
    }

    @Test
    public void showsTheVisitorsOfAVipUser() {
        becomeVip();
        VisitorlistActivity page = open();
        RecyclerView list = page.findViewById(R.id.re);
        waitFor("the visitors", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("可乐", text(row(list, 0), R.id.name));
        assertEquals("小雅", text(row(list, 1), R.id.name));
        tap(row(list, 0));
        // Row 0 opens the host page of that visitor, aid 10002.
        assertEquals(10002, waitForStarted(ZhuboziliaoActivity.class).getIntExtra("aid", 0));
    }

    @Test
    public void refusesAUserWhoIsNotVip() {
        VisitorlistActivity page = open();
        waitFor("the refusal", () -> "开通VIP后才能查看谁看过我".equals(toast()));
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.re)).getAdapter().getItemCount());
        // The refusal leaves the list empty and keeps the empty view nolin hidden.
        assertEquals(View.GONE, page.findViewById(R.id.nolin).getVisibility());
    }
}
