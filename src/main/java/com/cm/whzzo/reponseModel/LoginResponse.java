/*
 * Gson maps the sign-in reply onto this model: the success flag, the token and a nested
 * UserDetails. Only deserialization fills it, since there are no setters, and any key missing from
 * the JSON leaves its field null.
 */
package com.cm.whzzo.reponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("user_details")
    @Expose
    private UserDetails userDetails;

    @Override
    public String toString() {
        return "LoginResponse{" +
                "success=" + success +
                ", token='" + token + '\'' +
                ", userDetails=" + userDetails +
                '}';
    }

    public Boolean getSuccess() {
        return success;
    }

    public String getToken() {
        return token;
    }

    public UserDetails getUserDetails() {
        return userDetails;
    }
}
