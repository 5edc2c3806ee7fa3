/*
 * Registers a new account by posting the four text fields and the avatar URL kept in shared
 * preferences as a form to the sign-up endpoint, then showing the server's "message" as a toast.
 * Tapping the avatar opens SelectAvatarActivity, which saves the choice, and onResume reads it
 * back, so the picture updates on return. The call runs on OkHttp's thread, so UI work is posted
 * with runOnUiThread. The screen closes only on a reply whose success flag is true.
 */
package com.cm.whzzo.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.cm.whzzo.R;
import com.cm.whzzo.utility.Constants;
import com.cm.whzzo.utility.NetworkUtils;
import com.cm.whzzo.utility.SharedPreferenceHelper;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class SignUpActivity extends Activity {

    EditText firstNameEt, userNameEt, emailEt, passwordEt;
    ImageView avatarImage;
    Button signUpBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        firstNameEt = findViewById(R.id.firstNameEt);
        userNameEt = findViewById(R.id.userNameEt);
        emailEt = findViewById(R.id.emailEt);
        passwordEt = findViewById(R.id.passwordEt);
        avatarImage = findViewById(R.id.avatarImage);
        avatarImage.setOnClickListener(view -> startActivity(new Intent(SignUpActivity.this, SelectAvatarActivity.class)));
        signUpBtn = findViewById(R.id.signUpBtn);
        signUpBtn.setOnClickListener(view -> callSignUpApi());
    }

    @Override
    protected void onResume() {
        super.onResume();
        String avatar = selectedAvatar();
        // "" means nothing has been chosen yet; Picasso is skipped then because load rejects an
        // empty path with IllegalArgumentException.
        if (!avatar.isEmpty()) {
            Picasso.get().load(avatar).into(avatarImage);
        }
    }

    private String selectedAvatar() {
        return SharedPreferenceHelper.getSharedPreferenceString(this, Constants.SELECTED_USER_AVATOR, "");
    }

    private void callSignUpApi() {
        // Every field is trimmed, the password included, so " zoe " is sent as "zoe". The avatar
        // is read from preferences at the moment of sending, not when the picture was shown.
        final RequestBody formBody = new FormBody.Builder()
                .add("first_name", firstNameEt.getText().toString().trim())
                .add("username", userNameEt.getText().toString().trim())
                .add("email", emailEt.getText().toString().trim())
                .add("password", passwordEt.getText().toString().trim())
                .add("avatar", selectedAvatar())
                .build();
        Request request = new Request.Builder()
                .url(Constants.apiUrl.SIGN_UP_URL)
                .post(formBody)
                .build();

        NetworkUtils.getOKHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls this only when no response arrives, such as on a refused
                // connection; HTTP error codes such as 502 reach onResponse instead.
                runOnUiThread(() -> Toast.makeText(SignUpActivity.this, "Network Error. Please try again", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A body that is not a JSON object, or that has no "message", throws here. The
                    // catch only prints it, so no toast is shown and the screen stays open.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    final String message = jsonObject.getString("message");
                    runOnUiThread(() -> {
                        Toast.makeText(SignUpActivity.this, message, Toast.LENGTH_LONG).show();
                        // optBoolean gives false when "success" is absent, so only an explicit
                        // true finishes the screen.
                        if (jsonObject.optBoolean("success")) {
                            finish();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
