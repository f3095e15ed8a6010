/*
 * Checks the ranking screen's three buttons, each showing its own honour list from the stub
 * server's seed, and that switching to an empty list clears the rows of the previous one.
 */
package com.renrivo.manliao.mychat.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.RichList.RichListActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class RankingTest extends HomeCase {

    @Test
    public void rankingListsTheHonourListOfEachButton() {
        RichListActivity screen = launch(RichListActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.recycler);
        waitFor("the first list", () -> data(list).size() == 5);
        assertEquals(Arrays.asList("小林", "子轩", "浩然", "大伟", "阿强"), column(list, R.id.name));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.icon_im).getVisibility());
        // Rank numbers are two digits, so row 3 shows "04", and the id label carries the uid after
        // an ID: prefix.
        assertEquals("04", text(row(list, 3), R.id.rich_num_tv));
        assertEquals("ID:100002", text(row(list, 3), R.id.rich_id_tv));

        tap(screen.findViewById(R.id.richtwo_bt));
        waitFor("the second list", () -> data(list).size() == 4);
        assertEquals("子轩", text(row(list, 0), R.id.name));
        tap(screen.findViewById(R.id.richthree_bt));
        waitFor("the third list", () -> data(list).size() == 6);
    }

    @Test
    public void aTabWithNoRowsShowsNoneOfTheTabBefore() {
        // Emptying the seed's honour list under key "4" before launch gives the second button no
        // rows; waiting for an empty list proves the first list's five rows are not kept.
        server.store.seed.getAsJsonObject("home").getAsJsonObject("honorlist").add("4", new com.google.gson.JsonArray());
        RichListActivity screen = launch(RichListActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.recycler);
        waitFor("the first list", () -> data(list).size() == 5);
        tap(screen.findViewById(R.id.richtwo_bt));
        waitFor("the empty second list", () -> data(list).isEmpty());
    }
}
