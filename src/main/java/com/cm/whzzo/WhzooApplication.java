/*
 * Keeps one static map of signed-in user details for every screen.
 */
package com.cm.whzzo;

import android.app.Application;

import java.util.HashMap;

public class WhzooApplication extends Application {

    public static HashMap<String, Object> userInfomap = new HashMap<>();
}
