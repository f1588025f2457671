/*
 * Drives the item search screen. On the first start it flattens the museum's tour sections into
 * one ordered list for the view. It turns list or keypad selections into the sign language or the
 * audio description dialog, chosen by the current version. mItemSelectedPosition is its shared
 * state: it is set on a selection or an item change and used to refocus the list when a dialog
 * closes. create must run before start because it initializes the view, and destroy removes the
 * accessibility listener that create registers.
 */
package com.zalnobex.museudodouro.ui.item_search;

import com.zalnobex.museudodouro.domain.device.AppAccessibilityManager;
import com.zalnobex.museudodouro.domain.model.Item;
import com.zalnobex.museudodouro.domain.model.Museum;
import com.zalnobex.museudodouro.domain.model.Section;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ItemSearchPresenter implements ItemSearchContract.Presenter {

    /**
     * Key under which the accessibility listener is registered in create and removed in destroy.
     */
    private static final String ACCESSIBILITY_LISTENER_TAG =
            "com.zalnobex.museudodouro.ui.item_search.ItemSearchPresenter";
    private static final String TAG =
            "ItemSearchPresenter";

    private ItemSearchContract.View mView;

    private AppAccessibilityManager mAppAccessibilityManager;

    private Museum mMuseum;

    /**
     * Flat index into the view's list; it starts at 0, so the first item is focused after the
     * first load.
     */
    private int mItemSelectedPosition;

    public ItemSearchPresenter(ItemSearchContract.View view,
                               Museum museum,
                               AppAccessibilityManager appAccessibilityManager) {
        mView = view;
        mMuseum = museum;
        mAppAccessibilityManager = appAccessibilityManager;

        // This call is how the fragment gets its presenter reference.
        mView.setPresenter(this);
    }

    @Override
    public void create() {
        mView.initializeViews();

        mAppAccessibilityManager.addOnAccessibilityStateListener(
                ACCESSIBILITY_LISTENER_TAG, new AppAccessibilityManager.OnAccessibilityStateListener() {
            @Override
            public void onAccessibilityStateChanged(boolean accessibilityEnabled) {
                mView.setAccessibilityEnabled(accessibilityEnabled);
            }
        });
        // Applies the current accessibility state at once instead of waiting for a listener call.
        mView.setAccessibilityEnabled(mAppAccessibilityManager.isAccessibilityEnabled());

        // Restore step: dialogs the view still holds are shown again, and the placeholder source,
        // id and numbers are ignored by the view when a reference exists.
        if (mView.wasAudioDescriptionFragmentVisible()) {
            mView.showAudioDescriptionFragment("", -1);
        }
        if (mView.wasSignLanguageDescriptionFragmentVisible()) {
            mView.showSignLanguageDescriptionFragment("", -1);
        }
        if (mView.wasItemNotFoundMessageVisible()) {
            mView.showItemNotFoundMessage(-1, -1);
        }
    }

    @Override
    public void start() {
        // Items load only into an empty view, so a restart with items already present keeps them
        // and their focus.
        if (mView.getItems().size() == 0) {
            loadItems();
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
    }

    @Override
    public void destroy() {
        mAppAccessibilityManager.removeOnAccessibilityStateListener(ACCESSIBILITY_LISTENER_TAG);

        mView.destroyViews();
    }

    @Override
    public void itemSelectedFromList(int itemPosition) {
        itemSelected("list", itemPosition);
    }

    @Override
    public void itemSelectedFromKeypad(int number) {
        List<ItemSearchView.Item> items = mView.getItems();
        ItemSearchView.Item selectedItem = null;
        ItemSearchView.Item firstItem = null;
        ItemSearchView.Item lastItem = null;

        // One pass keeps the first and the final list entries and the last item whose number
        // matches. For example, with numbers 1 to 40, keypad 41 matches nothing and leads to a
        // message with 1 and 40.
        for (int i = 0; i < items.size(); i++) {
            if (firstItem == null) {
                firstItem = items.get(i);
            }
            lastItem = items.get(i);
            if (items.get(i).getNumber() == number) {
                selectedItem = items.get(i);
            }
        }

        if (selectedItem == null) {
            // Both stay -1 when the list is empty.
            int firstItemNumber = -1;
            int lastItemNumber = -1;

            if (firstItem != null && lastItem != null) {
                firstItemNumber = firstItem.getNumber();
                lastItemNumber = lastItem.getNumber();
            } else if (firstItem != null) {
                firstItemNumber = firstItem.getNumber();
                lastItemNumber = firstItem.getNumber();
            }

            mView.showItemNotFoundMessage(firstItemNumber, lastItemNumber);
        } else {
            // Selection uses the matched item's flat position, not its number.
            itemSelected("number", selectedItem.getPosition());
        }
    }

    @Override
    public void itemWasChanged(int itemId) {
        ItemSearchView.Item item = null;

        List<ItemSearchView.Item> items = mView.getItems();
        // The last item with a matching id wins; an unknown id leaves the selection and focus
        // unchanged.
        for (ItemSearchView.Item i : items) {
            if (i.getId() == itemId) {
                item = i;
            }
        }

        if (item != null) {
            mItemSelectedPosition = item.getPosition();

            mView.focusItem(item.getPosition());
        }
    }

    @Override
    public void audioDescriptionFragmentClosed() {
        mView.destroyAudioDescriptionFragment();
        // Refocuses the item selected before the dialog opened, or the last item changed inside
        // it; getItem must return an item at that position.
        itemWasChanged(mView.getItem(mItemSelectedPosition).getId());
    }

    @Override
    public void signLanguageDescriptionFragmentClosed() {
        mView.destroySignLanguageDescriptionFragment();
        itemWasChanged(mView.getItem(mItemSelectedPosition).getId());
    }

    @Override
    public void messageNeutralBtnClicked() {
        if (mView.wasItemNotFoundMessageVisible()) {
            mView.destroyItemNotFoundMessage();
        }
    }

    private void loadItems() {
        List<Section> tourSections = mMuseum.getTourSections();

        List<ItemSearchView.Item> items = new ArrayList<>();
        // Gives every item a position across all sections; for example, sections of 3 and 2 items
        // get positions 0 to 2 and 3 to 4.
        int itemsCount = 0;
        for (Section s : tourSections) {
            List<Item> sectionItems = s.getItems();
            // Sorts the section's own item list in place by Item's natural order before positions
            // are assigned.
            Collections.sort(sectionItems);

            for (int i = 0; i < sectionItems.size(); i++) {
                Item item = sectionItems.get(i);
                // Marks the first item of each section, which carries that section's colour and
                // title.
                boolean firstItem = (i == 0);
                ItemSearchView.Item itemSearchViewItem = new ItemSearchView.Item(
                        item.getId(),
                        itemsCount,
                        item.getNumber(),
                        item.getCoverImage(),
                        item.getTitle(),
                        firstItem,
                        s.getColor(), s.getTitle());
                items.add(itemSearchViewItem);

                itemsCount++;
            }
        }

        mView.setItems(items);

        // focus the selected item
        ItemSearchView.Item item = mView.getItem(mItemSelectedPosition);
        // Focuses the stored selection, position 0 on a fresh presenter; this needs at least one
        // item to be loaded.
        mView.focusItem(item.getPosition());
    }

    private void itemSelected(String source, int itemPosition) {
        mItemSelectedPosition = itemPosition;
        // Version code "slv" selects the sign language dialog; any other code selects audio
        // description.
        boolean signLanguageVersionEnabled = mMuseum.getCurrentVersion().getCode().equals("slv");

        if (signLanguageVersionEnabled) {
            mView.showSignLanguageDescriptionFragment(source, mView.getItem(mItemSelectedPosition).getId());
        } else {
            mView.showAudioDescriptionFragment(source, mView.getItem(mItemSelectedPosition).getId());
        }
    }
}
