/*
 * Drives the favorites list screen: it turns the museum's favorite items into list entries for the
 * view, opens a sign-language or audio description panel for a tapped entry, and keeps entry
 * positions renumbered after removals. mFavoriteSelectedPosition is shared between
 * favoriteSelected, favoriteWasChanged and the panel-closed callbacks, so it must stay a valid
 * index into the view's list. When a panel closes, the presenter checks again with the museum
 * whether the selected item is still a favorite, drops it if not, then scrolls to it. The
 * accessibility listener added in create is removed by its tag in destroy, so the two calls must
 * be paired.
 */
package com.zalnobex.museudodouro.ui.favorites;

import com.zalnobex.museudodouro.domain.device.AppAccessibilityManager;
import com.zalnobex.museudodouro.domain.model.Item;
import com.zalnobex.museudodouro.domain.model.Museum;

import java.util.ArrayList;
import java.util.List;

public class ListFavoritesPresenter implements ListFavoritesContract.Presenter {
    private static final String TAG = "ListFavoritesPresenter";

    private static final String ACCESSIBILITY_LISTENER_TAG = "com.zalnobex.museudodouro.ui.favorites.ListFavoritesPresenter";

    private ListFavoritesContract.View mView;

    private Museum mMuseum;
    
    private AppAccessibilityManager mAppAccessibilityManager;

    /**
     * Index of the entry whose description panel was last opened; it is read again when that panel
     * closes.
     */
    private int mFavoriteSelectedPosition;

    public ListFavoritesPresenter(ListFavoritesContract.View view, Museum museum,
            AppAccessibilityManager appAccessibilityManager) {
        mView = view;
        mMuseum = museum;
        mAppAccessibilityManager = appAccessibilityManager;
        // The presenter registers itself with the view here, before any lifecycle call reaches it.
        view.setPresenter(this);
    }

    @Override
    public void create() {
        mView.initializeViews();

        mAppAccessibilityManager.addOnAccessibilityStateListener(ACCESSIBILITY_LISTENER_TAG,
                new AppAccessibilityManager.OnAccessibilityStateListener() {
            @Override
            public void onAccessibilityStateChanged(boolean isAccessibilityEnabled) {
                mView.setAccessibilityEnabled(isAccessibilityEnabled);
            }
        });

        // The listener only reports later changes, so the current state is pushed to the view once
        // here.
        mView.setAccessibilityEnabled(mAppAccessibilityManager.isAccessibilityEnabled());

        // Panels that were visible before are shown again with -1 in place of an item id.
        if (mView.wasAudioDescriptionFragmentVisible()) {
            mView.showAudioDescriptionFragment(-1);
        }

        if (mView.wasSignLanguageDescriptionFragmentVisible()) {
            mView.showSignLanguageDescriptionFragment(-1);
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void start() {
        // Favorites load only when the view holds no entries, so a list the view already has is
        // not rebuilt on every start.
        if (mView.getFavorites().size() == 0) {
            loadFavorites();
        }
    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {
        mAppAccessibilityManager.removeOnAccessibilityStateListener(ACCESSIBILITY_LISTENER_TAG);
        mView.destroyViews();
    }

    @Override
    public void favoriteSelected(int position) {
        mFavoriteSelectedPosition = position;

        // The version code "slv" selects the sign-language panel; any other code selects the audio
        // description panel.
        if (mMuseum.getCurrentVersion().getCode().equals("slv")) {
            mView.showSignLanguageDescriptionFragment(mView.getFavorite(mFavoriteSelectedPosition)
                    .getId());
        } else {
            mView.showAudioDescriptionFragment(mView.getFavorite(mFavoriteSelectedPosition)
                    .getId());
        }
    }

    @Override
    public void removeFavorite(int position) {
        // The id is read before the row is removed, because the position no longer points to this
        // entry afterwards.
        ListFavoritesView.Item item = mView.getFavorite(position);
        mMuseum.removeFavorite(item.getId());

        mView.removeFavorite(position);

        // Entries are immutable, so each remaining one is rebuilt with its new index as position;
        // removing index 1 from [A0, B1, C2] leaves [A0, C1].
        for (int i = 0; i < mView.getFavorites().size(); i++) {
            ListFavoritesView.Item oldItem = mView.getFavorite(i);
            ListFavoritesView.Item newItem = new ListFavoritesView.Item(oldItem.getId(), i,
                    oldItem.getNumber(), oldItem.getImageFilename(), oldItem.getTitle());
            mView.setFavorite(i, newItem);
        }

        mView.showFavoriteRemovedMessage();
    }

    @Override
    public void favoriteWasChanged(int itemId) {
        // The stored selection must still be a valid index here.
        ListFavoritesView.Item favoriteListItem = mView.getFavorite(mFavoriteSelectedPosition);

        // The museum is asked again, since the item's favorite state may have changed while its
        // panel was open.
        if (!mMuseum.getTourItem(favoriteListItem.getId()).isFavorite()) {
            mView.removeFavorite(mFavoriteSelectedPosition);

            for (int i = 0; i < mView.getFavorites().size(); i++) {
                ListFavoritesView.Item oldItem = mView.getFavorite(i);
                ListFavoritesView.Item newItem = new ListFavoritesView.Item(oldItem.getId(), i,
                        oldItem.getNumber(), oldItem.getImageFilename(), oldItem.getTitle());
                mView.setFavorite(i, newItem);
            }
        }

        ListFavoritesView.Item focusItem = null;
        // A linear scan finds the entry with this id; if ids repeat, the last match wins, and its
        // position is the renumbered one.
        for (ListFavoritesView.Item listItem : mView.getFavorites()) {
            if (listItem.getId() == itemId) {
                focusItem = listItem;
            }
        }

        // If the item was removed, nothing matches and the selection is left as it was.
        if (focusItem != null) {
            mFavoriteSelectedPosition = focusItem.getPosition();
            mView.focusFavorite(focusItem.getPosition());
        }
    }

    @Override
    public void audioDescriptionFragmentClosed() {
        mView.destroyAudioDescriptionFragment();
        // The id comes from the stored selection, so the same entry is focused again if it is
        // still a favorite.
        favoriteWasChanged(mView.getFavorite(mFavoriteSelectedPosition).getId());
    }

    @Override
    public void signLanguageDescriptionFragmentClosed() {
        mView.destroySignLanguageDescriptionFragment();
        favoriteWasChanged(mView.getFavorite(mFavoriteSelectedPosition).getId());
    }

    private void loadFavorites() {
        // Entries follow the museum's order, use the list index as position and the cover image as
        // the image file.
        List<Item> items = mMuseum.getFavoriteItems();
        List<ListFavoritesView.Item> favorites = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            favorites.add(new ListFavoritesView.Item(items.get(i).getId(), i, items.get(i)
                    .getNumber(), items.get(i).getCoverImage(), items.get(i).getTitle()));
        }
        mView.setFavorites(favorites);
    }

}
