/*
 * Stores a new Download through the repository and passes the outcome on to the use-case callback.
 * executeUseCase gives the request's download to Repository.createDownload. That call answers
 * later through an anonymous callback. On success the stored download is wrapped with error code
 * 0; on failure only the repository's error code is wrapped. Callers read getError or getDownload,
 * depending on which callback method fired.
 */
package com.zalnobex.museudodouro.domain.user_case;

import com.zalnobex.museudodouro.domain.data.Repository;
import com.zalnobex.museudodouro.domain.model.Download;

public class AddUserDownload extends UseCase<AddUserDownload.RequestValues ,AddUserDownload.ResponseValue> {

    private static final String TAG = "AddUserDownload";

    private com.zalnobex.museudodouro.domain.data.Repository mRepository;

    public AddUserDownload(com.zalnobex.museudodouro.domain.data.Repository repository ) {
        mRepository = repository;
    }

    @Override
    protected void executeUseCase(final RequestValues requestValues) {

        // The repository answers through this callback, so executeUseCase returns before either
        // branch runs. The result reaches the caller only through getUseCaseCallback.
        mRepository.createDownload(requestValues.getDownload(), new Repository.CreateModelCallback<Download>() {

            @Override
            public void onCreated(Download download) {
                getUseCaseCallback().onSuccess(new ResponseValue(download));
            }

            @Override
            public void onError(Repository.RepositoryException repositoryException) {
                // Only the error code is taken from the exception, so the response's download
                // stays null.
                getUseCaseCallback().onError(new ResponseValue(repositoryException.getError()));
            }
        });
    }

    public static class ResponseValue implements UseCase.ResponseValue {

        private Download mDownload;
        private int mError;

        /**
         * Both public constructors go through here. A response therefore holds either a download
         * with error 0, or an error code with a null download.
         */
        private ResponseValue ( int error, Download download) {
            mError=error;
            mDownload = download;
        }

        public ResponseValue(int error) {
            this(error, null);
        }

        public ResponseValue(Download download) {
            this(0,download);
        }


        public int getError() {
            return mError;
        }

        public Download getDownload() {
            return mDownload;
        }

    }

    public static class RequestValues implements UseCase.RequestValues {
        private Download mDownload;

        public RequestValues( Download download) {
            mDownload = download;
        }

        public Download getDownload() {
            return mDownload;
        }
    }
}
