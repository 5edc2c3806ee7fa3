/*
 * Holds one day's negative average, read by Gson from an object with "avg_neg" and "created_date"
 * keys. The activity splits the date on "-" and parses the average with Float.valueOf when
 * plotting.
 */
package com.cm.whzzo.dashboard.emojichart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Neg {

    public String getAvgNeg() {
        return avgNeg;
    }

    public void setAvgNeg(String avgNeg) {
        this.avgNeg = avgNeg;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    @Override
    public String toString() {
        return "Neg{" +
                "avgNeg='" + avgNeg + '\'' +
                ", createdDate='" + createdDate + '\'' +
                '}';
    }

    /**
     * Kept as text, so a non-numeric value fails only when the chart parses it.
     */
    @SerializedName("avg_neg")
    @Expose
    private String avgNeg;
    @SerializedName("created_date")
    @Expose
    private String createdDate;
}
