/*
 * Presents the help screen. On create it builds the view and keeps it in step with the device
 * accessibility state. On start it fills the view with a fixed list of eight tips, but only if the
 * view has none. On destroy it tears the view down and unregisters the accessibility listener that
 * create added under the same tag. Close clicks are forwarded to the view.
 */
package com.zalnobex.museudodouro.ui.help;

import com.zalnobex.museudodouro.R;
import com.zalnobex.museudodouro.domain.device.AppAccessibilityManager;
import com.zalnobex.museudodouro.domain.model.Museum;

import java.util.ArrayList;
import java.util.List;

public class HelpPresenter implements HelpContract.Presenter {
    private static final String TAG = "HelpPresenter";
    /**
     * Key under which the accessibility listener is added in create and removed in destroy, so
     * both calls must use this same value.
     */
    private static final String ACCESSIBILITY_LISTENER_TAG = "com.zalnobex.museudodouro.ui.help.HelpPresenter";
    private HelpContract.View mView;
    private Museum mMuseum;
    private AppAccessibilityManager mAppAccessibilityManager;

    public HelpPresenter(HelpContract.View mView, Museum mMuseum, AppAccessibilityManager mAppAccessibilityManager) {
        this.mView = mView;
        this.mMuseum = mMuseum;
        this.mAppAccessibilityManager = mAppAccessibilityManager;
        // Links the view back to this presenter at construction, before any lifecycle call.
        this.mView.setPresenter(this);
    }

    @Override
    public void create() {
        mView.initializeViews();
        // Forwards later accessibility state changes to the view until destroy removes this
        // listener.
        mAppAccessibilityManager.addOnAccessibilityStateListener(ACCESSIBILITY_LISTENER_TAG, new AppAccessibilityManager.OnAccessibilityStateListener() {
            @Override
            public void onAccessibilityStateChanged(boolean state) {
                mView.setAccessibilityEnabled(state);
            }
        });
        // Sends the current state once now, so the view starts correct without waiting for a
        // change event.
        mView.setAccessibilityEnabled(mAppAccessibilityManager.isAccessibilityEnabled());
    }

    @Override
    public void start() {
        // Loads tips only when the view has none, so a repeated start keeps the tips already set
        // instead of rebuilding them.
        if (mView.getTips() == null) {
            loadTips();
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
        mView.destroyViews();
        mAppAccessibilityManager.removeOnAccessibilityStateListener(ACCESSIBILITY_LISTENER_TAG);
    }

    @Override
    public void closeBtnClicked() {
        mView.informHelpClosed();
    }

    private void loadTips() {
        // Each tip stores a drawable id and a string id as decimal strings made by String.valueOf.
        // The view turns them back into ints with Integer.parseInt when binding a page, so these
        // values must stay numeric.
        List<HelpView.Tip> tips = new ArrayList<>();

        tips.add(new HelpView.Tip(String.valueOf(R.drawable.help_view_tip_1), String.valueOf(R.string.help_view_tip_1)));
        tips.add(new HelpView.Tip(String.valueOf(R.drawable.help_view_tip_2), String.valueOf(R.string.help_view_tip_2)));
        tips.add(new HelpView.Tip(String.valueOf(R.drawable.help_view_tip_3), String.valueOf(R.string.help_view_tip_3)));
        tips.add(new HelpView.Tip(String.valueOf(R.drawable.help_view_tip_4), String.valueOf(R.string.help_view_tip_4)));
        tips.add(new HelpView.Tip(String.valueOf(R.drawable.help_view_tip_5), String.valueOf(R.string.help_view_tip_5)));
        tips.add(new HelpView.Tip(String.valueOf(R.drawable.help_view_tip_6), String.valueOf(R.string.help_view_tip_6)));
        tips.add(new HelpView.Tip(String.valueOf(R.drawable.help_view_tip_7), String.valueOf(R.string.help_view_tip_7)));
        tips.add(new HelpView.Tip(String.valueOf(R.drawable.help_view_tip_8), String.valueOf(R.string.help_view_tip_8)));

        mView.setTips(tips);
    }
}
