/*
 * Hosts the item search screen as a retained fragment that inflates its view once, builds a
 * presenter that registers itself through setPresenter, and forwards each lifecycle callback to
 * it. Taps on the list or keypad, and close or item-change notices from the child dialogs, reach
 * the presenter through listeners; the presenter then calls back into the show, destroy and query
 * methods here. Each of the three child dialogs has a field that is non-null while it counts as
 * open. On recreation, initializeViews finds them by tag in the child fragment manager and
 * attaches the listeners again.
 */
package com.zalnobex.museudodouro.ui.item_search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zalnobex.museudodouro.R;
import com.zalnobex.museudodouro.application.BaseApplication;
import com.zalnobex.museudodouro.ui.audio_description.AudioDescriptionContract;
import com.zalnobex.museudodouro.ui.audio_description.AudioDescriptionFragment;
import com.zalnobex.museudodouro.ui.dialog.InformativeDialog;
import com.zalnobex.museudodouro.ui.sign_language_description.SignLanguageDescriptionContract;
import com.zalnobex.museudodouro.ui.sign_language_description.SignLanguageDescriptionFragment;
import com.zalnobex.museudodouro.ui.util.LocaleHelper;

import java.util.List;

public class ItemSearchFragment extends Fragment implements ItemSearchContract.View {

    /**
     * Tags for adding the child dialogs to the child fragment manager, so initializeViews can look
     * them up again after the activity is recreated.
     */
    private static final String AUDIO_DESCRIPTION_FRAGMENT_TAG =
            "com.zalnobex.museudodouro.ui.item_search.ItemSearchFragment.audio_description_fragment_tag";
    private static final String SIGN_LANGUAGE_DESCRIPTION_FRAGMENT_TAG =
            "com.zalnobex.museudodouro.ui.item_search.ItemSearchFragment.sing_language_description_fragment_tag";
    private static final String ITEM_NOT_FOUND_DIALOG_TAG =
            "com.zalnobex.museudodouro.ui.item_search.ItemSearchFragment.item_not_found_dialog_tag";
    private static final String TAG =
            "ItemSearchFragment";

    /**
     * Set by the presenter's constructor through setPresenter, not by this class.
     */
    private ItemSearchContract.Presenter mPresenter;

    /**
     * Cached so later onCreateView calls on the retained instance reuse the view instead of
     * inflating it again.
     */
    private View mFragmentView;
    /**
     * Context whose resources follow the museum's current language; used for dialog strings and
     * passed to ItemSearchView.
     */
    private Context mResourcesContext;

    private ItemSearchView mItemSearchView;
    /**
     * Non-null from the moment the dialog is created, or found by tag, until
     * destroyAudioDescriptionFragment; wasAudioDescriptionFragmentVisible reads only this.
     */
    private AudioDescriptionFragment mAudioDescriptionFragment;
    private AudioDescriptionContract.OnAudioDescriptionListener mOnAudioDescriptionListener;
    private SignLanguageDescriptionFragment mSignLanguageDescriptionFragment;
    private SignLanguageDescriptionContract.OnSignLanguageDescriptionListener mOnSignLanguageDescriptionListener;
    private InformativeDialog mItemNotFoundDialog;
    private InformativeDialog.OnInformativeDialogBtnClickListener mOnInformativeDialogListener;

    public ItemSearchFragment(){
    }

    public static ItemSearchFragment newInstance() {
        return new ItemSearchFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps this instance across configuration changes, so the cached view, presenter and
        // dialog references survive and onDestroy is not called on rotation.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call builds the view and the presenter, so presenter.create() runs once
        // per fragment instance.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_item_search, container, false);

            String currentLanguage = BaseApplication.getMuseum(getContext()).getCurrentLanguage().getCode();
            mResourcesContext = LocaleHelper.getResourcesContext(getContext(), currentLanguage);

            // The new presenter is not stored here; its constructor calls setPresenter, so
            // mPresenter is already set when create() is called on the next line.
            new ItemSearchPresenter(this,
                    BaseApplication.getMuseum(getContext()),
                    BaseApplication.getAccessibilityManager(getContext()));
            // create() calls initializeViews, which needs mFragmentView and mResourcesContext, so
            // both must be assigned before this call.
            mPresenter.create();
        }

