/*
 * Tests the search map screen that the Members Search button opens. openWithLocation logs in and
 * stores a position. It then builds the screen and waits for the state spinner's adapter and for
 * the latest dialog to close. Tests enter keywords and search by button or by the keyboard's
 * search action. They then wait for markers, or for the wait dialog to close, before checking
 * clustering, the marker overlay, the details intent and the error toast.
 */
package com.galrevia.main;

import static com.galrevia.main.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 13: the search map, as the Members Search button opens it. */
@RunWith(RobolectricTestRunner.class)
public class SearchMapTest {
    @Test
    public void keywordSearchClustersResultsAndMarkerOpensReward() {
        Activity s = openWithLocation(); // the location found, the map is set up and the "Capturing your location." dialog closes
        // Each spinner starts with an "All" entry ahead of the fetched states or categories.
        assertEquals("[All States, New South Wales, Victoria]", items(s.findViewById(R.id.stateSpinner)));
        assertEquals("[All Categories, Dining, Entertainment, Hotels & Travel, Shopping]", items(s.findViewById(R.id.categorySpinner)));
        ((EditText) s.findViewById(R.id.etKeywords)).setText("archway");
        s.findViewById(R.id.btnSearch).performClick();
        GoogleMap map = ((MapFragment) s.getFragmentManager().findFragmentById(R.id.mapview)).getMap();
        idleUntil(() -> !map.getMarkers().isEmpty());
        // reward 1's two city locations make one cluster; Parramatta stands alone
        assertEquals(2, map.getMarkers().size());
        Marker cluster = map.getMarkers().get(0), single = map.getMarkers().get(1);
        // A cluster's title is its count as text and it has no snippet, which tells it apart from
        // a single location's marker.
        assertEquals("2", cluster.getTitle());
        assertNull(cluster.getSnippet());
        // Clicking a single marker shows the overlay with its reward's name. Details then opens
        // the reward page with that marker's latitude.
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

    @Test
    public void keyboardSearchMarksItsRewardAndShowsTheFormAgain() {
        Activity s = openWithLocation();
        EditText keywords = s.findViewById(R.id.etKeywords);
        keywords.setText("gelato");
        // The keyboard's search action runs the same search as the button.
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        GoogleMap map = ((MapFragment) s.getFragmentManager().findFragmentById(R.id.mapview)).getMap();
        idleUntil(() -> !map.getMarkers().isEmpty());
        assertEquals(1, map.getMarkers().size());
        assertEquals(new LatLng(-33.9205, 151.2577), map.getMarkers().get(0).getPosition()); // Coogee Gelato Bar
        // After the search the switcher is back on child 0.
        assertEquals(0, ((ViewSwitcher) s.findViewById(R.id.switcher)).getDisplayedChild());
    }

    @Test
    public void keywordsAreSearchedWhole() {
        Activity s = openWithLocation();
        ((EditText) s.findViewById(R.id.etKeywords)).setText("coogee beach");
        s.findViewById(R.id.btnSearch).performClick();
        // The wait dialog is captured right after the click. Its closing marks the end of a search
        // that may add no markers.
        Dialog wait = ShadowDialog.getLatestDialog();
        idleUntil(() -> !wait.isShowing());
        // not Coogee Gelato Bar, as the keywords cut at the space would find
        assertTrue(((MapFragment) s.getFragmentManager().findFragmentById(R.id.mapview)).getMap().getMarkers().isEmpty());
    }

    @Test
    public void failedSearchClosesItsDialogAndSaysSo() {
        HashMap<String, String> urls = new HashMap<>();
        // Only the search URL is replaced, so the map lists and the location still load.
        urls.put("rewards-search-android", "http://members.service.example/ma/ws/rewards/gone.php");
        app().updateUrlMap(urls);
        Activity s = openWithLocation();
        s.findViewById(R.id.btnSearch).performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        // The dialog is up while the request runs. It must still close when the request fails.
        assertTrue(wait.isShowing());
        idleUntil(() -> !wait.isShowing());
        assertEquals(s.getString(R.string.loading_error), ShadowToast.getTextOfLatestToast());
    }

    /** The search map once its lists are in and the location is found. */
    private static Activity openWithLocation() {
        login(101, "alice", "secret1", "Alice Walker", 2);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        app().getPreferences().edit().putFloat("latitude", -33.87f).putFloat("longitude", 151.21f).commit();
        Activity s = Robolectric.buildActivity(SearchResultRewardActivity.class, new Intent(app(), SearchResultRewardActivity.class)).setup().get();
        // The spinner wait comes first, so the lists are in before the test checks that the latest
        // dialog has closed.
        idleUntil(() -> ((Spinner) s.findViewById(R.id.stateSpinner)).getAdapter() != null);
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return s;
    }

    private static String items(Spinner spinner) {
        List<Object> out = new ArrayList<>();
        // The items are gathered into a list so that toString gives the "[a, b]" form the
        // assertions compare against.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) out.add(spinner.getAdapter().getItem(i));
        return out.toString();
    }
}
