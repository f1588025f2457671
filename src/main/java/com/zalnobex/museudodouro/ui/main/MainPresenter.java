/*
 * Drives the main screen. It reacts to lifecycle calls, menu and back presses, and message-dialog
 * buttons by telling MainContract.View what to show, and it manages the Museum tour and session.
 * create sets up views, subscribes to accessibility changes and re-shows whatever the view reports
 * as visible before recreation. start initializes the tour once. On success it starts a session
 * and reveals the item search; on failure it shows an error message. stop ends the session, and
 * destroy unsubscribes, tears down views and sends statistics.
 */
package com.zalnobex.museudodouro.ui.main;

import com.zalnobex.museudodouro.R;
import com.zalnobex.museudodouro.domain.device.AppAccessibilityManager;
import com.zalnobex.museudodouro.domain.model.Museum;

public class MainPresenter implements MainContract.Presenter {

    /**
     * Key for the accessibility listener. create registers under it and destroy removes by it, so
     * both must use this same constant.
     */
    private final static String ACCESSIBILITY_LISTENER_TAG = "com.zalnobex.museudodouro.ui.main.MainPresenter";
    private static final String TAG = "MainPresenter";

    private MainContract.View mView;
    private Museum mMuseum;
    private AppAccessibilityManager mAppAccessibilityManager;

    public MainPresenter(MainContract.View view, Museum museum, AppAccessibilityManager appAccessibilityManager) {
        mView = view;
        mMuseum = museum;
        mAppAccessibilityManager = appAccessibilityManager;

        // The view receives its presenter reference during construction, before any lifecycle
        // method runs.
        mView.setPresenter(this);
    }

    @Override
    public void create() {
        mView.initializeViews();

        // When accessibility turns on while help is showing, help is closed first, because the
        // menu hides its help entry in that mode. The new state is then forwarded to the view.
        mAppAccessibilityManager.addOnAccessibilityStateListener(ACCESSIBILITY_LISTENER_TAG, new AppAccessibilityManager.OnAccessibilityStateListener() {
            @Override
            public void onAccessibilityStateChanged(boolean isAccessibilityEnabled) {
                if (isAccessibilityEnabled && mView.wasHelpVisible()) {
                    mView.destroyHelp();
                }
                mView.setAccessibilityEnabled(isAccessibilityEnabled);
            }
        });

        // Applies the current accessibility state directly instead of waiting for a change
        // callback.
        mView.setAccessibilityEnabled(mAppAccessibilityManager.isAccessibilityEnabled());

        // restore UI that was visible before the view was recreated
        if (mView.wasItemSearchFragmentVisible()) {
            mView.showItemSearchFragment();
        }
        if (mView.wasHelpVisible()) {
            mView.showHelp();
        }

        if(mView.wasApplicationErrorMessageVisible()) {
            mView.showApplicationErrorMessage();
        }

        if (mView.wasLeaveApplicationMessageVisible()) {
            mView.showLeaveApplicationMessage();
        }
    }

    @Override
    public void start() {
        // The tour is initialized only while the Museum reports it uninitialized; later starts
        // skip this step.
        if (!mMuseum.isTourInitialized()) {
            initializeTour();
        }
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {
        // Ends the current museum session each time the screen stops.
        mMuseum.stopCurrentSession();
    }

    @Override
    public void destroy() {
        // Unsubscribes before the views are destroyed, so the accessibility callback cannot reach
        // torn-down views.
        mAppAccessibilityManager.removeOnAccessibilityStateListener(ACCESSIBILITY_LISTENER_TAG);

        mView.destroyViews();

        mMuseum.sendStatistics();
    }

    @Override
    public void backPressed() {
        // Back closes an open menu first. Only when the menu is already closed does it ask to
        // confirm leaving.
        if (mView.isMainMenuOpened()) {
            mView.closeMainMenu();
        }
        else {
            mView.showLeaveApplicationMessage();
        }
    }

    @Override
    public boolean optionsItemSelected(int menuItemId) {
        // Only the home button is handled here: it opens the menu, or closes it when open (it then
        // shows the close icon). Returning false leaves other ids to the caller.
        if (menuItemId == android.R.id.home) {
            if (mView.isMainMenuOpened())
                mView.closeMainMenu();
            else
                mView.openMainMenu();
            return true;
        }

        return false;
    }

    @Override
    public void mainMenuItemSelected(int menuItemId) {
        // Without accessibility, any handled item closes the menu after it acts. With
        // accessibility on, the menu stays open. For example, tapping contacts with accessibility
        // on shows contacts and leaves the menu open.
        boolean shouldCloseMainMenu = !mAppAccessibilityManager.isAccessibilityEnabled();

        switch (menuItemId) {
            case R.id.view_main_menu_close_btn:
                // The close button closes the menu in either mode.
                shouldCloseMainMenu = true;
                break;
            case R.id.view_main_menu_who_are_we_btn:
                mView.showWhoAreWe();
                break;
            case R.id.view_main_menu_contacts_btn:
                mView.showContacts();
                break;
            case R.id.view_main_menu_favorites_btn:
                mView.showFavorites();
                break;
            case R.id.view_main_menu_quiz_results_btn:
                mView.showQuizResults();
                break;
            case R.id.view_main_menu_settings_btn:
                mView.showSettings();
                break;
            case R.id.view_main_menu_accessibility_btn:
                mView.showAccessibility();
                break;
            case R.id.view_main_menu_help_btn:
                mView.showHelp();
                break;
            case R.id.view_main_menu_credits_btn:
                mView.showCredits();
                break;
            case R.id.view_main_menu_facebook_btn:
                mView.openFacebook();
                break;
            case R.id.view_main_menu_instagram_btn:
                mView.openInstagram();
                break;
            case R.id.view_main_menu_twitter_btn:
                mView.openTwitter();
                break;
            default:
                // Unknown ids do nothing and never close the menu.
                shouldCloseMainMenu = false;
                break;
        }

        if (shouldCloseMainMenu) {
            mView.closeMainMenu();
        }
    }

    @Override
    public void helpClosed() {
        mView.destroyHelp();
    }

    @Override
    public void messageConfirmationBtnClicked() {
        // Confirmation only acts on the leave-application message. It dismisses that message and
        // exits.
        if (mView.wasLeaveApplicationMessageVisible()) {
            mView.destroyLeaveApplicationMessage();
            mView.leaveApplication();
        }
    }

    @Override
    public void messageCancelBtnClicked() {
        if (mView.wasLeaveApplicationMessageVisible()) {
            mView.destroyLeaveApplicationMessage();
        }
    }

    @Override
    public void messageNeutralBtnClicked() {
        // The neutral button belongs to the error message. Its only action dismisses the message
        // and leaves the app.
        if (mView.wasApplicationErrorMessageVisible()) {
            mView.destroyApplicationErrorMessage();
            mView.leaveApplication();
        }
    }

    /**
     * On success, a new session starts, menu links are set up and the item search is shown. On
     * failure, the error message is shown, and its neutral button then exits through
     * messageNeutralBtnClicked.
     */
    private void initializeTour() {
        mMuseum.initializeTour(new Museum.OnInitializeCallback() {
            @Override
            public void onInitialized() {
                mMuseum.startNewSession();

                mView.initializeMainMenuLinks();
                mView.showItemSearchFragment();
            }

            @Override
            public void onError() {
                mView.showApplicationErrorMessage();
            }
        });
    }
}
