/*
 * Asks the user for one runtime permission (storage, location or camera), chosen by a fragment
 * argument, and reports the outcome to an OnRequestPermissionsListener. onResume checks whether
 * the permission is held and, if not and not yet asked, requests it. onRequestPermissionsResult
 * only records the outcome in boolean flags. The next onResume reads those flags and either
 * reports success, shows a retry dialog, or shows a dialog offering the app settings. The dialog's
 * buttons then re-request, open settings or report denial. The instance is retained, so the flags,
 * view and dialog reference survive configuration changes.
 */
package com.zalnobex.museudodouro.ui.permissions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zalnobex.museudodouro.R;
import com.zalnobex.museudodouro.application.BaseApplication;
import com.zalnobex.museudodouro.ui.dialog.ConfirmationDialog;
import com.zalnobex.museudodouro.ui.util.LocaleHelper;

public class RequestPermissionsFragment extends Fragment {
    private static final String TAG = "RequestPermissionsFragment";

    // Fragment's argument params
    private static final String PERMISSIONS_TYPE_PARAM =
            "com.zalnobex.museudodouro.ui.permissions.RequestPermissionsFragment.permissions_type_param";

    /**
     * Values stored in the arguments and switched on in several places; any other value, including
     * the default 0, leads to a denial report.
     */
    public static final int STORAGE_PERMISSIONS_TYPE = 1;
    public static final int LOCATION_PERMISSIONS_TYPE = 2;
    public static final int CAMERA_PERMISSIONS_TYPE = 3;

    /**
     * Read from the arguments only in onCreateView, so it keeps the default 0 until the view is
     * first created or when there are no arguments.
     */
    private int mPermissionsType;

    /**
     * The same tag is used to show the dialog and to find it again, so a dialog the framework
     * restored after recreation can be reattached in onCreateView.
     */
    private static final String PERMISSIONS_DIALOG_TAG =
            "com.zalnobex.museudodouro.ui.permissions.RequestPermissionsFragment.permissions_dialog_tag";

    /**
     * Kept apart from the type constants; only these three codes are handled in
     * onRequestPermissionsResult, and any other code goes to super.
     */
    private static final int REQUEST_STORAGE_PERMISSIONS = 1001;
    private static final int REQUEST_LOCATION_PERMISSIONS = 1002;
    private static final int REQUEST_CAMERA_PERMISSIONS = 1003;

    /**
     * Context for the museum's current language, used for every dialog string; it is set only in
     * onCreateView, so a new dialog can only be built after the view exists.
     */
    private Context mResourcesContext;
    /**
     * Cached with the retained instance, so inflation and the setup below run once per instance.
     */
    private View mFragmentView;

    /**
     * Stops onResume from asking again on every resume while the permission is still missing.
     */
    private boolean mWasPermissionsRequested;
    /**
     * Marks a recorded result that onResume must react to; the three flags below hold its outcome,
     * and at most one of them is true.
     */
    private boolean mVerifyRequestPermissionsResult;
    private boolean mPermissionsRequestGranted;
    private boolean mRetryInternalPermissionsRequest;
    private boolean mRetryExternalPermissionsRequest;

    /**
     * Null when no dialog is active; destroyPermissionsMessage resets it.
     */
    private ConfirmationDialog mPermissionsDialog;
    private ConfirmationDialog.OnConfirmationDialogBtnClickListener mOnConfirmationDialogListener;

    private OnRequestPermissionsListener mOnRequestPermissionsListener;

