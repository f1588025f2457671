/*
 * Declares the two sides of the version-selection screen. View is what the presenter calls to edit
 * the language and version lists, toggle the screen and accessibility, and show, tear down or
 * query each overlay. Presenter receives the user's clicks, permission results and dialog button
 * presses, and it gets lifecycle calls through BasePresenter.
 */
package com.zalnobex.museudodouro.ui.select_version;

import com.zalnobex.museudodouro.ui.BasePresenter;
import com.zalnobex.museudodouro.ui.BaseView;

import java.util.List;

public interface SelectVersionContract {

    /**
     * Each overlay has a show, a destroy and a was-visible method. In the activity, an overlay
     * reports visible from its first show until its destroy call, even if the user closed it in
     * between.
     */
    interface View extends BaseView<Presenter> {

        /**
         * The activity implementation looks up restored fragments here and creates the listeners
         * that the show methods attach.
         */
        void initializeViews();

        void destroyViews();

        void updateResourceContext(String languageCode);

        void setAccessibilityEnabled(boolean enabled);

        List<SelectVersionView.Language> getLanguages();

        void setLanguages(List<SelectVersionView.Language> languages);

        SelectVersionView.Language getLanguage(int index);

        void setLanguage(int index, SelectVersionView.Language language);

        void setSelectedLanguage(int index);

        List<SelectVersionView.Version> getVersions(int index);

        void setVersions(int index, List<SelectVersionView.Version> versions);

        /**
         * A version is addressed by its language's position first and its position within that
         * language's list second.
         */
        SelectVersionView.Version getVersion(int languagePosition, int versionPosition);

        void setVersion(int languagePosition, int versionPosition, SelectVersionView.Version version);

        void keepScreenOn();

        void removeScreenOn();

        void showMainActivity();

        void showStoragePermissionsRequest();

        void destroyStoragePermissionsRequest();

        boolean wasStoragePermissionsRequestVisible();

        /**
         * Unlike the selection callbacks, this takes ids, so the presenter must turn positions
         * into ids before calling it.
         */
        void showDeleteVersionFragment(int languageId, int versionId);

        void destroyDeleteVersionFragment();

        boolean wasDeleteVersionFragmentVisible();

        void showNetworkConnectionUnavailableMessage();

        void destroyNetworkConnectionUnavailableMessage();

        boolean wasNetworkConnectionUnavailableMessageVisible();

        void showNetworkConnectionInterruptedMessage();

        void destroyNetworkConnectionInterruptedMessage();

        boolean wasNetworkConnectionInterruptedMessageVisible();

        void showDownloadErrorMessage();

        void destroyDownloadErrorMessage();

        boolean wasDownloadErrorMessageVisible();

        void showLeaveApplicationMessage();

        void destroyLeaveApplicationMessage();

        boolean wasLeaveApplicationMessageVisible();

        /**
         * In the activity this kills the process immediately, without running the remaining
         * lifecycle methods.
         */
        void leaveApplication();

    }

    interface Presenter extends BasePresenter {

        void backPressed();

        /**
         * Indexes here are positions within the list; the language or version id is never passed.
         */
        void languageSelected(int index);

        void versionSelected(int index);

        void storagePermissionsGranted();

        void storagePermissionsDenied();

        /**
         * Receives the position of a long-pressed version; the language is not passed along with
         * it.
         */
        void deleteVersionData(int index);

        void versionDeleted();

        void deleteVersionClosed();

        /**
         * The three informative dialogs share this callback, and it carries no indication of which
         * dialog's button was pressed.
         */
        void messageNeutralBtnClicked();

        void messageConfirmationBtnClicked();

        void messageCancelBtnClicked();

    }

}
