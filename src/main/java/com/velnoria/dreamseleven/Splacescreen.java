/*
 * Splash screen that registers this device and its FCM token with the server once, then opens
 * MainActivity. onCreate picks a path from stored preferences: with no token, it waits for a
 * "registrationComplete" local broadcast handled by FCMReceiver; with ISADDUSER already set, it
 * moves on. Otherwise, when online, addUser sends androidId and the token. A response of status
 * "200" stores DEVICEID, FCMTOKEN and ISADDUSER so later launches skip the call. Every path that
 * moves on goes through splaceScreenstart, which opens MainActivity after 3000 ms.
 */
package com.velnoria.dreamseleven;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.wang.avi.AVLoadingIndicatorView;

import model.UserDetail;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import services.Api;
import services.ApiService;

import utils.ConnectivityNetwork;
import utils.SharedPrefsUtils;

public class Splacescreen extends AppCompatActivity{

    Context context;
    ApiService mApiService;
    AVLoadingIndicatorView avLoadingIndicatorView;
    String deviceID;
    String FCMToken;
    String firebaseToken;
    String androidId;
    /**
     * Non-null only when the receiver was registered, which onDestroy checks before unregistering.
     */
    FCMReceiver fcmReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splacescreen);

        avLoadingIndicatorView=findViewById(R.id.splaceloadingProgress);

        context=this;

        deviceID=SharedPrefsUtils.getStringPreference(this,SharedPrefsUtils.DEVICEID);
        FCMToken=SharedPrefsUtils.getStringPreference(this,SharedPrefsUtils.FCMTOKEN);

        // This secure settings value is what addUser sends and then stores as DEVICEID.
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // With no token stored, nothing advances the screen until FCMReceiver gets a broadcast
        // that carries a token.
        if (FCMToken==null){
            fcmReceiver=new FCMReceiver();
            LocalBroadcastManager.getInstance(this).registerReceiver(fcmReceiver,
                    new IntentFilter("registrationComplete"));

        }else if (SharedPrefsUtils.getBooleanPreference(context,SharedPrefsUtils.ISADDUSER,false)){
            // app already opened
            splaceScreenstart();
        }else {
            // Without a network, addUser is skipped and the screen moves on.
            if (ConnectivityNetwork.isConnected(context)) {
                try {
                    mApiService = Api.getAPIService();
                    avLoadingIndicatorView.setVisibility(View.VISIBLE);
                    addUser(androidId,FCMToken);
                } catch (Exception e) {
                    Log.d("Error", e.getMessage());
                    Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(context, "Not Connect to Internet", Toast.LENGTH_SHORT).show();
                splaceScreenstart();
            }

        }

    }

    @Override
    protected void onDestroy() {
        if (fcmReceiver!=null){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(fcmReceiver);
        }
        super.onDestroy();
    }

    /**
     * Any HTTP response, successful or not, leads on to MainActivity. Only a body status of "200"
     * persists the three preferences; other statuses show a toast, and an unsuccessful HTTP status
     * shows nothing.
     */
    private void addUser(final String androidId, final String fcmToken) {
        Call<UserDetail> call=mApiService.addUser(androidId,fcmToken);
        call.enqueue(new Callback<UserDetail>() {
            @Override
            public void onResponse(Call<UserDetail> call, Response<UserDetail> response) {

                avLoadingIndicatorView.setVisibility(View.GONE);

                if (response.isSuccessful()) {

                    UserDetail userDetail=response.body();

                    if (userDetail.getStatus().equals("200")){
                        SharedPrefsUtils.setStringPreference(context,SharedPrefsUtils.DEVICEID,androidId);
                        SharedPrefsUtils.setStringPreference(context,SharedPrefsUtils.FCMTOKEN,fcmToken);
                        SharedPrefsUtils.setBooleanPreference(context,SharedPrefsUtils.ISADDUSER,true);
                    }else {
                        Toast.makeText(context, "Error Fetching Data!", Toast.LENGTH_SHORT).show();
                    }
                }

                splaceScreenstart();
            }

            @Override
            public void onFailure(Call<UserDetail> call, Throwable t) {
                avLoadingIndicatorView.setVisibility(View.GONE);
                Toast.makeText(context, "Error Fetching Data", Toast.LENGTH_SHORT).show();
                // A failure re-enqueues the same call at once, with no delay and the spinner
                // hidden, so the splash advances only once some response arrives.
                addUser(androidId,fcmToken);
            }
        });
    }

    private void splaceScreenstart() {
        // The Handler is created on the main thread, so SplashHandler runs there after 3000 ms.
        new Handler().postDelayed(new SplashHandler(), 3000);
    }

    class SplashHandler implements Runnable {
        @Override
        public void run() {
            startActivity(new Intent(Splacescreen.this, MainActivity.class));
            // Finishing removes the splash from the back stack, so Back from MainActivity does not
            // return here.
            Splacescreen.this.finish();
        }
    }

    class FCMReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {

            firebaseToken = intent.getStringExtra("token");
            // A broadcast without a "token" extra is ignored, and the receiver stays registered
            // for the next one.
            if (firebaseToken!=null){
                Log.d("Firebase","token received");
                // The token is saved before the call, so a later launch skips waiting for the
                // broadcast even if the device is offline or addUser fails.
                SharedPrefsUtils.setStringPreference(context,SharedPrefsUtils.FCMTOKEN,firebaseToken);

                if (ConnectivityNetwork.isConnected(context)) {
                    try {
                        mApiService = Api.getAPIService();
                        avLoadingIndicatorView.setVisibility(View.VISIBLE);
                        addUser(androidId,firebaseToken);
                    } catch (Exception e) {
                        Log.d("Error", e.getMessage());
                        Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(context, "Not Connect to Internet", Toast.LENGTH_SHORT).show();
                    splaceScreenstart();
                }
            }
        }
    }
}
