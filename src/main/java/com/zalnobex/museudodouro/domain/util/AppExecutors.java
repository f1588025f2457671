package com.zalnobex.museudodouro.domain.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The executors of the data sources: the local database on diskIO(), the server calls on
 * networkIO(), and every result posted back through mainThread().
 */
public class AppExecutors {

    private static final int NETWORK_THREAD_COUNT = 3;

    private static final Executor DISK_IO = Executors.newSingleThreadExecutor();

    private static final Executor NETWORK_IO = Executors.newFixedThreadPool(NETWORK_THREAD_COUNT);

    private final Executor mMainThread = new MainThreadExecutor();

    public Executor diskIO() {
        return DISK_IO;
    }

    public Executor networkIO() {
        return NETWORK_IO;
    }

    public Executor mainThread() {
        return mMainThread;
    }

    private static class MainThreadExecutor implements Executor {

        private final Handler mMainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            mMainThreadHandler.post(command);
        }

    }

}
