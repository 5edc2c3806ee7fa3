package com.cm.whzzo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.cm.whzzo.login.LoginActivity;
import com.cm.whzzo.utility.NetworkUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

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

    /** A gateway's error page, an empty body, and JSON without the success flag. */
    static final String[] UNREADABLE_REPLIES = {"<html><body>Bad Gateway</body></html>", "", "{}"};

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            // Only the port of the whzzo.api URL is taken, and the server listens on it.
            server = WhzzoServer.start(URI.create(System.getProperty("whzzo.api")).getPort());
        }
        // Registered before every test because resetPicasso clears the singleton after each one.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void resetPicasso() throws Exception {
        // Picasso keeps a static singleton tied to the last test's context. Clearing it through
        // reflection and shutting it down makes the next test build a new one.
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
        // At most 100 rounds of 50 ms real sleep, about 5 s in all, plus 250 ms of looper time per
        // round before failing.
        for (int i = 0; i < 100; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            // The sleep lets OkHttp's thread make progress. idleFor then runs whatever it posted
            // to the main looper.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        fail("timed out");
    }

    /** Waits for the activity that {@code from} starts, and checks it is {@code expected}. */
    static Intent next(Activity from, Class<? extends Activity> expected) throws InterruptedException {
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the intent from the round that succeeds.
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    interface Action {
        void run() throws Exception;
    }

    /** Has the app make its calls with this client while the action runs. */
    static void withClient(OkHttpClient client, Action action) throws Exception {
        Field field = NetworkUtils.class.getDeclaredField("okHttpClient");
        field.setAccessible(true);
        // Replaces the cached client, so getOKHttpClient returns this one. Setting it to null
        // afterwards makes the next call build a default client again.
        field.set(null, client);
        try {
            action.run();
        } finally {
            field.set(null, null);
        }
    }

    /**
     * Has a gateway answer each of the app's calls with a 502 and this body while the action
     * runs, then waits for the calls' threads to end and fails if one of them died.
     */
    static void behindBrokenGateway(String body, Action action) throws Exception {
        List<Thread> threads = new CopyOnWriteArrayList<>();
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // Every dispatcher thread is recorded so it can be joined. Exceptions thrown on these
        // threads are collected instead of being lost.
        ExecutorService executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task);
            thread.setUncaughtExceptionHandler((t, e) -> crashes.add(e));
            threads.add(thread);
            return thread;
        });
        // The interceptor answers without any network, so every call gets a 502 with the given
        // body.
        withClient(new OkHttpClient.Builder().dispatcher(new Dispatcher(executor)).addInterceptor(chain ->
                new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(502).message("Bad Gateway")
                        .body(ResponseBody.create(MediaType.get("text/html"), body)).build()).build(), () -> {
            action.run();
            // Shut down, wait up to 5 s, then join each thread, so that any callback crash is
            // recorded before the check below.
            executor.shutdown();
            executor.awaitTermination(5, TimeUnit.SECONDS);
            for (Thread thread : threads) {
                thread.join();
            }
        });
        // An exception that escapes an app callback ends up here and fails the test.
        assertEquals(List.of(), crashes);
    }

    /**
     * Builds the activity that from started, after next has checked it is the expected class.
     */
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
