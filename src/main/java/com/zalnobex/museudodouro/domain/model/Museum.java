/*
 * Keeps the app's shared domain state in one object: the device user, the chosen language and
 * version, the loaded tour, the running visit session and the item being viewed. Each operation
 * hands a request to a use case through the UseCaseHandler and updates this state only inside the
 * result callback, so callers learn of completion through their own callback. Chosen language,
 * version, files folder and statistics worker settings live in AppSharedPreferences, and loading
 * languages restores the choice from them. Calls need an order: user and languages are loaded
 * before the tour, because loadTour reads the current language and version, and session and
 * viewed-item methods do nothing until user, languages and tour are all in place.
 */
package com.zalnobex.museudodouro.domain.model;

import android.util.Log;

import com.zalnobex.museudodouro.domain.device.AppSharedPreferences;
import com.zalnobex.museudodouro.domain.user_case.AddUserDownload;
import com.zalnobex.museudodouro.domain.user_case.CreateSession;
import com.zalnobex.museudodouro.domain.user_case.CreateUser;
import com.zalnobex.museudodouro.domain.user_case.CreateViewedItem;
import com.zalnobex.museudodouro.domain.user_case.DeleteData;
import com.zalnobex.museudodouro.domain.user_case.DeleteUserDownload;
import com.zalnobex.museudodouro.domain.user_case.DownloadData;
import com.zalnobex.museudodouro.domain.user_case.LoadLanguages;
import com.zalnobex.museudodouro.domain.user_case.LoadTour;
import com.zalnobex.museudodouro.domain.user_case.LoadUser;
import com.zalnobex.museudodouro.domain.user_case.SendStatistics;
import com.zalnobex.museudodouro.domain.user_case.UpdateItems;
import com.zalnobex.museudodouro.domain.user_case.UpdateQuestions;
import com.zalnobex.museudodouro.domain.user_case.UpdateSession;
import com.zalnobex.museudodouro.domain.user_case.UpdateUser;
import com.zalnobex.museudodouro.domain.user_case.UpdateViewedItem;
import com.zalnobex.museudodouro.domain.user_case.UseCase;
import com.zalnobex.museudodouro.domain.user_case.UseCaseHandler;
import com.zalnobex.museudodouro.domain.util.DateHelper;
import com.zalnobex.museudodouro.domain.util.RandomHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Built once through getInstance; its fields are shared by every caller, and most getters return
 * null and most mutators return early until the matching initialize method has succeeded.
 */
public class Museum {

    private static final String TAG = "Museum";

    public static final boolean IS_MUSEUM_DEVICE = false;
    public static final String CODE_TO_DELETE_DATA = "museudodouro2018";
    public static final int NUMBER_OF_QUESTIONS_ANSWERED_CORRECTLY = 10;
    /**
     * Default returned by the stored id getters when nothing was saved, and the id saved when the
     * current language or version is set to null.
     */
    public static final int UNKNOWN_ID = -1;
    /**
     * Default returned by the stored string getters; the was...AlreadyConfigured checks treat this
     * exact value as "not configured".
     */
    public static final String EMPTY_STRING = "";

    /**
     * Preference keys carry the fully qualified class name as a prefix, so they cannot clash with
     * keys stored under other names in the same preferences.
     */
    private static final String DEVICE_LANGUAGE_CODE = "com.zalnobex.museudodouro.domain.model.Museum" + ".device_language_code";
    private static final String CURRENT_LANGUAGE_ID = "com.zalnobex.museudodouro.domain.model.Museum.current_language_id";
    private static final String CURRENT_LANGUAGE_CODE = "com.zalnobex.museudodouro.domain.model.Museum.current_language_code";
    private static final String CURRENT_VERSION_ID = "com.zalnobex.museudodouro.domain.model.Museum.current_version_id";
    private static final String CURRENT_VERSION_CODE = "com.zalnobex.museudodouro.domain.model.Museum.current_version_code";
    private static final String FILES_DIR = "com.zalnobex.museudodouro.domain.model.Museum.files_dir";
    private static final String STATISTIC_WORKER_ENABLED = "com.zalnobex.museudodouro.domain.model.Museum.statistic_worker_enabled";
    private static final String STATISTIC_WORKER_ID = "com.zalnobex.museudodouro.domain.model.Museum.statistic_worker_id";

    /**
     * The single shared instance; null until the first call to getInstance.
     */
    private static Museum mInstance;

    private AppSharedPreferences mAppSharedPreferences;

    /**
     * Every use case in this class runs through this handler, and state changes happen in the
     * callbacks it invokes.
     */
    private UseCaseHandler mUseCaseHandler;

    private CreateUser mCreateUserUC;
    private UpdateUser mUpdateUserUC;
    private LoadUser mLoadUserUC;

    private AddUserDownload mAddUserDownloadUC;
    private DeleteUserDownload mDeleteUserDownloadUC;
    private DownloadData mDownloadDataUC;
    private DeleteData mDeleteDataUC;

    private CreateSession mCreateSessionUC;
    private UpdateSession mUpdateSessionUC;

    private LoadLanguages mLoadLanguagesUC;

    private LoadTour mLoadTourUC;

    private UpdateItems mUpdateItemsUC;
    private UpdateQuestions mUpdateQuestionsUC;

    private CreateViewedItem mCreateViewedItemUC;
    private UpdateViewedItem mUpdateViewedItemUC;

    private SendStatistics mSendStatistics;

    /**
     * Null until loadUser stores a loaded or newly created user; isUserInitialized tests exactly
     * this field.
     */
    private User mUser;
    /**
     * Replaced by startNewSession and reset to null whenever a tour loads successfully.
     */
    private Session mCurrentSession;
    /**
     * The item record that the currentViewedItem... methods and stopViewingItem update; reset to
     * null on each tour load.
     */
    private ViewedItem mCurrentViewedItem;

    /**
     * Null means languages were never loaded; after the first successful load the same list object
     * is cleared and refilled on later loads.
     */
    private List<Language> mLanguages;
    /**
     * Setting this through setCurrentLanguage also writes its id and code to preferences, which is
     * what loadLanguages reads back on the next start.
     */
    private Language mCurrentLanguage;
    /**
     * Mirrored into preferences by setCurrentVersion in the same way as the language.
     */
    private Version mCurrentVersion;

    /**
     * Tour readiness is tracked by this flag rather than by mCurrentTour being non-null; loadTour
     * sets it true on success and false on error.
     */
    private boolean mWasTourInitialized;

    private Tour mCurrentTour;
    /**
     * Recomputed from the selected answers each time a tour loads; quizQuestionAnswered does not
     * change it.
     */
    private int mCorrectQuizQuestions;

