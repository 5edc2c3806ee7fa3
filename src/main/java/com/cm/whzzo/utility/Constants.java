/*
 * Shared constants for the app: the notification channel name and description, preference keys for
 * the current and selected user, HTTP header names and the bearer prefix, and the API endpoint
 * URLs.
 */
package com.cm.whzzo.utility;

public class Constants {
     public static String MAIN_ACTION = "com.whzzo.action.main";
     public static final String NOTIFICATION_CHANNEL_ID="";
     public static final String NOTIFICATION_CHANNEL_NAME="whzzo";
     public static final String NOTIFICATION_CHANNEL_DESC="whzzo app";
     public static final String CURRENT_USER_NAME="CURRENT_USER_NAME";
     public static final String CURRENT_USER_ID="CURRENT_USER_ID";
     public static final String SELECTED_USER_AVATOR="SELECTED_USER_AVATOR";
     public static final String SELECTED_USER_ID="SELECTED_USER_ID";
     public static final String HEADER_KEY_ACCEPT="Accept";
     public static final String HEADER_VALUE_STARTING="application/json";
     public static final String HEADER_KEY_AUTHORIZATION_KEY= "Authorization";
     /**
      * The trailing space lets a token be appended directly, so "Bearer " plus abc gives "Bearer
      * abc".
      */
     public static final String API_BEARER_STARTING= "Bearer ";
    public interface apiUrl {
        /**
         * The whzzo.api system property replaces this default. Each URL below is built by plain
         * concatenation, so a base without a trailing slash would run straight into the path name.
         */
        String BASE_URL = System.getProperty("whzzo.api", "http://203.0.113.10/api/") ;
        String LOGIN_URL = BASE_URL + "login" ;
        String SIGN_UP_URL = BASE_URL + "register" ;
        String GET_CHALLENGE_OF_WEEK_URL = BASE_URL + "challenge_of_the_week_qustion" ;
        String GET_AVATOR_URL = BASE_URL + "avatar" ;
        String GET_FORGET_PASSWORD_URL = BASE_URL + "forgot_password" ;
        String GET_EMOJI_CHART_URL = BASE_URL + "emoti_chart" ;
        String GET_THOUGHT_OF_THE_DAY_URL = BASE_URL + "thoughtOfTheDay" ;
    }
}
