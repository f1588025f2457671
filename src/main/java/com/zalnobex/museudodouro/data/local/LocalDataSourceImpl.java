/*
 * Bridges the data layer's models and the on-device databases. Each operation that takes a
 * callback submits its work to the disk I/O executor, then picks a database: the single user-stats
 * database, or a content database looked up by name. Write paths map each data model to a local
 * model before calling the matching DAO. Load paths fetch pojos on the disk thread and map them
 * back to data models inside the runnable posted to the main-thread executor. Results and failures
 * are both handed to the callback through that main-thread executor. The only shared state is the
 * three collaborators fixed at construction, and nothing is cached between calls.
 */
package com.zalnobex.museudodouro.data.local;

import com.zalnobex.museudodouro.data.local.database.LocalDatabase;
import com.zalnobex.museudodouro.data.local.database.LocalDatabaseFactory;
import com.zalnobex.museudodouro.data.local.database.UserStatsDatabase;
import com.zalnobex.museudodouro.data.local.mapper.LocalMapperFactory;
import com.zalnobex.museudodouro.data.local.model.AnswerLM;
import com.zalnobex.museudodouro.data.local.model.DownloadLM;
import com.zalnobex.museudodouro.data.local.model.ItemLM;
import com.zalnobex.museudodouro.data.local.model.ItemPojo;
import com.zalnobex.museudodouro.data.local.model.QuestionLM;
import com.zalnobex.museudodouro.data.local.model.SectionLM;
import com.zalnobex.museudodouro.data.local.model.SectionPojo;
import com.zalnobex.museudodouro.data.local.model.SessionLM;
import com.zalnobex.museudodouro.data.local.model.SlideshowImageLM;
import com.zalnobex.museudodouro.data.local.model.TourLM;
import com.zalnobex.museudodouro.data.local.model.TourPojo;
import com.zalnobex.museudodouro.data.local.model.UserLM;
import com.zalnobex.museudodouro.data.local.model.UserPojo;
import com.zalnobex.museudodouro.data.local.model.ViewedItemLM;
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
import com.zalnobex.museudodouro.domain.util.AppExecutors;

import java.util.List;

/**
 * Concrete implementation of a data source as a db.
 */
public class LocalDataSourceImpl implements LocalDataSource {

    private static final String TAG = "LocalDataSourceImpl";

    /**
     * Supplies both executors each operation uses: diskIO runs the database work and mainThread
     * delivers the callback, so callers get results on the main-thread executor rather than the
     * disk thread.
     */
    private AppExecutors mExecutors;
    /**
     * Resolves databases on every call. getUserStatsDatabase serves users, downloads, sessions and
     * viewed items; getLocalDatabase(name) serves tours, sections, items, slideshow images,
     * questions and answers. In the create, update, load and deleteDownload paths a null result
     * sends the caller to onError.
     */
    private LocalDatabaseFactory mDatabaseFactory;
    /**
     * Provides one mapper per entity. Write paths use the local-model mappers through
     * mapToLocalModel, and load paths use the pojo mappers through mapToDataModel, so each entity
     * has two separate mappers here.
     */
    private LocalMapperFactory mMapperFactory;

    // Prevent direct instantiation.
    private LocalDataSourceImpl(AppExecutors executors, LocalDatabaseFactory dbFactory,
                                LocalMapperFactory mapperFactory) {
        // Stores the collaborators exactly as passed. Every operation dereferences the executors
        // and the database factory without checking them, so callers must supply non-null values.
        mExecutors = executors;
        mDatabaseFactory = dbFactory;
        mMapperFactory = mapperFactory;
    }

    /**
     * Constructs a new object on each call rather than handing back a shared one. Two callers
     * therefore get distinct instances, each wrapping the collaborators it passed in.
     */
    public static LocalDataSource getInstance(AppExecutors executors,
                                              LocalDatabaseFactory databaseFactory,
                                              LocalMapperFactory mapperFactory) {
        return new LocalDataSourceImpl(executors, databaseFactory, mapperFactory);
    }

