package com.cm.whzzo.utility;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class UiUtility {
    public static Gson getGsonObj(){
        return new Gson();
    }

    /** The reply as {@code type}, or null when it is empty or not such JSON. */
    public static <T> T fromJson(String json, Type type) {
        try {
            return getGsonObj().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }
}
