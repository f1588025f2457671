/*
 * Connects the app's domain layer to a remote source for downloaded content, files and statistics,
 * and a local source for stored users, downloads, sessions, viewed items and per-language content.
 * Each public method maps domain models to data models through the mapper factory, calls the
 * matching source method with an anonymous callback, then maps results back and converts source
 * error codes into repository error codes. Content for one language and major version is kept in
 * its own database, whose name getDatabaseName builds from the two ids, so create, update, load
 * and delete calls with the same ids reach the same store. The language list is the one exception:
 * it is built in memory from string and drawable resources and never touches either source. A
 * single static instance is created lazily by getInstance and shared afterwards.
 */
package com.zalnobex.museudodouro.data;

import android.content.Context;
import android.util.Log;

import com.zalnobex.museudodouro.R;
import com.zalnobex.museudodouro.data.local.LocalDataSource;
import com.zalnobex.museudodouro.data.local.LocalDataSourceImpl;
import com.zalnobex.museudodouro.data.local.database.LocalDatabaseFactory;
import com.zalnobex.museudodouro.data.local.mapper.LocalMapperFactory;
import com.zalnobex.museudodouro.data.mapper.DataMapperFactory;
import com.zalnobex.museudodouro.data.model.DataDM;
import com.zalnobex.museudodouro.data.model.ItemDM;
import com.zalnobex.museudodouro.data.model.LanguageDM;
import com.zalnobex.museudodouro.data.model.SectionDM;
import com.zalnobex.museudodouro.data.model.StatisticsDM;
import com.zalnobex.museudodouro.data.model.TourDM;
import com.zalnobex.museudodouro.data.model.UserDM;
import com.zalnobex.museudodouro.data.model.VersionDM;
import com.zalnobex.museudodouro.data.remote.RemoteDataSource;
import com.zalnobex.museudodouro.data.remote.RemoteDataSourceImpl;
import com.zalnobex.museudodouro.data.remote.mapper.RemoteMapperFactory;
import com.zalnobex.museudodouro.data.remote.service.RemoteServiceFactory;
import com.zalnobex.museudodouro.domain.data.Repository;
import com.zalnobex.museudodouro.domain.model.Answer;
import com.zalnobex.museudodouro.domain.model.Download;
import com.zalnobex.museudodouro.domain.model.Item;
import com.zalnobex.museudodouro.domain.model.Language;
import com.zalnobex.museudodouro.domain.model.Question;
import com.zalnobex.museudodouro.domain.model.Section;
import com.zalnobex.museudodouro.domain.model.Session;
import com.zalnobex.museudodouro.domain.model.SlideshowImage;
import com.zalnobex.museudodouro.domain.model.Statistics;
import com.zalnobex.museudodouro.domain.model.Tour;
import com.zalnobex.museudodouro.domain.model.User;
import com.zalnobex.museudodouro.domain.model.ViewedItem;
import com.zalnobex.museudodouro.domain.util.AppExecutors;
import com.zalnobex.museudodouro.ui.util.LocaleHelper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds no per-call state: results reach the caller only through the callback passed to each
 * method, so methods can be called again while an earlier call is still waiting on a source.
 */
public class RepositoryImpl implements Repository {

    /**
     * Log tag for the informational lines that print generated ids and update or delete counters
     * on success.
     */
    private static final String TAG = "RepositoryImpl";

    // Instance
    private static Repository mInstance;

    // Context
    private Context mContext;

    // Remote data source
    private RemoteDataSource mRemoteDataSource;

    // Local data source
    private LocalDataSource mLocalDataSource;

    // Mapper factory
    private DataMapperFactory mMapperFactory;

    /**
     * Private constructor for repository.
     *
     * @param context          - context
     * @param remoteDataSource - remote data source
     * @param localDataSource  - local data source
     * @param mapperFactory    - mapper factory
     */
    private RepositoryImpl(Context context, RemoteDataSource remoteDataSource,
                           LocalDataSource localDataSource, DataMapperFactory mapperFactory) {
        // Set context
        mContext = context;

        // Set remote data source
        mRemoteDataSource = remoteDataSource;

        // Set local data source
        mLocalDataSource = localDataSource;

        // Set mapper factory
        mMapperFactory = mapperFactory;
    }

    /**
     * Method to instantiate repository and return an instance.
     *
     * @return repository instance
     */
    public static Repository getInstance(Context context) {
        // Check if it is necessary to create an instance
        if (mInstance == null) {
            // Create repository instance
            mInstance = new RepositoryImpl(context, RemoteDataSourceImpl.getInstance(new AppExecutors(),
                    new RemoteServiceFactory(), new RemoteMapperFactory()), LocalDataSourceImpl
                    .getInstance(new AppExecutors(), new LocalDatabaseFactory(context), new
                            LocalMapperFactory()), new DataMapperFactory());
        }

        // Return a repository instance
        return mInstance;
    }

