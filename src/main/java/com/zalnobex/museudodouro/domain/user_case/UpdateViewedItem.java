/*
 * Saves a single ViewedItem record through the Repository and reports back through the use-case
 * callback. executeUseCase takes the viewed item from the request and calls updateViewedItem. When
 * the update succeeds, the returned ViewedItem is wrapped with error 0 and passed to onSuccess.
 * When it fails, the exception's error code is wrapped with a null item and passed to onError.
 */
package com.zalnobex.museudodouro.domain.user_case;

import com.zalnobex.museudodouro.domain.data.Repository;
import com.zalnobex.museudodouro.domain.model.ViewedItem;

public class UpdateViewedItem extends UseCase<UpdateViewedItem.RequestValues, UpdateViewedItem.ResponseValue>{

    private static final String TAG = UpdateViewedItem.class.getSimpleName();

    private Repository mRepository;

    public UpdateViewedItem(Repository repository) {
        mRepository = repository;
    }

    @Override
    protected void executeUseCase(final RequestValues values) {
        // The request's item is passed on without validation. A null item is handed straight to
        // the repository.
        ViewedItem viewedItem = values.getViewedItem();
        mRepository.updateViewedItem(viewedItem, new Repository.UpdateModelCallback<ViewedItem>() {
            @Override
            public void onUpdated(ViewedItem viewedItem) {
                // The callback parameter hides the local viewedItem, so the response carries the
                // object the repository returned after the update.
                getUseCaseCallback().onSuccess(new ResponseValue(viewedItem));
            }

            @Override
            public void onError(Repository.RepositoryException exception) {
                getUseCaseCallback().onError(new ResponseValue(exception.getError()));
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {

        private ViewedItem mViewedItem;

        public RequestValues(ViewedItem item) {
            this.mViewedItem = item;
        }

        public ViewedItem getViewedItem() {
            return mViewedItem;
        }
    }

    /**
     * Holds either a viewed item with error 0, or an error code with a null item.
     */
    public static class ResponseValue implements UseCase.ResponseValue {

        private int mError;
        private ViewedItem mViewedItem;

        private ResponseValue(int error, ViewedItem item) {
            this.mError = error;
            this.mViewedItem = item;
        }

        public ResponseValue(int error) {
            this(error, null);
        }

        public ResponseValue(ViewedItem item) {
            this(0, item);
        }

        public int getError() {
            return mError;
        }

        public ViewedItem getViewedItem() {
            return mViewedItem;
        }
    }
}
