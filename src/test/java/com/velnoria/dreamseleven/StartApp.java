/*
 * Walks the app screen by screen. start() builds the activity for the current intent and polls
 * until that activity starts another one or the rounds run out. It then saves a PNG of the screen
 * and continues with the new intent, stopping when a screen starts nothing. printTexts and
 * collectTexts print one line per change of visible text, and the static last field keeps lines
 * that have not changed from printing again.
 */
package com.velnoria.dreamseleven;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (./start.sh): does the phone's part of a first launch against the server stand-in.
 * It launches the manifest's launcher activity, starts the token service as Firebase does, lets
 * the main looper run, builds each activity the app starts, and prints and saves every screen
 * under target/screens/. Its name matches no Surefire pattern, so plain mvn test skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Holds the last line printed. It is static, so it also carries across screens.
     */
    private static String last;

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ContentResolver resolver = app.getContentResolver();
        // Only set when missing, to the first 16 characters of a random UUID string, dashes
        // included.
        if (Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, UUID.randomUUID().toString().substring(0, 16));
        }
        // getLaunchIntentForPackage returns null when there is no launcher activity, and then the
        // loop below never runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Intent tokenEvent = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(app.getPackageName());
        // Found by resolving the token event's action against the manifest. resolveService returns
        // null if nothing matches, and this line then throws NullPointerException.
        String tokenService = app.getPackageManager().resolveService(tokenEvent, 0).serviceInfo.name;
        for (int screen = 1; intent != null; screen++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Sent once, after the first screen is set up, the same order SplashTest uses.
            if (screen == 1) {
                Robolectric.buildService(Class.forName(tokenService).asSubclass(Service.class), tokenEvent).create().startCommand(0, 1);
            }
            // Reset so the polling below stops once this screen starts another. If none does,
            // intent stays null and the outer loop ends after the screenshot.
            intent = null;
            for (int i = 0; i < 80 && intent == null; i++) {
                Thread.sleep(50);
                // Each round sleeps 50 ms of real time for network threads and advances the looper
                // 100 ms, so 80 rounds cover 8 s of app time, past the splash's 3 s delay.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                printTexts(activity);
                intent = shadowOf(activity).getNextStartedActivity();
            }
            saveScreenshot(activity, screen);
        }
    }

    private static void printTexts(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        String toast = ShadowToast.getTextOfLatestToast();
        String shown = activity.getClass().getSimpleName() + ":" + texts + (toast == null ? "" : " | toast: " + toast);
        if (!shown.equals(last)) {
            System.out.println(shown);
            last = shown;
        }
    }

    private static void saveScreenshot(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The class's NATIVE graphics mode makes draw produce real pixels. The size comes from
        // setup's layout pass, and a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Numbered by visit order, for example target/screens/1-Splacescreen.png.
        File file = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // isShown also checks ancestors, so a hidden view and all its children are skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped, and the rest are appended as " [text]" depth-first in child
        // order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
