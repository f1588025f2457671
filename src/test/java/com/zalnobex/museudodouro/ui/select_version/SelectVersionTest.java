/*
 * Runs the version screen from a cold start against the StandInServer and checks language flags,
 * downloads, cancelling, offline and failure dialogs, the staff delete dialog and leaving the app.
 * Tests find the screen's flags, version buttons and progress bars by walking its view tree with
 * views, so positions follow tree order. filterRemote swaps the repository's private remote data
 * source for a proxy, letting a test hold, block or rewrite calls such as downloadFile and
 * loadData; the swap stays in the repository for the rest of that test. Results are checked on
 * disk under enGav, in the version's tour rows through tours, and in the museum model.
 */
package com.zalnobex.museudodouro.ui.select_version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.zalnobex.museudodouro.AppTestRunner;
import com.zalnobex.museudodouro.R;
import com.zalnobex.museudodouro.Screens;
import com.zalnobex.museudodouro.StandInServer;
import com.zalnobex.museudodouro.application.BaseApplication;
import com.zalnobex.museudodouro.data.RepositoryImpl;
import com.zalnobex.museudodouro.data.remote.RemoteDataSource;
import com.zalnobex.museudodouro.domain.data.Repository;
import com.zalnobex.museudodouro.domain.model.Museum;
import com.zalnobex.museudodouro.domain.model.Tour;
import com.zalnobex.museudodouro.ui.delete_version.DeleteVersionFragment;
import com.zalnobex.museudodouro.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiPredicate;

/** Jobs 2 to 5: the version screen, from the app's start, against the stand-in server. */
@RunWith(AppTestRunner.class)
public class SelectVersionTest {

    /**
     * Application context for system services, strings and the repository.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The museum model, taken once per test; downloads and deletions are checked against it.
     */
    private Museum museum;
    /**
     * Folder for the English general audio guide's downloaded files.
     */
    private File enGav;

    @Before
    public void setUp() {
        // Downloads need write permission, which is granted before any screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        museum = BaseApplication.getMuseum(context);
        // The path is joined by plain string concatenation, so it points inside the files folder
        // only when getFilesDir ends with a separator.
        enGav = new File(museum.getFilesDir() + "en/gav");
    }

    @Test
    public void pickingAFlagShowsThatLanguageAndItsVersionsInItsOwnWords() throws Exception {
        // Seven flags, English selected and its two versions are the screen's starting state.
        SelectVersionActivity screen = Screens.launch(SelectVersionActivity.class);
        assertEquals(7, views(screen, ImageButton.class).size());
        assertEquals("English", text(screen, R.id.view_select_version_selected_language));
        assertEquals(2, views(screen, Button.class).size());

        // Flags are picked by position: index 1 switches the screen's own words and the version
        // names to Portuguese.
        views(screen, ImageButton.class).get(1).performClick();
        assertEquals("Escolha uma versão", text(screen, R.id.view_select_version_title));
        assertEquals("Português", text(screen, R.id.view_select_version_selected_language));
        assertEquals("Guia áudio geral", versionButton(screen, 0).getText().toString());

        // Index 5 is a sign language with a single version; selecting it makes language id 20 the
        // museum's current language.
        views(screen, ImageButton.class).get(5).performClick();
        assertEquals("Língua Gestual Portuguesa", text(screen, R.id.view_select_version_selected_language));
        assertEquals("Língua gestual", versionButton(screen, 0).getText().toString());
        assertEquals(1, views(screen, Button.class).size());
        assertEquals(20, museum.getCurrentLanguage().getId());

        views(screen, ImageButton.class).get(0).performClick();
        assertEquals("Choose a version", text(screen, R.id.view_select_version_title));
        assertEquals("General audio guide", versionButton(screen, 0).getText().toString());
    }

