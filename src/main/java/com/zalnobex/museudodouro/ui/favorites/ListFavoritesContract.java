package com.zalnobex.museudodouro.ui.favorites;

import com.zalnobex.museudodouro.ui.BasePresenter;
import com.zalnobex.museudodouro.ui.BaseView;

import java.util.List;

/**
 * MVP contract for the favorites list. Both sides address favorites by their index in the view's
 * item list, except the show...DescriptionFragment methods and favoriteWasChanged, which take an
 * item id.
 */
public interface ListFavoritesContract {

    interface View extends BaseView<Presenter> {

        void initializeViews();

        void destroyViews();

        void setAccessibilityEnabled(boolean accessibilityEnabled);

        List<ListFavoritesView.Item> getFavorites();

        void setFavorites(List<ListFavoritesView.Item> favorites);

        ListFavoritesView.Item getFavorite(int index);

        void setFavorite(int index, ListFavoritesView.Item favorite);

        void removeFavorite(int index);

        void focusFavorite(int index);

        void showAudioDescriptionFragment(int itemId);

        void destroyAudioDescriptionFragment();

        /**
         * Tells whether a description fragment is still held, not whether it is on screen.
         */
        boolean wasAudioDescriptionFragmentVisible();

        void showSignLanguageDescriptionFragment(int itemId);

        void destroySignLanguageDescriptionFragment();

        boolean wasSignLanguageDescriptionFragmentVisible();

        void showFavoriteRemovedMessage();

    }


    interface Presenter extends BasePresenter {

        void favoriteSelected(int position);

        void removeFavorite(int position);

        void audioDescriptionFragmentClosed();

        void signLanguageDescriptionFragmentClosed();

        /**
         * ListFavoritesFragment passes the item id reported by a description fragment, which
         * identifies the item now shown there.
         */
        void favoriteWasChanged(int itemId);

    }

}
