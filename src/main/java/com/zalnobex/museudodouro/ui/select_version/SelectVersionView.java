/*
 * A compound Android view for picking a language and then one of its versions, in two lists driven
 * by one shared model. The model is mLanguages, a list of Language objects that each hold a
 * Version list. The setters change that model and then tell the matching CustomListView to rebind,
 * and the list callbacks read rows back from the model by position. Each version row changes its
 * look, click actions and accessibility focus with the version's state: download, cancel with
 * progress, or start. Clicks go to an OnSelectVersionListener with the id and stored position of
 * the item. setLanguages must run before setSelectedLanguage or any version accessor, and destroy
 * empties the model.
 */
package com.zalnobex.museudodouro.ui.select_version;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnobex.customlistview.CustomListView;
import com.zalnobex.museudodouro.R;

import java.util.ArrayList;
import java.util.List;

public class SelectVersionView
        extends RelativeLayout {
    private static final String TAG = "SelectVersionView";

    /**
     * Because inflate is given this view as its root, the returned view is this layout itself. It
     * is the view that gets the welcome content description.
     */
    private View mRootView;

    private RelativeLayout mLanguagesLayout;

    private CustomListView mLanguagesListView;

    private LinearLayout mVersionsLayout;

    private TextView mTitleTV;

    private TextView mSelectedLanguageTV;

    /**
     * One info line shared by every version row. updateInfoText picks its text from the states of
     * all versions of the selected language, and it takes the focus event when a language is
     * selected.
     */
    private TextView mInfoTV;

    private CustomListView mVersionsListView;

    /**
     * Every string lookup goes through this context, not through getContext(). It starts as the
     * constructing context and can be swapped with setResourcesContext.
     */
    private Context mResourcesContext;

    /**
     * Null until the first setLanguages call. After that the same instance is cleared and refilled
     * rather than replaced, until destroy sets it back to null.
     */
    private List<Language> mLanguages;

    /**
     * A value of -1 means no language is selected, and the versions list then reports zero rows.
     * The int field starts at 0, so configureLanguagesListView sets -1 explicitly.
     */
    private int mSelectedLanguagePosition;

    private OnSelectVersionListener mOnSelectVersionListener;

    /**
     * Controls content descriptions, focus events, and whether start rows get a long-click action.
     */
    private boolean mIsAccessibilityEnabled;

    /**
     * One flag for the whole view, not one per row. It makes the cancel-state progress bar take
     * focus on the first non-zero progress bind only, and a bind with progress 0 resets it.
     */
    private boolean mWasProgressBarFocused;

    public SelectVersionView(Context context) {
        this(context,
                null);
    }

    public SelectVersionView(Context context,
                             AttributeSet attrs) {
        this(context,
                attrs,
                0);
    }

    public SelectVersionView(Context context,
                             AttributeSet attrs,
                             int defStyleAttr) {
        super(context,
                attrs,
                defStyleAttr);

        mRootView = inflate(context,
                R.layout.view_select_version,
                this);

        mLanguagesLayout = findViewById(R.id.view_select_version_languages_layout);
        mLanguagesListView = findViewById(R.id.view_select_version_languages_list_view);

        mVersionsLayout = findViewById(R.id.view_select_version_versions_layout);
        mTitleTV = findViewById(R.id.view_select_version_title);
        mSelectedLanguageTV = findViewById(R.id.view_select_version_selected_language);
        mInfoTV = findViewById(R.id.view_select_version_info);
        mVersionsListView = findViewById(R.id.view_select_version_versions_list_view);

        // This must come after the lookups. setResourcesContext runs updateSelectVersionView,
        // which writes into mTitleTV, mInfoTV and both list views.
        setResourcesContext(context);

        // Besides installing the row callbacks, this sets the selection to -1, so no version rows
        // show until setSelectedLanguage is called.
        configureLanguagesListView();
        configureVersionsListView();
    }

    /**
     * Swapping the context rewrites the title and resets the info line to the download message. It
     * also rebinds both lists, so row strings come from the new context.
     */
    public void setResourcesContext(Context resourcesContext) {
        mResourcesContext = resourcesContext;

        updateSelectVersionView();
    }

    public void setOnSelectVersionListener(OnSelectVersionListener onSelectVersionListener) {
        mOnSelectVersionListener = onSelectVersionListener;
    }

    /**
     * Reruns the full refresh so that content descriptions and per-row listeners match the new
     * mode.
     */
    public void setAccessibilityEnabled(boolean isAccessibilityEnabled) {
        mIsAccessibilityEnabled = isAccessibilityEnabled;

        updateSelectVersionView();
    }

    /**
     * Returns the internal list itself. A caller's edits change what the lists will show, but they
     * trigger no rebind.
     */
    public List<Language> getLanguages() {
        return mLanguages;
    }

    /**
     * The input is copied before clearing, so passing the result of getLanguages works; otherwise
     * clear would empty the source first. A null argument throws from the ArrayList constructor.
     * Only the languages list is rebound, and mSelectedLanguagePosition keeps its old value.
     */
    public void setLanguages(List<Language> languages) {
        if (mLanguages == null) {
            mLanguages = new ArrayList<>();
        }

        List<Language> copy = new ArrayList<>(languages);
        mLanguages.clear();
        mLanguages.addAll(copy);

        mLanguagesListView.notifyDataChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a bad position, and NullPointerException before
     * setLanguages or after destroy.
     */
    public Language getLanguage(int languagePosition) {
        return mLanguages.get(languagePosition);
    }

    /**
     * Replaces one entry and rebinds just that language row. The versions list is not refreshed,
     * even when this is the selected language.
     */
    public void setLanguage(int languagePosition,
                            Language language) {
        mLanguages.set(languagePosition,
                language);

        mLanguagesListView.notifyItemDataChanged(languagePosition);
    }

    /**
     * Returns the Language's own list, so changes made to it show on the next rebind.
     */
    public List<Version> getVersions(int languagePosition) {
        return mLanguages.get(languagePosition).getVersions();
    }

    /**
     * This mutates the Language's own version list, which is the list given to its constructor.
     * versions is copied first, so that same list can be passed.
     */
    public void setVersions(int languagePosition,
                            List<Version> versions) {
        List<Version> copy = new ArrayList<>(versions);
        mLanguages.get(languagePosition).getVersions().clear();
        mLanguages.get(languagePosition).getVersions().addAll(copy);

        // The whole versions list is rebound even when languagePosition is not the selected
        // language, because rows always read from the selected one.
        mVersionsListView.notifyDataChanged();
    }

    public Version getVersion(int languagePosition,
                              int versionPosition) {
        return mLanguages.get(languagePosition).getVersions().get(versionPosition);
    }

    /**
     * Only row versionPosition is rebound. If languagePosition is not the selected language, that
     * row is redrawn from the selected language's data.
     */
    public void setVersion(int languagePosition,
                           int versionPosition,
                           Version version) {
        mLanguages.get(languagePosition).getVersions().set(versionPosition,
                version);

        mVersionsListView.notifyItemDataChanged(versionPosition);
    }

    /**
     * The image2 filename is parsed as an integer drawable resource id, so it must hold decimal
     * digits or a NumberFormatException is thrown. The position is stored first because
     * updateInfoText and the versions rebind both read it. The languages list is not rebound, and
     * no Language's selected flag changes.
     */
    public void setSelectedLanguage(int selectedLanguagePosition) {
        mSelectedLanguagePosition = selectedLanguagePosition;

        int languageImageResourceId = Integer.parseInt(mLanguages.get(mSelectedLanguagePosition).getImage2Filename());

        mSelectedLanguageTV.setCompoundDrawablesWithIntrinsicBounds(languageImageResourceId,
                0,
                0,
                0);

        mSelectedLanguageTV.setText(mLanguages.get(mSelectedLanguagePosition).getTitle());

        updateInfoText();

        mVersionsListView.notifyDataChanged();

        if (mIsAccessibilityEnabled) {
            mInfoTV.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    /**
     * After this, getLanguage, the version accessors and setSelectedLanguage throw, while both
     * getListSize callbacks return 0. Clearing also empties any list a caller got from
     * getLanguages, since it is the same object.
     */
    public void destroy() {
        mLanguagesListView.destroy();
        mVersionsListView.destroy();

        if (mLanguages != null) {
            mLanguages.clear();
        }
        mLanguages = null;

        mOnSelectVersionListener = null;
    }

    private void configureLanguagesListView() {
        mSelectedLanguagePosition = -1;

        mLanguagesListView.setOnCustomListListener(new CustomListView.OnCustomListListener() {
            @Override
            public void bindData(View view,
                                 int position) {
                // Each row's layout root is cast to ImageButton, so view_language must have an
                // ImageButton as its root.
                Language language = mLanguages.get(position);

                ImageButton languageImageButton = (ImageButton) view;

                // The image filename holds a drawable resource id written as a decimal string.
                languageImageButton.setImageResource(Integer.parseInt(language.getImageFilename()));

                // For a selected language titled T, the description is "T. " followed by the
                // selected marker string; otherwise it is just "T. ". It is set only in
                // accessibility mode.
                String description = language.getTitle() + ". ";

                if (language.isSelected()) {
                    description += mResourcesContext.getString(R.string.select_version_view_language_selected_for_accessibility);
                }

                languageImageButton.setContentDescription(mIsAccessibilityEnabled ? description : null);

                // A new listener is set on every bind and captures the Language bound at that
                // time. It reports the language's stored position, not the row index.
                languageImageButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnSelectVersionListener != null) {
                            mOnSelectVersionListener.onLanguageClicked(language.getId(),
                                    language.getPosition());
                        }
                    }
                });
            }

            @Override
            public int getListSize() {
                // Returns 0 before setLanguages and after destroy, so no rows are bound then.
                return mLanguages == null ? 0 : mLanguages.size();
            }

            @Override
            public int getLayoutId() {
                return R.layout.view_language;
            }
        });
    }

    private void configureVersionsListView() {
        mVersionsListView.setOnCustomListListener(new CustomListView.OnCustomListListener() {
            @Override
            public void bindData(View view,
                                 int position) {
                Version version = mLanguages.get(mSelectedLanguagePosition).getVersions().get(position);

                // The view_version layout must contain all three of these ids.
                ProgressBar progressBarView = view.findViewById(R.id.view_version_progress_bar);
                Button versionBtn = view.findViewById(R.id.view_version_btn);
                TextView contentInfo = view.findViewById(R.id.view_version_content_info);

                switch (version.getState()) {
                    // Any state other than cancel or start is shown as downloadable
                    case Version.DOWNLOAD_STATE:
                    // Besides the state-specific look, this branch also refreshes the shared info
                    // text and zeroes the progress bar.
                    default: {
                        // The version image filename is likewise a decimal drawable resource id.
                        int imageResourceId = Integer.parseInt(version.getImageFilename());

                        versionBtn.setCompoundDrawablesWithIntrinsicBounds(imageResourceId,
                                0,
                                0,
                                0);

                        versionBtn.setText(version.getTitle());
                        versionBtn.setBackgroundResource(R.drawable.version_view_download_btn);

                        // The two-argument Html.fromHtml exists only from API 24 (N). Older
                        // devices use the one-argument form, and the other two branches repeat
                        // this split.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            contentInfo.setText(Html.fromHtml(version.getContentInfo(), Html.FROM_HTML_MODE_LEGACY));
                        }
                        else {
                            contentInfo.setText(Html.fromHtml(version.getContentInfo()));
                        }

                        contentInfo.setVisibility(VISIBLE);

                        progressBarView.setVisibility(INVISIBLE);
                        progressBarView.setProgress(0);

                        versionBtn.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnSelectVersionListener != null) {
                                    mOnSelectVersionListener.onVersionClicked(version.getId(),
                                            version.getPosition());
                                }
                            }
                        });

                        // This clears any long-click listener the same view kept from an earlier
                        // bind as a start row.
                        versionBtn.setOnLongClickListener(null);

                        // The info text sits outside the row, so it is derived from all versions
                        // of the selected language.
                        updateInfoText();

                        // These events are sent on every bind in accessibility mode, so each bound
                        // download row requests focus for its button.
                        if (mIsAccessibilityEnabled) {
                            versionBtn.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                            versionBtn.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                        }

                        break;
                    }

                    case Version.START_STATE: {
                        int imageResourceId = Integer.parseInt(version.getImageFilename());

                        versionBtn.setCompoundDrawablesWithIntrinsicBounds(imageResourceId,
                                0,
                                0,
                                0);

                        versionBtn.setText(version.getTitle());
                        versionBtn.setBackgroundResource(R.drawable.version_view_start_btn);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            contentInfo.setText(Html.fromHtml(version.getContentInfo(), Html.FROM_HTML_MODE_LEGACY));
                        }
                        else {
                            contentInfo.setText(Html.fromHtml(version.getContentInfo()));
                        }

                        // INVISIBLE rather than GONE keeps the row's layout space the same as in
                        // the other states.
                        contentInfo.setVisibility(INVISIBLE);

                        progressBarView.setVisibility(INVISIBLE);
                        progressBarView.setProgress(0);

                        versionBtn.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnSelectVersionListener != null) {
                                    mOnSelectVersionListener.onVersionClicked(version.getId(),
                                            version.getPosition());
                                }
                            }
                        });

                        updateInfoText();

                        // Long-press is offered only outside accessibility mode. In that mode the
                        // branch also clears a listener left from a previous bind.
                        if (mIsAccessibilityEnabled) {
                            versionBtn.setOnLongClickListener(null);

                            versionBtn.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                            versionBtn.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                        }
                        else {
                            versionBtn.setOnLongClickListener(new OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    // The long press counts as consumed only when a listener is
                                    // set. Otherwise false lets normal handling continue.
                                    if (mOnSelectVersionListener != null) {
                                        mOnSelectVersionListener.onVersionLongClicked(version.getId(),
                                                version.getPosition());

                                        return true;
                                    }

                                    return false;
                                }
                            });
                        }

                        break;
                    }

                    case Version.CANCEL_STATE: {
                        // Passing all zeros removes the version icon while the cancel label is
                        // shown.
                        versionBtn.setCompoundDrawablesWithIntrinsicBounds(0,
                                0,
                                0,
                                0);

                        versionBtn.setText(mResourcesContext.getString(R.string.select_version_view_cancel_btn));
                        versionBtn.setBackgroundResource(R.drawable.version_view_cancel_btn);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            contentInfo.setText(Html.fromHtml(version.getContentInfo(), Html.FROM_HTML_MODE_LEGACY));
                        }
                        else {
                            contentInfo.setText(Html.fromHtml(version.getContentInfo()));
                        }

                        contentInfo.setVisibility(VISIBLE);

                        progressBarView.setVisibility(VISIBLE);
                        // The bar shows the stored progress, read against the ProgressBar's own
                        // maximum.
                        progressBarView.setProgress(version.getDownloadProgress());

                        versionBtn.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnSelectVersionListener != null) {
                                    mOnSelectVersionListener.onVersionClicked(version.getId(),
                                            version.getPosition());
                                }
                            }
                        });

                        versionBtn.setOnLongClickListener(null);

                        // Example sequence of binds with progress 0, 10, 20. At 0 the flag resets,
                        // the bar becomes focusable and the button's focus is cleared. At 10 the
                        // bar takes focus and the flag is set. At 20 nothing is sent.
                        if (mIsAccessibilityEnabled) {
                            if (version.getDownloadProgress() == 0) {
                                mWasProgressBarFocused = false;

                                progressBarView.setEnabled(true);
                                progressBarView.setFocusable(true);

                                versionBtn.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
                            }
                            else if (!mWasProgressBarFocused) {
                                mWasProgressBarFocused = true;

                                progressBarView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                                progressBarView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                            }
                        }

                        break;
                    }
                }
            }

            @Override
            public int getListSize() {
                // Returns 0 when there are no languages, the list is empty, or nothing is
                // selected. Otherwise it returns the selected language's version count.
                return mLanguages == null || (mLanguages.size() <= 0) || (mSelectedLanguagePosition == -1)
                        ? 0
                        : mLanguages.get(mSelectedLanguagePosition).getVersions().size();
            }

            @Override
            public int getLayoutId() {
                return R.layout.view_version;
            }
        });
    }

    /**
     * Shows the start message only when every version is in START_STATE. For example, 2 of 3
     * started gives the download message, and an empty list (0 == 0) gives the start message. It
     * needs a valid selection, and it runs once per version row bound as well as on selection.
     */
    private void updateInfoText() {
        List<Version> versions = mLanguages.get(mSelectedLanguagePosition).getVersions();
        int startedCount = 0;

        for (Version version : versions) {
            if (version.getState() == Version.START_STATE) {
                ++startedCount;
            }
        }

        mInfoTV.setText(mResourcesContext.getString(startedCount == versions.size()
                ? R.string.select_version_view_start_info
                : R.string.select_version_view_download_info));
    }

    private void updateSelectVersionView() {
        mTitleTV.setText(mResourcesContext.getString(R.string.select_version_view_title));
        // The download message is set here unconditionally, even if all versions are started,
        // until the next updateInfoText.
        mInfoTV.setText(mResourcesContext.getString(R.string.select_version_view_download_info));

        mRootView.setContentDescription(mIsAccessibilityEnabled
                ? mResourcesContext.getString(R.string.select_version_view_welcome_message_for_accessibility)
                : null);
        mLanguagesListView.setContentDescription(mIsAccessibilityEnabled
                ? mResourcesContext.getString(R.string.select_version_view_list_languages_for_accessibility)
                : null);
        mVersionsListView.setContentDescription(mIsAccessibilityEnabled
                ? mResourcesContext.getString(R.string.select_version_view_list_versions_for_accessibility)
                : null);

        if (mLanguagesListView != null) {
            mLanguagesListView.notifyDataChanged();
        }

        if (mVersionsListView != null) {
            mVersionsListView.notifyDataChanged();
        }
    }

    /**
     * A value holder with no setters. The image fields hold drawable ids as decimal strings, and
     * the version list is stored by reference, so edits made through the view reach the caller's
     * list.
     */
    public static class Language {
        private int mId;

        private int mPosition;

        private String mCode;

        private String mTitle;

        private String mImageFilename;

        private String mImage2Filename;

        /**
         * Fixed at construction. Its only effect is adding the selected marker to the
         * accessibility description.
         */
        private boolean mSelected;

        private List<Version> mVersions;

        public Language(int id,
                        int position,
                        String code,
                        String title,
                        String imageFilename,
                        String image2Filename,
                        boolean selected,
                        List<Version> versions) {
            mId = id;
            mPosition = position;
            mCode = code;
            mTitle = title;
            mImageFilename = imageFilename;
            mImage2Filename = image2Filename;
            mSelected = selected;
            mVersions = versions;
        }

        public int getId() {
            return mId;
        }

        /**
         * This is the position reported to onLanguageClicked. The view never uses it to index
         * mLanguages.
         */
        public int getPosition() {
            return mPosition;
        }

        public String getCode() {
            return mCode;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getImageFilename() {
            return mImageFilename;
        }

        public String getImage2Filename() {
            return mImage2Filename;
        }

        public boolean isSelected() {
            return mSelected;
        }

        public List<Version> getVersions() {
            return mVersions;
        }
    }

    /**
     * Immutable. To change a row's state or progress, build a new Version and pass it to
     * setVersion, which rebinds that row.
     */
    public static class Version {
        public static final int DOWNLOAD_STATE = 1;

        public static final int CANCEL_STATE = 2;

        public static final int START_STATE = 3;

        private int mId;

        private int mPosition;

        private String mCode;

        private String mTitle;

        private String mImageFilename;

        /**
         * HTML markup, rendered with Html.fromHtml in every state. In the start state it is
         * hidden.
         */
        private String mContentInfo;

        private int mState;

        /**
         * Shown on the progress bar only in the cancel state. A value of 0 there also resets the
         * accessibility focus handling.
         */
        private int mDownloadProgress;

        public Version(int id,
                       int position,
                       String code,
                       String title,
                       String imageFilename,
                       String contentInfo,
                       int state,
                       int downloadProgress) {
            mId = id;
            mPosition = position;
            mCode = code;
            mTitle = title;
            mImageFilename = imageFilename;
            mContentInfo = contentInfo;
            mState = state;
            mDownloadProgress = downloadProgress;
        }

        public int getId() {
            return mId;
        }

        public int getPosition() {
            return mPosition;
        }

        public String getCode() {
            return mCode;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getImageFilename() {
            return mImageFilename;
        }

        public String getContentInfo() {
            return mContentInfo;
        }

        public int getState() {
            return mState;
        }

        public int getDownloadProgress() {
            return mDownloadProgress;
        }
    }

    /**
     * The ids and positions passed here are the values stored in the items. onVersionLongClicked
     * fires only from start rows while accessibility is off.
     */
    public interface OnSelectVersionListener {
        void onLanguageClicked(int languageId,
                               int languagePosition);

        void onVersionClicked(int versionId,
                              int versionPosition);

        void onVersionLongClicked(int versionId,
                                  int versionPosition);
    }
}
