/*
 * Gson model for the thought-of-the-day reply. The "success" key maps to a nullable Boolean, and
 * the "thought" key maps to a nested Thought object. @Expose keeps both fields visible to Gson
 * instances that serialize only exposed fields.
 */
package com.cm.whzzo.dashboard.thought;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ThoughtRespModel {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("thought")
    @Expose
    private Thought thought;

    @Override
    public String toString() {
        return "ThoughtRespModel{" +
                "success=" + success +
                ", thought=" + thought +
                '}';
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Thought getThought() {
        return thought;
    }

    public void setThought(Thought thought) {
        this.thought = thought;
    }

}
