/*
 * Shows a full-screen whzzobits reward page with no data loading. onCreate inflates the layout and
 * loads the shared challenge background through Picasso. It wires the back arrow to onBackPressed
 * and binds the reward, heading, content and label text views plus the accept button. This class
 * sets no text on those views and attaches no listener to the accept button.
 */
package com.cm.whzzo.dashboard.whzzobits;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cm.whzzo.R;
import com.squareup.picasso.Picasso;

public class WhzzobitsActivity extends AppCompatActivity {

    ImageView whzzobit_back_arrow_imageview, whzzobitsPageBackgroundImageView;
    TextView rewardValue, whzzobitsPageHeadingLabel, challengeContentWhzzobitsPage, whzzobitsLabel;
    Button acceptBtnWhzzobitsPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_whzzobits);

        whzzobitsPageBackgroundImageView = findViewById(R.id.whzzobitsPageBackgroundImageView);
        // fit() defers decoding until the image view is measured and then scales the drawable to
        // its size.
        Picasso.get().load(R.drawable.challenge_of_the_week_background).fit().into(whzzobitsPageBackgroundImageView);

        whzzobit_back_arrow_imageview = findViewById(R.id.whzzobit_back_arrow);
        // onBackPressed is not overridden here, so the arrow behaves like the system Back action
        // of AppCompatActivity.
        whzzobit_back_arrow_imageview.setOnClickListener(view -> onBackPressed());

        rewardValue = findViewById(R.id.rewardValue);
        whzzobitsPageHeadingLabel = findViewById(R.id.whzzobitsPageHeadingLabel);
        challengeContentWhzzobitsPage = findViewById(R.id.challengeContentWhzzobitsPage);
        whzzobitsLabel = findViewById(R.id.whzzobitsLabel);

        acceptBtnWhzzobitsPage = findViewById(R.id.acceptBtnWhzzobitsPage);


        // Below API 26 the reward value and heading get the black Avenir weight and the remaining
        // views the roman weight. On O and later the layout's typefaces stay in place.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Typeface customFontDroid = Typeface.createFromAsset(getAssets(), "fonts/airstrip.ttf");
            Typeface customFontblackSub = Typeface.createFromAsset(getAssets(), "fonts/avenirltstd_black.otf");
            Typeface customFont = Typeface.createFromAsset(getAssets(), "fonts/avenirltstd_book.otf");
            Typeface customFont1 = Typeface.createFromAsset(getAssets(), "fonts/avenirltstd_roman.otf");
            Typeface customFontRaleway = Typeface.createFromAsset(getAssets(), "fonts/raleway_bold.ttf");
            rewardValue.setTypeface(customFontblackSub);
            whzzobitsPageHeadingLabel.setTypeface(customFontblackSub);
            challengeContentWhzzobitsPage.setTypeface(customFont1);
            whzzobitsLabel.setTypeface(customFont1);
            acceptBtnWhzzobitsPage.setTypeface(customFont1);
        }
    }
}
