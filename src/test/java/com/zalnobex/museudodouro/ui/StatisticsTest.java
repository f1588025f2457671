/*
 * Checks that usage statistics reach the StandInServer, which keeps each upload as a JSON file in
 * a folder. received reads those files back in upload order and keeps only those for one username.
 * One test records a visit through the splash and main screens and expects one upload when the
 * main screen is destroyed. The other runs StatisticWorker through WorkManager after clearing the
 * app's singletons, as a new process would. It expects one more upload after statistics are turned
 * off, and none after that.
 */
package com.zalnobex.museudodouro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalnobex.museudodouro.AppTestRunner;
import com.zalnobex.museudodouro.R;
import com.zalnobex.museudodouro.Screens;
import com.zalnobex.museudodouro.StandInServer;
import com.zalnobex.museudodouro.application.BaseApplication;
import com.zalnobex.museudodouro.domain.model.Museum;
import com.zalnobex.museudodouro.ui.main.MainActivity;
import com.zalnobex.museudodouro.ui.select_version.SelectVersionActivity;
import com.zalnobex.museudodouro.ui.worker.StatisticWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/** Job 15: usage statistics recorded while visiting and sent to the stand-in server. */
@RunWith(AppTestRunner.class)
public class StatisticsTest {

    /**
     * Application context for the museum model and for WorkManager.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** What the stand-in server stored for this user, in the order it came (statistics-<n>.json). */
    private static List<JsonObject> received(String username) {
        List<JsonObject> statistics = new ArrayList<>();
        try {
            // The server makes the folder when it stores the first statistics.
            File[] files = StandInServer.start().listFiles(File::isFile);
            // listFiles returns null when the folder does not exist yet, which is read as no
            // uploads.
            files = files == null ? new File[0] : files;
            // Sorting by name length and then by name gives numeric order: statistics-2.json comes
            // before statistics-10.json, which a plain name sort would reverse.
            Arrays.sort(files, Comparator.comparing((File file) -> file.getName().length()).thenComparing(File::getName));
            for (File file : files) {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                // A file the server is still writing is read on the next look.
                JsonObject sent = text.endsWith("}") ? JsonParser.parseString(text).getAsJsonObject() : null;
                // Only uploads under this exact username are counted.
                if (sent != null && sent.get("username").getAsString().equals(username)) {
                    statistics.add(sent);
                }
            }
        } catch (Exception e) {
            // Any read or parse failure fails the test as an assertion error, so callers such as
            // the polling lambdas need not handle checked exceptions.
            throw new AssertionError(e);
        }
        return statistics;
    }

    /**
     * The expected server-side name is the museum user's username with "4" appended; the tests
     * match it exactly.
     */
    private static String username(Museum museum) {
        return museum.getUser().getUsername() + "4";
    }

    @Test
    public void aVisitsSessionAndViewedItemAreSentWhenTheMainScreenCloses() throws Exception {
        // Every media source reports a 1000 ms duration, which is the time_displayed expected for
        // the viewed item.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        String username = username(Screens.download(2, "gav"));
        AppTestRunner.resetAppSingletons(getClass().getClassLoader());
        Activity splash = Screens.launchOnly();
        // One-element arrays let the polling lambdas store what they find, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // Waits until the splash screen starts its next activity, then builds MainActivity from
        // that same intent so it starts as the app would start it.
        Screens.idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        RecyclerView[] list = new RecyclerView[1];
        // The list counts as ready only when the view exists and has at least one row.
        Screens.idleUntil(() -> (list[0] = main.get().findViewById(R.id.view_list_items_recycler_view)) != null
                && list[0].getChildCount() > 0);
        // The first tour item's id is read before the click, to match against the item_id uploaded
        // for the first row.
        int itemId = BaseApplication.getMuseum(context).getTourItems().get(0).getId();
        list[0].getChildAt(0).performClick();
        // Long enough for the 1000 ms audio to play through; the uploaded item is expected to be
        // marked completed.
        Screens.idle(2000);
        // Opening the quiz from the audio dialog is what accessed_quizz records.
        ShadowDialog.getLatestDialog().findViewById(R.id.view_audio_description_control_panel_quiz_question_btn).performClick();
        Screens.idle(300);

        // Closing the main screen through pause, stop and destroy is what sends the upload.
        main.pause().stop().destroy();
        // Polled until exactly one upload has arrived, then read again for its content.
        Screens.idleUntil(() -> received(username).size() == 1);
        JsonObject sent = received(username).get(0);
        assertEquals(1, sent.getAsJsonArray("downloads").size());
        JsonObject session = sent.getAsJsonArray("sessions").get(0).getAsJsonObject();
        JsonObject viewed = session.getAsJsonArray("interest_points").get(0).getAsJsonObject();
        assertEquals(itemId, viewed.get("item_id").getAsInt());
        assertEquals("list", viewed.get("accessed_by").getAsString());
        assertEquals(1000, viewed.get("time_displayed").getAsLong());
        assertTrue(viewed.get("completed").getAsBoolean());
        assertTrue(viewed.get("accessed_quizz").getAsBoolean());
    }

    @Test
    public void theWorkerSendsInANewProcessOnceMoreAfterStatisticsAreOffThenNoMore() throws Exception {
        Screens.launch(SelectVersionActivity.class);
        // The username is read after a launch, once the museum model is loaded.
        String username = username(BaseApplication.getMuseum(context));

        runWorkerInANewProcess();
        Screens.idleUntil(() -> received(username).size() == 1);
        // The first upload reports statistics as enabled.
        assertTrue(received(username).get(0).get("statistic_enabled").getAsBoolean());

        // The app again: statistics turned off, as the settings screen does.
        AppTestRunner.resetAppSingletons(getClass().getClassLoader());
        Screens.launch(SelectVersionActivity.class);
        BaseApplication.getMuseum(context).setStatisticEnabled(false);
        // The idle lets the turned-off setting be stored before the next clear.
        Screens.idle(300);

        // With statistics off, the worker still sends once more with statistic_enabled false, and
        // then turns itself off.
        runWorkerInANewProcess();
        Screens.idleUntil(() -> received(username).size() == 2);
        assertFalse(received(username).get(1).get("statistic_enabled").getAsBoolean());
        assertFalse(BaseApplication.getMuseum(context).statisticWorkerEnabled());

        runWorkerInANewProcess();
        // No upload is expected this time, so the wait ends on the worker's log line instead. The
        // idle after it gives any late upload time to arrive before the count is checked.
        Screens.idleUntil(() -> ShadowLog.getLogsForTag("StatisticWorker").stream()
                .filter(log -> log.msg.equals("doWork() -- statistic isn't enabled.")).count() == 2);
        Screens.idle(1000);
        assertEquals(2, received(username).size());
    }

    /** A new process in which WorkManager runs the statistics worker. */
    private void runWorkerInANewProcess() throws Exception {
        // Clearing the singletons first makes the worker read its settings from storage, as a
        // fresh process would.
        AppTestRunner.resetAppSingletons(getClass().getClassLoader());
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(StatisticWorker.class));
    }
}
