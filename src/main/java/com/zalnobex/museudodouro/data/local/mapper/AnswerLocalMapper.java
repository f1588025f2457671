/*
 * Converts answers between the stored form AnswerLM and the data-layer form AnswerDM, field for
 * field, in both directions; each list overload runs the single-object method on every element and
 * collects the results in order.
 */
package com.zalnobex.museudodouro.data.local.mapper;

import com.zalnobex.museudodouro.data.local.model.AnswerLM;
import com.zalnobex.museudodouro.data.model.AnswerDM;

import java.util.ArrayList;
import java.util.List;

public class AnswerLocalMapper implements LocalMapper<AnswerLM, AnswerDM> {

  @Override
  public AnswerLM mapToLocalModel(AnswerDM dataModel) {
    // All seven fields are copied by position, so this argument order has to match the AnswerLM
    // constructor; a null dataModel throws NullPointerException.
    return new AnswerLM(dataModel.getId(), dataModel.getAnswer(), dataModel.isCorrect(), dataModel.getQuestionId(), dataModel.getItemId(), dataModel.getSectionId(), dataModel.getTourId());
  }

  @Override
  public List<AnswerLM> mapToLocalModel(List<AnswerDM> dataModelList) {
    List<AnswerLM> localModelList = new ArrayList<>();
    // The output keeps the input order, and an empty list gives an empty new list.
    for (AnswerDM dataModel : dataModelList) {
      localModelList.add(mapToLocalModel(dataModel));
    }
    return localModelList;
  }

  @Override
  public AnswerDM mapToDataModel(AnswerLM localModel) {
    return new AnswerDM(localModel.getId(), localModel.getAnswer(), localModel.isCorrect(), localModel.getQuestionId(), localModel.getItemId(), localModel.getSectionId(), localModel.getTourId());
  }

  @Override
  public List<AnswerDM> mapToDataModel(List<AnswerLM> localModelList) {
    List<AnswerDM> dataModelList = new ArrayList<>();
    for (AnswerLM localModel : localModelList) {
      dataModelList.add(mapToDataModel(localModel));
    }
    return dataModelList;
  }
}
