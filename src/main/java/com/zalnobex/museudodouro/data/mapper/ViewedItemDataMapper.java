package com.zalnobex.museudodouro.data.mapper;

import com.zalnobex.museudodouro.data.model.ViewedItemDM;
import com.zalnobex.museudodouro.domain.model.ViewedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts viewed items one to one. The same thirteen-field mapping is written inline in
 * SessionDataMapper, StatisticsDataMapper and UserDataMapper, so a field change has to be repeated
 * there.
 */
public class ViewedItemDataMapper implements DataMapper<ViewedItemDM, ViewedItem> {

    /**
     * Maps a Domain Model to a Data Model
     *
     * @param viewedItem - ViewedItem - the object to be mapped
     * @return ViewedItemDM - object mapped
     */
    @Override
    public ViewedItemDM mapToDataModel(ViewedItem viewedItem) {
        // The item, section, session and user ids are copied as stored. Nothing checks them
        // against each other or against timeDisplayed.
        return new ViewedItemDM(viewedItem.getId(), viewedItem.getStartedAt(), viewedItem.getEndedAt(),
                viewedItem.getTimeDisplayed(), viewedItem.wasCompleted(), viewedItem.getAccessedBy(),
                viewedItem.accessedQuiz(), viewedItem.accessedGallery(), viewedItem.accessedAr(),
                viewedItem.getItemId(), viewedItem.getSectionId(), viewedItem.getSessionId(),
                viewedItem.getUserId());
    }

    /**
     * Maps a Domain Model List to a Data Model List
     *
     * @param domainModels - List<ViewedItem> - the object list to be mapped
     * @return dataModels - List<ViewedItemDM> - object list mapped
     */
    @Override
    public List<ViewedItemDM> mapToDataModel(List<ViewedItem> domainModels) {
        // Keeps input order, and an empty list gives an empty list. A null list or element throws
        // NullPointerException.
        List<ViewedItemDM> dataModels = new ArrayList<>();
        for (ViewedItem model : domainModels) {
            dataModels.add(mapToDataModel(model));
        }

        return dataModels;
    }

    /**
     * Maps a Data Model to a Domain Model
     *
     * @param viewedItemDM - ViewedItemDM - the object to be mapped
     * @return ViewedItem - object mapped
     */
    @Override
    public ViewedItem mapToDomainModel(ViewedItemDM viewedItemDM) {
        // Same argument order as mapToDataModel, so a round trip keeps every field in place.
        return new ViewedItem(viewedItemDM.getId(), viewedItemDM.getStartedAt(),
                viewedItemDM.getEndedAt(), viewedItemDM.getTimeDisplayed(), viewedItemDM.wasCompleted(),
                viewedItemDM.getAccessedBy(), viewedItemDM.accessedQuiz(), viewedItemDM.accessedGallery(),
                viewedItemDM.accessedAr(), viewedItemDM.getItemId(), viewedItemDM.getSectionId(),
                viewedItemDM.getSessionId(), viewedItemDM.getUserId());
    }

    /**
     * Maps a Data Model List to a Domain Model List
     *
     * @param dataModels - List<ViewedItemDM> - the object list to be mapped
     * @return domainModels - List<ViewedItem> - object list mapped
     */
    @Override
    public List<ViewedItem> mapToDomainModel(List<ViewedItemDM> dataModels) {
        List<ViewedItem> domainModels = new ArrayList<>();
        for (ViewedItemDM model : dataModels) {
            domainModels.add(mapToDomainModel(model));
        }

        return domainModels;
    }

}