    /**
     * Fetches content for one language code from the remote source and turns each returned DataDM
     * into a Tour. The mapping runs inside onDataLoaded, so domainModels is built only after the
     * remote source reports back, and the caller's onLoaded receives tours in the same order as
     * the remote data.
     */
    @Override
    public void loadData(String languageCode, final LoadModelsCallback<Tour> callback) {
        mRemoteDataSource.loadData(languageCode, new RemoteDataSource.LoadDataCallback<DataDM>() {
            // With an empty data list the loop does nothing and the caller still gets onLoaded
            // with an empty list, not an error.
            @Override
            public void onDataLoaded(List<DataDM> data) {
                // Instantiate a list of domain models
                List<Tour> domainModels = new ArrayList<>();

                // Iterate over data and create a list of models
                for (DataDM dataDm : data) {
                    // A TourDM is assembled from the tour id and three social URLs in the
                    // information part, plus the section list taken straight from the DataDM.
                    // Other fields of DataDM are not carried over here.
                    TourDM tourDm = new TourDM(dataDm.getInformation().getTourId(), dataDm
                            .getInformation().getFacebookUrl(),
                            dataDm.getInformation().getInstagramUrl(), dataDm.getInformation()
                            .getTwitterUrl(), dataDm.getSections());

                    // The tour mapper turns the assembled data model into the domain Tour; any
                    // change to TourDM's constructor must keep this mapping in step.
                    Tour tour = mMapperFactory.getTourMapper().mapToDomainModel(tourDm);

                    domainModels.add(tour);
                }

                // Call onLoaded method
                callback.onLoaded(domainModels);
            }

            // Remote failures reach the caller as a RepositoryException whose code comes from the
            // remote-to-repository switch below, so callers never see RemoteDataSourceException
            // directly.
            @Override
            public void onError(RemoteDataSource.RemoteDataSourceException exception) {
                // Call onError method
                callback.onError(convertRemoteDataSourceExceptionToRepositoryException(exception.getError()));
            }
        });
    }

    /**
     * Passes the whole list of paths to the remote source in one call; each file that arrives is
     * reported separately through onDownloadedFile, so the caller may get several success calls
     * per request.
     */
    @Override
    public void downloadFiles(List<String> paths, final DownloadFileCallback callback) {
        // File index, URL and stream are forwarded unchanged. This layer neither reads nor closes
        // the InputStream, so the receiving callback is responsible for it.
        mRemoteDataSource.downloadFiles(paths, new RemoteDataSource.DownloadFileCallback() {
            // fileIndex is passed through untouched, letting the caller match each stream to its
            // entry in paths.
            @Override
            public void onDownloadedFile(int fileIndex, String fileUrl, InputStream inputStream) {
                // Call onDownloadedFile method
                callback.onDownloadedFile(fileIndex, fileUrl, inputStream);
            }

            // An error is converted with the same remote mapping as loadData, so network, URL and
            // empty-data failures keep distinct codes.
            @Override
            public void onError(RemoteDataSource.RemoteDataSourceException exception) {
                // Call onError method
                callback.onError(convertRemoteDataSourceExceptionToRepositoryException(exception
                        .getError()));
            }
        });
    }

    /**
     * Single-path variant of downloadFiles that shares its callback type, so callers can handle
     * one or many files with the same listener.
     */
    @Override
    public void downloadFile(String path, final DownloadFileCallback callback) {
        // The file index handed to the caller is whatever the remote source reports for this one
        // path; this layer adds no numbering of its own.
        mRemoteDataSource.downloadFile(path, new RemoteDataSource.DownloadFileCallback() {
            @Override
            public void onDownloadedFile(int fileIndex, String fileUrl, InputStream inputStream) {
                // Call onDownloadedFile method
                callback.onDownloadedFile(fileIndex, fileUrl, inputStream);
            }

            @Override
            public void onError(RemoteDataSource.RemoteDataSourceException exception) {
                // Call onError method
                callback.onError(convertRemoteDataSourceExceptionToRepositoryException(exception
                        .getError()));
            }
        });
    }

    /**
     * Asks the remote source to stop downloading. Both handlers below are empty and the method
     * takes no callback, so the caller gets no sign that cancellation finished or failed.
     */
    @Override
    public void cancelDownload() {
        // The anonymous callback is still required because the remote source's cancel method takes
        // one.
        mRemoteDataSource.cancelDownload(new RemoteDataSource.CancelDownloadCallback() {
                                             @Override
                                             public void onCanceled() {

                                             }

                                             @Override
                                             public void onError(RemoteDataSource
                                                                         .RemoteDataSourceException
                                                                         exception) {

                                             }
                                         }
        );
    }

    /**
     * Maps the User to a UserDM before the local call. On success the caller receives the same
     * User object it passed in; the id created by the local source is only logged and is not
     * written back into that object.
     */
    @Override
    public void createUser(final User user, final
    CreateModelCallback<User> callback) {
        // Create data model
        UserDM userDm = mMapperFactory.getUserMapper().mapToDataModel(user);

        // Call local data source create user method
        mLocalDataSource.createUser(userDm, new LocalDataSource.CreateModelCallback() {
            // The id is used only for the log line; callers needing it must load users again.
            @Override
            public void onCreated(long id) {
                // Log user
                Log.i(TAG, "user id: " + id);

                // Call onCreated method
                callback.onCreated(user);
            }

            // Local failures become repository errors through the local mapping switch, so a
            // failed insert arrives as the local creating-model code.
            @Override
            public void onError(LocalDataSource.LocalDataSourceException exception) {
                // Call onError method
                callback.onError(convertLocalDataSourceExceptionToRepositoryException(exception
                        .getError()));
            }
        });
    }

    /**
     * Same pattern as createUser for Download: map, insert locally, log the new id, then hand the
     * original Download back unchanged.
     */
    @Override
    public void createDownload(final Download download, final
    CreateModelCallback<Download> callback) {
        // Call local data source create download method
        mLocalDataSource.createDownload(mMapperFactory.getDownloadMapper().mapToDataModel(download),
                new LocalDataSource.CreateModelCallback() {
            // The Download passed to the caller is the captured parameter, which is why it is
            // declared final.
            @Override
            public void onCreated(long id) {
                // Log download
                Log.i(TAG, "download id: " + id);

                // Call onCreated method
                callback.onCreated(download);
            }

            @Override
            public void onError(LocalDataSource.LocalDataSourceException exception) {
                // Call onError method
                callback.onError(convertLocalDataSourceExceptionToRepositoryException(exception
                        .getError()));
            }
        });
    }

