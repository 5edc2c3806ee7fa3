/*
 * Gson fills this model's one field from the JSON key "data"; without that key getData returns
 * null.
 */
package com.cm.whzzo.dashboard.thought;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Thought {

    @SerializedName("data")
    @Expose
    private String data;

    @Override
    public String toString() {
        return "Thought{" +
                "data='" + data + '\'' +
                '}';
    }

    public String getData() {
        return data;
    }
}
