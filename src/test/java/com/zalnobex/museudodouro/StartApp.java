package com.zalnobex.museudodouro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, this project's Android host, as a person starts it: the
 * manifest's launcher activity, BaseApplication first, the main looper idled as a device would,
 * each activity the app opens followed. It prints every screen it lands on (the activity and its
 * visible texts). Not a test: the README's "Start the app" runs it through JUnit's own runner.
 */
@RunWith(AppTestRunner.class)
public class StartApp {

    private static final int SECONDS = 20;

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        String shown = "";
        for (int tick = 0; tick < SECONDS * 10; tick++) {
            if (intent != null) {
                activity = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                intent = null;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Dialog dialog = ShadowDialog.getLatestDialog();
            View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                    : activity.getWindow().getDecorView();
            String screen = activity.getClass().getSimpleName() + ":" + texts(root);
            if (!screen.equals(shown)) {
                System.out.println("[" + tick / 10.0 + " s] " + screen);
                shown = screen;
            }
            intent = shadowOf(activity).getNextStartedActivity();
            if (activity.isFinishing() && intent == null) {
                System.out.println(activity.getClass().getSimpleName() + " finished: the app left.");
                return;
            }
        }
        System.out.println("Landed on " + shown);
    }

    private static String texts(View view) {
        if (!view.isShown()) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return " [" + ((TextView) view).getText() + "]";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