    /**
     * Stores a Session through the local source; success returns the caller's Session object, not
     * one read back from storage.
     */
    @Override
    public void createSession(final Session session, final
    CreateModelCallback<Session> callback) {
        // Call local data source create session method
        mLocalDataSource.createSession(mMapperFactory.getSessionMapper().mapToDataModel(session),
                new LocalDataSource.CreateModelCallback() {
            // The logged id is the only trace of the created row at this layer.
            @Override
            public void onCreated(long id) {
                // Log session
                Log.i(TAG, "session id: " + id);

                // Call onCreated method
                callback.onCreated(session);
            }

            @Override
            public void onError(LocalDataSource.LocalDataSourceException exception) {
                // Call onError method
                callback.onError(convertLocalDataSourceExceptionToRepositoryException(exception
                        .getError()));
            }
        });
    }

    /**
     * Stores a ViewedItem locally after mapping it; like the other single creates, success returns
     * the input object as given.
     */
    @Override
    public void createViewedItem(final ViewedItem viewedItem, final
    CreateModelCallback<ViewedItem> callback) {
        // Call local data source create viewed item method
        mLocalDataSource.createViewedItem(mMapperFactory.getViewedItemMapper().mapToDataModel
                (viewedItem), new LocalDataSource.CreateModelCallback() {
            // The callback's generated id is logged and then dropped.
            @Override
            public void onCreated(long id) {
                // Log viewed item
                Log.i(TAG, "viewed item id: " + id);

                // Call onCreated method
                callback.onCreated(viewedItem);
            }

            // Failures follow the same local error mapping as every other local call in this
            // class.
            @Override
            public void onError(LocalDataSource.LocalDataSourceException exception) {
                // Call onError method
                callback.onError(convertLocalDataSourceExceptionToRepositoryException(exception.getError()));
            }
        });
    }

    /**
     * Maps the tours first, then writes them into the database for this language and major
     * version. Tours written here are read back by loadTours and loadTour only when they are
     * called with the same two ids.
     */
    @Override
    public void createTours(int languageId, int majorVersionId, final List<Tour> tours, final
    CreateModelsCallback<Tour> callback) {
        // Create data models
        List<TourDM> tourDms = mMapperFactory.getTourMapper().mapToDataModel(tours);

        // Declare database name
        String databaseName = getDatabaseName(languageId, majorVersionId);

        // Call local data source create tours method
        mLocalDataSource.createTours(databaseName, tourDms, new LocalDataSource
                .CreateModelsCallback() {
            // The local source reports one id per stored row; the caller receives its own tour
            // list rather than these ids.
            @Override
            public void onCreated(long[] ids) {
                // Log tours
                Log.i(TAG, "tour ids: " + Arrays.toString(ids));

                // Call onCreated method
                callback.onCreated(tours);
            }

            // A failed batch reaches the caller as one error; this layer does not report which
            // tour failed.
            @Override
            public void onError(LocalDataSource.LocalDataSourceException exception) {
                // Call onError method
                callback.onError(convertLocalDataSourceExceptionToRepositoryException(exception
                        .getError()));
            }
        });
    }

    /**
     * Writes sections into the per-language, per-version database so that loadSections and
     * loadSection with matching ids can find them.
     */
    @Override
    public void createSections(int languageId, int majorVersionId, final List<Section> sections, final
    CreateModelsCallback<Section> callback) {
        // Create data models
        List<SectionDM> sectionDMS = mMapperFactory.getSectionMapper().mapToDataModel(sections);

        // Declare database name
        String databaseName = getDatabaseName(languageId, majorVersionId);

        // Call local data source create section method
        mLocalDataSource.createSections(databaseName, sectionDMS, new LocalDataSource
                .CreateModelsCallback() {
            // The array of ids is only printed, and the original sections list is returned to the
            // caller.
            @Override
            public void onCreated(long[] ids) {
                // Log sections
                Log.i(TAG, "section ids: " + Arrays.toString(ids));

                // Call onCreated method
                callback.onCreated(sections);
            }

            // The local error code is converted the same way as for single-model creates.
            @Override
            public void onError(LocalDataSource.LocalDataSourceException exception) {
                // Call onError method
                callback.onError(convertLocalDataSourceExceptionToRepositoryException(exception
                        .getError()));
            }
        });
    }

    /**
     * Inserts items into the database named by the two ids; updateItems and loadItems must use the
     * same ids to work on these rows.
     */
    @Override
    public void createItems(int languageId, int majorVersionId, final List<Item> items, final
    CreateModelsCallback<Item> callback) {
        // Create data models
        List<ItemDM> itemDms = mMapperFactory.getItemMapper().mapToDataModel(items);

        // Declare database name
        String databaseName = getDatabaseName(languageId, majorVersionId);

        // Call local data source create item method
        mLocalDataSource.createItems(databaseName, itemDms, new LocalDataSource
                .CreateModelsCallback() {
            // Success returns the caller's item list; the ids from the local source are logged
            // only.
            @Override
            public void onCreated(long[] ids) {
                // Log items
                Log.i(TAG, "item ids: " + Arrays.toString(ids));

                // Call onCreated method
                callback.onCreated(items);
            }

            // Errors from the batch insert are converted to repository codes before reaching the
            // caller.
            @Override
            public void onError(LocalDataSource.LocalDataSourceException exception) {
                // Call onError method
                callback.onError(convertLocalDataSourceExceptionToRepositoryException(exception
                        .getError()));
            }
        });
    }

