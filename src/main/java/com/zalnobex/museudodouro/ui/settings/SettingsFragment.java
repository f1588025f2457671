/*
 * Hosts the settings screen as a Fragment that acts as the contract's view and hands the actual
 * widgets to a SettingsView found in its layout. On the first view creation it builds a
 * language-specific resources context, creates a SettingsPresenter and calls create, which calls
 * back into initializeViews. The presenter registers itself through setPresenter. Each lifecycle
 * callback is then forwarded to the presenter, and presenter calls pass through to SettingsView.
 */
package com.zalnobex.museudodouro.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zalnobex.museudodouro.R;
import com.zalnobex.museudodouro.application.BaseApplication;
import com.zalnobex.museudodouro.ui.util.LocaleHelper;

public class SettingsFragment extends Fragment implements SettingsContract.View {
    public static final String MY_TAG = "com.zalnobex.museudodouro.ui.settings.SettingsFragment";
    private static final String TAG = SettingsFragment.class.getSimpleName();

    private SettingsContract.Presenter mPresenter;

    private View mFragmentView;
    private SettingsView mSettingsView;

    private Context mResourcesContext;

    public SettingsFragment() {
        // Required empty public constructor
    }

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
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
        // Inflates the view and builds the presenter only on the first call; later calls return
        // the same view.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_settings, container, false);

            // The resources context must exist before mPresenter.create(), because create calls
            // initializeViews, which hands this context to SettingsView.
            String languageCode = BaseApplication.getMuseum(getContext()).getCurrentLanguage().getCode();
            mResourcesContext = LocaleHelper.getResourcesContext(getContext(), languageCode);

            // The new object is not stored here: its constructor calls setPresenter(this), which
            // fills mPresenter in time for the next line.
            new SettingsPresenter(this, BaseApplication.getMuseum(getContext()), BaseApplication.getAccessibilityManager(getContext()));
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
        // Pause, stop and destroy notify the presenter before calling super, the reverse of start
        // and resume, which call super first.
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
        // The presenter's destroy unregisters its accessibility listener and calls destroyViews,
        // which clears the SettingsView listener.
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public void setPresenter(SettingsContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initializeViews() {
        // Needs mFragmentView to be inflated already; it is called from the presenter's create,
        // which onCreateView runs after inflation.
        mSettingsView = mFragmentView.findViewById(R.id.fragment_settings_view);
        mSettingsView.setResourcesContext(mResourcesContext);

        mSettingsView.setOnSettingsListener(new SettingsView.OnSettingsListener() {
            @Override
            public void onStatsBtnClicked(boolean status) {
                SettingsFragment.this.mPresenter.statsBtnClicked(status);
            }
        });
    }

    @Override
    public void destroyViews() {
        mSettingsView.destroy();
    }

    @Override
    public void setAccessibilityEnabled(boolean isAccessibilityEnabled) {
        mSettingsView.setAccessibilityEnabled(isAccessibilityEnabled);
    }

    @Override
    public void setStatsStatus(boolean status) {
        // Sets the check box without firing its click listener, so the value read from Museum is
        // not written back to it.
        mSettingsView.setStatisticEnabled(status);
    }
}
