/*
 * Links the settings view to the Museum model and the accessibility manager. create sets up the
 * view, subscribes to accessibility changes under a fixed tag and pushes the current accessibility
 * and statistics state. destroy removes that subscription and tears the view down. The statistics
 * toggle flows from the view into Museum.
 */
package com.zalnobex.museudodouro.ui.settings;

import com.zalnobex.museudodouro.domain.device.AppAccessibilityManager;
import com.zalnobex.museudodouro.domain.model.Museum;

public class SettingsPresenter implements SettingsContract.Presenter {
    private static final String TAG = SettingsPresenter.class.getSimpleName();
    /**
     * Fully qualified class name, used as the key both when adding and when removing the
     * accessibility listener, so both calls must use this same value.
     */
    private static final String ACCESSIBILITY_LISTENER_TAG = SettingsPresenter.class.getName();

    private SettingsContract.View mView;
    private Museum mMuseum;
    private AppAccessibilityManager mAppAccessibilityManager;

    public SettingsPresenter(SettingsContract.View view, Museum museum, AppAccessibilityManager appAccessibilityManager) {
        mView = view;
        mMuseum = museum;
        mAppAccessibilityManager = appAccessibilityManager;
        mView.setPresenter(this);
    }

    @Override
    public void create() {
        // Runs first so that the view's widgets exist before the setters below reach them.
        mView.initializeViews();

        mAppAccessibilityManager.addOnAccessibilityStateListener(ACCESSIBILITY_LISTENER_TAG, new AppAccessibilityManager.OnAccessibilityStateListener() {
            @Override
            public void onAccessibilityStateChanged(boolean isAccessibilityEnabled) {
                mView.setAccessibilityEnabled(isAccessibilityEnabled);
            }
        });

        // Sets the initial state directly instead of waiting for a listener callback.
        mView.setAccessibilityEnabled(mAppAccessibilityManager.isAccessibilityEnabled());

        mView.setStatsStatus(mMuseum.statisticEnabled());
    }

    @Override
    public void start() {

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
    public void statsBtnClicked(boolean buttonState) {
        mMuseum.setStatisticEnabled(buttonState);
    }
}
