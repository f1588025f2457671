/*
 * Serves as the View side of ListFavoritesContract. onCreateView inflates the layout once, builds
 * a resources context for the museum's current language and creates a ListFavoritesPresenter,
 * which is then driven by this fragment's lifecycle callbacks. The presenter calls back through
 * index-based list methods, which delegate to ListFavoritesView, and through show and destroy
 * methods for two child dialog fragments, the audio and sign-language descriptions. Those children
 * are tracked by tag and by field. Their listeners forward item changes and closes to the
 * presenter, and whether a field is non-null is what the wasVisible checks report.
 */
package com.zalnobex.museudodouro.ui.favorites;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.zalnobex.museudodouro.R;
import com.zalnobex.museudodouro.application.BaseApplication;
import com.zalnobex.museudodouro.ui.audio_description.AudioDescriptionContract;
import com.zalnobex.museudodouro.ui.audio_description.AudioDescriptionFragment;
import com.zalnobex.museudodouro.ui.sign_language_description.SignLanguageDescriptionContract;
import com.zalnobex.museudodouro.ui.sign_language_description.SignLanguageDescriptionFragment;
import com.zalnobex.museudodouro.ui.util.LocaleHelper;

import java.util.List;

public class ListFavoritesFragment extends Fragment implements ListFavoritesContract.View {

    private static final String TAG = "ListFavoritesFragment";
    public static final String MY_TAG = "com.zalnobex.museudodouro.ui.favorites" +
            ".ListFavoritesFragment";

    /**
     * Tags under which the child fragment manager keeps the description dialogs; initializeViews
     * looks them up to reconnect restored instances.
     */
    private static final String AUDIO_DESCRIPTION_FRAGMENT_TAG = "com.zalnobex.museudodouro" +
            ".ui.favorites.ListFavoritesFragment.audio_description_fragment_tag";
    private static final String SIGN_LANGUAGE_DESCRIPTION_FRAGMENT_TAG =
            "com.zalnobex.museudodouro.ui.favorites" +
                    ".ListFavoritesFragment.sing_language_description_fragment_tag";

    /**
     * Context built from the museum's current language code; the list view and the removal toast
     * read their strings from it.
     */
    private Context mResourcesContext;
    private View mFragmentView;
    private ListFavoritesView mListFavoritesView;
    /**
     * Non-null from show until destroy, or when a restored child is found by tag; the wasVisible
     * methods report exactly this.
     */
    private AudioDescriptionFragment mAudioDescriptionFragment;
    private SignLanguageDescriptionFragment mSignLanguageDescriptionFragment;
    private ListFavoritesContract.Presenter mPresenter;
    private AudioDescriptionContract.OnAudioDescriptionListener mOnAudioDescriptionListener;
    private SignLanguageDescriptionContract.OnSignLanguageDescriptionListener mOnSignLanguageDescriptionListener;
    /**
     * The last toast shown, kept so that the next one can cancel it first.
     */
    private Toast mToast;


