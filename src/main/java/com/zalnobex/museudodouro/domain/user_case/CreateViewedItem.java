/*
 * Records a ViewedItem through the repository and reports back through the use-case callback.
 * executeUseCase sends the request's viewed item to Repository.createViewedItem. The anonymous
 * callback maps onCreated to a success response holding the returned item with error 0. It maps
 * onError to a failure response holding only the repository's error code. RequestValues only
 * carries the input, and ResponseValue only carries the result.
 */
package com.zalnobex.museudodouro.domain.user_case;

import com.zalnobex.museudodouro.domain.data.Repository;
import com.zalnobex.museudodouro.domain.model.ViewedItem;

public class CreateViewedItem extends UseCase<CreateViewedItem.RequestValues ,CreateViewedItem.ResponseValue> {

    private static final String TAG = "CreateViewedItem";

    private com.zalnobex.museudodouro.domain.data.Repository mRepository;

    public CreateViewedItem(Repository repository ) {
        mRepository = repository;
    }

    @Override
    protected void executeUseCase(final RequestValues requestValues) {

        // This call does not return a result; the outcome comes only through the callback below.
        mRepository.createViewedItem(requestValues.getViewedItem(), new Repository.CreateModelCallback<ViewedItem>() {

            @Override
            public void onCreated(ViewedItem viewedItem) {
                getUseCaseCallback().onSuccess(new ResponseValue(viewedItem));
            }

            @Override
            public void onError(Repository.RepositoryException repositoryException) {
                // The exception is reduced to its integer code, and any other detail it holds is
                // not passed on.
                getUseCaseCallback().onError(new ResponseValue(repositoryException.getError()));
            }

        });
    }

    public static class ResponseValue implements UseCase.ResponseValue {

        private ViewedItem mViewedItem;
        private int mError;

        /**
         * Public constructors delegate here, so error 0 always comes with an item, and an error
         * code always comes with a null item.
         */
        private ResponseValue ( int error, ViewedItem viewedItem) {

            mError=error;
            mViewedItem=viewedItem;

        }

        public ResponseValue(int error) {
            this(error, null);
        }

        public ResponseValue(ViewedItem viewedItem) {
            this(0,viewedItem);
        }

        public int getError() {
            return mError;
        }

        public ViewedItem getViewedItem() {
            return mViewedItem;
        }

    }

    public static class RequestValues implements UseCase.RequestValues {
        private ViewedItem mViewedItem;

        public RequestValues( ViewedItem viewedItem ) {

            mViewedItem = viewedItem;

        }

        public ViewedItem getViewedItem() {
            return mViewedItem;
        }

    }
}