    /**
     * Maps and stores slideshow images in the same per-language, per-version database as the other
     * content for those ids.
     */
    @Override
    public void createSlideshowImages(int languageId, int majorVersionId, final List<SlideshowImage>
            slideshowImages, final
                                      CreateModelsCallback<SlideshowImage> callback) {
        // Declare database name
        String databaseName = getDatabaseName(languageId, majorVersionId);

        // Call local data source create slideshow image method
        mLocalDataSource.createSlideshowImages(databaseName, mMapperFactory.getSlideshowImageMapper()
                .mapToDataModel(slideshowImages), new
                LocalDataSource.CreateModelsCallback() {
            // The captured slideshowImages list is handed back as the result on success.
            @Override
            public void onCreated(long[] ids) {
                // Log slideshowImages
                Log.i(TAG, "slideshow image ids: " + Arrays.toString(ids));

                // Call onCreated method
                callback.onCreated(slideshowImages);
            }

            // A local failure is translated with the local mapping switch.
            @Override
            public void onError(LocalDataSource.LocalDataSourceException exception) {
                // Call onError method
                callback.onError(convertLocalDataSourceExceptionToRepositoryException(exception.getError()));
            }
        });
    }

    /**
     * Stores questions for one language and major version; updateQuestions works on the same
     * database only when given the same ids.
     */
    @Override
    public void createQuestions(int languageId, int majorVersionId, final List<Question> questions,
                                final CreateModelsCallback<Question> callback) {
        // Declare database name
        String databaseName = getDatabaseName(languageId, majorVersionId);

        // Call local data source create question method
        mLocalDataSource.createQuestions(databaseName, mMapperFactory.getQuestionMapper()
                .mapToDataModel(questions), new LocalDataSource
                .CreateModelsCallback() {
            // As with the other batch creates, the input list rather than the generated ids is
            // returned.
            @Override
            public void onCreated(long[] ids) {
                // Log questions
                Log.i(TAG, "question ids: " + Arrays.toString(ids));

                // Call onCreated method
                callback.onCreated(questions);
            }

            // The error code is converted so callers see only repository codes.
            @Override
            public void onError(LocalDataSource.LocalDataSourceException exception) {
                // Call onError method
                callback.onError(convertLocalDataSourceExceptionToRepositoryException(exception
                        .getError()));
            }
        });
    }

    /**
     * Stores answers in the database chosen by the language and major-version ids.
     */
    @Override
    public void createAnswers(int languageId, int majorVersionId, final List<Answer> answers, final
    CreateModelsCallback<Answer> callback) {
        // Declare database name
        String databaseName = getDatabaseName(languageId, majorVersionId);

        // Call local data source create answer method
        mLocalDataSource.createAnswers(databaseName, mMapperFactory.getAnswerMapper()
                .mapToDataModel(answers), new LocalDataSource
                .CreateModelsCallback() {
            // The ids are logged and the caller gets its own answers list back.
            @Override
            public void onCreated(long[] ids) {
                // Log answers
                Log.i(TAG, "answer ids: " + Arrays.toString(ids));

                // Call onCreated method
                callback.onCreated(answers);
            }

            // Failures are passed on as repository exceptions with a converted code.
            @Override
            public void onError(LocalDataSource.LocalDataSourceException exception) {
                // Call onError method
                callback.onError(convertLocalDataSourceExceptionToRepositoryException(exception
                        .getError()));
            }
        });
    }

    /**
     * Writes the mapped UserDM through the local source. The caller's onUpdated fires with the
     * input User for any counter the local source reports, including zero, so a success call does
     * not by itself show that a row changed.
     */
    @Override
    public void updateUser(final User user, final UpdateModelCallback<User>
            callback) {
        // Create data model
        UserDM userDm = mMapperFactory.getUserMapper().mapToDataModel(user);

        // Call local data source update user method
        mLocalDataSource.updateUser(userDm, new LocalDataSource.UpdateModelCallback() {
            // The counter is only logged; check the log when an update seems to have had no
            // effect.
            @Override
            public void onUpdated(int counter) {
                // Log counter
                Log.i(TAG, "user counter: " + counter);

                // Call onUpdated method
                callback.onUpdated(user);
            }

            // Update failures map to the local updating-model repository code.
            @Override
            public void onError(LocalDataSource.LocalDataSourceException exception) {
                // Call onError method
                callback.onError(convertLocalDataSourceExceptionToRepositoryException(exception
                        .getError()));
            }
        });
    }

    /**
     * Updates a stored Session; like updateUser, success returns the passed-in object whatever
     * counter is reported.
     */
    @Override
    public void updateSession(final Session session, final
    UpdateModelCallback<Session> callback) {
        // Call local data source update session method
        mLocalDataSource.updateSession(mMapperFactory.getSessionMapper().mapToDataModel(session),
                new LocalDataSource.UpdateModelCallback() {
            // The counter appears only in the log.
            @Override
            public void onUpdated(int counter) {
                // Log counter
                Log.i(TAG, "session counter: " + counter);

                // Call onUpdated method
                callback.onUpdated(session);
            }

            // Local update errors are converted before reaching the caller.
            @Override
            public void onError(LocalDataSource.LocalDataSourceException exception) {
                // Call onError method
                callback.onError(convertLocalDataSourceExceptionToRepositoryException(exception
                        .getError()));
            }
        });
    }

    /**
     * Updates a stored ViewedItem and returns the input object on success.
     */
    @Override
    public void updateViewedItem(final ViewedItem viewedItem, final
    UpdateModelCallback<ViewedItem> callback) {
        // Call local data source update viewed item method
        mLocalDataSource.updateViewedItem(mMapperFactory.getViewedItemMapper().mapToDataModel
                (viewedItem), new LocalDataSource.UpdateModelCallback() {
            // The counter value does not change what the caller receives.
            @Override
            public void onUpdated(int counter) {
                // Log counter
                Log.i(TAG, "viewed item counter: " + counter);

                // Call onUpdated method
                callback.onUpdated(viewedItem);
            }

            // Errors follow the local mapping switch.
            @Override
            public void onError(LocalDataSource.LocalDataSourceException exception) {
                // Call onError method
                callback.onError(convertLocalDataSourceExceptionToRepositoryException(exception
                        .getError()));
            }
        });
    }

