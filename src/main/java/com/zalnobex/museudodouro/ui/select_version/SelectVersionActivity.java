/*
 * Runs the screen where the user picks a language and a content version, acting as the passive
 * view for a presenter. Every lifecycle callback, back press, list click, permission result and
 * dialog button press is forwarded to the presenter, which drives this activity back through the
 * contract's show, destroy and was-visible methods. Each overlay (the permission fragment, the
 * delete dialog, three informative dialogs and one confirmation dialog) lives in a field, and a
 * non-null field counts as shown. Fragments that the framework restores are found again by tag and
 * rewired in initializeViews, and a context localized to the chosen language supplies all view and
 * dialog text.
 */
package com.zalnobex.museudodouro.ui.select_version;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnobex.museudodouro.R;
import com.zalnobex.museudodouro.application.BaseApplication;
import com.zalnobex.museudodouro.ui.delete_version.DeleteVersionContract;
import com.zalnobex.museudodouro.ui.delete_version.DeleteVersionFragment;
import com.zalnobex.museudodouro.ui.dialog.ConfirmationDialog;
import com.zalnobex.museudodouro.ui.dialog.InformativeDialog;
import com.zalnobex.museudodouro.ui.main.MainActivity;
import com.zalnobex.museudodouro.ui.permissions.RequestPermissionsFragment;
import com.zalnobex.museudodouro.ui.util.FragmentHelper;
import com.zalnobex.museudodouro.ui.util.LocaleHelper;

import java.util.List;

public class SelectVersionActivity extends AppCompatActivity implements SelectVersionContract.View {

    private static final String TAG = "SelectVersionActivity";
    /**
     * Fixed tags let findFragmentByTag locate the same fragment or dialog after the activity is
     * recreated, so each overlay is never added twice under different identities.
     */
    private static final String REQUEST_PERMISSIONS_FRAGMENT_TAG = "com.zalnobex.museudodouro.ui.select_version.SelectVersionActivity.request_permissions_fragment_tag";
    private static final String DELETE_VERSION_FRAGMENT_TAG = "com.zalnobex.museudodouro.ui.select_version.SelectVersionActivity.delete_version_fragment_tag";
    private static final String NETWORK_CONNECTION_UNAVAILABLE_DIALOG_TAG = "com.zalnobex.museudodouro.ui.select_version.SelectVersionActivity.network_connection_unavailable_dialog_tag";
    private static final String NETWORK_CONNECTION_INTERRUPTED_DIALOG_TAG = "com.zalnobex.museudodouro.ui.select_version.SelectVersionActivity.network_connection_interrupted_dialog_tag";
    private static final String DOWNLOAD_ERROR_DIALOG_TAG = "com.zalnobex.museudodouro.ui.select_version.SelectVersionActivity.download_error_dialog_tag";
    private static final String LEAVE_APP_DIALOG_TAG = "com.zalnobex.museudodouro.ui.select_version.SelectVersionActivity.leave_app_dialog_tag";

    /**
     * Context whose resources follow the configured language. It is set in attachBaseContext and
     * replaced by updateResourceContext, and dialog strings are read from it when each dialog is
     * first created.
     */
    private Context mResourcesContext;

    /**
     * Assigned only through setPresenter, which the presenter's constructor has to call before
     * onCreate reaches create().
     */
    private SelectVersionContract.Presenter mPresenter;
    private SelectVersionView mSelectVersionView;
    /**
     * Each overlay field below doubles as a visibility flag: the was...Visible methods return
     * whether it is non-null, and only the matching destroy method resets it. A dialog the user
     * dismissed some other way therefore still counts as visible.
     */
    private RequestPermissionsFragment mRequestPermissionsFragment;
    private DeleteVersionFragment mDeleteVersionFragment;
    private InformativeDialog mNetworkConnectionUnavailableDialog;
    private InformativeDialog mNetworkConnectionInterruptedDialog;
    private InformativeDialog mDownloadErrorDialog;
    private ConfirmationDialog mLeaveApplicationDialog;

    /**
     * These listeners are created in initializeViews and nulled in destroyViews. A show method
     * called outside that window would attach a null listener to a newly created fragment.
     */
    private RequestPermissionsFragment.OnRequestPermissionsListener mOnRequestPermissionsListener;
    private DeleteVersionContract.OnDeleteVersionListener mOnDeleteVersionListener;
    private InformativeDialog.OnInformativeDialogBtnClickListener mOnInformativeDialogListener;
    private ConfirmationDialog.OnConfirmationDialogBtnClickListener mOnConfirmationDialogListener;

