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
        int before = RewardsServer.registrations().size();
        assertEquals("300", app().getWsUrl("survey-interval")); // from assets/ws_general.xml
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), next(splash).getComponent().getClassName());
        assertEquals("120", app().getWsUrl("survey-interval"));
        assertEquals("Hot New Offers", app().getWsUrl("rewardsplus-title"));
        assertEquals("http://members.service.example/ma/ws/login.php", app().getWsUrl("login"));
        assertEquals(before + 1, RewardsServer.registrations().size());
        assertEquals(GoogleCloudMessaging.getInstance(app()).register(SplashActivity.SENDER_ID),
                RewardsServer.registrations().get(before));
    }

    @Test
    public void rememberedMemberLogsInAgainAndOpensMain() {
        remember("secret1");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(CLMainActivity.class.getName(), next(splash).getComponent().getClassName());
        assertEquals("Alice Walker", app().getUser_2().name);
        assertEquals(2, app().getUser_2().unreadNotifications);
        assertNotNull(app().getCardBitmap());
    }

    @Test
    public void refusedRememberedLoginOpensLogin() {
        remember("wrong");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(app().getUser_2() == null);
    }

    /** What commitUserPreferences leaves after alice's earlier login, with the given password. */
    private static void remember(String password) {
        app().getPreferences().edit().putBoolean("logged_in", true).putInt("user_id", 101).putString("user_name", "Alice Walker")
                .putString("user_username", "alice").putString("user_password", password).commit();
    }

    /** The screen the start-up goes on to: the login or the main screen. */
    private static Intent next(Activity from) {
        Intent[] next = new Intent[1];
        idleUntil(() -> {
            for (Intent i; next[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().matches(".*\\.(LoginActivity|CLMainActivity)")) next[0] = i;
            return next[0] != null;
        });
        return next[0];
    }
}
