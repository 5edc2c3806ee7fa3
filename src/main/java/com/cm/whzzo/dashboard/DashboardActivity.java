/*
 * Shows the signed-in user's greeting and three buttons, each starting one screen:
 * ThoughtActivity, EmojiChatActivity or WhzzobitsActivity. The greeting reads the static map in
 * WhzooApplication only once, in onCreate, so the name must be stored there before this activity
 * is built.
 */
package com.cm.whzzo.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.cm.whzzo.R;
import com.cm.whzzo.WhzooApplication;
import com.cm.whzzo.dashboard.emojichart.EmojiChatActivity;
import com.cm.whzzo.dashboard.thought.ThoughtActivity;
import com.cm.whzzo.dashboard.whzzobits.WhzzobitsActivity;
import com.cm.whzzo.utility.Constants;

public class DashboardActivity extends Activity {

    TextView welcomeTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        welcomeTv = findViewById(R.id.welcomeTv);
        // With no entry under the key, get returns null and the text reads "Hello, null".
        welcomeTv.setText("Hello, " + WhzooApplication.userInfomap.get(Constants.CURRENT_USER_NAME));

        findViewById(R.id.thoughtBtn).setOnClickListener(view -> startActivity(new Intent(this, ThoughtActivity.class)));
        findViewById(R.id.emojiChartBtn).setOnClickListener(view -> startActivity(new Intent(this, EmojiChatActivity.class)));
        findViewById(R.id.whzzobitsBtn).setOnClickListener(view -> startActivity(new Intent(this, WhzzobitsActivity.class)));
    }
}
