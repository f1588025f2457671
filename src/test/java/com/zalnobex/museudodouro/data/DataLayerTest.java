/*
 * Tests the data layer end to end through the Museum that BaseApplication builds, checking both
 * what Museum returns and the database rows and files behind it. startServer launches the content
 * server once, before any test. Each test then calls restart or started, which clear the app's
 * singletons and build a new Museum on the same files, so it acts like a fresh app start. Museum's
 * asynchronous calls go through call: it hands over an Outcome callback and turns the main looper
 * in waitFor until a callback sets a value. count runs COUNT(*) queries on the version's content
 * database or on the statistics database, so the tests can check what was stored.
 */
package com.zalnobex.museudodouro.data;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zalnobex.museudodouro.AppTestRunner;
import com.zalnobex.museudodouro.StandInServer;
import com.zalnobex.museudodouro.application.BaseApplication;
import com.zalnobex.museudodouro.data.local.database.LocalDatabase;
import com.zalnobex.museudodouro.data.local.database.UserStatsDatabase;
import com.zalnobex.museudodouro.domain.model.Answer;
import com.zalnobex.museudodouro.domain.model.Item;
import com.zalnobex.museudodouro.domain.model.Language;
import com.zalnobex.museudodouro.domain.model.Museum;
import com.zalnobex.museudodouro.domain.model.Question;
import com.zalnobex.museudodouro.domain.model.SlideshowImage;
import com.zalnobex.museudodouro.domain.model.User;
import com.zalnobex.museudodouro.domain.model.Version;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.stream.Collectors;

/**
 * The data layer end to end: Museum and RepositoryImpl as BaseApplication joins them, Room on the
 * test's own files, the stand-in content server of stubs/ over HTTP.
 */
@RunWith(AppTestRunner.class)
public class DataLayerTest {

