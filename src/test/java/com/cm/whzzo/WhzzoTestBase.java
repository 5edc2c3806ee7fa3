package com.cm.whzzo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.cm.whzzo.login.LoginActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.WhzzoServer;

/** Starts the stand-in API server that whzzo.api names, once, and gives Picasso its context. */
@RunWith(RobolectricTestRunner.class)
public abstract class WhzzoTestBase {

    static WhzzoServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = WhzzoServer.start(URI.create(System.getProperty("whzzo.api")).getPort());
        }
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void resetPicasso() throws Exception {
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        Picasso picasso = (Picasso) singleton.get(null);
        singleton.set(null, null);
        if (picasso != null) {
            picasso.shutdown();
        }
    }

    /** Runs the main looper until the condition holds, while OkHttp answers on its own thread. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        fail("timed out");
    }

    /** Waits for the activity that {@code from} starts, and checks it is {@code expected}. */
    static Intent next(Activity from, Class<? extends Activity> expected) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    static <T extends Activity> T start(Activity from, Class<T> expected) throws InterruptedException {
        return Robolectric.buildActivity(expected, next(from, expected)).setup().get();
    }

    /** Signs in from the launcher screen; returns it, with the started dashboard's intent still to take. */
    static LoginActivity fillSignIn(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.userNameEt)).setText(username);
        ((EditText) login.findViewById(R.id.passwordEt)).setText(password);
        login.findViewById(R.id.signInBtn).performClick();
        return login;
    }
}
