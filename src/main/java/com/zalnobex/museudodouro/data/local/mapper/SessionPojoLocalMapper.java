/*
 * Builds a SessionDM with its viewed items from a SessionPojo that pairs one stored session with
 * its viewed-item rows. Every viewed item in the pojo is copied across with no id filtering, so
 * the pojo's contents alone decide which items the session gets. Only the local-to-data direction
 * exists; the mapToLocalModel overloads throw UnsupportedOperationException.
 */
package com.zalnobex.museudodouro.data.local.mapper;

import com.zalnobex.museudodouro.data.local.model.SessionPojo;
import com.zalnobex.museudodouro.data.local.model.ViewedItemLM;
import com.zalnobex.museudodouro.data.model.SessionDM;
import com.zalnobex.museudodouro.data.model.ViewedItemDM;

import java.util.ArrayList;
import java.util.List;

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
    List<ViewedItemLM> viewedItemLMS = localModel.getViewedItems();
    List<ViewedItemDM> viewedItemDMS = new ArrayList<>();
    // Thirteen fields per viewed item are copied by position, including the quiz, gallery and AR
    // access flags, and the stored session and user ids, which are not checked against the
    // session's own.
    for (ViewedItemLM viewedItemLM : viewedItemLMS) {
      viewedItemDMS.add(new ViewedItemDM(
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
      ));
    }

    // Viewed items keep the pojo's order.
    return new SessionDM(
        localModel.getSession().getId(),
        localModel.getSession().getStartedAt(),
        localModel.getSession().getEndedAt(),
        viewedItemDMS,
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
