package utils;

import android.content.Context;

public class Utils {

    /**
     * The same network check as ConnectivityNetwork.isConnected, under the name the screens use.
     */
    public static boolean checkNetconnectornot(Context context) {
        return ConnectivityNetwork.isConnected(context);
    }
}
