/*
 * Covers the offer list screens: hot offers, hotels, new offers with its vouchers, and rewards in
 * a category, each started by its class while the first member is logged in. Lists are read
 * through rows, which waits for the adapter to fill, checks that the switcher shows the list, and
 * renders every row. Section headers and reward rows therefore come out as one list of strings,
 * with a star marking an unread dot. Read records stored in a test before its screen starts decide
 * which rows lose their star.
 */
package com.galrevia.main;

import static com.galrevia.main.AppDriver.app;
import static com.galrevia.main.AppDriver.follow;
import static com.galrevia.main.AppDriver.idleUntil;
import static com.galrevia.main.AppDriver.login;
import static com.galrevia.main.AppDriver.started;
import static com.galrevia.main.AppDriver.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import com.galrevia.main.lib.DatabaseHandler;
import com.galrevia.main.model.RewardsRead;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 19-22 and 24: the list screens nothing in the code opens, started by Intent as the manifest allows. */
@RunWith(RobolectricTestRunner.class)
public class OffersScreensTest {
    @Before
    public void alice() {
        // Runs before each test so every screen finds a member; the refused test logs in again on
        // top of this.
        login(101, "alice", "secret1", "Alice Walker", 2);
    }

    @Test
    public void hotOffersListSectionsAndRowsAndOpenTheReward() {
        // Reward 9 is marked read before the screen opens, which is why the row at position 2,
        // under the Eat Out header, shows no star.
        new DatabaseHandler(app()).addRewardsRead(new RewardsRead(9, 101), true);
        HotOffersActivity hot = Robolectric.buildActivity(HotOffersActivity.class).setup().get();
        ListView list = hot.findViewById(R.id.listView);
        assertEquals(asList("Eat Out", "Bistro on the Harbour *", "Coogee Gelato Bar", "Fun & Films",
                "Archway Cinemas 2 for 1 *", "Aquarium Family Pass *"), rows(list));
        // A null view is enough because the click result depends on the position and id; id 9
        // becomes both the reward id and the id in the page address.
        list.performItemClick(null, 2, 9);
        Intent reward = started(hot, RewardWebViewActivity.class);
        assertEquals("http://members.portal.example/rewards/reward.php?id=9", reward.getStringExtra("url"));
        assertEquals(9, reward.getIntExtra("rewardId", 0));
    }

    @Test
    public void hotelsListSectionsAndRows() {
        // No read record exists for these rewards, so every reward row has a star; header rows
        // have no dot and so get none.
        HotelActivity hotels = Robolectric.buildActivity(HotelActivity.class).setup().get();
        assertEquals(asList("Sydney", "Coastal Retreat Bondi *", "Melbourne", "Bayside Hotel St Kilda *"),
                rows(hotels.findViewById(R.id.listView)));
    }

    @Test
    public void refusedOffersAndHotelsShowTheEmptyList() {
        // Logging in again with a wrong password replaces the Before login, so both screens' loads
        // are refused.
        login(101, "alice", "changed", "Alice Walker", 2); // the password was changed elsewhere
        for (Class<? extends Activity> c : asList(HotOffersActivity.class, HotelActivity.class)) {
            ViewSwitcher switcher = Robolectric.buildActivity(c).setup().get().findViewById(R.id.switcher);
            // Only leaving the spinner is required; rows() is not used because it waits for at
            // least one row, which an empty adapter never provides.
            idleUntil(() -> switcher.getDisplayedChild() == 0); // not the spinner for good
        }
    }

    @Test
    public void newOffersHideEmptyLinksAndOpenTheBrowser() {
        HashMap<String, String> urls = new HashMap<>();
        // An empty string and a missing key each hide their button as INVISIBLE, as the two checks
        // after the build show.
        urls.put("deals-url", "");
        urls.put("hotels-url", null); // not in the URL map at all
        app().updateUrlMap(urls);
        NewOffersActivity offers = Robolectric.buildActivity(NewOffersActivity.class).setup().get();
        assertEquals(asList("Back", "New Offers", "Vouchers", "Tickets", "Flights"), texts(offers.getWindow().getDecorView()));
        assertEquals(View.INVISIBLE, offers.findViewById(R.id.btndaily).getVisibility());
        assertEquals(View.INVISIBLE, offers.findViewById(R.id.btnHotel).getVisibility());
        // The flights button starts a browser view intent for the flights page.
        offers.findViewById(R.id.btnflight).performClick();
        Intent browser = shadowOf(offers).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://members.portal.example/pages/flights.html", browser.getDataString());
        assertNull(shadowOf(offers).getNextStartedActivity()); // once, not once per browser
    }

    @Test
    public void vouchersFromNewOffersListSectionsAndRows() {
        NewOffersActivity offers = Robolectric.buildActivity(NewOffersActivity.class).setup().get();
        // The vouchers button starts the voucher screen, which follow then builds for checking.
        offers.findViewById(R.id.btnvoucher).performClick();
        VoucherActivity vouchers = follow(offers, VoucherActivity.class);
        assertEquals("Vouchers", texts(vouchers.findViewById(R.id.tvTitle)).get(0));
        assertEquals(asList("Gift Vouchers", "Chapel Street Books *", "Harbourside Fashion *", "Dining Vouchers",
                "Yarra Dumpling House *"), rows(vouchers.findViewById(R.id.listView)));
    }

    @Test
    public void rewardsInCategoryListTheCategoryAndOpenTheReward() {
        // Reward 1 is marked read, so the first reward row in the category has no star; the extras
        // give the category id 2 and its name, which heads the list.
        new DatabaseHandler(app()).addRewardsRead(new RewardsRead(1, 101), true);
        Intent start = new Intent(app(), RewardsInCategoryActivity.class).putExtra("id", 2).putExtra("category", "Entertainment");
        Activity screen = Robolectric.buildActivity(RewardsInCategoryActivity.class, start).setup().get();
        ListView list = screen.findViewById(R.id.rewardsList);
        assertEquals(asList("Entertainment", "Archway Cinemas 2 for 1", "Aquarium Family Pass *"), rows(list));
        // Here a real row view is built with getView and passed to the click; position 2 with id 2
        // must start the plain web screen with reward 2.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        Intent reward = started(screen, WebViewActivity.class);
        assertEquals("http://members.portal.example/rewards/reward.php?id=2", reward.getStringExtra("url"));
        assertEquals(2, reward.getIntExtra("rewardId", 0));
    }

    /** The list's rows once loaded, as shown: each row's text, " *" when its unread dot shows. */
    static List<String> rows(ListView list) {
        // Waits until the adapter holds at least one item; a list that stays empty never satisfies
        // this.
        idleUntil(() -> list.getAdapter().getCount() > 0);
        // The list sits inside a switcher, and child 0 must be displayed, meaning the list rather
        // than the spinner.
        assertEquals(0, ((ViewSwitcher) list.getParent()).getDisplayedChild());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing a null convert view builds a fresh row for each position, so rows are read
            // whether or not they are laid out on screen.
            View row = list.getAdapter().getView(i, null, list);
            View dot = row.findViewById(R.id.imgDot);
            // The row's first text is its label; a star is added only when the row has a dot and
            // that dot is visible, so header rows never get one.
            out.add(texts(row).get(0) + (dot != null && dot.getVisibility() == View.VISIBLE ? " *" : ""));
        }
        return out;
    }
}
