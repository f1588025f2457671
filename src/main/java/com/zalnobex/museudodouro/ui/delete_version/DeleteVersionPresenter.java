/*
 * Presenter for the delete-version dialog. It registers itself with the view when constructed and
 * stores the language and version ids. When a code is submitted, it either shows an invalid-code
 * message or asks Museum to delete that version's data, showing the loading view until the
 * callback reports the result.
 */
package com.zalnobex.museudodouro.ui.delete_version;

import com.zalnobex.museudodouro.domain.model.Language;
import com.zalnobex.museudodouro.domain.model.Museum;
import com.zalnobex.museudodouro.domain.model.Version;

public class DeleteVersionPresenter implements DeleteVersionContract.Presenter{
    private static final String TAG = "DeleteVersionPresenter";

    private DeleteVersionContract.View mView;
    private Museum mMuseum;

    private int mLanguageId;
    private int mVersionId;

    /**
     * Calls view.setPresenter, so the view's mPresenter is set before the constructor returns. The
     * fragment relies on this immediately after constructing the presenter.
     */
    public DeleteVersionPresenter(DeleteVersionContract.View view, Museum museum) {
        mView = view;
        mMuseum = museum;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void create() {
        mView.initializeViews();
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
        mView.destroyViews();
    }

    @Override
    public int getLanguageId() {
        return mLanguageId;
    }

    @Override
    public void setLanguageId(int languageId) {
        mLanguageId = languageId;
    }

    @Override
    public int getVersionId() {
        return mVersionId;
    }

    @Override
    public void setVersionId(int versionId) {
        mVersionId = versionId;
    }

    @Override
    public void validateCodeToRemoveData(String code) {
        // The field is emptied whether or not the code is accepted, so a wrong code must be typed
        // again in full.
        mView.clearCode();
        // Exact, case-sensitive match against one fixed string.
        boolean isCodeValid = code.equals("museudodouro2018");
        if (isCodeValid) {
            deleteData();
        } else {
            mView.showInvalidCodeMessage();
        }
    }

    @Override
    public void cancel() {
        mView.clearCode();
        mView.informDeleteVersionClosed();
    }

    private void deleteData() {
        mView.showLoadingView();
        Language language = mMuseum.getLanguageById(getLanguageId());
        // If no version of the language has the stored id, this default-constructed Version is
        // passed on. If several versions match, the last one wins.
        Version version = new Version();
        for (Version v : language.getVersions()) {
            if (v.getId() == getVersionId()) {
                version = v;
            }
        }
        // Both callbacks hide the loading view before reporting, so the overlay never stays up
        // after a result.
        mMuseum.deleteData(language, version, new Museum.OnDeleteDataCallback() {
            @Override
            public void onDeleted() {
                mView.hideLoadingView();
                mView.showVersionDeletedMessage();
            }

            @Override
            public void onError() {
                mView.hideLoadingView();
                mView.showDeleteVersionErrorMessage();
            }
        });
    }
}