    /**
     * The type goes into the arguments rather than a field so the framework can restore it when it
     * recreates the fragment.
     */
    public static RequestPermissionsFragment newInstance(int permissionsType) {
        RequestPermissionsFragment fragment = new RequestPermissionsFragment();
        Bundle args = new Bundle();
        args.putInt(PERMISSIONS_TYPE_PARAM, permissionsType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so these resets happen once and do not
        // wipe a pending result.
        setRetainInstance(true);
        setWasPermissionsRequested(false);
        setVerifyRequestPermissionsResult(false);
        setPermissionsRequestGranted(false);
        setRetryInternalPermissionsRequest(false);
        setRetryExternalPermissionsRequest(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Guard so a retained instance reuses its view and listener instead of rebuilding them.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_request_permissions, container, false);

            final String currentLanguageCode = BaseApplication.getMuseum(getContext())
                    .getCurrentLanguage().getCode();

            mResourcesContext = LocaleHelper.getResourcesContext(getContext(), currentLanguageCode);

            Bundle arguments = getArguments();
            if (arguments != null) {
                setPermissionsType(arguments.getInt(PERMISSIONS_TYPE_PARAM));
            }

            // Created once and kept, so both new dialogs and dialogs restored by the framework
            // share this handler.
            mOnConfirmationDialogListener = new ConfirmationDialog.OnConfirmationDialogBtnClickListener() {
                @Override
                public void onPositiveBtnClicked() {
                    destroyPermissionsMessage();
                    // Clearing the pending-result flag stops the next onResume from handling the
                    // old result again. For example, after a trip to settings, onResume takes its
                    // else branch instead. There it reports success if the permission is now held;
                    // otherwise wasPermissionsRequested is still true, so nothing is requested.
                    setVerifyRequestPermissionsResult(false);

                    // The system prompt will not appear again, so the user is sent to the app
                    // settings and denial is reported right away.
                    if (shouldRetryExternalPermissionsRequest()) {
                        showApplicationSettings();
                        informPermissionsDenied();
                    } else {
                        switch (getPermissionsType()) {
                            case STORAGE_PERMISSIONS_TYPE:
                                requestStoragePermissions();
                                break;
                            case LOCATION_PERMISSIONS_TYPE:
                                requestLocationPermissions();
                                break;
                            case CAMERA_PERMISSIONS_TYPE:
                                requestCameraPermissions();
                                break;
                            default:
                                informPermissionsDenied();
                                break;
                        }
                    }
                }

                @Override
                public void onNegativeBtnClicked() {
                    // Declining ends the flow with a denial report and no further request.
                    destroyPermissionsMessage();
                    informPermissionsDenied();
                }
            };

            // Obtain the still active dialog, if it exists
            mPermissionsDialog = (ConfirmationDialog) getChildFragmentManager()
                    .findFragmentByTag(PERMISSIONS_DIALOG_TAG);
            // The restored dialog lost its listener with the old instance, so the kept one is
            // attached again.
            if (mPermissionsDialog != null) {
                mPermissionsDialog.setOnConfirmationDialogBtnClickListener(mOnConfirmationDialogListener);
            }
        }

        return mFragmentView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // With a dialog present, showPermissionsMessage ignores its message and only shows that
        // dialog's window again.
        if (mPermissionsDialog != null) {
            // Show active dialog when the fragment becomes visible again
            showPermissionsMessage("");
        }
    }

