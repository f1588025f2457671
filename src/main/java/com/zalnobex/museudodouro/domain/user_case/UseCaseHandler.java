/*
 * Gives each use case its request values and a wrapped callback, then runs it, all inside one
 * runnable handed to the scheduler. The wrapper sends every onSuccess and onError that the use
 * case reports back through the same scheduler. The caller's callback is therefore always reached
 * through the scheduler's notifyResponse or onError. getInstance shares one handler built on
 * MainThreadUseCaseScheduler, and the public constructor accepts any other UseCaseScheduler.
 */
package com.zalnobex.museudodouro.domain.user_case;

/**
 * Runs the use cases through a UseCaseScheduler and hands their responses and errors to the
 * callbacks on the main thread.
 */
public class UseCaseHandler {

    private static UseCaseHandler mInstance;

    private final UseCaseScheduler mUseCaseScheduler;

    public UseCaseHandler(UseCaseScheduler useCaseScheduler) {
        mUseCaseScheduler = useCaseScheduler;
    }

    public static UseCaseHandler getInstance() {
        // Built on the first call; every later call returns that same handler and its scheduler.
        if (mInstance == null) {
            mInstance = new UseCaseHandler(new MainThreadUseCaseScheduler());
        }
        return mInstance;
    }

    public <T extends UseCase.RequestValues, R extends UseCase.ResponseValue> void execute(
            final UseCase<T, R> useCase, final T values, final UseCase.UseCaseCallback<R> callback) {
        mUseCaseScheduler.execute(new Runnable() {
            @Override
            public void run() {
                // The values and the callback are set inside the runnable, so they are stored only
                // when the scheduler runs it, just before run() reads them.
                useCase.setRequestValues(values);
                useCase.setUseCaseCallback(new UiCallbackWrapper<>(callback, UseCaseHandler.this));
                useCase.run();
            }
        });
    }

    private <V extends UseCase.ResponseValue> void notifyResponse(final V response,
                                                                  final UseCase.UseCaseCallback<V> useCaseCallback) {
        mUseCaseScheduler.notifyResponse(response, useCaseCallback);
    }

    private <V extends UseCase.ResponseValue> void notifyError(final V response,
                                                               final UseCase.UseCaseCallback<V> useCaseCallback) {
        mUseCaseScheduler.onError(response, useCaseCallback);
    }

    /**
     * Holds the handler only to reach its private notifyResponse and notifyError.
     */
    private static final class UiCallbackWrapper<V extends UseCase.ResponseValue> implements
            UseCase.UseCaseCallback<V> {

        private final UseCase.UseCaseCallback<V> mCallback;

        private final UseCaseHandler mUseCaseHandler;

        public UiCallbackWrapper(UseCase.UseCaseCallback<V> callback, UseCaseHandler useCaseHandler) {
            mCallback = callback;
            mUseCaseHandler = useCaseHandler;
        }

        @Override
        public void onSuccess(V response) {
            mUseCaseHandler.notifyResponse(response, mCallback);
        }

        @Override
        public void onError(V response) {
            mUseCaseHandler.notifyError(response, mCallback);
        }

    }

}
