/*
 * Hosts the credits screen: it inflates the layout once, creates a CreditsPresenter that registers
 * itself through setPresenter, and forwards each lifecycle callback to it. The presenter calls
 * back initializeViews, which routes CreditsView email and license taps to emailClicked and
 * websiteClicked. Strings come from a context set to the museum's current language instead of the
 * device locale. Email and web links open through system choosers, and the network-unavailable
 * dialog is created, reshown or dismissed through the single mNetworkConnectionUnavailableDialog
 * field.
 */
package com.zalnobex.museudodouro.ui.credits;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalnobex.museudodouro.R;
import com.zalnobex.museudodouro.application.BaseApplication;
import com.zalnobex.museudodouro.ui.dialog.InformativeDialog;
import com.zalnobex.museudodouro.ui.util.LocaleHelper;

public class CreditsFragment extends Fragment implements CreditsContract.View {

    public static final String MY_TAG = CreditsFragment.class.getName();

    private static final String TAG = "CreditsFragment";

    /**
     * Tag under which the dialog is added to the child fragment manager, so that initializeViews
     * can find a restored instance by this name.
     */
    private static final String NETWORK_CONNECTION_UNAVAILABLE_DIALOG_TAG = MY_TAG + ".network_connection_unavailable_dialog_tag";

    private CreditsContract.Presenter mPresenter;

    private InformativeDialog mNetworkConnectionUnavailableDialog;

    private View mFragmentView;
    private CreditsView mCreditsView;

    /**
     * Holds resources in the museum's language; it must be set before the presenter is built,
     * because create reaches initializeViews and may show the dialog, and both read it.
     */
    private Context mResourcesContext;

    /**
     * Kept in a field so the same listener can be attached both to a newly built dialog and to one
     * the fragment manager restored.
     */
    private InformativeDialog.OnInformativeDialogBtnClickListener mOnInformativeDialogListener;

    public static CreditsFragment newInstance() {
        return new CreditsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Does not keep this instance across configuration changes, so the view tree and
        // presenter are built again with the new Activity's context.
        setRetainInstance(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and builds the presenter only when no view is held yet; a later call returns
        // the existing tree without creating another presenter.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_credits, container, false);

            String languageCode = BaseApplication.getMuseum(getContext()).getCurrentLanguage().getCode();
            mResourcesContext = LocaleHelper.getResourcesContext(getContext(), languageCode);

            // The constructor calls setPresenter on this fragment, so mPresenter is already set on
            // the next line even though the new object is not assigned here.
            new CreditsPresenter(this, BaseApplication.getAccessibilityManager(getContext()));
            mPresenter.create();
        }

        return mFragmentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        mPresenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.resume();
    }

    @Override
    public void onPause() {
        // Pause, stop and destroy notify the presenter before calling super, the reverse of the
        // start-up callbacks.
        mPresenter.pause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mPresenter.stop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The presenter's destroy calls destroyViews, which needs mCreditsView, so this must run
        // while the view is still held.
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public void setPresenter(CreditsContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initializeViews() {
        mCreditsView = mFragmentView.findViewById(R.id.fragment_credits_view);
        mCreditsView.setResourcesContext(mResourcesContext);
        mCreditsView.setOnCreditsListener(new CreditsView.OnCreditsListener() {
            @Override
            public void onEmailSelected(String email) {
                mPresenter.emailClicked(email);
            }

            @Override
            public void onOpenSourceLicenseSelected(String url) {
                mPresenter.websiteClicked(url);
            }
        });
        mCreditsView.enableLinks();

        mOnInformativeDialogListener = new InformativeDialog.OnInformativeDialogBtnClickListener() {
            @Override
            public void onNeutralBtnClicked() {
                mPresenter.networkConnectionUnavailableMessage();
            }
        };

        FragmentManager fm = getChildFragmentManager();
        // The child fragment manager recreates a dialog that was showing before a configuration
        // change. This fragment's field is null at that point and the dialog has no listener, so
        // the lookup by tag restores both.
        mNetworkConnectionUnavailableDialog = (InformativeDialog) fm.findFragmentByTag(NETWORK_CONNECTION_UNAVAILABLE_DIALOG_TAG);
        if (mNetworkConnectionUnavailableDialog != null) {
            mNetworkConnectionUnavailableDialog.setOnInformativeDialogBtnClickListener(mOnInformativeDialogListener);
        }
    }

    @Override
    public void destroyViews() {
        mCreditsView.destroy();
        // Dropping the listener stops it from holding a reference to the presenter once the views
        // are gone.
        mOnInformativeDialogListener = null;
    }

    @Override
    public void setAccessibilityEnabled(boolean enabled) {
        mCreditsView.setAccessibilityEnabled(enabled);
    }

    @Override
    public void sendEmail(Uri data) {
        try {
            // ACTION_SENDTO with a mailto URI matches only apps that handle that scheme.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(data);

            // An empty title gives the chooser no heading text.
            String chooseTitle = "";
            Intent chooser = Intent.createChooser(intent, chooseTitle);
            // If no activity is found, the exception is caught below and the tap has no effect.
            startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            // no app found for sending emails available on device
            // do nothing
        }
    }

    @Override
    public void openWebsite(Uri data) {
        try {
            // ACTION_VIEW on the parsed URL lets any app that handles the URI open it.
            Intent intent = new Intent(Intent.ACTION_VIEW, data);

            String chooseTitle = "";
            Intent chooser = Intent.createChooser(intent, chooseTitle);
            startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            // no app found for opening websites available on device
        }
    }

    @Override
    public void showNetworkConnectionUnavailableMessage() {
        // With no held reference, a new dialog is built from localized strings. Otherwise the
        // existing Dialog is shown again, but only once it has been created, for example after it
        // was restored by tag.
        if (mNetworkConnectionUnavailableDialog == null) {
            String message = mResourcesContext.getString(R.string.network_connection_unavailable_message);
            String neutralBtnMessage = mResourcesContext.getString(R.string.neutral_btn);
            mNetworkConnectionUnavailableDialog = InformativeDialog.newInstance(message, neutralBtnMessage);
            mNetworkConnectionUnavailableDialog.setOnInformativeDialogBtnClickListener(mOnInformativeDialogListener);
            mNetworkConnectionUnavailableDialog.show(getChildFragmentManager(), NETWORK_CONNECTION_UNAVAILABLE_DIALOG_TAG);
        } else if (mNetworkConnectionUnavailableDialog.getDialog() != null) {
            mNetworkConnectionUnavailableDialog.getDialog().show();
        }
    }

    @Override
    public void destroyNetworkConnectionUnavailableMessage() {
        // Dismisses only a dialog that is actually showing. The field is cleared in every case, so
        // wasNetworkConnectionUnavailableMessageVisible returns false and the next show builds a
        // new dialog.
        if (mNetworkConnectionUnavailableDialog != null && mNetworkConnectionUnavailableDialog.getDialog() != null && mNetworkConnectionUnavailableDialog.getDialog().isShowing()) {
            mNetworkConnectionUnavailableDialog.getDialog().dismiss();
        }
        mNetworkConnectionUnavailableDialog = null;
    }

    @Override
    public boolean wasNetworkConnectionUnavailableMessageVisible() {
        // Reports whether a reference is held, not whether the dialog is on screen. The reference
        // is set when the dialog is shown or found by tag.
        return mNetworkConnectionUnavailableDialog != null;
    }
}
