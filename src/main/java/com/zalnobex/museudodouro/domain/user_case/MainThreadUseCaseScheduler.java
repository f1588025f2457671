package com.zalnobex.museudodouro.domain.user_case;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs each use case on the main thread, at once when called from it, so a second call of the same
 * use case cannot replace the request values of the first before it runs. The repositories do
 * their work on their own executors; responses and errors are handed on on the main thread.
 */
public class MainThreadUseCaseScheduler implements UseCaseScheduler {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    @Override
    public <V extends UseCase.ResponseValue> void notifyResponse(final V response,
                                                                 final UseCase.UseCaseCallback<V> useCaseCallback) {
        execute(new Runnable() {
            @Override
            public void run() {
                useCaseCallback.onSuccess(response);
            }
        });
    }

    @Override
    public <V extends UseCase.ResponseValue> void onError(final V response,
                                                          final UseCase.UseCaseCallback<V> useCaseCallback) {
        execute(new Runnable() {
            @Override
            public void run() {
                useCaseCallback.onError(response);
            }
        });
    }

}
