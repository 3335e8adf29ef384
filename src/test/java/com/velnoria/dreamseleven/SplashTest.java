/*
 * Runs the splash screen against the mock server. When the user is not yet added, it sends the
 * device id and token to /api/addloginUser and stores them on a "200" status. After its 3 s delay
 * it opens MainActivity in every case tested. The tests cover a token arriving through the token
 * service, a user already added, a non-200 status and an offline device. Each test fixes
 * ANDROID_ID first, so request bodies can be compared exactly.
 */
package com.velnoria.dreamseleven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.google.firebase.iid.FirebaseInstanceId;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import services.MyFirebaseInstanceIDService;
import utils.SharedPrefsUtils;

public class SplashTest extends ServerTestBase {

    @Before
    public void giveTheDeviceAnId() {
        // This ANDROID_ID becomes deviceId in the request body and in the DEVICEID preference.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
    }

    /** What the splash starts once the 3 s delay is over, or null. */
    private String openedAfterDelay(Splacescreen splash) {
        // Nothing may start before the delay. idleFor then advances the looper's clock by 3 s,
        // running the delayed start.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Starts the token service as Firebase does when it issues a token. */
    private static void startTokenService() {
        // create followed by startCommand delivers the token event intent to the service.
        Robolectric.buildService(MyFirebaseInstanceIDService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"))
                .create().startCommand(0, 1);
    }

    @Test
    public void firstLaunchRegistersTheTokenFromTheServiceThenOpensTheList() throws Exception {
        // The splash is set up before any token exists, and the request checked below still
        // carries the token issued by the service.
        answer("/api/addloginUser", "{\"status\":\"200\",\"result\":[]}");
        Splacescreen splash = Robolectric.buildActivity(Splacescreen.class).setup().get();
        startTokenService();

        String token = FirebaseInstanceId.getInstance().getToken();
        // The service stores the token under CURRENTFCMTOKEN as soon as it runs.
        assertEquals(token, SharedPrefsUtils.getStringPreference(app, SharedPrefsUtils.CURRENTFCMTOKEN));
        // The body is form-encoded with deviceId and then fcmToken.
        assertEquals("deviceId=device-7&fcmToken=" + token, bodyOf("/api/addloginUser"));
        // ISADDUSER turns true only once the "200" reply has been handled on the main looper.
        waitFor(() -> SharedPrefsUtils.getBooleanPreference(app, SharedPrefsUtils.ISADDUSER, false));
        assertEquals("device-7", SharedPrefsUtils.getStringPreference(app, SharedPrefsUtils.DEVICEID));
        assertEquals(token, SharedPrefsUtils.getStringPreference(app, SharedPrefsUtils.FCMTOKEN));
        assertEquals(MainActivity.class.getName(), openedAfterDelay(splash));
    }

    @Test
    public void anAddedUserSkipsTheCall() {
        // With a token and ISADDUSER already stored, the splash goes straight to its delay.
        SharedPrefsUtils.setStringPreference(app, SharedPrefsUtils.FCMTOKEN, "token-1");
        SharedPrefsUtils.setBooleanPreference(app, SharedPrefsUtils.ISADDUSER, true);
        Splacescreen splash = Robolectric.buildActivity(Splacescreen.class).setup().get();

        assertEquals(MainActivity.class.getName(), openedAfterDelay(splash));
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void aStatusOtherThan200StoresNothingAndStillMovesOn() throws Exception {
        SharedPrefsUtils.setStringPreference(app, SharedPrefsUtils.FCMTOKEN, "token-1");
        // The status is a string inside the body, so "400" counts as a failure even though the
        // HTTP response itself succeeds.
        answer("/api/addloginUser", "{\"status\":\"400\",\"result\":[]}");
        Splacescreen splash = Robolectric.buildActivity(Splacescreen.class).setup().get();

        waitFor(() -> "Error Fetching Data!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("deviceId=device-7&fcmToken=token-1", bodyOf("/api/addloginUser"));
        // After the failed reply DEVICEID stays unset and ISADDUSER stays false.
        assertNull(SharedPrefsUtils.getStringPreference(app, SharedPrefsUtils.DEVICEID));
        assertFalse(SharedPrefsUtils.getBooleanPreference(app, SharedPrefsUtils.ISADDUSER, false));
        assertEquals(MainActivity.class.getName(), openedAfterDelay(splash));
    }

    @Test
    public void offlineMakesNoCallAndMovesOnAtFirstLaunchAndAfter() {
        // Offline before the splash is built: the splash shows a toast instead of calling.
        goOffline();
        Splacescreen first = Robolectric.buildActivity(Splacescreen.class).setup().get();
        startTokenService();

        assertEquals("Not Connect to Internet", ShadowToast.getTextOfLatestToast());
        // Even offline, FCMTOKEN receives the service's token.
        assertEquals(FirebaseInstanceId.getInstance().getToken(),
                SharedPrefsUtils.getStringPreference(app, SharedPrefsUtils.FCMTOKEN));
        assertEquals(MainActivity.class.getName(), openedAfterDelay(first));
        // A second launch in the same test, now with a stored token, also moves on. The request
        // count stays 0 across both launches.
        Splacescreen next = Robolectric.buildActivity(Splacescreen.class).setup().get();
        assertEquals(MainActivity.class.getName(), openedAfterDelay(next));
        assertEquals(0, server.getRequestCount());
    }
}
