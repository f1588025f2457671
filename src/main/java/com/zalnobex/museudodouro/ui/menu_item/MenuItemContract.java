/*
 * Defines the menu-item screen's view and presenter pair. The view offers setup, teardown,
 * accessibility, exit and one show method per section; the presenter adds back, options-item and
 * fragment-tag input to the shared lifecycle.
 */
package com.zalnobex.museudodouro.ui.menu_item;

import com.zalnobex.museudodouro.ui.BasePresenter;
import com.zalnobex.museudodouro.ui.BaseView;

public interface MenuItemContract {

    interface View extends BaseView<Presenter> {

        void initializeViews();

        void destroyViews();

        void setAccessibilityEnabled(boolean enabled);

        void showWhoAreWe();

        void showContacts();

        void showFavorites();

        void showQuizResults();

        void showSettings();

        void showAccessibility();

        void showCredits();

        void exit();
    }

    interface Presenter extends BasePresenter {

        void backPressed();

        boolean optionsItemSelected(int itemId);

        void setFragmentToShow(String fragmentTag);
    }
}
