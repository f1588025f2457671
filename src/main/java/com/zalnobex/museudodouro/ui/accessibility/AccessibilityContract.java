/*
 * Pairs an accessibility presenter, which adds nothing to BasePresenter, with a view that is
 * built, told whether accessibility is on, and then torn down.
 */
package com.zalnobex.museudodouro.ui.accessibility;

import com.zalnobex.museudodouro.ui.BasePresenter;
import com.zalnobex.museudodouro.ui.BaseView;

public interface AccessibilityContract {

    interface Presenter extends BasePresenter {
    }

    interface View extends BaseView<Presenter> {

        void initializeViews();

        void setAccessibilityEnabled(boolean isAccessibilityEnabled);

        void destroyViews();
    }
}