    /**
     * Updates items in the database for these ids; the ids must match those used in createItems,
     * or the update targets a different database name.
     */
    @Override
    public void updateItems(int languageId, int majorVersionId, final List<Item> items, final
    UpdateModelsCallback<Item> callback) {
        // Create data models
        List<ItemDM> itemDms = mMapperFactory.getItemMapper().mapToDataModel(items);

        // Declare database name
        String databaseName = getDatabaseName(languageId, majorVersionId);

        // Call local data source update item method
        mLocalDataSource.updateItems(databaseName, itemDms, new LocalDataSource
                .UpdateModelsCallback() {
            // One counter per item is logged; the caller receives only its own items list.
            @Override
            public void onUpdated(int[] counters) {
                // Log counters
                Log.i(TAG, "item counters: " + Arrays.toString(counters));

                // Call onUpdated method
                callback.onUpdated(items);
            }

            // A failure reaches the caller as one repository exception for the whole batch.
            @Override
            public void onError(LocalDataSource.LocalDataSourceException exception) {
                // Call onError method
                callback.onError(convertLocalDataSourceExceptionToRepositoryException(exception
                        .getError()));
            }
        });
    }

    /**
     * Updates questions in the per-language, per-version database, using the same name rule as
     * createQuestions.
     */
    @Override
    public void updateQuestions(int languageId, int majorVersionId, final List<Question>
            questions, final UpdateModelsCallback<Question> callback) {
        // Declare database name
        String databaseName = getDatabaseName(languageId, majorVersionId);

        // Call local data source update question method
        mLocalDataSource.updateQuestions(databaseName, mMapperFactory.getQuestionMapper()
                .mapToDataModel(questions), new LocalDataSource
                .UpdateModelsCallback() {
            // Counters are logged and the questions list passed in is returned.
            @Override
            public void onUpdated(int[] counters) {
                // Log counters
                Log.i(TAG, "question counters: " + Arrays.toString(counters));

                // Call onUpdated method
                callback.onUpdated(questions);
            }

            // Local errors become repository errors here too.
            @Override
            public void onError(LocalDataSource.LocalDataSourceException exception) {
                // Call onError method
                callback.onError(convertLocalDataSourceExceptionToRepositoryException(exception
                        .getError()));
            }
        });
    }

    /**
     * Deletes one download by its id. The caller learns only that the local call succeeded; the
     * counter is logged, not passed on.
     */
    @Override
    public void deleteDownload(int downloadId, final
    DeleteModelCallback<Download> callback) {
        // Call local data source delete download method
        mLocalDataSource.deleteDownload(downloadId, new LocalDataSource.DeleteModelCallback() {
            // The counter is reported by the local source and used here only for logging.
            @Override
            public void onDeleted(int counter) {
                // Log counter
                Log.i(TAG, "download counter: " + counter);

                // The caller's onDeleted receives null instead of a Download, so listeners must
                // not dereference the argument.
                callback.onDeleted(null);
            }

            // Delete failures map to the local deleting-model repository code.
            @Override
            public void onError(LocalDataSource.LocalDataSourceException exception) {
                // Call onError method
                callback.onError(convertLocalDataSourceExceptionToRepositoryException(exception
                        .getError()));
            }
        });
    }

    /**
     * Removes the stored content for one language and major version by passing only the database
     * name built from those ids to the local source; nothing is mapped in either direction.
     */
    @Override
    public void deleteData(int languageId, int majorVersionId, final DeleteDataCallback
            callback) {
        // Declare database name
        String databaseName = getDatabaseName(languageId, majorVersionId);

        // Call local data source delete data method
        mLocalDataSource.deleteData(databaseName, new LocalDataSource.DeleteDataCallback() {
            // This callback carries no value; the caller's onDeleted is called with none either.
            @Override
            public void onDeleted() {
                // Call onDeleted method
                callback.onDeleted();
            }

            // Errors are converted with the local mapping like every other local call.
            @Override
            public void onError(LocalDataSource.LocalDataSourceException exception) {
                // Call onError method
                callback.onError(convertLocalDataSourceExceptionToRepositoryException(exception
                        .getError()));
            }
        });
    }

    /**
     * Loads every stored user; unlike the content loads, no database name is passed, so where
     * users are kept is up to the local source.
     */
    @Override
    public void loadUsers(final LoadModelsCallback<User> callback) {
        // Call local data source load users method
        mLocalDataSource.loadUsers(new LocalDataSource.LoadModelsCallback<UserDM>() {
            // Mapping happens inside the callback, so the caller gets domain Users built from what
            // the local source returned.
            @Override
            public void onLoaded(List<UserDM> userDms) {
                // Create domain models
                List<User> users = mMapperFactory.getUserMapper().mapToDomainModel(userDms);

                // Call onLoaded method
                callback.onLoaded(users);
            }

            // Load failures map to the local getting-model repository code.
            @Override
            public void onError(LocalDataSource.LocalDataSourceException exception) {
                // Call onError method
                callback.onError(convertLocalDataSourceExceptionToRepositoryException(exception
                        .getError()));
            }
        });
    }

