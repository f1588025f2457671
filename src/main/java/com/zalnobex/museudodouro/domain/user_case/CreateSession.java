/*
 * Creates a Session in the repository and turns the asynchronous reply into a ResponseValue for
 * the use-case callback. executeUseCase takes the session from RequestValues and calls
 * Repository.createSession. onCreated reports success with the session the repository returned.
 * onError reports failure with only the exception's error code. No state is shared between runs
 * apart from the repository held in mRepository.
 */
package com.zalnobex.museudodouro.domain.user_case;

import com.zalnobex.museudodouro.domain.data.Repository;
import com.zalnobex.museudodouro.domain.model.Session;

public class CreateSession extends UseCase<CreateSession.RequestValues ,CreateSession.ResponseValue> {

    private static final String TAG = "CreateSession";

    private com.zalnobex.museudodouro.domain.data.Repository mRepository;

    public CreateSession(com.zalnobex.museudodouro.domain.data.Repository repository ) {
        mRepository = repository;
    }

    @Override
    protected void executeUseCase(final RequestValues requestValues) {

        // Which callback method fires decides whether onSuccess or onError is called, and each
        // path builds its own ResponseValue.
        mRepository.createSession(requestValues.getSession(), new Repository.CreateModelCallback<Session>() {

            @Override
            public void onCreated(Session session) {
                getUseCaseCallback().onSuccess(new ResponseValue(session));
            }

            @Override
            public void onError(Repository.RepositoryException repositoryException) {
                getUseCaseCallback().onError(new ResponseValue(repositoryException.getError()));
            }
        });
    }

    public static class ResponseValue implements UseCase.ResponseValue {

        private Session mSession;
        private int mError;

        /**
         * The private constructor ties the two fields together. Success sets error 0 and a
         * session; failure sets a code and a null session.
         */
        private ResponseValue ( int error, Session session) {
            mError=error;
            mSession = session;
        }

        public ResponseValue(int error) {
            this(error, null);
        }

        public ResponseValue(Session session) {
            this(0,session);
        }


        public int getError() {
            return mError;
        }

        /**
         * This returns null when the response was built from an error code.
         */
        public Session getSession() {
            return mSession;
        }

    }

    public static class RequestValues implements UseCase.RequestValues {
        private Session mSession;

        public RequestValues( Session session) {
            mSession = session;
        }

        public Session getSession() {
            return mSession;
        }
    }
}
