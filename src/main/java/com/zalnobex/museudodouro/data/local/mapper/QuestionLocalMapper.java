/*
 * Converts questions between QuestionLM and QuestionDM. Going to QuestionDM, the answers list
 * starts empty because QuestionLM carries no answers; going to QuestionLM, the answers are
 * dropped. Lists map element by element in order.
 */
package com.zalnobex.museudodouro.data.local.mapper;

import com.zalnobex.museudodouro.data.local.model.QuestionLM;
import com.zalnobex.museudodouro.data.model.AnswerDM;
import com.zalnobex.museudodouro.data.model.QuestionDM;

import java.util.ArrayList;
import java.util.List;

public class QuestionLocalMapper implements LocalMapper<QuestionLM, QuestionDM> {

  @Override
  public QuestionLM mapToLocalModel(QuestionDM dataModel) {
    // The selected answer id is kept, so the choice survives the round trip even though this
    // mapper stores none of the answers themselves.
    return new QuestionLM(dataModel.getId(), dataModel.getQuestion(), dataModel.getItemId(), dataModel.getSectionId(), dataModel.getTourId(), dataModel.getSelectedAnswerId());
  }

  @Override
  public List<QuestionLM> mapToLocalModel(List<QuestionDM> dataModelList) {
    List<QuestionLM> localModelList = new ArrayList<>();
    for (QuestionDM dataModel : dataModelList) {
      localModelList.add(mapToLocalModel(dataModel));
    }
    return localModelList;
  }

  @Override
  public QuestionDM mapToDataModel(QuestionLM localModel) {
    // Answers are filled in by ItemPojoLocalMapper or SectionPojoLocalMapper, not here.
    return new QuestionDM(localModel.getId(), localModel.getQuestion(), new ArrayList<AnswerDM>(), localModel.getItemId(), localModel.getSectionId(), localModel.getTourId(), localModel.getSelectedAnswerId());
  }

  @Override
  public List<QuestionDM> mapToDataModel(List<QuestionLM> localModelList) {
    List<QuestionDM> dataModelList = new ArrayList<>();
    for (QuestionLM localModel : localModelList) {
      dataModelList.add(mapToDataModel(localModel));
    }
    return dataModelList;
  }
}
