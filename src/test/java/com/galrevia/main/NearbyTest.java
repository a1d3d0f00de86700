/*
 * Checks that the Nearby tab puts markers on the map for the rewards around a stored position. The
 * network provider is enabled and a last position is saved in preferences before login. The map is
 * then polled until markers arrive, since they are added after the screen's load runs rather than
 * during setup.
 */
package com.galrevia.main;

import static com.galrevia.main.AppDriver.app;
import static com.galrevia.main.AppDriver.idleUntil;
import static com.galrevia.main.AppDriver.login;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import com.galrevia.main.base.CLMainActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.Marker;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NearbyTest {
    @Test
    public void nearbyPutsTheRewardsAroundTheMemberOnTheMap() {
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The saved coordinates, -33.87 and 151.21, are the member position the rewards are
        // matched against.
        app().getPreferences().edit().putFloat("latitude", -33.87f).putFloat("longitude", 151.21f).commit();
        login(101, "alice", "secret1", "Alice Walker", 2);
        CLMainActivity main = Robolectric.buildActivity(CLMainActivity.class).setup().get();
        main.getTabHost().setCurrentTabByTag("nearby");
        Activity nearby = main.getLocalActivityManager().getActivity("nearby");
        GoogleMap map = ((MapFragment) nearby.getFragmentManager().findFragmentById(R.id.mapview)).getMap();
        // Waits until at least one marker exists; the count is taken only after that.
        idleUntil(() -> !map.getMarkers().isEmpty());
        // Sydney's seven reward locations (reward 1 has three), none of Melbourne's; a cluster marker's title is its size
        assertEquals(7, count(map));
    }

    /**
     * Sums the rewards behind the markers: a marker with a snippet counts 1, and any other marker
     * adds the number parsed from its title. For example, one cluster titled "3" plus four single
     * markers gives 7. A marker with no snippet and a non-numeric title would throw here.
     */
    private static int count(GoogleMap map) {
        int n = 0;
        for (Marker m : map.getMarkers()) n += m.getSnippet() != null ? 1 : Integer.parseInt(m.getTitle());
        return n;
    }
}
