/*
 * Covers three levels of the notices pipeline. The first test runs the path from alarm to posted
 * notification, once with a screen in front and once with it paused. The second checks what
 * FetchXmlTask broadcasts for prepared results, and the third checks that push_notification turns
 * the alarm and the service off and back on. runStartedService does the host's part, and broadcast
 * and request counts are compared before and after because both logs accumulate.
 */
package com.galrevia.main;

import static com.galrevia.main.AppDriver.app;
import static com.galrevia.main.AppDriver.idleUntil;
import static com.galrevia.main.AppDriver.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import com.galrevia.main.base.CLMainActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import service.RewardsServer;

/**
 * Job 16: the notices alarm runs NotificationsService; its ordered broadcast is swallowed by a CLActivity in front
 * (registered at priority 2) and otherwise reaches NotificationsReceiver. Robolectric drops the manifest filter's
 * priority (1 becomes 0), so only "dynamic 2 before manifest" is checked, which is the order that matters here.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundNoticesTest {
    @Test
    public void noticeAlarmIsSwallowedInFrontElseNotifiesTheReward() {
        login(101, "alice", "secret1", "Alice Walker", 2);
        // Schedules the notices alarm directly, without a main screen.
        app().startNotificationsService();
        ScheduledAlarm alarm = noticeAlarm();
        // 3 * 60 * 1000 = 180000 ms, so the notices alarm repeats every three minutes.
        assertEquals(3 * 60 * 1000, alarm.getIntervalMs());
        NotificationManager nm = app().getSystemService(NotificationManager.class);

        // While NewOffersActivity is resumed, the broadcast must stop at its receiver, so no
        // notification is posted.
        ActivityController<NewOffersActivity> offers = Robolectric.buildActivity(NewOffersActivity.class).setup();
        alarms().fireAlarm(alarm);
        runStartedService();
        assertEquals(0, shadowOf(nm).size());

        // After the pause, the next broadcast is expected to reach NotificationsReceiver.
        offers.pause();
        alarms().fireAlarm(noticeAlarm());
        runStartedService();
        // RewardsServer's feed answers with reward 9, whose text, link, id and title end up in the
        // notification and in its tap intent.
        Notification note = shadowOf(nm).getNotification(NotificationsReceiver.NOTIFY_REWARDS_ID);
        assertEquals("Rewards Notification!", shadowOf(note).getContentTitle());
        assertEquals("Free scoop with any coffee today", shadowOf(note).getContentText());
        // The content intent's saved Intent shows what a tap opens: RewardWebViewActivity, with
        // the reward's url, id and title as extras.
        Intent open = shadowOf(note.contentIntent).getSavedIntent();
        assertEquals(RewardWebViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://members.portal.example/rewards/reward.php?id=9", open.getStringExtra("url"));
        assertEquals(9, open.getIntExtra("rewardId", 0));
        assertEquals("Gelato near you", open.getStringExtra("rewardTitle"));

        // a later notice replaces it, and tapping opens the later reward
        new NotificationsReceiver().onReceive(app(), new Intent(NotificationsService.BROADCAST).putExtra("msg", "msg 5")
                .putExtra("id", 5).putExtra("link", "link 5").putExtra("title", "Stay 3 nights"));
        // Posting again under the same NOTIFY_REWARDS_ID replaces the earlier notification, so the
        // manager now holds reward 5's intent.
        open = shadowOf(shadowOf(nm).getNotification(NotificationsReceiver.NOTIFY_REWARDS_ID).contentIntent).getSavedIntent();
        assertEquals(Arrays.asList(5, "link 5"), Arrays.asList(open.getIntExtra("rewardId", 0), open.getStringExtra("url")));
    }

    @Test
    public void lastNoticeIsBroadcastWithTheCount() {
        // The service is built directly so FetchXmlTask can be driven without a fetch, by calling
        // onPostExecute with prepared results.
        NotificationsService service = Robolectric.buildIntentService(NotificationsService.class).create().get();
        NotificationsService.FetchXmlTask task = new NotificationsService.FetchXmlTask(app(), service);
        task.onPostExecute(null);
        task.onPostExecute(Arrays.asList());
        // Neither a null result nor an empty list may send a broadcast.
        assertTrue(shadowOf(app()).getBroadcastIntents().isEmpty());

        // Two notices still produce one broadcast. It carries the list size as count and the
        // fields of the last element, reward 9.
        task.onPostExecute(Arrays.asList(notice(5, "Stay 3 nights"), notice(9, "Gelato near you")));
        List<Intent> sent = shadowOf(app()).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals(NotificationsService.BROADCAST, sent.get(0).getAction());
        assertEquals(2, sent.get(0).getIntExtra("count", 0));
        assertEquals(9, sent.get(0).getIntExtra("id", 0));
        assertEquals("Gelato near you", sent.get(0).getStringExtra("title"));
        assertEquals("msg 9", sent.get(0).getStringExtra("msg"));
        assertEquals("link 9", sent.get(0).getStringExtra("link"));
        // After broadcasting, the task stops the service itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void pushOffKeepsTheAlarmOffAndTheServiceIdle() {
        Intent start = new Intent(app(), NotificationsService.class);
        NotificationsService service = Robolectric.buildIntentService(NotificationsService.class, start).create().get();
        service.onHandleIntent(start); // nobody logged in: nothing (it would fail on the missing member)

        login(101, "alice", "secret1", "Alice Walker", 2);
        shadowOf(app().getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        ActivityController<CLMainActivity> main = Robolectric.buildActivity(CLMainActivity.class).setup();
        // A fresh main screen, before push_notification has been written, schedules the notices
        // alarm.
        assertNotNull(noticeAlarm());
        app().getPreferences().edit().putBoolean("push_notification", false).commit();
        // Cycling the screen through stop and resume makes it act on push_notification, which now
        // cancels the alarm.
        main.pause().stop().restart().start().resume();
        assertNull(noticeAlarm());
        service.onHandleIntent(start); // push off: no request

        app().getPreferences().edit().putBoolean("push_notification", true).commit();
        // The request log is cumulative, so only the increase is checked.
        long asked = inappRequests();
        service.onHandleIntent(start);
        idleUntil(() -> notices() > 0);
        // One more idle flushes anything still queued, so a second, unexpected broadcast would
        // show up in the count.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, notices());
        // One new inapp-notifications request in total shows that the earlier push-off call made
        // none.
        assertEquals(asked + 1, inappRequests());
    }

    private static long notices() {
        // Counts every NotificationsService.BROADCAST intent sent so far, earlier ones included,
        // so callers compare against a count taken before.
        return shadowOf(app()).getBroadcastIntents().stream().filter(i -> NotificationsService.BROADCAST.equals(i.getAction())).count();
    }

    private static long inappRequests() {
        // Counts logged request paths that end in /inapp-notifications.php.
        return RewardsServer.requests().stream().filter(p -> p.endsWith("/inapp-notifications.php")).count();
    }

    private static NotificationsService.InAppNotification notice(int id, String title) {
        // Builds a notice whose msg and link come from its id; for example, id 9 gives "msg 9" and
        // "link 9", which the assertions expect.
        NotificationsService.InAppNotification n = new NotificationsService.InAppNotification();
        n.id = id;
        n.title = title;
        n.msg = "msg " + id;
        n.link = "link " + id;
        return n;
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf(app().getSystemService(AlarmManager.class));
    }

    /** The scheduled alarm that starts NotificationsService, or null. */
    private static ScheduledAlarm noticeAlarm() {
        for (ScheduledAlarm a : alarms().getScheduledAlarms()) {
            Intent i = shadowOf(a.operation).getSavedIntent();
            if (i.getComponent().getClassName().equals(NotificationsService.class.getName())) return a;
        }
        return null;
    }

    /** Runs the service the alarm started, as the host would, until its broadcast has been delivered. */
    private static void runStartedService() {
        // Takes the service start queued by the fired alarm. The assertion fails if something else
        // was started first.
        Intent intent = shadowOf(app()).getNextStartedService();
        assertEquals(NotificationsService.class.getName(), intent.getComponent().getClassName());
        long sent = notices();
        // Robolectric only records startService, so the service is built here and its handler is
        // called by hand.
        Robolectric.buildIntentService(NotificationsService.class, intent).create().get().onHandleIntent(intent);
        // Waits for one more notices broadcast than before. It then idles once more so the
        // receivers have run before the caller checks the notifications.
        idleUntil(() -> notices() > sent);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
