/*
 * Binds a list of avatar images to a RecyclerView. Each row inflates avator_item, Picasso loads
 * the model's image path into it, and a tap stores that path in shared preferences under the
 * selected-avatar key. SignUpActivity reads that key on resume and again when it sends the form.
 * The list is held by reference, so later changes to it show only after the adapter is notified.
 */
package com.cm.whzzo.login.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cm.whzzo.R;
import com.cm.whzzo.utility.Constants;
import com.cm.whzzo.utility.SharedPreferenceHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AvatorAdapter extends RecyclerView.Adapter<AvatorAdapter.AvatorViewHolder> {

    private final Context context;
    private final ArrayList<AvatorModel> avatorModelArrayList;

    public AvatorAdapter(Context context, ArrayList<AvatorModel> avatorModelArrayList) {
        this.context = context;
        this.avatorModelArrayList = avatorModelArrayList;
    }

    @Override
    public AvatorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.avator_item, parent, false);
        return new AvatorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AvatorViewHolder holder, int position) {
        final String imagePath = avatorModelArrayList.get(position).getImagePath();
        Picasso.get().load(imagePath).into(holder.avatorImage);
        // The listener is set again on every bind, so a recycled holder stores the path of its
        // current position, not that of the row it showed before.
        holder.avatorImage.setOnClickListener(view ->
                SharedPreferenceHelper.setSharedPreferenceString(context, Constants.SELECTED_USER_AVATOR, imagePath));
    }

    @Override
    public int getItemCount() {
        return avatorModelArrayList.size();
    }

    static class AvatorViewHolder extends RecyclerView.ViewHolder {
        ImageView avatorImage;

        AvatorViewHolder(View itemView) {
            super(itemView);
            avatorImage = itemView.findViewById(R.id.avatorImage);
        }
    }
}
