/*
 * Tests the reward web page and the map of a reward's locations. open builds the page for reward 1
 * at LINK, adding the caller's extras. direction invokes showDirection on the page's "CL"
 * JavaScript object, as the page's link would. at enables the network provider and stores a
 * position in preferences. Each test then reads the next started intent to see whether the
 * locations screen or the maps app followed, and what its saddr and daddr parameters carry.
 */
package com.galrevia.main;

import static com.galrevia.main.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.galrevia.main.lib.DatabaseHandler;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 11 and 12: the reward page and the reward's locations. */
@RunWith(RobolectricTestRunner.class)
public class RewardPageTest {
    static final String LINK = "http://members.portal.example/rewards/reward.php?id=1";

    @Test
    public void pageRecordsReadClearsBannerAndDirectionOpensLocationsOrMaps() throws Exception {
        login(101, "alice", "secret1", "Alice Walker", 2);
        at(-33.87, 151.21);
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification is posted first so the test can check that opening the page removes it,
        // leaving the manager's count at 0.
        nm.notify(1, new Notification.Builder(app()).setSmallIcon(android.R.drawable.stat_notify_more).build());
        // as a list row opens it
        Activity page = open(new Intent().putExtra("theme", "lightblue").putExtra("headerTitle", "Instant Rewards"));
        WebView web = page.findViewById(R.id.webView);
        assertEquals(LINK, shadowOf(web).getLastLoadedUrl());
        assertEquals("Instant Rewards", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(0, shadowOf(nm).size());
        // Opening the page records one read of reward 1 for member 101.
        assertEquals(1, new DatabaseHandler(app()).findRewardsRead(1, 101).size());
        // With no latitude or longitude extras, direction opens the locations screen, passing the
        // reward's id and title.
        direction(page);
        Intent locations = started(page, RewardsLocationActivity.class);
        assertEquals(1, locations.getIntExtra("id", 0));
        assertEquals("Archway Cinemas 2 for 1", locations.getStringExtra("title"));

        // as the search map's Details opens it, with the location's coordinates
        page = open(new Intent().putExtra("latitude", -33.8917).putExtra("longitude", 151.248));
        direction(page);
        Intent maps = shadowOf(page).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps", maps.getComponent().getPackageName());
        assertTrue(maps.getDataString(), maps.getDataString().contains("daddr=-33.891700,151.248000"));
    }

    @Test
    public void locationsMapMarksEachLocationAndCentresTheNearest() {
        login(101, "alice", "secret1", "Alice Walker", 2);
        at(-33.89, 151.25); // near the second of reward 1's three locations
        Intent i = new Intent(app(), RewardsLocationActivity.class).putExtra("title", "Archway Cinemas 2 for 1").putExtra("id", 1);
        Activity a = Robolectric.buildActivity(RewardsLocationActivity.class, i).setup().get();
        GoogleMap map = ((MapFragment) a.getFragmentManager().findFragmentById(R.id.mapview)).getMap();
        idleUntil(() -> !map.getMarkers().isEmpty());
        List<Marker> markers = map.getMarkers();
        assertEquals(3, markers.size());
        // Markers take the title passed in the intent.
        assertEquals("Archway Cinemas 2 for 1", markers.get(2).getTitle());
        assertEquals(new LatLng(-33.8917, 151.248), map.getCameraPosition().target);
        // The info window's link uses the marker's snippet as its daddr, so the snippet holds the
        // location's coordinates.
        map.clickInfoWindow(markers.get(0));
        Intent maps = shadowOf(a).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps", maps.getComponent().getPackageName());
        assertTrue(maps.getDataString(), maps.getDataString().contains("&daddr=" + markers.get(0).getSnippet()));
    }

    @Test
    public void directionsKeepDecimalPointsAndOpenWithoutAFix() throws Exception {
        login(101, "alice", "secret1", "Alice Walker", 2);
        at(-33.87, 151.21);
        Activity page = open(new Intent().putExtra("latitude", -33.8917).putExtra("longitude", 151.248));
        // The default locale is restored in finally, so a failing call cannot leave later tests
        // with a decimal comma.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY); // a decimal comma
        try {
            direction(page);
        } finally {
            Locale.setDefault(locale);
        }
        // The saddr values come from the floats that at() stores, so -33.87 prints as -33.869999.
        // Both pairs keep decimal points despite the German locale.
        assertEquals("http://maps.google.com/maps?saddr=-33.869999,151.210007&daddr=-33.891700,151.248000",
                shadowOf(page).getNextStartedActivity().getDataString());

        // With the provider off there is no position, so saddr is left out of the page's link
        // altogether.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        direction(page);
        assertEquals("http://maps.google.com/maps?daddr=-33.891700,151.248000", shadowOf(page).getNextStartedActivity().getDataString());

        Intent i = new Intent(app(), RewardsLocationActivity.class).putExtra("title", "Archway Cinemas 2 for 1").putExtra("id", 1);
        Activity a = Robolectric.buildActivity(RewardsLocationActivity.class, i).setup().get();
        GoogleMap map = ((MapFragment) a.getFragmentManager().findFragmentById(R.id.mapview)).getMap();
        idleUntil(() -> !map.getMarkers().isEmpty());
        assertEquals(3, map.getMarkers().size());
        // With no position, the camera falls to the first location instead of the nearest. The
        // map's own link keeps an empty saddr and the unpadded coordinates.
        assertEquals(new LatLng(-33.8731, 151.2065), map.getCameraPosition().target); // the first location
        map.clickInfoWindow(map.getMarkers().get(0));
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().contains("&saddr=&daddr=-33.8731,151.2065"));
    }

    private static Activity open(Intent extras) {
        // The caller's extras go in first, so url, rewardId and rewardTitle always override any
        // same-named extras.
        Intent i = new Intent(app(), RewardWebViewActivity.class).putExtras(extras).putExtra("url", LINK)
                .putExtra("rewardId", 1).putExtra("rewardTitle", "Archway Cinemas 2 for 1");
        return Robolectric.buildActivity(RewardWebViewActivity.class, i).setup().get();
    }

    /** The page's direction link: CL.showDirection(). */
    private static void direction(Activity page) throws Exception {
        // getDeclaredMethod with setAccessible lets the call go through even when showDirection is
        // not public.
        Object cl = shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface("CL");
        Method m = cl.getClass().getDeclaredMethod("showDirection");
        m.setAccessible(true);
        m.invoke(cl);
    }

    static void at(double lat, double lon) {
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The float cast is why saddr shows values such as -33.869999.
        app().getPreferences().edit().putFloat("latitude", (float) lat).putFloat("longitude", (float) lon).commit();
    }
}
