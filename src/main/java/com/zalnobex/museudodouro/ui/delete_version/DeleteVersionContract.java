/*
 * Contract between the delete-version dialog and its presenter. The presenter holds the language
 * and version ids, validates the entered code and drives the view through its show and hide calls.
 * OnDeleteVersionListener lets the dialog's host learn whether a version was deleted or the dialog
 * was only closed.
 */
package com.zalnobex.museudodouro.ui.delete_version;

import com.zalnobex.museudodouro.ui.BasePresenter;
import com.zalnobex.museudodouro.ui.BaseView;

public interface DeleteVersionContract {
    interface OnDeleteVersionListener {
        void onVersionDeleted();

        void onDeleteVersionClosed();
    }

    interface View extends BaseView<Presenter> {
        void initializeViews();

        void destroyViews();

        void clearCode();

        void showLoadingView();

        void hideLoadingView();

        void showInvalidCodeMessage();

        void showDeleteVersionErrorMessage();

        void showVersionDeletedMessage();

        void informDeleteVersionClosed();
    }

    interface Presenter extends BasePresenter {
        int getLanguageId();

        void setLanguageId(int languageId);

        int getVersionId();

        void setVersionId(int versionId);

        void validateCodeToRemoveData(String code);

        void cancel();
    }
}
