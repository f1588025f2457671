/*
 * Drives the credits screen. create sets up the view, keeps it in step with the accessibility
 * state, and reopens a network dialog that was restored. Email and link taps are checked for
 * connectivity: if there is a connection the view launches the intent, and if not it shows the
 * network-unavailable dialog, whose button dismisses it again.
 */
package com.zalnobex.museudodouro.ui.credits;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.zalnobex.museudodouro.domain.device.AppAccessibilityManager;
import com.zalnobex.museudodouro.ui.util.NetworkConnectionHelper;

public class CreditsPresenter implements CreditsContract.Presenter {

    private static final String TAG = "CreditsPresenter";

    /**
     * The same key is passed to removeOnAccessibilityStateListener in destroy, so registration and
     * removal must use this constant.
     */
    private static final String ACCESSIBILITY_LISTENER_TAG = CreditsPresenter.class.getName();

    private CreditsContract.View mView;

    private AppAccessibilityManager mAppAccessibilityManager;

    public CreditsPresenter(CreditsContract.View view, AppAccessibilityManager appAccessibilityManager) {
        mView = view;
        mAppAccessibilityManager = appAccessibilityManager;
        // Registering here means the caller can create the presenter and discard the reference.
        mView.setPresenter(this);
    }

    @Override
    public void create() {
        mView.initializeViews();

        // The listener handles later changes, and the direct call after it applies the current
        // state at once, so the view starts in step before any event arrives.
        mAppAccessibilityManager.addOnAccessibilityStateListener(ACCESSIBILITY_LISTENER_TAG, new AppAccessibilityManager.OnAccessibilityStateListener() {
            @Override
            public void onAccessibilityStateChanged(boolean accessibilityEnabled) {
                mView.setAccessibilityEnabled(accessibilityEnabled);
            }
        });
        mView.setAccessibilityEnabled(mAppAccessibilityManager.isAccessibilityEnabled());

        // A true result means the fragment found a restored dialog by tag, and showing it reopens
        // the underlying Dialog.
        if (mView.wasNetworkConnectionUnavailableMessageVisible()) {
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
        // Removing the listener first keeps accessibility events from reaching CreditsView after
        // destroyViews has torn it down.
        mAppAccessibilityManager.removeOnAccessibilityStateListener(ACCESSIBILITY_LISTENER_TAG);
        mView.destroyViews();
    }

    @Override
    public void emailClicked(String email) {
        // Casts the view to a Fragment to get a Context, which requires the view to be a Fragment.
        if (NetworkConnectionHelper.hasNetworkConnection(((Fragment) mView).getContext())) {
            // Empty cc, subject and body are appended; for an address e this gives
            // "mailto:e?cc=&subject=&body=".
            String uri = "mailto:" + email
                    + "?cc=" + ""
                    + "&subject=" + Uri.encode("")
                    + "&body=" + Uri.encode("");
            mView.sendEmail(Uri.parse(uri));
        } else {
            mView.showNetworkConnectionUnavailableMessage();
        }
    }

    @Override
    public void websiteClicked(String website) {
        if (NetworkConnectionHelper.hasNetworkConnection(((Fragment) mView).getContext())) {
            mView.openWebsite(Uri.parse(website));
        } else {
            mView.showNetworkConnectionUnavailableMessage();
        }
    }

    @Override
    public void networkConnectionUnavailableMessage() {
        // The dialog's single button only closes it and clears the held reference.
        mView.destroyNetworkConnectionUnavailableMessage();
    }
}
