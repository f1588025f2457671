/*
 * Declares both sides of the contacts screen. The view shows contact details, opens the dialer and
 * email apps, and shows or dismisses a no-network dialog. The presenter turns the view's clicks
 * and lifecycle calls into those view calls.
 */
package com.zalnobex.museudodouro.ui.contacts;

import android.net.Uri;

import com.zalnobex.museudodouro.ui.BasePresenter;
import com.zalnobex.museudodouro.ui.BaseView;

public interface ContactsContract {

    interface View extends BaseView<Presenter> {

        void initializeViews();

        void destroyViews();

        void setAccessibilityEnabled(boolean enabled);

        void callTo(Uri phoneNumberUri);

        void sendEmail(Uri emailUri);

        void showNetworkConnectionUnavailableMessage();

        void destroyNetworkConnectionUnavailableMessage();

        boolean wasNetworkConnectionUnavailableMessageVisible();
    }

    interface Presenter extends BasePresenter {

        void phoneNumberClicked(String phoneNumber);

        void emailClicked(String email);

        void addressClicked(String address);

        void networkConnectionUnavailableMessage();
    }
}
