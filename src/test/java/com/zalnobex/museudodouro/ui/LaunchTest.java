/*
 * Robolectric tests of how the app starts. A first start shows the version list. A simulated
 * second process start must leave exactly one enqueued statistics job. After a version download,
 * the launch opens the main screen, whose item cards keep the CardView default radius and
 * elevation. A failing user load makes the splash show an error dialog whose button kills the
 * process. AppTestRunner.resetAppSingletons stands for a process restart, so each test calls it
 * between a setup step and the launch that must see a fresh app.
 */
package com.zalnobex.museudodouro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Process;
import android.util.TypedValue;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.zalnobex.museudodouro.AppTestRunner;
import com.zalnobex.museudodouro.R;
import com.zalnobex.museudodouro.Screens;
import com.zalnobex.museudodouro.data.RepositoryImpl;
import com.zalnobex.museudodouro.data.local.LocalDataSource;
import com.zalnobex.museudodouro.domain.data.Repository;
import com.zalnobex.museudodouro.ui.main.MainActivity;
import com.zalnobex.museudodouro.ui.select_version.SelectVersionActivity;
import com.zalnobex.museudodouro.ui.splash.SplashActivity;
import com.zalnobex.museudodouro.ui.worker.StatisticWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;

/** Job 1: the app's launch, from the manifest's launcher activity. */
@RunWith(AppTestRunner.class)
public class LaunchTest {

    /**
     * The Robolectric application, used for WorkManager lookups and for resolving expected
     * strings.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void firstStartLandsOnTheVersionScreenAndEnqueuesTheWorkerOnce() throws Exception {
        SelectVersionActivity versions = Screens.launch(SelectVersionActivity.class);
        assertTrue(versions.findViewById(R.id.view_select_version_versions_list_view).isShown());

        // A second start of the process: the worker is already configured.
        AppTestRunner.resetAppSingletons(getClass().getClassLoader());
        Screens.launch(SelectVersionActivity.class);
        // Jobs are looked up by the tag that equals the worker class name, so one ENQUEUED entry
        // shows that the second start reused the job instead of adding one.
        List<WorkInfo> work = WorkManager.getInstance(context)
                .getWorkInfosByTag(StatisticWorker.class.getName()).get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
    }

    @Test
    public void withAVersionDownloadedItLandsOnTheMainScreenWithCardViewRows() throws Exception {
        // Downloads a version before the reset, so the next launch finds it in storage as a
        // restarted process would.
        Screens.download(2, "gav");
        AppTestRunner.resetAppSingletons(getClass().getClassLoader());
        MainActivity main = Screens.launch(MainActivity.class);

        // The item rows' CardView reads its attributes and style through androidx.cardview.R.
        CardView[] card = new CardView[1];
        // A one-element array holds the card because the lambda can only capture effectively final
        // locals; polling continues until the list row is inflated.
        Screens.idleUntil(() -> (card[0] = main.findViewById(R.id.view_list_item_car_view)) != null);
        float radius = main.getResources().getDimension(androidx.cardview.R.dimen.cardview_default_radius);
        // The default radius must equal 2dp converted with this display's metrics, within 0.01
        // pixel.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                main.getResources().getDisplayMetrics()), radius, 0.01f);
        assertEquals(radius, card[0].getRadius(), 0.01f);
        assertEquals(main.getResources().getDimension(androidx.cardview.R.dimen.cardview_default_elevation),
                card[0].getCardElevation(), 0.01f);
    }

    @Test
    public void aStartupErrorShowsTheErrorDialogWhoseButtonLeaves() throws Exception {
        // The user store answers with an error, as the local data source does when it has no
        // database.
        Repository repository = RepositoryImpl.getInstance(context);
        // Reflection swaps the repository's private local data source for a dynamic proxy, which
        // requires the field's declared type to be an interface.
        Field local = RepositoryImpl.class.getDeclaredField("mLocalDataSource");
        local.setAccessible(true);
        Object store = local.get(repository);
        local.set(repository, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{local.getType()}, (proxy, method, args) -> {
                    if (!method.getName().equals("loadUsers")) {
                        // Every call other than loadUsers is forwarded unchanged to the saved
                        // original store.
                        return method.invoke(store, args);
                    }
                    ((LocalDataSource.LoadModelsCallback<?>) args[0]).onError(
                            new LocalDataSource.LocalDataSourceException(LocalDataSource.LocalDataSourceException.ERROR_LOADING_MODEL));
                    return null;
                }));
        // Starts the launcher activity and returns it, so the test can check below that it was the
        // splash screen.
        Activity splash = Screens.launchOnly();
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.leave_application_btn),
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle(100);
        // ShadowProcess records the kill instead of ending the test JVM, so the leave button is
        // verified through that record.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(splash instanceof SplashActivity);
    }
}
