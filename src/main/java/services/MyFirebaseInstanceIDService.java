/*
 * When Firebase issues a new instance ID token, onTokenRefresh saves it in shared preferences
 * under CURRENTFCMTOKEN and logs the event. It then sends a local "registrationComplete" broadcast
 * carrying the token, so screens in this process can react.
 */
package services;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import utils.SharedPrefsUtils;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService
{

    private static final String TAG = MyFirebaseInstanceIDService.class.getSimpleName();

    private void sendRegistrationToServer(String token)
    {
        // Only logs that a token arrived; the token itself is not written to the log
        Log.e(TAG, "sendRegistrationToServer");
    }

    private void storeRegIdInPref(String token)
    {
        SharedPrefsUtils.setStringPreference(this, SharedPrefsUtils.CURRENTFCMTOKEN,token);
    }

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        // The token is read fresh from FirebaseInstanceId, since onTokenRefresh receives no
        // argument.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        storeRegIdInPref(refreshedToken);

        sendRegistrationToServer(refreshedToken);

        // Notify UI that registration has completed
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", refreshedToken);
        // Only receivers registered through LocalBroadcastManager in this app see this broadcast;
        // system-wide receivers do not.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

}
