/*
 * Hosts the accessibility screen as the passive view of an AccessibilityPresenter. The first
 * onCreateView inflates the layout, builds a resources context for the museum's current language
 * and creates the presenter. Each later life-cycle callback then calls the matching presenter
 * method. The view methods it implements work only on the AccessibilityView found in that layout,
 * so they need initializeViews to have run first.
 */
package com.zalnobex.museudodouro.ui.accessibility;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zalnobex.museudodouro.R;
import com.zalnobex.museudodouro.application.BaseApplication;
import com.zalnobex.museudodouro.ui.util.LocaleHelper;

public class AccessibilityFragment extends Fragment implements AccessibilityContract.View {

    public static final String MY_TAG = AccessibilityFragment.class.getName();

    private static final String TAG = "AccessibilityFragment";

    private AccessibilityContract.Presenter mPresenter;

    private View mFragmentView;
    private AccessibilityView mAccessibilityView;

    /**
     * Its resources follow the museum's current language rather than the device locale; the
     * AccessibilityView gets this context in initializeViews.
     */
    private Context mResourcesContext;

    public static AccessibilityFragment newInstance() {
        return new AccessibilityFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Does not keep this instance across configuration changes, so the view tree and
        // presenter are built again with the new Activity's context.
        setRetainInstance(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the view and builds the presenter only on the first call.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_accessibility, container, false);

            // The language is read only when the view is first built, so a language change while
            // this instance lives does not reach its view tree.
            String languageCode = BaseApplication.getMuseum(getContext()).getCurrentLanguage().getCode();
            mResourcesContext = LocaleHelper.getResourcesContext(getContext(), languageCode);

            // The constructor calls setPresenter(this) before create() runs.
            new AccessibilityPresenter(this, BaseApplication.getAccessibilityManager(getContext()));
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
        // Pause, stop and destroy reach the presenter before the super call, the reverse of start
        // and resume, which call it after.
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
    public void setPresenter(AccessibilityContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initializeViews() {
        // Needs mFragmentView from onCreateView and mResourcesContext; until this runs
        // mAccessibilityView is null, and destroyViews and setAccessibilityEnabled need it set.
        mAccessibilityView = mFragmentView.findViewById(R.id.fragment_accessibility_view);
        mAccessibilityView.setResourcesContext(mResourcesContext);
    }

    @Override
    public void destroyViews() {
        mAccessibilityView.destroy();
    }

    @Override
    public void setAccessibilityEnabled(boolean isAccessibilityEnabled) {
        mAccessibilityView.setAccessibilityEnabled(isAccessibilityEnabled);
    }
}
