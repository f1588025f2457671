package com.zalnobex.museudodouro.domain.user_case;

/**
 * A use case of the domain. UseCaseHandler hands it the request values and the callback and then
 * runs it; the use case answers through getUseCaseCallback(), as many times as its work needs.
 */
public abstract class UseCase<Q extends UseCase.RequestValues, P extends UseCase.ResponseValue> {

    private Q mRequestValues;

    private UseCaseCallback<P> mUseCaseCallback;

    void setRequestValues(Q requestValues) {
        mRequestValues = requestValues;
    }

    void setUseCaseCallback(UseCaseCallback<P> useCaseCallback) {
        mUseCaseCallback = useCaseCallback;
    }

    public UseCaseCallback<P> getUseCaseCallback() {
        return mUseCaseCallback;
    }

    void run() {
        executeUseCase(mRequestValues);
    }

    protected abstract void executeUseCase(Q requestValues);

    /**
     * Data passed to a request.
     */
    public interface RequestValues {}

    /**
     * Data received from a request.
     */
    public interface ResponseValue {}

    /**
     * The error path carries the response too, with its error code.
     */
    public interface UseCaseCallback<R> {

        void onSuccess(R response);

        void onError(R response);

    }

}
