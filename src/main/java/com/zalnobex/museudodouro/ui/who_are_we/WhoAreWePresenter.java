/*
 * Presenter for the who-are-we screen: the constructor links itself to the view, create() builds
 * the views, attaches an accessibility listener and restores any network dialog, and destroy()
 * detaches both. A website click checks connectivity first, then either opens the link or shows
 * the network-unavailable dialog. The empty lifecycle hooks only satisfy BasePresenter.
 */
package com.zalnobex.museudodouro.ui.who_are_we;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zalnobex.museudodouro.domain.device.AppAccessibilityManager;
import com.zalnobex.museudodouro.ui.util.NetworkConnectionHelper;

public class WhoAreWePresenter implements WhoAreWeContract.Presenter {

    /*
     * <=========================================================>
     * Constants
     * <=========================================================>
     */
    private final static String TAG = "WhoAreWePresenter";
    /**
     * The same key is passed to add and to remove, which lets destroy() unregister exactly the
     * listener that create() registered.
     */
    private static final String ACCESSIBILITY_LISTENER_TAG =
            "com.zalnobex.museudodouro.ui.who_are_we.WhoAreWePresenter";

    /*
     * <=========================================================>
     * Data
     * <=========================================================>
     */
    private WhoAreWeContract.View mView;
    private AppAccessibilityManager mAppAccessibilityManager;

    public WhoAreWePresenter(
            @NonNull WhoAreWeContract.View view,
            @NonNull AppAccessibilityManager appAccessibilityManager) {
        mView = view;
        mAppAccessibilityManager = appAccessibilityManager;

        // Bind Presenter to View
        mView.setPresenter(this);
    }

    @Override
    public void create() {
        // Initialize Views
        mView.initializeViews();

        // Bind Accessibility Listeners
        mAppAccessibilityManager.addOnAccessibilityStateListener(
                ACCESSIBILITY_LISTENER_TAG,
                new AppAccessibilityManager.OnAccessibilityStateListener() {
                    @Override
                    public void onAccessibilityStateChanged(boolean isEnabled) {
                        mView.setAccessibilityEnabled(isEnabled);
                    }
                });
        // Set up current accessibility state
        mView.setAccessibilityEnabled(mAppAccessibilityManager.isAccessibilityEnabled());

        /* Check if Network Connection Unavailable Message was visible when view was destroyed */
        if (mView.wasNetworkConnectionUnavailableMessageVisible()){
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
        // Destroy Accessibility Listener
        mAppAccessibilityManager.removeOnAccessibilityStateListener
                (ACCESSIBILITY_LISTENER_TAG);

        // Destroy View
        mView.destroyViews();
    }

    @Override
    public void websiteClicked(String uri) {
        // Check if there is an internet connection
        if (NetworkConnectionHelper.hasNetworkConnection(((Fragment) mView).getContext())) {
            mView.openWebsite(Uri.parse(uri));
        } else {
            mView.showNetworkConnectionUnavailableMessage();
        }
    }

    @Override
    public void networkConnectionUnavailableMessage() {
        // Runs when the dialog's neutral button is pressed: it dismisses the dialog and clears the
        // reference, so later checks report it as not visible.
        mView.destroyNetworkConnectionUnavailableMessage();
    }
}
