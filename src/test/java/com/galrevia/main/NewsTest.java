package com.galrevia.main;

import static com.galrevia.main.AppDriver.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 14: News, as the Members News button opens it. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    @Test
    public void newsListsTheNews() {
        login(102, "bob", "secret2", "Bob Chen", 0);
        Activity news = Robolectric.buildActivity(NewsActivity.class, new Intent(app(), NewsActivity.class)).setup().get();
        ListView list = news.findViewById(R.id.listView);
        idleUntil(() -> list.getChildCount() > 0);
        assertEquals("[Winter warmers: new dining rewards, Double points on hotel stays, Archway Cinemas joins the club]",
                texts(list).toString());
    }
}