    /**
     * Builds the language list synchronously and calls onLoaded before returning, with no onError
     * path. Each entry's texts come from a resources context for that entry's locale, so titles
     * and info show in the language they describe rather than the device's language.
     */
    @Override
    public void loadLanguages(LoadModelsCallback<Language> callback) {
        // Create data models
        List<LanguageDM> languageDms = new ArrayList<>();

        // Declare version data models
        List<VersionDM> versions;

        // Declare language data model
        LanguageDM languageDm;

        // Declare context
        Context context;

        // English
        // Resources
        context = LocaleHelper.getResourcesContext(mContext, "en");

        // A fresh versions list is created for each language so that no two LanguageDM objects
        // share one list.
        versions = new ArrayList<>();
        // Icons are drawable resource ids turned into strings with String.valueOf, so whatever
        // reads them must parse the string back into an int before using it as a resource id.
        versions.add(new VersionDM(1, "gav", context.getString(R.string
                .general_audio_version_title),
                String.valueOf(R.drawable.ic_general_description_white_36dp), context.getString(R
                .string.general_audio_version_content_info)));
        versions.add(new VersionDM(2, "adv", context.getString(R.string
                .audio_description_version_title),
                String.valueOf(R.drawable.ic_audio_description_white_48dp), context.getString(R
                .string.audio_description_version_content_info)));
        // The same drawable id fills both icon arguments of LanguageDM.
        languageDm = new LanguageDM(2, "en", context.getString(R.string
                .en_language_title), String.valueOf(R.drawable
                .ic_en_48dp), String.valueOf(R.drawable.ic_en_48dp), versions);
        // List order here is the order the caller receives after mapping.
        languageDms.add(languageDm);

        // Resources
        context = LocaleHelper.getResourcesContext(mContext, "pt");

        // Same two versions as English, but their texts come from the pt resources context.
        versions = new ArrayList<>();
        versions.add(new VersionDM(1, "gav", context.getString(R.string
                .general_audio_version_title),
                String.valueOf(R.drawable.ic_general_description_white_36dp), context.getString(R
                .string.general_audio_version_content_info)));
        versions.add(new VersionDM(2, "adv", context.getString(R.string
                .audio_description_version_title),
                String.valueOf(R.drawable.ic_audio_description_white_48dp), context.getString(R
                .string.audio_description_version_content_info)));
        // This pt entry has id 4; a later entry also uses code "pt" with id 20, so the language
        // code alone does not identify an entry.
        languageDm = new LanguageDM(4, "pt", context.getString(R.string
                .pt_language_title), String.valueOf(R.drawable
                .ic_pt_48dp), String.valueOf(R.drawable.ic_pt_48dp), versions);
        // Adds the Portuguese spoken-language entry after English.
        languageDms.add(languageDm);

        // Resources
        context = LocaleHelper.getResourcesContext(mContext, "es");

        // Spanish entry, again with the two general and audio-description versions.
        versions = new ArrayList<>();
        versions.add(new VersionDM(1, "gav", context.getString(R.string
                .general_audio_version_title),
                String.valueOf(R.drawable.ic_general_description_white_36dp), context.getString(R
                .string.general_audio_version_content_info)));
        versions.add(new VersionDM(2, "adv", context.getString(R.string
                .audio_description_version_title),
                String.valueOf(R.drawable.ic_audio_description_white_48dp), context.getString(R
                .string.audio_description_version_content_info)));
        // Spanish uses id 8 with code "es".
        languageDm = new LanguageDM(8, "es", context.getString(R.string
                .es_language_title), String.valueOf(R.drawable
                .ic_es_48dp), String.valueOf(R.drawable.ic_es_48dp), versions);
        // Added third; the output keeps this order.
        languageDms.add(languageDm);

        // Resources
        context = LocaleHelper.getResourcesContext(mContext, "fr");

        // French entry with the same two versions, texts read from the fr resources context.
        versions = new ArrayList<>();
        versions.add(new VersionDM(1, "gav", context.getString(R.string
                .general_audio_version_title), String.valueOf(R.drawable
                .ic_general_description_white_36dp), context.getString(R.string
                .general_audio_version_content_info)));
        versions.add(new VersionDM(2, "adv", context.getString(R.string
                .audio_description_version_title), String.valueOf(R.drawable
                .ic_audio_description_white_48dp), context.getString(R.string
                .audio_description_version_content_info)));
        // French uses id 7, so ids do not grow with list position.
        languageDm = new LanguageDM(7, "fr", context.getString(R.string
                .fr_language_title), String.valueOf(R.drawable
                .ic_fr_48dp), String.valueOf(R.drawable.ic_fr_48dp), versions);
        // Added fourth.
        languageDms.add(languageDm);

        // Resources
        context = LocaleHelper.getResourcesContext(mContext, "de");

        // German entry with the same two versions.
        versions = new ArrayList<>();
        versions.add(new VersionDM(1, "gav", context.getString(R.string
                .general_audio_version_title),
                String.valueOf(R.drawable.ic_general_description_white_36dp), context.getString(R
                .string.general_audio_version_content_info)));
        versions.add(new VersionDM(2, "adv", context.getString(R.string
                .audio_description_version_title),
                String.valueOf(R.drawable.ic_audio_description_white_48dp), context.getString(R
                .string.audio_description_version_content_info)));
        // German uses id 9 with code "de".
        languageDm = new LanguageDM(9, "de", context.getString(R.string
                .de_language_title), String.valueOf(R.drawable
                .ic_de_48dp), String.valueOf(R.drawable.ic_de_48dp), versions);
        // Added fifth, after French.
        languageDms.add(languageDm);

        // Resources
        context = LocaleHelper.getResourcesContext(mContext, "pt");

        // Sign-language entries offer a single version with id 3 and code "slv" instead of the two
        // spoken-audio versions.
        versions = new ArrayList<>();
        versions.add(new VersionDM(3, "slv", context.getString(R.string
                .sign_language_version_title),
                String.valueOf(R.drawable.ic_sign_language_description_white_36dp), context
                .getString(R.string.sign_language_version_content_info)));
        // Id 20 shares code "pt" with id 4 but has its own title and icon resources.
        languageDm = new LanguageDM(20, "pt", context.getString(R.string
                .pt_sign_language_title), String.valueOf(R.drawable
                .ic_pt_sign_language_48dp), String.valueOf(R.drawable.ic_pt_sign_language_48dp),
                versions);
        // Added sixth.
        languageDms.add(languageDm);

        // Resources
        context = LocaleHelper.getResourcesContext(mContext, "en");

        // The second sign-language entry reads its texts from the en resources context.
        versions = new ArrayList<>();
        versions.add(new VersionDM(3, "slv", context.getString(R.string
                .sign_language_version_title),
                String.valueOf(R.drawable.ic_sign_language_description_white_36dp), context
                .getString(R.string.sign_language_version_content_info)));
        // Id 21 uses code "en" with the int sign-language title and icon, distinct from the spoken
        // English entry with id 2.
        languageDm = new LanguageDM(21, "en", context.getString(R.string
                .int_sign_language_title), String.valueOf(R.drawable
                .ic_int_sign_language_48dp), String.valueOf(R.drawable.ic_int_sign_language_48dp),
                versions);
        // Added last, giving seven entries in total before mapping.
        languageDms.add(languageDm);

        // Create domain models
        List<Language> domainModels = mMapperFactory.getLanguageMapper().mapToDomainModel
                (languageDms);

        // Call onLoaded method
        callback.onLoaded(domainModels);
    }

