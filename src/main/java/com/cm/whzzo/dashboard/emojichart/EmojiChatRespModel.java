/*
 * Gson maps the chart reply's JSON onto this model by each field's @SerializedName key: a status
 * flag, start and end date strings, and a nested Chart. There are no setters, so only
 * deserialization fills it. An absent key leaves its field null, and then getStatus returns null,
 * which throws if it is unboxed to boolean.
 */
package com.cm.whzzo.dashboard.emojichart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmojiChatRespModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("chart")
    @Expose
    private Chart chart;

    @Override
    public String toString() {
        return "EmojiChatRespModel{" +
                "status=" + status +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", chart=" + chart +
                '}';
    }

    public Boolean getStatus() {
        return status;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public Chart getChart() {
        return chart;
    }
}