        return mFragmentView;
    }

    @Override
    public void onStart() {
        super.onStart();

        mPresenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();

        mPresenter.resume();
    }

    @Override
    public void onPause() {
        // The presenter is told before super on the way down, the reverse of the order used in
        // onStart and onResume.
        mPresenter.pause();

        super.onPause();
    }

    @Override
    public void onStop() {
        mPresenter.stop();

        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The presenter's destroy unregisters its accessibility listener and calls back into
        // destroyViews.
        mPresenter.destroy();

        super.onDestroy();
    }

    @Override
    public void setPresenter(ItemSearchContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initializeViews() {
        mItemSearchView = mFragmentView.findViewById(R.id.fragment_item_search_view);
        mItemSearchView.setResourcesContext(mResourcesContext);
        mItemSearchView.setOnItemSearchListener(new ItemSearchView.OnItemSearchListener() {
            @Override
            public void onItemSelectedFromList(int itemId, int itemPosition) {
                // The item id is dropped; the presenter finds the item by its flat position in the
                // list.
                mPresenter.itemSelectedFromList(itemPosition);
            }

            @Override
            public void onItemSelectedFromKeypad(int number) {
                mPresenter.itemSelectedFromKeypad(number);
            }

            // Search type changes need no presenter action.
            @Override
            public void onSearchTypeChanged(int type) {
            }
        });

        // Listeners are kept in fields so the same instance can be attached both to new dialogs
        // and to dialogs found again by tag below.
        mOnAudioDescriptionListener = new AudioDescriptionContract.OnAudioDescriptionListener() {
            @Override
            public void onItemChanged(int itemId, int itemPosition) {
                mPresenter.itemWasChanged(itemId);
            }

            @Override
            public void onClosed() {
                mPresenter.audioDescriptionFragmentClosed();
            }
        };

        mOnSignLanguageDescriptionListener = new SignLanguageDescriptionContract.OnSignLanguageDescriptionListener() {
            @Override
            public void onItemChanged(int itemId, int itemPosition) {
                mPresenter.itemWasChanged(itemId);
            }

            @Override
            public void onClosed() {
                mPresenter.signLanguageDescriptionFragmentClosed();
            }
        };

        mOnInformativeDialogListener = new InformativeDialog.OnInformativeDialogBtnClickListener() {
            @Override
            public void onNeutralBtnClicked() {
                mPresenter.messageNeutralBtnClicked();
            }
        };

        // Each lookup returns null unless a dialog with that tag is still in the child fragment
        // manager, for example after the activity was recreated; a found dialog counts as visible
        // to the presenter.
        mAudioDescriptionFragment = (AudioDescriptionFragment)
                getChildFragmentManager().findFragmentByTag(AUDIO_DESCRIPTION_FRAGMENT_TAG);
        mSignLanguageDescriptionFragment = (SignLanguageDescriptionFragment)
                getChildFragmentManager().findFragmentByTag(SIGN_LANGUAGE_DESCRIPTION_FRAGMENT_TAG);
        mItemNotFoundDialog = (InformativeDialog)
                getChildFragmentManager().findFragmentByTag(ITEM_NOT_FOUND_DIALOG_TAG);

        // Dialogs found by tag get the listeners attached again, so their close and item-change
        // events keep reaching the presenter.
        if (mAudioDescriptionFragment != null) {
            mAudioDescriptionFragment.setOnAudioDescriptionListener(mOnAudioDescriptionListener);
        }
        if (mSignLanguageDescriptionFragment != null) {
            mSignLanguageDescriptionFragment.setOnSignLanguageDescriptionListener(mOnSignLanguageDescriptionListener);
        }
        if (mItemNotFoundDialog != null) {
            mItemNotFoundDialog.setOnInformativeDialogBtnClickListener(mOnInformativeDialogListener);
        }
    }

    @Override
    public void destroyViews() {
        mItemSearchView.destroy();

        mOnAudioDescriptionListener = null;
        mOnSignLanguageDescriptionListener = null;
        mOnInformativeDialogListener = null;
    }

    @Override
    public void setAccessibilityEnabled(boolean enabled) {
        mItemSearchView.setAccessibilityEnabled(enabled);
    }

    @Override
    public List<ItemSearchView.Item> getItems() {
        return mItemSearchView.getItems();
    }

    @Override
    public void setItems(List<ItemSearchView.Item> items) {
        mItemSearchView.setItems(items);
    }

    @Override
    public ItemSearchView.Item getItem(int position) {
        return mItemSearchView.getItem(position);
    }

    @Override
    public void setItem(int position, ItemSearchView.Item item) {
        mItemSearchView.setItem(position, item);
    }

    @Override
    public void focusItem(int position) {
        mItemSearchView.focusItem(position);
    }

    @Override
    public void showAudioDescriptionFragment(String source, int itemId) {
        // With no reference held, a new dialog is created for source and itemId and added under
        // its tag. Otherwise the existing dialog is shown again and both arguments are ignored,
        // which is why the presenter's restore call with an empty source and -1 works.
        if (mAudioDescriptionFragment == null) {
            mAudioDescriptionFragment = AudioDescriptionFragment.newInstance(source, false, itemId);
            mAudioDescriptionFragment.setStyle(AudioDescriptionFragment.STYLE_NORMAL,
                    R.style.Dialog_AudioDescription);
            mAudioDescriptionFragment.setOnAudioDescriptionListener(mOnAudioDescriptionListener);
            mAudioDescriptionFragment.show(getChildFragmentManager(), AUDIO_DESCRIPTION_FRAGMENT_TAG);
        } else {
            // getDialog() can be null before the dialog fragment has built its dialog.
            if (mAudioDescriptionFragment.getDialog() != null) {
                mAudioDescriptionFragment.getDialog().show();
            }
        }
    }

    @Override
    public void destroyAudioDescriptionFragment() {
        if (mAudioDescriptionFragment != null) {
            // Dismisses only a dialog that is showing; a hidden or not-yet-built dialog is left
            // alone.
            if (mAudioDescriptionFragment.getDialog() != null && mAudioDescriptionFragment.getDialog().isShowing()) {
                mAudioDescriptionFragment.getDialog().dismiss();
            }
        }
        // Cleared whether or not anything was dismissed, so the visible query returns false and
        // the next show creates a new dialog.
        mAudioDescriptionFragment = null;
    }

    @Override
    public boolean wasAudioDescriptionFragmentVisible() {
        // Reflects whether a reference is held, not whether the dialog is on screen right now.
        return (mAudioDescriptionFragment != null);
    }

    @Override
    public void showSignLanguageDescriptionFragment(String source, int itemId) {
        // Same create-or-reshow rule as the audio description dialog, using the sign language
        // style and tag.
        if (mSignLanguageDescriptionFragment == null) {
            mSignLanguageDescriptionFragment = SignLanguageDescriptionFragment.newInstance(source, false, itemId);
            mSignLanguageDescriptionFragment.setStyle(SignLanguageDescriptionFragment.STYLE_NORMAL,
                    R.style.Dialog_SignLanguageDescription);
            mSignLanguageDescriptionFragment.setOnSignLanguageDescriptionListener(mOnSignLanguageDescriptionListener);
            mSignLanguageDescriptionFragment.show(getChildFragmentManager(), SIGN_LANGUAGE_DESCRIPTION_FRAGMENT_TAG);
        } else {
            if (mSignLanguageDescriptionFragment.getDialog() != null) {
                mSignLanguageDescriptionFragment.getDialog().show();
            }
        }
    }

    @Override
    public void destroySignLanguageDescriptionFragment() {
        if (mSignLanguageDescriptionFragment != null) {
            if (mSignLanguageDescriptionFragment.getDialog() != null
                    && mSignLanguageDescriptionFragment.getDialog().isShowing()) {
                mSignLanguageDescriptionFragment.getDialog().dismiss();
            }
        }
        // Cleared in every case, so the next show builds a fresh dialog.
        mSignLanguageDescriptionFragment = null;
    }

    @Override
    public boolean wasSignLanguageDescriptionFragmentVisible() {
        return (mSignLanguageDescriptionFragment != null);
    }

    @Override
    public void showItemNotFoundMessage(int firstItemNumber, int lastItemNumber) {
        // The message takes the valid number range; for example, with items numbered 1 to 40 it is
        // built with 1 and 40. When a dialog already exists, the -1 values passed on restore are
        // ignored.
        if (mItemNotFoundDialog == null) {
            String message = mResourcesContext
                    .getString(R.string.item_not_found_message, firstItemNumber, lastItemNumber);
            String neutralBtnMessage = mResourcesContext.getString(R.string.neutral_btn);
            mItemNotFoundDialog = InformativeDialog.newInstance(message, neutralBtnMessage);
            mItemNotFoundDialog.setOnInformativeDialogBtnClickListener(mOnInformativeDialogListener);
            mItemNotFoundDialog.show(getChildFragmentManager(), ITEM_NOT_FOUND_DIALOG_TAG);
        } else {
            if (mItemNotFoundDialog.getDialog() != null) {
                mItemNotFoundDialog.getDialog().show();
            }
        }
    }

    @Override
    public void destroyItemNotFoundMessage() {
        if (mItemNotFoundDialog != null) {
            if (mItemNotFoundDialog.getDialog() != null
                    && mItemNotFoundDialog.getDialog().isShowing()) {
                mItemNotFoundDialog.getDialog().dismiss();
            }
        }
        // Cleared so the next failed keypad search shows a new dialog with the current range.
        mItemNotFoundDialog = null;
    }

    @Override
    public boolean wasItemNotFoundMessageVisible() {
        return (mItemNotFoundDialog != null);
    }
}
