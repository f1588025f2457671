/*
 * Defines the help screen's presenter/view contract: the view builds and tears down its widgets,
 * shows the accessibility state, holds the tips and reports closing, and the presenter handles the
 * close button.
 */
package com.zalnobex.museudodouro.ui.help;

import com.zalnobex.museudodouro.ui.BasePresenter;
import com.zalnobex.museudodouro.ui.BaseView;

import java.util.List;

public interface HelpContract {
    interface View extends BaseView<Presenter> {
        void initializeViews();

        void destroyViews();

        void setAccessibilityEnabled(boolean mIsAccessibilityEnabled);

        /**
         * Returns null while no tips have been set, which the presenter uses to decide whether to
         * load them.
         */
        List<HelpView.Tip> getTips();

        void setTips(List<HelpView.Tip> tips);

        void informHelpClosed();
    }

    interface Presenter extends BasePresenter {
        void closeBtnClicked();
    }

    interface OnHelpListener {
        void onClosed();
    }
}
