/*
 * Drives the menu-item screen. On create it sets up the view, keeps the view's accessibility flag
 * in step with the app accessibility manager, and shows the section chosen by a tag received
 * earlier through setFragmentToShow. Back and the up button both end in the view's exit, and
 * destroy removes the listener registration.
 */
package com.zalnobex.museudodouro.ui.menu_item;

import com.zalnobex.museudodouro.domain.device.AppAccessibilityManager;

public class MenuItemPresenter implements MenuItemContract.Presenter {

    private static final String TAG = MenuItemPresenter.class.getSimpleName();
    /**
     * Key used both to register and to remove the accessibility listener, so create and destroy
     * must use the same value.
     */
    private static final String ACCESSIBILITY_LISTENER_TAG =
            MenuItemPresenter.class.getName();

    private MenuItemContract.View mView;

    private AppAccessibilityManager mAppAccessibilityManager;

    /**
     * Stays empty until setFragmentToShow is called; an empty tag shows no section.
     */
    private String mFragmentTag = "";

    public MenuItemPresenter(MenuItemContract.View view,
                                AppAccessibilityManager appAccessibilityManager) {
        mView = view;
        mAppAccessibilityManager = appAccessibilityManager;
        // Hands itself to the view here, so the view has a presenter as soon as construction
        // finishes.
        mView.setPresenter(this);
    }

    @Override
    public void create() {
        // Runs first because the accessibility and show calls below use the views and the fragment
        // lookup it prepares.
        mView.initializeViews();

        // Add the accessibility listener and notify the view of the current
        // accessibility state
        mAppAccessibilityManager.addOnAccessibilityStateListener(
                ACCESSIBILITY_LISTENER_TAG, new AppAccessibilityManager.OnAccessibilityStateListener() {
                    @Override
                    public void onAccessibilityStateChanged(final boolean enabled) {
                        mView.setAccessibilityEnabled(enabled);
                    }
                }
        );
        // Pushes the current state at once so the view does not have to wait for a listener
        // callback to learn it.
        mView.setAccessibilityEnabled(mAppAccessibilityManager.isAccessibilityEnabled());

        showFragment();
    }

    @Override
    public void destroy() {
        mAppAccessibilityManager.removeOnAccessibilityStateListener(ACCESSIBILITY_LISTENER_TAG);
        mView.destroyViews();
    }

    @Override
    public void backPressed() {
        mView.exit();
    }

    @Override
    public boolean optionsItemSelected(int itemId) {
        switch (itemId) {
            case android.R.id.home: {
                mView.exit();
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public void setFragmentToShow(final String fragmentTag) {
        mFragmentTag = fragmentTag;
    }

    @Override
    public void start() {
        // Do nothing
    }

    @Override
    public void resume() {
        // Do nothing
    }

    @Override
    public void pause() {
        // Do nothing
    }

    @Override
    public void stop() {
        // Do nothing
    }

    private void showFragment() {
        // Compares the tag with fully qualified fragment class names and needs an exact match; any
        // other value, including an empty string, falls through and shows nothing.
        switch (mFragmentTag) {
            case "com.zalnobex.museudodouro.ui.who_are_we.WhoAreWeFragment": {
                mView.showWhoAreWe();
                break;
            }
            case "com.zalnobex.museudodouro.ui.contacts.ContactsFragment": {
                mView.showContacts();
                break;
            }
            case "com.zalnobex.museudodouro.ui.favorites.ListFavoritesFragment": {
                mView.showFavorites();
                break;
            }
            case "com.zalnobex.museudodouro.ui.quiz_results.QuizResultsFragment": {
                mView.showQuizResults();
                break;
            }
            case "com.zalnobex.museudodouro.ui.settings.SettingsFragment": {
                mView.showSettings();
                break;
            }
            case "com.zalnobex.museudodouro.ui.accessibility.AccessibilityFragment": {
                mView.showAccessibility();
                break;
            }
            case "com.zalnobex.museudodouro.ui.credits.CreditsFragment": {
                mView.showCredits();
                break;
            }
        }
    }
}