    /**
     * Only the first call builds the instance; later calls return that instance and ignore all of
     * their arguments.
     */
    public static Museum getInstance(AppSharedPreferences appSharedPreferences, UseCaseHandler useCaseHandler, CreateUser createUser, UpdateUser updateUser, LoadUser loadUser,
                                     AddUserDownload addUserDownload, DeleteUserDownload deleteUserDownload, DownloadData downloadData, DeleteData deleteData, CreateSession createSession,
                                     UpdateSession updateSession, LoadLanguages loadLanguages, LoadTour loadTour, UpdateItems updateItems, UpdateQuestions updateQuestions,
                                     CreateViewedItem createViewedItem, UpdateViewedItem updateViewedItem, SendStatistics sendStatistics) {
        // The arguments are used only while no instance exists yet.
        if (mInstance == null) {
            mInstance = new Museum(appSharedPreferences, useCaseHandler, createUser, updateUser, loadUser, addUserDownload, deleteUserDownload, downloadData, deleteData, createSession,
                                   updateSession, loadLanguages, loadTour, updateItems, updateQuestions, createViewedItem, updateViewedItem, sendStatistics);
        }
        return mInstance;
    }

    /**
     * Private so instances come only from getInstance; it stores the collaborators and leaves all
     * state fields empty.
     */
    private Museum(AppSharedPreferences appSharedPreferences, UseCaseHandler useCaseHandler, CreateUser createUser, UpdateUser updateUser, LoadUser loadUser,
                   AddUserDownload addUserDownload, DeleteUserDownload deleteUserDownload, DownloadData downloadData, DeleteData deleteData, CreateSession createSession,
                   UpdateSession updateSession, LoadLanguages loadLanguages, LoadTour loadTour, UpdateItems updateItems, UpdateQuestions updateQuestions, CreateViewedItem createViewedItem,
                   UpdateViewedItem updateViewedItem, SendStatistics sendStatistics) {
        this.mAppSharedPreferences = appSharedPreferences;
        this.mUseCaseHandler = useCaseHandler;
        this.mCreateUserUC = createUser;
        this.mUpdateUserUC = updateUser;
        this.mLoadUserUC = loadUser;

        this.mAddUserDownloadUC = addUserDownload;
        this.mDeleteUserDownloadUC = deleteUserDownload;
        this.mDownloadDataUC = downloadData;
        this.mDeleteDataUC = deleteData;

        this.mCreateSessionUC = createSession;
        this.mUpdateSessionUC = updateSession;

        this.mLoadLanguagesUC = loadLanguages;

        this.mLoadTourUC = loadTour;

        this.mUpdateItemsUC = updateItems;

        this.mUpdateQuestionsUC = updateQuestions;

        this.mCreateViewedItemUC = createViewedItem;
        this.mUpdateViewedItemUC = updateViewedItem;

        this.mSendStatistics = sendStatistics;
    }

    //
    // USER
    //

    public interface OnInitializeCallback {
        /**
         * Shared by the user, languages and tour loaders: called after the data has been stored in
         * this object.
         */
        void onInitialized();

        /**
         * Called when loading or creating the data failed; the related state is left as it was,
         * apart from the tour flag, which loadTour clears.
         */
        void onError();
    }

    /**
     * Loads the stored user, or creates and saves a new one if none exists; see loadUser for the
     * two paths.
     */
    public void initializeUser(final OnInitializeCallback callback) {
        Log.i(TAG, "Initialize user data...");

        loadUser(callback);
    }

    /**
     * Most user, download and session methods check this first and return false, null or nothing
     * when it is false.
     */
    public boolean isUserInitialized() {
        return mUser != null;
    }

    public User getUser() {
        return mUser;
    }

    public void setUser(User user) {
        mUser = user;
    }


    /**
     * Base folder for downloaded content; downloadData and deleteData build their paths by
     * appending language and version codes to it, so a stored value should end with a separator.
     */
    public String getFilesDir() {
        return (String) mAppSharedPreferences.getValue(FILES_DIR, EMPTY_STRING);
    }

    public void setFilesDir(String filesDir) {
        mAppSharedPreferences.setValue(FILES_DIR, filesDir);
    }

