/*
 * Drives the login screen through taps and checks what each outcome leaves behind. A good login
 * goes from splash to login to the main tab screen, closes the login screen, and stores the
 * member's fields, unread count and card image in app state. Each bad input instead opens the
 * common dialog screen, whose texts are read off its view tree. In the failure test each submit is
 * read back with dialog before the next submit, so every dialog checked is paired with the input
 * that opened it.
 */
package com.galrevia.main;

import static com.galrevia.main.AppDriver.app;
import static com.galrevia.main.AppDriver.follow;
import static com.galrevia.main.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.galrevia.main.base.CLDialogActivity;
import com.galrevia.main.base.CLMainActivity;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void goodLoginSavesMemberLoadsCardAndOpensMain() {
        // Starting from the splash screen checks that it routes to login, rather than opening the
        // login screen directly.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LoginActivity login = follow(splash, LoginActivity.class);
        submit(login, "alice", "secret1");
        // Reaching the main screen is the sign the login went through; the login screen must also
        // be finishing, so Back cannot return to it.
        follow(login, CLMainActivity.class);
        assertTrue(login.isFinishing());
        SharedPreferences p = app().getPreferences();
        assertTrue(p.getBoolean("logged_in", false));
        // Comparing two lists checks all six stored fields in one assertion, and a failure prints
        // both lists whole.
        assertEquals(Arrays.asList(101, "Alice Walker", "alice", "secret1", "6280 0000 0101", "31/12/2026"),
                Arrays.asList(p.getInt("user_id", 0), p.getString("user_name", ""), p.getString("user_username", ""),
                        p.getString("user_password", ""), p.getString("user_cardNumber", ""), p.getString("user_expDate", "")));
        // The unread count is read from the current-user object set at login, not from
        // preferences.
        assertEquals(2, app().getCurrentUser().unreadNotifications);
        Bitmap card = app().getCardBitmap();
        // The card image is loaded during login, so its 320 by 200 size can be checked before any
        // card screen is opened.
        assertEquals(Arrays.asList(320, 200), Arrays.asList(card.getWidth(), card.getHeight()));
    }

    @Test
    public void emptyFieldsWrongPasswordAndServiceErrorEachShowTheirDialog() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty username and an empty password each give the same prompt, so both cases are
        // tried.
        submit(login, "", "secret1");
        assertEquals(Arrays.asList("Login Failed!", "Please enter username and password.", "OKAY"), dialog(login));
        submit(login, "alice", "");
        assertEquals(Arrays.asList("Login Failed!", "Please enter username and password.", "OKAY"), dialog(login));
        submit(login, "alice", "wrong");
        assertEquals(Arrays.asList("Login Failed!", "Invalid username or password.", "OKAY"), dialog(login));
        // A refused login must leave the logged-in flag unset.
        assertTrue(!app().getPreferences().getBoolean("logged_in", false));

        HashMap<String, String> down = new HashMap<>();
        // Pointing the "login" entry of the URL map at a page that does not answer makes the call
        // itself fail, which gives the third, generic message.
        down.put("login", "http://members.service.example/ma/ws/gone.php");
        app().updateUrlMap(down);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submit(login, "alice", "secret1");
        assertEquals(Arrays.asList("Login Failed!", "Error occured, please try agian.", "OKAY"), dialog(login));
        // A failed call leaves no current member behind.
        assertTrue(app().getCurrentUser() == null);
    }

    /**
     * Fills both fields and then clicks, in the same order a user would.
     */
    private static void submit(Activity login, String username, String password) {
        ((EditText) login.findViewById(R.id.etUsername)).setText(username);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
    }

    /**
     * Follows to the dialog screen the last action opened and returns its visible texts in
     * view-tree order, which the tests compare as title, message and button.
     */
    private static java.util.List<String> dialog(Activity from) {
        return texts(follow(from, CLDialogActivity.class).getWindow().getDecorView());
    }
}
