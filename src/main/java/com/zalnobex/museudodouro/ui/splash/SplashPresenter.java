/*
 * Coordinates startup. create wires the views and accessibility, loads two splash pages, then
 * starts user and language initialization through Museum unless a restored error dialog is
 * waiting. Once both succeed, a Handler timer waits SPLASH_TIME ms, then applies the theme and
 * starts paging. When paging ends, the app goes to version selection or the main screen depending
 * on whether any data is downloaded. Two flags set only from handler messages record the timer's
 * state, so resume, pause and destroy act on either the timer or the presentation. An
 * initialization error shows the error dialog, and confirming it leaves the app.
 */
package com.zalnobex.museudodouro.ui.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.zalnobex.museudodouro.R;
import com.zalnobex.museudodouro.domain.device.AppAccessibilityManager;
import com.zalnobex.museudodouro.domain.model.Museum;
import com.zalnobex.museudodouro.ui.worker.StatisticWorker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SplashPresenter implements SplashContract.Presenter {
    private static final String TAG = "SplashPresenter";

    private static final String ACCESSIBILITY_LISTENER_TAG = "com.zalnobex.museudodouro.ui.splash.SplashPresenter";

    /**
     * Delay in milliseconds passed to SplashHandler, replacing its 2000 ms default.
     */
    private static final int SPLASH_TIME = 850;

    private SplashContract.View mView;

    private Museum mMuseum;

    private AppAccessibilityManager mAppAccessibilityManager;

    private SplashHandler mSplashHandler;

    private boolean mSplashHandlerStarted, mSplashHandlerConcluded;

    public SplashPresenter(SplashContract.View view, Museum museum, AppAccessibilityManager appAccessibilityManager) {
        mView = view;
        mMuseum = museum;
        mAppAccessibilityManager = appAccessibilityManager;
        // The view receives its presenter here, so construction alone completes the wiring, and
        // the activity relies on this before calling create.
        mView.setPresenter(this);
    }

    @Override
    public void create() {
        mView.initializeViews();
        // The listener is registered under a fixed tag so destroy can remove exactly this one. The
        // call just after pushes the current state at once instead of waiting for a change.
        mAppAccessibilityManager.addOnAccessibilityStateListener(ACCESSIBILITY_LISTENER_TAG, new AppAccessibilityManager.OnAccessibilityStateListener() {
            @Override
            public void onAccessibilityStateChanged(boolean isEnabled) {
                mView.setAccessibilityEnabled(isEnabled);
            }
        });
        mView.setAccessibilityEnabled(mAppAccessibilityManager.isAccessibilityEnabled());
        // The handler must exist before initializeApplication, because startSplashHandler does
        // nothing while mSplashHandler is null.
        createSplashHandler();
        loadItems();

        boolean isPresentationVisible = true;

        // A restored dialog means an earlier initialization failed. It is shown again and
        // initialization is skipped, so this instance never retries it.
        if (mView.wasApplicationErrorMessageVisible()) {
            // Do not show presentation. We are waiting for a user interaction in a dialog.
            isPresentationVisible = false;
            mView.showApplicationErrorMessage();
        }

        if (isPresentationVisible)
            initializeApplication();
    }

    @Override
    public void start() {
        // Do nothing.
    }

    @Override
    public void resume() {
        // First case: the timer has not run, or pause stopped it, so it restarts with the full
        // delay. Second case: the timer has concluded but paging is not running, so paging
        // resumes. Both cases need user and languages initialized. A resume before the
        // asynchronous setup finishes does nothing, and the language callback starts the timer
        // instead.
        if (!isSplashHandlerStarted() && !isSplashHandlerConcluded() && mMuseum.isUserInitialized() && mMuseum.isLanguagesInitialized())
            startSplashHandler();
        else if (isSplashHandlerConcluded() && !mView.isPresentationStarted() && mMuseum.isUserInitialized() && mMuseum.isLanguagesInitialized())
            mView.startPresentation();
    }

    @Override
    public void pause() {
        // Pausing while the timer is pending cancels it. The started flag then drops to false, so
        // the next resume waits the whole SPLASH_TIME again.
        if (isSplashHandlerStarted())
            stopSplashHandler();
        else if (isSplashHandlerConcluded() && mView.isPresentationStarted())
            mView.pausePresentation();
    }

    @Override
    public void stop() {
        // Do nothing.
    }

    @Override
    public void destroy() {
        if (isSplashHandlerConcluded() && mView.isPresentationStarted())
            mView.stopPresentation();
        mAppAccessibilityManager.removeOnAccessibilityStateListener(ACCESSIBILITY_LISTENER_TAG);
        destroySplashHandler();
        mView.destroyViews();
    }

    @Override
    public void applicationErrorMessageConfirmed() {
        mView.destroyApplicationErrorMessage();
        mView.leaveApplication();
    }

    @Override
    public void presentationConcluded() {
        mMuseum.setTourInitialized(false);
        // For example, on a launch with no data downloaded this opens SelectVersionActivity.
        if (!mMuseum.hasAnyDataDownloaded())
            mView.showSelectVersionActivity();
        else
            mView.showMainActivity();
    }

    private void loadItems() {
        List<SplashView.Item> items = new ArrayList<>();

        // Result is discarded; only the call itself is needed.
        mMuseum.getCurrentLanguage();

        // Each item's filename is the drawable resource id written as a decimal string, which
        // SplashView passes to ImageMetadata.
        items.add(new SplashView.Item(String.valueOf(R.drawable.splash_view_page_1)));
        items.add(new SplashView.Item(String.valueOf(R.drawable.splash_view_page_2)));

        mView.setItems(items);
    }

    private void initializeApplication() {
        initializeUser();
    }

    private void initializeUser() {
        // Languages are initialized only from this success callback, so they never start before
        // the user is initialized.
        mMuseum.initializeUser(new Museum.OnInitializeCallback() {
            @Override
            public void onInitialized() {
                configureStatisticWorkerManager();
                initializeLanguages();
            }

            @Override
            public void onError() {
                mView.showApplicationErrorMessage();
            }
        });
    }

    private void configureStatisticWorkerManager() {
        // The work is scheduled only once, because the stored worker id marks it as configured. It
        // uses the request's own id as the unique name with KEEP, repeats every 15 minutes
        // (WorkManager's minimum period) and runs only on a connected network.
        if (!mMuseum.wasStatisticWorkerIdAlreadyConfigured()) {
            Log.i(TAG, "Configure statistic worker manager.");
            Constraints.Builder constraintsBuilder = new Constraints.Builder();
            constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
            Constraints constraints = constraintsBuilder.build();
            PeriodicWorkRequest.Builder requestBuilder = new PeriodicWorkRequest.Builder(StatisticWorker.class, 15, TimeUnit.MINUTES);
            requestBuilder.setConstraints(constraints);
            PeriodicWorkRequest periodicWorkRequest = requestBuilder.build();
            // mView is cast to Context, so this works only while the view implementation is a
            // Context, as SplashActivity is.
            WorkManager.getInstance(((Context) mView).getApplicationContext()).enqueueUniquePeriodicWork(periodicWorkRequest.getId().toString(), ExistingPeriodicWorkPolicy.KEEP, periodicWorkRequest);
            mMuseum.setStatisticWorkerId(periodicWorkRequest.getId().toString());
            mMuseum.setStatisticWorkerEnabled(true);
        }
    }

    private void initializeLanguages() {
        mMuseum.initializeLanguages(new Museum.OnInitializeCallback() {
            @Override
            public void onInitialized() {
                // This guard avoids queueing a second START if resume already began the timer.
                if (!isSplashHandlerStarted())
                    startSplashHandler();
            }

            @Override
            public void onError() {
                mView.showApplicationErrorMessage();
            }
        });
    }

    private void createSplashHandler() {
        mSplashHandler = new SplashHandler(this, SPLASH_TIME);
    }

    private void destroySplashHandler() {
        mSplashHandler = null;
    }

    private void startSplashHandler() {
        // START is queued rather than run inline, so the started flag changes only when the looper
        // delivers the message.
        if (mSplashHandler != null)
            mSplashHandler.sendEmptyMessage(SplashHandler.START);
    }

    private void stopSplashHandler() {
        if (mSplashHandler != null)
            mSplashHandler.sendEmptyMessage(SplashHandler.STOP);
    }

    private boolean isSplashHandlerStarted() {
        return mSplashHandlerStarted;
    }

    private void setSplashHandlerStarted(boolean splashHandlerStarted) {
        this.mSplashHandlerStarted = splashHandlerStarted;
    }

    private boolean isSplashHandlerConcluded() {
        return mSplashHandlerConcluded;
    }

    private void setSplashHandlerConcluded(boolean splashHandlerConcluded) {
        this.mSplashHandlerConcluded = splashHandlerConcluded;
    }

    /**
     * Called from the UPDATE message. The concluded flag is set first, so later resume, pause and
     * destroy calls control the presentation instead of the timer.
     */
    private void splashConcluded() {
        setSplashHandlerConcluded(true);
        mView.showPresentation();
        mView.startPresentation();
    }

    /**
     * Holds the presenter weakly so pending delayed messages do not keep it alive. Every message
     * does nothing once the presenter has been collected.
     */
    private static class SplashHandler extends Handler {
        private static final String TAG = "SplashHandler";

        public static final int DELAY = 2000;

        public static final int START = 1;
        public static final int UPDATE = 2;
        public static final int STOP = 3;

        private final WeakReference<SplashPresenter> mSplashWeakRef;

        private int mDelay;

        public SplashHandler(SplashPresenter presenter) {
            this(presenter, DELAY);
        }

        public SplashHandler(SplashPresenter presenter, int delay) {
            mSplashWeakRef = new WeakReference<>(presenter);
            mDelay = delay;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START:
                    startHandler();
                    break;
                case UPDATE:
                    updateHandler();
                    break;
                case STOP:
                    stopHandler();
                    break;
                default:
                    super.handleMessage(msg);
            }
        }

        private void startHandler() {
            SplashPresenter presenter = mSplashWeakRef.get();

            if (presenter != null) {
                presenter.setSplashHandlerStarted(true);
                // With SPLASH_TIME at 850, UPDATE arrives about 850 ms after START is handled.
                sendEmptyMessageDelayed(UPDATE, mDelay);
            }
        }

        private void updateHandler() {
            SplashPresenter presenter = mSplashWeakRef.get();

            if (presenter != null) {
                // Clearing pending messages of all three kinds stops a queued START or STOP from
                // acting after the splash has concluded.
                removeMessages(START);
                removeMessages(UPDATE);
                removeMessages(STOP);

                presenter.setSplashHandlerStarted(false);

                presenter.splashConcluded();
            }
        }

        private void stopHandler() {
            SplashPresenter presenter = mSplashWeakRef.get();

            if (presenter != null) {
                // Removing UPDATE cancels the delayed conclusion. Concluded stays false, so resume
                // can start the timer over.
                removeMessages(START);
                removeMessages(UPDATE);
                removeMessages(STOP);

                presenter.setSplashHandlerStarted(false);
            }
        }
    }
}