    /**
     * Inserts one user into the user-stats database. The DAO's insertObject result is held in a
     * final local so the main-thread runnable can capture it, then passed to onCreated. If the
     * factory yields no database, nothing is mapped or inserted and onError receives
     * ERROR_CREATING_MODEL.
     */
    @Override
    public void createUser(final UserDM user, final CreateModelCallback callback) {
        // Everything below runs on the disk executor. The method returns once the task is
        // submitted, and the callback arrives later through the main-thread executor.
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // The database is requested from the factory inside the task, on the disk thread,
                // rather than when the method is called.
                UserStatsDatabase database = mDatabaseFactory.getUserStatsDatabase();

                if (database != null) {
                    // Mapping happens on the disk thread before the insert, so the user DAO only
                    // receives the local model, never the UserDM itself.
                    UserLM pojo = mMapperFactory.getUserMapper().mapToLocalModel(user);
                    final long modelId = database.getUserDao().insertObject(pojo);

                    // Send result to main thread.
                    mExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() { callback.onCreated(modelId); }
                    });
                } else {
                    // Failures take the same main-thread hop as successes, so callers can handle
                    // onCreated and onError on the same thread.
                    mExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() { callback.onError(new LocalDataSourceException(LocalDataSourceException.ERROR_CREATING_MODEL)); }
                    });
                }
            }
        });
    }

    /**
     * Same single-insert flow as createUser, but through the download mapper and DAO. Download
     * rows are the only user-stats records this class can also remove, via deleteDownload.
     */
    @Override
    public void createDownload(final DownloadDM download, final CreateModelCallback callback) {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                UserStatsDatabase database = mDatabaseFactory.getUserStatsDatabase();

                if (database != null) {
                    DownloadLM pojo = mMapperFactory.getDownloadMapper().mapToLocalModel(download);
                    final long modelId = database.getDownloadDao().insertObject(pojo);

                    // Send result to main thread.
                    mExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() { callback.onCreated(modelId); }
                    });
                } else {
                    mExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() { callback.onError(new LocalDataSourceException(LocalDataSourceException.ERROR_CREATING_MODEL)); }
                    });
                }
            }
        });
    }

    /**
     * Inserts one session through the session mapper and DAO and reports the DAO's id via
     * onCreated. updateSession maps the same SessionDM type and passes it to the same DAO's
     * updateObject.
     */
    @Override
    public void createSession(final SessionDM session, final CreateModelCallback callback) {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                UserStatsDatabase database = mDatabaseFactory.getUserStatsDatabase();

                if (database != null) {
                    SessionLM pojo = mMapperFactory.getSessionMapper().mapToLocalModel(session);
                    final long modelId = database.getSessionDao().insertObject(pojo);

                    // Send result to main thread.
                    mExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() { callback.onCreated(modelId); }
                    });
                } else {
                    mExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() { callback.onError(new LocalDataSourceException(LocalDataSourceException.ERROR_CREATING_MODEL)); }
                    });
                }
            }
        });
    }

    /**
     * Inserts one viewed-item record into the user-stats database. A missing database yields
     * ERROR_CREATING_MODEL, the same code as every other create method, so the error alone does
     * not say which entity failed.
     */
    @Override
    public void createViewedItem(final ViewedItemDM viewedItem, final CreateModelCallback callback) {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                UserStatsDatabase database = mDatabaseFactory.getUserStatsDatabase();

                if (database != null) {
                    ViewedItemLM pojo = mMapperFactory.getViewedItemMapper().mapToLocalModel(viewedItem);
                    final long modelId = database.getViewedItemDao().insertObject(pojo);

                    // Send result to main thread.
                    mExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() { callback.onCreated(modelId); }
                    });
                } else {
                    mExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() { callback.onError(new LocalDataSourceException(LocalDataSourceException.ERROR_CREATING_MODEL)); }
                    });
                }
            }
        });
    }

    /**
     * Batch-inserts tours into the content database named databaseName, one DAO call per element.
     * The id array is filled by index, so modelIds[i] belongs to tours.get(i). With three tours
     * the callback gets a three-element array in list order; with an empty list it gets a
     * zero-length array and no DAO call is made.
     */
    @Override
    public void createTours(final String databaseName, final List<TourDM> tours, final CreateModelsCallback callback) {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // The name picks which content database receives the rows, so the same tours can
                // be written to different named databases by separate calls.
                LocalDatabase database = mDatabaseFactory.getLocalDatabase(databaseName);

                if (database != null) {
                    // Sized from the list before the loop and declared final so the posted
                    // runnable can capture it. The list is read on the disk thread, so the caller
                    // must not change it until the callback arrives.
                    final long[] modelIds = new long[tours.size()];
                    for (int i = 0; i < tours.size(); i++) {
                        // The tour mapper is fetched from the factory on every iteration rather
                        // than once, and each mapped element goes to insertObject on its own.
                        TourLM pojo = mMapperFactory.getTourMapper().mapToLocalModel(tours.get(i));
                        modelIds[i] = database.getTourDao().insertObject(pojo);
                    }

                    // Send result to main thread.
                    mExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() { callback.onCreated(modelIds); }
                    });
                } else {
                    mExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() { callback.onError(new LocalDataSourceException(LocalDataSourceException.ERROR_CREATING_MODEL)); }
                    });
                }
            }
        });
    }

    /**
     * Same batch-insert shape as createTours, writing each SectionDM into the named database
     * through the section mapper and DAO. Ids come back in list order, one per input section.
     */
    @Override
    public void createSections(final String databaseName, final List<SectionDM> sections, final CreateModelsCallback callback) {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                LocalDatabase database = mDatabaseFactory.getLocalDatabase(databaseName);

                if (database != null) {
                    // An empty sections list still produces a success callback, with a zero-length
                    // id array.
                    final long[] modelIds = new long[sections.size()];
                    for (int i = 0; i < sections.size(); i++) {
                        SectionLM pojo = mMapperFactory.getSectionMapper().mapToLocalModel(sections.get(i));
                        modelIds[i] = database.getSectionDao().insertObject(pojo);
                    }

                    // Send result to main thread.
                    mExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() { callback.onCreated(modelIds); }
                    });
                } else {
                    mExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() { callback.onError(new LocalDataSourceException(LocalDataSourceException.ERROR_CREATING_MODEL)); }
                    });
                }
            }
        });
    }

    /**
     * Batch-inserts items into the named content database, collecting one id per item in list
     * order. updateItems later writes ItemDM values through the same item mapper and DAO.
     */
    @Override
    public void createItems(final String databaseName, final List<ItemDM> items, final CreateModelsCallback callback) {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                LocalDatabase database = mDatabaseFactory.getLocalDatabase(databaseName);

                if (database != null) {
                    final long[] modelIds = new long[items.size()];
                    for (int i = 0; i < items.size(); i++) {
                        ItemLM pojo = mMapperFactory.getItemMapper().mapToLocalModel(items.get(i));
                        modelIds[i] = database.getItemDao().insertObject(pojo);
                    }

                    // Send result to main thread.
                    mExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() { callback.onCreated(modelIds); }
                    });
                } else {
                    mExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() { callback.onError(new LocalDataSourceException(LocalDataSourceException.ERROR_CREATING_MODEL)); }
                    });
                }
            }
        });
    }

    /**
     * Batch-inserts slideshow images into the named database. A null database reports
     * ERROR_CREATING_MODEL before any image is mapped, so no partial work is done in that case.
     */
    @Override
    public void createSlideshowImages(final String databaseName, final List<SlideshowImageDM> slideshowImages, final CreateModelsCallback callback) {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                LocalDatabase database = mDatabaseFactory.getLocalDatabase(databaseName);

                if (database != null) {
                    // modelIds has exactly one slot per input image; for example, five images give
                    // a five-element array, and slot 2 holds the id of the third image.
                    final long[] modelIds = new long[slideshowImages.size()];
                    for (int i = 0; i < slideshowImages.size(); i++) {
                        SlideshowImageLM pojo = mMapperFactory.getSlideshowImageMapper().mapToLocalModel(slideshowImages.get(i));
                        modelIds[i] = database.getSlideshowImageDao().insertObject(pojo);
                    }

                    // Send result to main thread.
                    mExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() { callback.onCreated(modelIds); }
                    });
                } else {
                    mExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() { callback.onError(new LocalDataSourceException(LocalDataSourceException.ERROR_CREATING_MODEL)); }
                    });
                }
            }
        });
    }

    /**
     * Batch-inserts questions into the named database, one insertObject call per question, and
     * reports their ids in list order. updateQuestions writes through the same question mapper and
     * DAO.
     */
    @Override
    public void createQuestions(final String databaseName, final List<QuestionDM> questions, final CreateModelsCallback callback) {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                LocalDatabase database = mDatabaseFactory.getLocalDatabase(databaseName);

                if (database != null) {
                    final long[] modelIds = new long[questions.size()];
                    for (int i = 0; i < questions.size(); i++) {
                        QuestionLM pojo = mMapperFactory.getQuestionMapper().mapToLocalModel(questions.get(i));
                        modelIds[i] = database.getQuestionDao().insertObject(pojo);
                    }

                    // Send result to main thread.
                    mExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() { callback.onCreated(modelIds); }
                    });
                } else {
                    mExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() { callback.onError(new LocalDataSourceException(LocalDataSourceException.ERROR_CREATING_MODEL)); }
                    });
                }
            }
        });
    }

    /**
     * Batch-inserts answers into the named database, following the same steps as createQuestions
     * but with the answer mapper and DAO.
     */
    @Override
    public void createAnswers(final String databaseName, final List<AnswerDM> answers, final CreateModelsCallback callback) {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                LocalDatabase database = mDatabaseFactory.getLocalDatabase(databaseName);

                if (database != null) {
                    // Index i in this array lines up with answers.get(i), so a caller can match
                    // each returned id to the answer it submitted.
                    final long[] modelIds = new long[answers.size()];
                    for (int i = 0; i < answers.size(); i++) {
                        AnswerLM pojo = mMapperFactory.getAnswerMapper().mapToLocalModel(answers.get(i));
                        modelIds[i] = database.getAnswerDao().insertObject(pojo);
                    }

                    // Send result to main thread.
                    mExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() { callback.onCreated(modelIds); }
                    });
                } else {
                    mExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() { callback.onError(new LocalDataSourceException(LocalDataSourceException.ERROR_CREATING_MODEL)); }
                    });
                }
            }
        });
    }

    /**
     * Updates a user in the user-stats database. The int from the DAO's updateObject goes to
     * onUpdated unchanged, so a result of 0 is still reported through onUpdated, not onError. Only
     * a missing database produces ERROR_UPDATING_MODEL.
     */
    @Override
    public void updateUser(final UserDM user, final UpdateModelCallback callback) {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                UserStatsDatabase database = mDatabaseFactory.getUserStatsDatabase();

                if (database != null) {
                    UserLM pojo = mMapperFactory.getUserMapper().mapToLocalModel(user);
                    // Declared final so the main-thread runnable below can capture the count.
                    final int modelCount = database.getUserDao().updateObject(pojo);

                    // Send result to main thread.
                    mExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onUpdated(modelCount);
                        }
                    });
                } else {
                    mExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() { callback.onError(new LocalDataSourceException(LocalDataSourceException.ERROR_UPDATING_MODEL)); }
                    });
                }
            }
        });
    }

    /**
     * Maps the SessionDM and passes it to the session DAO's updateObject, forwarding the returned
     * count. A missing user-stats database yields ERROR_UPDATING_MODEL.
     */
    @Override
    public void updateSession(final SessionDM session, final UpdateModelCallback callback) {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                UserStatsDatabase database = mDatabaseFactory.getUserStatsDatabase();

                if (database != null) {
                    SessionLM pojo = mMapperFactory.getSessionMapper().mapToLocalModel(session);
                    final int modelCount = database.getSessionDao().updateObject(pojo);

                    // Send result to main thread.
                    mExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onUpdated(modelCount);
                        }
                    });
                } else {
                    mExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() { callback.onError(new LocalDataSourceException(LocalDataSourceException.ERROR_UPDATING_MODEL)); }
                    });
                }
            }
        });
    }

    /**
     * Same update flow for a viewed-item record: map on the disk thread, call updateObject, then
     * deliver the count on the main thread.
     */
    @Override
    public void updateViewedItem(final ViewedItemDM viewedItem, final UpdateModelCallback callback) {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                UserStatsDatabase database = mDatabaseFactory.getUserStatsDatabase();

                if (database != null) {
                    ViewedItemLM pojo = mMapperFactory.getViewedItemMapper().mapToLocalModel(viewedItem);
                    final int modelCount = database.getViewedItemDao().updateObject(pojo);

                    // Send result to main thread.
                    mExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onUpdated(modelCount);
                        }
                    });
                } else {
                    mExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() { callback.onError(new LocalDataSourceException(LocalDataSourceException.ERROR_UPDATING_MODEL)); }
                    });
                }
            }
        });
    }

    /**
     * Updates items one by one in the named database. modelCounts[i] holds updateObject's result
     * for items.get(i). For example, if the DAO returns 1 for the first item and 0 for the second,
     * the callback receives {1, 0} through onUpdated; zeros are not turned into errors.
     */
    @Override
    public void updateItems(final String databaseName, final List<ItemDM> items, final UpdateModelsCallback callback) {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                LocalDatabase database = mDatabaseFactory.getLocalDatabase(databaseName);

                if (database != null) {
                    // Final so the runnable can capture it. It is filled in list order, and an
                    // empty list yields a zero-length array and a success callback.
                    final int[] modelCounts = new int[items.size()];
                    for (int i = 0; i < items.size(); i++) {
                        ItemLM pojo = mMapperFactory.getItemMapper().mapToLocalModel(items.get(i));
                        modelCounts[i] = database.getItemDao().updateObject(pojo);
                    }

                    // Send result to main thread.
                    mExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() { callback.onUpdated(modelCounts); }
                    });
                } else {
                    mExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() { callback.onError(new LocalDataSourceException(LocalDataSourceException.ERROR_UPDATING_MODEL)); }
                    });
                }
            }
        });
    }

    /**
     * Same per-element update flow as updateItems, applied to questions through the question
     * mapper and DAO, with one count per question in list order.
     */
    @Override
    public void updateQuestions(final String databaseName, final List<QuestionDM> questions, final UpdateModelsCallback callback) {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                LocalDatabase database = mDatabaseFactory.getLocalDatabase(databaseName);

                if (database != null) {
                    final int[] modelCounts = new int[questions.size()];
                    for (int i = 0; i < questions.size(); i++) {
                        QuestionLM pojo = mMapperFactory.getQuestionMapper().mapToLocalModel(questions.get(i));
                        modelCounts[i] = database.getQuestionDao().updateObject(pojo);
                    }

                    // Send result to main thread.
                    mExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() { callback.onUpdated(modelCounts); }
                    });
                } else {
                    mExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() { callback.onError(new LocalDataSourceException(LocalDataSourceException.ERROR_UPDATING_MODEL)); }
                    });
                }
            }
        });
    }

    /**
     * Loads every user as UserPojo on the disk thread. The conversion to UserDM runs inside the
     * main-thread runnable, so the mapping cost lands on that thread. A missing database and a
     * null list both give ERROR_LOADING_MODEL, so callers cannot tell them apart.
     */
    @Override
    public void loadUsers(final LoadModelsCallback<UserDM> callback) {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                UserStatsDatabase database = mDatabaseFactory.getUserStatsDatabase();

                if (database != null) {
                    final List<UserPojo> userPojoList = database.getUserDao().getUsers();

                    // Only null is treated as failure; an empty list passes this check and is
                    // delivered through onLoaded.
                    if (userPojoList != null) {
                        // Send result to main thread.
                        mExecutors.mainThread().execute(new Runnable() {
                            @Override
                            public void run() {
                                // The pojo mapper turns the whole list into data models in one
                                // call, within the runnable on the main thread.
                                callback.onLoaded(mMapperFactory.getUserPojoMapper().mapToDataModel(userPojoList));
                            }
                        });
                    } else {
                        mExecutors.mainThread().execute(new Runnable() {
                            @Override
                            public void run() { callback.onError(new LocalDataSourceException(LocalDataSourceException.ERROR_LOADING_MODEL)); }
                        });
                    }
                } else {
                    mExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() { callback.onError(new LocalDataSourceException(LocalDataSourceException.ERROR_LOADING_MODEL)); }
                    });
                }
            }
        });
    }

    /**
     * Loads all tours from the named content database, with the same null rule and main-thread
     * mapping as loadUsers.
     */
    @Override
    public void loadTours(final String databaseName, final LoadModelsCallback<TourDM> callback) {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                LocalDatabase database = mDatabaseFactory.getLocalDatabase(databaseName);

                if (database != null) {
                    // The query runs on the disk thread, and the list it returns is handed across
                    // to the main-thread runnable through a final local.
                    final List<TourPojo> tourPojoList = database.getTourDao().getTours();

                    if (tourPojoList != null) {
                        // Send result to main thread.
                        mExecutors.mainThread().execute(new Runnable() {
                            @Override
                            public void run() {
                                callback.onLoaded(mMapperFactory.getTourPojoMapper().mapToDataModel(tourPojoList));
                            }
                        });
                    } else {
                        mExecutors.mainThread().execute(new Runnable() {
                            @Override
                            public void run() { callback.onError(new LocalDataSourceException(LocalDataSourceException.ERROR_LOADING_MODEL)); }
                        });
                    }
                } else {
                    mExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() { callback.onError(new LocalDataSourceException(LocalDataSourceException.ERROR_LOADING_MODEL)); }
                    });
                }
            }
        });
    }

    /**
     * Looks up one tour by tourId in the named database. A null pojo from getTourById is reported
     * as ERROR_LOADING_MODEL, so onLoaded is reached only with a non-null pojo to map.
     */
    @Override
    public void loadTour(final String databaseName, final int tourId, final LoadModelCallback<TourDM> callback) {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                LocalDatabase database = mDatabaseFactory.getLocalDatabase(databaseName);

                if (database != null) {
                    // tourId is passed to the DAO as given; any id the DAO finds nothing for
                    // arrives here as null and takes the error branch.
                    final TourPojo tourPojo = database.getTourDao().getTourById(tourId);

                    if (tourPojo != null) {
                        // Send result to main thread.
                        mExecutors.mainThread().execute(new Runnable() {
                            @Override
                            public void run() {
                                callback.onLoaded(mMapperFactory.getTourPojoMapper().mapToDataModel(tourPojo));
                            }
                        });
                    } else {
                        mExecutors.mainThread().execute(new Runnable() {
                            @Override
                            public void run() { callback.onError(new LocalDataSourceException(LocalDataSourceException.ERROR_LOADING_MODEL)); }
                        });
                    }
                } else {
                    mExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() { callback.onError(new LocalDataSourceException(LocalDataSourceException.ERROR_LOADING_MODEL)); }
                    });
                }
            }
        });
    }

    /**
     * Loads all sections from the named database. An empty table reaches onLoaded as an empty
     * mapped result, while a null list is an error.
     */
    @Override
    public void loadSections(final String databaseName, final LoadModelsCallback<SectionDM> callback) {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                LocalDatabase database = mDatabaseFactory.getLocalDatabase(databaseName);

                if (database != null) {
                    final List<SectionPojo> sectionPojoList = database.getSectionDao().getSections();

                    if (sectionPojoList != null) {
                        // Send result to main thread.
                        mExecutors.mainThread().execute(new Runnable() {
                            @Override
                            public void run() {
                                callback.onLoaded(mMapperFactory.getSectionPojoMapper().mapToDataModel(sectionPojoList));
                            }
                        });
                    } else {
                        mExecutors.mainThread().execute(new Runnable() {
                            @Override
                            public void run() { callback.onError(new LocalDataSourceException(LocalDataSourceException.ERROR_LOADING_MODEL)); }
                        });
                    }
                } else {
                    mExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() { callback.onError(new LocalDataSourceException(LocalDataSourceException.ERROR_LOADING_MODEL)); }
                    });
                }
            }
        });
    }

    /**
     * Loads one section by sectionId. It has the same two failure causes as loadTour, a missing
     * database or a null pojo, and both report ERROR_LOADING_MODEL.
     */
    @Override
    public void loadSection(final String databaseName, final int sectionId, final LoadModelCallback<SectionDM> callback) {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                LocalDatabase database = mDatabaseFactory.getLocalDatabase(databaseName);

                if (database != null) {
                    // The lookup runs on the disk thread, and only the found pojo is carried
                    // across to the main-thread runnable.
                    final SectionPojo sectionPojo = database.getSectionDao().getSectionById(sectionId);

                    if (sectionPojo != null) {
                        // Send result to main thread.
                        mExecutors.mainThread().execute(new Runnable() {
                            @Override
                            public void run() {
                                callback.onLoaded(mMapperFactory.getSectionPojoMapper().mapToDataModel(sectionPojo));
                            }
                        });
                    } else {
                        mExecutors.mainThread().execute(new Runnable() {
                            @Override
                            public void run() { callback.onError(new LocalDataSourceException(LocalDataSourceException.ERROR_LOADING_MODEL)); }
                        });
                    }
                } else {
                    mExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() { callback.onError(new LocalDataSourceException(LocalDataSourceException.ERROR_LOADING_MODEL)); }
                    });
                }
            }
        });
    }

    /**
     * Loads all items from the named content database and maps them with the item pojo mapper on
     * the main thread, following the same null rule as the other list loads.
     */
    @Override
    public void loadItems(final String databaseName, final LoadModelsCallback<ItemDM> callback) {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                LocalDatabase database = mDatabaseFactory.getLocalDatabase(databaseName);

                if (database != null) {
                    final List<ItemPojo> itemPojoList = database.getItemDao().getItems();

                    if (itemPojoList != null) {
                        // Send result to main thread.
                        mExecutors.mainThread().execute(new Runnable() {
                            @Override
                            public void run() {
                                callback.onLoaded(mMapperFactory.getItemPojoMapper().mapToDataModel(itemPojoList));
                            }
                        });
                    } else {
                        mExecutors.mainThread().execute(new Runnable() {
                            @Override
                            public void run() { callback.onError(new LocalDataSourceException(LocalDataSourceException.ERROR_LOADING_MODEL)); }
                        });
                    }
                } else {
                    mExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() { callback.onError(new LocalDataSourceException(LocalDataSourceException.ERROR_LOADING_MODEL)); }
                    });
                }
            }
        });
    }

    /**
     * Deletes a download by id directly, with no mapping step. The count from deleteDownloadById
     * goes to onDeleted unchanged, so a count of zero is still delivered as onDeleted(0) rather
     * than as an error.
     */
    @Override
    public void deleteDownload(final int downloadId, final DeleteModelCallback callback) {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                UserStatsDatabase database = mDatabaseFactory.getUserStatsDatabase();

                if (database != null) {
                    // Runs on the disk thread; the count is captured in a final local for the
                    // main-thread runnable.
                    final int modelCount = database.getDownloadDao().deleteDownloadById(downloadId);

                    mExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() { callback.onDeleted(modelCount); }
                    });
                } else {
                    // A missing user-stats database is the only case that produces
                    // ERROR_DELETING_MODEL here.
                    mExecutors.mainThread().execute(new Runnable() {
                        @Override
                        public void run() { callback.onError(new LocalDataSourceException(LocalDataSourceException.ERROR_DELETING_MODEL)); }
                    });
                }
            }
        });
    }

    /**
     * Empties the named content database by calling clearAllTables on the disk thread, then
     * signals completion with the no-argument onDeleted. Callers get no row count back, and this
     * method calls only onDeleted.
     */
    @Override
    public void deleteData(final String databaseName, final DeleteDataCallback callback) {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                final LocalDatabase database = mDatabaseFactory.getLocalDatabase(databaseName);

                // Runs synchronously on the disk thread, so the onDeleted runnable below is posted
                // only after clearAllTables has returned.
                database.clearAllTables();

                // Send result to main thread.
                mExecutors.mainThread().execute(new Runnable() {
                    @Override
                    public void run() { callback.onDeleted(); }
                });
            }
        });
    }
}