    @Test
    public void withAScreenReaderTheSignLanguageEntriesAreHidden() throws Exception {
        AccessibilityManager accessibility = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        SelectVersionActivity screen = Screens.launch(SelectVersionActivity.class);
        // The screen reader comes on while a sign language is chosen: the first language is shown.
        views(screen, ImageButton.class).get(5).performClick();
        shadowOf(accessibility).setEnabled(true);
        shadowOf(accessibility).setTouchExplorationEnabled(true);
        Screens.idle(100);
        // Languages with ids 20 and 21 are dropped, leaving five of the seven.
        assertEquals(5, screen.getLanguages().size());
        for (SelectVersionView.Language language : screen.getLanguages()) {
            assertTrue(language.getId() != 20 && language.getId() != 21);
        }
        // The chosen sign language is gone, so the selection falls back to English.
        assertEquals(context.getString(R.string.en_language_title), text(screen, R.id.view_select_version_selected_language));

        // The screen reader is turned off while the screen shows: the entries come back.
        shadowOf(accessibility).setTouchExplorationEnabled(false);
        Screens.idle(100);
        // Turning the reader off brings all seven flags back without reopening the screen.
        assertEquals(7, views(screen, ImageButton.class).size());
    }

    @Test
    public void aDownloadShowsProgressKeepsTheScreenOnAndOpensTheMainScreen() throws Exception {
        SelectVersionActivity screen = Screens.launch(SelectVersionActivity.class);
        versionButton(screen, 0).performClick();
        // The row's state turns to CANCEL once the download is under way; the wait polls for it.
        Screens.idleUntil(() -> screen.getVersion(0, 0).getState() == SelectVersionView.Version.CANCEL_STATE);
        assertEquals(context.getString(R.string.select_version_view_cancel_btn), versionButton(screen, 0).getText().toString());
        // The window keeps the screen on only while the download runs.
        assertTrue(keepsScreenOn(screen));

        // Reaching MainActivity means the download finished; the flag is then cleared, the screen
        // finishes and the row is back at START.
        Screens.follow(screen, MainActivity.class);
        assertFalse(keepsScreenOn(screen));
        assertTrue(screen.isFinishing());
        assertEquals(SelectVersionView.Version.START_STATE, screen.getVersion(0, 0).getState());
        // Each listed file must exist and have content; length is 0 for a missing file, so one
        // check covers both.
        for (String file : new String[]{"images/cover.png", "images/social.png", "images/slide-1.png", "images/slide-2.png", "audio/tone.wav"}) {
            assertTrue(file, new File(enGav, file).length() > 0);
        }
        assertEquals(1, tours(2, 1).size());
        // The museum model records the download for that language and version.
        assertTrue(museum.wasDataDownloaded(museum.getLanguageById(2), museum.getVersionByLanguageId(2, 1)));

        // The version screen shown again: the downloaded version starts at once.
        SelectVersionActivity again = Robolectric.buildActivity(SelectVersionActivity.class).setup().get();
        // A freshly built screen shows the version at START, so a tap starts MainActivity at once
        // without downloading again.
        versionButton(again, 0).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingADownloadingVersionCancelsItAndCleansUp() throws Exception {
        // The second file is never answered, so the tap comes while it is awaited.
        int[] files = {0};
        filterRemote((method, args) -> !method.equals("downloadFile") || files[0]++ == 0);
        SelectVersionActivity screen = Screens.launch(SelectVersionActivity.class);
        versionButton(screen, 0).performClick();
        // A counter of 2 means the second file has been asked for.
        Screens.idleUntil(() -> files[0] == 2);
        // A file is on disk and the tour rows are stored by now, so the cleanup check has
        // something to remove.
        assertTrue(new File(enGav, "images/cover.png").exists());
        assertEquals(1, tours(2, 1).size());
        // The same button, now showing cancel, cancels the download.
        versionButton(screen, 0).performClick();

        assertEquals(SelectVersionView.Version.DOWNLOAD_STATE, screen.getVersion(0, 0).getState());
        assertFalse(keepsScreenOn(screen));
        assertCleanedUp();
        // A cancelled download does not go on to the main screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void offlineTheDownloadIsNotStartedAndADialogSaysSo() throws Exception {
        SelectVersionActivity screen = Screens.launch(SelectVersionActivity.class);
        // With no active network, the tap is refused before any request is made.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        versionButton(screen, 0).performClick();
        Screens.idle(200);

        AlertDialog dialog = latestAlert(R.string.network_connection_unavailable_message);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle(200);
        assertFalse(dialog.isShowing());
        assertEquals(SelectVersionView.Version.DOWNLOAD_STATE, screen.getVersion(0, 0).getState());
        // Nothing is recorded as downloaded.
        assertFalse(museum.hasAnyDataDownloaded());
    }

    @Test
    public void theStaffCodeDeletesADownloadedVersion() throws Exception {
        SelectVersionActivity screen = screenWithDownload();
        DeleteVersionFragment delete = openDeleteDialog(screen);
        ((EditText) delete.getView().findViewById(R.id.fragment_delete_version_edit_text)).setText("museudodouro2018");
        // The accepted staff code is entered before confirming; the delete ends with the toast the
        // test waits for.
        delete.getView().findViewById(R.id.fragment_delete_version_confirmation_btn).performClick();

        Screens.idleUntil(() -> context.getString(R.string.delete_version_data_deleted_message).equals(ShadowToast.getTextOfLatestToast()));
        Screens.idle(200);
        // A dismissed dialog fragment may have no dialog left, so null also counts as closed.
        assertFalse(delete.getDialog() != null && delete.getDialog().isShowing());
        // Deleting returns the row to DOWNLOAD and removes the files and tours.
        assertEquals(SelectVersionView.Version.DOWNLOAD_STATE, screen.getVersion(0, 0).getState());
        assertCleanedUp();
    }

    @Test
    public void aWrongCodeDeletesNothingAndCancelCloses() throws Exception {
        SelectVersionActivity screen = screenWithDownload();
        DeleteVersionFragment delete = openDeleteDialog(screen);
        ((EditText) delete.getView().findViewById(R.id.fragment_delete_version_edit_text)).setText("1234");
        // A wrong code only shows a toast: the dialog stays open for another try and the data
        // stays.
        delete.getView().findViewById(R.id.fragment_delete_version_confirmation_btn).performClick();
        Screens.idle(500);
        assertEquals(context.getString(R.string.delete_version_invalid_code_message), ShadowToast.getTextOfLatestToast());
        assertTrue(delete.getDialog().isShowing());
        assertTrue(new File(enGav, "audio/tone.wav").exists());
        assertTrue(museum.hasAnyDataDownloaded());

        // Cancel closes the dialog, and the version keeps its START state.
        delete.getView().findViewById(R.id.fragment_delete_version_cancel_btn).performClick();
        Screens.idle(200);
        assertFalse(delete.getDialog() != null && delete.getDialog().isShowing());
        assertEquals(SelectVersionView.Version.START_STATE, screen.getVersion(0, 0).getState());
    }

    @Test
    public void theDeleteDialogStaysOpenWhenTheScreenTurns() throws Exception {
        SelectVersionActivity screen = screenWithDownload();
        DeleteVersionFragment delete = openDeleteDialog(screen);
        // recreate replaces the activity as a rotation does; the fragment moves to the new
        // activity with its dialog still showing.
        screen.recreate();
        Screens.idle(300);
        assertNotSame(screen, delete.getActivity());
        assertTrue(delete.getDialog().isShowing());
    }

    @Test
    public void backAsksToLeaveNoStaysYesLeaves() throws Exception {
        SelectVersionActivity screen = Screens.launch(SelectVersionActivity.class);
        screen.onBackPressed();
        Screens.idle(200);
        AlertDialog dialog = latestAlert(R.string.leave_application_message);
        // The negative answer stays: no process kill and no finish.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle(200);
        assertFalse(dialog.isShowing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(screen.isFinishing());

        screen.onBackPressed();
        Screens.idle(200);
        // The positive answer kills the app's process, which ShadowProcess records.
        latestAlert(R.string.leave_application_message).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(200);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void theRowShowsTheShareOfFilesDone() throws Exception {
        List<Object[]> held = new ArrayList<>();
        // held.add always returns true, so every downloadFile is held rather than forwarded and
        // its path and callback are kept; other calls pass.
        RemoteDataSource remote = filterRemote((method, args) -> !method.equals("downloadFile") || !held.add(args));
        SelectVersionActivity screen = Screens.launch(SelectVersionActivity.class);
        views(screen, ImageButton.class).get(5).performClick();
        versionButton(screen, 0).performClick();

        // The sign-language version has three files: 0, 1 and 2 of 3 done show 0, 33 and 66.
        ProgressBar bar = (ProgressBar) views(screen, ProgressBar.class).get(0);
        // The first progress bar belongs to the only version row for this language. 33 and 66 are
        // 1 × 100 / 3 and 2 × 100 / 3 with the fraction dropped.
        for (int shown : new int[]{0, 33, 66}) {
            // Each round waits for the next file to be held and checks the bar. It then hands that
            // file to the real data source directly, skipping the filter so the file is not held
            // again.
            Screens.idleUntil(() -> held.size() == 1);
            assertEquals(View.VISIBLE, bar.getVisibility());
            assertEquals(shown, bar.getProgress());
            Object[] file = held.remove(0);
            remote.downloadFile((String) file[0], (RemoteDataSource.DownloadFileCallback) file[1]);
        }
        // After the third file the screen finishes, and the bar is hidden as INVISIBLE.
        Screens.idleUntil(screen::isFinishing);
        assertEquals(View.INVISIBLE, bar.getVisibility());
    }

    @Test
    public void aNetworkFailureMidwayCleansUpAndOtherFailuresShowTheErrorDialog() throws Exception {
        // The third file is asked of an address where nothing listens; later, the content of an
        // unknown language is asked for (the stand-in answers 404).
        String nowhere = "http://127.0.0.1:" + StandInServer.freePort() + "/";
        // The filter always returns true and only rewrites arguments; the proxy passes the same
        // array on, so the rewrites reach the real call.
        int[] files = {0};
        boolean[] contentMissing = {false};
        filterRemote((method, args) -> {
            // The pre-increment counts downloadFile calls from 1, so only the third is redirected.
            if (method.equals("downloadFile") && ++files[0] == 3) {
                args[0] = nowhere + args[0];
            } else if (method.equals("loadData") && contentMissing[0]) {
                // Set only for the second attempt.
                args[0] = "xx";
            }
            return true;
        });
        SelectVersionActivity screen = Screens.launch(SelectVersionActivity.class);
        versionButton(screen, 0).performClick();
        // Polled until the first dialog shows.
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = latestAlert(R.string.network_connection_interrupted_message);
        assertEquals(SelectVersionView.Version.DOWNLOAD_STATE, screen.getVersion(0, 0).getState());
        assertFalse(keepsScreenOn(screen));
        // A failure midway removes what was already downloaded, as a cancel does.
        assertCleanedUp();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle(200);
        assertFalse(dialog.isShowing());

        // The counter is past 3 by now, so this attempt's files download normally and only
        // loadData fails.
        contentMissing[0] = true;
        versionButton(screen, 0).performClick();
        // The first dialog stays the latest until a new one shows, so the wait compares by
        // identity.
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != dialog);
        latestAlert(R.string.download_error_message);
        assertEquals(SelectVersionView.Version.DOWNLOAD_STATE, screen.getVersion(0, 0).getState());
        // A failed download does not open the main screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** The version screen as shown again after the visitor downloaded the English general audio guide from it. */
    private SelectVersionActivity screenWithDownload() throws Exception {
        // Downloads once, waits for the screen to finish, then builds a fresh screen on which the
        // row must be at START.
        SelectVersionActivity first = Screens.launch(SelectVersionActivity.class);
        versionButton(first, 0).performClick();
        Screens.idleUntil(first::isFinishing);
        SelectVersionActivity screen = Robolectric.buildActivity(SelectVersionActivity.class).setup().get();
        assertEquals(SelectVersionView.Version.START_STATE, screen.getVersion(0, 0).getState());
        return screen;
    }

    private static DeleteVersionFragment openDeleteDialog(SelectVersionActivity screen) throws Exception {
        // The long click must report that it was handled; it opens the delete dialog fragment.
        assertTrue(versionButton(screen, 0).performLongClick());
        Screens.idle(200);
        // The fragment is searched for rather than assumed, and only one whose dialog is showing
        // counts.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DeleteVersionFragment && ((DeleteVersionFragment) fragment).getDialog().isShowing()) {
                return (DeleteVersionFragment) fragment;
            }
        }
        throw new AssertionError("no delete dialog");
    }

    /**
     * The cast fails if the latest dialog is not an AppCompat AlertDialog.
     */
    private AlertDialog latestAlert(int message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(context.getString(message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    /**
     * Puts a filter in front of the repository's remote data source (as LaunchTest does for the
     * local one): a call goes on, with the arguments as the filter leaves them, when it answers
     * true. Returns the data source itself.
     */
    private RemoteDataSource filterRemote(BiPredicate<String, Object[]> filter) throws Exception {
        // The repository instance taken here is the one whose field is swapped, so every later
        // call through it meets the filter.
        Repository repository = RepositoryImpl.getInstance(context);
        Field field = RepositoryImpl.class.getDeclaredField("mRemoteDataSource");
        field.setAccessible(true);
        RemoteDataSource remote = (RemoteDataSource) field.get(repository);
        // For a call the filter refuses, the proxy answers null, so that call's callback never
        // runs; for calls it passes, the arguments may already have been rewritten by the filter.
        field.set(repository, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{RemoteDataSource.class},
                (proxy, method, args) -> filter.test(method.getName(), args) ? method.invoke(remote, args) : null));
        // Returning the real source lets a test forward held calls itself, past the proxy.
        return remote;
    }

    /** Waits until the English general audio guide's files and database rows are gone; no download is recorded. */
    private void assertCleanedUp() throws Exception {
        // Polls every 50 ms until both the folder and the tour rows are gone, failing after 200
        // rounds.
        for (int i = 0; enGav.exists() || !tours(2, 1).isEmpty(); i++) {
            assertTrue("not cleaned up", i < 200);
            Screens.idle(50);
        }
        assertFalse(museum.hasAnyDataDownloaded());
    }

    /** The tours stored in a version's database. */
    private List<Tour> tours(int languageId, int versionId) throws Exception {
        List<List<Tour>> loaded = new ArrayList<>();
        // The load answers through a callback, so the result is collected in a list and waited
        // for; an error counts as no tours.
        RepositoryImpl.getInstance(context).loadTours(languageId, versionId, new Repository.LoadModelsCallback<Tour>() {
            @Override
            public void onLoaded(List<Tour> tours) {
                loaded.add(tours);
            }

            @Override
            public void onError(Repository.RepositoryException exception) {
                loaded.add(new ArrayList<>());
            }
        });
        Screens.idleUntil(() -> !loaded.isEmpty());
        return loaded.get(0);
    }

    private static boolean keepsScreenOn(Activity activity) {
        // FLAG_KEEP_SCREEN_ON is one bit among the window's flags, so it is tested with a mask.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    /**
     * Positions count buttons in view-tree order, so 0 is the first version of the selected
     * language.
     */
    private static Button versionButton(Activity screen, int position) {
        return (Button) views(screen, Button.class).get(position);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The views of a type in the version screen's lists, in order: flags, version buttons, progress bars. */
    private static List<View> views(Activity screen, Class<?> type) {
        List<View> found = new ArrayList<>();
        collect(screen.findViewById(R.id.activity_select_version_view), type, found);
        return found;
    }

    /**
     * Depth-first, each parent before its children, so the list keeps the order of the view tree;
     * views that are not groups end the recursion.
     */
    private static void collect(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view)) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }
}