    @Override
    public void onResume() {
        // The result callback only records flags, so the reaction to a finished request happens
        // here on the following resume.
        super.onResume();

        // Verify permission's request
        if (verifyRequestPermissionsResult()) {
            // Check if the requested permission was allowed or denied
            if (wasPermissionsRequestGranted()) {
                // This branch runs on every resume while the flag stays set, so the listener can
                // hear about success more than once.
                informPermissionsGranted();
            } else if (shouldRetryInternalPermissionsRequest()){
                // The user denied the request but can still be prompted.
                informRetryInternalPermissionsRequest();
            } else if (shouldRetryExternalPermissionsRequest()) {
                // The user denied the request and the system will not prompt again.
                informRetryExternalPermissionsRequest();
            }
        } else {
            // Check if the permission is already granted, otherwise request it once
            switch (getPermissionsType()) {
                // Example: on the first resume, storage is missing and the flag is false, so a
                // request is made and the flag is set. Later resumes before the result arrives do
                // nothing.
                case STORAGE_PERMISSIONS_TYPE:
                    if (isStoragePermissionsGranted()) {
                        informPermissionsGranted();
                    } else {
                        if (!wasPermissionsRequested()) {
                            requestStoragePermissions();
                        }
                    }
                    break;
                case LOCATION_PERMISSIONS_TYPE:
                    if (isLocationPermissionsGranted()) {
                        informPermissionsGranted();
                    } else {
                        if (!wasPermissionsRequested()) {
                            requestLocationPermissions();
                        }
                    }
                    break;
                case CAMERA_PERMISSIONS_TYPE:
                    if (isCameraPermissionsGranted()) {
                        informPermissionsGranted();
                    } else {
                        if (!wasPermissionsRequested()) {
                            requestCameraPermissions();
                        }
                    }
                    break;
                // An unknown type is reported as denied without asking.
                default:
                    informPermissionsDenied();
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Clear references to the created listeners
        mOnConfirmationDialogListener = null;
        // After this, the inform methods become no-ops because they check for a null listener.
        mOnRequestPermissionsListener = null;
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // All three request codes share one handler, because the type field already says which
        // permission was asked for.
        if (requestCode == REQUEST_STORAGE_PERMISSIONS || requestCode == REQUEST_LOCATION_PERMISSIONS ||
                requestCode == REQUEST_CAMERA_PERMISSIONS) {

            // Initial defaults before the permission's request result
            setPermissionsRequestGranted(false);
            // Set before the outcome is inspected; the empty case below clears it again.
            setVerifyRequestPermissionsResult(true);
            setRetryInternalPermissionsRequest(false);
            setRetryExternalPermissionsRequest(false);

            // An empty array means the request was interrupted, so the next onResume asks again.
            if (permissions.length > 0)  {
                // Check if the permission has been granted
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Only the first entry is read, since each request asks for exactly one
                    // permission.
                    setPermissionsRequestGranted(true);
                } else {
                    // After a denial, a true rationale means the system can still prompt, so the
                    // retry is handled in-app. False means it will not prompt again, so only the
                    // settings screen can grant it.
                    if (shouldShowRequestPermissionRationale(permissions[0])) {
                        setRetryInternalPermissionsRequest(true);
                    } else {
                        setRetryExternalPermissionsRequest(true);
                    }
                }
            } else {
                setVerifyRequestPermissionsResult(false);
                // Clearing both flags makes onResume take its else branch, where a missing
                // permission is requested again.
                setWasPermissionsRequested(false);
            }
        } else {
            // Codes from other requests are left to the default handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Stored on the retained instance, so it stays set until onDestroy clears it.
     */
    public void setOnRequestPermissionsListener(OnRequestPermissionsListener onRequestPermissionsListener) {
        mOnRequestPermissionsListener = onRequestPermissionsListener;
    }

    private int getPermissionsType() {
        return mPermissionsType;
    }

    private void setPermissionsType(int permissionsType) {
        mPermissionsType = permissionsType;
    }

    private boolean wasPermissionsRequested() {
        return mWasPermissionsRequested;
    }

    private void setWasPermissionsRequested(boolean wasPermissionsRequested) {
        mWasPermissionsRequested = wasPermissionsRequested;
    }

    private boolean verifyRequestPermissionsResult() {
        return mVerifyRequestPermissionsResult;
    }

    private void setVerifyRequestPermissionsResult(boolean verifyRequestPermissionsResult) {
        mVerifyRequestPermissionsResult = verifyRequestPermissionsResult;
    }

    /**
     * Public accessors for the outcome flag; changing it only affects onResume while a result is
     * pending.
     */
    public boolean wasPermissionsRequestGranted() {
        return mPermissionsRequestGranted;
    }

    public void setPermissionsRequestGranted(boolean permissionsRequestGranted) {
        mPermissionsRequestGranted = permissionsRequestGranted;
    }

    private boolean shouldRetryInternalPermissionsRequest() {
        return mRetryInternalPermissionsRequest;
    }

    private void setRetryInternalPermissionsRequest(boolean retryInternalPermissionsRequest) {
        mRetryInternalPermissionsRequest = retryInternalPermissionsRequest;
    }

    private boolean shouldRetryExternalPermissionsRequest() {
        return mRetryExternalPermissionsRequest;
    }

    private void setRetryExternalPermissionsRequest(boolean retryExternalPermissionsRequest) {
        mRetryExternalPermissionsRequest = retryExternalPermissionsRequest;
    }

    /**
     * Storage permission's methods
     */
    private void requestStoragePermissions() {
        // Storage permissions have not been granted, request them directly
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_STORAGE_PERMISSIONS);
        // Marked right after the call, before any result, so the resumes that happen while the
        // prompt is up do not ask twice.
        setWasPermissionsRequested(true);
    }

    private boolean isStoragePermissionsGranted() {
        // Only write access is checked; it is also the only storage permission requested.
        int write = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return (write == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Location permission's methods
     */
    private void requestLocationPermissions() {
        // Location permissions have not been granted, request them directly
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                REQUEST_LOCATION_PERMISSIONS);
        setWasPermissionsRequested(true);
    }

    private boolean isLocationPermissionsGranted() {
        // Only fine location is checked, matching the request above.
        int permissionState = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);

        return (permissionState == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Camera permission's methods
     */
    private void requestCameraPermissions() {
        // Camera permissions have not been granted, request them directly
        requestPermissions(new String[]{Manifest.permission.CAMERA},
                REQUEST_CAMERA_PERMISSIONS);
        setWasPermissionsRequested(true);
    }

    private boolean isCameraPermissionsGranted() {
        // A granted result here is enough for onResume to report success without any request.
        int permissionState = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);

        return (permissionState == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Inform the listener that the permissions were granted or denied
     */
    private void informPermissionsGranted() {
        // With no listener, the outcome is dropped.
        if (mOnRequestPermissionsListener != null) {
            mOnRequestPermissionsListener.onPermissionsGranted();
        }
    }

    private void informPermissionsDenied() {
        if (mOnRequestPermissionsListener != null) {
            mOnRequestPermissionsListener.onPermissionsDenied();
        }
    }

    private void informRetryInternalPermissionsRequest() {
        // Only storage shows a retry message; for location and camera the denial is reported.
        switch (getPermissionsType()) {
            // The dialog's positive button re-requests through the listener created in
            // onCreateView.
            case STORAGE_PERMISSIONS_TYPE:
                showPermissionsMessage(mResourcesContext.getString(R.string.storage_permissions_message));
                break;
            default:
                // Location and camera skip the dialog and end as denied.
                informPermissionsDenied();
                break;
        }
    }

    /**
     * The retry-external flag is set whenever this runs from onResume. As a result, the positive
     * button opens the app settings instead of requesting again.
     */
    private void informRetryExternalPermissionsRequest() {
        // In any case
        showPermissionsMessage(mResourcesContext.getString(R.string.external_permissions_request_message));
    }

    /**
     * Permission's message dialog methods
     */
    private void showPermissionsMessage(String message) {
        // A new dialog is built only when none is active; otherwise the existing one is reused.
        if (mPermissionsDialog == null) {
            mPermissionsDialog = ConfirmationDialog.newInstance(
                    message,
                    mResourcesContext.getString(R.string.positive_btn),
                    mResourcesContext.getString(R.string.negative_btn)
            );
            mPermissionsDialog.setOnConfirmationDialogBtnClickListener(mOnConfirmationDialogListener);
            // Shown in the child manager under the fixed tag so onCreateView can find it after
            // recreation.
            mPermissionsDialog.show(getChildFragmentManager(), PERMISSIONS_DIALOG_TAG);
        } else if (mPermissionsDialog.getDialog() != null) {
            // Re-shows the window of a dialog that already exists, for example when the fragment
            // starts again.
            mPermissionsDialog.getDialog().show();
        }
    }

    private void destroyPermissionsMessage() {
        if (mPermissionsDialog != null) {
            if (mPermissionsDialog.getDialog() != null && mPermissionsDialog.getDialog().isShowing()) {
                mPermissionsDialog.getDialog().dismiss();
            }
        }
        // Cleared even when nothing was showing, so the next message creates a fresh dialog.
        mPermissionsDialog = null;
    }

    private void showApplicationSettings() {
        Intent appSettings = new Intent();
        appSettings.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI points the settings screen at this app's details page.
        appSettings.setData(Uri.parse("package:" + getContext().getPackageName()));
        startActivity(appSettings);
    }

    /**
     * Host-side callbacks. Success can be delivered more than once, since every qualifying resume
     * reports it.
     */
    public interface OnRequestPermissionsListener {
        void onPermissionsGranted();
        void onPermissionsDenied();
    }

}
