/*
 * Tests for empty result lists, a failed category search, the alphabet adapter's section index and
 * row types, where the locations map places its camera, and how reward reads are recorded per
 * member. Tests that need a member call login before building screens. start builds any activity
 * from an explicit intent that carries the caller's extras. adapter, row and place build fixtures
 * directly, with no activity behind them.
 */
package com.galrevia.main;

import static com.galrevia.main.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.galrevia.main.lib.AlphabetRewardsListAdapter;
import com.galrevia.main.lib.DatabaseHandler;
import com.galrevia.main.lib.LocationUtil;
import com.galrevia.main.lib.RowInfo;
import com.galrevia.main.ws.RewardsDetailsMap;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Rules and error paths of jobs 9-15. */
@RunWith(RobolectricTestRunner.class)
public class RewardListRulesTest {
    @Test
    public void noResultsShowTheNoItemsText() {
        login(101, "alice", "secret1", "Alice Walker", 2);
        // No reward matches "zeppelin", so the list stays empty and tvNoItems becomes visible.
        Activity results = start(SearchResultActivity.class, new Intent().putExtra("keywords", "zeppelin"));
        idleUntil(() -> results.findViewById(R.id.tvNoItems).getVisibility() == View.VISIBLE);
        // The progress view must be gone once the empty state shows, so it does not sit over the
        // no-items text.
        assertEquals(View.GONE, results.findViewById(R.id.wsPrgress).getVisibility());

        // A second member, on a screen with its own empty-state text.
        login(102, "bob", "secret2", "Bob Chen", 0);
        Activity notices = start(NotificationsActivity.class, new Intent());
        TextView none = notices.findViewById(R.id.tvNoItems);
        idleUntil(() -> none.getVisibility() == View.VISIBLE);
        assertEquals("No notifications.", none.getText().toString());
    }

