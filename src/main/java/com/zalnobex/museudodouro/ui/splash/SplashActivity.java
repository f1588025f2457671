/*
 * Runs the startup splash screen as a passive view that its presenter drives. Building
 * SplashPresenter in onCreate makes the presenter call setPresenter. After that, each lifecycle
 * callback is forwarded to the presenter, which calls back through the contract methods. Resources
 * come from a locale-wrapped context built in attachBaseContext from the museum's configured
 * language, and that context is shared with SplashView and the error dialog strings. The error
 * dialog is found again by its fragment tag after recreation and rewired to the new presenter.
 * Moving to the version selector or the main screen finishes this activity.
 */
package com.zalnobex.museudodouro.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnobex.museudodouro.R;
import com.zalnobex.museudodouro.application.BaseApplication;
import com.zalnobex.museudodouro.ui.dialog.InformativeDialog;
import com.zalnobex.museudodouro.ui.main.MainActivity;
import com.zalnobex.museudodouro.ui.select_version.SelectVersionActivity;
import com.zalnobex.museudodouro.ui.util.LocaleHelper;

import java.util.List;

public class SplashActivity extends AppCompatActivity implements SplashContract.View {
    private static final String TAG = "SplashActivity";

    private static final String APP_ERROR_DIALOG_TAG = "com.zalnobex.museudodouro.ui.splash.SplashActivity.app_error_dialog_tag";

    private SplashContract.Presenter mPresenter;

    private SplashView mSplashView;

    private Context mResourcesContext;

    private InformativeDialog mApplicationErrorDialog;

    private InformativeDialog.OnInformativeDialogBtnClickListener mOnInformativeDialogListener;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapped context is built before super.attachBaseContext, so every later resource
        // lookup, for views and dialog strings alike, uses the configured language.
        mResourcesContext = LocaleHelper.getResourcesContext(newBase, BaseApplication.getMuseum(newBase).getConfiguredLanguageCode());

        super.attachBaseContext(mResourcesContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // The presenter registers itself through setPresenter.
        new SplashPresenter(this, BaseApplication.getMuseum(this), BaseApplication.getAccessibilityManager(this));
        // mPresenter is non-null here only because the constructor above called setPresenter.
        // create must run after setContentView, because initializeViews looks up views in the
        // inflated layout.
        mPresenter.create();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.resume();
    }

    @Override
    protected void onPause() {
        // The presenter is told before the superclass for pause, stop and destroy, the reverse of
        // start and resume, so it can still use live views.
        mPresenter.pause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mPresenter.stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public void setPresenter(SplashContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initializeViews() {
        mSplashView = findViewById(R.id.activity_splash_view);
        mSplashView.setResourcesContext(mResourcesContext);
        mSplashView.setOnSplashListener(new SplashView.OnSplashListener() {
            @Override
            public void onPresentationConcluded() {
                mPresenter.presentationConcluded();
            }
        });

        // The listener is kept in a field so it can be attached both to a newly created dialog and
        // to one restored by the fragment manager.
        mOnInformativeDialogListener = new InformativeDialog.OnInformativeDialogBtnClickListener() {
            @Override
            public void onNeutralBtnClicked() {
                mPresenter.applicationErrorMessageConfirmed();
            }
        };

        // After recreation the fragment manager brings the dialog back under this tag. Finding it
        // rewires its button to the new presenter and makes wasApplicationErrorMessageVisible
        // return true, which create uses to skip initialization.
        mApplicationErrorDialog = (InformativeDialog) getSupportFragmentManager().findFragmentByTag(APP_ERROR_DIALOG_TAG);
        if (mApplicationErrorDialog != null)
            mApplicationErrorDialog.setOnInformativeDialogBtnClickListener(mOnInformativeDialogListener);
    }

    @Override
    public void destroyViews() {
        mOnInformativeDialogListener = null;
    }

    @Override
    public void setAccessibilityEnabled(boolean isEnabled) {
        mSplashView.setAccessibilityEnabled(isEnabled);
    }

    @Override
    public void setItems(List<SplashView.Item> items) {
        mSplashView.setItems(items);
    }

    @Override
    public void showPresentation() {
        // Only the application theme is applied here. Paging itself begins in startPresentation.
        setTheme(R.style.AppTheme);
    }

    @Override
    public void startPresentation() {
        mSplashView.startPresentation();
    }

    @Override
    public void pausePresentation() {
        mSplashView.pausePresentation();
    }

    @Override
    public void stopPresentation() {
        mSplashView.stopPresentation();
    }

    @Override
    public boolean isPresentationStarted() {
        return mSplashView.isPresentationStarted();
    }

    @Override
    public void showSelectVersionActivity() {
        Intent intent = new Intent(this, SelectVersionActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right_to_left, R.anim.slide_out_right_to_left);
        // finish removes the splash from the back stack, so Back does not return to it.
        // showMainActivity does the same.
        finish();
    }

    @Override
    public void showMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right_to_left, R.anim.slide_out_right_to_left);
        finish();
    }

    @Override
    public void showApplicationErrorMessage() {
        // The first call creates and shows the dialog fragment. Later calls, including the one
        // after restoration, only re-show its existing Dialog if it has one.
        if (mApplicationErrorDialog == null) {
            mApplicationErrorDialog = InformativeDialog.newInstance(mResourcesContext.getString(R.string.application_error_message), mResourcesContext.getString(R.string.leave_application_btn));
            mApplicationErrorDialog.setOnInformativeDialogBtnClickListener(mOnInformativeDialogListener);
            mApplicationErrorDialog.show(getSupportFragmentManager(), APP_ERROR_DIALOG_TAG);
        } else if (mApplicationErrorDialog.getDialog() != null)
            mApplicationErrorDialog.getDialog().show();
    }

    @Override
    public void destroyApplicationErrorMessage() {
        if (mApplicationErrorDialog != null && mApplicationErrorDialog.getDialog() != null && mApplicationErrorDialog.getDialog().isShowing())
            mApplicationErrorDialog.getDialog().dismiss();

        // The field is cleared even when nothing was showing, so wasApplicationErrorMessageVisible
        // reports false afterwards.
        mApplicationErrorDialog = null;
    }

    @Override
    public boolean wasApplicationErrorMessageVisible() {
        return mApplicationErrorDialog != null;
    }

    @Override
    public void leaveApplication() {
        // This kills the current process at once, so no further lifecycle callbacks can be relied
        // on to run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
