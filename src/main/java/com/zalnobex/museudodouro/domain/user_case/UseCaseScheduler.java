/*
 * Decides where use-case work runs and where results are delivered: execute runs a Runnable,
 * notifyResponse passes a success response to its callback, and onError passes a failure response.
 */
package com.zalnobex.museudodouro.domain.user_case;

public interface UseCaseScheduler {

    void execute(Runnable runnable);

    <V extends UseCase.ResponseValue> void notifyResponse(final V response,
                                                          final UseCase.UseCaseCallback<V> useCaseCallback);

    <V extends UseCase.ResponseValue> void onError(final V response,
                                                   final UseCase.UseCaseCallback<V> useCaseCallback);

}
