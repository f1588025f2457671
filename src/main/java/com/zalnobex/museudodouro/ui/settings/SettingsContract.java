/*
 * Pairs the settings screen's view and presenter: the presenter pushes accessibility and
 * statistics state into the view, and the view reports statistics button toggles back.
 */
package com.zalnobex.museudodouro.ui.settings;

import com.zalnobex.museudodouro.ui.BasePresenter;
import com.zalnobex.museudodouro.ui.BaseView;

public interface SettingsContract {
    interface View extends BaseView<Presenter> {
        void initializeViews();

        void destroyViews();

        void setAccessibilityEnabled(boolean isAccessibilityEnabled);

        void setStatsStatus(boolean status);
    }

    interface Presenter extends BasePresenter {
        void statsBtnClicked(boolean buttonState);
    }
}
