/*
 * Shows a full-screen line chart of daily positive, negative and neutral averages fetched from the
 * server. onCreate wires the back controls and fonts and then calls callEmojiChatApi. That method
 * posts an authorized request, and its OkHttp callback parses the JSON off the main thread, then
 * either hands the model to setValuesTochart on the UI thread or shows a toast. setValuesTochart
 * calls chartPrepare to set the axis range from the response's start and end dates. It then turns
 * each list into entries whose x is a UTC day number from dayOf and styles each set in
 * commonUpdateData. The chart field is assigned only in chartPrepare, so it must run before
 * commonUpdateData touches chart.
 */
package com.cm.whzzo.dashboard.emojichart;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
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
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class EmojiChatActivity extends AppCompatActivity implements
        OnChartGestureListener, OnChartValueSelectedListener {
    public static EmojiChatRespModel emrf;
    private String TAG = "emojichat";
    /**
     * This is 86,400,000 ms. Dividing epoch millis at UTC midnight by it gives a whole day number:
     * the epoch day itself is 0 and the next day is 1.
     */
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;
    private LineChart chart;
    Button dashboardBtnEmojiPage;
    ImageView emotiChatPageBackgroundImageView, emojiChartbackImageView;
    /**
     * commonUpdateData indexes this array with its setCounter, one color per dataset. A fourth
     * dataset would need a fourth entry, or colors[3] throws ArrayIndexOutOfBoundsException.
     */
    private final int[] colors = new int[] {
        Color.rgb(93, 182, 177),
        Color.rgb(229, 159, 87),
            Color.rgb(199, 145, 255)
    };
    private TextView tvX, tvY, emojiPageLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emoji_chat);
        emotiChatPageBackgroundImageView = findViewById(R.id.emotiChatPageBackgroundImageView);
        // fit() waits until the ImageView is measured and then scales the drawable to the view's
        // size.
        Picasso.get().load(R.drawable.chat_window_background).fit().into(emotiChatPageBackgroundImageView);
        dashboardBtnEmojiPage = findViewById(R.id.dashboardBtnEmojiPage);
        dashboardBtnEmojiPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        emojiChartbackImageView = findViewById(R.id.emojiChartbackArrow);
        emojiChartbackImageView.setOnClickListener(view -> onBackPressed());
        emojiPageLabel = findViewById(R.id.emojiPageLabel);

        // Fonts are loaded from assets and applied only below Android O (API 26). On those devices
        // the roman face goes to the dashboard button and the page label.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            final Typeface airStript = Typeface.createFromAsset(getAssets(), "fonts/airstrip.ttf");
            final Typeface aventureBlack  = Typeface.createFromAsset(getAssets(), "fonts/avenirltstd_black.otf");
            final Typeface aventureBook = Typeface.createFromAsset(getAssets(), "fonts/avenirltstd_book.otf");
            final Typeface aventureRoman = Typeface.createFromAsset(getAssets(), "fonts/avenirltstd_roman.otf");
            final Typeface ralewayBold  = Typeface.createFromAsset(getAssets(), "fonts/raleway_bold.ttf");
            dashboardBtnEmojiPage.setTypeface(aventureRoman);
            emojiPageLabel.setTypeface(aventureRoman);

        }
        // The fetch runs on every onCreate, so recreating the activity, for example on rotation,
        // requests the data again.
        callEmojiChatApi();
    }

    /**
     * Expects start and end dates shaped as year-month-day joined by "-". A null date throws a
     * NullPointerException at split, and non-numeric parts throw in dayOf. The axes are first
     * switched off, then the x axis and left axis are switched back on below with their labels
     * restyled. The right axis stays off.
     */
    public void chartPrepare(EmojiChatRespModel emojiChatRespModel) {

        chart = findViewById(R.id.chart1);
        chart.setOnChartValueSelectedListener(this);
        chart.setDrawGridBackground(false);
        chart.getDescription().setEnabled(false);
        chart.setDrawBorders(false);

        chart.getXAxis().setEnabled(false);
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setEnabled(false);

        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

         String start = emojiChatRespModel.getStartDate();
         String end = emojiChatRespModel.getEndDate();

         // dates are "yyyy-MM-dd"; the x value counts days, labelled by their day of month
         String []startDate = start.split("-");
         String []endDate = end.split("-");



        // begin X and Y axis
        XAxis xAxis = chart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setGranularity(1f);
        // Both bounds are day numbers from dayOf. With granularity 1 the labels land only on whole
        // days, so the axis spans exactly the days from start through end.
        xAxis.setAxisMaximum(dayOf(endDate));
        xAxis.setAxisMinimum(dayOf(startDate));
        // The formatter inverts dayOf: it multiplies the day number by DAY_MILLIS to get UTC
        // midnight and prints only the day of month. Labels from different months can therefore
        // repeat, for example "1" twice. Both directions use UTC, so the device time zone cannot
        // shift a label to the neighbouring day.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Calendar day = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                // The cast truncates the float. Day numbers in the tens of thousands are below
                // 2^24, so float holds them exactly and no day is lost.
                day.setTimeInMillis((long) value * DAY_MILLIS);
                return String.valueOf(day.get(Calendar.DAY_OF_MONTH));
            }
        });

        YAxis leftAxis = chart.getAxisLeft();
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setEnabled(true);


        // Asks for about 8 labels, but false lets the chart round them to even steps instead of
        // forcing exactly 8.
        leftAxis.setLabelCount(8, false);
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setDrawGridLines(false );

        chart.getAxisRight().setDrawAxisLine(false);
        chart.getAxisRight().setDrawGridLines(false);
        chart.getXAxis().setDrawAxisLine(false);
        chart.getXAxis().setDrawGridLines(false);

        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        // With pinch zoom off, the chart lets the x and y axes be scaled separately while dragging
        // stays on.
        chart.setPinchZoom(false);

    }

    /**
     * Turns year, month and day strings into whole days since the epoch in UTC. clear() wipes the
     * current time of day, so the result is midnight and the division is exact. Calendar months
     * start at 0, hence the minus one, so parts "1970", "01", "02" give 86,400,000 ms and day 1.
     * Fewer than three parts throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
     * NumberFormatException.
     */
    private static float dayOf(String[] date) {
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        day.clear();
        day.set(Integer.valueOf(date[0]), Integer.valueOf(date[1]) - 1, Integer.valueOf(date[2]));
        return day.getTimeInMillis() / DAY_MILLIS;
    }

    /**
     * Both on-screen back controls route here, so every exit path only finishes this activity.
     */
    @Override
    public void onBackPressed(){
        finish();
    }

    /**
     * Called on the UI thread with a successful response. Each sentiment list is read in response
     * order, and every item becomes an Entry whose x is dayOf(created date) and whose y is the
     * parsed average. A null list, a null average or a non-numeric average throws, which stops the
     * chart update.
     */
    public void setValuesTochart(EmojiChatRespModel emojiChatRespModel) {

          chartPrepare(emojiChatRespModel);

        chart.resetTracking();

        ArrayList<ILineDataSet> sets = new ArrayList<ILineDataSet>();

        // 0 = positive, 1 = negative, 2 = neutral
        for (int z = 0; z < 3; z++) {

            if(z==0){
                ArrayList<Entry> emotiChartList = new ArrayList<>();
                for (int i=0; i < emojiChatRespModel.getChart().getPos().size(); i++){
                    String date = emojiChatRespModel.getChart().getPos().get(i).getCreatedDate();
                    String []str = date.split("-");
                    String avg = emojiChatRespModel.getChart().getPos().get(i).getAvgPos();
                    // Float.valueOf parses the average text, so "0.5" becomes 0.5f. A null string
                    // throws a NullPointerException.
                    emotiChartList.add(new Entry(dayOf(str), (Float.valueOf(avg))));
                }
                // chart.getData() still holds whatever data an earlier call set, because
                // chart.setData runs only after the loop. On a first load it is null, so each pass
                // builds a fresh dataset.
                LineDataSet dataSet = commonUpdateData(emotiChartList, z);
                sets.add(dataSet);
            }else if(z==1){
                ArrayList<Entry> emotiChartList = new ArrayList<>();
                for (int i=0; i < emojiChatRespModel.getChart().getNeg().size(); i++){
                    String date = emojiChatRespModel.getChart().getNeg().get(i).getCreatedDate();
                    String []str = date.split("-");
                    String avg = emojiChatRespModel.getChart().getNeg().get(i).getAvgNeg();
                    emotiChartList.add(new Entry(dayOf(str), (Float.valueOf(avg))));
                }
                LineDataSet dataSet = commonUpdateData(emotiChartList, z);
                sets.add(dataSet);
            }else if(z==2){
                ArrayList<Entry> emotiChartList = new ArrayList<>();
                for (int i=0; i < emojiChatRespModel.getChart().getNeu().size(); i++){
                    String date = emojiChatRespModel.getChart().getNeu().get(i).getCreatedDate();
                    String []str = date.split("-");
                    String avg = emojiChatRespModel.getChart().getNeu().get(i).getAvgNeu();
                    emotiChartList.add(new Entry(dayOf(str), (Float.valueOf(avg))));
                }
                LineDataSet dataSet = commonUpdateData(emotiChartList, z);
                sets.add(dataSet);
            }
        }

        // One LineData carries all three sets. invalidate() makes the chart redraw with them.
        LineData data = new LineData(sets);
        chart.setData(data);
        chart.invalidate();


    }



    /**
     * The listener callbacks from here down satisfy the two chart listener interfaces; none reacts
     * to selection or gestures.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture
            lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture
            lastPerformedGesture) {

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) { }

    @Override
    public void onChartSingleTapped(MotionEvent me) { }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) { }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) { }


    /**
     * Returns a styled LineDataSet for one sentiment. When the chart already has data, it takes
     * the set at index 0, replaces its values and notifies both the data and the chart. Otherwise
     * it creates a new unlabeled set. In both branches setCounter selects the color, so it must be
     * 0, 1 or 2.
     */
    public LineDataSet commonUpdateData(ArrayList<Entry> emotiChartlist, int setCounter){
        LineDataSet set1;
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
             set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
             set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
             set1.setCubicIntensity(0.2f);
             set1.setDrawFilled(false);
             set1.setDrawCircles(false);
             set1.setLineWidth(1.8f);
             set1.setCircleRadius(4f);
             set1.setValues(emotiChartlist);
             chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else
            {
            // create a dataset and give it a type
                set1 = new LineDataSet(emotiChartlist, "");
                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                set1.setCubicIntensity(0.2f);
                set1.setDrawFilled(false);
                set1.setDrawCircles(false);
                set1.setLineWidth(1.8f);
                set1.setCircleRadius(4f);
                set1.setDrawHorizontalHighlightIndicator(false);
                set1.setFillFormatter(new IFillFormatter() {
                    @Override
                    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                        return chart.getAxisLeft().getMinWidth();
                    }
                });

            }
            // These run after either branch, so the width 2.5 and radius 2 replace the 1.8 and 4
            // set above.
            set1.setColor(colors[setCounter]);
            set1.setLineWidth(2.5f);
            set1.setCircleRadius(2f);
            set1.setValueTextColor(Color.WHITE);

        return set1;
    }

    /**
     * Sends a POST with an empty form body and a bearer token from the stored logged-in user.
     * enqueue returns at once, and OkHttp calls the callback on a background thread, which is why
     * every view or toast update goes through runOnUiThread. An exception while building the
     * request, such as from the token lookup, is only printed, with no toast.
     */
    public void callEmojiChatApi() {
        try {
            FormBody body = new FormBody.Builder()
                    .build();

            // Create request for remote resource.
            Request request = new Request.Builder()
                    .addHeader(Constants.HEADER_KEY_AUTHORIZATION_KEY, Constants.API_BEARER_STARTING + SharedPreferenceHelper.getLoggedInUser(this).getToken())
                    .addHeader(Constants.HEADER_KEY_ACCEPT, Constants.HEADER_VALUE_STARTING)
                    .url(Constants.apiUrl.GET_EMOJI_CHART_URL)
                    .post(body)
                    .build();

            NetworkUtils.getOKHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(EmojiChatActivity.this, "Network error.Please try again", Toast.LENGTH_LONG).show();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body can be read only once. The text is kept here so the error branch
                    // can parse the same string again.
                    final String emojiResp = response.body().string();
                    Type type = new TypeToken<EmojiChatRespModel>() {}.getType();
                    final EmojiChatRespModel emotiChatResp = UiUtility.fromJson(emojiResp, type);
                   Debug.e(TAG, "resp emoji data for chart = ", String.valueOf(emotiChatResp));
                    Debug.e(TAG, "resp emoji emojiResp = ", emojiResp);
                    // Any status other than true, or a body that did not parse into a model, falls
                    // through to the error branch.
                    if (emotiChatResp != null && Boolean.TRUE.equals(emotiChatResp.getStatus())) {
                        Debug.e(TAG, "final emoji resp cpoied obj ====", emotiChatResp.toString());
                        // setValuesTochart changes views, so it has to run on the main thread.
                        runOnUiThread(() -> {
                            setValuesTochart(emotiChatResp);

                        });
                    } else {
                        // Failure bodies are expected to be JSON with a string "error" field,
                        // which is shown as is. A missing field or a non-JSON body raises
                        // JSONException and ends in the generic network toast.
                        try {
                            JSONObject jsonObject = new JSONObject(emojiResp);
                            final String messagedata = jsonObject.getString("error");

                            runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(EmojiChatActivity.this, messagedata, Toast.LENGTH_LONG).show();
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            runOnUiThread(() -> Toast.makeText(EmojiChatActivity.this, "Network error.Please try again", Toast.LENGTH_LONG).show());
                        }
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

}
