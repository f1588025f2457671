/*
 * Loads the list of languages from the repository and passes it to the use case callback as a
 * success response, or passes the repository's error code as an error response.
 */
package com.zalnobex.museudodouro.domain.user_case;

import com.zalnobex.museudodouro.domain.data.Repository;
import com.zalnobex.museudodouro.domain.model.Language;

import java.util.List;

public class LoadLanguages extends UseCase<LoadLanguages.RequestValues, LoadLanguages.ResponseValue> {

    private static final String TAG = "LoadLanguages";

    // region Fields

    private Repository mRepository;

    // endregion

    // region Constructor

    public LoadLanguages(Repository repository) {
        mRepository = repository;
    }

    // endregion

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        // The request carries no data, so every execution performs the same load.
        mRepository.loadLanguages(new Repository.LoadModelsCallback<Language>() {
            @Override
            public void onLoaded(List<Language> languages) {
                getUseCaseCallback().onSuccess(new ResponseValue(languages));
            }

            @Override
            public void onError(Repository.RepositoryException repositoryException) {
                getUseCaseCallback().onError(new ResponseValue(repositoryException.getError()));
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {

    }

    /**
     * Holds either the loaded languages with error zero, or an error code with a null list.
     */
    public static class ResponseValue implements UseCase.ResponseValue {

        private int mError;
        private List<Language> mLanguages;

        private ResponseValue(int error, List<Language> languages) {
            mError = error;
            mLanguages = languages;
        }

        public ResponseValue(int error) {
            this(error, null);
        }

        public ResponseValue(List<Language> languages) {
            this(0, languages);
        }

        public int getError() {
            return mError;
        }

        public List<Language> getLanguages() {
            return mLanguages;
        }
    }
}
