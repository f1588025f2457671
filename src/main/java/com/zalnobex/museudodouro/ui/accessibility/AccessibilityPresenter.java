/*
 * Keeps an accessibility view in step with the app's accessibility state. The constructor links
 * the presenter to the view. create() builds the views, registers a state listener with
 * AppAccessibilityManager and pushes the current state. destroy() removes that listener and tears
 * the views down. The other lifecycle hooks do nothing, so the view only sees state changes
 * between create() and destroy().
 */
package com.zalnobex.museudodouro.ui.accessibility;

import com.zalnobex.museudodouro.domain.device.AppAccessibilityManager;

public class AccessibilityPresenter implements AccessibilityContract.Presenter {

    /**
     * Key for the state listener: create() adds it and destroy() removes it, so both must use this
     * same value.
     */
    private static final String ACCESSIBILITY_LISTENER_TAG = "com.zalnobex.museudodouro.ui.accessibility.AccessibilityPresenter";

    private static final String TAG = "AccessibilityPresenter";

    private AccessibilityContract.View mView;

    private AppAccessibilityManager mAppAccessibilityManager;

    public AccessibilityPresenter(AccessibilityContract.View view, AppAccessibilityManager appAccessibilityManager) {
        mView = view;
        mAppAccessibilityManager = appAccessibilityManager;

        // The presenter hands itself to the view at construction, so the view can call back before
        // create() runs.
        mView.setPresenter(this);
    }


    @Override
    public void create() {
        mView.initializeViews();

        // Each state change is forwarded to the view unchanged.
        mAppAccessibilityManager.addOnAccessibilityStateListener(ACCESSIBILITY_LISTENER_TAG, new AppAccessibilityManager.OnAccessibilityStateListener() {
            @Override
            public void onAccessibilityStateChanged(boolean isAccessibilityEnabled) {
                mView.setAccessibilityEnabled(isAccessibilityEnabled);
            }
        });

        // Pushes the current state once, so the view is correct before any change is reported.
        mView.setAccessibilityEnabled(mAppAccessibilityManager.isAccessibilityEnabled());
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void destroy() {
        // The listener is removed before the views are destroyed, so no later state change reaches
        // a view being torn down.
        mAppAccessibilityManager.removeOnAccessibilityStateListener(ACCESSIBILITY_LISTENER_TAG);

        mView.destroyViews();
    }
}
