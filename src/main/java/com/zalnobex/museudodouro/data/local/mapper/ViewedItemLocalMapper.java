/*
 * Copies a viewed-item record between its stored form and its data model, field for field, in both
 * directions and for lists. All thirteen values pass through in the same order. These include the
 * item, section, session and user ids that tie the record to its parents.
 */
package com.zalnobex.museudodouro.data.local.mapper;

import com.zalnobex.museudodouro.data.local.model.ViewedItemLM;
import com.zalnobex.museudodouro.data.model.ViewedItemDM;

import java.util.ArrayList;
import java.util.List;

public class ViewedItemLocalMapper implements LocalMapper<ViewedItemLM, ViewedItemDM> {
    @Override
    public ViewedItemLM mapToLocalModel(ViewedItemDM dataModel) {
        // The data model exposes the completion flag as wasCompleted(), while the stored model
        // uses completed(). Both land in the fifth constructor argument.
        return new ViewedItemLM(
                dataModel.getId(),
                dataModel.getStartedAt(),
                dataModel.getEndedAt(),
                dataModel.getTimeDisplayed(),
                dataModel.wasCompleted(),
                dataModel.getAccessedBy(),
                dataModel.accessedQuiz(),
                dataModel.accessedGallery(),
                dataModel.accessedAr(),
                dataModel.getItemId(),
                dataModel.getSectionId(),
                dataModel.getSessionId(),
                dataModel.getUserId()
        );
    }

    @Override
    public List<ViewedItemLM> mapToLocalModel(List<ViewedItemDM> dataModels) {
        // Each element is mapped through the single overload, giving a new list of equal size and
        // order.
        List<ViewedItemLM> localModels = new ArrayList<>();
        for (ViewedItemDM dataModel : dataModels) {
            localModels.add(mapToLocalModel(dataModel));
        }
        return localModels;
    }

    @Override
    public ViewedItemDM mapToDataModel(ViewedItemLM localModel) {
        // Reads the same thirteen values back in the same constructor order as the write
        // direction. Both methods must change together when a field is added.
        return new ViewedItemDM(
                localModel.getId(),
                localModel.getStartedAt(),
                localModel.getEndedAt(),
                localModel.getTimeDisplayed(),
                localModel.completed(),
                localModel.getAccessedBy(),
                localModel.accessedQuiz(),
                localModel.accessedGallery(),
                localModel.accessedAr(),
                localModel.getItemId(),
                localModel.getSectionId(),
                localModel.getSessionId(),
                localModel.getUserId()
        );
    }

    @Override
    public List<ViewedItemDM> mapToDataModel(List<ViewedItemLM> localModels) {
        List<ViewedItemDM> dataModels = new ArrayList<>();
        for (ViewedItemLM localModel : localModels) {
            dataModels.add(mapToDataModel(localModel));
        }
        return dataModels;
    }
}
