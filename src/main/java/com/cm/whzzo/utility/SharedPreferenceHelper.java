/*
 * Persists app state in Android shared preferences. The logged-in user, the avatar reply and the
 * chat history are turned into JSON strings with Gson, while the credentials, the challenge id and
 * status, and two flags are stored as plain values. Named helpers read and write fixed keys in the
 * default preferences with apply. The generic set/get methods take any key and write a separate
 * file with commit. Saving a user or a chat history also sets the matching flag.
 */
package com.cm.whzzo.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cm.whzzo.dashboard.community.models.ChatInfoStorageModel;
import com.cm.whzzo.reponseModel.AvatorResponse;
import com.cm.whzzo.reponseModel.LoginResponse;
import com.google.gson.Gson;

public class SharedPreferenceHelper {

    private static final String PREF_FILE = "PREF_CHAT";
    private static final String PREF_LOGGED_IN_USER_FLAG = "PREF_LOGGED_IN_USER_FLAG";
    private static final String PREF_LOGGED_IN_USERDATA = "PREF_LOGGED_IN_USER_data";
    private static final String PREF_LOGIN_USER_NAME = "PREF_LOGIN_user_name";
    private static final String PREF_LOGIN_password = "PREF_LOGIN_password_name";
    private static final String PREF_AVATOR_RESP = "pref_avator_resp";
    private static final String PREF_CHAT_HISTORY = "pref_chat_history";
    private static final String PREF_CHAT_HISTORY_FLAG = "PREF_CHAT_HISTORY_flag";
    private static final String PREF_CHALLENGE_ID = "PREF_CHALLENGE_id";
    private static final String PREF_CHALLENGE_ACCEPTANE_STATUS = "PREF_CHALLENGE_ACC_STATUS";


    /**
     * Every named helper goes through this, so they all share one preferences file.
     */
    private static SharedPreferences createSharedPreference(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void saveLoggedInUser(Context context, LoginResponse user) {
        String myUserAsString = new Gson().toJson(user);
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        createSharedPreference(context).edit().putString(PREF_LOGGED_IN_USERDATA, myUserAsString).apply();
        saveHasSuccessfullyLogin(context);
    }

    public static LoginResponse getLoggedInUser(Context context) {
        // With no saved user, the default "{}" parses to a LoginResponse whose fields hold their
        // default values, so callers get an object rather than null.
        String myUserAsString = createSharedPreference(context).getString(PREF_LOGGED_IN_USERDATA, "{}");
        return new Gson().fromJson(myUserAsString, LoginResponse.class);
    }

    public static void saveAvatorResponse(Context context, AvatorResponse resp) {
        String AvatorResponseAsString = new Gson().toJson(resp);
        createSharedPreference(context).edit().putString(PREF_AVATOR_RESP, AvatorResponseAsString).apply();

    }
    public static AvatorResponse getAvatorResponse(Context context) {
        String AvatorResponseAsString = createSharedPreference(context).getString(PREF_AVATOR_RESP, "{}");

        return new Gson().fromJson(AvatorResponseAsString, AvatorResponse.class);
    }
    public static String getUsername(Context context) {

        return createSharedPreference(context).getString(PREF_LOGIN_USER_NAME, "");
    }
    public static String getPasswordname(Context context) {

        return createSharedPreference(context).getString(PREF_LOGIN_password, "");
    }

    public static void saveLoginUsernamePassword(Context context,String username,String password) {

        // These are two separate edits, each applied on its own, so the name and the password are
        // written as two transactions.
        createSharedPreference(context).edit().putString(PREF_LOGIN_USER_NAME, username).apply();
        createSharedPreference(context).edit().putString(PREF_LOGIN_password, password).apply();
    }
    public static void saveChallengeId(Context context,int id) {

        createSharedPreference(context).edit().putInt(PREF_CHALLENGE_ID, id).apply();
    }
    public static void saveChallengeAcceptStatus(Context context,boolean status) {

        createSharedPreference(context).edit().putBoolean(PREF_CHALLENGE_ACCEPTANE_STATUS, status).apply();
    }
    public static boolean getChallengeAcceptStatus(Context context) {

        return createSharedPreference(context).getBoolean(PREF_CHALLENGE_ACCEPTANE_STATUS, false);
    }
    public static int getChallengeid(Context context) {

        // 0 is returned when no id has been saved, so callers cannot tell that case apart from a
        // stored id of 0.
        return createSharedPreference(context).getInt(PREF_CHALLENGE_ID, 0);
    }

    public static void saveHasSuccessfullyLogin(Context context) {
        createSharedPreference(context).edit().putBoolean(PREF_LOGGED_IN_USER_FLAG, true).apply();
    }

    public static boolean hasSuccessfullyLogin(Context context) {
        return createSharedPreference(context).getBoolean(PREF_LOGGED_IN_USER_FLAG, false);
    }

    public static void removeAll(Context context) {
        // Wipes every key in the default preferences, including the saved user, avatar reply,
        // credentials, challenge values and chat history; PREF_FILE is left as it is.
        createSharedPreference(context).edit().clear().apply();
        saveHasSuccessfullyLogin(context);
    }
    public static void saveChatHistory(Context context, ChatInfoStorageModel chatInfoStorageModel) {
        String chatHistoryAsString = new Gson().toJson(chatInfoStorageModel);
        createSharedPreference(context).edit().putString(PREF_CHAT_HISTORY, chatHistoryAsString).apply();
        // hasSavedChatHistory sets the flag to true rather than reading it;
        // hasSuccessfullySavedChatHistory is the method that reads it.
        hasSavedChatHistory(context);
    }
    public static ChatInfoStorageModel getChatHistory(Context context) {
        // This uses the same "{}" fallback as the user and avatar readers, so an unsaved history
        // yields a ChatInfoStorageModel with default fields, not null.
        String chatHistoryAsString = createSharedPreference(context).getString(PREF_CHAT_HISTORY, "{}");
        return new Gson().fromJson(chatHistoryAsString, ChatInfoStorageModel.class);
    }
    public static void hasSavedChatHistory(Context context) {
        createSharedPreference(context).edit().putBoolean(PREF_CHAT_HISTORY_FLAG, true).apply();
    }

    public static boolean hasSuccessfullySavedChatHistory(Context context) {
        return createSharedPreference(context).getBoolean(PREF_CHAT_HISTORY_FLAG, false);
    }
    public static void setSharedPreferenceString(Context context, final String key, String value) {
        // PREF_FILE is a different store from the default preferences, so a key written here is
        // not seen by the named helpers and is not cleared by removeAll.
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit writes to storage before returning, unlike apply, so the value is already
        // persisted when this method ends.
        editor.commit();
    }

    public static void setSharedPreferenceInt(Context context, final String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void setSharedPreferenceBoolean(Context context, final String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static String getSharedPreferenceString(Context context, final String key, String defValue) {
        // defValue is returned when the key is absent from PREF_FILE; values saved by the named
        // helpers are not found here.
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static int getSharedPreferenceInt(Context context, final String key, int defValue) {
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    public static boolean getSharedPreferenceBoolean(Context context, final String key, boolean defValue) {
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void clear(Context context) {
        // Empties only PREF_FILE; the default preferences that hold the user, avatar and chat data
        // stay unchanged.
        context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).edit().clear().commit();
    }

    public static void remove(final Context context, final String key) {
        context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).edit().remove(key).commit();
    }
}
