/*
 * Contract for the who-are-we screen: the View owns widgets, the website intent and the network
 * dialog, while the Presenter decides what happens on link and dialog-button clicks.
 */
package com.zalnobex.museudodouro.ui.who_are_we;

import android.net.Uri;

import com.zalnobex.museudodouro.ui.BasePresenter;
import com.zalnobex.museudodouro.ui.BaseView;

public interface WhoAreWeContract {

    interface View extends BaseView<Presenter> {
        void initializeViews();

        void destroyViews();

        void setAccessibilityEnabled(boolean isAccessibilityEnabled);

        void openWebsite(Uri uri);

        void showNetworkConnectionUnavailableMessage();

        void destroyNetworkConnectionUnavailableMessage();

        /**
         * Returns true while the view still holds a dialog reference, which lets create() restore
         * the dialog after recreation.
         */
        boolean wasNetworkConnectionUnavailableMessageVisible();
    }

    interface Presenter extends BasePresenter {
        void websiteClicked(String uri);

        void networkConnectionUnavailableMessage();
    }
}
