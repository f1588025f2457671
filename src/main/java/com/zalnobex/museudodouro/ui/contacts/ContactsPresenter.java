/*
 * Drives the contacts screen. It pushes the accessibility state into the view and turns phone and
 * email clicks into dial and mail URIs. Email and address clicks go through a network check that
 * may raise the no-network dialog. The view must call create() after construction and destroy() at
 * the end, because those calls add and remove the accessibility listener.
 */
package com.zalnobex.museudodouro.ui.contacts;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.zalnobex.museudodouro.domain.device.AppAccessibilityManager;
import com.zalnobex.museudodouro.ui.util.NetworkConnectionHelper;

public class ContactsPresenter implements ContactsContract.Presenter {

    private static final String TAG = "ContactsPresenter";

    // Listener tags

    private static final String ACCESSIBILITY_LISTENER_TAG = "com.zalnobex.museudodouro.ui.contacts.ContactsPresenter";

    // Contacts contract

    private ContactsContract.View mView;

    // Component

    private AppAccessibilityManager mAppAccessibilityManager;

    public ContactsPresenter(ContactsContract.View view, AppAccessibilityManager appAccessibilityManager) {
        mView = view;
        mAppAccessibilityManager = appAccessibilityManager;
        // This is how the fragment obtains mPresenter.
        mView.setPresenter(this);
    }

    @Override
    public void create() {
        // View
        mView.initializeViews();
        // Listeners
        mAppAccessibilityManager.addOnAccessibilityStateListener(ACCESSIBILITY_LISTENER_TAG, new AppAccessibilityManager.OnAccessibilityStateListener() {
            @Override
            public void onAccessibilityStateChanged(boolean enabled) {
                mView.setAccessibilityEnabled(enabled);
            }
        });
        // Views are initialized first because this call reaches ContactsView. It also applies the
        // current state without waiting for a change event.
        mView.setAccessibilityEnabled(mAppAccessibilityManager.isAccessibilityEnabled());
        // Dialog
        if (mView.wasNetworkConnectionUnavailableMessageVisible()) {
            // This re-shows a dialog that the fragment found again after recreation.
            mView.showNetworkConnectionUnavailableMessage();
        }
    }

    @Override
    public void start() {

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
        // Listeners
        mAppAccessibilityManager.removeOnAccessibilityStateListener(ACCESSIBILITY_LISTENER_TAG);
        // View
        mView.destroyViews();
    }

    @Override
    public void phoneNumberClicked(String phoneNumber) {
        // The displayed phone text is appended unchanged; for example, "253 000" becomes "tel:253
        // 000".
        mView.callTo(Uri.parse("tel:" + phoneNumber));
    }

    @Override
    public void emailClicked(String email) {
        // Check network connection
        if (NetworkConnectionHelper.hasNetworkConnection(((Fragment)mView).getContext())) {
            // Send email
            String uriText = "mailto:" + email +
                    "?cc=" +
                    "&subject=" + Uri.encode("") +
                    "&body=" + Uri.encode("");
            // The mailto URI carries cc, subject and body query parameters after the address.
            mView.sendEmail(Uri.parse(uriText));
        } else {
            // Show message
            mView.showNetworkConnectionUnavailableMessage();
        }
    }

    @Override
    public void addressClicked(String address) {
        // Check network connection
        if (!NetworkConnectionHelper.hasNetworkConnection(((Fragment)mView).getContext())) {
            // Show message
            mView.showNetworkConnectionUnavailableMessage();
        }
    }

    @Override
    public void networkConnectionUnavailableMessage() {
        // This runs when the dialog's neutral button is clicked.
        mView.destroyNetworkConnectionUnavailableMessage();
    }
}
