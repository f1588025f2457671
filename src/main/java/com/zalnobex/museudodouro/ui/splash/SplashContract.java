/*
 * Defines both sides of the splash pairing. The View side holds the commands and queries the
 * presenter issues to the activity. The Presenter side adds, to the base lifecycle hooks, the two
 * events it reacts to: confirming the error dialog and the end of the page presentation.
 */
package com.zalnobex.museudodouro.ui.splash;

import com.zalnobex.museudodouro.ui.BasePresenter;
import com.zalnobex.museudodouro.ui.BaseView;

import java.util.List;

public interface SplashContract {
    interface View extends BaseView<Presenter> {
        void initializeViews();
        void destroyViews();
        void setAccessibilityEnabled(boolean isEnabled);
        void setItems(List<SplashView.Item> items);
        void showPresentation();
        void startPresentation();
        void pausePresentation();
        void stopPresentation();
        boolean isPresentationStarted();
        void showSelectVersionActivity();
        void showMainActivity();
        void showApplicationErrorMessage();
        void destroyApplicationErrorMessage();
        boolean wasApplicationErrorMessageVisible();
        void leaveApplication();
    }

    interface Presenter extends BasePresenter {
        void applicationErrorMessageConfirmed();
        void presentationConcluded();
    }
}