    @Test
    public void serviceFailureShowsLoadingError() {
        login(101, "alice", "secret1", "Alice Walker", 2);
        HashMap<String, String> map = new HashMap<>();
        // Only the category-search URL is replaced, so the failure comes from that one request.
        map.put("rewards-search-category-result", "http://members.service.example/ma/ws/rewards/gone.php");
        app().updateUrlMap(map);
        // activityType 1 with a categoryId makes the screen run the category search whose URL was
        // replaced above.
        start(SearchResultActivity.class, new Intent().putExtra("activityType", 1).putExtra("categoryId", 1));
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast must be the loading_error string, not just any toast.
        assertEquals(app().getString(R.string.loading_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alphabetSectionIndex() {
        // Positions count every row, section rows included, so A starts at 0, B at 3 and C at 5.
        AlphabetRewardsListAdapter a = adapter(row("section", "A", 0), row("row", "Aquarium", 2), row("row", "Archway", 1),
                row("section", "B", 0), row("row", "Bistro", 3), row("section", "C", 0), row("row", "Coogee", 9), row("row", "Chapel", 6));
        assertEquals("[A, B, C]", Arrays.toString(a.getSections()));
        assertEquals(3, a.getPositionForSection(1));
        assertEquals(5, a.getPositionForSection(2));
        // Position 2 (Archway) is before B's start at 3, so it maps to section 0. Position 4
        // (Bistro) lies in [3, 5), so it maps to section 1.
        assertEquals(0, a.getSectionForPosition(2));
        assertEquals(1, a.getSectionForPosition(4));
        assertEquals(2, a.getSectionForPosition(7)); // past the last start
    }

    @Test
    public void headerAndRowViewTypes() {
        RowInfo read = row("row", "Bistro", 3);
        read.read = true;
        // A row with a null type is the header view type 0. Rows typed "row" get view type 1.
        AlphabetRewardsListAdapter a = adapter(row(null, "4 results", 0), row("row", "Archway", 1), read);
        assertEquals(2, a.getViewTypeCount());
        assertEquals(0, a.getItemViewType(0));
        assertEquals(1, a.getItemViewType(1));
        View header = a.getView(0, null, null);
        assertEquals("4 results", ((TextView) header).getText().toString());
        // The header is a bare TextView with no imgDot child, so the lookup returns null.
        assertNull(header.findViewById(R.id.imgDot));
        // row() never sets read, so this row shows its dot. The read row keeps the dot INVISIBLE,
        // which holds its space.
        assertEquals(View.VISIBLE, a.getView(1, null, null).findViewById(R.id.imgDot).getVisibility());
        assertEquals(View.INVISIBLE, a.getView(2, null, null).findViewById(R.id.imgDot).getVisibility());
    }

    @Test
    public void cameraGoesToTheNearestLocation() {
        login(101, "alice", "secret1", "Alice Walker", 2);
        // The enabled network provider and the stored latitude and longitude stand for the
        // member's position.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        app().getPreferences().edit().putFloat("latitude", -33.87f).putFloat("longitude", 151.21f).commit();
        RewardsLocationActivity a = start(RewardsLocationActivity.class, new Intent().putExtra("title", "Somewhere"));
        // Melbourne, Bondi Beach, Newcastle: the nearest to Sydney's centre is in the middle
        a.updateMap(Arrays.asList(place(-37.8136, 144.9631), place(-33.8915, 151.2767), place(-32.9283, 151.7817)));
        GoogleMap map = ((MapFragment) a.getFragmentManager().findFragmentById(R.id.mapview)).getMap();
        assertEquals(3, map.getMarkers().size());
        // The target is exactly the second place, so the nearest place is picked, not the first.
        assertEquals(new LatLng(-33.8915, 151.2767), map.getCameraPosition().target);
        // Melbourne from the city centre comes out near 714 (within 1), which fits kilometres.
        assertEquals(714, LocationUtil.getDistance(-33.8688, 151.2093, -37.8136, 144.9631), 1);
    }

    @Test
    public void rewardRecordedReadOncePerMember() {
        login(101, "alice", "secret1", "Alice Walker", 2);
        // Opening the same reward twice must leave a single read record for this member.
        openReward(4);
        openReward(4);
        login(102, "bob", "secret2", "Bob Chen", 0);
        // Another member opening the same reward gets a record of their own.
        openReward(4);
        DatabaseHandler db = new DatabaseHandler(app());
        assertEquals(1, db.findRewardsRead(4, 101).size());
        assertEquals(1, db.getAllRewardsReadByUserId(102).size());
        assertEquals(102, db.getAllRewardsReadByUserId(102).get(0).getUserId());
    }

    private static <T extends Activity> T start(Class<T> cls, Intent extras) {
        // setup() takes the activity through create, start and resume, so views and listeners
        // exist on return.
        return Robolectric.buildActivity(cls, new Intent(app(), cls).putExtras(extras)).setup().get();
    }

    private static void openReward(int id) {
        // The URL id, rewardId and title all follow the same id, so each open refers to one
        // reward.
        start(RewardWebViewActivity.class, new Intent().putExtra("url", "http://members.portal.example/rewards/reward.php?id=" + id)
                .putExtra("rewardId", id).putExtra("rewardTitle", "Reward " + id));
    }

    private static AlphabetRewardsListAdapter adapter(RowInfo... rows) {
        AlphabetRewardsListAdapter a = new AlphabetRewardsListAdapter(app(), R.layout.reward_list_item, R.layout.reward_list_section,
                R.id.tvItemTitle, R.id.imageAsync);
        // setRows gets a real ArrayList because Arrays.asList returns a fixed-size list.
        a.setRows(new ArrayList<>(Arrays.asList(rows)));
        return a;
    }

    private static RowInfo row(String type, String title, int id) {
        RowInfo r = new RowInfo();
        r.type = type;
        r.title = title;
        r.id = id;
        return r;
    }

    private static RewardsDetailsMap place(double lat, double lon) {
        RewardsDetailsMap p = new RewardsDetailsMap();
        p.lat = lat;
        p.lon = lon;
        p.title = "Somewhere";
        return p;
    }
}
