/*
 * Defines the two sides of the item search screen: a View that owns the item list, the focus and
 * three pop-ups (audio description, sign language description and an item-not-found message), and
 * a Presenter that takes selections from the list or keypad and notices from those pop-ups. Each
 * pop-up has show, destroy and was-visible methods, so the Presenter can reopen any pop-up the
 * View still holds after its views are rebuilt.
 */
package com.zalnobex.museudodouro.ui.item_search;

import com.zalnobex.museudodouro.ui.BasePresenter;
import com.zalnobex.museudodouro.ui.BaseView;

import java.util.List;

/**
 * ItemSearch mvp architecture functionality
 *
 */
public interface ItemSearchContract {

    interface View extends BaseView<Presenter> {

        void initializeViews();

        void destroyViews();

        void setAccessibilityEnabled(boolean enabled);

        List<ItemSearchView.Item> getItems();

        void setItems(List<ItemSearchView.Item> items);

        ItemSearchView.Item getItem(int position);

        void setItem(int position, ItemSearchView.Item item);

        void focusItem(int position);

        void showAudioDescriptionFragment(String source, int itemId);

        void destroyAudioDescriptionFragment();

        /**
         * True while the View still holds the dialog, not only while it is on screen.
         */
        boolean wasAudioDescriptionFragmentVisible();

        void showSignLanguageDescriptionFragment(String source, int itemId);

        void destroySignLanguageDescriptionFragment();

        boolean wasSignLanguageDescriptionFragmentVisible();

        void showItemNotFoundMessage(int firstItemNumber, int lastItemNumber);

        void destroyItemNotFoundMessage();

        boolean wasItemNotFoundMessageVisible();
    }

    interface Presenter extends BasePresenter {

        void itemSelectedFromList(int itemPosition);

        void itemSelectedFromKeypad(int number);

        void itemWasChanged(int itemId);

        void audioDescriptionFragmentClosed();

        void signLanguageDescriptionFragmentClosed();

        void messageNeutralBtnClicked();
    }
}
