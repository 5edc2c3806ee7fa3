/*
 * Tests signing in. It covers the launcher entry with saved credentials, a sign-in that reaches
 * the dashboard and opens and closes each of its three screens, the toasts for wrong, empty,
 * unreachable and unreadable replies, and the forgot-password dialog. Each asynchronous step is
 * followed by await, which runs the main looper until the expected view state or toast appears.
 */
package com.cm.whzzo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cm.whzzo.dashboard.DashboardActivity;
import com.cm.whzzo.dashboard.emojichart.EmojiChatActivity;
import com.cm.whzzo.dashboard.thought.ThoughtActivity;
import com.cm.whzzo.dashboard.whzzobits.WhzzobitsActivity;
import com.cm.whzzo.login.LoginActivity;
import com.cm.whzzo.utility.SharedPreferenceHelper;

import java.net.InetSocketAddress;
import java.net.Proxy;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends WhzzoTestBase {

    @Test
    public void launcherStartsLoginWithTheSavedCredentials() {
        Context context = RuntimeEnvironment.getApplication();
        // Saved before the activity is built, so its onCreate can copy them into the two fields.
        SharedPreferenceHelper.saveLoginUsernamePassword(context, "ann", "sunrise42");
        // The manifest's launcher intent must name LoginActivity, and the same intent then starts
        // it.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertEquals("ann", ((TextView) login.findViewById(R.id.userNameEt)).getText().toString());
        assertEquals("sunrise42", ((TextView) login.findViewById(R.id.passwordEt)).getText().toString());
    }

    @Test
    public void signInOpensTheDashboardWhoseButtonsOpenAndCloseTheirScreens() throws Exception {
        LoginActivity login = fillSignIn("ann", "sunrise42");
        DashboardActivity dashboard = start(login, DashboardActivity.class);
        // Sign-in must finish the login screen as it opens the dashboard.
        assertTrue(login.isFinishing());
        // The id is stored under the key CURRENT_USER_ID as an Integer, and assertEquals compares
        // it with the boxed 1, so a Long would fail.
        assertEquals(1, WhzooApplication.userInfomap.get("CURRENT_USER_ID"));
        // The greeting uses the first name from the reply, not the username that was typed.
        assertEquals("Hello, Ann", ((TextView) dashboard.findViewById(R.id.welcomeTv)).getText().toString());

        dashboard.findViewById(R.id.thoughtBtn).performClick();
        ThoughtActivity thought = start(dashboard, ThoughtActivity.class);
        // Each screen's own back control must finish it.
        thought.findViewById(R.id.dashboardBtn).performClick();
        assertTrue(thought.isFinishing());

        dashboard.findViewById(R.id.emojiChartBtn).performClick();
        EmojiChatActivity chart = start(dashboard, EmojiChatActivity.class);
        chart.findViewById(R.id.emojiChartbackArrow).performClick();
        assertTrue(chart.isFinishing());

        dashboard.findViewById(R.id.whzzobitsBtn).performClick();
        WhzzobitsActivity whzzobits = start(dashboard, WhzzobitsActivity.class);
        assertEquals("Challenge of the week", ((TextView) whzzobits.findViewById(R.id.whzzobitsPageHeadingLabel)).getText().toString());
        whzzobits.findViewById(R.id.whzzobit_back_arrow).performClick();
        assertTrue(whzzobits.isFinishing());
    }

    @Test
    public void refusedSignInShowsTheServersMessage() throws Exception {
        // Each fillSignIn builds a fresh login screen; a wrong password and an empty one get
        // different server messages, each shown as a toast.
        fillSignIn("ann", "wrong");
        await(() -> "Wrong username or password".equals(ShadowToast.getTextOfLatestToast()));
        fillSignIn("ann", "");
        await(() -> "Username and password are required".equals(ShadowToast.getTextOfLatestToast()));

        // a server that is down: connections go to a closed port
        withClient(new OkHttpClient.Builder().proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1))).build(), () -> {
            // The app takes this client from NetworkUtils, so the refused connection sends the
            // call to onFailure and its toast.
            fillSignIn("ann", "sunrise42");
            await(() -> "Network Error. Please try again".equals(ShadowToast.getTextOfLatestToast()));
        });
    }

    @Test
    public void anUnreadableSignInReplyShowsTheNetworkError() throws Exception {
        // Every unreadable body, {} included, must give the same toast as a failed connection
        // rather than a server message.
        for (String body : UNREADABLE_REPLIES) {
            // Clears the last toast so the await cannot pass on the previous body's toast.
            ShadowToast.reset();
            behindBrokenGateway(body, () -> fillSignIn("ann", "sunrise42"));
            await(() -> "Network Error. Please try again".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void forgotPasswordShowsTheServersTextOrItsRefusal() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        askForNewPassword(login, "ann@example.com");
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "A link to reset your password was sent to ann@example.com"
                .equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));

        askForNewPassword(login, "nobody@example.com");
        // An unknown address gives a toast instead of a dialog. String.valueOf turns a missing
        // toast into "null", so contains does not throw.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("No user has that e-mail"));
    }

    private static void askForNewPassword(LoginActivity login, String email) {
        login.findViewById(R.id.forgotPassword).performClick();
        // Robolectric keeps the dialog that the click showed, and its custom view is the e-mail
        // field.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(email);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Forgetting the input dialog means the await only sees a dialog shown after the reply.
        ShadowAlertDialog.reset();
    }
}