    private static File statisticsDir;
    /**
     * The context that BaseApplication.getMuseum and the database singletons are given.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * StandInServer.start returns at once if the server is already running, so every test class
     * that calls it shares one server process.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        statisticsDir = StandInServer.start();
    }

    @Test
    public void userIsCreatedOnFirstStartAndLoadedOnTheNext_languagesAreListed() throws Exception {
        // With no user stored yet, initializeUser creates one whose username is "ANDROID-"
        // followed by its id.
        Museum museum = BaseApplication.getMuseum(app);
        assertEquals("ok", call(museum::initializeUser));
        User created = museum.getUser();
        assertEquals("ANDROID-" + created.getId(), created.getUsername());

        // After restart, initializeUser must read the same user back instead of creating a new
        // one; exactly one User row shows that no second user was made.
        museum = restart();
        assertEquals("ok", call(museum::initializeUser));
        assertEquals(created.getId(), museum.getUser().getId());
        assertEquals(1, count(stats(), "User"));

        assertEquals("ok", call(museum::initializeLanguages));
        // The ids and order come from the server's content. Codes pt and en each appear twice (ids
        // 20 and 21), which is why each entry is compared as id plus code.
        assertEquals(Arrays.asList("2 en", "4 pt", "8 es", "7 fr", "9 de", "20 pt", "21 en"),
                museum.getLanguages().stream().map(l -> l.getId() + " " + l.getCode()).collect(Collectors.toList()));
        assertEquals("en", museum.getCurrentLanguage().getCode());
        // Language 21's first version is slv, the sign-language version that DescriptionTest
        // opens.
        assertEquals("slv", museum.getVersionsByLanguageId(21).get(0).getCode());
    }

    @Test
    public void versionIsDownloadedUsedAndDeleted() throws Exception {
        // Language 2 is en and its version 1 has code gav; these are the only language and version
        // this test downloads.
        Museum museum = started();
        Language en = museum.getLanguageById(2);
        Version gav = museum.getVersionByLanguageId(2, 1);
        // The folder name is joined to getFilesDir with no separator, so getFilesDir must end with
        // a slash; the version's files land under the language code and version code.
        String dir = museum.getFilesDir() + "en/gav/";

        // Download: rows in the version's database, files in the files dir, a download record.
        assertEquals("ok", call(r -> museum.downloadData(en, gav, r)));
        // The version's content lives in its own Room file, named after the language id and
        // version id (2 and 1 here).
        SupportSQLiteDatabase content = content();
        // Counts in the order Tour, Section, Item, SlideshowImage, Question, Answer: one tour with
        // 2 sections, 10 items, 20 slides, 10 questions and 30 answers.
        assertEquals(Arrays.asList(1L, 2L, 10L, 20L, 10L, 30L), Arrays.asList(count(content, "Tour"),
                count(content, "Section"), count(content, "Item"), count(content, "SlideshowImage"),
                count(content, "Question"), count(content, "Answer")));
        // Each downloaded file must match, byte for byte, its source under stubs/content/files,
        // which shows the bodies were saved unchanged.
        for (String file : new String[]{"images/cover.png", "images/social.png", "audio/tone.wav", "images/slide-1.png", "images/slide-2.png"}) {
            assertArrayEquals(file, Files.readAllBytes(new File("stubs/content/files/" + file).toPath()),
                    Files.readAllBytes(new File(dir + file).toPath()));
        }
        // The download record is stored in the statistics database, keyed by language id and
        // version id, and not in the content database.
        assertEquals(1, count(stats(), "Download WHERE language_id = 2 AND version_id = 1"));
        assertTrue(museum.wasDataDownloaded(en, gav));

        // The tour back from the database, with sections, items, slides, questions and answers.
        museum.setCurrentLanguage(en);
        // initializeTour loads the tour for the current language and version, so both must be set
        // before it is called.
        museum.setCurrentVersion(gav);
        assertEquals("ok", call(museum::initializeTour));
        assertEquals(2, museum.getTourSections().size());
        assertEquals(10, museum.getTourItems().size());
        Item item = museum.getTourItem(1);
        assertEquals("Map of the valley", item.getTitle());
        // The cover path that comes back points into the version folder that the download filled.
        assertEquals(dir + "images/cover.png", item.getCoverImage());
        // Sorting makes the check independent of the order the slides are returned in; item 1's
        // slides enter at 0 ms and 2000 ms.
        assertEquals(Arrays.asList(0, 2000), item.getSlideshowImages().stream()
                .map(SlideshowImage::getEntryTime).sorted().collect(Collectors.toList()));
        Question question = item.getQuestions().get(0);
        assertEquals(3, question.getAnswers().size());
        assertEquals(1, question.getAnswers().stream().filter(Answer::isCorrect).count());

        // A favourite, a quiz answer, a session and a viewed item are saved.
        museum.addFavorite(1);
        museum.quizQuestionAnswered(1, question.getId(), 1);
        museum.startNewSession();
        museum.startViewingItem(item, "keypad");
        museum.currentViewedItemCompleted(3000L);
        museum.stopCurrentSession();
        // These calls take no callbacks and write in the background, so the test keeps polling
        // both databases until all four rows exist.
        waitFor(() -> count(content(), "Item WHERE id = 1 AND is_favorite = 1") == 1
                && count(content(), "Question WHERE id = 1 AND selected_answer_id = 1") == 1
                && count(stats(), "Session WHERE language_id = 2 AND version_id = 1") == 1
                && count(stats(), "ViewedItem WHERE item_id = 1 AND completed = 1 AND time_displayed = 3000") == 1);

        // ... and read back on the next start.
        Museum next = started();
        // This new Museum must rebuild favourites, selected answers and the user's downloads and
        // sessions from the files the first one wrote.
        assertEquals("ok", call(next::initializeTour));
        assertEquals(1, next.getFavoriteItems().size());
        assertEquals(1, next.getFavoriteItems().get(0).getId());
        assertEquals(1, next.getTourItem(1).getQuestions().get(0).getSelectedAnswerId());
        // Selecting answer 1 counts as one correct quiz answer, so answer 1 is the question's
        // correct answer.
        assertEquals(1, next.getCorrectQuizQuestions());
        assertEquals(1, next.getUser().getDownloads().size());
        assertEquals(1, next.getUser().getSessions().size());
        assertEquals(1, next.getUser().getSessions().get(0).getViewedItems().size());

        // Statistics posted and stored by the stand-in.
        int before = statisticsFiles().size();
        next.sendStatistics();
        String[] sent = new String[1];
        // A file can appear before it is fully written, so the wait also requires its text to end
        // with a closing brace; the lambda leaves the text in sent.
        waitFor(() -> statisticsFiles().size() > before && (sent[0] = read(statisticsFiles().get(before))).endsWith("}"));
        assertTrue(sent[0], sent[0].contains("\"username\":\"ANDROID-" + next.getUser().getId() + "4\""));
        // accessed_by carries the "keypad" value that was passed to startViewingItem.
        assertTrue(sent[0], sent[0].contains("\"accessed_by\":\"keypad\""));

        // Delete: database rows, files and download record gone.
        assertEquals("ok", call(r -> next.deleteData(en, gav, r)));
        // The sum is zero only if all three tables are empty.
        assertEquals(0, count(content(), "Tour") + count(content(), "Item") + count(content(), "Answer"));
        assertFalse(new File(dir).exists());
        assertEquals(0, count(stats(), "Download"));
        // The user object in memory loses the download as well, not just the database.
        assertTrue(next.getUser().getDownloads().isEmpty());
    }

    @Test
    public void downloadErrors_unknownLanguageIsAServerError_serverDownIsANetworkError() throws Exception {
        Museum museum = started();
        Version gav = museum.getVersionByLanguageId(2, 1);
        // Id 99 is unknown to the server, and the download reports this as error 3.
        Language unknown = new Language(99, "xx", "Unknown", "", "", new ArrayList<>());
        assertEquals("error 3", call(r -> museum.downloadData(unknown, gav, r)));

        // The server URL is a JVM-wide system property, so it is saved here and restored in
        // finally for the tests that follow.
        String serverUrl = System.getProperty(StandInServer.SERVER_URL_PROPERTY);
        try {
            // freePort gives a port that nothing listens on, so the connection fails and the
            // download must report error 2.
            System.setProperty(StandInServer.SERVER_URL_PROPERTY, "http://127.0.0.1:" + StandInServer.freePort() + "/");
            Museum offline = started();
            assertEquals("error 2", call(r -> offline.downloadData(offline.getLanguageById(2), gav, r)));
        } finally {
            System.setProperty(StandInServer.SERVER_URL_PROPERTY, serverUrl);
        }
        // Neither failed download left a download record behind.
        assertEquals(0, count(stats(), "Download"));
    }

    /** A fresh start of the app's singletons on the same files, user and languages initialized. */
    private Museum started() throws Exception {
        Museum museum = restart();
        assertEquals("ok", call(museum::initializeUser));
        assertEquals("ok", call(museum::initializeLanguages));
        return museum;
    }

