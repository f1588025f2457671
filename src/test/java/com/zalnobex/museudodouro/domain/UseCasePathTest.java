/*
 * Checks the path from a Museum call through UseCaseHandler and a use case to Repository, and the
 * answer's way back to the main thread. Repository is a dynamic proxy that only handles
 * loadLanguages and loadTours, answering each on AppExecutors' diskIO executor, so every answer
 * has to be handed back to the main thread. Every other method does nothing and returns null.
 * loadTours records the ids it was asked for and builds a tour whose id encodes them, so a test
 * can match each answer to its request.
 */
package com.zalnobex.museudodouro.domain;

import static com.zalnobex.museudodouro.device.DeviceManagersTest.idleMainLooperUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.zalnobex.museudodouro.AppTestRunner;
import com.zalnobex.museudodouro.device.AppSharedPreferencesImpl;
import com.zalnobex.museudodouro.domain.data.Repository;
import com.zalnobex.museudodouro.domain.model.Language;
import com.zalnobex.museudodouro.domain.model.Museum;
import com.zalnobex.museudodouro.domain.model.Tour;
import com.zalnobex.museudodouro.domain.model.Version;
import com.zalnobex.museudodouro.domain.user_case.*;
import com.zalnobex.museudodouro.domain.util.AppExecutors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Museum -> UseCaseHandler -> use case -> Repository and back, with a repository that answers off
 * the main thread like the app's data layer.
 */
@RunWith(AppTestRunner.class)
@Config(application = Application.class) // Museum is built here, on the test's repository
public class UseCasePathTest {

    /**
     * Version 1, gav, the only version of mLanguage.
     */
    private final Version mVersion = new Version(1, "gav", "", "", "");
    private final Language mLanguage = new Language(2, "en", "", "", "", List.of(mVersion));
    /** The ids each loadTours call got, as "language/version". */
    private final List<String> mToursRequests = Collections.synchronizedList(new ArrayList<>());

    /** Answers loadLanguages and loadTours (tour id = language id * 100 + version id) on diskIO. */
    @SuppressWarnings("unchecked")
    private final Repository mRepository = (Repository) Proxy.newProxyInstance(
            Repository.class.getClassLoader(), new Class<?>[]{Repository.class}, (proxy, method, args) -> {
                // args[0] is the callback, answered from a diskIO thread with the single language.
                if (method.getName().equals("loadLanguages")) {
                    new AppExecutors().diskIO().execute(() ->
                            ((Repository.LoadModelsCallback<Language>) args[0]).onLoaded(List.of(mLanguage)));
                } else if (method.getName().equals("loadTours")) {
                    // The tour id is language id times 100 plus version id: language 2, version 1
                    // gives 201.
                    int languageId = (int) args[0];
                    int versionId = (int) args[1];
                    // Recorded when the request arrives, before the answer is posted, so the list
                    // keeps the order of the calls.
                    mToursRequests.add(languageId + "/" + versionId);
                    new AppExecutors().diskIO().execute(() ->
                            ((Repository.LoadModelsCallback<Tour>) args[2]).onLoaded(List.of(
                                    new Tour(languageId * 100 + versionId, "", "", "", new ArrayList<>()))));
                }
                // Every method returns null, so only methods that answer through callbacks give
                // this test any result.
                return null;
            });

    @Test
    public void museumLoadsTheTourThroughAUseCaseAnsweringOnTheMainThread() throws Exception {
        // Museum is built by hand on the proxy repository. DownloadData and DeleteData get null as
        // their second argument; neither is run here.
        Museum museum = Museum.getInstance(AppSharedPreferencesImpl.newInstance(RuntimeEnvironment.getApplication()),
                UseCaseHandler.getInstance(), new CreateUser(mRepository), new UpdateUser(mRepository),
                new LoadUser(mRepository), new AddUserDownload(mRepository), new DeleteUserDownload(mRepository),
                new DownloadData(mRepository, null), new DeleteData(mRepository, null),
                new CreateSession(mRepository), new UpdateSession(mRepository), new LoadLanguages(mRepository),
                new LoadTour(mRepository), new UpdateItems(mRepository), new UpdateQuestions(mRepository),
                new CreateViewedItem(mRepository), new UpdateViewedItem(mRepository), new SendStatistics(mRepository));
        // Each callback adds one entry; the tests wait on the list's size.
        List<Boolean> onMainThread = new ArrayList<>();
        Museum.OnInitializeCallback callback = new Museum.OnInitializeCallback() {
            // Records whether the callback ran on the main looper. onError adds null, so an error
            // makes the final list comparison fail.
            @Override public void onInitialized() { onMainThread.add(Looper.myLooper() == Looper.getMainLooper()); }
            @Override public void onError() { onMainThread.add(null); }
        };

        museum.initializeLanguages(callback);
        idleMainLooperUntil(() -> onMainThread.size() == 1);
        // The proxy's only language; its only version is mVersion.
        museum.setCurrentLanguage(museum.getLanguages().get(0));
        museum.setCurrentVersion(mVersion);
        // Needs the language and version set above, because LoadTour asks the repository for
        // exactly those ids.
        museum.initializeTour(callback);
        idleMainLooperUntil(() -> onMainThread.size() == 2);

        assertEquals(List.of(true, true), onMainThread);
        // Language 2 and version 1 give tour id 2 × 100 + 1 = 201.
        assertEquals(201, museum.getCurrentTour().getId());
    }

    @Test
    public void twoQuickRunsOfOneUseCaseKeepTheirOwnValues() throws Exception {
        // One LoadTour object runs twice back to back, so each run must keep its own request
        // values.
        LoadTour loadTour = new LoadTour(mRepository);
        List<Integer> tourIds = Collections.synchronizedList(new ArrayList<>());
        UseCase.UseCaseCallback<LoadTour.ResponseValue> callback = new UseCase.UseCaseCallback<LoadTour.ResponseValue>() {
            @Override
            public void onSuccess(LoadTour.ResponseValue response) {
                // Runs on the main looper; a failure here shows up as an assertion error during
                // the idle.
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                tourIds.add(response.getTour().getId());
            }

            @Override
            public void onError(LoadTour.ResponseValue response) {
                tourIds.add(-1);
            }
        };

        UseCaseHandler.getInstance().execute(loadTour, new LoadTour.RequestValues(mLanguage, mVersion), callback);
        // Language 3, version 2, whose tour comes back as 302.
        UseCaseHandler.getInstance().execute(loadTour,
                new LoadTour.RequestValues(new Language(3, "pt", "", "", "", List.of()), new Version(2, "adv", "", "", "")),
                callback);
        idleMainLooperUntil(() -> tourIds.size() == 2);

        // The repository received both requests with their own ids, in the order they were made.
        assertEquals(List.of("2/1", "3/2"), mToursRequests);
        // Each callback got its own run's tour: 2/1 gives 201 and 3/2 gives 302.
        assertEquals(List.of(201, 302), tourIds);
    }
}
