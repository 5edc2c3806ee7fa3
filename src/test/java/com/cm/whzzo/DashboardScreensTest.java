/*
 * Tests the screens opened from the dashboard against the WhzzoServer that WhzzoTestBase starts.
 * Each test signs in through the login screen and clicks a dashboard button. It then builds the
 * activity whose intent Robolectric recorded and polls with await until the reply, handled on
 * OkHttp's thread, has reached the views.
 */
package com.cm.whzzo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.cm.whzzo.dashboard.DashboardActivity;
import com.cm.whzzo.dashboard.emojichart.EmojiChatActivity;
import com.cm.whzzo.dashboard.thought.ThoughtActivity;
import com.cm.whzzo.utility.Constants;
import com.cm.whzzo.utility.NetworkUtils;
import com.cm.whzzo.utility.SharedPreferenceHelper;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

import java.time.LocalDate;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DashboardScreensTest extends WhzzoTestBase {

    /**
     * start waits for the login screen to launch DashboardActivity, so a refused sign-in fails
     * here as a timeout.
     */
    private static DashboardActivity signIn(String username, String password) throws InterruptedException {
        return start(fillSignIn(username, password), DashboardActivity.class);
    }

    /** Signs in, opens the emotion chart from the dashboard, and waits for its data. */
    private static LineChart drawnChartOf(String username, String password) throws InterruptedException {
        DashboardActivity dashboard = signIn(username, password);
        dashboard.findViewById(R.id.emojiChartBtn).performClick();
        LineChart chart = start(dashboard, EmojiChatActivity.class).findViewById(R.id.chart1);
        // The chart has no data until its reply is handled, so this waits for getData to become
        // non-null.
        await(() -> chart.getData() != null);
        return chart;
    }

    @Test
    public void thoughtOfTheDayShowsTheServersThoughtForToday() throws Exception {
        DashboardActivity dashboard = signIn("ann", "sunrise42");
        // Sends the same empty-form POST with the bearer token that the sign-in saved, so the
        // expected text is whatever the server gives for today rather than a fixed string.
        Request request = new Request.Builder().url(Constants.apiUrl.GET_THOUGHT_OF_THE_DAY_URL).post(new FormBody.Builder().build())
                .addHeader("Authorization", "Bearer " + SharedPreferenceHelper.getLoggedInUser(dashboard).getToken()).build();
        String today = new JSONObject(NetworkUtils.getOKHttpClient().newCall(request).execute().body().string())
                .getJSONObject("thought").getString("data");

        dashboard.findViewById(R.id.thoughtBtn).performClick();
        TextView content = start(dashboard, ThoughtActivity.class).findViewById(R.id.thoughtForTheDayContent);
        await(() -> content.getText().length() > 0);
        assertEquals(today, content.getText().toString());
        assertNotNull(content.getBackground());
    }

    @Test
    public void emotionChartDrawsTheSignedInUsersDailyAverages() throws Exception {
        LineChart chart = drawnChartOf("ann", "sunrise42");

        LineData data = chart.getData();
        assertEquals(3, data.getDataSetCount());
        int[] colors = {Color.rgb(93, 182, 177), Color.rgb(229, 159, 87), Color.rgb(199, 145, 255)};
        // averages of Ann's scores in stubs/server/whzzo-data.txt, day 1 and day 3
        float[][] expected = {{0.70f, 0.50f}, {0.15f, 0.30f}, {0.15f, 0.20f}};
        for (int i = 0; i < 3; i++) {
            List<Entry> entries = data.getDataSetByIndex(i).getValues();
            assertEquals(colors[i], data.getDataSetByIndex(i).getColor());
            // Seven entries cover seven consecutive days, so entry i is day i+1 of the range:
            // entry 0 is the first day and entry 2 is the third.
            assertEquals(7, entries.size());
            // X values are epoch days, and whole numbers of this size are exact in a float, so a
            // zero tolerance holds.
            assertEquals(LocalDate.of(2026, 12, 1).toEpochDay(), entries.get(0).getX(), 0f);
            assertEquals(expected[i][0], entries.get(0).getY(), 1e-6);
            assertEquals(LocalDate.of(2026, 12, 3).toEpochDay(), entries.get(2).getX(), 0f);
            assertEquals(expected[i][1], entries.get(2).getY(), 1e-6);
        }
        assertEquals(LocalDate.of(2026, 12, 1).toEpochDay(), chart.getXAxis().getAxisMinimum(), 0f);
        assertEquals(LocalDate.of(2026, 12, 7).toEpochDay(), chart.getXAxis().getAxisMaximum(), 0f);
    }

    @Test
    public void emotionChartRunsOnFromOneMonthIntoTheNext() throws Exception {
        LineChart chart = drawnChartOf("cy", "lantern5");

        // Cy's scores in stubs/server/whzzo-data.txt are of 30 November and 1 December
        XAxis x = chart.getXAxis();
        // Consecutive days make an axis one epoch day wide. Had days been counted by day of month,
        // the last day of one month and the first of the next would be 30 and 1, which are 29
        // apart.
        assertEquals(x.getAxisMinimum() + 1, x.getAxisMaximum(), 0f);
        List<Entry> positive = chart.getData().getDataSetByIndex(0).getValues();
        assertEquals(x.getAxisMinimum(), positive.get(0).getX(), 0f);
        assertEquals(x.getAxisMaximum(), positive.get(1).getX(), 0f);
        // The axis formatter turns an epoch day back into its day of month, so the labels read
        // "30" and "1" rather than epoch numbers.
        assertEquals("30", x.getValueFormatter().getFormattedValue(x.getAxisMinimum()));
        assertEquals("1", x.getValueFormatter().getFormattedValue(x.getAxisMaximum()));
    }

    @Test
    public void unreadableThoughtAndChartRepliesShowTheNetworkError() throws Exception {
        for (Class<? extends Activity> screen : List.of(ThoughtActivity.class, EmojiChatActivity.class)) {
            for (String body : UNREADABLE_REPLIES) {
                // Clears earlier toasts so the await cannot pass on one left by a previous screen
                // or body.
                ShadowToast.reset();
                // The screen is built with no sign-in. behindBrokenGateway also fails the test if
                // a reply thread threw, so the screen must handle each body without crashing.
                behindBrokenGateway(body, () -> Robolectric.buildActivity(screen).setup());
                // The text must match exactly; its case and spacing differ from the sign-in
                // screen's message.
                await(() -> "Network error.Please try again".equals(ShadowToast.getTextOfLatestToast()));
            }
        }
    }

    @Test
    public void refusedScreensShowTheServersError() throws Exception {
        // Built directly, without signing in, so the server refuses the request and its message
        // becomes the toast.
        Robolectric.buildActivity(ThoughtActivity.class).setup();
        await(() -> "Unauthenticated".equals(ShadowToast.getTextOfLatestToast()));

        DashboardActivity dashboard = signIn("ben", "harbour7");
        dashboard.findViewById(R.id.emojiChartBtn).performClick();
        start(dashboard, EmojiChatActivity.class);
        await(() -> "No emotion scores yet".equals(ShadowToast.getTextOfLatestToast()));
    }
}