    /**
     * Loads all tours from the database named by the two ids; with ids that were never written,
     * what comes back depends on the local source.
     */
    @Override
    public void loadTours(int languageId, int majorVersionId, final LoadModelsCallback<Tour> callback) {
        // Declare database name
        String databaseName = getDatabaseName(languageId, majorVersionId);

        // Call local data source load tours method
        mLocalDataSource.loadTours(databaseName, new LocalDataSource.LoadModelsCallback<TourDM>() {
            // The tour mapper converts the whole list at once, keeping the local source's order.
            @Override
            public void onLoaded(List<TourDM> dataModels) {
                // Create domain models
                List<Tour> domainModels = mMapperFactory.getTourMapper().mapToDomainModel(dataModels);

                // Call onLoaded method
                callback.onLoaded(domainModels);
            }

            // Load failures are converted to the local getting-model code.
            @Override
            public void onError(LocalDataSource.LocalDataSourceException exception) {
                // Call onError method
                callback.onError(convertLocalDataSourceExceptionToRepositoryException(exception
                        .getError()));
            }
        });
    }

    /**
     * Loads one tour by tourId from the database for these language and major-version ids.
     */
    @Override
    public void loadTour(int languageId, int majorVersionId, int tourId, final
    LoadModelCallback<Tour> callback) {
        // Declare database name
        String databaseName = getDatabaseName(languageId, majorVersionId);

        // Call local data source load tour method
        mLocalDataSource.loadTour(databaseName, tourId, new LocalDataSource
                .LoadModelCallback<TourDM>() {
            // The single-model overload of the tour mapper turns the TourDM into a Tour.
            @Override
            public void onLoaded(TourDM dataModel) {
                // Create domain model
                Tour domainModel = mMapperFactory.getTourMapper().mapToDomainModel(dataModel);

                // Call onLoaded method
                callback.onLoaded(domainModel);
            }

            // Errors reach the caller as repository exceptions.
            @Override
            public void onError(LocalDataSource.LocalDataSourceException exception) {
                // Call onError method
                callback.onError(convertLocalDataSourceExceptionToRepositoryException(exception
                        .getError()));
            }
        });
    }

    /**
     * Loads every section stored for this language and major version.
     */
    @Override
    public void loadSections(int languageId, int majorVersionId, final LoadModelsCallback<Section> callback) {
        // Declare database name
        String databaseName = getDatabaseName(languageId, majorVersionId);

        // Call local data source load sections method
        mLocalDataSource.loadSections(databaseName, new LocalDataSource
                .LoadModelsCallback<SectionDM>() {
            // The section mapper converts the list inside the callback before the caller sees it.
            @Override
            public void onLoaded(List<SectionDM> dataModels) {
                // Create domain models
                List<Section> domainModels = mMapperFactory.getSectionMapper()
                        .mapToDomainModel(dataModels);

                // Call onLoaded method
                callback.onLoaded(domainModels);
            }

            // Failures use the local error mapping.
            @Override
            public void onError(LocalDataSource.LocalDataSourceException exception) {
                // Call onError method
                callback.onError(convertLocalDataSourceExceptionToRepositoryException(exception
                        .getError()));
            }
        });
    }

    /**
     * Loads one section by sectionId from the per-language, per-version database.
     */
    @Override
    public void loadSection(int languageId, int majorVersionId, int sectionId, final
    LoadModelCallback<Section> callback) {
        // Declare database name
        String databaseName = getDatabaseName(languageId, majorVersionId);

        // Call local data source load section method
        mLocalDataSource.loadSection(databaseName, sectionId, new LocalDataSource
                .LoadModelCallback<SectionDM>() {
            // The section is mapped to its domain model before being passed on.
            @Override
            public void onLoaded(SectionDM dataModel) {
                // Create domain model
                Section domainModel = mMapperFactory.getSectionMapper().mapToDomainModel
                        (dataModel);

                // Call onLoaded method
                callback.onLoaded(domainModel);
            }

            // Errors are converted with the local mapping switch.
            @Override
            public void onError(LocalDataSource.LocalDataSourceException exception) {
                // Call onError method
                callback.onError(convertLocalDataSourceExceptionToRepositoryException(exception
                        .getError()));
            }
        });
    }

