/*
 * Tests the three device managers, each built with newInstance on the Robolectric application: the
 * audio player, the file manager and the accessibility manager. Their results arrive through
 * messages posted to the main looper, so the tests idle that looper before checking.
 * idleMainLooperUntil is public and static so UseCasePathTest can use it too. The audio test sets
 * ShadowMediaPlayer's durations and failures per source before any setAudio, and records listener
 * events in order so the whole sequence of states can be compared.
 */
package com.zalnobex.museudodouro.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.accessibility.AccessibilityManager;

import com.zalnobex.museudodouro.AppTestRunner;
import com.zalnobex.museudodouro.domain.device.AppAccessibilityManager;
import com.zalnobex.museudodouro.domain.device.AppAudioPlayerManager;
import com.zalnobex.museudodouro.domain.device.AppAudioPlayerManager.AppAudioPlayerManagerException;
import com.zalnobex.museudodouro.domain.device.AppFileManager;
import com.zalnobex.museudodouro.domain.device.AppFileManager.AppFileManagerException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(AppTestRunner.class)
public class DeviceManagersTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    /** Runs the main looper until the condition holds, for results posted from other threads. */
    public static void idleMainLooperUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep followed by an idle, about 5 s in all. The condition
        // is checked first, so no time is spent if it already holds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks once more so that running out of rounds fails the test with "timed out" instead
        // of carrying on.
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void audioPlayerPlaysOneTrackThenAnotherAndReportsAMissingFile() {
        // two.mp3 gets a 2000 ms duration and every other source gets 1000 ms; the second
        // argument, 0, is the preparation delay, so sources prepare at once.
        ShadowMediaPlayer.setMediaInfoProvider(
                ds -> new ShadowMediaPlayer.MediaInfo(
                        ds.equals(DataSource.toDataSource("/audio/two.mp3")) ? 2000 : 1000, 0));
        // Setting the data source to missing.mp3 will throw this IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource("/audio/missing.mp3"), new IOException());
        List<String> events = new ArrayList<>();
        AppAudioPlayerManager player = AppAudioPlayerManagerImpl.newInstance(mContext);
        player.setAppAudioPlayerManagerListener(new AppAudioPlayerManager.AppAudioPlayerManagerListener() {
            @Override public void onAudioPrepared() { events.add("prepared"); }
            @Override public void onAudioStopped() { events.add("stopped"); }
            @Override public void onAudioPlaying() { events.add("playing"); }
            @Override public void onAudioPaused() { events.add("paused"); }
            @Override public void onAudioConcluded() { events.add("concluded"); }
            @Override public void onError(int errorId) { events.add("error " + errorId); }
        });
        // Before any audio is set, both duration and current time read 0.
        assertEquals(0, player.getDuration());
        assertEquals(0, player.getCurrentTime());

        try {
            player.setAudio("/audio/one.mp3");
            // Delivers the "prepared" callback, after which the duration is known.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1000, player.getDuration());
            player.play();
            // 1100 ms runs past the 1000 ms end of one.mp3, so "concluded" follows "playing".
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            // The second track, as the playback screen changes tracks: stop if playing, set again.
            player.setAudio("/audio/two.mp3");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2000, player.getDuration());
            player.play();
            // 500 ms into the 2000 ms track, it must still be playing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertTrue(player.isPlaying());
            assertTrue(player.getCurrentTime() >= 500);
            player.pause();
        } catch (AppAudioPlayerManagerException e) {
            // Turns the checked exception into a test failure that shows its error id.
            throw new AssertionError("error " + e.getErrorId());
        }
        // No "stopped" appears because the first track had already concluded when two.mp3 was set.
        assertEquals(List.of("prepared", "playing", "concluded", "prepared", "playing", "paused"), events);

        try {
            // A source that fails is reported by setAudio throwing, not through the listener's
            // onError.
            player.setAudio("/audio/missing.mp3");
            throw new AssertionError("loaded a missing file");
        } catch (AppAudioPlayerManagerException e) {
            assertEquals(AppAudioPlayerManagerException.LOADING_AUDIO_FILE_ERROR, e.getErrorId());
        }
        // Releases the player at the end of the test.
        player.destroy();
    }

    @Test
    public void fileManagerSavesAStreamOffTheMainThreadAndDeletesAFolder() throws Exception {
        // A folder under the files dir in the language/version layout; deleting it later removes
        // the saved image with it.
        File dir = new File(mContext.getFilesDir(), "pt/gav");
        File file = new File(dir, "images/cover.png");
        byte[] bytes = "cover".getBytes();
        // readingThreads records the thread of every read from the stream, and results records
        // each callback's outcome in order.
        List<Thread> readingThreads = new ArrayList<>();
        List<Object> results = new ArrayList<>();
        AppFileManager fileManager = AppFileManagerImpl.newInstance(mContext);

        // The stream subclass records which thread reads it, while the bytes are still served by
        // ByteArrayInputStream.
        fileManager.saveFile(file.getPath(), new ByteArrayInputStream(bytes) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                readingThreads.add(Thread.currentThread());
                return super.read(b, off, len);
            }
        }, new AppFileManager.SaveFileCallback() {
            @Override public void onSaved() { results.add("saved"); }
            @Override public void onError(AppFileManagerException error) { results.add(error.getError()); }
        });
        // The save reports back through the main looper, so the test idles until a result arrives.
        idleMainLooperUntil(() -> !results.isEmpty());
        assertEquals("saved", results.get(0));
        assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));
        assertFalse(readingThreads.isEmpty());
        // The first read did not happen on the main looper's thread, so the stream is read in the
        // background.
        assertNotEquals(Looper.getMainLooper().getThread(), readingThreads.get(0));

        AppFileManager.DeleteDirCallback deleteCallback = new AppFileManager.DeleteDirCallback() {
            @Override public void onDeleted() { results.add("deleted"); }
            @Override public void onError(AppFileManagerException error) { results.add(error.getError()); }
        };
        // Deletes the folder along with the file saved in it.
        fileManager.deleteDir(dir.getPath(), deleteCallback);
        idleMainLooperUntil(() -> results.size() == 2);
        assertEquals("deleted", results.get(1));
        assertFalse(dir.exists());
        // Deleting the same folder a second time must report DOES_NOT_EXIST_ERROR through onError.
        fileManager.deleteDir(dir.getPath(), deleteCallback);
        idleMainLooperUntil(() -> results.size() == 3);
        assertEquals(AppFileManagerException.DOES_NOT_EXIST_ERROR, results.get(2));
    }

    @Test
    public void accessibilityOnAndOffReachesAListener() {
        // The platform manager, whose shadow switches touch exploration on and off.
        AccessibilityManager accessibilityManager = mContext.getSystemService(AccessibilityManager.class);
        AppAccessibilityManager appAccessibilityManager = AppAccessibilityManagerImpl.newInstance(mContext);
        List<Boolean> states = new ArrayList<>();
        // The listener is registered under the key "test", and the same key removes it later.
        appAccessibilityManager.addOnAccessibilityStateListener("test", states::add);

        // Turning touch exploration on counts as accessibility on; idling lets the change reach
        // the app's manager and listener.
        shadowOf(accessibilityManager).setTouchExplorationEnabled(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(appAccessibilityManager.isAccessibilityEnabled());
        shadowOf(accessibilityManager).setTouchExplorationEnabled(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(appAccessibilityManager.isAccessibilityEnabled());
        // After removal, the next change must not reach the list, so it ends up holding only true
        // and false.
        appAccessibilityManager.removeOnAccessibilityStateListener("test");
        shadowOf(accessibilityManager).setTouchExplorationEnabled(true);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(true, false), states);
    }
}
