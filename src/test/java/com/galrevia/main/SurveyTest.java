/*
 * Tests the survey screen. A pending survey is reached from the main screen's members tab, showing
 * its title and first page. The success URL makes shouldOverrideUrlLoading return true and finish
 * the screen. A survey built directly from extras keeps other URLs in the page and stays open, and
 * skip "1" shows a back button that finishes it.
 */
package com.galrevia.main;

import static com.galrevia.main.AppDriver.follow;
import static com.galrevia.main.AppDriver.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galrevia.main.base.CLMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SurveyTest {
    /**
     * Prefix shared by every survey page URL in these tests.
     */
    static final String PAGES = "http://members.portal.example/surveys/";

    @Test
    public void pendingSurveyOpensWithTitleAndPageAndClosesOnSuccess() {
        login(101, "alice", "secret1", "Alice Walker", 2);
        CLMainActivity main = Robolectric.buildActivity(CLMainActivity.class).setup().get();
        SurveyActivity survey = follow(main.getLocalActivityManager().getActivity("members"), SurveyActivity.class);
        // The title and first page come from the pending survey the members tab opened.
        assertEquals("Member Survey", ((TextView) survey.findViewById(R.id.tvTitle)).getText().toString());
        WebView page = survey.findViewById(R.id.survey);
        assertEquals(PAGES + "welcome.html", shadowOf(page).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, survey.findViewById(R.id.btnBack).getVisibility()); // skip "0"
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, PAGES + "thanks.html"));
        assertTrue(survey.isFinishing());
    }

    @Test
    public void skippableSurveyShowsBackAndOtherPagesKeepItOpen() {
        // The extras carry everything the screen needs, so no login or main screen is involved.
        Intent intent = new Intent().putExtra("title", "Quick Poll").putExtra("url", PAGES + "poll.html")
                .putExtra("skip", "1").putExtra("successurl", PAGES + "thanks.html");
        SurveyActivity survey = Robolectric.buildActivity(SurveyActivity.class, intent).setup().get();
        WebView page = survey.findViewById(R.id.survey);
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, PAGES + "poll-2.html")); // the page loads it
        assertFalse(survey.isFinishing());
        View back = survey.findViewById(R.id.btnBack);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(survey.isFinishing());
    }
}
