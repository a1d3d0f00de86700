/*
 * Runs the splash screen and follows where start-up leads. The first test checks that general
 * settings fetched at start override the bundled asset's values, that one device registration
 * reaches RewardsServer, and that the login screen opens. The other tests use remember to store an
 * earlier login. They check that it is tried again against the service, opening main on success
 * and login on refusal. next drains started intents until one targets the login or main screen.
 */
package com.galrevia.main;

import static com.galrevia.main.AppDriver.app;
import static com.galrevia.main.AppDriver.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galrevia.main.base.CLMainActivity;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import service.RewardsServer;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    @Test
    public void startRegistersDeviceMergesGeneralAndOpensLogin() throws Exception {
        // Counting beforehand lets the test expect exactly one new registration, whatever ran
        // before.
        int before = RewardsServer.registrations().size();
        // The asset gives "300" before start-up. The fetched value "120" then replaces it.
        assertEquals("300", app().getWsUrl("survey-interval")); // from assets/ws_general.xml
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), next(splash).getComponent().getClassName());
        assertEquals("120", app().getWsUrl("survey-interval"));
        assertEquals("Hot New Offers", app().getWsUrl("rewardsplus-title"));
        assertEquals("http://members.service.example/ma/ws/login.php", app().getWsUrl("login"));
        assertEquals(before + 1, RewardsServer.registrations().size());
        // The stored registration must be the id issued for SENDER_ID.
        assertEquals(GoogleCloudMessaging.getInstance(app()).register(SplashActivity.SENDER_ID),
                RewardsServer.registrations().get(before));
    }

    @Test
    public void rememberedMemberLogsInAgainAndOpensMain() {
        remember(101, "alice", "secret1");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(CLMainActivity.class.getName(), next(splash).getComponent().getClassName());
        assertEquals("Alice Walker", app().getCurrentUser().name); // the service's, not the stored one
        assertEquals("31/12/2026", app().getCurrentUser().expDate);
        // The unread count and the card bitmap also come from the new login.
        assertEquals(2, app().getCurrentUser().unreadNotifications);
        assertNotNull(app().getCardBitmap());
    }

    @Test
    public void rememberedPasswordWithSpaceAndAmpersandLogsIn() {
        // A password with a space and "&" still logs in, so it must reach the service unchanged.
        remember(103, "dan", "open sesame&1");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(CLMainActivity.class.getName(), next(splash).getComponent().getClassName());
        assertEquals("Dan Ng", app().getCurrentUser().name);
    }

    @Test
    public void refusedRememberedLoginOpensLogin() {
        remember(101, "alice", "wrong");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), next(splash).getComponent().getClassName());
        // A refused login leaves no current user.
        assertTrue(app().getCurrentUser() == null);
    }

    /** What commitUserPreferences leaves after the member's earlier login, with the given password (name and date since changed). */
    private static void remember(int id, String username, String password) {
        // The stale name and date let the tests tell the service's values from the stored ones.
        app().getPreferences().edit().putBoolean("logged_in", true).putInt("user_id", id).putString("user_name", "Old Name")
                .putString("user_expDate", "31/12/2025").putString("user_username", username).putString("user_password", password).commit();
    }

    /** The screen the start-up goes on to: the login or the main screen. */
    private static Intent next(Activity from) {
        // A one-element array lets the lambda hand its result out.
        Intent[] next = new Intent[1];
        idleUntil(() -> {
            // Intents for other screens are skipped, and the loop stops at the first match.
            for (Intent i; next[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().matches(".*\\.(LoginActivity|CLMainActivity)")) next[0] = i;
            return next[0] != null;
        });
        return next[0];
    }
}
