/*
 * Checks the Members tab as it is hosted in the main screen: its portal label, the unread badge,
 * and where each button leads. Buttons for in-app screens are clicked one at a time, and each
 * started screen is checked before the next click. Page buttons must produce a browser view intent
 * whose address is the pages path plus the page name plus ".html". Clearing a link from the URL
 * map must leave its button inert.
 */
package com.galrevia.main;

import static com.galrevia.main.AppDriver.app;
import static com.galrevia.main.AppDriver.idleUntil;
import static com.galrevia.main.AppDriver.login;
import static com.galrevia.main.AppDriver.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galrevia.main.base.CLMainActivity;

import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MembersTest {
    @Test
    public void membersShowsPortalAndUnreadAndButtonsOpenScreensOrBrowser() {
        login(101, "alice", "secret1", "Alice Walker", 2);
        Activity members = members();
        assertEquals("Client Portal", ((TextView) members.findViewById(R.id.tvPortal)).getText().toString());
        TextView count = members.findViewById(R.id.notification_count);
        // With 2 unread, the badge shows "2" and is visible.
        assertEquals("2", count.getText().toString());
        assertEquals(View.VISIBLE, count.getVisibility());
        // Pairs of button id and the screen class that button must start.
        Object[][] screens = {{R.id.btnInstantRewards, InstantRewardsActivity.class}, {R.id.btnnews, NewsActivity.class},
                {R.id.btnSearch, SearchResultRewardActivity.class}, {R.id.btnNotifications, NotificationsActivity.class}};
        for (Object[] s : screens) {
            members.findViewById((Integer) s[0]).performClick();
            started(members, (Class<?>) s[1]);
        }
        // Pairs of button id and page name; for example, btngift must browse to the pages path
        // followed by "giftcards.html".
        Object[][] pages = {{R.id.btnClientPortal, "onlineshopping"}, {R.id.btngift, "giftcards"}, {R.id.btnshop, "digital-cards"},
                {R.id.btnHotOffers, "movies"}, {R.id.btnNewOffers, "themeparks"}};
        for (Object[] p : pages) {
            members.findViewById((Integer) p[0]).performClick();
            assertEquals("http://members.portal.example/pages/" + p[1] + ".html", browsed(members).getDataString());
        }
    }

    @Test
    public void giftButtonWithoutItsLinkOpensNothing() {
        login(102, "bob", "secret2", "Bob Chen", 0); // no survey pending
        // Setting the giftcards-url key to null removes the link, so the gift button must start
        // nothing at all, neither a browser nor a screen.
        app().updateUrlMap(new HashMap<>(Collections.singletonMap("giftcards-url", null)));
        Activity members = members();
        members.findViewById(R.id.btngift).performClick();
        assertNull(shadowOf(members).getNextStartedActivity());
    }

    @Test
    public void noUnreadHidesTheBadge() {
        login(102, "bob", "secret2", "Bob Chen", 0);
        // With zero unread the badge is GONE rather than INVISIBLE, so it takes no layout space.
        assertEquals(View.GONE, members().findViewById(R.id.notification_count).getVisibility());
    }

    /**
     * Members is the first tab and is current once setup ends, so its screen exists without
     * switching tabs.
     */
    private static Activity members() {
        CLMainActivity main = Robolectric.buildActivity(CLMainActivity.class).setup().get();
        return main.getLocalActivityManager().getActivity("members");
    }

    /** The next browser page the activity opens (other screens it starts are passed over). */
    private static Intent browsed(Activity from) {
        // A one-element array lets the lambda hand back the intent it finds, since a lambda may
        // only capture effectively final locals.
        Intent[] view = new Intent[1];
        idleUntil(() -> {
            // Drains the queued starts until a view intent turns up, dropping the others;
            // idleUntil repeats this across idle steps in case the browser start comes later.
            for (Intent i; view[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; )
                if (Intent.ACTION_VIEW.equals(i.getAction())) view[0] = i;
            return view[0] != null;
        });
        return view[0];
    }
}
