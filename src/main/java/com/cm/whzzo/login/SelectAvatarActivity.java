/*
 * Avatar picker screen. onCreate sets up a four-column grid, starts callAvatorApi to fetch the
 * avatar lists, and wires the male and female icons and the done button. The fetch does not fill
 * the grid; it only caches a successful AvatorResponse in shared preferences. Tapping an icon
 * reads that cached copy back and fills the grid with the boy or girl image paths through a new
 * AvatorAdapter. The grid therefore reflects the most recently saved response, not a live request.
 * Done and Back both finish the activity.
 */
package com.cm.whzzo.login;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cm.whzzo.R;
import com.cm.whzzo.login.adapter.AvatorAdapter;
import com.cm.whzzo.login.adapter.AvatorModel;
import com.cm.whzzo.reponseModel.AvatorResponse;
import com.cm.whzzo.utility.Constants;
import com.cm.whzzo.utility.Debug;
import com.cm.whzzo.utility.NetworkUtils;
import com.cm.whzzo.utility.SharedPreferenceHelper;
import com.cm.whzzo.utility.UiUtility;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.ListIterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class SelectAvatarActivity extends Activity {


    ImageView selectAvatarBackground, maleAvatar, femaleAvatar;
    TextView selectAvatarLabelActivity;
    Button doneBtn;
    Activity parentActivity;


    public String TAG = this.getClass().getSimpleName();

    public RecyclerView recyclerViewAvator;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_select_avatar);

        selectAvatarBackground = findViewById(R.id.selectAvatarBackground);
        // Picasso loads the login background scaled to the view's measured size through fit().
        Picasso.get().load(R.drawable.loginbackground).fit().into(selectAvatarBackground);
        selectAvatarLabelActivity = findViewById(R.id.selectAvatarLabelActivity);

        recyclerViewAvator = findViewById(R.id.avatarGridViewAvator);
        // Four spans means avatars fill rows of four; for example ten avatars lay out as rows of
        // 4, 4 and 2.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(parentActivity, 4);
        recyclerViewAvator.setLayoutManager(layoutManager);

        // Runs asynchronously. The icon listeners below read only the cached result, so a tap
        // before the fetch completes uses whatever was saved earlier.
        callAvatorApi();

        maleAvatar = findViewById(R.id.maleAvatar);
        maleAvatar.setOnClickListener(view -> {
            AvatorResponse avatorResponse = SharedPreferenceHelper.getAvatorResponse(SelectAvatarActivity.this);
            // With no avatar lists in the cached response the tap does nothing and the grid keeps
            // its current contents.
            if (avatorResponse.getAvatar() != null) {
                setBoyAvatorsToAdapter(avatorResponse);
            }
        });

        femaleAvatar = findViewById(R.id.femaleAvatar);
        femaleAvatar.setOnClickListener(view -> {
            AvatorResponse avatorResponse = SharedPreferenceHelper.getAvatorResponse(SelectAvatarActivity.this);
            if (avatorResponse.getAvatar() != null) {
                setGirlAvatorsToAdapter(avatorResponse);
            }
        });

        doneBtn = findViewById(R.id.doneBtn);
        // Done closes the screen; this class sets no activity result.
        doneBtn.setOnClickListener(view -> finish());


        // Below API 26 the done button and the label get the book Avenir weight; on newer versions
        // the layout's fonts are kept.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Typeface customFontDroid = Typeface.createFromAsset(getAssets(), "fonts/airstrip.ttf");
            Typeface customFontblackSub = Typeface.createFromAsset(getAssets(), "fonts/avenirltstd_black.otf");
            Typeface customFont = Typeface.createFromAsset(getAssets(), "fonts/avenirltstd_book.otf");
            Typeface customFont1 = Typeface.createFromAsset(getAssets(), "fonts/avenirltstd_roman.otf");
            Typeface customFontRaleway = Typeface.createFromAsset(getAssets(), "fonts/raleway_bold.ttf");

            doneBtn.setTypeface(customFont);
            selectAvatarLabelActivity.setTypeface(customFont);


        }
    }

    /**
     * Sends a plain GET with no headers or body. A transport failure shows a toast. A reply that
     * parses with success exactly TRUE is cached. A reply that does not parse or is not marked
     * successful is dropped without any message.
     */
    public void callAvatorApi() {
        try {
            Request request = new Request.Builder()
                    .url(Constants.apiUrl.GET_AVATOR_URL).get()
                    .build();
            NetworkUtils.getOKHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    SelectAvatarActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(SelectAvatarActivity.this, "Network error.Please try again", Toast.LENGTH_LONG).show();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String serverResp = response.body().string();

                    Type type = new TypeToken<AvatorResponse>() {
                    }.getType();
                    AvatorResponse avatorResponse = UiUtility.fromJson(serverResp, type);
                    Debug.e(TAG, "resp login = ", String.valueOf(avatorResponse));
                    if (avatorResponse != null && Boolean.TRUE.equals(avatorResponse.getSuccess())) {
                        // Cached for the male/female avatar selectors
                        SharedPreferenceHelper.saveAvatorResponse(SelectAvatarActivity.this, avatorResponse);
                    }


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the raw boy list and turns each element's toString() into an AvatorModel image path,
     * so a list such as ["a.png","b.png"] yields two models in the same order. Setting a new
     * adapter replaces whatever list the grid showed before.
     */
    private void setBoyAvatorsToAdapter(AvatorResponse avatorResponse) {
        ListIterator listIterator = avatorResponse.getAvatar().getBoy().listIterator();
        ArrayList<AvatorModel> avatorModelArrayList = new ArrayList<>();
        while (listIterator.hasNext()) {
            Object m = listIterator.next();
            AvatorModel avatorModel = new AvatorModel();
            avatorModel.setImagePath(m.toString());
            avatorModelArrayList.add(avatorModel);
        }

        AvatorAdapter avatorAdapter = new AvatorAdapter(SelectAvatarActivity.this, avatorModelArrayList);
        recyclerViewAvator.setAdapter(avatorAdapter);
        avatorAdapter.notifyDataSetChanged();
    }

    /**
     * Same steps as the boy version but over getGirl(), so switching between the icons swaps the
     * whole grid each time.
     */
    private void setGirlAvatorsToAdapter(AvatorResponse avatorResponse) {
        ListIterator listIteratorG = avatorResponse.getAvatar().getGirl().listIterator();
        ArrayList<AvatorModel> avatorModelArrayListG = new ArrayList<>();
        while (listIteratorG.hasNext()) {
            Object m = listIteratorG.next();
            AvatorModel avatorModel = new AvatorModel();
            avatorModel.setImagePath(m.toString());
            avatorModelArrayListG.add(avatorModel);
        }

        AvatorAdapter avatorAdapterFemale = new AvatorAdapter(SelectAvatarActivity.this, avatorModelArrayListG);
        recyclerViewAvator.setAdapter(avatorAdapterFemale);
        avatorAdapterFemale.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

}
