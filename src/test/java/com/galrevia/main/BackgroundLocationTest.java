/*
 * Checks the location pipeline in Robolectric. It plants a network fix, finds the repeating alarm
 * the main screen schedules and fires it so the fix reaches LocationReceiver. It then reads the
 * fix back through getCurrentLocation and checks that the alarm is gone once the screen stops. The
 * alarm is recognised by the LocationPoller component in its saved PendingIntent.
 */
package com.galrevia.main;

import static com.galrevia.main.AppDriver.app;
import static com.galrevia.main.AppDriver.idleUntil;
import static com.galrevia.main.AppDriver.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.commonsware.cwac.locpoll.LocationPoller;
import com.galrevia.main.base.CLMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLocationManager;

/** Job 18: the main screen's location alarm polls the network fix, LocationReceiver stores it, getCurrentLocation returns it. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundLocationTest {
    @Test
    public void locationAlarmStoresTheFix() {
        ShadowLocationManager lm = shadowOf(app().getSystemService(LocationManager.class));
        lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(-33.8731);
        fix.setLongitude(151.2065);
        // Plants the fix that the poll should report once the alarm fires.
        lm.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        login(101, "alice", "secret1", "Alice Walker", 2);
        // Before any poll nothing is stored, so getCurrentLocation yields a location at latitude 0
        // rather than null.
        assertEquals(0, app().getCurrentLocation().getLatitude(), 0);

        ActivityController<CLMainActivity> main = Robolectric.buildActivity(CLMainActivity.class).setup();
        ScheduledAlarm alarm = locationAlarm();
        // 2 * 60 * 1000 = 120000 ms, so the alarm repeats every two minutes.
        assertEquals(2 * 60 * 1000, alarm.getIntervalMs());
        Intent poll = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(LocationManager.NETWORK_PROVIDER, poll.getStringExtra(LocationPoller.EXTRA_PROVIDER));
        alarms().fireAlarm(alarm);
        // The fix arrives asynchronously. The looper is pumped until LocationReceiver's commit
        // makes the latitude key appear.
        idleUntil(() -> app().getPreferences().contains("latitude"));

        Location here = app().getCurrentLocation();
        // The 1e-4 tolerance covers the rounding from the float cast in LocationReceiver.
        assertEquals(-33.8731, here.getLatitude(), 1e-4);
        assertEquals(151.2065, here.getLongitude(), 1e-4);
        main.pause().stop();
        // Stopping the main screen must cancel the polling alarm.
        assertNull(locationAlarm());
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf(app().getSystemService(AlarmManager.class));
    }

    private static ScheduledAlarm locationAlarm() {
        // Returns the first scheduled alarm whose PendingIntent targets LocationPoller, or null
        // when there is none.
        for (ScheduledAlarm a : alarms().getScheduledAlarms()) {
            if (shadowOf(a.operation).getSavedIntent().getComponent().getClassName().equals(LocationPoller.class.getName())) return a;
        }
        return null;
    }
}