    /**
     * Loads all items for this language and major version from the database named by
     * getDatabaseName.
     */
    @Override
    public void loadItems(int languageId, int majorVersionId, final LoadModelsCallback<Item> callback) {
        // Declare database name
        String databaseName = getDatabaseName(languageId, majorVersionId);

        // Call local data source load items method
        mLocalDataSource.loadItems(databaseName, new LocalDataSource
                .LoadModelsCallback<ItemDM>() {
            // Items are mapped as a list, in the order the local source returned them.
            @Override
            public void onLoaded(List<ItemDM> dataModels) {
                // Create domain models
                List<Item> domainModels = mMapperFactory.getItemMapper().mapToDomainModel
                        (dataModels);

                // Call onLoaded method
                callback.onLoaded(domainModels);
            }

            // Load failures become the local getting-model repository code.
            @Override
            public void onError(LocalDataSource.LocalDataSourceException exception) {
                // Call onError method
                callback.onError(convertLocalDataSourceExceptionToRepositoryException(exception
                        .getError()));
            }
        });
    }

    /**
     * Maps each Statistics to a StatisticsDM and hands the whole list to the remote source in one
     * call. There is no callback, so the caller gets no result or error; an empty input list still
     * reaches the remote source as an empty list.
     */
    @Override
    public void sendStatistics(List<Statistics> statistics) {
        // Declare a list of data models
        List<StatisticsDM> statisticsDms = new ArrayList<>();

        // Iterate over statistics and map them to create a list of data models
        for(Statistics statisticsModel: statistics){
            // Mapping is done one element at a time with the single-model mapper, keeping input
            // order.
            statisticsDms.add(mMapperFactory.getStatisticsMapper().mapToDataModel(statisticsModel));
        }

        // Call remote data source send statistics method
        mRemoteDataSource.sendStatistics(statisticsDms);
    }

    /**
     * Single-record variant that maps one Statistics and sends it with no result reported back.
     */
    @Override
    public void sendStatistics(Statistics statistics) {
        // Call remote data source send statistics method
        mRemoteDataSource.sendStatistics(mMapperFactory.getStatisticsMapper()
                .mapToDataModel(statistics));
    }

    /**
     * Method to convert remote data source exception to repository exception.
     *
     * @param error - remote data source error
     * @return repository exception
     */
    private RepositoryException convertRemoteDataSourceExceptionToRepositoryException(int error) {
        // Repository error
        int repositoryError = RepositoryException.ERROR_UNKNOWN;

        // Convert remote data source exception error to repository exception error
        switch (error) {
            // Remote codes not listed in this switch keep the ERROR_UNKNOWN set before it; a newly
            // added remote code stays unknown until a case is added here.
            case RemoteDataSource.RemoteDataSourceException.ERROR_NETWORK_CONNECTION:
                // A connection failure keeps its own repository code, letting callers tell network
                // problems apart from bad URLs or empty data.
                repositoryError = RepositoryException.ERROR_NETWORK_CONNECTION;
                break;
            case RemoteDataSource.RemoteDataSourceException.ERROR_URL:
                // The remote URL error becomes the repository's remote-URL code.
                repositoryError = RepositoryException.ERROR_REMOTE_URL;
                break;
            case RemoteDataSource.RemoteDataSourceException.ERROR_EMPTY_DATA:
                // Empty remote data gets its own code rather than falling into the unknown case.
                repositoryError = RepositoryException.ERROR_REMOTE_EMPTY_DATA;
                break;
        }

        // Return repository exception
        return new RepositoryException(repositoryError);
    }

    /**
     * Method to convert local data source exception to repository exception.
     *
     * @param error - local data source error
     * @return repository exception
     */
    private RepositoryException convertLocalDataSourceExceptionToRepositoryException(int error) {
        // Create repository error
        int repositoryError;

        // Convert local data source exception error to repository exception error
        switch (error) {
            // Each local error code maps to exactly one repository code; for example, a failed
            // insert in any create method arrives as the creating-model code.
            case LocalDataSource.LocalDataSourceException.ERROR_CREATING_MODEL:
                repositoryError = RepositoryException.ERROR_LOCAL_CREATING_MODEL;
                break;
            case LocalDataSource.LocalDataSourceException.ERROR_UPDATING_MODEL:
                // Update failures from updateUser, updateSession, updateViewedItem, updateItems
                // and updateQuestions all land here.
                repositoryError = RepositoryException.ERROR_LOCAL_UPDATING_MODEL;
                break;
            case LocalDataSource.LocalDataSourceException.ERROR_DELETING_MODEL:
                // Delete failures from deleteDownload and deleteData become the deleting-model
                // code.
                repositoryError = RepositoryException.ERROR_LOCAL_DELETING_MODEL;
                break;
            case LocalDataSource.LocalDataSourceException.ERROR_LOADING_MODEL:
                // The loading error maps to the repository's getting-model code.
                repositoryError = RepositoryException.ERROR_LOCAL_GETTING_MODEL;
                break;
            default:
                // Any other local code becomes ERROR_UNKNOWN, so the returned exception always
                // carries some code.
                repositoryError = RepositoryException.ERROR_UNKNOWN;
        }

        // Return repository exception
        return new RepositoryException(repositoryError);
    }

    /**
     * The first number in the file name is the language id and the second is the major version
     * id. With language 4 and major version 1 the name is "museum_database_4_1.db". Every create,
     * update, load and delete that takes these two ids builds its name here. If the format
     * changes, this code will no longer find data stored under the old names.
     */
    private String getDatabaseName(int languageId, int majorVersionId) {
        // Plain string concatenation with no range checks: language 20 with major version 3 gives
        // "museum_database_20_3.db", and a negative id such as -1 would yield
        // "museum_database_-1_3.db".
        return "museum_database_" + languageId + "_" + majorVersionId + ".db";
    }
}
