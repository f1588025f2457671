/*
 * Saves a User through the repository and sends the result to the use-case callback.
 * executeUseCase passes the request's user to Repository.createUser. The repository's anonymous
 * callback then builds a ResponseValue: the created user with error 0 on success, or just the
 * repository error code on failure. Only one of getUser and getError carries meaningful data for
 * any given response.
 */
package com.zalnobex.museudodouro.domain.user_case;

import com.zalnobex.museudodouro.domain.data.Repository;
import com.zalnobex.museudodouro.domain.model.User;

public class CreateUser extends UseCase<CreateUser.RequestValues ,CreateUser.ResponseValue> {

    private static final String TAG = "CreateUser";

    private com.zalnobex.museudodouro.domain.data.Repository mRepository;

    public CreateUser(com.zalnobex.museudodouro.domain.data.Repository repository ) {
        mRepository = repository;
    }

    @Override
    protected void executeUseCase(final RequestValues requestValues) {

        // The user handed back in onCreated, not the request's user, is the one placed in the
        // success response.
        mRepository.createUser(requestValues.getUser(), new Repository.CreateModelCallback<User>() {

            @Override
            public void onCreated(User user) {
                getUseCaseCallback().onSuccess(new ResponseValue(user));
            }

            @Override
            public void onError(Repository.RepositoryException repositoryException) {
                getUseCaseCallback().onError(new ResponseValue(repositoryException.getError()));
            }

        });
    }

    public static class ResponseValue implements UseCase.ResponseValue {

        private User mUser;
        private int mError;

        /**
         * On the error path this sets mUser to null, so callers should check getError before using
         * getUser.
         */
        private ResponseValue ( int error, User user) {
            mError=error;
            mUser=user;
        }

        public ResponseValue(int error) {
            this(error,null);
        }

        public ResponseValue(User user) {
            this(0,user);
        }

        public int getError() {
            return mError;
        }

        public User getUser() {
            return mUser;
        }

    }

    public static class RequestValues implements UseCase.RequestValues {
        private User mUser;

        public RequestValues( User user) {
            mUser = user;
        }

        public User getUser() {
            return mUser;
        }

    }
}
