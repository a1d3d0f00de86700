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
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 13: the search map, as the Members Search button opens it. */
@RunWith(RobolectricTestRunner.class)
public class SearchMapTest {
    @Test
    public void keywordSearchClustersResultsAndMarkerOpensReward() {
        login(101, "alice", "secret1", "Alice Walker", 2);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        app().getPreferences().edit().putFloat("latitude", -33.87f).putFloat("longitude", 151.21f).commit();
        Activity s = Robolectric.buildActivity(SearchResultRewardActivity.class, new Intent(app(), SearchResultRewardActivity.class)).setup().get();
        Spinner states = s.findViewById(R.id.stateSpinner), categories = s.findViewById(R.id.categorySpinner);
        idleUntil(() -> states.getAdapter() != null);
        assertEquals("[All States, New South Wales, Victoria]", items(states));
        assertEquals("[All Categories, Dining, Entertainment, Hotels & Travel, Shopping]", items(categories));

        // the location found, the map is set up and the "Capturing your location." dialog closes
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) s.findViewById(R.id.etKeywords)).setText("archway");
        s.findViewById(R.id.btnSearch).performClick();
        GoogleMap map = ((MapFragment) s.getFragmentManager().findFragmentById(R.id.mapview)).getMap();
        idleUntil(() -> !map.getMarkers().isEmpty());
        // reward 1's two city locations make one cluster; Parramatta stands alone
        assertEquals(2, map.getMarkers().size());
        Marker cluster = map.getMarkers().get(0), single = map.getMarkers().get(1);
        assertEquals("2", cluster.getTitle());
        assertNull(cluster.getSnippet());
        map.clickMarker(single);
        idleUntil(() -> s.findViewById(R.id.mapOverlay).getVisibility() == View.VISIBLE);
        assertEquals("Archway Cinemas 2 for 1", ((TextView) s.findViewById(R.id.tvName)).getText().toString());
        s.findViewById(R.id.btnDetails).performClick();
        Intent page = started(s, RewardWebViewActivity.class);
        assertEquals(1, page.getIntExtra("rewardId", 0));
        assertEquals(single.getPosition().latitude, page.getDoubleExtra("latitude", 0), 0);

        s.findViewById(R.id.btnNotifications).performClick();
        started(s, NotificationsActivity.class);
    }

    private static String items(Spinner spinner) {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) out.add(spinner.getAdapter().getItem(i));
        return out.toString();
    }
}
