/*
 * Defines the two sides of the main screen. View holds the commands the presenter gives the
 * activity, plus queries for which fragments and dialogs it still holds. Presenter receives the
 * activity's user events.
 */
package com.zalnobex.museudodouro.ui.main;

import com.zalnobex.museudodouro.ui.BasePresenter;
import com.zalnobex.museudodouro.ui.BaseView;

public interface MainContract
{
    /**
     * Each was...Visible query reports whether the view still holds that element, and the matching
     * destroy method clears it.
     */
    interface View extends BaseView<Presenter>
    {
        void initializeViews();
        void initializeMainMenuLinks();
        void destroyViews();
        void setAccessibilityEnabled(boolean enabled);
        void openMainMenu();
        void closeMainMenu();
        boolean isMainMenuOpened();
        void showItemSearchFragment();
        boolean wasItemSearchFragmentVisible();
        void showHelp();
        void destroyHelp();
        boolean wasHelpVisible();
        void showWhoAreWe();
        void showContacts();
        void showFavorites();
        void showQuizResults();
        void showSettings();
        void showAccessibility();
        void showCredits();
        void openFacebook();
        void openTwitter();
        void openInstagram();
        void showApplicationErrorMessage();
        void destroyApplicationErrorMessage();
        boolean wasApplicationErrorMessageVisible();
        void showLeaveApplicationMessage();
        void destroyLeaveApplicationMessage();
        boolean wasLeaveApplicationMessageVisible();
        void leaveApplication();
    }

    /**
     * optionsItemSelected's boolean becomes the activity's onOptionsItemSelected result. The three
     * message methods map dialog buttons.
     */
    interface Presenter extends BasePresenter
    {
        boolean optionsItemSelected(int itemId);
        void backPressed();
        void mainMenuItemSelected(int itemSelectedID);
        void helpClosed();
        void messageNeutralBtnClicked();
        void messageConfirmationBtnClicked();
        void messageCancelBtnClicked();
    }
}
