/*
 * Assembles a user data model from a UserPojo that holds the user row plus flat lists of
 * downloads, sessions and viewed items. Downloads are copied straight across. Viewed items are
 * grouped under the session whose id they carry, giving a user, session, viewed item tree. Only
 * reading from storage is supported; the reverse overloads throw. The list overload maps each pojo
 * in order.
 */
package com.zalnobex.museudodouro.data.local.mapper;

import com.zalnobex.museudodouro.data.local.model.DownloadLM;
import com.zalnobex.museudodouro.data.local.model.SessionLM;
import com.zalnobex.museudodouro.data.local.model.UserPojo;
import com.zalnobex.museudodouro.data.local.model.ViewedItemLM;
import com.zalnobex.museudodouro.data.model.DownloadDM;
import com.zalnobex.museudodouro.data.model.SessionDM;
import com.zalnobex.museudodouro.data.model.UserDM;
import com.zalnobex.museudodouro.data.model.ViewedItemDM;

import java.util.ArrayList;
import java.util.List;

public class UserPojoLocalMapper implements LocalMapper<UserPojo, UserDM> {
    @Override
    public UserPojo mapToLocalModel(UserDM dataModel) {
        // Storing a user through this pojo type is not supported: both data-to-pojo overloads
        // throw UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public List<UserPojo> mapToLocalModel(List<UserDM> dataModels) {
        throw new UnsupportedOperationException();
    }

    @Override
    public UserDM mapToDataModel(UserPojo localModel) {
        // Downloads hang directly off the user, so each one is copied one to one, in stored order,
        // with no filtering.
        List<DownloadLM> downloadLMS = localModel.getDownloads();
        List<DownloadDM> downloadDMS = new ArrayList<>();
        for (DownloadLM downloadLM : downloadLMS) {
            DownloadDM downloadDM = new DownloadDM(
                    downloadLM.getId(),
                    downloadLM.getDownloadedAt(),
                    downloadLM.getLanguageId(),
                    downloadLM.getLanguageCode(),
                    downloadLM.getVersionId(),
                    downloadLM.getVersionCode(),
                    downloadLM.getUserId()
            );
            downloadDMS.add(downloadDM);
        }

        List<SessionLM> sessionLMS = localModel.getSessions();
        List<SessionDM> sessionDMS = new ArrayList<>();
        for (SessionLM sessionLM : sessionLMS) {
            // The full viewed-item list is rescanned for every session, and an item is kept when
            // its session id equals this session's id. For example, a session with id 4 collects
            // every viewed item whose session id is 4. Items whose session is not in the pojo are
            // left out of the result.
            List<ViewedItemLM> viewedItemLMS = localModel.getViewedItems();
            List<ViewedItemDM> viewedItemDMS = new ArrayList<>();
            for (ViewedItemLM viewedItemLM : viewedItemLMS) {
                if (viewedItemLM.getSessionId() == sessionLM.getId()) {
                    ViewedItemDM viewedItemDM = new ViewedItemDM(
                            viewedItemLM.getId(),
                            viewedItemLM.getStartedAt(),
                            viewedItemLM.getEndedAt(),
                            viewedItemLM.getTimeDisplayed(),
                            viewedItemLM.completed(),
                            viewedItemLM.getAccessedBy(),
                            viewedItemLM.accessedQuiz(),
                            viewedItemLM.accessedGallery(),
                            viewedItemLM.accessedAr(),
                            viewedItemLM.getItemId(),
                            viewedItemLM.getSectionId(),
                            viewedItemLM.getSessionId(),
                            viewedItemLM.getUserId()
                    );
                    viewedItemDMS.add(viewedItemDM);
                }
            }
            // A session with no viewed items is still added, with an empty list.
            SessionDM sessionDM = new SessionDM(
                    sessionLM.getId(),
                    sessionLM.getStartedAt(),
                    sessionLM.getEndedAt(),
                    viewedItemDMS,
                    sessionLM.getLanguageId(),
                    sessionLM.getVersionId(),
                    sessionLM.getUserId()
            );
            sessionDMS.add(sessionDM);
        }

        // User fields come from the embedded user row. The download and session lists built above
        // take the last two positions, the same slots UserLocalMapper leaves empty.
        return new UserDM(
                localModel.getUser().getId(),
                localModel.getUser().getUsername(),
                localModel.getUser().getCreatedAt(),
                localModel.getUser().getDeviceLanguage(),
                localModel.getUser().statisticEnabled(),
                localModel.getUser().detectionEnabled(),
                downloadDMS,
                sessionDMS
        );
    }

    @Override
    public List<UserDM> mapToDataModel(List<UserPojo> localModels) {
        // An empty input list gives an empty result list.
        List<UserDM> dataModels = new ArrayList<>();
        for (UserPojo localModel : localModels) {
            dataModels.add(mapToDataModel(localModel));
        }
        return dataModels;
    }
}
