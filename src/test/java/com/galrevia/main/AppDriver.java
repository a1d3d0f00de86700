package com.galrevia.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrevia.main.base.CLApplication;
import com.galrevia.main.lib.User;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import service.RewardsServer;

/** Drives the app as its host would: the service stand-in, the main looper, started screens. */
public class AppDriver {
    static {
        // Runs once per JVM, when this class is first used.
        RewardsServer.start();
    }

    /** Runs the main looper until the condition holds (background tasks run on real threads). */
    public static void idleUntil(BooleanSupplier condition) {
        // Gives up after 15000 ms.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling runs callbacks posted to the main thread. The sleep lets background threads
            // make progress.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for the activity to start another one of the class, and returns that intent. */
    public static Intent started(Activity from, Class<?> cls) {
        final Intent[] found = new Intent[1];
        idleUntil(() -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            // Intents for other classes are taken off the queue and dropped, so later calls no
            // longer see them.
            while (i != null && found[0] == null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
                else i = shadowOf(from).getNextStartedActivity();
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Starts the screen the activity asked for, as the host does. */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // setup runs create, start and resume.
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    /** Logs the member in as LoginActivity does after a good answer. */
    public static User login(int id, String username, String password, String name, int unread) {
        User user = new User();
        user.id = id;
        user.username = username;
        user.password = password;
        user.name = name;
        // Empty strings, so commitUserPreferences and MyCardActivity never see null in these
        // fields.
        user.cardNumber = "";
        user.expDate = "";
        user.unreadNotifications = unread;
        app().login(user);
        return user;
    }

    public static CLApplication app() {
        return (CLApplication) RuntimeEnvironment.getApplication();
    }

    /** The texts a person sees on the view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Hidden or gone views are skipped together with their children.
        if (view.getVisibility() != View.VISIBLE) return out;
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
