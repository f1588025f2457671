/*
 * Acts as the view half of the contacts contract, passing lifecycle events and user actions to a
 * presenter and carrying out its requests. On the first onCreateView it inflates the layout,
 * builds a language-specific resources context and constructs the presenter. The presenter
 * registers itself through setPresenter and then calls back into initializeViews. Clicks in
 * ContactsView reach the presenter, which answers with callTo, sendEmail or the network dialog
 * methods. That dialog lives under a fixed tag in the child fragment manager, so it can be found
 * again after recreation.
 */
package com.zalnobex.museudodouro.ui.contacts;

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
 * Contacts screen. The instance keeps its inflated view, so the presenter is built once and lives
 * until onDestroy.
 */
public class ContactsFragment extends Fragment implements ContactsContract.View {

    public static final String MY_TAG = "com.zalnobex.museudodouro.ui.contacts.ContactsFragment";

    private static final String TAG = "ContactsFragment";

    // Tags

    private static final String NETWORK_CONNECTION_UNAVAILABLE_DIALOG_TAG = MY_TAG + ".network_connection_unavailable_dialog_tag";

    // Contacts contract

    private ContactsContract.Presenter mPresenter;

    // Views

    private ContactsView mContactsView;

    // Dialogs

    private InformativeDialog mNetworkConnectionUnavailableDialog;

    /**
     * A non-null value means the setup in onCreateView has already run for this instance, so later
     * calls return the same tree.
     */
    private View mFragmentView;

    /**
     * Resolves strings in the museum's current language; it is used for the dialog texts and
     * passed to ContactsView.
     */
    private Context mResourcesContext;

    // Listeners

    private InformativeDialog.OnInformativeDialogBtnClickListener mOnInformativeDialogListener;

    public ContactsFragment() {
        // Required empty public constructor
    }

    public static ContactsFragment newInstance() {
        return new ContactsFragment();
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
        if (mFragmentView == null) {
            // Inflate the layout for this fragment
            mFragmentView = inflater.inflate(R.layout.fragment_contacts, container, false);
            // Update resources context
            String currentLanguage = BaseApplication.getMuseum(getContext()).getCurrentLanguage().getCode();
            mResourcesContext = LocaleHelper.getResourcesContext(getContext(), currentLanguage);
            // Presenter
            new ContactsPresenter(this,
                                  BaseApplication.getAccessibilityManager(getContext()));
            // mPresenter is set only because the ContactsPresenter constructor above calls
            // setPresenter. create() then calls initializeViews, which reads mFragmentView and
            // mResourcesContext, so both must be assigned before this line.
            mPresenter.create();
        }
        return mFragmentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Presenter calls come after super on the way up (start, resume) and before super on the
        // way down (pause, stop, destroy).
        mPresenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.resume();
    }

    @Override
    public void onPause() {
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
        // Presenter teardown happens only here, where it unregisters the accessibility listener
        // and detaches the ContactsView listener. The cached view therefore stays wired while it
        // is reused.
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public void setPresenter(ContactsContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initializeViews() {
        // Contacts view
        mContactsView = mFragmentView.findViewById(R.id.fragment_contacts_view);
        mContactsView.setResourcesContext(mResourcesContext);
        mContactsView.setOnContactsListener(new ContactsView.OnContactsListener() {
            @Override
            public void onAddressSelected(String address) {
                mPresenter.addressClicked(address);
            }

            @Override
            public void onPhoneNumberSelected(String phoneNumber) {
                mPresenter.phoneNumberClicked(phoneNumber);
            }

            @Override
            public void onEmailSelected(String email) {
                mPresenter.emailClicked(email);
            }
        });
        mContactsView.enableLinks();
        // Listeners
        mOnInformativeDialogListener = new InformativeDialog.OnInformativeDialogBtnClickListener() {
            @Override
            public void onNeutralBtnClicked() {
                mPresenter.networkConnectionUnavailableMessage();
            }
        };
        // Dialogs
        mNetworkConnectionUnavailableDialog =(InformativeDialog)getChildFragmentManager().findFragmentByTag(NETWORK_CONNECTION_UNAVAILABLE_DIALOG_TAG);
        // A dialog fragment restored by the child fragment manager is found by tag above and gets
        // this instance's new listener. A non-null result also makes
        // wasNetworkConnectionUnavailableMessageVisible return true, so the presenter re-shows it.
        if (mNetworkConnectionUnavailableDialog != null) {
            mNetworkConnectionUnavailableDialog.setOnInformativeDialogBtnClickListener(mOnInformativeDialogListener);
        }
    }

    @Override
    public void destroyViews() {
        // After this, clicks in ContactsView no longer reach the presenter.
        mContactsView.destroy();
        // Listeners
        mOnInformativeDialogListener = null;
    }

    @Override
    public void setAccessibilityEnabled(boolean enabled) {
        mContactsView.setAccessibilityEnabled(enabled);
    }

    @Override
    public void callTo(Uri phoneNumberUri) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call. If
        // no app handles the intent, the exception is swallowed and nothing happens.
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(phoneNumberUri);
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // No activity to handle the request
        }
    }

    @Override
    public void sendEmail(Uri emailUri) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(emailUri);
            // The chooser lets the user pick which app handles the mailto URI.
            startActivity(Intent.createChooser(intent, ""));
        } catch (ActivityNotFoundException ex) {
            // No activity to handle the request
        }
    }

    @Override
    public void showNetworkConnectionUnavailableMessage() {
        // Dialog
        if (mNetworkConnectionUnavailableDialog == null) {
            // With no dialog yet, one is built from localized texts and shown under the fixed tag,
            // so initializeViews can find it after recreation.
            mNetworkConnectionUnavailableDialog = InformativeDialog.newInstance(
                    mResourcesContext.getString(R.string.network_connection_unavailable_message),
                    mResourcesContext.getString(R.string.neutral_btn));
            mNetworkConnectionUnavailableDialog.setOnInformativeDialogBtnClickListener(mOnInformativeDialogListener);
            // Show
            mNetworkConnectionUnavailableDialog.show(getChildFragmentManager(), NETWORK_CONNECTION_UNAVAILABLE_DIALOG_TAG);
        } else {
            // Dialog
            if (mNetworkConnectionUnavailableDialog.getDialog() != null) {
                // If a dialog fragment already exists, for example one restored after recreation,
                // its Dialog is shown again. If getDialog() is still null, nothing is shown here.
                mNetworkConnectionUnavailableDialog.getDialog().show();
            }
        }
    }

    @Override
    public void destroyNetworkConnectionUnavailableMessage() {
        // Dialog
        if (mNetworkConnectionUnavailableDialog != null &&
                mNetworkConnectionUnavailableDialog.getDialog() != null &&
                mNetworkConnectionUnavailableDialog.getDialog().isShowing()) {
            mNetworkConnectionUnavailableDialog.getDialog().dismiss();
        }
        // The field is cleared even when nothing was showing, so the visibility check returns
        // false and the next show builds a fresh dialog.
        mNetworkConnectionUnavailableDialog = null;
    }

    @Override
    public boolean wasNetworkConnectionUnavailableMessageVisible() {
        // Reports whether a dialog instance is held, not whether it is on screen.
        return mNetworkConnectionUnavailableDialog != null;
    }
}
