/*
 * Opens Notifications directly and checks the row titles and the unread dot on each row. It also
 * checks that tapping a row clears its dot and opens the reward page built from the row id.
 */
package com.galrevia.main;

import static com.galrevia.main.AppDriver.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 15: Notifications, as the Members Notifications button opens it. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    @Test
    public void listsNoticesWithUnreadDotsAndRowOpensReward() {
        login(101, "alice", "secret1", "Alice Walker", 2);
        Activity n = Robolectric.buildActivity(NotificationsActivity.class, new Intent(app(), NotificationsActivity.class)).setup().get();
        ListView list = n.findViewById(R.id.listView);
        idleUntil(() -> list.getChildCount() > 0);
        assertEquals("[2 for 1 movie tickets this week, Stay 3 nights, pay 2 at Coastal Retreat, Bistro lunch special]", texts(list).toString());
        assertEquals(View.VISIBLE, dot(list, 1));
        assertEquals(View.INVISIBLE, dot(list, 2));
        // Position 1 with id 5: the id argument, not the position, becomes the reward id and the
        // id in the page address.
        list.performItemClick(list.getChildAt(1), 1, 5);
        // The dot is hidden as INVISIBLE once its row is clicked.
        assertEquals(View.INVISIBLE, dot(list, 1));
        Intent page = started(n, RewardWebViewActivity.class);
        assertEquals(5, page.getIntExtra("rewardId", 0));
        assertEquals("http://members.portal.example/rewards/reward.php?id=5", page.getStringExtra("url"));
    }

    /**
     * Reads a child view that is on screen, so it only works after the rows have been laid out.
     */
    private static int dot(ListView list, int row) {
        return list.getChildAt(row).findViewById(R.id.imgDot).getVisibility();
    }
}
