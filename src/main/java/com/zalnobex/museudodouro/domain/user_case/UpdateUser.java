/*
 * Saves a single User through the Repository and relays the outcome to the use-case callback.
 * executeUseCase takes the user from the request and calls updateUser. The user the repository
 * returns in onUpdated is wrapped with error 0 and passed to onSuccess. A failure becomes a
 * ResponseValue that holds the exception's error code and a null user, sent to onError.
 */
package com.zalnobex.museudodouro.domain.user_case;

import com.zalnobex.museudodouro.domain.data.Repository;
import com.zalnobex.museudodouro.domain.model.User;

public class UpdateUser extends UseCase<UpdateUser.RequestValues, UpdateUser.ResponseValue>{

    private static final String TAG = UpdateUser.class.getSimpleName();

    private Repository mRepository;

    public UpdateUser(Repository repository) {
        mRepository = repository;
    }

    @Override
    protected void executeUseCase(final RequestValues values) {
        User user = values.getUser();
        // The request's user is forwarded as it is. This code does not check it for null.
        mRepository.updateUser(user, new Repository.UpdateModelCallback<User>() {
            @Override
            public void onUpdated(User user) {
                // The parameter hides the local user, so the success response holds the instance
                // the repository returned.
                getUseCaseCallback().onSuccess(new ResponseValue(user));
            }

            @Override
            public void onError(Repository.RepositoryException exception) {
                getUseCaseCallback().onError(new ResponseValue(exception.getError()));
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {

        private User mUser;

        public RequestValues(User user) {
            this.mUser = user;
        }

        public User getUser() {
            return mUser;
        }

    }

    /**
     * Error 0 comes with a user. A non-success response built from an error code has a null user.
     */
    public static class ResponseValue implements UseCase.ResponseValue {

        private int mError;
        private User mUser;

        private ResponseValue(int error, User user) {
            this.mError = error;
            this.mUser = user;
        }

        public ResponseValue(int error) {
            this(error, null);
        }

        public ResponseValue(User user) {
            this(0, user);
        }

        public int getError() {
            return mError;
        }

        public User getUser() {
            return mUser;
        }
    }
}