    /**
     * True as soon as any non-empty folder was stored; the folder itself is not checked.
     */
    public boolean wasFilesDirAlreadyConfigured() {
        if (getFilesDir().equals(EMPTY_STRING)) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Id stored for the statistics worker; empty until setStatisticWorkerId runs.
     */
    public String getStatisticWorkerId() {
        return (String) mAppSharedPreferences.getValue(STATISTIC_WORKER_ID, EMPTY_STRING);
    }

    public void setStatisticWorkerId(String statisticWorkerId) {
        mAppSharedPreferences.setValue(STATISTIC_WORKER_ID, statisticWorkerId);
    }

    /**
     * Same check as for the files folder: only the empty default counts as not configured.
     */
    public boolean wasStatisticWorkerIdAlreadyConfigured() {
        if (getStatisticWorkerId().equals(EMPTY_STRING)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The cast needs a Boolean stored under this key; false is returned when nothing was stored.
     */
    public boolean statisticWorkerEnabled() {
        return (Boolean) mAppSharedPreferences.getValue(STATISTIC_WORKER_ENABLED, false);
    }

    public void setStatisticWorkerEnabled(boolean statisticWorkerEnabled) {
        mAppSharedPreferences.setValue(STATISTIC_WORKER_ENABLED, statisticWorkerEnabled);
    }


    /**
     * Reads the flag from the loaded user, so it reports false before the user is initialized even
     * if the user has statistics on.
     */
    public boolean statisticEnabled() {
        if (!isUserInitialized()) {
            return false;
        }
        return mUser.statisticEnabled();
    }

    /**
     * Changes the in-memory user and then saves it; without a loaded user the call is ignored and
     * nothing is saved.
     */
    public void setStatisticEnabled(boolean statisticEnabled) {
        if (!isUserInitialized()) {
            return;
        }
        mUser.setStatisticEnabled(statisticEnabled);
        updateUser(mUser);
    }


    /**
     * Count of quiz questions answered correctly, as computed at the last tour load or set since.
     */
    public int getCorrectQuizQuestions() {
        return mCorrectQuizQuestions;
    }

    /**
     * Ignored until a user is loaded, even though the count comes from tour data.
     */
    public void setCorrectQuizQuestions(int correctQuizQuestions) {
        if (!isUserInitialized()) {
            return;
        }
        mCorrectQuizQuestions = correctQuizQuestions;
    }

    /**
     * Receives download progress; onSuccess of the download use case is mapped to these methods by
     * the reported state.
     */
    public interface OnDownloadCallback {
        void onStarted();

        /**
         * Passes through the maximum and current progress reported by the use case.
         */
        void onDownloading(int maxProgress, int progress);

        void onConcluded();

        void onCanceled();

        /**
         * The id comes from the use case's error response.
         */
        void onError(int errorId);
    }

    /**
     * Downloads content for one language and version, then records a Download on the user so
     * wasDataDownloaded reports it; mUser must be loaded, because the completed step reads its id
     * and its download list.
     */
    public void downloadData(final Language language, final Version version, final OnDownloadCallback callback) {
        StringBuilder stringBuilder = new StringBuilder();
        // Target folder is base + language code + "/" + version code + "/"; for example base
        // "/files/", language "pt" and version "v1" give "/files/pt/v1/".
        String filesDir = stringBuilder.append(getFilesDir()).append(language.getCode()).append("/").append(version.getCode()).append("/").toString();
        mUseCaseHandler.execute(mDownloadDataUC, new DownloadData.RequestValues(DownloadData.EXECUTE_DOWNLOAD, language, version, filesDir), new UseCase.UseCaseCallback<DownloadData.ResponseValue>() {
            @Override
            public void onSuccess(DownloadData.ResponseValue response) {
                // Any other state is ignored, and the callback hears nothing for it.
                switch (response.getState()) {
                    // The start report is forwarded without touching any state.
                    case DownloadData.STARTED:
                        callback.onStarted();
                        break;
                    case DownloadData.DOWNLOADING:
                        callback.onDownloading(response.getMaxProgress(), response.getProgress());
                        break;
                    case DownloadData.CONCLUDED:
                        // A new Download record with a random id and the current time is built for
                        // the finished content.
                        final Download download = createNewDownload(mUser, language, version);
                        // Saving the record is a second use case chained after the download
                        // finished.
                        mUseCaseHandler.execute(mAddUserDownloadUC, new AddUserDownload.RequestValues(download), new UseCase.UseCaseCallback<AddUserDownload.ResponseValue>() {
                            @Override
                            public void onSuccess(AddUserDownload.ResponseValue response) {
                                Log.i(TAG, "Download created successfully.");
                                // Adds the record returned by the save, not the locally built one.
                                mUser.getDownloads().add(response.getDownload());
                                callback.onConcluded();
                            }

                            @Override
                            public void onError(AddUserDownload.ResponseValue response) {
                                Log.i(TAG, "Error creating download.");
                                // When saving fails the locally built record is still added, so
                                // wasDataDownloaded is true for this run, and the caller still
                                // gets onConcluded rather than an error.
                                mUser.getDownloads().add(download);
                                callback.onConcluded();
                            }
                        });
                        break;
                    // Reached after cancelDownload; no download record is created.
                    case DownloadData.CANCELED:
                        callback.onCanceled();
                        break;
                }
            }

            @Override
            public void onError(DownloadData.ResponseValue response) {
                // A failure of the download itself goes to onError; no record is created.
                callback.onError(response.getError());
            }
        });
    }

    /**
     * Asks the running download to stop. The outcome arrives through the callback given to
     * downloadData (CANCELED), not here, so both callbacks are left empty.
     */
    public void cancelDownload() {
        mUseCaseHandler.execute(mDownloadDataUC, new DownloadData.RequestValues(DownloadData.CANCEL_DOWNLOAD), new UseCase.UseCaseCallback<DownloadData.ResponseValue>() {
            @Override
            public void onSuccess(DownloadData.ResponseValue response) {
            }

            @Override
            public void onError(DownloadData.ResponseValue response) {
            }
        });
    }

    /**
     * Receives the result of deleteData.
     */
    public interface OnDeleteDataCallback {
        void onDeleted();

        void onError();
    }

    /**
     * Removes the files and the Download record for one language and version; when no matching
     * record exists it reports onDeleted at once without touching files.
     */
    public void deleteData(final Language language, final Version version, final OnDeleteDataCallback callback) {
        // Null when no user is loaded or no record matches both ids.
        final Download download = getDownload(language, version);
        if (download != null) {
            StringBuilder stringBuilder = new StringBuilder();
            // Unlike downloadData, this path has no trailing separator: base "/files/", "pt" and
            // "v1" give "/files/pt/v1".
            String filesDir = stringBuilder.append(getFilesDir()).append(language.getCode()).append("/").append(version.getCode()).toString();
            mUseCaseHandler.execute(mDeleteDataUC, new DeleteData.RequestValues(language, version, filesDir), new UseCase.UseCaseCallback<DeleteData.ResponseValue>() {
                @Override
                public void onSuccess(DeleteData.ResponseValue response) {
                    // The record is deleted only after the files were removed; a failed file
                    // deletion leaves the record and reports onError.
                    mUseCaseHandler.execute(mDeleteUserDownloadUC, new DeleteUserDownload.RequestValues(download.getId()), new UseCase.UseCaseCallback<DeleteUserDownload.ResponseValue>() {
                        @Override
                        public void onSuccess(DeleteUserDownload.ResponseValue response) {
                            // Removes the same object found by getDownload, so it leaves the list
                            // whatever the record's equality rules are.
                            mUser.getDownloads().remove(download);
                            callback.onDeleted();
                        }

                        @Override
                        public void onError(DeleteUserDownload.ResponseValue response) {
                            // Failing to delete the stored record still removes it from memory and
                            // reports onDeleted.
                            mUser.getDownloads().remove(download);
                            callback.onDeleted();
                        }
                    });
                }

                @Override
                public void onError(DeleteData.ResponseValue response) {
                    callback.onError();
                }
            });
            return;
        }
        // Reached when nothing was recorded for this pair; treated as already deleted.
        callback.onDeleted();
    }

    /**
     * A pair counts as downloaded when a record has both its language id and version id; codes are
     * not compared.
     */
    public boolean wasDataDownloaded(Language language, Version version) {
        if (!isUserInitialized()) {
            return false;
        }

        for (Download download : mUser.getDownloads()) {
            if (download.getLanguageId() == language.getId() && download.getVersionId() == version.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the user holds at least one download record of any language or version.
     */
    public boolean hasAnyDataDownloaded() {
        if (!isUserInitialized()) {
            return false;
        }
        return mUser.getDownloads().size() > 0;
    }

    /**
     * Returns null unless user, languages and tour are all initialized, even when a session object
     * exists.
     */
    public Session getCurrentSession() {
        if (!isUserInitialized()) {
            return null;
        }
        if (!isLanguagesInitialized()) {
            return null;
        }
        if (!isTourInitialized()) {
            return null;
        }
        return mCurrentSession;
    }

    /**
     * Creates a session for the current language, version and user and saves it; the previous
     * session object is replaced without changes to it, and the call is ignored until user,
     * languages and tour are ready.
     */
    public void startNewSession() {
        if (!isUserInitialized()) {
            return;
        }
        if (!isLanguagesInitialized()) {
            return;
        }
        if (!isTourInitialized()) {
            return;
        }
        // The id is a random number, both start and end take the current time, and the viewed
        // items list starts empty; mCurrentLanguage and mCurrentVersion must be non-null here, as
        // only the languages list is checked.
        mCurrentSession = new Session(RandomHelper.getRandomNumber(), DateHelper.getCurrentDateTime(), DateHelper.getCurrentDateTime(), new ArrayList(), mCurrentLanguage.getId(), mCurrentVersion.getId(), mUser.getId());
        // The guards above just passed, so getCurrentSession returns the session built on the
        // previous line.
        mUseCaseHandler.execute(mCreateSessionUC, new CreateSession.RequestValues(getCurrentSession()), new UseCase.UseCaseCallback<CreateSession.ResponseValue>() {
            @Override
            public void onSuccess(CreateSession.ResponseValue response) {
                Log.i(TAG, "Session successfully created.");
            }

            @Override
            public void onError(CreateSession.ResponseValue response) {
                Log.i(TAG, "Error creating session.");
            }
        });
    }

    /**
     * Sets the end time and saves the session; mCurrentSession is kept, so a later stop saves it
     * again with a newer end time.
     */
    public void stopCurrentSession() {
        if (!isUserInitialized()) {
            return;
        }
        if (!isLanguagesInitialized()) {
            return;
        }
        if (!isTourInitialized()) {
            return;
        }
        if (mCurrentSession == null) {
            return;
        }
        mCurrentSession.setEndedAt(DateHelper.getCurrentDateTime());
        mUseCaseHandler.execute(mUpdateSessionUC, new UpdateSession.RequestValues(getCurrentSession()), new UseCase.UseCaseCallback<UpdateSession.ResponseValue>() {
            @Override
            public void onSuccess(UpdateSession.ResponseValue response) {
                Log.i(TAG, "Session successfully updated.");
            }

            @Override
            public void onError(UpdateSession.ResponseValue response) {
                Log.i(TAG, "Error updating session.");
            }
        });
    }

    /**
     * Returns null unless user, languages, tour and a session all exist.
     */
    public ViewedItem getCurrentViewedItem() {
        if (!isUserInitialized()) {
            return null;
        }
        if (!isLanguagesInitialized()) {
            return null;
        }
        if (!isTourInitialized()) {
            return null;
        }
        if (mCurrentSession == null) {
            return null;
        }
        return mCurrentViewedItem;
    }

    /**
     * Starts a viewed-item record for the given item inside the current session and saves it;
     * ignored when there is no session.
     */
    public void startViewingItem(Item item, String accessedBy) {
        if (!isUserInitialized()) {
            return;
        }
        if (!isLanguagesInitialized()) {
            return;
        }
        if (!isTourInitialized()) {
            return;
        }
        if (mCurrentSession == null) {
            return;
        }
        // Both timestamps take the current time, the remaining numeric and boolean values start at
        // zero and false, and item, section, session and user ids link the record to its owners.
        mCurrentViewedItem = new ViewedItem(
                RandomHelper.getRandomNumber(),
                DateHelper.getCurrentDateTime(),
                DateHelper.getCurrentDateTime(),
                0L,
                false,
                accessedBy,
                false,
                false,
                false,
                item.getId(),
                item.getSectionId(),
                mCurrentSession.getId(),
                mUser.getId()
        );
        // The guards above passed and the field was just set, so this sends the new record.
        mUseCaseHandler.execute(mCreateViewedItemUC, new CreateViewedItem.RequestValues(getCurrentViewedItem()), new UseCase.UseCaseCallback<CreateViewedItem.ResponseValue>() {
            @Override
            public void onSuccess(CreateViewedItem.ResponseValue response) {
                Log.i(TAG, "ViewedItem successfully created.");
            }

            @Override
            public void onError(CreateViewedItem.ResponseValue response) {
                Log.i(TAG, "Error creating ViewedItem.");
            }
        });
    }

    /**
     * Sets end time and display time on the current record and saves it; does nothing while no
     * record exists.
     */
    public void currentViewedItemTimeDisplayed(long timeDisplayed) {
        if (!isUserInitialized()) {
            return;
        }
        if (!isLanguagesInitialized()) {
            return;
        }
        if (!isTourInitialized()) {
            return;
        }
        if (mCurrentSession == null) {
            return;
        }
        if (mCurrentViewedItem == null) {
            return;
        }
        // The end time is refreshed on each report, so it reflects the latest report rather than
        // the first.
        mCurrentViewedItem.setEndedAt(DateHelper.getCurrentDateTime());
        mCurrentViewedItem.setTimeDisplayed(timeDisplayed);
        mUseCaseHandler.execute(mUpdateViewedItemUC, new UpdateViewedItem.RequestValues(getCurrentViewedItem()), new UseCase.UseCaseCallback<UpdateViewedItem.ResponseValue>() {
            @Override
            public void onSuccess(UpdateViewedItem.ResponseValue response) {
                Log.i(TAG, "ViewedItem successfully updated.");
            }

            @Override
            public void onError(UpdateViewedItem.ResponseValue response) {
                Log.i(TAG, "Error updating ViewedItem.");
            }
        });
    }

    /**
     * Same update as currentViewedItemTimeDisplayed, plus marking the record completed.
     */
    public void currentViewedItemCompleted(long timeDisplayed) {
        if (!isUserInitialized()) {
            return;
        }
        if (!isLanguagesInitialized()) {
            return;
        }
        if (!isTourInitialized()) {
            return;
        }
        if (mCurrentSession == null) {
            return;
        }
        if (mCurrentViewedItem == null) {
            return;
        }
        mCurrentViewedItem.setEndedAt(DateHelper.getCurrentDateTime());
        mCurrentViewedItem.setTimeDisplayed(timeDisplayed);
        mCurrentViewedItem.setCompleted(true);
        mUseCaseHandler.execute(mUpdateViewedItemUC, new UpdateViewedItem.RequestValues(getCurrentViewedItem()), new UseCase.UseCaseCallback<UpdateViewedItem.ResponseValue>() {
            @Override
            public void onSuccess(UpdateViewedItem.ResponseValue response) {
                Log.i(TAG, "ViewedItem successfully updated.");
            }

            @Override
            public void onError(UpdateViewedItem.ResponseValue response) {
                Log.i(TAG, "Error updating ViewedItem.");
            }
        });
    }

    /**
     * Marks the quiz as opened and saves the record; the end time is left unchanged.
     */
    public void currentViewedItemQuizOpened() {
        if (!isUserInitialized()) {
            return;
        }
        if (!isLanguagesInitialized()) {
            return;
        }
        if (!isTourInitialized()) {
            return;
        }
        if (mCurrentSession == null) {
            return;
        }
        if (mCurrentViewedItem == null) {
            return;
        }
        mCurrentViewedItem.setAccessedQuiz(true);
        mUseCaseHandler.execute(mUpdateViewedItemUC, new UpdateViewedItem.RequestValues(getCurrentViewedItem()), new UseCase.UseCaseCallback<UpdateViewedItem.ResponseValue>() {
            @Override
            public void onSuccess(UpdateViewedItem.ResponseValue response) {
                Log.i(TAG, "ViewedItem successfully updated.");
            }

            @Override
            public void onError(UpdateViewedItem.ResponseValue response) {
                Log.i(TAG, "Error updating ViewedItem.");
            }
        });
    }

    /**
     * Sets only the end time and saves; mCurrentViewedItem is kept, so later reports still update
     * this record until startViewingItem replaces it.
     */
    public void stopViewingItem() {
        if (!isUserInitialized()) {
            return;
        }
        if (!isLanguagesInitialized()) {
            return;
        }
        if (!isTourInitialized()) {
            return;
        }
        if (mCurrentSession == null) {
            return;
        }
        if (mCurrentViewedItem == null) {
            return;
        }
        mCurrentViewedItem.setEndedAt(DateHelper.getCurrentDateTime());
        mUseCaseHandler.execute(mUpdateViewedItemUC, new UpdateViewedItem.RequestValues(getCurrentViewedItem()), new UseCase.UseCaseCallback<UpdateViewedItem.ResponseValue>() {
            @Override
            public void onSuccess(UpdateViewedItem.ResponseValue response) {
                Log.i(TAG, "ViewedItem successfully updated.");
            }

            @Override
            public void onError(UpdateViewedItem.ResponseValue response) {
                Log.i(TAG, "Error updating ViewedItem.");
            }
        });
    }

    //
    // LANGUAGES
    //

    public String getDeviceLanguageCode() {
        // Stored device language code, empty when none was saved; createNewUser copies it into
        // each new user.
        return (String) mAppSharedPreferences.getValue(DEVICE_LANGUAGE_CODE, EMPTY_STRING);
    }

    public void setDeviceLanguageCode(String deviceLanguageCode) {
        mAppSharedPreferences.setValue(DEVICE_LANGUAGE_CODE, deviceLanguageCode);
    }

    /**
     * The cast needs an Integer stored under this key; UNKNOWN_ID is returned when nothing was
     * stored.
     */
    public int getConfiguredLanguageId() {
        return (Integer) mAppSharedPreferences.getValue(CURRENT_LANGUAGE_ID, UNKNOWN_ID);
    }

    /**
     * Written by setCurrentLanguage, which loadLanguages calls after every load.
     */
    public void setConfiguredLanguageId(int configuredLanguageId) {
        mAppSharedPreferences.setValue(CURRENT_LANGUAGE_ID, configuredLanguageId);
    }


    /**
     * Used by loadLanguages to find the language only when the stored id is UNKNOWN_ID.
     */
    public String getConfiguredLanguageCode() {
        return (String) mAppSharedPreferences.getValue(CURRENT_LANGUAGE_CODE, EMPTY_STRING);
    }

    public void setConfiguredLanguageCode(String configuredLanguageCode) {
        mAppSharedPreferences.setValue(CURRENT_LANGUAGE_CODE, configuredLanguageCode);
    }

    /**
     * Checks the stored code, not the id; a language set to null stores "" and so reads as not
     * configured.
     */
    public boolean wasLanguageAlreadyConfigured() {
        if (getConfiguredLanguageCode().equals(EMPTY_STRING)) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Stored version id, UNKNOWN_ID when none; loadLanguages restores the version by code, not by
     * this id.
     */
    public int getConfiguredVersionId() {
        return (Integer) mAppSharedPreferences.getValue(CURRENT_VERSION_ID, UNKNOWN_ID);
    }

    public void setConfiguredVersionId(int configuredVersionId) {
        mAppSharedPreferences.setValue(CURRENT_VERSION_ID, configuredVersionId);
    }


    /**
     * The code loadLanguages matches against the current language's versions.
     */
    public String getConfiguredVersionCode() {
        return (String) mAppSharedPreferences.getValue(CURRENT_VERSION_CODE, EMPTY_STRING);
    }

    public void setConfiguredVersionCode(String configuredVersionCode) {
        mAppSharedPreferences.setValue(CURRENT_VERSION_CODE, configuredVersionCode);
    }

    /**
     * loadLanguages restores a version only when this is true.
     */
    public boolean wasVersionAlreadyConfigured() {
        if (getConfiguredVersionCode().equals(EMPTY_STRING)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Loads the language list and restores the saved language and version; see loadLanguages.
     */
    public void initializeLanguages(final OnInitializeCallback callback) {
        Log.i(TAG, "Initialize languages data...");

        loadLanguages(callback);
    }

    /**
     * True once a language load succeeded; an empty list still counts as initialized.
     */
    public boolean isLanguagesInitialized() {
        return mLanguages != null;
    }

    /**
     * Returns the shared list itself, which the next successful load clears and refills in place.
     */
    public List<Language> getLanguages() {
        if (!isLanguagesInitialized()) {
            return null;
        }
        return mLanguages;
    }

    /**
     * Returns the first language with the id, or null when none matches or languages are not
     * loaded.
     */
    public Language getLanguageById(int languageId) {
        if (!isLanguagesInitialized()) {
            return null;
        }
        for (Language language : mLanguages) {
            if (language.getId() == languageId) {
                return language;
            }
        }
        return null;
    }

    /**
     * Same search as getLanguageById but by exact code; used only when no language id was stored.
     */
    private Language getLanguageByCode(String languageCode) {
        if (!isLanguagesInitialized()) {
            return null;
        }
        for (Language language : mLanguages) {
            if (language.getCode().equals(languageCode)) {
                return language;
            }
        }
        return null;
    }

    public Language getCurrentLanguage() {
        if (!isLanguagesInitialized()) {
            return null;
        }
        return mCurrentLanguage;
    }

    /**
     * Ignored until languages are loaded; otherwise also stores the id and code, or UNKNOWN_ID and
     * "" for null, so the next start restores this choice.
     */
    public void setCurrentLanguage(Language language) {
        if (!isLanguagesInitialized()) {
            return;
        }
        mCurrentLanguage = language;
        setConfiguredLanguageId(language == null ? UNKNOWN_ID : language.getId());
        setConfiguredLanguageCode(language == null ? "" : language.getCode());
    }


    /**
     * Versions of the first language with the id; null when the id is unknown or languages are not
     * loaded.
     */
    public List<Version> getVersionsByLanguageId(int languageId) {
        if (!isLanguagesInitialized()) {
            return null;
        }
        for (Language language : mLanguages) {
            if (language.getId() == languageId) {
                return language.getVersions();
            }
        }
        return null;
    }

    /**
     * Same as getVersionsByLanguageId but matching the language code.
     */
    public List<Version> getVersionsByLanguageCode(String languageCode) {
        if (!isLanguagesInitialized()) {
            return null;
        }
        for (Language language : mLanguages) {
            if (language.getCode().equals(languageCode)) {
                return language.getVersions();
            }
        }
        return null;
    }

    /**
     * Searches only inside languages with the given id, so a version id under another language is
     * not found.
     */
    public Version getVersionByLanguageId(int languageId, int versionId) {
        if (!isLanguagesInitialized()) {
            return null;
        }
        for (Language language : mLanguages) {
            if (language.getId() == languageId) {
                for (Version version : language.getVersions()) {
                    if (version.getId() == versionId) {
                        return version;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Code-based form of getVersionByLanguageId; both codes must match exactly.
     */
    public Version getVersionByLanguageCode(String languageCode, String versionCode) {
        if (!isLanguagesInitialized()) {
            return null;
        }
        for (Language language : mLanguages) {
            if (language.getCode().equals(languageCode)) {
                for (Version version : language.getVersions()) {
                    if (version.getCode().equals(versionCode)) {
                        return version;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Null before languages load, and also after a load that found no saved version matching the
     * language.
     */
    public Version getCurrentVersion() {
        if (!isLanguagesInitialized()) {
            return null;
        }
        return mCurrentVersion;
    }

    /**
     * Same storing rule as setCurrentLanguage: null stores UNKNOWN_ID and "".
     */
    public void setCurrentVersion(Version version) {
        if (!isLanguagesInitialized()) {
            return;
        }
        mCurrentVersion = version;
        setConfiguredVersionId(version == null ? UNKNOWN_ID : version.getId());
        setConfiguredVersionCode(version == null ? "" : version.getCode());
    }

    /**
     * Loads the tour for the language and version current at this call, so languages must be
     * initialized and chosen first.
     */
    public void initializeTour(final OnInitializeCallback callback) {
        Log.i(TAG, "Initialize tour data...");

        loadTour(callback);
    }

    /**
     * Only loadTour and setTourInitialized change this flag.
     */
    public boolean isTourInitialized() {
        return mWasTourInitialized;
    }

    public void setTourInitialized(boolean wasTourInitialized) {
        mWasTourInitialized = wasTourInitialized;
    }

    /**
     * Null while the flag is false, even when a tour object is held.
     */
    public Tour getCurrentTour() {
        if (!isTourInitialized()) {
            return null;
        }
        return mCurrentTour;
    }

    /**
     * Does not change the initialized flag; loadTour sets it separately after computing the quiz
     * count.
     */
    public void setCurrentTour(Tour tour) {
        mCurrentTour = tour;
    }

    /**
     * Sorts a copy by the natural ordering of Section, so the tour's own list keeps its order.
     */
    public List<Section> getTourSections() {
        if (!isTourInitialized()) {
            return null;
        }
        List<Section> sections = new ArrayList(mCurrentTour.getSections());
        Collections.sort(sections);
        return sections;
    }

    /**
     * Returns the first section with the id, or null.
     */
    public Section getTourSection(int sectionId) {
        if (!isTourInitialized()) {
            return null;
        }
        for (Section section : mCurrentTour.getSections()) {
            if (section.getId() == sectionId) {
                return section;
            }
        }
        return null;
    }

    /**
     * Gathers items from every section into a new list and sorts it by the natural ordering of
     * Item.
     */
    public List<Item> getTourItems() {
        if (!isTourInitialized()) {
            return null;
        }
        List<Item> items = new ArrayList();
        for (Section section : mCurrentTour.getSections()) {
            items.addAll(section.getItems());
        }
        Collections.sort(items);
        return items;
    }

    /**
     * Returns the first item with the id across all sections, or null.
     */
    public Item getTourItem(int itemId) {
        if (!isTourInitialized()) {
            return null;
        }
        for (Section section : mCurrentTour.getSections()) {
            for (Item item : section.getItems()) {
                if (item.getId() == itemId) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Keeps one favorite per item id; the map skips later items with an id already taken, so the
     * first occurrence in section order wins before sorting.
     */
    public List<Item> getFavoriteItems() {
        if (!isTourInitialized()) {
            return null;
        }
        Map<Integer, Item> items = new LinkedHashMap();
        for (Section section : mCurrentTour.getSections()) {
            for (Item item : section.getItems()) {
                if (items.get(item.getId()) == null && item.isFavorite()) {
                    items.put(item.getId(), item);
                }
            }
        }
        ArrayList<Item> itemsList = new ArrayList(items.values());
        Collections.sort(itemsList);
        return itemsList;
    }

    /**
     * Marks every item with the id as favorite in memory, in any section, and saves those items;
     * when none match, an empty list is still passed to updateItems.
     */
    public void addFavorite(int itemId) {
        if (!isTourInitialized()) {
            return;
        }
        List<Item> items = new ArrayList();
        for (Section section : mCurrentTour.getSections()) {
            for (Item item : section.getItems()) {
                if (item.getId() == itemId) {
                    item.setIsFavorite(true);
                    items.add(item);
                }
            }
        }
        updateItems(items);
    }

    /**
     * Mirror of addFavorite that clears the favorite flag and saves the changed items.
     */
    public void removeFavorite(int itemId) {
        if (!isTourInitialized()) {
            return;
        }
        List<Item> items = new ArrayList();
        for (Section section : mCurrentTour.getSections()) {
            for (Item item : section.getItems()) {
                if (item.getId() == itemId) {
                    item.setIsFavorite(false);
                    items.add(item);
                }
            }
        }
        updateItems(items);
    }

    /**
     * Sets the media-description flag on every item with the id and saves them.
     */
    public void itemMediaDescriptionWasConcluded(int itemId) {
        if (!isTourInitialized()) {
            return;
        }
        List<Item> items = new ArrayList();
        for (Section section : mCurrentTour.getSections()) {
            for (Item item : section.getItems()) {
                if (item.getId() == itemId) {
                    item.setWasMediaDescriptionConcluded(true);
                    items.add(item);
                }
            }
        }
        updateItems(items);
    }

    /**
     * Stores the chosen answer on the matching question of each item with the id and saves those
     * questions; the correct-answer count is not recomputed here.
     */
    public void quizQuestionAnswered(int itemId, int questionId, int answerId) {
        if (!isTourInitialized()) {
            return;
        }
        List<Question> questions = new ArrayList();
        for (Section section : mCurrentTour.getSections()) {
            for (Item item : section.getItems()) {
                if (item.getId() == itemId) {
                    for (Question question : item.getQuestions()) {
                        if (question.getId() == questionId) {
                            question.setSelectedAnswerId(answerId);
                            questions.add(question);
                        }
                    }
                }
            }
        }
        updateQuestions(questions);
    }

    /**
     * Runs the statistics use case with an empty request; the outcome is only logged, and no user,
     * language or tour checks apply.
     */
    public void sendStatistics() {
        mUseCaseHandler.execute(mSendStatistics, new SendStatistics.RequestValues(), new UseCase.UseCaseCallback<SendStatistics.ResponseValue>() {
            @Override
            public void onSuccess(SendStatistics.ResponseValue response) {
                Log.i(TAG, "Statistics were sent successfully.");
            }

            @Override
            public void onError(SendStatistics.ResponseValue response) {
                Log.i(TAG, "Error sending statistics.");
            }
        });
    }

    /**
     * Loads the stored user; when none exists, creates one and saves it before reporting, so
     * onInitialized always comes after mUser is set.
     */
    private void loadUser(final OnInitializeCallback callback) {
        mUseCaseHandler.execute(mLoadUserUC, new LoadUser.RequestValues(), new UseCase.UseCaseCallback<LoadUser.ResponseValue>() {
            @Override
            public void onSuccess(LoadUser.ResponseValue response) {
                Log.i(TAG, "User loaded.");

                // A successful load with no user is how the use case reports an empty store.
                if (response.getUser() == null) {
                    /**
                     * Device without any user.
                     */
                    User user = createNewUser();
                    // The user returned by the create use case is stored, not the locally built
                    // one.
                    mUseCaseHandler.execute(mCreateUserUC, new CreateUser.RequestValues(user), new UseCase.UseCaseCallback<CreateUser.ResponseValue>() {
                        @Override
                        public void onSuccess(CreateUser.ResponseValue response) {
                            Log.i(TAG, "User created successfully.");
                            setUser(response.getUser());
                            callback.onInitialized();
                        }

                        @Override
                        public void onError(CreateUser.ResponseValue response) {
                            Log.i(TAG, "Error creating user.");
                            callback.onError();
                        }
                    });
                    // Returning here stops the null user from being stored and onInitialized from
                    // firing before the created user is saved.
                    return;
                }
                setUser(response.getUser());
                callback.onInitialized();
            }

            @Override
            public void onError(LoadUser.ResponseValue response) {
                Log.i(TAG, "Error loading user.");
                callback.onError();
            }
        });
    }

    /**
     * Builds a user with a random id and a username from it, for example id 42 gives "ANDROID-42";
     * statistics and detection start enabled and both lists start empty.
     */
    private User createNewUser() {
        User user = new User();
        user.setId(RandomHelper.getRandomNumber());
        user.setUsername("ANDROID-" + user.getId());
        user.setCreatedAt(DateHelper.getCurrentDate());
        user.setDeviceLanguage(getDeviceLanguageCode());
        user.setStatisticEnabled(true);
        user.setDetectionEnabled(true);
        user.setDownloads(new ArrayList());
        user.setSessions(new ArrayList());
        return user;
    }

    /**
     * Download record with a random id, the current time, both ids and codes of language and
     * version, and the owner's id.
     */
    private Download createNewDownload(User user, Language language, Version version) {
        return new Download(RandomHelper.getRandomNumber(), DateHelper.getCurrentDateTime(), language.getId(), language.getCode(), version.getId(), version.getCode(), user.getId());
    }

    /**
     * Finds the record by language id and version id; null when no user is loaded or nothing
     * matches.
     */
    private Download getDownload(Language language, Version version) {
        if (!isUserInitialized()) {
            return null;
        }

        for (Download download : mUser.getDownloads()) {
            if (download.getLanguageId() == language.getId() && download.getVersionId() == version.getId()) {
                return download;
            }
        }
        return null;
    }

    /**
     * Replaces the language list, then restores the saved language and version from preferences
     * before reporting onInitialized.
     */
    private void loadLanguages(final OnInitializeCallback callback) {
        mUseCaseHandler.execute(mLoadLanguagesUC, new LoadLanguages.RequestValues(), new UseCase.UseCaseCallback<LoadLanguages.ResponseValue>() {
            @Override
            public void onSuccess(LoadLanguages.ResponseValue response) {
                Log.i(TAG, "Languages loaded.");

                // The list is created once and then refilled in place, so the object handed out by
                // getLanguages sees the new content.
                if (mLanguages == null) {
                    mLanguages = new ArrayList();
                }

                mLanguages.clear();
                mLanguages.addAll(response.getLanguages());

                Language language;
                // The stored id wins; the code is tried only when the id is UNKNOWN_ID, so a
                // stored id missing from the new list gives null without a code lookup.
                int languageId = getConfiguredLanguageId();
                String languageCode = getConfiguredLanguageCode();
                if (languageId != UNKNOWN_ID) {
                    language = getLanguageById(languageId);
                } else {
                    language = getLanguageByCode(languageCode);
                }
                // Sets the language even when it is null, which also rewrites the stored id and
                // code.
                setCurrentLanguage(language);
                // The loop has no break, so if several versions share the code the last one wins;
                // when none matches, mCurrentVersion keeps its previous value.
                if (language != null && wasVersionAlreadyConfigured()) {
                    String versionCode = getConfiguredVersionCode();
                    for (Version version : language.getVersions()) {
                        if (version.getCode().equals(versionCode)) {
                            setCurrentVersion(version);
                        }
                    }
                }
                // Reported as initialized even when no saved language was found.
                callback.onInitialized();
            }

            @Override
            public void onError(LoadLanguages.ResponseValue response) {
                Log.i(TAG, "Error loading languages.");
                callback.onError();
            }
        });
    }

    private void loadTour(final OnInitializeCallback callback) {
        // Language and version are read now, so a change of either after this call does not affect
        // this load.
        mUseCaseHandler.execute(mLoadTourUC, new LoadTour.RequestValues(getCurrentLanguage(), getCurrentVersion()), new UseCase.UseCaseCallback<LoadTour.ResponseValue>() {
            @Override
            public void onSuccess(LoadTour.ResponseValue response) {
                Log.i(TAG, "Tour loaded.");

                // The session and viewed item refer to the previous tour, so both are dropped
                // whenever a new tour arrives.
                setCurrentTour(response.getTour());
                mCurrentSession = null;
                mCurrentViewedItem = null;

                // Needs the new tour just set and runs before the flag goes true.
                configureCorrectQuizQuestions();

                /**
                 * Tour data was properly initialized.
                 */
                setTourInitialized(true);

                callback.onInitialized();
            }

            @Override
            public void onError(LoadTour.ResponseValue response) {
                Log.i(TAG, "Error loading tour.");

                /**
                 * Tour data was not properly initialized.
                 */
                setTourInitialized(false);

                callback.onError();
            }
        });
    }

    /**
     * Saves the user; the outcome is only logged, so callers get no report of failure.
     */
    private void updateUser(final User user) {
        mUseCaseHandler.execute(mUpdateUserUC, new UpdateUser.RequestValues(user), new UseCase.UseCaseCallback<UpdateUser.ResponseValue>() {
            @Override
            public void onSuccess(UpdateUser.ResponseValue response) {
                Log.i(TAG, "User successfully updated.");
            }

            @Override
            public void onError(UpdateUser.ResponseValue response) {
                Log.i(TAG, "Error updating user.");
            }
        });
    }

    /**
     * Saves the given items under the current language and version; errors are only logged and the
     * in-memory changes stay.
     */
    private void updateItems(List<Item> items) {
        mUseCaseHandler.execute(mUpdateItemsUC, new UpdateItems.RequestValues(getCurrentLanguage(), getCurrentVersion(), items), new UseCase.UseCaseCallback<UpdateItems.ResponseValue>() {
            @Override
            public void onSuccess(UpdateItems.ResponseValue response) {
                Log.i(TAG, "Items successfully updated.");
            }

            @Override
            public void onError(UpdateItems.ResponseValue response) {
                Log.i(TAG, "Error updating items.");
            }
        });
    }

    /**
     * Saves the given questions under the current language and version; errors are only logged.
     */
    private void updateQuestions(List<Question> questions) {
        mUseCaseHandler.execute(mUpdateQuestionsUC, new UpdateQuestions.RequestValues(getCurrentLanguage(), getCurrentVersion(), questions), new UseCase.UseCaseCallback<UpdateQuestions.ResponseValue>() {
            @Override
            public void onSuccess(UpdateQuestions.ResponseValue response) {
                Log.i(TAG, "Questions successfully updated.");
            }

            @Override
            public void onError(UpdateQuestions.ResponseValue response) {
                Log.i(TAG, "Error updating quesstions.");
            }
        });
    }

    /**
     * Counts each question whose selected answer id equals the id of an answer flagged correct.
     * For example, answers 5 (correct) and 6 with selected answer 5 add 1, and selected answer 6
     * adds 0. The count starts from zero on every tour load.
     */
    private void configureCorrectQuizQuestions() {
        mCorrectQuizQuestions = 0;
        // Reads mCurrentTour directly, so it must run after a tour was set.
        for (Section section : mCurrentTour.getSections()) {
            for (Item item : section.getItems()) {
                for (Question question : item.getQuestions()) {
                    for (Answer answer : question.getAnswers()) {
                        if (answer.isCorrect()) {
                            if (answer.getId() == question.getSelectedAnswerId()) {
                                mCorrectQuizQuestions++;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes every field of the user, its downloads, its sessions and their viewed items to the
     * info log.
     */
    private void debugUser(User user) {
        Log.i(TAG, "--- USER ---");
        Log.i(TAG, "id: " + user.getId());
        Log.i(TAG, "username: " + user.getUsername());
        Log.i(TAG, "create_at: " + user.getCreatedAt());
        Log.i(TAG, "device_language: " + user.getDeviceLanguage());
        Log.i(TAG, "statistic_enabled: " + user.statisticEnabled());
        Log.i(TAG, "detection_enabled: " + user.detectionEnabled());

        List<Download> downloads = user.getDownloads();
        Log.i(TAG, "DOWNLOADS");
        for (Download download : downloads) {
            Log.i(TAG, "DOWNLOAD");
            Log.i(TAG, "id: " + download.getId());
            Log.i(TAG, "downloaded_at: " + download.getDownloadedAt());
            Log.i(TAG, "language_id: " + download.getLanguageId());
            Log.i(TAG, "language_code: " + download.getLanguageCode());
            Log.i(TAG, "version_id: " + download.getVersionId());
            Log.i(TAG, "version_code: " + download.getVersionCode());
            Log.i(TAG, "user_id: " + download.getUserId());
        }

        List<Session> sessions = user.getSessions();
        Log.i(TAG, "SESSIONS");
        for (Session session : sessions) {
            Log.i(TAG, "SESSION");
            Log.i(TAG, "id: " + session.getId());
            Log.i(TAG, "started_at: " + session.getStartedAt());
            Log.i(TAG, "ended_at: " + session.getEndedAt());
            Log.i(TAG, "language_id: " + session.getLanguageId());
            Log.i(TAG, "version_id: " + session.getVersionId());
            Log.i(TAG, "user_id: " + session.getUserId());

            List<ViewedItem> viewedItems = session.getViewedItems();
            Log.i(TAG, "VIEWED ITEMS");
            for (ViewedItem viewedItem : viewedItems) {
                Log.i(TAG, "VIEWED ITEM");
                Log.i(TAG, "id: " + viewedItem.getId());
                Log.i(TAG, "started_at: " + viewedItem.getStartedAt());
                Log.i(TAG, "ended_at: " + viewedItem.getEndedAt());
                Log.i(TAG, "time_displayed: " + viewedItem.getTimeDisplayed());
                Log.i(TAG, "completed: " + viewedItem.wasCompleted());
                Log.i(TAG, "accessed_by: " + viewedItem.getAccessedBy());
                Log.i(TAG, "accessed_quiz: " + viewedItem.accessedQuiz());
                Log.i(TAG, "accessed_gallery: " + viewedItem.accessedGallery());
                Log.i(TAG, "accessed_ar: " + viewedItem.accessedAr());
                Log.i(TAG, "item_id: " + viewedItem.getItemId());
                Log.i(TAG, "section_id: " + viewedItem.getSectionId());
                Log.i(TAG, "session_id: " + viewedItem.getSessionId());
                Log.i(TAG, "user_id: " + viewedItem.getUserId());
            }
        }
    }

    /**
     * Writes each language and its versions to the info log.
     */
    private void debugLanguages(List<Language> languages) {
        Log.i(TAG, "--- LANGUAGES ---");
        for (Language language : languages) {
            Log.i(TAG, "LANGUAGE");
            Log.i(TAG, "id: " + language.getId());
            Log.i(TAG, "title: " + language.getTitle());
            Log.i(TAG, "code: " + language.getCode());
            Log.i(TAG, "flag: " + language.getFlag());
            List<Version> versions = language.getVersions();
            Log.i(TAG, "VERSIONS");
            for (Version version : versions) {
                Log.i(TAG, "VERSION");
                Log.i(TAG, "id: " + version.getId());
                Log.i(TAG, "title: " + version.getTitle());
                Log.i(TAG, "code: " + version.getCode());
                Log.i(TAG, "icon: " + version.getIcon());
            }
        }
    }

    /**
     * Writes the whole tour to the info log: sections, items, slideshow images, questions and
     * answers.
     */
    private void debugTour(Tour tour) {
        Log.i(TAG, "--- TOUR ---");
        Log.i(TAG, "id: " + tour.getId());

        List<Section> sections = tour.getSections();
        Log.i(TAG, "SECTIONS");
        for (Section section : sections) {
            Log.i(TAG, "SECTION");
            Log.i(TAG, "id: " + section.getId());
            Log.i(TAG, "number: " + section.getNumber());
            Log.i(TAG, "color: " + section.getColor());
            Log.i(TAG, "title: " + section.getTitle());
            Log.i(TAG, "tour_id: " + section.getTourId());

            List<Item> items = section.getItems();
            Log.i(TAG, "ITEMS");
            for (Item item : items) {
                Log.i(TAG, "ITEM");
                Log.i(TAG, "id: " + item.getId());
                Log.i(TAG, "number: " + item.getNumber());
                Log.i(TAG, "title: " + item.getTitle());
                Log.i(TAG, "cover_image: " + item.getCoverImage());
                Log.i(TAG, "social_media_image: " + item.getSocialMediaImage());
                Log.i(TAG, "general_version_audio: " + item.getGeneralVersionAudio());
                Log.i(TAG, "general_version_description: " + item.getGeneralVersionDescription());
                Log.i(TAG, "audio_description_version_audio: " + item.getAudioDescriptionVersionAudio());
                Log.i(TAG, "audio_description_version_description: " + item.getAudioDescriptionVersionDescription());
                Log.i(TAG, "sign_language_version_video: " + item.getSignLanguageVersionVideo());
                Log.i(TAG, "sign_language_version_description: " + item.getSignLanguageVersionDescription());
                Log.i(TAG, "section_id: " + item.getSectionId());
                Log.i(TAG, "tour_id: " + item.getTourId());
                Log.i(TAG, "is_favorite: " + item.isFavorite());
                Log.i(TAG, "was_media_description_concluded: " + item.wasMediaDescriptionConcluded());

                List<SlideshowImage> slideshowImages = item.getSlideshowImages();
                Log.i(TAG, "SLIDESHOW IMAGES");
                for (SlideshowImage slideshowImage : slideshowImages) {
                    Log.i(TAG, "SLIDESHOW IMAGE");
                    Log.i(TAG, "id: " + slideshowImage.getId());
                    Log.i(TAG, "image: " + slideshowImage.getImage());
                    Log.i(TAG, "entry_time: " + slideshowImage.getEntryTime());
                    Log.i(TAG, "item_id: " + slideshowImage.getItemId());
                    Log.i(TAG, "section_id: " + slideshowImage.getSectionId());
                    Log.i(TAG, "tour_id: " + slideshowImage.getTourId());
                }

                List<Question> questions = item.getQuestions();
                Log.i(TAG, "QUESTIONS");
                for (Question question : questions) {
                    Log.i(TAG, "QUESTION");
                    Log.i(TAG, "id: " + question.getId());
                    Log.i(TAG, "question: " + question.getQuestion());
                    Log.i(TAG, "item_id: " + question.getItemId());
                    Log.i(TAG, "section_id: " + question.getSectionId());
                    Log.i(TAG, "tour_id: " + question.getTourId());
                    Log.i(TAG, "selected_answer_id: " + question.getSelectedAnswerId());

                    List<Answer> answers = question.getAnswers();
                    Log.i(TAG, "ANSWERS");
                    for (Answer answer : answers) {
                        Log.i(TAG, "ANSWER");
                        Log.i(TAG, "id: " + answer.getId());
                        Log.i(TAG, "answer: " + answer.getAnswer());
                        Log.i(TAG, "is_correct: " + answer.isCorrect());
                        Log.i(TAG, "question_id: " + answer.getQuestionId());
                        Log.i(TAG, "item_id: " + answer.getItemId());
                        Log.i(TAG, "section_id: " + answer.getSectionId());
                        Log.i(TAG, "tour_id: " + answer.getTourId());
                    }
                }
            }
        }
    }
}
