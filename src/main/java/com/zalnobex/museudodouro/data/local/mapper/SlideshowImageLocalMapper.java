/*
 * Converts slideshow images between SlideshowImageLM and SlideshowImageDM, copying id, image,
 * entry time and the item, section and tour ids in both directions. Unlike the item and section
 * mappers, no field is added or left out either way. Lists convert element by element in order.
 */
package com.zalnobex.museudodouro.data.local.mapper;

import com.zalnobex.museudodouro.data.local.model.SlideshowImageLM;
import com.zalnobex.museudodouro.data.model.SlideshowImageDM;

import java.util.ArrayList;
import java.util.List;

public class SlideshowImageLocalMapper implements LocalMapper<SlideshowImageLM, SlideshowImageDM> {

  @Override
  public SlideshowImageLM mapToLocalModel(SlideshowImageDM dataModel) {
    // Arguments are positional; the three ids sit in item, section, tour order in both
    // constructors.
    return new SlideshowImageLM(dataModel.getId(), dataModel.getImage(), dataModel.getEntryTime(), dataModel.getItemId(), dataModel.getSectionId(), dataModel.getTourId());
  }

  @Override
  public List<SlideshowImageLM> mapToLocalModel(List<SlideshowImageDM> dataModelList) {
    List<SlideshowImageLM> localModelList = new ArrayList<>();
    for (SlideshowImageDM dataModel : dataModelList) {
      localModelList.add(mapToLocalModel(dataModel));
    }
    return localModelList;
  }

  @Override
  public SlideshowImageDM mapToDataModel(SlideshowImageLM localModel) {
    return new SlideshowImageDM(localModel.getId(), localModel.getImage(), localModel.getEntryTime(), localModel.getItemId(), localModel.getSectionId(), localModel.getTourId());
  }

  @Override
  public List<SlideshowImageDM> mapToDataModel(List<SlideshowImageLM> localModelList) {
    List<SlideshowImageDM> dataModelList = new ArrayList<>();
    for (SlideshowImageLM localModel : localModelList) {
      // Empty input gives an empty new list, and a null list throws NullPointerException in the
      // loop.
      dataModelList.add(mapToDataModel(localModel));
    }
    return dataModelList;
  }
}
