/*
 * Opens CompetitionsActivity against the local feed. It checks the paged images, the dot indicator
 * that follows the pager, and the WebView that shows the current competition's page. A second test
 * blocks the network with an unreachable proxy and expects no pages.
 */
package com.galrevia.main;

import static com.galrevia.main.AppDriver.app;
import static com.galrevia.main.AppDriver.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ViewSwitcher;

import greendroid.widget.AsyncImageView;
import greendroid.widget.PageIndicator;
import greendroid.widget.PagedView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 23: Competitions pages its competitions with dots, and a page change loads that competition's page. */
@RunWith(RobolectricTestRunner.class)
public class CompetitionsTest {
    private static final String PAGE = "http://members.portal.example/competitions/competition.php?id=";

    @Test
    public void pagesDotsAndPageChangeLoadsItsPage() {
        CompetitionsActivity screen = Robolectric.buildActivity(CompetitionsActivity.class, new Intent(app(), CompetitionsActivity.class)).setup().get();
        PagedView pages = screen.findViewById(R.id.paged_view);
        PageIndicator dots = screen.findViewById(R.id.page_indicator_other);
        WebView web = screen.findViewById(R.id.webView);
        // The feed loads asynchronously, and dots appear only once it has arrived, so the dot
        // count serves as the ready signal.
        idleUntil(() -> dots.getDotCount() > 0);

        assertEquals(3, pages.getPageCount());
        assertEquals(3, dots.getDotCount());
        assertEquals(0, dots.getActiveDot());
        assertEquals("http://members.service.example/ma/ws/images/competition-1.png", ((AsyncImageView) pages.getChildAt(0)).getUrl());
        // Page 0 is competition 1, so its page url ends in id=1.
        assertEquals(PAGE + "1", shadowOf(web).getLastLoadedUrl());

        // Moving one page ahead must advance the active dot and load competition 2's page.
        pages.smoothScrollToNext();
        assertEquals(1, dots.getActiveDot());
        assertEquals(PAGE + "2", shadowOf(web).getLastLoadedUrl());
        // After the move, child 0 holds competition 2's image, so a child's index does not give
        // its page number.
        assertEquals("http://members.service.example/ma/ws/images/competition-2.png", ((AsyncImageView) pages.getChildAt(0)).getUrl());
    }

    @Test
    public void unreachableFeedShowsNoPages() {
        System.setProperty("http.proxyHost", "127.0.0.1"); // offline: nothing answers on the way out
        // Port 9 on localhost usually has nothing listening, so each HTTP request through this
        // proxy fails quickly.
        System.setProperty("http.proxyPort", "9");
        try {
            CompetitionsActivity screen = Robolectric.buildActivity(CompetitionsActivity.class, new Intent(app(), CompetitionsActivity.class)).setup().get();
            ViewSwitcher switcher = screen.findViewById(R.id.switcher);
            // The test treats displayed child 0 as the finished, empty state.
            idleUntil(() -> switcher.getDisplayedChild() == 0);
            assertEquals(0, ((PageIndicator) screen.findViewById(R.id.page_indicator_other)).getDotCount());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }
}
