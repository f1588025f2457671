/*
 * Converts items between ItemLM and ItemDM. The stored form holds only the item's own columns, so
 * going to ItemDM the slideshow-image and question lists start empty and are not looked up here,
 * and going to ItemLM those lists are dropped. The list overloads map each element into a new
 * ArrayList in input order.
 */
package com.zalnobex.museudodouro.data.local.mapper;

import com.zalnobex.museudodouro.data.local.model.ItemLM;
import com.zalnobex.museudodouro.data.model.ItemDM;
import com.zalnobex.museudodouro.data.model.QuestionDM;
import com.zalnobex.museudodouro.data.model.SlideshowImageDM;

import java.util.ArrayList;
import java.util.List;

public class ItemLocalMapper implements LocalMapper<ItemLM, ItemDM> {

  @Override
  public ItemLM mapToLocalModel(ItemDM dataModel) {
    // Fifteen scalar fields are copied by position, from id through the favorite and
    // media-description flags; the ItemDM's slideshow and question lists have no slot in ItemLM
    // and are left out.
    return new ItemLM(dataModel.getId(), dataModel.getNumber(), dataModel.getTitle(), dataModel.getCoverImage(), dataModel.getSocialMediaImage(), dataModel.getGeneralVersionAudio(), dataModel.getGeneralVersionDescription(), dataModel.getAudioDescriptionVersionAudio(), dataModel.getAudioDescriptionVersionDescription(), dataModel.getSignLanguageVersionVideo(), dataModel.getSignLanguageVersionDescription(), dataModel.getSectionId(), dataModel.getTourId(), dataModel.isFavorite(), dataModel.wasMediaDescriptionConcluded());
  }

  @Override
  public List<ItemLM> mapToLocalModel(List<ItemDM> dataModelList) {
    List<ItemLM> localModelList = new ArrayList<>();
    for (ItemDM dataModel : dataModelList) {
      localModelList.add(mapToLocalModel(dataModel));
    }
    return localModelList;
  }

  @Override
  public ItemDM mapToDataModel(ItemLM localModel) {
    // Empty, mutable lists fill the slideshow and question slots rather than null; an ItemDM with
    // those lists filled comes from ItemPojoLocalMapper, which builds them from an ItemPojo.
    return new ItemDM(localModel.getId(), localModel.getNumber(), localModel.getTitle(), localModel.getCoverImage(), localModel.getSocialMediaImage(), localModel.getGeneralVersionAudio(), localModel.getGeneralVersionDescription(), localModel.getAudioDescriptionVersionAudio(), localModel.getAudioDescriptionVersionDescription(), localModel.getSignLanguageVersionVideo(), localModel.getSignLanguageVersionDescription(), new ArrayList<SlideshowImageDM>(), new ArrayList<QuestionDM>(), localModel.getSectionId(), localModel.getTourId(), localModel.isFavorite(), localModel.wasMediaDescriptionConcluded());
  }

  @Override
  public List<ItemDM> mapToDataModel(List<ItemLM> localModelList) {
    List<ItemDM> dataModelList = new ArrayList<>();
    for (ItemLM localModel : localModelList) {
      dataModelList.add(mapToDataModel(localModel));
    }
    return dataModelList;
  }
}
