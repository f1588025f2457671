/*
 * Saves a list of quiz questions for one language and version through the Repository and reports
 * the outcome to the use-case callback. executeUseCase reads the language and version IDs and the
 * question list from the request and passes them to updateQuestions. On success, the list the
 * repository returns goes to onSuccess. On failure, the exception's error code alone is wrapped
 * and sent to onError. The shape matches the item-update use case, with questions in place of
 * items.
 */
package com.zalnobex.museudodouro.domain.user_case;

import com.zalnobex.museudodouro.domain.data.Repository;
import com.zalnobex.museudodouro.domain.model.Language;
import com.zalnobex.museudodouro.domain.model.Question;
import com.zalnobex.museudodouro.domain.model.Version;

import java.util.List;

public class UpdateQuestions extends UseCase<UpdateQuestions.RequestValues, UpdateQuestions.ResponseValue>{

    private static final String TAG = UpdateQuestions.class.getSimpleName();

    private Repository mRepository;

    public UpdateQuestions(Repository repository) {
        mRepository = repository;
    }

    @Override
    protected void executeUseCase(final RequestValues values) {
        int languageId = values.getLanguage().getId();
        int versionId = values.getVersion().getId();
        // The request's list goes to the repository unchanged. This code does not check it for
        // null or empty.
        List<Question> questions = values.getQuestions();
        mRepository.updateQuestions(languageId, versionId, questions, new Repository.UpdateModelsCallback<Question>() {
            @Override
            public void onUpdated(List<Question> questions) {
                // The questions parameter hides the local variable of the same name. The response
                // therefore holds the repository's returned list, which need not be the same list
                // object that was sent.
                getUseCaseCallback().onSuccess(new ResponseValue(questions));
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
        private List<Question> mQuestions;

        public RequestValues(Language language, Version version, List<Question> questions) {
            this.mLanguage = language;
            this.mVersion = version;
            this.mQuestions = questions;
        }

        public Language getLanguage() {
            return mLanguage;
        }

        public Version getVersion() {
            return mVersion;
        }

        public List<Question> getQuestions() {
            return mQuestions;
        }
    }

    /**
     * Constructors are private, so only UpdateQuestions creates responses. The error form leaves
     * questions null, and the list form sets error to 0.
     */
    public static class ResponseValue implements UseCase.ResponseValue {

        private int mError;
        private List<Question> mQuestions;

        private ResponseValue(int error, List<Question> questions) {
            mError = error;
            mQuestions = questions;
        }

        private ResponseValue(int error) {
            this(error, null);
        }

        private ResponseValue(List<Question> questions) {
            this(0, questions);
        }

        public int getError() {
            return mError;
        }

        public List<Question> getQuestions() {
            return mQuestions;
        }
    }
}
