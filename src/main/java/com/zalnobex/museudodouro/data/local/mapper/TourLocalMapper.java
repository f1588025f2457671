/*
 * Converts between the stored tour row and the tour data model, one at a time or as lists. Only
 * the id and the three social-media URLs cross over. Sections are dropped on the way to storage
 * and come back as an empty list.
 */
package com.zalnobex.museudodouro.data.local.mapper;

import com.zalnobex.museudodouro.data.local.model.TourLM;
import com.zalnobex.museudodouro.data.model.TourDM;

import java.util.ArrayList;
import java.util.List;

public class TourLocalMapper implements LocalMapper<TourLM, TourDM> {
    @Override
    public TourLM mapToLocalModel(TourDM dataModel) {
        return new TourLM(
                dataModel.getId(),
                dataModel.getFacebookUrl(),
                dataModel.getInstagramUrl(),
                dataModel.getTwitterUrl()
        );
    }

    @Override
    public List<TourLM> mapToLocalModel(List<TourDM> dataModels) {
        // Each element goes through the single-item overload, so the result keeps the input order
        // and size. An empty input gives an empty list.
        List<TourLM> localModels = new ArrayList<>();
        for (TourDM dataModel : dataModels) {
            localModels.add(mapToLocalModel(dataModel));
        }
        return localModels;
    }

    @Override
    public TourDM mapToDataModel(TourLM localModel) {
        // The row holds no sections, so the data model gets a new empty section list.
        // TourPojoLocalMapper is the path that fills this position from stored rows.
        return new TourDM(
                localModel.getId(),
                localModel.getFacebookUrl(),
                localModel.getInstagramUrl(),
                localModel.getTwitterUrl(),
                new ArrayList<>()
        );
    }

    @Override
    public List<TourDM> mapToDataModel(List<TourLM> localModels) {
        List<TourDM> dataModels = new ArrayList<>();
        for (TourLM localModel : localModels) {
            dataModels.add(mapToDataModel(localModel));
        }
        return dataModels;
    }
}