    private Museum restart() throws Exception {
        // Clears the singletons held in this class loader so getMuseum builds new ones; the
        // databases and files on disk stay as they were.
        AppTestRunner.resetAppSingletons(getClass().getClassLoader());
        return BaseApplication.getMuseum(app);
    }

    private SupportSQLiteDatabase content() {
        // The content database of language 2, version 1, the only version these tests download.
        return LocalDatabase.getInstance(app, "museum_database_2_1.db").getOpenHelper().getWritableDatabase();
    }

    private SupportSQLiteDatabase stats() {
        return UserStatsDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
    }

    private static long count(SupportSQLiteDatabase db, String tableAndWhere) {
        // The argument is pasted in after FROM, so callers can add a WHERE clause. COUNT(*) always
        // returns exactly one row, so reading column 0 of the first row is enough.
        try (Cursor cursor = db.query("SELECT COUNT(*) FROM " + tableAndWhere)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    private static List<File> statisticsFiles() {
        // listFiles returns null if the folder does not exist yet, as before the server has stored
        // anything; that case becomes an empty list.
        File[] files = statisticsDir.listFiles();
        List<File> list = new ArrayList<>(files == null ? Arrays.asList() : Arrays.asList(files));
        // Names are ordered by their digits read as one int, so 10 sorts after 9 rather than after
        // 1.
        list.sort(Comparator.comparingInt(f -> Integer.parseInt(f.getName().replaceAll("\\D", ""))));
        return list;
    }

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the main looper, with short sleeps, until the condition holds; at most 20 s. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            // Runs whatever background work has posted to the main looper; conditions that depend
            // on those posted callbacks can only become true after this.
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails with "timed out" once 20 s have passed without the condition holding.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Starts an asynchronous Museum call and returns its outcome: "ok", "error", "error N", "canceled". */
    private static String call(Consumer<Outcome> action) throws InterruptedException {
        Outcome outcome = new Outcome();
        action.accept(outcome);
        waitFor(() -> outcome.value != null);
        return outcome.value;
    }

    /**
     * One object serves the initialize, download and delete callbacks. onStarted and onDownloading
     * leave value null, so call keeps waiting for the final outcome.
     */
    private static final class Outcome implements Museum.OnInitializeCallback, Museum.OnDownloadCallback,
            Museum.OnDeleteDataCallback {
        /**
         * volatile because a callback can set it on another thread while waitFor reads it on the
         * test thread.
         */
        volatile String value;

        public void onInitialized() { value = "ok"; }
        public void onError() { value = "error"; }
        public void onStarted() { }
        public void onDownloading(int maxProgress, int progress) { }
        public void onConcluded() { value = "ok"; }
        public void onCanceled() { value = "canceled"; }
        /**
         * Errors that carry an id are reported as "error N", which is the form the download tests
         * expect ("error 2", "error 3").
         */
        public void onError(int errorId) { value = "error " + errorId; }
        public void onDeleted() { value = "ok"; }
    }
}
