/*
 * Drives InstantRewardsActivity, a tab host with alphabet and category tabs, as a logged-in member
 * against RewardsServer. The tests cover the A to Z list with section letters and unread dots, and
 * the category list opening search results. They also cover lifecycle calls reaching the embedded
 * tab activities, a password with a space and an ampersand, and refused credentials leaving both
 * tabs on their empty view.
 */
package com.galrevia.main;

import static com.galrevia.main.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import com.galrevia.main.lib.DatabaseHandler;
import com.galrevia.main.lib.RewardsListAdapter;
import com.galrevia.main.model.RewardsRead;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 9: Instant Rewards, as the Members button opens it. */
@RunWith(RobolectricTestRunner.class)
public class InstantRewardsTest {
    @Test
    public void azTabListsSectionsWithDotsAndCategoryOpensResults() {
        login(101, "alice", "secret1", "Alice Walker", 2);
        // Records reward 3 as read by member 101 before the list loads, which is expected to hide
        // that row's dot.
        new DatabaseHandler(app()).addRewardsRead(new RewardsRead(3, 101), true);
        TabActivity ir = Robolectric.buildActivity(InstantRewardsActivity.class,
                new Intent(app(), InstantRewardsActivity.class)).setup().get();

        ListView az = ir.getLocalActivityManager().getActivity("alphabet").findViewById(R.id.rewardsAlphabetList);
        // The list fills asynchronously, and a non-zero count is the signal that it has loaded.
        idleUntil(() -> az.getAdapter().getCount() > 0);
        RewardsListAdapter a = (RewardsListAdapter) az.getAdapter();
        float dp = ir.getResources().getDisplayMetrics().density;
        // Tab buttons are 40dp high, converted to pixels with the display density. idleUntil's
        // looper idle has already laid them out, so getHeight is not 0.
        assertEquals(Math.round(40 * dp), ir.getTabWidget().getChildTabViewAt(0).getHeight()); // laid out by idle
        assertTrue(az.getHeight() > 0); // the list below the tab buttons gets the rest of the screen
        // A single section letter comes before each group of titles. Positions 4 and 5 below are
        // therefore Bayside Hotel St Kilda and Bistro on the Harbour.
        assertEquals("[A, Aquarium Family Pass, Archway Cinemas 2 for 1, B, Bayside Hotel St Kilda, Bistro on the Harbour,"
                + " C, Chapel Street Books, Coastal Retreat Bondi, Coogee Gelato Bar, H, Harbourside Fashion, Y, Yarra Dumpling House]",
                a.getItems().toString());
        assertEquals(View.VISIBLE, a.getView(4, null, az).findViewById(R.id.imgDot).getVisibility());
        assertEquals(View.INVISIBLE, a.getView(5, null, az).findViewById(R.id.imgDot).getVisibility()); // read before

        ir.getTabHost().setCurrentTabByTag("category");
        Activity category = ir.getLocalActivityManager().getActivity("category");
        ListView list = category.findViewById(R.id.rewardsList);
        idleUntil(() -> list.getAdapter().getCount() > 0);
        // Once the category tab is open, the application holds the four categories shown.
        assertEquals("[Dining, Entertainment, Hotels & Travel, Shopping]", app().getCategories().toString());
        // Position 1 with id 2 selects Entertainment. The results screen receives that id, the
        // title and ACTIVITY_CATEGORY as extras.
        list.performItemClick(null, 1, 2);
        Intent results = started(category, SearchResultActivity.class);
        assertEquals(2, results.getIntExtra("categoryId", 0));
        assertEquals("Entertainment", results.getStringExtra("catTitle"));
        assertEquals(SearchResultActivity.ACTIVITY_CATEGORY, results.getIntExtra("activityType", 0));
    }

    @Test
    public void startingAndStoppingTheScreenReachItsTabs() {
        login(101, "alice", "secret1", "Alice Walker", 2);
        // These callbacks record every activity started or stopped, both the tab host and its
        // embedded tabs.
        List<Activity> started = new ArrayList<>(), stopped = new ArrayList<>();
        app().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) {}
            public void onActivityStarted(Activity a) { started.add(a); }
            public void onActivityResumed(Activity a) {}
            public void onActivityPaused(Activity a) {}
            public void onActivityStopped(Activity a) { stopped.add(a); }
            public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            public void onActivityDestroyed(Activity a) {}
        });
        ActivityController<InstantRewardsActivity> c = Robolectric.buildActivity(InstantRewardsActivity.class,
                new Intent(app(), InstantRewardsActivity.class)).setup();
        assertTrue(started.contains(c.get()));
        c.pause().stop();
        // Stopping the host must also stop the alphabet tab's embedded activity.
        assertTrue(stopped.contains(c.get()) && stopped.contains(c.get().getLocalActivityManager().getActivity("alphabet")));
        c.restart().start().resume(); // and back again
        // A last index above 0 shows the host was started again after the restart, later than the
        // first recorded entry.
        assertTrue(started.lastIndexOf(c.get()) > 0);
    }

    @Test
    public void passwordWithSpaceAndAmpersandLoadsTheList() {
        // The list filling shows that the request with this password was accepted.
        login(103, "dan", "open sesame&1", "Dan Ng", 0);
        TabActivity ir = Robolectric.buildActivity(InstantRewardsActivity.class, new Intent(app(), InstantRewardsActivity.class)).setup().get();
        ListView az = ir.getLocalActivityManager().getActivity("alphabet").findViewById(R.id.rewardsAlphabetList);
        idleUntil(() -> az.getAdapter().getCount() > 0);
    }

    @Test
    public void refusedListsShowBothTabsEmpty() {
        // RewardsServer holds a different password for alice, so both list requests are refused.
        login(101, "alice", "changed", "Alice Walker", 2); // the password was changed elsewhere
        TabActivity ir = Robolectric.buildActivity(InstantRewardsActivity.class, new Intent(app(), InstantRewardsActivity.class)).setup().get();
        ViewSwitcher az = ir.getLocalActivityManager().getActivity("alphabet").findViewById(R.id.rewardsAlphabetSwitcher);
        // Child 0 of each switcher is the view shown when no list arrived; the wait ends once it
        // is displayed.
        idleUntil(() -> az.getDisplayedChild() == 0);
        // The category tab's activity exists only after the switch to it, so the switch must come
        // before the lookup.
        ir.getTabHost().setCurrentTabByTag("category");
        ViewSwitcher categories = ir.getLocalActivityManager().getActivity("category").findViewById(R.id.switcher);
        idleUntil(() -> categories.getDisplayedChild() == 0);
    }
}
