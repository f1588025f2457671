/*
 * Declares the callback-based contract for local storage. Each operation reports back through a
 * callback that has one success method and an onError method. onError receives a
 * LocalDataSourceException carrying an integer error code. Most content operations take a database
 * name to choose the store they act on. Users, sessions, viewed items and downloads are handled
 * without one. Batch create and update methods report their results as arrays instead of single
 * values.
 */
package com.zalnobex.museudodouro.data.local;

import com.zalnobex.museudodouro.data.model.AnswerDM;
import com.zalnobex.museudodouro.data.model.DownloadDM;
import com.zalnobex.museudodouro.data.model.ItemDM;
import com.zalnobex.museudodouro.data.model.QuestionDM;
import com.zalnobex.museudodouro.data.model.SectionDM;
import com.zalnobex.museudodouro.data.model.SessionDM;
import com.zalnobex.museudodouro.data.model.SlideshowImageDM;
import com.zalnobex.museudodouro.data.model.TourDM;
import com.zalnobex.museudodouro.data.model.UserDM;
import com.zalnobex.museudodouro.data.model.ViewedItemDM;

import java.util.List;

public interface LocalDataSource {
    /**
     * Carries one of the ERROR_ codes so a caller can tell which kind of operation failed. Neither
     * constructor sets a message or a cause.
     */
    class LocalDataSourceException extends Exception {
        public static final long serialVersionUID = 1L;
        public static final int ERROR_UNKNOWN = 1;
        public static final int ERROR_CREATING_MODEL = 2;
        public static final int ERROR_UPDATING_MODEL = 3;
        public static final int ERROR_DELETING_MODEL = 4;
        public static final int ERROR_LOADING_MODEL = 5;

        /**
         * Can change after construction through setError, and nothing keeps it within the ERROR_
         * constants.
         */
        private int mError;

        /**
         * With no code given, the error is ERROR_UNKNOWN (1).
         */
        public LocalDataSourceException() {
            mError = ERROR_UNKNOWN;
        }

        /**
         * Stores the code as given without checking it. For example, a failed load would pass
         * ERROR_LOADING_MODEL (5).
         */
        public LocalDataSourceException(int pError) {
            super();
            mError = pError;
        }

        public int getError() {
            return mError;
        }

        public void setError(int pError) {
            mError = pError;
        }
    }

    // callbacks
    interface CreateModelCallback {
        /**
         * Receives the row id of the single created model.
         */
        void onCreated(long id);

        void onError(LocalDataSourceException e);
    }

    interface CreateModelsCallback {
        /**
         * Receives one array of ids for a whole batch create, not one call per element.
         */
        void onCreated(long[] ids);

        void onError(LocalDataSourceException e);
    }

    interface UpdateModelCallback {
        /**
         * Receives the number of rows the update affected.
         */
        void onUpdated(int rows);

        void onError(LocalDataSourceException e);
    }

    interface UpdateModelsCallback {
        /**
         * Receives the batch update results as an array.
         */
        void onUpdated(int[] rows);

        void onError(LocalDataSourceException e);
    }

    interface DeleteModelCallback {
        void onDeleted(int rows);

        void onError(LocalDataSourceException e);
    }

    interface DeleteModelsCallback {
        void onDeleted(int[] rows);

        void onError(LocalDataSourceException e);
    }

    interface LoadModelCallback<T> {
        /**
         * Receives the single model that was found.
         */
        void onLoaded(T object);

        void onError(LocalDataSourceException e);
    }

    interface LoadModelsCallback<T> {
        /**
         * Receives every loaded model together in one list.
         */
        void onLoaded(List<T> objects);

        void onError(LocalDataSourceException e);
    }

    interface DeleteDataCallback {
        /**
         * Signals that deleteData finished, and carries no count.
         */
        void onDeleted();

        void onError(LocalDataSourceException e);
    }

    /**
     * Loads one tour by id from the named database.
     */
    void loadTour(String databaseName, int id, LoadModelCallback<TourDM> callback);

    void loadTours(String databaseName, LoadModelsCallback<TourDM> callback);

    void loadSection(String databaseName, int id, LoadModelCallback<SectionDM> callback);

    void loadSections(String databaseName, LoadModelsCallback<SectionDM> callback);

    void loadItems(String databaseName, LoadModelsCallback<ItemDM> callback);

    /**
     * Takes no database name, unlike the content loads above it.
     */
    void loadUsers(LoadModelsCallback<UserDM> callback);

    void createSession(SessionDM session, CreateModelCallback callback);

    void updateSession(SessionDM session, UpdateModelCallback callback);

    void createUser(UserDM user, CreateModelCallback callback);

    void updateUser(UserDM user, UpdateModelCallback callback);

    void createViewedItem(ViewedItemDM viewedItem, CreateModelCallback callback);

    void updateViewedItem(ViewedItemDM viewedItem, UpdateModelCallback callback);

    // answer
    void createAnswers(String databaseName, List<AnswerDM> answers, CreateModelsCallback callback);

    // question
    void createQuestions(String databaseName, List<QuestionDM> questions, CreateModelsCallback callback);

    /**
     * Updates a batch of questions in the named database and reports the results as an array.
     */
    void updateQuestions(String databaseName, List<QuestionDM> questions, UpdateModelsCallback callback);

    // item
    void createItems(String databaseName, List<ItemDM> items, CreateModelsCallback callback);

    void updateItems(String databaseName, List<ItemDM> items, UpdateModelsCallback callback);

    // section
    void createSections(String databaseName, List<SectionDM> sections, CreateModelsCallback callback);

    // tour
    void createTours(String databaseName, List<TourDM> tours, CreateModelsCallback callback);

    // slideshow image
    void createSlideshowImages(String databaseName, List<SlideshowImageDM> slideshowImages, CreateModelsCallback callback);

    // download
    void createDownload(DownloadDM download, CreateModelCallback callback);

    /**
     * Identifies the download by its integer id alone, not by a full model.
     */
    void deleteDownload(int downloadId, DeleteModelCallback callback);

    /**
     * Removes the stored data of the named database. Success carries no value.
     */
    void deleteData(String databaseName, DeleteDataCallback callback);
}
