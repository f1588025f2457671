/*
 * Builds a SectionDM with its full item tree from a SectionPojo, which bundles one stored section
 * with flat lists of items, slideshow images, questions and answers. For each item it picks the
 * images with a matching item id, the questions with matching item and section ids, and, for each
 * such question, the answers matching question, item and section. These are nested into ItemDM
 * objects in item order. Only this direction exists; the mapToLocalModel overloads throw
 * UnsupportedOperationException.
 */
package com.zalnobex.museudodouro.data.local.mapper;

import com.zalnobex.museudodouro.data.local.model.AnswerLM;
import com.zalnobex.museudodouro.data.local.model.ItemLM;
import com.zalnobex.museudodouro.data.local.model.QuestionLM;
import com.zalnobex.museudodouro.data.local.model.SectionPojo;
import com.zalnobex.museudodouro.data.local.model.SlideshowImageLM;
import com.zalnobex.museudodouro.data.model.AnswerDM;
import com.zalnobex.museudodouro.data.model.ItemDM;
import com.zalnobex.museudodouro.data.model.QuestionDM;
import com.zalnobex.museudodouro.data.model.SectionDM;
import com.zalnobex.museudodouro.data.model.SlideshowImageDM;

import java.util.ArrayList;
import java.util.List;

public class SectionPojoLocalMapper implements LocalMapper<SectionPojo, SectionDM> {

  @Override
  public SectionPojo mapToLocalModel(SectionDM dataModel) {
    throw new UnsupportedOperationException();
  }

  @Override
  public List<SectionPojo> mapToLocalModel(List<SectionDM> dataModelList) {
    throw new UnsupportedOperationException();
  }

  @Override
  public SectionDM mapToDataModel(SectionPojo localModel) {
    List<ItemLM> itemLMList = localModel.getItems();
    List<ItemDM> itemDMList = new ArrayList<>();
    // Items are taken as given, with no check of their section id, so every item in the bundle
    // becomes an ItemDM.
    for (ItemLM itemLM : itemLMList) {
      List<SlideshowImageLM> slideshowImageLMList = localModel.getSlideshowImages();
      List<SlideshowImageDM> slideshowImageDMList = new ArrayList<>();
      for (SlideshowImageLM slideshowImageLM : slideshowImageLMList) {
        // Images are matched on item id alone, so an image's section and tour ids play no part
        // here.
        if (slideshowImageLM.getItemId() == itemLM.getId()) {
          slideshowImageDMList.add(new SlideshowImageDM(
              slideshowImageLM.getId(),
              slideshowImageLM.getImage(),
              slideshowImageLM.getEntryTime(),
              slideshowImageLM.getItemId(),
              slideshowImageLM.getSectionId(),
              slideshowImageLM.getTourId()
          ));
        }
      }

      List<QuestionLM> questionList = localModel.getQuestions();
      List<QuestionDM> questionDMList = new ArrayList<>();
      for (QuestionLM questionLM : questionList) {
        // The section id compared here comes from the bundled section, not from the item row.
        if (questionLM.getItemId() == itemLM.getId()
            && questionLM.getSectionId() == localModel.getSection().getId()) {
          List<AnswerLM> answerLMList = localModel.getAnswers();
          List<AnswerDM> answerDMList = new ArrayList<>();
          // The answer list is scanned in full for each kept question: 10 items with 3 questions
          // each and 40 answers make 30 scans of 40, which is 1200 checks.
          for (AnswerLM answerLM : answerLMList) {
            if (answerLM.getQuestionId() == questionLM.getId()
                && answerLM.getItemId() == itemLM.getId()
                && answerLM.getSectionId() == localModel.getSection().getId()) {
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

          // A question with no matching answers still gets an empty, non-null list.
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

      // The ItemDM's section and tour ids come from the item row itself, while the filters above
      // compare against the section's id.
      itemDMList.add(new ItemDM(
          itemLM.getId(),
          itemLM.getNumber(),
          itemLM.getTitle(),
          itemLM.getCoverImage(),
          itemLM.getSocialMediaImage(),
          itemLM.getGeneralVersionAudio(),
          itemLM.getGeneralVersionDescription(),
          itemLM.getAudioDescriptionVersionAudio(),
          itemLM.getAudioDescriptionVersionDescription(),
          itemLM.getSignLanguageVersionVideo(),
          itemLM.getSignLanguageVersionDescription(),
          slideshowImageDMList,
          questionDMList,
          itemLM.getSectionId(),
          itemLM.getTourId(),
          itemLM.isFavorite(),
          itemLM.wasMediaDescriptionConcluded()
      ));
    }

    // Only the section's fields and the assembled items go into the result; the bundle's lists are
    // read, never changed.
    return new SectionDM(
        localModel.getSection().getId(),
        localModel.getSection().getNumber(),
        localModel.getSection().getColor(),
        localModel.getSection().getTitle(),
        itemDMList,
        localModel.getSection().getTourId()
    );
  }

  @Override
  public List<SectionDM> mapToDataModel(List<SectionPojo> localModelList) {
    List<SectionDM> dataModelList = new ArrayList<>();
    for (SectionPojo localModel : localModelList) {
      dataModelList.add(mapToDataModel(localModel));
    }
    return dataModelList;
  }
}
