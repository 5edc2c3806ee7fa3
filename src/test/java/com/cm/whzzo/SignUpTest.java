/*
 * Tests registration in three ways: the full path from the login screen through choosing an avatar
 * and signing up to signing in as the new user, the server's refusals, and an avatar list that
 * cannot be read. The fill helper types the four fields and presses sign-up.
 */
package com.cm.whzzo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cm.whzzo.dashboard.DashboardActivity;
import com.cm.whzzo.login.LoginActivity;
import com.cm.whzzo.login.SelectAvatarActivity;
import com.cm.whzzo.login.SignUpActivity;
import com.cm.whzzo.utility.Constants;
import com.cm.whzzo.utility.SharedPreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class SignUpTest extends WhzzoTestBase {

    @Test
    public void signUpWithAGirlsAvatarThenSignInAsTheNewUser() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.signUpTv).performClick();
        // The controller is kept so the test can pause and resume this screen later, since the
        // test drives the lifecycle itself.
        ActivityController<SignUpActivity> controller =
                Robolectric.buildActivity(SignUpActivity.class, next(login, SignUpActivity.class)).setup();
        SignUpActivity signUp = controller.get();

        signUp.findViewById(R.id.avatarImage).performClick();
        SelectAvatarActivity select = start(signUp, SelectAvatarActivity.class);
        // Waits until the avatar screen has saved the fetched list in preferences before choosing
        // a gender.
        await(() -> SharedPreferenceHelper.getAvatorResponse(select).getAvatar() != null);
        select.findViewById(R.id.femaleAvatar).performClick();
        ViewGroup grid = select.findViewById(R.id.avatarGridViewAvator);
        ViewGroup firstRow = (ViewGroup) grid.getChildAt(0);
        assertEquals(2, firstRow.getChildCount());
        // The grid holds rows of two images, and the second image of the first row must be girl_2.
        ImageView girl = (ImageView) firstRow.getChildAt(1);
        // Waits for Picasso to put a bitmap in the view before clicking it.
        await(() -> girl.getDrawable() instanceof BitmapDrawable);
        girl.performClick();
        // The click saves the full URL, but only its end is checked, since host and port come from
        // the server's address.
        String girlUrl = SharedPreferenceHelper.getSharedPreferenceString(select, Constants.SELECTED_USER_AVATOR, "");
        assertTrue(girlUrl, girlUrl.endsWith("/avatars/girl_2.png"));
        select.findViewById(R.id.doneBtn).performClick();
        assertTrue(select.isFinishing());
        // This runs onResume, which reads the saved avatar and loads it into the sign-up image.
        controller.pause().resume();
        ImageView chosen = signUp.findViewById(R.id.avatarImage);
        await(() -> chosen.getDrawable() instanceof BitmapDrawable);

        fill(signUp, "Zoe", "zoe", "zoe@example.com", "meadow3");
        // Only success finishes the screen, so this waits for the reply.
        await(signUp::isFinishing);
        assertEquals("Registered. You can sign in now.", ShadowToast.getTextOfLatestToast());
        // The server's newest user row must hold exactly the chosen URL at index 5.
        assertEquals(girlUrl, server.users.get(server.users.size() - 1)[5]);

        DashboardActivity dashboard = start(fillSignIn("zoe", "meadow3"), DashboardActivity.class);
        assertEquals("Hello, Zoe", ((TextView) dashboard.findViewById(R.id.welcomeTv)).getText().toString());
    }

    @Test
    public void refusedSignUpShowsTheServersMessage() throws Exception {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // No avatar is saved yet, so the form posts an empty avatar and the server refuses it.
        fill(signUp, "Ann", "ann", "ann2@example.com", "pw");
        await(() -> "The avatar is required".equals(ShadowToast.getTextOfLatestToast()));
        // Saved straight into preferences. The form reads it when the button is pressed, so no
        // resume is needed.
        SharedPreferenceHelper.setSharedPreferenceString(signUp, Constants.SELECTED_USER_AVATOR, "http://127.0.0.1/avatars/boy_1.png");
        fill(signUp, "Ann", "ann", "ann2@example.com", "pw");
        await(() -> "The username ann is taken".equals(ShadowToast.getTextOfLatestToast()));
        // A refused reply has no true success flag, so the screen stays open.
        assertFalse(signUp.isFinishing());
    }

    @Test
    public void anUnreadableAvatarListLeavesTheGridEmpty() throws Exception {
        for (String body : UNREADABLE_REPLIES) {
            // A one-slot array lets the lambda hand back the activity, since a lambda cannot
            // assign a local variable.
            SelectAvatarActivity[] select = new SelectAvatarActivity[1];
            behindBrokenGateway(body, () -> select[0] = Robolectric.buildActivity(SelectAvatarActivity.class).setup().get());
            select[0].findViewById(R.id.maleAvatar).performClick();
            // Nothing was parsed, so choosing the male tab adds no children to the grid.
            assertEquals(0, ((ViewGroup) select[0].findViewById(R.id.avatarGridViewAvator)).getChildCount());
        }
    }

    private static void fill(SignUpActivity signUp, String firstName, String username, String email, String password) {
        ((EditText) signUp.findViewById(R.id.firstNameEt)).setText(firstName);
        ((EditText) signUp.findViewById(R.id.userNameEt)).setText(username);
        ((EditText) signUp.findViewById(R.id.emailEt)).setText(email);
        ((EditText) signUp.findViewById(R.id.passwordEt)).setText(password);
        signUp.findViewById(R.id.signUpBtn).performClick();
    }
}
