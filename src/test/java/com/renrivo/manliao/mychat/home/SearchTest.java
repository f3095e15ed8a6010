/*
 * Checks the search screen for both account kinds: a man's query finds hosts and opens a host
 * page, a host's finds men and opens a profile. Typing is searched only after a pause, measured
 * here with real sleeps, and an answer with no match shows the search_empty_data toast and leaves
 * the list empty.
 */
package com.renrivo.manliao.mychat.home;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.myActivity.SearchDataActivity;
import com.renrivo.manliao.mychat.myActivity.UserInfoActivity;
import com.renrivo.manliao.mychat.myActivity.ZhuboziliaoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class SearchTest extends HomeCase {

    /** The search screen, past the pause after which its empty start is dropped. */
    private SearchDataActivity open() throws InterruptedException {
        SearchDataActivity search = launch(SearchDataActivity.class, null);
        Thread.sleep(1200);
        return search;
    }

    @Test
    public void aQueryTypedRightAfterOpeningIsSearched() {
        // Without open's sleep: a query set right at launch must still be searched, not lost with
        // the empty start.
        SearchDataActivity search = launch(SearchDataActivity.class, null);
        RecyclerView list = search.findViewById(R.id.search_re);
        ((EditText) search.findViewById(R.id.search_et)).setText("小");
        waitFor("the hosts found", () -> data(list).size() == 2);
    }

    @Test
    public void manFindsHostsByNameAfterThePauseOrIsToldThereIsNone() throws Exception {
        SearchDataActivity search = open();
        EditText key = search.findViewById(R.id.search_et);
        RecyclerView list = search.findViewById(R.id.search_re);
        key.setText("小");
        // Half a second after typing no request has gone out yet: no toast and no rows; the two
        // matches arrive only later, in name order.
        Thread.sleep(500);
        assertNull("no request before the pause", ShadowToast.getTextOfLatestToast());
        assertEquals(0, data(list).size());
        waitFor("the hosts found", () -> data(list).size() == 2);
        assertEquals(Arrays.asList("小雅", "小鹿"), column(list, R.id.name));

        // Row 1 is the second match, whose host page gets aid 10006.
        tap(row(list, 1));
        Intent page = waitForStarted(ZhuboziliaoActivity.class);
        assertEquals(10006, page.getIntExtra("aid", 0));

        key.setText("没有这个人");
        String none = RuntimeEnvironment.getApplication().getString(R.string.search_empty_data);
        waitFor("the empty answer", () -> none.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, data(list).size());
    }

    @Test
    public void hostFindsMenByName() throws Exception {
        signInAs(HOST);
        SearchDataActivity search = open();
        RecyclerView list = search.findViewById(R.id.search_re);
        ((EditText) search.findViewById(R.id.search_et)).setText("阿");
        waitFor("the men found", () -> data(list).size() == 2);
        assertEquals(Arrays.asList("阿杰", "阿强"), column(list, R.id.name));
        // Row 1 here is the second man found, opened on his profile with aid 100005.
        tap(row(list, 1));
        assertEquals(100005, waitForStarted(UserInfoActivity.class).getIntExtra("aid", 0));
    }
}
