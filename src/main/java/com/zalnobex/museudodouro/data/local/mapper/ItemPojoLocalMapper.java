/*
 * Builds a complete ItemDM from an ItemPojo, which bundles one stored item with lists of slideshow
 * images, questions and answers. Questions are kept only when their item and section ids match the
 * item's, and each kept question gets the answers whose question, item and section ids all match,
 * so answers end up nested in questions nested in the item. Only this direction exists: both
 * mapToLocalModel overloads throw UnsupportedOperationException.
 */
package com.zalnobex.museudodouro.data.local.mapper;

import com.zalnobex.museudodouro.data.local.model.AnswerLM;
import com.zalnobex.museudodouro.data.local.model.ItemPojo;
import com.zalnobex.museudodouro.data.local.model.QuestionLM;
import com.zalnobex.museudodouro.data.local.model.SlideshowImageLM;
import com.zalnobex.museudodouro.data.model.AnswerDM;
import com.zalnobex.museudodouro.data.model.ItemDM;
import com.zalnobex.museudodouro.data.model.QuestionDM;
import com.zalnobex.museudodouro.data.model.SlideshowImageDM;

import java.util.ArrayList;
import java.util.List;

public class ItemPojoLocalMapper implements LocalMapper<ItemPojo, ItemDM> {

  @Override
  public ItemPojo mapToLocalModel(ItemDM dataModel) {
    throw new UnsupportedOperationException();
  }

  @Override
  public List<ItemPojo> mapToLocalModel(List<ItemDM> dataModelList) {
    throw new UnsupportedOperationException();
  }

  @Override
  public ItemDM mapToDataModel(ItemPojo localModel) {
    // Slideshow images are copied with no id check, unlike questions and answers, so every image
    // in the pojo lands on this item.
    List<SlideshowImageLM> slideshowImageLMList = localModel.getSlideshowImages();
    List<SlideshowImageDM> slideshowImageDMList = new ArrayList<>();
    for (SlideshowImageLM slideshowImageLM : slideshowImageLMList) {
      slideshowImageDMList.add(new SlideshowImageDM(
          slideshowImageLM.getId(),
          slideshowImageLM.getImage(),
          slideshowImageLM.getEntryTime(),
          slideshowImageLM.getItemId(),
          slideshowImageLM.getSectionId(),
          slideshowImageLM.getTourId()
      ));
    }

    List<QuestionLM> questionList = localModel.getQuestions();
    List<QuestionDM> questionDMList = new ArrayList<>();
    for (QuestionLM questionLM : questionList) {
      // Both item id and section id must match, so a question with the right item id but another
      // section is skipped; tour id is not compared.
      if (questionLM.getItemId() == localModel.getItem().getId()
          && questionLM.getSectionId() == localModel.getItem().getSectionId()) {
        // The whole answer list is scanned once for each kept question, so the work grows as
        // questions times answers; 4 kept questions and 12 answers give 48 checks.
        List<AnswerLM> answerLMList = localModel.getAnswers();
        List<AnswerDM> answerDMList = new ArrayList<>();
        for (AnswerLM answerLM : answerLMList) {
          // All three ids must match: for question 7 on item 3 in section 2, an answer tagged
          // question 7, item 3, section 1 is dropped.
          if (answerLM.getQuestionId() == questionLM.getId()
              && answerLM.getItemId() == localModel.getItem().getId()
              && answerLM.getSectionId() == localModel.getItem().getSectionId()) {
            answerDMList.add(new AnswerDM(
                answerLM.getId(),
                answerLM.getAnswer(),
                answerLM.isCorrect(),
                answerLM.getQuestionId(),
                answerLM.getItemId(),
                answerLM.getSectionId(),
                answerLM.getTourId()
            ));
          }
        }

        // A question with no matching answers is still added, with an empty answer list, and its
        // selected answer id is copied as stored.
        questionDMList.add(new QuestionDM(
            questionLM.getId(),
            questionLM.getQuestion(),
            answerDMList,
            questionLM.getItemId(),
            questionLM.getSectionId(),
            questionLM.getTourId(),
            questionLM.getSelectedAnswerId()
        ));
      }
    }

    return new ItemDM(
        localModel.getItem().getId(),
        localModel.getItem().getNumber(),
        localModel.getItem().getTitle(),
        localModel.getItem().getCoverImage(),
        localModel.getItem().getSocialMediaImage(),
        localModel.getItem().getGeneralVersionAudio(),
        localModel.getItem().getGeneralVersionDescription(),
        localModel.getItem().getAudioDescriptionVersionAudio(),
        localModel.getItem().getAudioDescriptionVersionDescription(),
        localModel.getItem().getSignLanguageVersionVideo(),
        localModel.getItem().getSignLanguageVersionDescription(),
        slideshowImageDMList,
        questionDMList,
        localModel.getItem().getSectionId(),
        localModel.getItem().getTourId(),
        localModel.getItem().isFavorite(),
        localModel.getItem().wasMediaDescriptionConcluded()
    );
  }

  @Override
  public List<ItemDM> mapToDataModel(List<ItemPojo> localModelList) {
    List<ItemDM> dataModelList = new ArrayList<>();
    for (ItemPojo localModel : localModelList) {
      dataModelList.add(mapToDataModel(localModel));
    }
    return dataModelList;
  }
}
