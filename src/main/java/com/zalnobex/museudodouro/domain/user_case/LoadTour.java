/*
 * Loads the tour for one language and version from the Repository and reports it through the
 * use-case callback. executeUseCase takes the integer IDs from the request's Language and Version
 * and asks the repository for matching tours. It wraps the first tour it gets back in a
 * ResponseValue, or null when the list is empty, and passes that to onSuccess. A repository
 * failure becomes a ResponseValue that holds only the exception's error code, sent to onError.
 */
package com.zalnobex.museudodouro.domain.user_case;

import com.zalnobex.museudodouro.domain.data.Repository;
import com.zalnobex.museudodouro.domain.model.Language;
import com.zalnobex.museudodouro.domain.model.Tour;
import com.zalnobex.museudodouro.domain.model.Version;

import java.util.List;

public class LoadTour extends UseCase<LoadTour.RequestValues, LoadTour.ResponseValue>{


    private static final String TAG = LoadTour.class.getSimpleName();

    private Repository mRepository;

    public LoadTour(Repository repository) {
        mRepository = repository;
    }

    @Override
    protected void executeUseCase(final RequestValues values) {
        int languageId = values.getLanguage().getId();
        int versionId = values.getVersion().getId();
        mRepository.loadTours(languageId, versionId, new Repository.LoadModelsCallback<Tour>() {
            @Override
            public void onLoaded(List<Tour> tours) {
                // Only the first tour is kept. An empty list still counts as success, with
                // getTour() returning null, so callers must check for null instead of waiting for
                // onError.
                if (tours.size() > 0) {
                    Tour tour = tours.get(0);
                    getUseCaseCallback().onSuccess(new ResponseValue(tour));
                } else {
                    // The cast picks the Tour constructor explicitly, so this response has error 0
                    // and a null tour.
                    getUseCaseCallback().onSuccess(new ResponseValue((Tour) null));
                }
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

        public RequestValues(Language language, Version version) {
            mLanguage = language;
            mVersion = version;
        }

        public Language getLanguage() {
            return mLanguage;
        }

        public Version getVersion() {
            return mVersion;
        }
    }

    /**
     * Error 0 marks success. A response built from an error code has a null tour, and one built
     * from a tour has error 0.
     */
    public static class ResponseValue implements UseCase.ResponseValue {

        private int mError;
        private Tour mTour;

        private ResponseValue(int error, Tour tour) {
            mError = error;
            mTour = tour;
        }

        public ResponseValue(int error) {
            this(error, null);
        }

        public ResponseValue(Tour tour) {
            this(0, tour);
        }

        public int getError() {
            return mError;
        }

        public Tour getTour() {
            return mTour;
        }
    }
}
