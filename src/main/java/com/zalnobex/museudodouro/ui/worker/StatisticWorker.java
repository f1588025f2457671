/*
 * Background job that makes sure the museum user is initialized and then decides whether to send
 * statistics. doWork fetches the shared Museum from the application. Only when the user is not yet
 * initialized does it request initialization, and the success callback of that request runs
 * sendStatistics. doWork returns success without waiting on that callback.
 */
package com.zalnobex.museudodouro.ui.worker;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zalnobex.museudodouro.application.BaseApplication;
import com.zalnobex.museudodouro.domain.model.Museum;

public class StatisticWorker extends Worker {
    private static final String TAG = "StatisticWorker";

    private Museum museum;

    public StatisticWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        Log.i(TAG, "StatisticWorker()");
    }

    @Override
    public Result doWork() {
        Log.i(TAG, "doWork()");

        museum = BaseApplication.getMuseum(getApplicationContext());

        if (museum.isUserInitialized()) {
            Log.i(TAG, "doWork() -- user initialized.");
        } else {
            Log.i(TAG, "doWork() -- user isn't initialized.");
            museum.initializeUser(new Museum.OnInitializeCallback() {
                @Override
                public void onInitialized() {
                    Log.i(TAG, "doWork() -- user initialized.");
                    sendStatistics();
                }

                @Override
                public void onError() {
                    Log.i(TAG, "doWork() -- error initializing user.");
                }
            });
        }

        return Result.success();
    }

    /**
     * Sends when statistics are enabled, and also once more right after they are turned off, by
     * keeping the stored worker flag. Example: an enabled run sets the flag and sends; the next
     * disabled run finds the flag set, sends, and clears it; a further disabled run sends nothing.
     */
    private void sendStatistics() {
        boolean execute = false;

        if (museum.statisticEnabled()) {
            Log.i(TAG, "doWork() -- statistic enabled.");

            execute = true;
            museum.setStatisticWorkerEnabled(true);
        } else {
            Log.i(TAG, "doWork() -- statistic isn't enabled.");

            if (museum.statisticWorkerEnabled()) {
                Log.i(TAG, "doWork() -- statistic worker enabled.");

                execute = true;
            }

            museum.setStatisticWorkerEnabled(false);
        }

        if (execute) {
            Log.i(TAG, "doWork() -- send statistic.");
            museum.sendStatistics();
        }

        // Drops the user reference whether or not anything was sent.
        museum.setUser(null);
    }
}
