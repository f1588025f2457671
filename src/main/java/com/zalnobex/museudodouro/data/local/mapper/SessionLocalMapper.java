/*
 * Converts sessions between SessionLM and SessionDM, copying id, start and end times, and the
 * language, version and user ids. SessionDM's viewed-items list is not part of SessionLM, so it is
 * dropped when storing and comes back empty when loading; lists convert element by element in
 * order.
 */
package com.zalnobex.museudodouro.data.local.mapper;

import com.zalnobex.museudodouro.data.local.model.SessionLM;
import com.zalnobex.museudodouro.data.model.SessionDM;
import com.zalnobex.museudodouro.data.model.ViewedItemDM;

import java.util.ArrayList;
import java.util.List;

public class SessionLocalMapper implements LocalMapper<SessionLM, SessionDM> {

  @Override
  public SessionLM mapToLocalModel(SessionDM dataModel) {
    return new SessionLM(dataModel.getId(), dataModel.getStartedAt(), dataModel.getEndedAt(), dataModel.getLanguageId(), dataModel.getVersionId(), dataModel.getUserId());
  }

  @Override
  public List<SessionLM> mapToLocalModel(List<SessionDM> dataModelList) {
    List<SessionLM> localModelList = new ArrayList<>();
    for (SessionDM dataModel : dataModelList) {
      localModelList.add(mapToLocalModel(dataModel));
    }
    return localModelList;
  }

  @Override
  public SessionDM mapToDataModel(SessionLM localModel) {
    // The empty viewed-items list avoids null; SessionPojoLocalMapper is the route that fills it
    // from stored viewed items.
    return new SessionDM(localModel.getId(), localModel.getStartedAt(), localModel.getEndedAt(), new ArrayList<ViewedItemDM>(),localModel.getLanguageId(), localModel.getVersionId(), localModel.getUserId());
  }

  @Override
  public List<SessionDM> mapToDataModel(List<SessionLM> localModelList) {
    List<SessionDM> dataModelList = new ArrayList<>();
    for (SessionLM localModel : localModelList) {
      dataModelList.add(mapToDataModel(localModel));
    }
    return dataModelList;
  }
}
