/*
 * Builds a statistics report from the stored user and hands it to Repository.sendStatistics. It
 * loads users and uses only the first one. It then copies that user's downloads and sessions into
 * new lists, changing each sign-language ID to the matching spoken-language ID. From these lists
 * and the user's fields it builds a Statistics object and sends it. If no user exists, the method
 * only writes an info log line. If loading fails, the exception's error code is passed to the
 * callback's onError. Two private helpers write the full contents of a User or a Statistics object
 * to the log.
 */
package com.zalnobex.museudodouro.domain.user_case;

import android.util.Log;

import com.zalnobex.museudodouro.domain.data.Repository;
import com.zalnobex.museudodouro.domain.model.Download;
import com.zalnobex.museudodouro.domain.model.Session;
import com.zalnobex.museudodouro.domain.model.Statistics;
import com.zalnobex.museudodouro.domain.model.User;
import com.zalnobex.museudodouro.domain.model.ViewedItem;

import java.util.ArrayList;
import java.util.List;

public class SendStatistics extends UseCase<SendStatistics.RequestValues, SendStatistics.ResponseValue>{

    private static final String TAG = SendStatistics.class.getSimpleName();

    private Repository mRepository;

    public SendStatistics(Repository repository) {
        this.mRepository = repository;
    }

    @Override
    protected void executeUseCase(final RequestValues values) {
        mRepository.loadUsers(new Repository.LoadModelsCallback<User>() {
            @Override
            public void onLoaded(List<User> users) {
                // Only the first user in the list is reported. With an empty list nothing is built
                // or sent.
                if (users.size() > 0) {
                    User user = users.get(0);
                    //Create downloads for statistics
                    List<Download> downloads = user.getDownloads();
                    // The new list holds the same Download objects that getDownloads() returned.
                    // The setLanguageId calls below therefore change those objects themselves, not
                    // copies of them.
                    List<Download> downloadsForStatistics = new ArrayList<>();
                    for (Download download : downloads) {
                        //Set correct language ID
                        switch (download.getLanguageId()) {
                            case Repository.PT_SIGN_LANG_ID:
                                download.setLanguageId(Repository.PT_LANG_ID);
                                break;
                            case Repository.INT_SIGN_LANG_ID:
                            case Repository.EN_SIGN_LANG_ID:
                                download.setLanguageId(Repository.EN_LANG_ID);
                                break;
                        }
                        // Every download is added whether or not its ID changed, so this list has
                        // the same length and order as the user's downloads.
                        downloadsForStatistics.add(download);
                    }
                    List<Session> sessions = user.getSessions();
                    // As with downloads, this list holds the objects returned by getSessions(),
                    // and their language IDs are changed on those objects.
                    List<Session> sessionsForStatistics = new ArrayList<>();
                    for (Session session : sessions) {
                        //Set correct language ID
                        switch (session.getLanguageId()) {
                            case Repository.PT_SIGN_LANG_ID:
                                session.setLanguageId(Repository.PT_LANG_ID);
                                break;
                            case Repository.INT_SIGN_LANG_ID:
                            case Repository.EN_SIGN_LANG_ID:
                                session.setLanguageId(Repository.EN_LANG_ID);
                                break;
                        }
                        // Sessions are added unconditionally too, so their count and order match
                        // the user's sessions.
                        sessionsForStatistics.add(session);
                    }
                    //Create Statistics object
                    String username = user.getUsername() + "4";
                    // The username sent is the stored one with the character "4" appended, so
                    // "visitor" is sent as "visitor4". The creation time, device language and both
                    // enabled flags come straight from the user. Two empty strings fill the next
                    // two arguments, followed by the remapped download and session lists.
                    Statistics statistics = new Statistics(username, user.getCreatedAt(),
                            user.getDeviceLanguage(), user.statisticEnabled(), user.detectionEnabled(),
                            "", "", downloadsForStatistics, sessionsForStatistics);
                    // sendStatistics is called without a callback, so this use case does not
                    // observe whether the send succeeds.
                    mRepository.sendStatistics(statistics);
                } else {
                    Log.i(TAG, "User does not exists.");
                }
            }

            @Override
            public void onError(Repository.RepositoryException exception) {
                // This is the only path here that reaches the use-case callback. It carries the
                // error code of the exception that stopped the user load.
                getUseCaseCallback().onError(new ResponseValue(exception.getError()));
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {}

    /**
     * Carries only an error code. Both constructors are private, so only SendStatistics can create
     * instances, and the no-argument form stands for error 0.
     */
    public static class ResponseValue implements UseCase.ResponseValue {

        private int mError;

        private ResponseValue(int error) {
            this.mError = error;
        }

        private ResponseValue() {
            this(0);
        }

        public int getError() {
            return mError;
        }
    }

    /**
     * Writes the user's own fields to the info log, then each download, then each session with its
     * viewed items nested under it. Header lines mark each level. It only reads the user and
     * changes nothing.
     */
    private void debugUser(User user) {
        //Debug user
        Log.i(TAG, "--- USER ---");
        Log.i(TAG, "id: " + user.getId());
        Log.i(TAG, "username: " + user.getUsername());
        Log.i(TAG, "createAt: " + user.getCreatedAt());
        Log.i(TAG, "deviceLanguage: " + user.getDeviceLanguage());
        Log.i(TAG, "statisticEnabled: " + user.statisticEnabled());
        Log.i(TAG, "detectionEnabled: " + user.detectionEnabled());
        List<Download> downloads = user.getDownloads();
        Log.i(TAG, "DOWNLOADS");
        for (Download download : downloads) {
            Log.i(TAG, "DOWNLOAD");
            Log.i(TAG, "id: " + download.getId());
            Log.i(TAG, "downloadedAt: " + download.getDownloadedAt());
            Log.i(TAG, "languageId: " + download.getLanguageId());
            Log.i(TAG, "languageCode: " + download.getLanguageCode());
            Log.i(TAG, "versionId: " + download.getVersionId());
            Log.i(TAG, "versionCode: " + download.getVersionCode());
            Log.i(TAG, "userId: " + download.getUserId());
        }
        List<Session> sessions = user.getSessions();
        Log.i(TAG, "SESSIONS");
        for (Session session : sessions) {
            Log.i(TAG, "SESSION");
            Log.i(TAG, "id: " + session.getId());
            Log.i(TAG, "startedAt: " + session.getStartedAt());
            Log.i(TAG, "endedAt: " + session.getEndedAt());
            Log.i(TAG, "languageId: " + session.getLanguageId());
            Log.i(TAG, "versionId: " + session.getVersionId());
            Log.i(TAG, "userId: " + session.getUserId());
            // Each session's viewed items are logged right after that session, so the log nesting
            // matches the User → Session → ViewedItem structure.
            List<ViewedItem> viewdItems = session.getViewedItems();
            Log.i(TAG, "VIEWED ITEMS");
            for (ViewedItem viewedItem : viewdItems) {
                Log.i(TAG, "VIEWED ITEM");
                Log.i(TAG, "id: " + viewedItem.getId());
                Log.i(TAG, "startedAt: " + viewedItem.getStartedAt());
                Log.i(TAG, "endedAt: " + viewedItem.getEndedAt());
                Log.i(TAG, "timeDisplayed: " + viewedItem.getTimeDisplayed());
                Log.i(TAG, "completed: " + viewedItem.wasCompleted());
                Log.i(TAG, "accessedBy: " + viewedItem.getAccessedBy());
                Log.i(TAG, "accessedQuiz: " + viewedItem.accessedQuiz());
                Log.i(TAG, "accessedGallery: " + viewedItem.accessedGallery());
                Log.i(TAG, "accessedAr: " + viewedItem.accessedAr());
                Log.i(TAG, "itemId: " + viewedItem.getItemId());
                Log.i(TAG, "sectionId: " + viewedItem.getSectionId());
                Log.i(TAG, "sessionId: " + viewedItem.getSessionId());
                Log.i(TAG, "userId: " + viewedItem.getUserId());
            }
        }
    }

    /**
     * Uses the same nested layout as debugUser, but reads from a Statistics object. It has an
     * extra header line and no id line for the top-level object, because it logs only the fields
     * the Statistics getters expose.
     */
    private void debugStatistics(Statistics statistics) {
        //Debug statistics
        Log.i(TAG, "--- STATISTICS ---");
        Log.i(TAG, "--- Sample Museum ---");
        Log.i(TAG, "username: " + statistics.getUsername());
        Log.i(TAG, "createAt: " + statistics.getCreatedAt());
        Log.i(TAG, "deviceLanguage: " + statistics.getDeviceLanguage());
        Log.i(TAG, "statisticEnabled: " + statistics.statisticEnabled());
        Log.i(TAG, "detectionEnabled: " + statistics.detectionEnabled());
        List<Download> downloads = statistics.getDownloads();
        Log.i(TAG, "DOWNLOADS");
        for (Download download : downloads) {
            Log.i(TAG, "DOWNLOAD");
            Log.i(TAG, "id: " + download.getId());
            Log.i(TAG, "downloadedAt: " + download.getDownloadedAt());
            Log.i(TAG, "languageId: " + download.getLanguageId());
            Log.i(TAG, "languageCode: " + download.getLanguageCode());
            Log.i(TAG, "versionId: " + download.getVersionId());
            Log.i(TAG, "versionCode: " + download.getVersionCode());
            Log.i(TAG, "userId: " + download.getUserId());
        }
        List<Session> sessions = statistics.getSessions();
        Log.i(TAG, "SESSIONS");
        for (Session session : sessions) {
            Log.i(TAG, "SESSION");
            Log.i(TAG, "id: " + session.getId());
            Log.i(TAG, "startedAt: " + session.getStartedAt());
            Log.i(TAG, "endedAt: " + session.getEndedAt());
            Log.i(TAG, "languageId: " + session.getLanguageId());
            Log.i(TAG, "versionId: " + session.getVersionId());
            Log.i(TAG, "userId: " + session.getUserId());
            // As in debugUser, viewed items are listed under the session they belong to.
            List<ViewedItem> viewdItems = session.getViewedItems();
            Log.i(TAG, "VIEWED ITEMS");
            for (ViewedItem viewedItem : viewdItems) {
                Log.i(TAG, "VIEWED ITEM");
                Log.i(TAG, "id: " + viewedItem.getId());
                Log.i(TAG, "startedAt: " + viewedItem.getStartedAt());
                Log.i(TAG, "endedAt: " + viewedItem.getEndedAt());
                Log.i(TAG, "timeDisplayed: " + viewedItem.getTimeDisplayed());
                Log.i(TAG, "completed: " + viewedItem.wasCompleted());
                Log.i(TAG, "accessedBy: " + viewedItem.getAccessedBy());
                Log.i(TAG, "accessedQuiz: " + viewedItem.accessedQuiz());
                Log.i(TAG, "accessedGallery: " + viewedItem.accessedGallery());
                Log.i(TAG, "accessedAr: " + viewedItem.accessedAr());
                Log.i(TAG, "itemId: " + viewedItem.getItemId());
                Log.i(TAG, "sectionId: " + viewedItem.getSectionId());
                Log.i(TAG, "sessionId: " + viewedItem.getSessionId());
                Log.i(TAG, "userId: " + viewedItem.getUserId());
            }
        }
    }

}
