package com.zalnobex.museudodouro;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalnobex.museudodouro.application.BaseApplication;
import com.zalnobex.museudodouro.domain.model.Language;
import com.zalnobex.museudodouro.domain.model.Museum;
import com.zalnobex.museudodouro.domain.model.Version;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Drives the app's screens under Robolectric as a device would: the main looper idled in small
 * steps of time while the data sources' threads work, the activities the app starts followed.
 */
public final class Screens {

    private Screens() {
    }

    /** Lets the given time pass on the main looper, with real pauses for the background threads. */
    public static void idle(long millis) throws InterruptedException {
        for (long passed = 0; passed < millis; passed += 50) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, millis - passed)));
            Thread.sleep(5);
        }
    }

    /** Idles until the condition holds, for at most a minute of the app's time. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("the app did not get there in time", i < 1200);
            idle(50);
        }
    }

    /** Starts the manifest's launcher activity and follows the app to the screen it opens. */
    public static <T extends Activity> T launch(Class<T> landing) throws InterruptedException {
        return follow(launchOnly(), landing);
    }

    /** Starts the manifest's launcher activity. */
    public static Activity launchOnly() {
        Context context = RuntimeEnvironment.getApplication();
        return start(Activity.class, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Waits for the activity to start another one, and starts that one as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> next) throws InterruptedException {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertTrue(started[0].getComponent().getClassName(),
                started[0].getComponent().getClassName().equals(next.getName()));
        return start(next, started[0]);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        try {
            Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return type.cast(Robolectric.buildActivity(activity, intent).setup().get());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static final int[] DIGITS = {R.id.view_keypad_digit_zero, R.id.view_keypad_digit_one,
            R.id.view_keypad_digit_two, R.id.view_keypad_digit_three, R.id.view_keypad_digit_four,
            R.id.view_keypad_digit_five, R.id.view_keypad_digit_six, R.id.view_keypad_digit_seven,
            R.id.view_keypad_digit_eight, R.id.view_keypad_digit_nine};

    /** On the main screen's item search: the keypad tab, the item's number, confirm. */
    public static void keyIn(Activity main, int number) {
        main.findViewById(R.id.item_search_view_bottom_navigation_keypad_btn).performClick();
        for (char digit : String.valueOf(number).toCharArray()) {
            main.findViewById(DIGITS[digit - '0']).performClick();
        }
        main.findViewById(R.id.view_keypad_confirm_btn).performClick();
    }

    /**
     * Downloads a version from the stand-in server through Museum, as the version screen does,
     * and makes it the current one.
     */
    public static Museum download(int languageId, String versionCode) throws Exception {
        Museum museum = BaseApplication.getMuseum(RuntimeEnvironment.getApplication());
        boolean[] done = new boolean[1];
        Museum.OnInitializeCallback next = new Museum.OnInitializeCallback() {
            @Override
            public void onInitialized() {
                done[0] = true;
            }

            @Override
            public void onError() {
                throw new AssertionError("initialization failed");
            }
        };
        museum.initializeUser(next);
        idleUntil(() -> done[0]);
        done[0] = false;
        museum.initializeLanguages(next);
        idleUntil(() -> done[0]);
        Language language = museum.getLanguageById(languageId);
        Version version = museum.getVersionsByLanguageId(languageId).stream()
                .filter(v -> v.getCode().equals(versionCode)).findFirst().orElse(null);
        assertNotNull(versionCode, version);
        museum.setCurrentLanguage(language);
        museum.setCurrentVersion(version);
        done[0] = false;
        museum.downloadData(language, version, new Museum.OnDownloadCallback() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onDownloading(int maxProgress, int progress) {
            }

            @Override
            public void onConcluded() {
                done[0] = true;
            }

            @Override
            public void onCanceled() {
            }

            @Override
            public void onError(int errorId) {
                throw new AssertionError("download error " + errorId);
            }
        });
        idleUntil(() -> done[0]);
        return museum;
    }
}
