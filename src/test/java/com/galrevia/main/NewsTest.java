/*
 * Opens the News screen directly for a logged-in member. It checks the listed headlines and the
 * read state of each row, and checks that a refused fetch leaves an empty list rather than a
 * spinner. A read record stored before the screen starts is what marks the second row as read.
 */
package com.galrevia.main;

import static com.galrevia.main.AppDriver.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import com.galrevia.main.lib.DatabaseHandler;
import com.galrevia.main.lib.RowInfo;
import com.galrevia.main.model.RewardsRead;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 14: News, as the Members News button opens it. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    @Test
    public void newsListsTheNews() {
        login(102, "bob", "secret2", "Bob Chen", 0);
        // Reward 2 is recorded as read for member 102 before the screen opens, so the row with id
        // 2 can be matched against it.
        new DatabaseHandler(app()).addRewardsRead(new RewardsRead(2, 102), true);
        Activity news = Robolectric.buildActivity(NewsActivity.class, new Intent(app(), NewsActivity.class)).setup().get();
        ListView list = news.findViewById(R.id.listView);
        // Rows appear only after the load finishes, so the test waits for the first child view.
        idleUntil(() -> list.getChildCount() > 0);
        assertEquals("[Winter warmers: new dining rewards, Double points on hotel stays, Archway Cinemas joins the club]",
                texts(list).toString());
        assertEquals(2, list.getAdapter().getItemId(1)); // rows keep their ids, so the read one is marked
        // Only the middle row, whose id is 2, carries the read flag.
        assertEquals(Arrays.asList(false, true, false), Arrays.asList(((RowInfo) list.getAdapter().getItem(0)).read,
                ((RowInfo) list.getAdapter().getItem(1)).read, ((RowInfo) list.getAdapter().getItem(2)).read));
    }

    @Test
    public void refusedNewsShowsTheEmptyList() {
        // The stored password differs from the one the service accepts, so the news fetch is
        // refused.
        login(102, "bob", "changed", "Bob Chen", 0); // the password was changed elsewhere
        Activity news = Robolectric.buildActivity(NewsActivity.class, new Intent(app(), NewsActivity.class)).setup().get();
        ViewSwitcher switcher = news.findViewById(R.id.switcher);
        idleUntil(() -> switcher.getDisplayedChild() == 0); // not the spinner for good
        // The refused fetch leaves the adapter with zero rows.
        assertEquals(0, ((ListView) news.findViewById(R.id.listView)).getAdapter().getCount());
    }
}
