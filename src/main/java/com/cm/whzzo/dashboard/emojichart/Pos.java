/*
 * Holds one day's positive average, read by Gson from an object with "avg_pos" and "created_date"
 * keys. The activity plots these entries first, as dataset 0, colored with the first entry of its
 * color array.
 */
package com.cm.whzzo.dashboard.emojichart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pos {

    public String getAvgPos() {
        return avgPos;
    }

    public void setAvgPos(String avgPos) {
        this.avgPos = avgPos;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    @Override
    public String toString() {
        return "Pos{" +
                "avgPos='" + avgPos + '\'' +
                ", createdDate='" + createdDate + '\'' +
                '}';
    }

    /**
     * Stays a string until plotting, where Float.valueOf converts it. A null here throws a
     * NullPointerException at that point.
     */
    @SerializedName("avg_pos")
    @Expose
    private String avgPos;
    @SerializedName("created_date")
    @Expose
    private String createdDate;
}
