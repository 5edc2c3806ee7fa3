/*
 * Shows a full-screen thought-for-the-day page. onCreate binds the views and applies fonts on
 * older devices, then ThoughtOfTheDayApiCall posts an authorized request on an OkHttp background
 * thread. The JSON reply is parsed into ThoughtRespModel. On success the trimmed thought text and
 * a translucent background are set on the content view. Otherwise the server's "error" string, or
 * a generic network message, is toasted. Because OkHttp delivers callbacks off the main thread,
 * every view change and toast from the callback is posted with runOnUiThread, and both the back
 * arrow and the dashboard button just finish the activity.
 */
package com.cm.whzzo.dashboard.thought;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cm.whzzo.R;
import com.cm.whzzo.utility.Constants;
import com.cm.whzzo.utility.Debug;
import com.cm.whzzo.utility.NetworkUtils;
import com.cm.whzzo.utility.SharedPreferenceHelper;
import com.cm.whzzo.utility.UiUtility;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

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

public class ThoughtActivity extends AppCompatActivity {

    ImageView thoughtBackImageview, thoughtForTheDayPageBackgroundImageView;
    TextView thoughtForTheDayLabel, thoughtForTheDayContent;
    Button dashboardBtn;
    private final String TAG = "ThoughtAct";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar so the page covers the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_thought_layout);

        thoughtForTheDayPageBackgroundImageView = findViewById(R.id.thoughtForTheDayPageBackgroundImageView);
        // Picasso's fit() waits until the view has been measured, then scales the drawable to that
        // size instead of decoding it at full resolution.
        Picasso.get().load(R.drawable.challenge_of_the_week_background).fit().into(thoughtForTheDayPageBackgroundImageView);
        thoughtBackImageview = findViewById(R.id.thought_back_arrow);
        thoughtBackImageview.setOnClickListener(view -> onBackPressed());

        thoughtForTheDayLabel = findViewById(R.id.thoughtForTheDayLabel);

        thoughtForTheDayContent = findViewById(R.id.thoughtForTheDayContent);

        dashboardBtn = findViewById(R.id.dashboardBtn);

        // Below API 26 the views get typefaces loaded from asset paths here. On O and above this
        // block is skipped and the views keep the typeface the layout gives them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Typeface customFontDroid = Typeface.createFromAsset(getAssets(), "fonts/airstrip.ttf");
            Typeface customFontblackSub = Typeface.createFromAsset(getAssets(), "fonts/avenirltstd_black.otf");
            Typeface customFont = Typeface.createFromAsset(getAssets(), "fonts/avenirltstd_book.otf");
            Typeface customFont1 = Typeface.createFromAsset(getAssets(), "fonts/avenirltstd_roman.otf");
            Typeface customFontRaleway = Typeface.createFromAsset(getAssets(), "fonts/raleway_bold.ttf");
            thoughtForTheDayLabel.setTypeface(customFont1);
            thoughtForTheDayContent.setTypeface(customFont1);
            dashboardBtn.setTypeface(customFont1);
        }

        // Called after every view is bound, because the callback writes to
        // thoughtForTheDayContent.
        ThoughtOfTheDayApiCall();

        dashboardBtn.setOnClickListener(view -> onBackPressed());

    }

    /**
     * Builds a POST with an empty form body, an Authorization header made of
     * Constants.API_BEARER_STARTING plus the stored logged-in user's token, and an Accept header,
     * then enqueues it. The method returns at once and the result arrives in the callback.
     * Exceptions thrown while building or enqueuing are only printed, so the page then stays
     * without content and shows no message.
     */
    public void ThoughtOfTheDayApiCall() {
        try {
            final RequestBody requestBody = new FormBody.Builder()
                    .build();


            Request request = new Request.Builder()
                    .addHeader(Constants.HEADER_KEY_AUTHORIZATION_KEY, Constants.API_BEARER_STARTING + SharedPreferenceHelper.getLoggedInUser(this).getToken())
                    .addHeader(Constants.HEADER_KEY_ACCEPT, Constants.HEADER_VALUE_STARTING)
                    .url(Constants.apiUrl.GET_THOUGHT_OF_THE_DAY_URL)
                    .post(requestBody)
                    .build();


            NetworkUtils.getOKHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Runs for transport failures such as no connection or a timeout; HTTP error
                    // statuses reach onResponse instead.
                    ThoughtActivity.this.runOnUiThread(() -> Toast.makeText(ThoughtActivity.this, "Network error.Please try again", Toast.LENGTH_LONG).show());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body can be read only once, so it is kept as a string and reused by the
                    // error branch below.
                    final String serverResp = response.body().string();

                    // The anonymous TypeToken subclass captures the full type that
                    // UiUtility.fromJson needs to build a ThoughtRespModel.
                    Type type = new TypeToken<ThoughtRespModel>() {
                    }.getType();
                    ThoughtRespModel thoughtResp = UiUtility.fromJson(serverResp, type);
                    Debug.e(TAG, "resp thought of day = ", String.valueOf(thoughtResp));
                    // Boolean.TRUE.equals treats a missing or null success flag as failure instead
                    // of throwing on unboxing.
                    if (thoughtResp != null && Boolean.TRUE.equals(thoughtResp.getSuccess())) {

                        // Trimming happens on the background thread; totd is effectively final so
                        // the Runnable can capture it.
                        String totd = thoughtResp.getThought().getData().trim();
                        ThoughtActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                thoughtForTheDayContent.setText(totd);
                                // The translucent background is applied together with the text, so
                                // the box appears only once there is a thought to show.
                                Drawable shape = ThoughtActivity.this.getResources().getDrawable(R.drawable.thought_of_day_translucent_background);
                                thoughtForTheDayContent.setBackground(shape);
                            }
                        });


                    } else {
                        try {
                            // Any reply that did not parse or was not marked successful is read
                            // again as raw JSON for its "error" string. A body that is not JSON or
                            // lacks that key throws JSONException and falls back to the generic
                            // toast.
                            String message = new JSONObject(serverResp).getString("error");
                            ThoughtActivity.this.runOnUiThread(() -> Toast.makeText(ThoughtActivity.this, message, Toast.LENGTH_LONG).show());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ThoughtActivity.this.runOnUiThread(() -> Toast.makeText(ThoughtActivity.this, "Network error.Please try again", Toast.LENGTH_LONG).show());
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes this activity, returning to whatever screen started it.
        finish();
    }
}
