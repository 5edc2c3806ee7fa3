/*
 * Builds one OkHttpClient on first request and returns it to all callers; synchronized stops two
 * threads building two.
 */
package com.cm.whzzo.utility;

import okhttp3.OkHttpClient;

public class NetworkUtils {

    private static OkHttpClient okHttpClient;

    public static synchronized OkHttpClient getOKHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }
}
