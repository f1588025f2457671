/*
 * Converts a User between domain and data form, together with its download records and its
 * sessions, each session holding its list of viewed items. Both directions convert downloads first
 * and then sessions, building each viewed-item list before the session that owns it and both child
 * lists before the user, since the constructors take finished lists. The session and viewed-item
 * conversions repeat field for field what SessionDataMapper does, written inline rather than by
 * delegation. The list overloads loop over the single-object methods and keep input order.
 */
package com.zalnobex.museudodouro.data.mapper;

import com.zalnobex.museudodouro.data.model.DownloadDM;
import com.zalnobex.museudodouro.data.model.SessionDM;
import com.zalnobex.museudodouro.data.model.UserDM;
import com.zalnobex.museudodouro.data.model.ViewedItemDM;
import com.zalnobex.museudodouro.domain.model.Download;
import com.zalnobex.museudodouro.domain.model.Session;
import com.zalnobex.museudodouro.domain.model.User;
import com.zalnobex.museudodouro.domain.model.ViewedItem;

import java.util.ArrayList;
import java.util.List;

public class UserDataMapper implements DataMapper<UserDM, User> {

    /**
     * Maps a Domain Model to a Data Model
     *
     * @param user - User - the object to be mapped
     * @return userDM - UserDM - object mapped
     */
    @Override
    public UserDM mapToDataModel(User user) {
        // The download list is created before the loop, so a user without downloads maps to an
        // empty list; a null list would throw NullPointerException in the for-each.
        List<DownloadDM> downloadsDM = new ArrayList<>();
        List<Download> downloads = user.getDownloads();
        for (Download download : downloads) {
            // Both the id and the code of the language and of the version are carried, in the same
            // argument order that StatisticsDataMapper uses for downloads.
            DownloadDM downloadDM = new DownloadDM(download.getId(), download.getDownloadedAt(), download.getLanguageId(),
                    download.getLanguageCode(), download.getVersionId(), download.getVersionCode(), download.getUserId());
            downloadsDM.add(downloadDM);
        }

        // Sessions are mapped after downloads; the two lists are independent, so this order only
        // matters for the final constructor call.
        List<SessionDM> sessionsDM = new ArrayList<>();
        List<Session> sessions = user.getSessions();
        for (Session session : sessions) {
            List<ViewedItemDM> viewedItemsDM = new ArrayList<>();
            List<ViewedItem> viewedItems = session.getViewedItems();
            for (ViewedItem viewedItem : viewedItems) {
                // Each viewed item keeps the session id and user id read from itself, not from the
                // enclosing session or user, and passes thirteen positional arguments that must
                // match the ViewedItemDM constructor order.
                ViewedItemDM viewedItemDM = new ViewedItemDM(viewedItem.getId(), viewedItem.getStartedAt(),
                        viewedItem.getEndedAt(), viewedItem.getTimeDisplayed(), viewedItem.wasCompleted(),
                        viewedItem.getAccessedBy(), viewedItem.accessedQuiz(), viewedItem.accessedGallery(),
                        viewedItem.accessedAr(), viewedItem.getItemId(), viewedItem.getSectionId(),
                        viewedItem.getSessionId(), viewedItem.getUserId());
                viewedItemsDM.add(viewedItemDM);
            }

            SessionDM sessionDM = new SessionDM(session.getId(), session.getStartedAt(), session.getEndedAt(),
                    viewedItemsDM, session.getLanguageId(), session.getVersionId(), session.getUserId());
            sessionsDM.add(sessionDM);
        }

        // Unlike StatisticsDataMapper, which builds a StatisticsDM from similar fields plus two
        // extra values and no id, this result carries the user id.
        return new UserDM(user.getId(), user.getUsername(), user.getCreatedAt(), user.getDeviceLanguage(),
                user.statisticEnabled(), user.detectionEnabled(), downloadsDM, sessionsDM);
    }

    /**
     * Maps a Domain Model List to a Data Model List
     *
     * @param domainModels - List<User> - the object list to be mapped
     * @return dataModels - List<UserDM> - object list mapped
     */
    @Override
    public List<UserDM> mapToDataModel(List<User> domainModels) {
        // An empty input list gives an empty result; each user is mapped with its full downloads
        // and sessions.
        List<UserDM> dataModels = new ArrayList<>();
        for (User model : domainModels) {
            dataModels.add(mapToDataModel(model));
        }

        return dataModels;
    }

    /**
     * Maps a Data Model to a Domain Model
     *
     * @param userDM - UserDM - the object to be mapped
     * @return User - object mapped
     */
    @Override
    public User mapToDomainModel(UserDM userDM) {
        // Mirrors mapToDataModel, reading DM getters and calling the domain constructors with the
        // same argument order.
        List<Download> downloads = new ArrayList<>();
        List<DownloadDM> downloadsDM = userDM.getDownloads();
        for (DownloadDM downloadDM : downloadsDM) {
            Download download = new Download(downloadDM.getId(), downloadDM.getDownloadedAt(), downloadDM.getLanguageId(),
                    downloadDM.getLanguageCode(), downloadDM.getVersionId(), downloadDM.getVersionCode(), downloadDM.getUserId());
            downloads.add(download);
        }

        List<Session> sessions = new ArrayList<>();
        List<SessionDM> sessionsDM = userDM.getSessions();
        for (SessionDM sessionDM : sessionsDM) {
            List<ViewedItem> viewedItems = new ArrayList<>();
            List<ViewedItemDM> viewedItemsDM = sessionDM.getViewedItems();
            for (ViewedItemDM viewedItemDM : viewedItemsDM) {
                // Same thirteen-argument order as the ViewedItemDM call above; a field added in
                // one direction must be added in the other.
                ViewedItem viewedItem = new ViewedItem(viewedItemDM.getId(), viewedItemDM.getStartedAt(),
                        viewedItemDM.getEndedAt(), viewedItemDM.getTimeDisplayed(), viewedItemDM.wasCompleted(),
                        viewedItemDM.getAccessedBy(), viewedItemDM.accessedQuiz(), viewedItemDM.accessedGallery(),
                        viewedItemDM.accessedAr(), viewedItemDM.getItemId(), viewedItemDM.getSectionId(),
                        viewedItemDM.getSessionId(), viewedItemDM.getUserId());
                viewedItems.add(viewedItem);
            }

            Session session = new Session(sessionDM.getId(), sessionDM.getStartedAt(), sessionDM.getEndedAt(),
                    viewedItems, sessionDM.getLanguageId(), sessionDM.getVersionId(), sessionDM.getUserId());
            sessions.add(session);
        }

        // For a user with 2 downloads and 3 sessions of 4 viewed items each, this line is reached
        // after 2 Download, 12 ViewedItem and 3 Session objects are built.
        return new User(userDM.getId(), userDM.getUsername(), userDM.getCreatedAt(), userDM.getDeviceLanguage(),
                userDM.statisticEnabled(), userDM.detectionEnabled(), downloads, sessions);
    }

    /**
     * Maps a Data Model List to a Domain Model List
     *
     * @param dataModels - List<UserDM> - the object list to be mapped
     * @return domainModels - List<User> - object list mapped
     */
    @Override
    public List<User> mapToDomainModel(List<UserDM> dataModels) {
        // Delegates each element to mapToDomainModel(UserDM), so each returned User gets newly
        // built download and session lists.
        List<User> domainModels = new ArrayList<>();
        for (UserDM model : dataModels) {
            domainModels.add(mapToDomainModel(model));
        }

        return domainModels;
    }

}
