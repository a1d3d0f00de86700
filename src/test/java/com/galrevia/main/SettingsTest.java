/*
 * Walks the settings tab of the main screen in one test: the member details shown, the rotation
 * and notification toggles, the About, Terms and Privacy pages, and logout. noticesAlarmSet scans
 * the alarm manager for a service PendingIntent aimed at NotificationsService. This checks the
 * notification toggle's effect on the alarm itself, not only on the stored preference.
 */
package com.galrevia.main;

import static com.galrevia.main.AppDriver.app;
import static com.galrevia.main.AppDriver.follow;
import static com.galrevia.main.AppDriver.login;
import static com.galrevia.main.AppDriver.started;
import static com.galrevia.main.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.location.LocationManager;
import android.webkit.WebView;

import com.galrevia.main.base.CLMainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void settingsShowsMemberStoresChoicesOpensPagesAndLogsOut() {
        // The network provider is on before the main screen starts, because the notices alarm is
        // expected to be set at start.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // login returns the member, whose expDate is set before the settings screen reads it.
        login(101, "alice", "secret1", "Alice Walker", 2).expDate = "31/12/2026";
        CLMainActivity main = Robolectric.buildActivity(CLMainActivity.class).setup().get();
        main.getTabHost().setCurrentTabByTag("settings");
        Activity settings = main.getLocalActivityManager().getActivity("settings");
        // Only the first seven texts, in view order, are compared.
        assertEquals(Arrays.asList("Settings", "Logged in as", "Alice Walker", "Expiry date", "31/12/2026", "Version", "1.0"),
                texts(settings.getWindow().getDecorView()).subList(0, 7));

        SharedPreferences prefs = app().getPreferences();
        // One click stores the lock with portrait orientation and applies it to the main activity
        // as well.
        settings.findViewById(R.id.toggleRotation).performClick();
        assertTrue(prefs.getBoolean("lock_rotation", false));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, prefs.getInt("orientation", -1));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());

        assertTrue(noticesAlarmSet()); // started with the main screen (location on, push allowed)
        // Each click flips push_notification and cancels or sets the alarm. The defaults are the
        // opposite of the expected value, so a missing key fails the check.
        settings.findViewById(R.id.toggleNotification).performClick();
        assertFalse(prefs.getBoolean("push_notification", true));
        assertFalse(noticesAlarmSet());
        settings.findViewById(R.id.toggleNotification).performClick();
        assertTrue(prefs.getBoolean("push_notification", false));
        assertTrue(noticesAlarmSet());

        settings.findViewById(R.id.aboutUsView).performClick();
        // About is followed into the running WebViewActivity to check the loaded page. Terms and
        // Privacy are checked only on their intents.
        WebViewActivity about = follow(settings, WebViewActivity.class);
        assertEquals("About Us", texts(about.findViewById(R.id.tvTitle)).get(0));
        assertEquals("http://members.portal.example/pages/about.html", shadowOf((WebView) about.findViewById(R.id.webView)).getLastLoadedUrl());
        settings.findViewById(R.id.tcView).performClick();
        assertEquals("http://members.portal.example/pages/terms.html", started(settings, WebViewActivity.class).getStringExtra("url"));
        settings.findViewById(R.id.privacyView).performClick();
        Intent privacy = started(settings, WebViewActivity.class);
        assertEquals(Arrays.asList("Privacy Policy", "http://members.portal.example/pages/privacy.html"),
                Arrays.asList(privacy.getStringExtra("headerTitle"), privacy.getStringExtra("url")));

        settings.findViewById(R.id.btnLogout).performClick();
        started(settings, LoginActivity.class);
        // The default true makes a missing key fail here.
        assertFalse(prefs.getBoolean("logged_in", true));
        assertFalse(app().isLoggedIn()); // so the notices alarm fetches nothing more for this member
        assertTrue(settings.isFinishing());
    }

    private static boolean noticesAlarmSet() {
        for (ScheduledAlarm a : shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // getSavedIntent recovers the intent wrapped in the alarm's PendingIntent.
            Intent i = shadowOf(a.operation).getSavedIntent();
            if (shadowOf(a.operation).isService() && NotificationsService.class.getName().equals(i.getComponent().getClassName())) return true;
        }
        return false;
    }
}
