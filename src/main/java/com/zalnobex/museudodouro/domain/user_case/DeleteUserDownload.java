/*
 * Deletes a stored Download by its integer id and reports the result to the use-case callback.
 * executeUseCase calls Repository.deleteDownload. The repository's onDeleted passes back the
 * removed download, but the success response drops it and carries only error code 0. onError
 * forwards the repository's error code.
 */
package com.zalnobex.museudodouro.domain.user_case;

import com.zalnobex.museudodouro.domain.data.Repository;
import com.zalnobex.museudodouro.domain.model.Download;

public class DeleteUserDownload extends UseCase<DeleteUserDownload.RequestValues ,DeleteUserDownload.ResponseValue> {

    private static final String TAG = "DeleteUserDownload";

    private com.zalnobex.museudodouro.domain.data.Repository mRepository;

    public DeleteUserDownload( Repository repository ) {
        mRepository = repository;
    }

    @Override
    protected void executeUseCase(final RequestValues requestValues) {

        mRepository.deleteDownload(requestValues.getDownloadId(), new Repository.DeleteModelCallback<Download>() {

            @Override
            public void onDeleted(Download download) {
                // The deleted download given to onDeleted is not kept, so the success response
                // holds no model.
                getUseCaseCallback().onSuccess(new ResponseValue());
            }

            @Override
            public void onError(Repository.RepositoryException repositoryException) {
                getUseCaseCallback().onError(new ResponseValue(repositoryException.getError()));
            }

        });

    }

    public static class ResponseValue implements UseCase.ResponseValue {

        private int mError;

        public ResponseValue() {
            this(0);
        }

        public ResponseValue(int error) {
            mError=error;
        }

        public int getError() {
            return mError;
        }

    }

    public static class RequestValues implements UseCase.RequestValues {
        /**
         * The id is passed to the repository as given, with no check here for zero or negative
         * values.
         */
        private int mDownloadId;

        public RequestValues( int downloadId ) {

            mDownloadId = downloadId;

        }

        public int getDownloadId() {
            return mDownloadId;
        }

    }
}
