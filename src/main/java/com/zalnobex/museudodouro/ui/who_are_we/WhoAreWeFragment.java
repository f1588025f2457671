package com.zalnobex.museudodouro.ui.who_are_we;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zalnobex.museudodouro.R;
import com.zalnobex.museudodouro.application.BaseApplication;
import com.zalnobex.museudodouro.ui.dialog.InformativeDialog;
import com.zalnobex.museudodouro.ui.util.LocaleHelper;

/**
 * Retained fragment that builds its view and presenter once and forwards lifecycle callbacks to
 * the presenter.
 */
public class WhoAreWeFragment extends Fragment
        implements WhoAreWeContract.View{

    /*
    * <=========================================================>
    * Constants
    * <=========================================================>
    */
    private final static String TAG = "WhoAreWeFragment";
    public final static String MY_TAG = "com.zalnobex.museudodouro.ui.who_are_we.WhoAreWeFragment";

    /**
     * Key shared by show() and the findFragmentByTag lookup in initializeViews; both must use the
     * same string to recover the dialog.
     */
    private static final String NETWORK_CONNECTION_UNAVAILABLE_DIALOG_TAG =
            "com.zalnobex.museudodouro.ui.who_are_we.WhoAreWeFragment.network_connection_unavailable_dialog_tag";

    /*
     * <=========================================================>
     * Data
     * <=========================================================>
     */
    private Context mResourcesContext;
    private WhoAreWeContract.Presenter mPresenter;
    private View mFragmentView;

    /*
    * <=========================================================>
    * Views
    * <=========================================================>
     */
    private WhoAreWeView mWhoAreWeView;
    private InformativeDialog mNetworkConnectionUnavailableDialog;

    /*
    * <=========================================================>
    * Listeners
    * <=========================================================>
    */
    private InformativeDialog.OnInformativeDialogBtnClickListener mOnInformativeDialogListener;

    /**
     * The framework recreates fragments through this public no-argument constructor, so it must
     * stay.
     */
    public WhoAreWeFragment(){
    }

    public static WhoAreWeFragment newInstance() {
        return new WhoAreWeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Does not keep this instance across configuration changes, so the view tree and
        // presenter are built again with the new Activity's context.
        setRetainInstance(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the first call inflates the layout and builds the presenter. Later calls return
        // the cached view, so the language read here stays fixed for this instance's lifetime.
        // The presenter's constructor calls setPresenter, and that is what sets mPresenter before
        // create() runs.
        if (mFragmentView == null) {
            // Inflate the layout for this fragment
            mFragmentView = inflater.inflate(
                    R.layout.fragment_who_are_we, container, false);

            // Get Language
            String language = BaseApplication.getMuseum(getContext())
                    .getCurrentLanguage()
                    .getCode();

            // Generate Resources Context Based on the current Language
            mResourcesContext = LocaleHelper.getResourcesContext(getContext(), language);

            // Bind Views to Presenter
            new WhoAreWePresenter(this, BaseApplication
                    .getAccessibilityManager(getContext()));

            // Fragment CREATE
            mPresenter.create();
        }
        return mFragmentView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Fragment START
        mPresenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fragment RESUME
        mPresenter.resume();
    }

    @Override
    public void onPause() {
        // Fragment PAUSE
        mPresenter.pause();
        super.onPause();
    }

    @Override
    public void onStop() {
        // Fragment STOP
        mPresenter.stop();
        super.onStop();
    }

    /**
     * This runs once per instance, so listener removal and view teardown happen once.
     */
    @Override
    public void onDestroy() {
        // Fragment DESTROY
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public void setPresenter(WhoAreWeContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Runs from the presenter's create() while onCreateView is still executing, so views are
     * looked up in mFragmentView; getView() would still return null.
     */
    @Override
    public void initializeViews() {
        // Get Who Are We View
        mWhoAreWeView = mFragmentView.findViewById(R.id.fragment_who_are_we_view);

        // Set Resources Context
        mWhoAreWeView.setResourcesContext(mResourcesContext);

        // Bind onclick listeners
        mWhoAreWeView.setOnWhoAreWeListener(new WhoAreWeView.OnWhoAreWeListener() {
            @Override
            public void onWebsiteSelected(String uri) {
                mPresenter.websiteClicked(uri);
            }
        });
        mWhoAreWeView.enableLinks();

        // onclick listeners for informative dialogs
        mOnInformativeDialogListener = new InformativeDialog.OnInformativeDialogBtnClickListener() {
            @Override
            public void onNeutralBtnClicked() {
                mPresenter.networkConnectionUnavailableMessage();
            }
        };

        /*
         * Check if there are informative dialogs open:
         *      - Network connection unavailable
         */
        // Network Connection unavailable dialog that might have been created
        mNetworkConnectionUnavailableDialog =
                (InformativeDialog) getChildFragmentManager()
                        .findFragmentByTag(NETWORK_CONNECTION_UNAVAILABLE_DIALOG_TAG);
        // If there is any, reenable its onclick listener
        if (mNetworkConnectionUnavailableDialog != null) {
            mNetworkConnectionUnavailableDialog
                    .setOnInformativeDialogBtnClickListener(mOnInformativeDialogListener);
        }
    }

    @Override
    public void destroyViews() {
        mWhoAreWeView.destroy();
        mOnInformativeDialogListener = null;
    }

    @Override
    public void setAccessibilityEnabled(boolean isAccessibilityEnabled) {
        mWhoAreWeView.setAccessibilityEnabled(isAccessibilityEnabled);
    }

    @Override
    public void openWebsite(Uri uri) {
        // The chooser gets an empty title, and a missing handler is swallowed, so the user sees
        // nothing when no app can open the link.
        try {
            // Create Web Intent
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Create Chooser
            intent = Intent.createChooser(intent, "");
            // Launch an app that accepts a Web Intent
            startActivity(intent);
        }catch (ActivityNotFoundException e) {
            // Do Nothing - Prevents force closing while no apps can open
            // the website
        }
    }

    @Override
    public void showNetworkConnectionUnavailableMessage() {
        // A dialog is created and added only while the field is null. When it is non-null, for
        // example a dialog recovered in initializeViews, its existing window is shown again. If
        // that dialog has no window yet, nothing happens.
        if (mNetworkConnectionUnavailableDialog == null) {
            // Generate new dialog
            mNetworkConnectionUnavailableDialog =
                    InformativeDialog.newInstance(
                            mResourcesContext.getString(R.string.network_connection_unavailable_message),
                            mResourcesContext.getString(R.string.neutral_btn));
            // Define what should happen when a neutral button is clicked
            mNetworkConnectionUnavailableDialog
                    .setOnInformativeDialogBtnClickListener(mOnInformativeDialogListener);
            // Display dialog
            mNetworkConnectionUnavailableDialog.show(getChildFragmentManager(),
                    NETWORK_CONNECTION_UNAVAILABLE_DIALOG_TAG);
        }
        // In case the dialog was instantiated in the system configurations change
        else if (mNetworkConnectionUnavailableDialog.getDialog() != null) {
            mNetworkConnectionUnavailableDialog.getDialog().show();
        }
    }

    @Override
    public void destroyNetworkConnectionUnavailableMessage() {
        if (mNetworkConnectionUnavailableDialog != null &&
                mNetworkConnectionUnavailableDialog.getDialog() != null &&
                mNetworkConnectionUnavailableDialog.getDialog().isShowing()) {
            mNetworkConnectionUnavailableDialog.getDialog().dismiss();
        }
        // Cleared whether or not a window was dismissed, so the next show builds a new dialog and
        // the visibility check then reports false.
        mNetworkConnectionUnavailableDialog = null;
    }

    @Override
    public boolean wasNetworkConnectionUnavailableMessageVisible() {
        // Reports whether a dialog object is held, not whether its window is on screen.
        return mNetworkConnectionUnavailableDialog != null;
    }
}