    @Override
    protected void attachBaseContext(Context context) {
        // attachBaseContext runs before onCreate and before the activity has its own base context,
        // so the language is read through the incoming context.
        final String languageCode = BaseApplication.getMuseum(context).getConfiguredLanguageCode();
        mResourcesContext = LocaleHelper.getResourcesContext(context, languageCode);

        // The localized context becomes the activity's base context, so resources looked up
        // through the activity at startup use the configured language.
        super.attachBaseContext(mResourcesContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_version);

        // The constructed presenter is not stored here; mPresenter is only set if this constructor
        // calls back into setPresenter, otherwise the next line throws NullPointerException.
        new SelectVersionPresenter(
                this,
                BaseApplication.getMuseum(this),
                BaseApplication.getAccessibilityManager(this));
        mPresenter.create();
    }

    @Override
    protected void onStart() {
        super.onStart();

        mPresenter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();

        mPresenter.resume();
    }

    @Override
    protected void onPause() {
        // Going down, the presenter is notified before the framework callback; going up (onStart,
        // onResume), it is notified after, so it always sees the activity in a fully started
        // state.
        mPresenter.pause();

        super.onPause();
    }

    @Override
    protected void onStop() {
        mPresenter.stop();

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mPresenter.destroy();

        super.onDestroy();
    }

    /**
     * super is never called, so the default finish-on-back does not happen; the presenter alone
     * decides what Back does, for example showing the leave-application confirmation.
     */
    @Override
    public void onBackPressed() {
        mPresenter.backPressed();
    }

