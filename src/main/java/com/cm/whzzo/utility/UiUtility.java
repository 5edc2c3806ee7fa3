package com.cm.whzzo.utility;

import com.google.gson.Gson;

public class UiUtility {
    public static Gson getGsonObj(){
        return new Gson();
    }
}
