/*
 * Login screen. onCreate scales the background to the display, pre-fills the username and password
 * saved by an earlier sign-in attempt, and wires the buttons. Sign-in posts the form to LOGIN_URL.
 * A successful LoginResponse is stored as the logged-in user, its id and first name go into
 * WhzooApplication.userInfomap, and DashboardActivity replaces this screen. Forgot-password opens
 * a dialog whose email is posted to GET_FORGET_PASSWORD_URL, and the server's reply is shown in a
 * dialog or a toast. Network callbacks run on OkHttp threads, so toasts and dialogs are posted
 * with runOnUiThread.
 */
package com.cm.whzzo.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cm.whzzo.R;
import com.cm.whzzo.WhzooApplication;
import com.cm.whzzo.dashboard.DashboardActivity;
import com.cm.whzzo.reponseModel.LoginResponse;
import com.cm.whzzo.utility.Constants;
import com.cm.whzzo.utility.Debug;
import com.cm.whzzo.utility.NetworkUtils;
import com.cm.whzzo.utility.SharedPreferenceHelper;
import com.cm.whzzo.utility.UiUtility;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity {

    /**
     * getSimpleName on the runtime class gives "LoginActivity" here, or a subclass's name if this
     * class is extended.
     */
    private final String TAG = getClass().getSimpleName();
    TextView signUpTv;
    ImageView loginScreenBackgroundImage;
    TextView forgotPassword;
    Button signInBtn;
    EditText userNameEt, passwordEt;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_login);
        loginScreenBackgroundImage = findViewById(R.id.loginScreenBackgroundImage);
        // getSize fills size with the display's usable width and height in pixels, which become
        // the target bitmap dimensions.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The drawable is decoded at full size, then resampled to exactly the screen size with
        // filtering on. The aspect ratio is not kept: a 720x1280 image on a 1080x2160 screen is
        // stretched by 1.5 across and about 1.69 down.
        final Bitmap photo = BitmapFactory.decodeResource(getResources(), R.drawable.loginbackground);
        final Bitmap scaled = Bitmap.createScaledBitmap(photo, size.x, size.y, true);
        loginScreenBackgroundImage.setImageBitmap(scaled);

        signUpTv = findViewById(R.id.signUpTv);
        signUpTv.setOnClickListener(view -> startActivity(new Intent(LoginActivity.this, SignUpActivity.class)));


        userNameEt = findViewById(R.id.userNameEt);
        passwordEt = findViewById(R.id.passwordEt);
        forgotPassword = findViewById(R.id.forgotPassword);
        signInBtn = findViewById(R.id.signInBtn);


        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Typeface customFontDroid = Typeface.createFromAsset(getAssets(), "fonts/airstrip.ttf");
            Typeface customFontblackSub = Typeface.createFromAsset(getAssets(), "fonts/avenirltstd_black.otf");
            Typeface customFont = Typeface.createFromAsset(getAssets(), "fonts/avenirltstd_book.otf");
            Typeface customFont1 = Typeface.createFromAsset(getAssets(), "fonts/avenirltstd_roman.otf");
            Typeface customFontRaleway = Typeface.createFromAsset(getAssets(), "fonts/raleway_bold.ttf");
            signUpTv.setTypeface(customFont);
            userNameEt.setTypeface(customFont);
            passwordEt.setTypeface(customFont);
            signInBtn.setTypeface(customFont);
            forgotPassword.setTypeface(customFont);
        }

        // These values are written by CallSignInApi before each request is sent, so the last
        // attempted credentials appear here even if that attempt failed.
        userNameEt.setText(SharedPreferenceHelper.getUsername(this));
        passwordEt.setText(SharedPreferenceHelper.getPasswordname(this));

        forgotPassword.setOnClickListener(view -> AlertDilogueForgetPassword());

        signInBtn.setOnClickListener(view -> CallSignInApi());

        signUpTv = findViewById(R.id.signUpTv);
        signUpTv.setOnClickListener(view -> startActivity(new Intent(LoginActivity.this, SignUpActivity.class)));

    }

    /**
     * Shows a dialog with an email-typed input. Ok passes the trimmed text, which may be empty,
     * straight to callForgetPasswordApi, and Cancel dismisses the dialog.
     */
    public void AlertDilogueForgetPassword() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setMessage("Enter your email ");
        final EditText input = new EditText(LoginActivity.this);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        input.setHint("Email...");

        alertDialog.setView(input);


        // Setting Positive Button
        alertDialog.setPositiveButton("Ok", (dialog, which) -> {
            String email = input.getText().toString().trim();
            // The request runs asynchronously; the dialog closes on the button press without
            // waiting for the reply.
            callForgetPasswordApi(email);

        });

        // Setting Negative Button
        alertDialog.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Shows a single-button dialog with the given text. It must run on the main thread, which is
     * why the forgot-password callback posts it through runOnUiThread.
     */
    public void AlertDilogueShowMessage(String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setMessage(message);
        // Setting Positive Button
        alertDialog.setPositiveButton("Ok", (dialog, which) -> dialog.dismiss());

        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Posts the email as a form field with no Authorization header. A reply with success true
     * shows its "data" string in a dialog, and success false toasts the whole raw body. A non-JSON
     * body or a missing key throws inside the try and ends in the generic network toast.
     */
    private void callForgetPasswordApi(final String email) {
        try {
            final RequestBody formBody = new FormBody.Builder()
                    .add("email", email)
                    .build();
            Request request = new Request.Builder()
                    .url(Constants.apiUrl.GET_FORGET_PASSWORD_URL)
                    .post(formBody)
                    .build();

            NetworkUtils.getOKHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LoginActivity.this.runOnUiThread(() -> Toast.makeText(LoginActivity.this, "Network Error. Please try again", Toast.LENGTH_SHORT).show());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        String resp = response.body().string();
                        JSONObject jsonObject = new JSONObject(resp);
                        Debug.e(TAG, "resp passw = ", resp);
                        // getBoolean throws JSONException when "success" is absent or not boolean,
                        // which the outer catch turns into the network-error toast.
                        if (jsonObject.getBoolean("success")) {
                            final String message = jsonObject.getString("data");
                            LoginActivity.this.runOnUiThread(() -> AlertDilogueShowMessage(message));
                        } else {
                            // The unparsed response body itself is the toast text in this branch.
                            LoginActivity.this.runOnUiThread(() -> Toast.makeText(LoginActivity.this, resp, Toast.LENGTH_SHORT).show());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LoginActivity.this.runOnUiThread(() -> Toast.makeText(LoginActivity.this, "Network Error. Please try again", Toast.LENGTH_SHORT).show());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads and trims both fields, saves them for pre-filling the next launch, and posts them to
     * LOGIN_URL without an auth header. The result is handled asynchronously in the callback.
     * Exceptions while building or enqueuing are only printed.
     */
    private void CallSignInApi() {
        if (userNameEt.getText().toString().trim() != null &&
                passwordEt.getText().toString().trim() != null) {

            final String username = userNameEt.getText().toString().trim();
            final String password = passwordEt.getText().toString().trim();
            // Credentials are stored before the request, so they are saved whether or not the
            // login succeeds.
            SharedPreferenceHelper.saveLoginUsernamePassword(LoginActivity.this, username, password);

            try {
                final RequestBody formBody = new FormBody.Builder()
                        .add("username", username)
                        .add("password", password)
                        .build();
                Request request = new Request.Builder()
                        .url(Constants.apiUrl.LOGIN_URL)
                        .post(formBody)
                        .build();

                NetworkUtils.getOKHttpClient().newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LoginActivity.this.runOnUiThread(() -> Toast.makeText(LoginActivity.this, "Network Error. Please try again", Toast.LENGTH_SHORT).show());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Read once into a string so the failure branch can parse it again as raw
                        // JSON.
                        final String serverResp = response.body().string();

                        Type type = new TypeToken<LoginResponse>() {
                        }.getType();
                        LoginResponse loginResponse = UiUtility.fromJson(serverResp, type);
                        Debug.e(TAG, "resp login = ", String.valueOf(loginResponse));
                        // A null parse result or a success flag that is not exactly TRUE goes to
                        // the failure branch.
                        if (loginResponse != null && Boolean.TRUE.equals(loginResponse.getSuccess())) {
                            // Stores the whole response; ThoughtActivity later reads the token
                            // from it through getLoggedInUser to build its bearer header.
                            SharedPreferenceHelper.saveLoggedInUser(LoginActivity.this, loginResponse);

                            // Keeps the user's id and first name in the application-wide map under
                            // the Constants keys for other screens to read.
                            WhzooApplication.userInfomap.put(Constants.CURRENT_USER_ID, loginResponse.getUserDetails().getId());
                            WhzooApplication.userInfomap.put(Constants.CURRENT_USER_NAME, loginResponse.getUserDetails().getFirstName());

                            Intent intent = new Intent(LoginActivity.this, DashboardActivity.class);
                            startActivity(intent);
                            // finish() removes the login screen from the back stack, so Back from
                            // the dashboard does not return here.
                            finish();
                        } else {
                            try {
                                // Login failures carry their text under "message", unlike the
                                // thought endpoint, which uses "error". A body without it falls to
                                // the generic toast.
                                String message = new JSONObject(serverResp).getString("message");
                                LoginActivity.this.runOnUiThread(() -> Toast.makeText(LoginActivity.this, message, Toast.LENGTH_LONG).show());
                            } catch (JSONException e) {
                                e.printStackTrace();
                                LoginActivity.this.runOnUiThread(() -> Toast.makeText(LoginActivity.this, "Network Error. Please try again", Toast.LENGTH_SHORT).show());
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
