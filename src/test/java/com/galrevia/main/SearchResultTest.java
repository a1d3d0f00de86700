/*
 * Tests the category results screen, built with extras as a Categories row would pass them. It
 * waits until the list adapter has rows, then checks the header text, the row titles and the
 * intent a row click starts. It also checks that a two-word keyword search ends in the empty
 * state.
 */
package com.galrevia.main;

import static com.galrevia.main.AppDriver.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 10: category results, opened as a Categories row opens them. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultTest {
    @Test
    public void categoryResultsShowHeaderAndOneRowPerRewardAndOpenIt() {
        login(101, "alice", "secret1", "Alice Walker", 2);
        // catTitle becomes the list's first row. title becomes the screen header and is passed on
        // to the page.
        Intent i = new Intent(app(), SearchResultActivity.class).putExtra("activityType", 1).putExtra("categoryId", 2)
                .putExtra("catTitle", "Entertainment").putExtra("title", "Instant Rewards");
        Activity results = Robolectric.buildActivity(SearchResultActivity.class, i).setup().get();
        ListView list = results.findViewById(R.id.listView);
        idleUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals("Instant Rewards", ((TextView) results.findViewById(R.id.tvHeader)).getText().toString());
        // reward 1 comes once for each of its three locations
        assertEquals("[Entertainment, Archway Cinemas 2 for 1, Aquarium Family Pass]", texts(list).toString());
        // Position 2 is the Aquarium row, so its reward id 2 goes into both rewardId and the URL's
        // id parameter.
        list.performItemClick(null, 2, 2);
        Intent page = started(results, RewardWebViewActivity.class);
        assertEquals(2, page.getIntExtra("rewardId", 0));
        assertEquals("http://members.portal.example/rewards/reward.php?id=2", page.getStringExtra("url"));
        assertEquals("Instant Rewards", page.getStringExtra("headerTitle"));
    }

    @Test
    public void keywordsAreSearchedWhole() {
        login(101, "alice", "secret1", "Alice Walker", 2);
        Intent i = new Intent(app(), SearchResultActivity.class).putExtra("activityType", 1).putExtra("categoryId", 1)
                .putExtra("catTitle", "Dining").putExtra("keywords", "coogee beach");
        View none = Robolectric.buildActivity(SearchResultActivity.class, i).setup().get().findViewById(R.id.tvNoItems);
        idleUntil(() -> none.getVisibility() == View.VISIBLE); // not Coogee Gelato Bar: the keywords cut at the space
    }
}
