/*
 * Saves a single Session through the Repository and passes the result to the use-case callback.
 * executeUseCase takes the session from the request and calls updateSession. The session that
 * onUpdated returns is wrapped with error 0 and sent to onSuccess. A repository failure is wrapped
 * as an error code with a null session and sent to onError.
 */
package com.zalnobex.museudodouro.domain.user_case;

import com.zalnobex.museudodouro.domain.data.Repository;
import com.zalnobex.museudodouro.domain.model.Session;

public class UpdateSession extends UseCase<UpdateSession.RequestValues, UpdateSession.ResponseValue>{

    private static final String TAG = UpdateSession.class.getSimpleName();

    private Repository mRepository;

    public UpdateSession(Repository repository) {
        mRepository = repository;
    }

    @Override
    protected void executeUseCase(final RequestValues values) {
        Session session = values.getSession();
        // The request's session is passed on without any check for null.
        mRepository.updateSession(session, new Repository.UpdateModelCallback<Session>() {
            @Override
            public void onUpdated(Session session) {
                // The parameter hides the outer session variable, so the response carries the
                // Session the repository handed back.
                getUseCaseCallback().onSuccess(new ResponseValue(session));
            }

            @Override
            public void onError(Repository.RepositoryException exception) {
                getUseCaseCallback().onError(new ResponseValue(exception.getError()));
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {

        private Session mSession;

        public RequestValues(Session session) {
            this.mSession = session;
        }

        public Session getSession() {
            return mSession;
        }

    }

    /**
     * A successful response has error 0 and a session. A failed one has an error code and a null
     * session.
     */
    public static class ResponseValue implements UseCase.ResponseValue {

        private int mError;
        private Session mSession;

        private ResponseValue(int error, Session session) {
            this.mError = error;
            this.mSession = session;
        }

        public ResponseValue(int error) {
            this(error, null);
        }

        public ResponseValue(Session session) {
            this(0, session);
        }

        public int getError() {
            return mError;
        }

        public Session getSession() {
            return mSession;
        }
    }
}
