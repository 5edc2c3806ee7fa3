/*
 * Holds one day's neutral average, read by Gson from an object with "avg_neu" and "created_date"
 * keys. The activity turns the date into an x day number and the average into the y value of the
 * neutral line.
 */
package com.cm.whzzo.dashboard.emojichart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Neu {

    public String getAvgNeu() {
        return avgNeu;
    }

    public void setAvgNeu(String avgNeu) {
        this.avgNeu = avgNeu;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    @Override
    public String toString() {
        return "Neu{" +
                "avgNeu='" + avgNeu + '\'' +
                ", createdDate='" + createdDate + '\'' +
                '}';
    }

    /**
     * Stored as a string, so a blank or non-numeric value passes parsing here and only throws
     * later in Float.valueOf.
     */
    @SerializedName("avg_neu")
    @Expose
    private String avgNeu;

    @SerializedName("created_date")
    @Expose
    private String createdDate;
}
