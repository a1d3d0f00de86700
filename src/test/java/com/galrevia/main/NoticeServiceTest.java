/*
 * Runs the notice service the way the host would, then feeds a location fix and checks the
 * notification that follows. Starting the service registers a location listener that is still in
 * place after the service is destroyed. The simulated fix then leads to a notice posted under the
 * receiver's fixed id, with a tap intent aimed at the Notifications screen. No listener remains
 * once the notice has been posted.
 */
package com.galrevia.main;

import static com.galrevia.main.AppDriver.app;
import static com.galrevia.main.AppDriver.idleUntil;
import static com.galrevia.main.AppDriver.login;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.shadows.ShadowLocationManager;

/** Job 17: NoticeService (declared, started by nothing) asks notifications.php for the member on a fix; NoticeReceiver posts the notice. */
@RunWith(RobolectricTestRunner.class)
public class NoticeServiceTest {
    @Test
    public void fixBringsNoticeOpeningNotifications() {
        ShadowLocationManager lm = shadowOf(app().getSystemService(LocationManager.class));
        // The fix below comes from the network provider, so that provider is enabled first.
        lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        login(101, "alice", "secret1", "Alice Walker", 2);
        Intent start = new Intent(app(), NoticeService.class);
        // as the host runs it: onHandleIntent on the service's worker, then the service is destroyed
        IntentServiceController<NoticeService> service = Robolectric.buildIntentService(NoticeService.class, start).create().startCommand(0, 1);
        // Waits for the listener to be registered before destroying the service, so the fix has
        // somewhere to go.
        idleUntil(() -> !lm.getLocationUpdateListeners().isEmpty());
        service.destroy();

        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(-33.87);
        fix.setLongitude(151.21);
        // Delivers the fix at -33.87, 151.21 to the registered listeners.
        lm.simulateLocation(fix);
        NotificationManager nm = app().getSystemService(NotificationManager.class);
        // Waits until the notification manager holds at least one notification.
        idleUntil(() -> shadowOf(nm).size() > 0);

        Notification note = shadowOf(nm).getNotification(NoticeReceiver.NOTIFY_REWARDS_ID);
        assertEquals("Perks Network Rewards", shadowOf(note).getContentTitle());
        assertEquals("Stay 3 nights, pay 2 at Coastal Retreat", shadowOf(note).getContentText()); // alice's last unread
        // The intent saved behind the notification's content intent names the screen a tap would
        // open.
        Intent open = shadowOf(note.contentIntent).getSavedIntent();
        assertEquals(NotificationsActivity.class.getName(), open.getComponent().getClassName());
        // The listener is no longer registered once the notice has been posted.
        assertEquals(0, lm.getLocationUpdateListeners().size());
    }
}
