/*
 * Custom vertical LinearLayout that inflates the settings layout and shows one statistics option
 * as a clickable row with a check box. Labels are read from a settable resources context and
 * parsed as HTML. They are read again whenever that context or the accessibility flag changes, and
 * with accessibility on, extra content descriptions are attached. Clicks on either the row or the
 * check box report the new checked state to an OnSettingsListener.
 */
package com.zalnobex.museudodouro.ui.settings;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnobex.museudodouro.R;

public class SettingsView extends LinearLayout {
    private static final String TAG = SettingsView.class.getSimpleName();

    private View mRootView;

    private OnSettingsListener mOnSettingsListener;

    private Context mResourcesContext;
    private boolean mIsAccessibilityEnabled;

    private TextView mGeneralTitleTV;
    private RelativeLayout mStatsBtn;
    private TextView mStatsBtnTitleTV;
    private TextView mStatsBtnSubtitleTV;
    private CheckBox mStatsCheckBox;


    public SettingsView(Context context) {
        this(context, null);
    }

    public SettingsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the inflated layout's children to this view, so the
        // findViewById calls below search them.
        mRootView = inflate(context, R.layout.view_settings, this);
        mGeneralTitleTV = findViewById(R.id.view_settings_general_title);
        mStatsBtn = findViewById(R.id.view_settings_statistics_btn);
        mStatsBtnTitleTV = findViewById(R.id.view_settings_statistics_title);
        mStatsBtnSubtitleTV = findViewById(R.id.view_settings_statistics_description);
        mStatsCheckBox = findViewById(R.id.view_settings_statistics_check_box);

        setOrientation(LinearLayout.VERTICAL);
        // Fills the labels using the widget's own context until setResourcesContext is called
        // again. This must follow the findViewById calls because updateSettingsView writes to
        // those TextViews.
        setResourcesContext(context);
        configureButtons();
    }

    public void setResourcesContext(Context context) {
        mResourcesContext = context;
        updateSettingsView();
    }

    public void setOnSettingsListener(OnSettingsListener onSettingsListener) {
        mOnSettingsListener = onSettingsListener;
    }

    public void setAccessibilityEnabled(boolean isAccessibilityEnabled) {
        mIsAccessibilityEnabled = isAccessibilityEnabled;
        updateSettingsView();
    }

    /**
     * The check box itself holds the statistics state; this view keeps no separate copy.
     */
    public boolean statisticEnabled() {
        return mStatsCheckBox.isChecked();
    }

    public void setStatisticEnabled(boolean enabled) {
        mStatsCheckBox.setChecked(enabled);
    }

    /**
     * Only drops the listener so the view stops referencing its host; the check box state is left
     * as it is.
     */
    public void destroy() {
        mOnSettingsListener = null;
    }

    private void configureButtons() {
        mStatsBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row click toggles the check box by hand, then reports the value after
                // toggling: unchecked becomes checked and the listener receives true.
                setStatisticEnabled(!statisticEnabled());
                mOnSettingsListener.onStatsBtnClicked(statisticEnabled());
            }
        });

        mStatsCheckBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox has already toggled itself by the time its click listener runs, so
                // this reports the new state without toggling again.
                mOnSettingsListener.onStatsBtnClicked(statisticEnabled());
            }
        });
    }

    private void updateSettingsView() {
        // API 24 and later take a mode flag; older versions have only the one-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mGeneralTitleTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.settings_view_general_title), Html.FROM_HTML_MODE_LEGACY));
            mStatsBtnTitleTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.settings_view_statistics_title), Html.FROM_HTML_MODE_LEGACY));
            mStatsBtnSubtitleTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.settings_view_statistics_description), Html.FROM_HTML_MODE_LEGACY));
        } else {
            mGeneralTitleTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.settings_view_general_title)));
            mStatsBtnTitleTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.settings_view_statistics_title)));
            mStatsBtnSubtitleTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.settings_view_statistics_description)));
        }

        // Accessibility
        mGeneralTitleTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.settings_view_general_title_for_accessibility) : null);
        // With accessibility off the description is null, which clears one set earlier while the
        // flag was on.
        mStatsCheckBox.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.settings_view_statistics_description_for_accessibility) : null);
    }

    public interface OnSettingsListener {
        void onStatsBtnClicked(boolean buttonState);
    }
}
