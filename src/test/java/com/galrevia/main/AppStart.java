/*
 * Walks the app from the splash screen to login and prints the visible texts of each screen it
 * reaches. If a username is given as a system property, it also logs in and prints the main tab
 * screen. AppDriver follows the started activities and collects the texts.
 */
package com.galrevia.main;

import static com.galrevia.main.AppDriver.follow;
import static com.galrevia.main.AppDriver.texts;

import android.app.Activity;
import android.app.TabActivity;
import android.widget.EditText;

import com.galrevia.main.base.CLMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host against the service stand-in and prints each screen it reaches:
 * mvn -B test -Dtest=AppStart [-Dusername=alice -Dpassword=secret1]
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash);
        Activity login = follow(splash, LoginActivity.class);
        show(login);
        String username = System.getProperty("username");
        // Without -Dusername the run ends after printing the login screen.
        if (username == null) return;
        ((EditText) login.findViewById(R.id.etUsername)).setText(username);
        ((EditText) login.findViewById(R.id.etPassword)).setText(System.getProperty("password", ""));
        login.findViewById(R.id.btnLogin).performClick();
        TabActivity main = follow(login, CLMainActivity.class);
        // The main screen is a TabActivity, so the members tab's embedded activity is printed
        // instead of the tab host.
        show(main.getLocalActivityManager().getActivity("members"));
    }

    private static void show(Activity activity) {
        System.out.println("SCREEN " + activity.getClass().getSimpleName() + ": "
                + texts(activity.getWindow().getDecorView()));
    }
}
