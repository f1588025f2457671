/*
 * Connects the credits screen's view and presenter. The view handles widget setup, accessibility,
 * launching email and web apps, and a network-unavailable dialog, while the presenter receives
 * email, link and dialog-button actions.
 */
package com.zalnobex.museudodouro.ui.credits;

import android.net.Uri;

import com.zalnobex.museudodouro.ui.BasePresenter;
import com.zalnobex.museudodouro.ui.BaseView;

public interface CreditsContract {

    interface View extends BaseView<Presenter> {

        void initializeViews();
        void destroyViews();

        void setAccessibilityEnabled(boolean enabled);

        void sendEmail(Uri uri);

        void openWebsite(Uri uri);

        void showNetworkConnectionUnavailableMessage();
        void destroyNetworkConnectionUnavailableMessage();
        /**
         * True while the view still holds a dialog reference, which the presenter's create uses to
         * reopen a dialog after the screen is rebuilt.
         */
        boolean wasNetworkConnectionUnavailableMessageVisible();
    }

    interface Presenter extends BasePresenter {

        void emailClicked(String email);

        void websiteClicked(String url);

        void networkConnectionUnavailableMessage();
    }
}
