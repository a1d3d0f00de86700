package com.galrevia.main;

import static com.galrevia.main.lib.LocationUtil.isBetterLocation;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** LocationUtil.isBetterLocation: time first (two minutes either way decides), then accuracy, then provider. */
@RunWith(RobolectricTestRunner.class)
public class LocationUtilTest {
    /**
     * This is a base time in milliseconds. Every fix below is timed relative to it.
     */
    private static final long NOW = 1_000_000_000L;

    @Test
    public void isBetterLocationBranches() {
        Location best = fix("network", NOW, 50);
        assertTrue(isBetterLocation(best, null));
        // 150,000 ms is 2.5 minutes, past the two-minute window. Time alone decides, even at 5,000
        // m accuracy.
        assertTrue(isBetterLocation(fix("gps", NOW + 150_000, 5000), best));  // significantly newer wins
        assertFalse(isBetterLocation(fix("gps", NOW - 150_000, 1), best));    // significantly older loses
        assertTrue(isBetterLocation(fix("gps", NOW - 60_000, 49), best));     // more accurate
        assertTrue(isBetterLocation(fix("gps", NOW + 1, 50), best));          // newer, as accurate
        // 250 - 50 = 200 m worse is still accepted. The 200 m limit is inclusive when the provider
        // matches.
        assertTrue(isBetterLocation(fix("network", NOW + 1, 250), best));     // newer, 200 m worse, same provider
        assertFalse(isBetterLocation(fix("gps", NOW + 1, 250), best));        // the same from another provider
        assertFalse(isBetterLocation(fix("network", NOW + 1, 251), best));    // newer, over 200 m worse
        // Being older by 1 ms, well inside the window, falls through to accuracy, and 60 m is
        // worse.
        assertFalse(isBetterLocation(fix("network", NOW - 1, 60), best));     // older and worse
    }

    private static Location fix(String provider, long time, float accuracy) {
        Location l = new Location(provider);
        l.setTime(time);
        l.setAccuracy(accuracy);
        return l;
    }
}
