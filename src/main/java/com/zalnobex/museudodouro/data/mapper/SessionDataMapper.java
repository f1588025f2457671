package com.zalnobex.museudodouro.data.mapper;

import com.zalnobex.museudodouro.data.model.SessionDM;
import com.zalnobex.museudodouro.data.model.ViewedItemDM;
import com.zalnobex.museudodouro.domain.model.Session;
import com.zalnobex.museudodouro.domain.model.ViewedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts sessions in both directions, together with each session's viewed items. The mapper only
 * reads its input and returns newly built objects and lists.
 */
public class SessionDataMapper implements DataMapper<SessionDM, Session> {

    /**
     * Maps a Domain Model to a Data Model
     *
     * @param session - Session - the object to be mapped
     * @return SessionDM - object mapped
     */
    @Override
    public SessionDM mapToDataModel(Session session) {
        // This viewed item field list is repeated in ViewedItemDataMapper and in the session loops
        // of StatisticsDataMapper and UserDataMapper. A field added to ViewedItem has to be added
        // in all of them.
        List<ViewedItemDM> viewedItemsDM = new ArrayList<>();
        List<ViewedItem> viewedItems = session.getViewedItems();
        // A null viewed item list or a null element throws NullPointerException. An empty list
        // gives a session with an empty list.
        for (ViewedItem viewedItem : viewedItems) {
            ViewedItemDM viewedItemDM = new ViewedItemDM(viewedItem.getId(), viewedItem.getStartedAt(),
                    viewedItem.getEndedAt(), viewedItem.getTimeDisplayed(), viewedItem.wasCompleted(),
                    viewedItem.getAccessedBy(), viewedItem.accessedQuiz(), viewedItem.accessedGallery(),
                    viewedItem.accessedAr(), viewedItem.getItemId(), viewedItem.getSectionId(),
                    viewedItem.getSessionId(), viewedItem.getUserId());
            viewedItemsDM.add(viewedItemDM);
        }

        // Arguments are positional. The order matches mapToDomainModel, so a round trip keeps each
        // field in place.
        return new SessionDM(session.getId(), session.getStartedAt(), session.getEndedAt(), viewedItemsDM,
                session.getLanguageId(), session.getVersionId(), session.getUserId());
    }

    /**
     * Maps a Domain Model List to a Data Model List
     *
     * @param domainModels - List<Session> - the object list to be mapped
     * @return dataModels - List<SessionDM> - object list mapped
     */
    @Override
    public List<SessionDM> mapToDataModel(List<Session> domainModels) {
        // Output order follows input order. A null list throws NullPointerException.
        List<SessionDM> dataModels = new ArrayList<>();
        for (Session model : domainModels) {
            dataModels.add(mapToDataModel(model));
        }

        return dataModels;
    }

    /**
     * Maps a Data Model to a Domain Model
     *
     * @param sessionDM - SessionDM - the object to be mapped
     * @return Session - object mapped
     */
    @Override
    public Session mapToDomainModel(SessionDM sessionDM) {
        // Mirrors mapToDataModel field for field, with a fresh list for the viewed items.
        List<ViewedItem> viewedItems = new ArrayList<>();
        List<ViewedItemDM> viewedItemsDM = sessionDM.getViewedItems();
        for (ViewedItemDM viewedItemDM : viewedItemsDM) {
            ViewedItem viewedItem = new ViewedItem(viewedItemDM.getId(), viewedItemDM.getStartedAt(),
                    viewedItemDM.getEndedAt(), viewedItemDM.getTimeDisplayed(), viewedItemDM.wasCompleted(),
                    viewedItemDM.getAccessedBy(), viewedItemDM.accessedQuiz(), viewedItemDM.accessedGallery(),
                    viewedItemDM.accessedAr(), viewedItemDM.getItemId(), viewedItemDM.getSectionId(),
                    viewedItemDM.getSessionId(), viewedItemDM.getUserId());
            viewedItems.add(viewedItem);
        }

        return new Session(sessionDM.getId(), sessionDM.getStartedAt(), sessionDM.getEndedAt(), viewedItems,
                sessionDM.getLanguageId(), sessionDM.getVersionId(), sessionDM.getUserId());
    }

    /**
     * Maps a Data Model List to a Domain Model List
     *
     * @param dataModels - List<SessionDM> - the object list to be mapped
     * @return domainModels - List<Session> - object list mapped
     */
    @Override
    public List<Session> mapToDomainModel(List<SessionDM> dataModels) {
        List<Session> domainModels = new ArrayList<>();
        for (SessionDM model : dataModels) {
            domainModels.add(mapToDomainModel(model));
        }

        return domainModels;
    }

}