    @Override
    public void setPresenter(SelectVersionContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initializeViews() {
        // This depends on setContentView having run, because the custom view is looked up by id
        // from the inflated layout.
        mSelectVersionView = findViewById(R.id.activity_select_version_view);
        mSelectVersionView.setResourcesContext(mResourcesContext);
        // Only the position is forwarded. The language or version id is ignored by every callback
        // here.
        mSelectVersionView.setOnSelectVersionListener(new SelectVersionView.OnSelectVersionListener() {
            @Override
            public void onLanguageClicked(int languageId, int languagePosition) {
                mPresenter.languageSelected(languagePosition);
            }

            @Override
            public void onVersionClicked(int versionId, int versionPosition) {
                mPresenter.versionSelected(versionPosition);
            }

            @Override
            public void onVersionLongClicked(int versionId, int versionPosition) {
                mPresenter.deleteVersionData(versionPosition);
            }
        });

        // All listeners are anonymous classes that capture this activity instance, so they always
        // reach the current mPresenter.
        mOnRequestPermissionsListener = new RequestPermissionsFragment.OnRequestPermissionsListener() {
            @Override
            public void onPermissionsGranted() {
                mPresenter.storagePermissionsGranted();
            }

            @Override
            public void onPermissionsDenied() {
                mPresenter.storagePermissionsDenied();
            }
        };

        mOnDeleteVersionListener = new DeleteVersionContract.OnDeleteVersionListener() {
            @Override
            public void onVersionDeleted() {
                mPresenter.versionDeleted();
            }

            @Override
            public void onDeleteVersionClosed() {
                mPresenter.deleteVersionClosed();
            }
        };

        mOnInformativeDialogListener = new InformativeDialog.OnInformativeDialogBtnClickListener() {
            @Override
            public void onNeutralBtnClicked() {
                mPresenter.messageNeutralBtnClicked();
            }
        };

        mOnConfirmationDialogListener = new ConfirmationDialog.OnConfirmationDialogBtnClickListener() {
            @Override
            public void onPositiveBtnClicked() {
                mPresenter.messageConfirmationBtnClicked();
            }

            @Override
            public void onNegativeBtnClicked() {
                mPresenter.messageCancelBtnClicked();
            }
        };

        // After recreation the fragment manager brings fragments back, but these fields start out
        // null. Looking each one up by tag restores the reference, so the show, destroy and
        // was-visible methods see it again.
        mRequestPermissionsFragment = (RequestPermissionsFragment) getSupportFragmentManager().findFragmentByTag(REQUEST_PERMISSIONS_FRAGMENT_TAG);
        mDeleteVersionFragment = (DeleteVersionFragment) getSupportFragmentManager().findFragmentByTag(DELETE_VERSION_FRAGMENT_TAG);
        mNetworkConnectionUnavailableDialog = (InformativeDialog) getSupportFragmentManager().findFragmentByTag(NETWORK_CONNECTION_UNAVAILABLE_DIALOG_TAG);
        mNetworkConnectionInterruptedDialog = (InformativeDialog) getSupportFragmentManager().findFragmentByTag(NETWORK_CONNECTION_INTERRUPTED_DIALOG_TAG);
        mDownloadErrorDialog = (InformativeDialog) getSupportFragmentManager().findFragmentByTag(DOWNLOAD_ERROR_DIALOG_TAG);
        mLeaveApplicationDialog = (ConfirmationDialog) getSupportFragmentManager().findFragmentByTag(LEAVE_APP_DIALOG_TAG);

        // Restored fragments are given the listeners just created. Any listener from the previous
        // activity instance captured that old instance and its presenter.
        if (mRequestPermissionsFragment != null)
            mRequestPermissionsFragment.setOnRequestPermissionsListener(mOnRequestPermissionsListener);
        if (mDeleteVersionFragment != null)
            mDeleteVersionFragment.setOnDeleteVersionListener(mOnDeleteVersionListener);
        if (mNetworkConnectionUnavailableDialog != null)
            mNetworkConnectionUnavailableDialog.setOnInformativeDialogBtnClickListener(mOnInformativeDialogListener);
        if (mNetworkConnectionInterruptedDialog != null)
            mNetworkConnectionInterruptedDialog.setOnInformativeDialogBtnClickListener(mOnInformativeDialogListener);
        if (mDownloadErrorDialog != null)
            mDownloadErrorDialog.setOnInformativeDialogBtnClickListener(mOnInformativeDialogListener);
        if (mLeaveApplicationDialog != null)
            mLeaveApplicationDialog.setOnConfirmationDialogBtnClickListener(mOnConfirmationDialogListener);
    }

    @Override
    public void destroyViews() {
        // The fragments themselves are not touched here and may still hold the listener objects;
        // only this activity's references are cleared.
        mSelectVersionView.destroy();

        mOnRequestPermissionsListener = null;
        mOnDeleteVersionListener = null;
        mOnInformativeDialogListener = null;
        mOnConfirmationDialogListener = null;
    }

    @Override
    public void updateResourceContext(String languageCode) {
        // A new localized context is built from this activity for the new language. Only the
        // select-version view and dialogs created after this call pick it up; a dialog already
        // held keeps the strings it was built with.
        mResourcesContext = LocaleHelper.getResourcesContext(this, languageCode);

        mSelectVersionView.setResourcesContext(mResourcesContext);
    }

    @Override
    public void setAccessibilityEnabled(boolean enabled) {
        // Forwarded unchanged; the presenter gets the value from the accessibility manager it was
        // constructed with.
        mSelectVersionView.setAccessibilityEnabled(enabled);
    }

    @Override
    public List<SelectVersionView.Language> getLanguages() {
        return mSelectVersionView.getLanguages();
    }

    @Override
    public void setLanguages(List<SelectVersionView.Language> languages) {
        mSelectVersionView.setLanguages(languages);
    }

    @Override
    public SelectVersionView.Language getLanguage(int index) {
        return mSelectVersionView.getLanguage(index);
    }

    @Override
    public void setLanguage(int index, SelectVersionView.Language language) {
        mSelectVersionView.setLanguage(index, language);
    }

    @Override
    public void setSelectedLanguage(int index) {
        mSelectVersionView.setSelectedLanguage(index);
    }

    @Override
    public List<SelectVersionView.Version> getVersions(int index) {
        return mSelectVersionView.getVersions(index);
    }

    @Override
    public void setVersions(int index, List<SelectVersionView.Version> versions) {
        mSelectVersionView.setVersions(index, versions);
    }

    @Override
    public SelectVersionView.Version getVersion(int languagePosition, int versionPosition) {
        return mSelectVersionView.getVersion(languagePosition, versionPosition);
    }

    @Override
    public void setVersion(int languagePosition, int versionPosition, SelectVersionView.Version version) {
        mSelectVersionView.setVersion(languagePosition, versionPosition, version);
    }

    @Override
    public void keepScreenOn() {
        // The flag keeps the display awake only while this window is visible, and it stays set
        // until removeScreenOn clears it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void removeScreenOn() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void showMainActivity() {
        // Explicit intent to the main screen. The slide animation must be overridden right after
        // startActivity to apply to this transition.
        final Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);

        overridePendingTransition(R.anim.slide_in_right_to_left, R.anim.slide_out_right_to_left);

        // Finishing removes this screen from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }

    @Override
    public void showStoragePermissionsRequest() {
        // The first request creates the fragment with the storage-permissions type and adds it. If
        // a fragment is already held, for example restored by tag, replaceFragment puts that same
        // instance back into the container instead of creating a second one.
        if (mRequestPermissionsFragment == null) {
            mRequestPermissionsFragment = RequestPermissionsFragment.newInstance(RequestPermissionsFragment.STORAGE_PERMISSIONS_TYPE);
            mRequestPermissionsFragment.setOnRequestPermissionsListener(mOnRequestPermissionsListener);

            FragmentHelper.addFragment(
                    getSupportFragmentManager(),
                    mRequestPermissionsFragment,
                    R.id.activity_select_version_request_permissions_fragment,
                    REQUEST_PERMISSIONS_FRAGMENT_TAG);
        } else {
            FragmentHelper.replaceFragment(
                    getSupportFragmentManager(),
                    mRequestPermissionsFragment,
                    R.id.activity_select_version_request_permissions_fragment,
                    REQUEST_PERMISSIONS_FRAGMENT_TAG);
        }
    }

    @Override
    public void destroyStoragePermissionsRequest() {
        // The field is cleared even when no fragment existed, so
        // wasStoragePermissionsRequestVisible returns false afterwards in every case.
        if (mRequestPermissionsFragment != null)
            FragmentHelper.removeFragment(getSupportFragmentManager(), mRequestPermissionsFragment);
        mRequestPermissionsFragment = null;
    }

    @Override
    public boolean wasStoragePermissionsRequestVisible() {
        return mRequestPermissionsFragment != null;
    }

    @Override
    public void showDeleteVersionFragment(int languageId, int versionId) {
        // This dialog receives language and version ids, unlike the click callbacks, which pass
        // positions. If the fragment is already held, its existing Dialog is shown again, and
        // nothing happens while that Dialog is still null.
        if (mDeleteVersionFragment == null) {
            mDeleteVersionFragment = DeleteVersionFragment.newInstance(languageId, versionId);
            mDeleteVersionFragment.setOnDeleteVersionListener(mOnDeleteVersionListener);

            mDeleteVersionFragment.show(
                    getSupportFragmentManager(),
                    DELETE_VERSION_FRAGMENT_TAG);
        } else if (mDeleteVersionFragment.getDialog() != null)
            mDeleteVersionFragment.getDialog().show();
    }

    @Override
    public void destroyDeleteVersionFragment() {
        // The dialog is dismissed only when it exists and is showing, which avoids calling dismiss
        // on a dialog that was never created. The field is nulled either way.
        if (mDeleteVersionFragment != null &&
                mDeleteVersionFragment.getDialog() != null &&
                mDeleteVersionFragment.getDialog().isShowing())
            mDeleteVersionFragment.getDialog().dismiss();
        mDeleteVersionFragment = null;
    }

    @Override
    public boolean wasDeleteVersionFragmentVisible() {
        return mDeleteVersionFragment != null;
    }

    @Override
    public void showNetworkConnectionUnavailableMessage() {
        // The message and button text come from mResourcesContext at creation time. Calling this
        // again while the fragment is held re-shows its Dialog rather than building a new one.
        if (mNetworkConnectionUnavailableDialog == null) {
            mNetworkConnectionUnavailableDialog = InformativeDialog.newInstance(
                    mResourcesContext.getString(R.string.network_connection_unavailable_message),
                    mResourcesContext.getString(R.string.neutral_btn));
            // The three informative dialogs share one listener, so the presenter's
            // messageNeutralBtnClicked call does not say which dialog was pressed.
            mNetworkConnectionUnavailableDialog.setOnInformativeDialogBtnClickListener(mOnInformativeDialogListener);

            mNetworkConnectionUnavailableDialog.show(
                    getSupportFragmentManager(),
                    NETWORK_CONNECTION_UNAVAILABLE_DIALOG_TAG);
        } else if (mNetworkConnectionUnavailableDialog.getDialog() != null)
            mNetworkConnectionUnavailableDialog.getDialog().show();
    }

    @Override
    public void destroyNetworkConnectionUnavailableMessage() {
        // Same teardown rule as the other overlays: dismiss only when showing, then forget the
        // reference so the was-visible query reports false.
        if (mNetworkConnectionUnavailableDialog != null &&
                mNetworkConnectionUnavailableDialog.getDialog() != null &&
                mNetworkConnectionUnavailableDialog.getDialog().isShowing())
            mNetworkConnectionUnavailableDialog.getDialog().dismiss();
        mNetworkConnectionUnavailableDialog = null;
    }

    @Override
    public boolean wasNetworkConnectionUnavailableMessageVisible() {
        return mNetworkConnectionUnavailableDialog != null;
    }

    @Override
    public void showNetworkConnectionInterruptedMessage() {
        // Same create-or-reshow pattern as the unavailable-connection dialog, under its own tag so
        // both can be tracked independently.
        if (mNetworkConnectionInterruptedDialog == null) {
            mNetworkConnectionInterruptedDialog = InformativeDialog.newInstance(
                    mResourcesContext.getString(R.string.network_connection_interrupted_message),
                    mResourcesContext.getString(R.string.neutral_btn));
            mNetworkConnectionInterruptedDialog.setOnInformativeDialogBtnClickListener(mOnInformativeDialogListener);

            mNetworkConnectionInterruptedDialog.show(
                    getSupportFragmentManager(),
                    NETWORK_CONNECTION_INTERRUPTED_DIALOG_TAG);
        } else if (mNetworkConnectionInterruptedDialog.getDialog() != null)
            mNetworkConnectionInterruptedDialog.getDialog().show();
    }

    @Override
    public void destroyNetworkConnectionInterruptedMessage() {
        if (mNetworkConnectionInterruptedDialog != null &&
                mNetworkConnectionInterruptedDialog.getDialog() != null &&
                mNetworkConnectionInterruptedDialog.getDialog().isShowing())
            mNetworkConnectionInterruptedDialog.getDialog().dismiss();
        mNetworkConnectionInterruptedDialog = null;
    }

    @Override
    public boolean wasNetworkConnectionInterruptedMessageVisible() {
        return mNetworkConnectionInterruptedDialog != null;
    }

    @Override
    public void showDownloadErrorMessage() {
        // Created once with the download error text; later calls only re-show the held instance's
        // Dialog.
        if (mDownloadErrorDialog == null) {
            mDownloadErrorDialog = InformativeDialog.newInstance(
                    mResourcesContext.getString(R.string.download_error_message),
                    mResourcesContext.getString(R.string.neutral_btn));
            mDownloadErrorDialog.setOnInformativeDialogBtnClickListener(mOnInformativeDialogListener);

            mDownloadErrorDialog.show(
                    getSupportFragmentManager(),
                    DOWNLOAD_ERROR_DIALOG_TAG);
        } else if (mDownloadErrorDialog.getDialog() != null)
            mDownloadErrorDialog.getDialog().show();
    }

    @Override
    public void destroyDownloadErrorMessage() {
        if (mDownloadErrorDialog != null &&
                mDownloadErrorDialog.getDialog() != null &&
                mDownloadErrorDialog.getDialog().isShowing())
            mDownloadErrorDialog.getDialog().dismiss();
        mDownloadErrorDialog = null;
    }

    @Override
    public boolean wasDownloadErrorMessageVisible() {
        return mDownloadErrorDialog != null;
    }

    @Override
    public void showLeaveApplicationMessage() {
        // The positive button maps to messageConfirmationBtnClicked and the negative one to
        // messageCancelBtnClicked through the shared confirmation listener.
        if (mLeaveApplicationDialog == null) {
            mLeaveApplicationDialog = ConfirmationDialog.newInstance(
                    mResourcesContext.getString(R.string.leave_application_message),
                    mResourcesContext.getString(R.string.positive_btn),
                    mResourcesContext.getString(R.string.negative_btn));
            mLeaveApplicationDialog.setOnConfirmationDialogBtnClickListener(mOnConfirmationDialogListener);

            mLeaveApplicationDialog.show(
                    getSupportFragmentManager(),
                    LEAVE_APP_DIALOG_TAG);
        } else if (mLeaveApplicationDialog.getDialog() != null)
            mLeaveApplicationDialog.getDialog().show();
    }

    @Override
    public void destroyLeaveApplicationMessage() {
        if (mLeaveApplicationDialog != null &&
                mLeaveApplicationDialog.getDialog() != null &&
                mLeaveApplicationDialog.getDialog().isShowing())
            mLeaveApplicationDialog.getDialog().dismiss();
        mLeaveApplicationDialog = null;
    }

    @Override
    public boolean wasLeaveApplicationMessageVisible() {
        return mLeaveApplicationDialog != null;
    }

    @Override
    public void leaveApplication() {
        // This ends the whole process at once, so onPause, onStop, onDestroy and the presenter's
        // matching calls do not run afterwards.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

}
