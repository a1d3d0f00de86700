/*
 * Logs in through the real login screen, then opens the My Card tab and checks it shows the card
 * image loaded at login together with the member's name and card number. Going through the login
 * flow makes the login step load the card image that the tab then displays.
 */
package com.galrevia.main;

import static com.galrevia.main.AppDriver.follow;
import static com.galrevia.main.AppDriver.texts;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.galrevia.main.base.CLMainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyCardTest {
    @Test
    public void myCardShowsTheCardLoadedAtLoginAndTheMember() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etUsername)).setText("alice");
        ((EditText) login.findViewById(R.id.etPassword)).setText("secret1");
        login.findViewById(R.id.btnLogin).performClick();
        CLMainActivity main = follow(login, CLMainActivity.class);
        // The tab is switched before the screen is looked up, because its screen starts only when
        // the tab is shown.
        main.getTabHost().setCurrentTabByTag("mycard");
        Activity card = main.getLocalActivityManager().getActivity("mycard");
        // The drawable is cast to a bitmap drawable so its size can be compared with the 320 by
        // 200 image loaded at login.
        Bitmap image = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.ivCard)).getDrawable()).getBitmap();
        assertEquals(Arrays.asList(320, 200), Arrays.asList(image.getWidth(), image.getHeight()));
        // Texts in view order: the title, then the member's name, then the card number.
        assertEquals(Arrays.asList("My Card", "Alice Walker", "6280 0000 0101"), texts(card.getWindow().getDecorView()));
    }
}
