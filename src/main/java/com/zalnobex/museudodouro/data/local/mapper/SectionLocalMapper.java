/*
 * Converts sections between SectionLM and SectionDM, copying id, number, color, title and tour id.
 * SectionDM's items list is not stored, so it is dropped on the way to SectionLM and comes back as
 * an empty list.
 */
package com.zalnobex.museudodouro.data.local.mapper;

import com.zalnobex.museudodouro.data.local.model.SectionLM;
import com.zalnobex.museudodouro.data.model.ItemDM;
import com.zalnobex.museudodouro.data.model.SectionDM;

import java.util.ArrayList;
import java.util.List;

public class SectionLocalMapper implements LocalMapper<SectionLM, SectionDM> {

  @Override
  public SectionLM mapToLocalModel(SectionDM dataModel) {
    return new SectionLM(dataModel.getId(), dataModel.getNumber(), dataModel.getColor(), dataModel.getTitle(), dataModel.getTourId());
  }

  @Override
  public List<SectionLM> mapToLocalModel(List<SectionDM> dataModelList) {
    List<SectionLM> localModelList = new ArrayList<>();
    for (SectionDM dataModel : dataModelList) {
      // Input order is preserved, and empty input gives an empty list.
      localModelList.add(mapToLocalModel(dataModel));
    }
    return localModelList;
  }

  @Override
  public SectionDM mapToDataModel(SectionLM localModel) {
    // The items list is empty rather than null; SectionPojoLocalMapper is the path that fills
    // items with their images, questions and answers.
    return new SectionDM(localModel.getId(), localModel.getNumber(), localModel.getColor(), localModel.getTitle(), new ArrayList<ItemDM>(), localModel.getTourId());
  }

  @Override
  public List<SectionDM> mapToDataModel(List<SectionLM> localModelList) {
    List<SectionDM> dataModelList = new ArrayList<>();
    for (SectionLM localModel : localModelList) {
      dataModelList.add(mapToDataModel(localModel));
    }
    return dataModelList;
  }
}
