package utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The app's stored values, kept in the default shared preferences, and the server's base URL.
 */
public class SharedPrefsUtils {

    /**
     * The app server, here its stand-in on this machine (stubs/server). It ends with "/" because
     * Retrofit needs that, and team image paths are appended to it.
     */
    public static final String BASEURL = "http://localhost:18080/";

    public static final String DEVICEID = "DEVICEID";
    public static final String FCMTOKEN = "FCMTOKEN";
    public static final String ISADDUSER = "ISADDUSER";
    public static final String CURRENTFCMTOKEN = "CURRENTFCMTOKEN";

    /**
     * Returns null when the key was never set.
     */
    public static String getStringPreference(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    public static void setStringPreference(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBooleanPreference(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public static void setBooleanPreference(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
