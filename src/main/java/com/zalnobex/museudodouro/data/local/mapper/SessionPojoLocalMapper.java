package com.zalnobex.museudodouro.data.local.mapper;

import com.zalnobex.museudodouro.data.local.model.SessionPojo;
import com.zalnobex.museudodouro.data.local.model.ViewedItemLM;
import com.zalnobex.museudodouro.data.model.SessionDM;
import com.zalnobex.museudodouro.data.model.ViewedItemDM;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a session together with its viewed items. Only the local-to-data direction exists: both
 * mapToLocalModel methods throw UnsupportedOperationException.
 */
public class SessionPojoLocalMapper implements LocalMapper<SessionPojo, SessionDM> {

  @Override
  public SessionPojo mapToLocalModel(SessionDM dataModel) {
    throw new UnsupportedOperationException();
  }

  @Override
  public List<SessionPojo> mapToLocalModel(List<SessionDM> dataModelList) {
    throw new UnsupportedOperationException();
  }

  @Override
  public SessionDM mapToDataModel(SessionPojo localModel) {
    List<ViewedItemLM> vimlList = localModel.getViewedItems();
    List<ViewedItemDM> vidmList = new ArrayList<>();
    // Every viewed item in the pojo is copied in order with all thirteen fields, with no check
    // that its session id matches the session.
    for (ViewedItemLM viml : vimlList) {
      vidmList.add(new ViewedItemDM(
          viml.getId(),
          viml.getStartedAt(),
          viml.getEndedAt(),
          viml.getTimeDisplayed(),
          viml.completed(),
          viml.getAccessedBy(),
          viml.accessedQuiz(),
          viml.accessedGallery(),
          viml.accessedAr(),
          viml.getItemId(),
          viml.getSectionId(),
          viml.getSessionId(),
          viml.getUserId()
      ));
    }

    // The session fields come from the pojo's session row. Only the viewed item list comes from
    // the loop above.
    return new SessionDM(
        localModel.getSession().getId(),
        localModel.getSession().getStartedAt(),
        localModel.getSession().getEndedAt(),
        vidmList,
        localModel.getSession().getLanguageId(),
        localModel.getSession().getVersionId(),
        localModel.getSession().getUserId()
    );
  }

  @Override
  public List<SessionDM> mapToDataModel(List<SessionPojo> localModelList) {
    List<SessionDM> dataModelList = new ArrayList<>();
    for (SessionPojo localModel : localModelList) {
      dataModelList.add(mapToDataModel(localModel));
    }
    return dataModelList;
  }
}
