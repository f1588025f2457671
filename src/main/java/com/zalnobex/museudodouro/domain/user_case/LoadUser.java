/*
 * Loads the stored user through the Repository and reports it to the use-case callback. The
 * request carries no data. The first user from loadUsers is wrapped in a ResponseValue and passed
 * to onSuccess, or null when none is stored. A repository failure is passed to onError as a
 * ResponseValue that holds only the exception's error code.
 */
package com.zalnobex.museudodouro.domain.user_case;

import com.zalnobex.museudodouro.domain.data.Repository;
import com.zalnobex.museudodouro.domain.model.User;

import java.util.List;

public class LoadUser extends UseCase<LoadUser.RequestValues, LoadUser.ResponseValue>{

    private static final String TAG = LoadUser.class.getSimpleName();

    private Repository mRepository;

    public LoadUser(Repository repository) {
        mRepository = repository;
    }

    @Override
    protected void executeUseCase(final RequestValues values) {
        mRepository.loadUsers(new Repository.LoadModelsCallback<User>() {
            @Override
            public void onLoaded(List<User> users) {
                // Any users after the first are ignored. An empty list is reported as success with
                // getUser() returning null, not as an error.
                if (users.size() > 0) {
                    User user = users.get(0);
                    getUseCaseCallback().onSuccess(new ResponseValue(user));
                } else {
                    getUseCaseCallback().onSuccess(new ResponseValue((User) null));
                }
            }

            @Override
            public void onError(Repository.RepositoryException exception) {
                getUseCaseCallback().onError(new ResponseValue(exception.getError()));
            }
        });
    }

    /**
     * Empty because loadUsers takes no parameters.
     */
    public static class RequestValues implements UseCase.RequestValues {}

    /**
     * Holds either an error code with a null user, or a user with error 0.
     */
    public static class ResponseValue implements UseCase.ResponseValue {

        private int mError;
        private User mUser;

        private ResponseValue(int error, User user) {
            mError = error;
            mUser = user;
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
