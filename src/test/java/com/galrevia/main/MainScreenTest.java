/*
 * Exercises the main tab screen once a member is stored as logged in. It checks the four tabs and
 * the screen each tab hosts, the Back handling, the one-time prompt to turn location on, and how a
 * notice broadcast is shown while the screen is in front. Each test logs in through the shared
 * helper first, because the main screen is built straight from its class rather than reached
 * through the login flow. The location prompt leaves a flag in preferences, and the second build
 * in that test depends on that flag.
 */
package com.galrevia.main;

import static com.galrevia.main.AppDriver.app;
import static com.galrevia.main.AppDriver.follow;
import static com.galrevia.main.AppDriver.idleUntil;
import static com.galrevia.main.AppDriver.login;
import static com.galrevia.main.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TabHost;

import com.galrevia.main.base.CLMainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Test
    public void tabsStartTheirScreensAndBackGoesToFirstThenCloses() {
        login(101, "alice", "secret1", "Alice Walker", 2);
        CLMainActivity main = Robolectric.buildActivity(CLMainActivity.class).setup().get();
        TabHost tabs = main.getTabHost();
        LocalActivityManager screens = main.getLocalActivityManager();
        // Each screen is looked up only after its tab is made current, because a tab host starts
        // intent content when the tab is first shown; members is tab 0 and is current from the
        // start.
        assertEquals(4, tabs.getTabWidget().getTabCount());
        assertTrue(screens.getActivity("members") instanceof MembersActivity);
        tabs.setCurrentTab(1);
        assertTrue(screens.getActivity("mycard") instanceof MyCardActivity);
        tabs.setCurrentTab(2);
        assertTrue(screens.getActivity("nearby") instanceof NearbyActivity);
        tabs.setCurrentTab(3);
        assertTrue(screens.getActivity("settings") instanceof SettingsActivity);
        // Hosted screens run inside the main screen's local activity manager, so their parent is
        // the main screen itself.
        assertEquals(main, screens.getActivity("settings").getParent());
        // The first Back from a later tab returns to the members tab and keeps the screen open;
        // only a Back on the first tab finishes it.
        main.onBackPressed();
        assertEquals("members", tabs.getCurrentTabTag());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void locationOffIsAskedOnce() {
        // No location provider is enabled here, unlike in the map test, so building the main
        // screen raises the prompt.
        login(102, "bob", "secret2", "Bob Chen", 0);
        Activity main = Robolectric.buildActivity(CLMainActivity.class).setup().get();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Location is not enabled.", shadowOf(ask).getTitle());
        // The flag is already written when the prompt shows, before any button is pressed.
        assertTrue(app().getPreferences().getBoolean("asked_enable_location", false));
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The settings screen may be started from a posted task, so the test idles until a started
        // intent with the location-settings action appears.
        idleUntil(() -> {
            Intent i = shadowOf(main).getNextStartedActivity();
            return i != null && Settings.ACTION_LOCATION_SOURCE_SETTINGS.equals(i.getAction());
        });
        // Clearing the dialog record and building a second main screen shows that the stored flag
        // stops a second prompt.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(CLMainActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void noticeInFrontOpensDialogAndReadMoreOpensReward() {
        login(101, "alice", "secret1", "Alice Walker", 2);
        CLMainActivity main = Robolectric.buildActivity(CLMainActivity.class).setup().get();
        // The notice carries its message, id, link and title as extras; with the main screen in
        // front it becomes an in-app dialog.
        Intent notice = new Intent(NotificationsService.BROADCAST).putExtra("msg", "Free scoop with any coffee today")
                .putExtra("id", 9).putExtra("link", "http://members.portal.example/rewards/reward.php?id=9")
                .putExtra("title", "Gelato near you");
        app().sendOrderedBroadcast(notice, null);
        Activity dialog = follow(main, NotificationDialogActivity.class);
        assertEquals(Arrays.asList("Notification!", "Free scoop with any coffee today", "CLOSE", "READ MORE"),
                texts(dialog.getWindow().getDecorView()));
        // No status-bar notification was posted, so the front screen handled the notice by itself.
        assertTrue(shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
        // READ MORE is the positive button; it opens the reward web screen with the notice's id
        // and link, and the dialog finishes.
        dialog.findViewById(R.id.btnDialogPositive).performClick();
        RewardWebViewActivity reward = follow(dialog, RewardWebViewActivity.class);
        assertEquals(9, reward.getIntent().getIntExtra("rewardId", 0));
        assertEquals("http://members.portal.example/rewards/reward.php?id=9", shadowOf((android.webkit.WebView) reward.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(dialog.isFinishing());
    }
}
