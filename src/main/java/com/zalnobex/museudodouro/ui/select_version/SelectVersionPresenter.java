/*
 * Drives the screen where a visitor picks a language and then a content version. It turns the
 * museum model's languages and versions into view-side Language and Version rows, which the view
 * holds. Whenever a row's selection flag, download state or progress changes, the presenter
 * rebuilds that row, and it passes the matching model objects to the museum as the current
 * language and version. Picking a version opens the main screen if its data is already downloaded;
 * otherwise it asks for storage permission, and a grant starts a download whose callbacks move the
 * row through its states. The two selected positions and the downloading flag are shared by every
 * step, and any selection change, accessibility change or teardown cancels a running download
 * first.
 */
package com.zalnobex.museudodouro.ui.select_version;

import android.content.Context;

import com.zalnobex.museudodouro.domain.data.Repository;
import com.zalnobex.museudodouro.domain.device.AppAccessibilityManager;
import com.zalnobex.museudodouro.domain.model.Museum;
import com.zalnobex.museudodouro.ui.select_version.SelectVersionView.Language;
import com.zalnobex.museudodouro.ui.select_version.SelectVersionView.Version;
import com.zalnobex.museudodouro.ui.util.NetworkConnectionHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectVersionPresenter implements SelectVersionContract.Presenter {

    private static final String TAG = SelectVersionPresenter.class.getSimpleName();

    /**
     * Key under which the accessibility listener is added in create and removed in destroy; both
     * calls must use this same value.
     */
    private static final String ACCESSIBILITY_LISTENER_TAG = SelectVersionPresenter.class.getName();

    private SelectVersionContract.View mView;
    private Museum mMuseum;
    private AppAccessibilityManager mAppAccessibilityManager;

    /**
     * True from the download's onStarted until it concludes, is canceled or fails;
     * verifyDownloadState reads it to decide whether there is a download to cancel.
     */
    private boolean mDownloadingData;
    /**
     * Indexes into the view's language list and the selected language's version list, with -1
     * meaning none; both start at 0 until loadLanguages or a selection sets them.
     */
    private int mSelectedLanguagePosition;
    private int mSelectedVersionPosition;

    public SelectVersionPresenter(SelectVersionContract.View view, Museum museum, AppAccessibilityManager appAccessibilityManager) {
        mView = view;
        mMuseum = museum;
        mAppAccessibilityManager = appAccessibilityManager;

        // Registering on the view lets the view forward its events to this presenter.
        mView.setPresenter(this);
    }

    @Override
    public void create() {
        mView.initializeViews();

        // The language list is rebuilt on a change because the sign-language entries depend on the
        // accessibility state; a running download is canceled first, since the rows it updates get
        // replaced.
        mAppAccessibilityManager.addOnAccessibilityStateListener(ACCESSIBILITY_LISTENER_TAG,
                new AppAccessibilityManager.OnAccessibilityStateListener() {
                    @Override
                    public void onAccessibilityStateChanged(boolean enabled) {
                        verifyDownloadState();
                        loadLanguages();
                        mView.setAccessibilityEnabled(enabled);
                    }
                });
        // The listener covers changes; the current state is pushed here so the view starts in step
        // with it.
        mView.setAccessibilityEnabled(mAppAccessibilityManager.isAccessibilityEnabled());

        // The view reports which dialogs were showing before it was recreated, and each is shown
        // again; the delete fragment gets -1 for both ids.
        if (mView.wasStoragePermissionsRequestVisible()) {
            mView.showStoragePermissionsRequest();
        }
        if (mView.wasDeleteVersionFragmentVisible()) {
            mView.showDeleteVersionFragment(-1, -1);
        }
        if (mView.wasNetworkConnectionUnavailableMessageVisible()) {
            mView.showNetworkConnectionUnavailableMessage();
        }
        if (mView.wasNetworkConnectionInterruptedMessageVisible()) {
            mView.showNetworkConnectionInterruptedMessage();
        }
        if (mView.wasDownloadErrorMessageVisible()) {
            mView.showDownloadErrorMessage();
        }
        if (mView.wasLeaveApplicationMessageVisible()) {
            mView.showLeaveApplicationMessage();
        }
    }

    @Override
    public void start() {
        // Languages are loaded only when the view has none, so a list the view kept, with its
        // states and progress, is not rebuilt.
        if (mView.getLanguages() == null) {
            loadLanguages();
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void destroy() {
        // The download is canceled before destroyViews because downloadCanceled still updates a
        // version row and the screen-on flag through the view.
        verifyDownloadState();

        mAppAccessibilityManager.removeOnAccessibilityStateListener(ACCESSIBILITY_LISTENER_TAG);
        mView.destroyViews();
    }

    @Override
    public void backPressed() {
        mView.showLeaveApplicationMessage();
    }

    @Override
    public void languageSelected(int languagePosition) {
        // The old position is saved because setSelectedLanguage overwrites it. verifyDownloadState
        // runs before the selection changes so the canceled download's row is still found at the
        // old positions.
        int previousLanguagePosition = mSelectedLanguagePosition;
        verifyDownloadState();
        setSelectedLanguage(languagePosition);
        // The version is cleared only after the language is set, because setSelectedVersion checks
        // against the versions of the language at mSelectedLanguagePosition.
        setSelectedVersion(-1);
        // The previous row is rebuilt with its selected flag false and the new one with it true;
        // when both positions are equal, as in the call from loadLanguages, that row ends up
        // selected.
        if (previousLanguagePosition > -1) {
            Language language = mView.getLanguage(previousLanguagePosition);
            mView.setLanguage(previousLanguagePosition, new Language(language.getId(),
                    language.getPosition(), language.getCode(), language.getTitle(),
                    language.getImageFilename(), language.getImage2Filename(), false,
                    language.getVersions()));
        }
        Language language = mView.getLanguage(mSelectedLanguagePosition);
        mView.setLanguage(mSelectedLanguagePosition, new Language(language.getId(),
                language.getPosition(), language.getCode(), language.getTitle(),
                language.getImageFilename(), language.getImage2Filename(), true,
                language.getVersions()));
        mView.setSelectedLanguage(mSelectedLanguagePosition);
        // setSelectedLanguage has just set the museum's current language, so this is the code of
        // the newly selected language.
        mView.updateResourceContext(mMuseum.getCurrentLanguage().getCode());
    }

    @Override
    public void versionSelected(int versionPosition) {
        // The position is read before verifyDownloadState clears it, so a tap on the row whose
        // download is running only cancels that download and does not start it again.
        int previousVersionPosition = mSelectedVersionPosition;
        verifyDownloadState();
        if (previousVersionPosition != versionPosition) {
            setSelectedVersion(versionPosition);
            // Downloaded data opens the main screen at once; otherwise storage permission is asked
            // for, and storagePermissionsGranted starts the download.
            if (mMuseum.wasDataDownloaded(mMuseum.getCurrentLanguage(), mMuseum.getCurrentVersion())) {
                mView.showMainActivity();
            } else {
                mView.showStoragePermissionsRequest();
            }
        }
    }

    @Override
    public void deleteVersionData(int versionPosition) {
        verifyDownloadState();
        // The version is selected so the museum's current language and version can be checked;
        // with no downloaded data there is nothing to delete, and the selection is cleared again.
        setSelectedVersion(versionPosition);
        if (mMuseum.wasDataDownloaded(mMuseum.getCurrentLanguage(), mMuseum.getCurrentVersion())) {
            mView.showDeleteVersionFragment(mMuseum.getCurrentLanguage().getId(),
                    mMuseum.getCurrentVersion().getId());
        } else {
            setSelectedVersion(-1);
        }
    }

    @Override
    public void versionDeleted() {
        // Called after the delete fragment reports a deletion; the row returns to the download
        // state, keeping its progress value, and the selection made by deleteVersionData is
        // cleared.
        Version version = mView.getVersion(mSelectedLanguagePosition, mSelectedVersionPosition);
        mView.setVersion(mSelectedLanguagePosition, mSelectedVersionPosition,
                new Version(version.getId(),
                        version.getPosition(), version.getCode(), version.getTitle(),
                        version.getImageFilename(), version.getContentInfo(),
                        Version.DOWNLOAD_STATE, version.getDownloadProgress()));
        setSelectedVersion(-1);
        mView.destroyDeleteVersionFragment();
    }

    @Override
    public void deleteVersionClosed() {
        // Closing the fragment without deleting only drops the selection made by
        // deleteVersionData.
        setSelectedVersion(-1);
        mView.destroyDeleteVersionFragment();
    }

    @Override
    public void storagePermissionsGranted() {
        // The view is cast to Context for the connectivity check, so the view implementation must
        // be a Context. Each download callback forwards to a private method that updates the row
        // at the selected positions.
        if (NetworkConnectionHelper.hasNetworkConnection((Context) mView)) {
            mMuseum.downloadData(mMuseum.getCurrentLanguage(), mMuseum.getCurrentVersion(),
                    new Museum.OnDownloadCallback() {
                        @Override
                        public void onStarted() {
                            downloadStarted();
                        }

                        @Override
                        public void onDownloading(int totalDataToDownload, int downloadedData) {
                            downloading(totalDataToDownload, downloadedData);
                        }

                        @Override
                        public void onConcluded() {
                            downloadConcluded();
                        }

                        @Override
                        public void onCanceled() {
                            downloadCanceled();
                        }

                        @Override
                        public void onError(int errorCode) {
                            downloadError(errorCode);
                        }
                    });

        } else {
            // Without a connection, the version chosen in versionSelected is dropped and the row
            // stays in its download state.
            setSelectedVersion(-1);
            mView.showNetworkConnectionUnavailableMessage();
        }
        // The permission dialog is closed in both branches.
        mView.destroyStoragePermissionsRequest();
    }

    @Override
    public void storagePermissionsDenied() {
        // A denial drops the chosen version, so choosing it again goes through versionSelected
        // anew.
        setSelectedVersion(-1);
        mView.destroyStoragePermissionsRequest();
    }

    @Override
    public void messageConfirmationBtnClicked() {
        // Confirm acts only on the leave-application message: it closes it and then leaves the
        // application.
        if (mView.wasLeaveApplicationMessageVisible()) {
            mView.destroyLeaveApplicationMessage();
            mView.leaveApplication();
        }
    }

    @Override
    public void messageCancelBtnClicked() {
        if (mView.wasLeaveApplicationMessageVisible()) {
            mView.destroyLeaveApplicationMessage();
        }
    }

    @Override
    public void messageNeutralBtnClicked() {
        // Only the first visible message in this order is closed: connection unavailable,
        // connection interrupted, then download error.
        if (mView.wasNetworkConnectionUnavailableMessageVisible()) {
            mView.destroyNetworkConnectionUnavailableMessage();
        } else if (mView.wasNetworkConnectionInterruptedMessageVisible()) {
            mView.destroyNetworkConnectionInterruptedMessage();
        } else if (mView.wasDownloadErrorMessageVisible()) {
            mView.destroyDownloadErrorMessage();
        }
    }

    private void loadLanguages() {
        // Create languages
        List<com.zalnobex.museudodouro.domain.model.Language> modelAllLanguages = mMuseum.getLanguages();
        // Rows are built fresh from the model each time, so states and progress shown before are
        // replaced by values derived here.
        List<Language> languages = new ArrayList<>();
        for (int languageIndex = 0; languageIndex < modelAllLanguages.size(); languageIndex++) {
            com.zalnobex.museudodouro.domain.model.Language language = modelAllLanguages.get(languageIndex);
            // With accessibility enabled, the languages with ids 20, 21 and 22 are not listed
            if (mAppAccessibilityManager.isAccessibilityEnabled() &&
                    (language.getId() == Repository.PT_SIGN_LANG_ID ||
                            language.getId() == Repository.INT_SIGN_LANG_ID ||
                            language.getId() == Repository.EN_SIGN_LANG_ID)) {
                // If the configured language is one of the skipped sign languages, the selection
                // falls back to the first listed row.
                if (language.getId() == mMuseum.getConfiguredLanguageId()) {
                    mSelectedLanguagePosition = 0;
                }
                continue;
            }
            // Create Version
            List<Version> versions = new ArrayList<>();

            List<com.zalnobex.museudodouro.domain.model.Version> modelAllVersions = language.getVersions();
            // Version positions are indexes in the model's version list. A version starts in
            // START_STATE if its data was downloaded, otherwise in DOWNLOAD_STATE, always with
            // progress 0.
            for (int versionIndex = 0; versionIndex < modelAllVersions.size(); versionIndex++) {
                com.zalnobex.museudodouro.domain.model.Version version = modelAllVersions.get(versionIndex);
                Version appVersion = new Version(version.getId(),
                        versionIndex, version.getCode(), version.getTitle(), version.getIcon(),
                        version.getContentInfo(),
                        mMuseum.wasDataDownloaded(language, version) ?
                                Version.START_STATE : Version.DOWNLOAD_STATE,
                        0);
                versions.add(appVersion);
            }

            // The position is the number of rows already added, so it indexes the filtered list:
            // with accessibility on, a model list of A, a sign language, then B gives B position
            // 1. If the configured language is neither found nor skipped, the earlier position is
            // kept.
            if (mMuseum.getConfiguredLanguageId() == language.getId()) {
                mSelectedLanguagePosition = languages.size();
            }

            languages.add(new Language(language.getId(),
                    languages.size(), language.getCode(), language.getTitle(),
                    language.getFlag(), language.getFlag2(), false, versions));
        }

        mView.setLanguages(languages);
        // Selecting the computed position marks that row and sets the museum's current language;
        // it also cancels any running download and clears the version.
        languageSelected(mSelectedLanguagePosition);
    }

    private void setSelectedLanguage(int languagePosition) {
        // A position outside the view's list, including -1, clears both the selection and the
        // museum's current language.
        if (languagePosition < 0 || languagePosition >= mView.getLanguages().size()) {
            mSelectedLanguagePosition = -1;
            mMuseum.setCurrentLanguage(null);

        } else {
            mSelectedLanguagePosition = languagePosition;
            Language selectedLanguage = mView.getLanguages().get(languagePosition);
            // The view row is matched back to its model language by id.
            com.zalnobex.museudodouro.domain.model.Language currentLanguage = mMuseum.getLanguageById(selectedLanguage.getId());
            mMuseum.setCurrentLanguage(currentLanguage);
        }

    }

    private void setSelectedVersion(int versionPosition) {
        // This reads the language at mSelectedLanguagePosition, so that position must be set
        // first. The model version is looked up by the language's code and the version's code.
        if (versionPosition < 0 || versionPosition >= mView.getLanguage(mSelectedLanguagePosition).getVersions().size()) {
            mSelectedVersionPosition = -1;
            mMuseum.setCurrentVersion(null);
        } else {
            mSelectedVersionPosition = versionPosition;
            com.zalnobex.museudodouro.domain.model.Version version = mMuseum.getVersionByLanguageCode(
                    mView.getLanguage(mSelectedLanguagePosition).getCode(),
                    mView.getLanguage(mSelectedLanguagePosition).getVersions().get(mSelectedVersionPosition).getCode());
            mMuseum.setCurrentVersion(version);
        }

    }

    private void verifyDownloadState() {
        if (mDownloadingData) {
            // downloadCanceled resets the flag, the row and the screen-on state, so one call
            // leaves nothing downloading.
            mMuseum.cancelDownload();
            downloadCanceled();
        }
    }

    private void downloadStarted() {
        // The row moves to CANCEL_STATE with progress 0, and the screen stays on until the
        // download concludes, is canceled or fails.
        mDownloadingData = true;
        Version version = mView.getVersion(mSelectedLanguagePosition, mSelectedVersionPosition);
        mView.setVersion(mSelectedLanguagePosition, mSelectedVersionPosition,
                new Version(version.getId(),
                        version.getPosition(), version.getCode(), version.getTitle(),
                        version.getImageFilename(), version.getContentInfo(),
                        Version.CANCEL_STATE, 0));
        mView.keepScreenOn();
    }

    /**
     * Progress is the share done: total 200 with 50 done gives 25. A total of 0 makes the double
     * division NaN or Infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
     */
    private void downloading(int totalDataToDownload, int downloadedData) {
        Version version = mView.getVersion(mSelectedLanguagePosition, mSelectedVersionPosition);
        mView.setVersion(mSelectedLanguagePosition, mSelectedVersionPosition,
                new Version(version.getId(),
                        version.getPosition(), version.getCode(), version.getTitle(),
                        version.getImageFilename(), version.getContentInfo(),
                        version.getState(),
                        (int) (((double) downloadedData / totalDataToDownload) * 100)));
    }

    /**
     * Unlike cancel and error, the selection is kept; the row moves to START_STATE with its last
     * progress before the main screen opens.
     */
    private void downloadConcluded() {
        mDownloadingData = false;
        Version version = mView.getVersion(mSelectedLanguagePosition, mSelectedVersionPosition);
        mView.setVersion(mSelectedLanguagePosition, mSelectedVersionPosition,
                new Version(version.getId(),
                        version.getPosition(), version.getCode(), version.getTitle(),
                        version.getImageFilename(), version.getContentInfo(),
                        Version.START_STATE, version.getDownloadProgress()));
        mView.removeScreenOn();
        mView.showMainActivity();
    }

    private void downloadCanceled() {
        // The row returns to DOWNLOAD_STATE but keeps its last progress value; the selection is
        // cleared after the row is updated, because that update reads the selected positions.
        mDownloadingData = false;
        Version version = mView.getVersion(mSelectedLanguagePosition, mSelectedVersionPosition);
        mView.setVersion(mSelectedLanguagePosition, mSelectedVersionPosition,
                new Version(version.getId(),
                        version.getPosition(), version.getCode(), version.getTitle(),
                        version.getImageFilename(), version.getContentInfo(),
                        Version.DOWNLOAD_STATE, version.getDownloadProgress()));
        mView.removeScreenOn();
        setSelectedVersion(-1);
    }

    /**
     * As with a cancel, the row returns to the download state and the selection is cleared last;
     * only the message shown depends on the error code.
     */
    private void downloadError(int errorCode) {
        mDownloadingData = false;
        Version version = mView.getVersion(mSelectedLanguagePosition, mSelectedVersionPosition);
        mView.setVersion(mSelectedLanguagePosition, mSelectedVersionPosition,
                new Version(version.getId(),
                        version.getPosition(), version.getCode(), version.getTitle(),
                        version.getImageFilename(), version.getContentInfo(),
                        Version.DOWNLOAD_STATE, version.getDownloadProgress()));
        mView.removeScreenOn();
        // Error code 2 means the network connection was interrupted
        if (errorCode == Repository.RepositoryException.ERROR_NETWORK_CONNECTION) {
            mView.showNetworkConnectionInterruptedMessage();
        } else {
            mView.showDownloadErrorMessage();
        }
        setSelectedVersion(-1);
    }

}