    public static ListFavoritesFragment newInstance() {
        return new ListFavoritesFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Does not keep this instance across configuration changes, so the view tree and
        // presenter are built again with the new Activity's context.
        setRetainInstance(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflation, locale lookup and presenter creation happen only for this instance's first
        // view; a later call on the same instance returns the stored view and keeps the presenter.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_list_favorites, container, false);

            String languageCode = BaseApplication.getMuseum(getContext())
                    .getCurrentLanguage()
                    .getCode();
            this.mResourcesContext = LocaleHelper.getResourcesContext(getContext(), languageCode);

            // The constructor's result is not kept, and mPresenter is only assigned in
            // setPresenter, so the presenter has to hand itself back through that method before
            // create is called.
            new ListFavoritesPresenter(this, BaseApplication.getMuseum(getContext()),
                    BaseApplication.getAccessibilityManager(getContext()));
            this.mPresenter.create();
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
        // Pause, stop and destroy reach the presenter before super, the reverse of start and
        // resume, which reach it after super.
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
        mPresenter.destroy();

        super.onDestroy();
    }

    @Override
    public void setPresenter(ListFavoritesContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void initializeViews() {
        // Needs mFragmentView, so this may only run after onCreateView has inflated it.
        this.mListFavoritesView = mFragmentView.findViewById(R.id.fragment_list_favorites_view);

        this.mListFavoritesView.setResourcesContext(mResourcesContext);
        this.mListFavoritesView.setOnListFavoritesListener(
                new ListFavoritesView.OnListFavoritesListener() {
                    @Override
                    public void onFavoriteSelected(int itemId, int position) {
                        // itemId is ignored; the presenter works with position alone.
                        mPresenter.favoriteSelected(position);
                    }

                    @Override
                    public void onRemoveFavorite(int itemId, int position) {
                        mPresenter.removeFavorite(position);
                    }
                });

        // Kept in fields so that new description fragments and ones restored by tag get the same
        // listener.
        mOnAudioDescriptionListener =
                new AudioDescriptionContract.OnAudioDescriptionListener() {
                    @Override
                    public void onItemChanged(int itemId, int itemPosition) {
                        // itemId is forwarded to the presenter, and itemPosition is dropped.
                        mPresenter.favoriteWasChanged(itemId);
                    }

                    @Override
                    public void onClosed() {
                        mPresenter.audioDescriptionFragmentClosed();
                    }
                };

        mOnSignLanguageDescriptionListener =
                new SignLanguageDescriptionContract.OnSignLanguageDescriptionListener() {
                    @Override
                    public void onItemChanged(int itemId, int itemPosition) {
                        mPresenter.favoriteWasChanged(itemId);
                    }

                    @Override
                    public void onClosed() {
                        mPresenter.signLanguageDescriptionFragmentClosed();
                    }
                };

        // After recreation the child fragment manager may already hold restored description
        // dialogs; finding them here sets the fields and gives them this fragment's listeners
        // again.
        this.mAudioDescriptionFragment = (AudioDescriptionFragment) getChildFragmentManager()
                .findFragmentByTag(AUDIO_DESCRIPTION_FRAGMENT_TAG);
        this.mSignLanguageDescriptionFragment =
                (SignLanguageDescriptionFragment) getChildFragmentManager()
                        .findFragmentByTag(SIGN_LANGUAGE_DESCRIPTION_FRAGMENT_TAG);

        if (mAudioDescriptionFragment != null) {
            mAudioDescriptionFragment.setOnAudioDescriptionListener(mOnAudioDescriptionListener);
        }
        if (mSignLanguageDescriptionFragment != null) {
            mSignLanguageDescriptionFragment
                    .setOnSignLanguageDescriptionListener(mOnSignLanguageDescriptionListener);
        }
    }

    @Override
    public void destroyViews() {
        this.mListFavoritesView.destroy();
        this.mOnAudioDescriptionListener = null;
        this.mOnSignLanguageDescriptionListener = null;
    }

    @Override
    public void setAccessibilityEnabled(boolean accessibilityEnabled) {
        this.mListFavoritesView.setAccessibilityEnabled(accessibilityEnabled);
    }

    /**
     * These list methods pass the index straight to ListFavoritesView, so valid indexes are
     * whatever its current item list allows.
     */
    @Override
    public List<ListFavoritesView.Item> getFavorites() {
        return this.mListFavoritesView.getItems();
    }

    @Override
    public void setFavorites(List<ListFavoritesView.Item> favorites) {
        this.mListFavoritesView.setItems(favorites);
    }

    @Override
    public ListFavoritesView.Item getFavorite(int favoriteIndex) {
        return this.mListFavoritesView.getItem(favoriteIndex);
    }

    @Override
    public void setFavorite(int favoriteIndex, ListFavoritesView.Item listFavoritesViewItem) {
        this.mListFavoritesView.setItem(favoriteIndex, listFavoritesViewItem);
    }

    @Override
    public void removeFavorite(int favoriteIndex) {
        this.mListFavoritesView.removeItem(favoriteIndex);
    }

    @Override
    public void focusFavorite(int favoriteIndex) {
        this.mListFavoritesView.focusItem(favoriteIndex);
    }

    @Override
    public void showAudioDescriptionFragment(int itemId) {
        // A new fragment is created only when none is held, and only then is itemId used.
        // Otherwise the existing dialog is shown again.
        if (mAudioDescriptionFragment == null) {
            this.mAudioDescriptionFragment = AudioDescriptionFragment.newInstance(
                    "favorites", true, itemId);
            // The style is set before show, so it applies when the dialog is created.
            this.mAudioDescriptionFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style
                    .Dialog_AudioDescription);
            this.mAudioDescriptionFragment.setOnAudioDescriptionListener(mOnAudioDescriptionListener);
            this.mAudioDescriptionFragment.show(getChildFragmentManager(),
                    AUDIO_DESCRIPTION_FRAGMENT_TAG);
        } else if (mAudioDescriptionFragment.getDialog() != null) {
            this.mAudioDescriptionFragment.getDialog().show();
        }
    }

    @Override
    public void destroyAudioDescriptionFragment() {
        // Dismisses only a dialog that is showing, but the reference is cleared in every case, so
        // the next show creates a new fragment with the new itemId.
        if (mAudioDescriptionFragment != null && mAudioDescriptionFragment.getDialog() != null
                && mAudioDescriptionFragment.getDialog().isShowing()) {

            this.mAudioDescriptionFragment.getDialog().dismiss();
        }

        this.mAudioDescriptionFragment = null;
    }

    /**
     * True whenever a reference is held, even if its dialog is not on screen.
     */
    @Override
    public boolean wasAudioDescriptionFragmentVisible() {
        return this.mAudioDescriptionFragment != null;
    }

    @Override
    public void showSignLanguageDescriptionFragment(int itemId) {
        // Same rules as the audio description: itemId applies only when a new fragment is
        // created.
        if (mSignLanguageDescriptionFragment == null) {
            this.mSignLanguageDescriptionFragment = SignLanguageDescriptionFragment.newInstance(
                    "favorites", true, itemId);
            this.mSignLanguageDescriptionFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style
                    .Dialog_SignLanguageDescription);
            this.mSignLanguageDescriptionFragment
                    .setOnSignLanguageDescriptionListener(mOnSignLanguageDescriptionListener);
            this.mSignLanguageDescriptionFragment.show(getChildFragmentManager(),
                    SIGN_LANGUAGE_DESCRIPTION_FRAGMENT_TAG);
        } else if (mSignLanguageDescriptionFragment.getDialog() != null) {
            this.mSignLanguageDescriptionFragment.getDialog().show();
        }
    }

    /**
     * Same steps as destroyAudioDescriptionFragment, for the sign-language dialog.
     */
    @Override
    public void destroySignLanguageDescriptionFragment() {
        if (mSignLanguageDescriptionFragment != null &&
                mSignLanguageDescriptionFragment.getDialog() != null
                && mSignLanguageDescriptionFragment.getDialog().isShowing()) {

            this.mSignLanguageDescriptionFragment.getDialog().dismiss();
        }

        this.mSignLanguageDescriptionFragment = null;
    }

    @Override
    public boolean wasSignLanguageDescriptionFragmentVisible() {
        return this.mSignLanguageDescriptionFragment != null;
    }

    @Override
    public void showFavoriteRemovedMessage() {
        // Cancelling the previous toast keeps rapid removals from queuing several messages.
        if (mToast != null) {
            mToast.cancel();
        }

        // The toast is attached to the fragment's context, but its text comes from the
        // language-specific mResourcesContext.
        mToast = Toast.makeText(getContext(),
                mResourcesContext.getString(R.string.favorite_removed_from_favorite_list_message),
                Toast.LENGTH_SHORT);
        mToast.show();
    }

}
