/*
 * Saves a list of items for one language and version through the Repository and reports the result
 * to the use-case callback. executeUseCase takes the language and version IDs from the request and
 * passes them, along with the request's item list, to updateItems. When the update succeeds, the
 * list the repository returns goes to onSuccess. A failure is passed to onError as a ResponseValue
 * that holds only the exception's error code.
 */
package com.zalnobex.museudodouro.domain.user_case;

import com.zalnobex.museudodouro.domain.data.Repository;
import com.zalnobex.museudodouro.domain.model.Item;
import com.zalnobex.museudodouro.domain.model.Language;
import com.zalnobex.museudodouro.domain.model.Version;

import java.util.List;

public class UpdateItems extends UseCase<UpdateItems.RequestValues, UpdateItems.ResponseValue>{

    private static final String TAG = UpdateItems.class.getSimpleName();

    private Repository mRepository;

    public UpdateItems(Repository repository) {
        mRepository = repository;
    }

    @Override
    protected void executeUseCase(final RequestValues values) {
        int languageId = values.getLanguage().getId();
        int versionId = values.getVersion().getId();
        // The request's list is handed to the repository as it is. Nothing is filtered or checked
        // for empty or null here.
        List<Item> items = values.getItems();
        mRepository.updateItems(languageId, versionId, items, new Repository.UpdateModelsCallback<Item>() {
            @Override
            public void onUpdated(List<Item> items) {
                // This items is the callback parameter, which hides the local variable of the same
                // name. The success response therefore carries the list the repository returned,
                // not the request's list.
                getUseCaseCallback().onSuccess(new ResponseValue(items));
            }

            @Override
            public void onError(Repository.RepositoryException exception) {
                getUseCaseCallback().onError(new ResponseValue(exception.getError()));
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {

        private Language mLanguage;
        private Version mVersion;
        private List<Item> mItems;

        public RequestValues(Language language, Version version, List<Item> items) {
            this.mLanguage = language;
            this.mVersion = version;
            this.mItems = items;
        }

        public Language getLanguage() {
            return mLanguage;
        }

        public Version getVersion() {
            return mVersion;
        }

        public List<Item> getItems() {
            return mItems;
        }
    }

    /**
     * All constructors are private, so only UpdateItems builds responses. Success has error 0 and
     * the returned items. Failure has the error code and a null list.
     */
    public static class ResponseValue implements UseCase.ResponseValue {

        private int mError;
        private List<Item> mItems;

        private ResponseValue(int error, List<Item> items) {
            mError = error;
            mItems = items;
        }

        private ResponseValue(int error) {
            this(error, null);
        }

        private ResponseValue(List<Item> items) {
            this(0, items);
        }

        public int getError() {
            return mError;
        }

        public List<Item> getItems() {
            return mItems;
        }
    }
}
