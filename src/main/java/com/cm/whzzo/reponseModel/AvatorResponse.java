/*
 * Gson model for a reply carrying a success flag and a nested Avatar; SharedPreferenceHelper turns
 * it into JSON to store it and parses it back. The success field is a boxed Boolean, so it reads
 * as null rather than false when the key is absent.
 */
package com.cm.whzzo.reponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AvatorResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("avatar")
    @Expose
    private Avatar avatar;

    @Override
    public String toString() {
        return "AvatorResponse{" +
                "success=" + success +
                ", avatar=" + avatar +
                '}';
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

}
