/*
 * Builds a full tour data model from a TourPojo, whose sections, items, slideshow images,
 * questions and answers arrive as separate flat lists. The tree is rebuilt by matching ids: items
 * go under a section, images and questions under an item, and answers under a question. Only the
 * storage-to-data direction works; the reverse overloads throw. The list overload applies the
 * single mapping to each pojo in order.
 */
package com.zalnobex.museudodouro.data.local.mapper;

import com.zalnobex.museudodouro.data.local.model.AnswerLM;
import com.zalnobex.museudodouro.data.local.model.ItemLM;
import com.zalnobex.museudodouro.data.local.model.QuestionLM;
import com.zalnobex.museudodouro.data.local.model.SectionLM;
import com.zalnobex.museudodouro.data.local.model.SlideshowImageLM;
import com.zalnobex.museudodouro.data.local.model.TourPojo;
import com.zalnobex.museudodouro.data.model.AnswerDM;
import com.zalnobex.museudodouro.data.model.ItemDM;
import com.zalnobex.museudodouro.data.model.QuestionDM;
import com.zalnobex.museudodouro.data.model.SectionDM;
import com.zalnobex.museudodouro.data.model.SlideshowImageDM;
import com.zalnobex.museudodouro.data.model.TourDM;

import java.util.ArrayList;
import java.util.List;

public class TourPojoLocalMapper implements LocalMapper<TourPojo, TourDM> {
    @Override
    public TourPojo mapToLocalModel(TourDM dataModel) {
        // Writing a tour as this pojo type is not supported: both data-to-pojo overloads throw
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public List<TourPojo> mapToLocalModel(List<TourDM> dataModels) {
        throw new UnsupportedOperationException();
    }

    @Override
    public TourDM mapToDataModel(TourPojo localModel) {
        // Sections keep the order of the pojo's section list, and each one gets its own freshly
        // filtered item list.
        List<SectionLM> sectionLMS = localModel.getSections();
        List<SectionDM> sectionDMS = new ArrayList<>();
        for (SectionLM sectionLM : sectionLMS) {
            // The whole item list is scanned again for every section. An item is kept only when
            // both its tour id and section id match this section. For example, a section with tour
            // 1 and id 2 takes the items with tourId 1 and sectionId 2. An item whose section is
            // absent from the pojo ends up under no section.
            List<ItemLM> itemLMS = localModel.getItems();
            List<ItemDM> itemDMS = new ArrayList<>();
            for (ItemLM itemLM : itemLMS) {
                if (itemLM.getTourId() == sectionLM.getTourId() && itemLM.getSectionId() == sectionLM.getId()) {

                    // Images belong to an item by the triple of tour id, section id and item id.
                    // An image with the same item id under another section or tour is therefore
                    // not taken.
                    List<SlideshowImageLM> slideshowImageLMS = localModel.getSlideshowImages();
                    List<SlideshowImageDM> slideshowImageDMS = new ArrayList<>();
                    for (SlideshowImageLM slideshowImageLM : slideshowImageLMS) {
                        if (
                                slideshowImageLM.getTourId() == itemLM.getTourId() &&
                                slideshowImageLM.getSectionId() == itemLM.getSectionId() &&
                                slideshowImageLM.getItemId() == itemLM.getId()
                        ) {
                            SlideshowImageDM slideshowImageDM = new SlideshowImageDM(
                                    slideshowImageLM.getId(),
                                    slideshowImageLM.getImage(),
                                    slideshowImageLM.getEntryTime(),
                                    slideshowImageLM.getItemId(),
                                    slideshowImageLM.getSectionId(),
                                    slideshowImageLM.getTourId()
                            );
                            slideshowImageDMS.add(slideshowImageDM);
                        }
                    }

                    // Questions use the same three-id match against the current item as the
                    // slideshow images do.
                    List<QuestionLM> questionLMS = localModel.getQuestions();
                    List<QuestionDM> questionDMS = new ArrayList<>();
                    for (QuestionLM questionLM : questionLMS) {
                        if (
                                questionLM.getTourId() == itemLM.getTourId() &&
                                questionLM.getSectionId() == itemLM.getSectionId() &&
                                questionLM.getItemId() == itemLM.getId()
                        ) {
                            // Answers must match the item triple plus this question's id, so each
                            // question gets only its own answers. A question with no matching
                            // answers still appears, with an empty answer list.
                            List<AnswerLM> answerLMS = localModel.getAnswers();
                            List<AnswerDM> answerDMS = new ArrayList<>();
                            for (AnswerLM answerLM : answerLMS) {
                                if (
                                        answerLM.getTourId() == itemLM.getTourId() &&
                                        answerLM.getSectionId() == itemLM.getSectionId() &&
                                        answerLM.getItemId() == itemLM.getId()
                                        && answerLM.getQuestionId() == questionLM.getId()
                                ) {
                                    AnswerDM answerDM = new AnswerDM(
                                            answerLM.getId(),
                                            answerLM.getAnswer(),
                                            answerLM.isCorrect(),
                                            answerLM.getQuestionId(),
                                            answerLM.getItemId(),
                                            answerLM.getSectionId(),
                                            answerLM.getTourId()
                                    );
                                    answerDMS.add(answerDM);
                                }
                            }

                            // The selected answer id is copied as stored, with no check that it
                            // names one of the answers collected above.
                            QuestionDM questionDM = new QuestionDM(
                                    questionLM.getId(),
                                    questionLM.getQuestion(),
                                    answerDMS,
                                    questionLM.getItemId(),
                                    questionLM.getSectionId(),
                                    questionLM.getTourId(),
                                    questionLM.getSelectedAnswerId()
                            );
                            questionDMS.add(questionDM);
                        }
                    }

                    // The item is built only after its images and questions are gathered, because
                    // the constructor takes them as finished lists. The favorite and
                    // media-description flags pass through unchanged.
                    ItemDM itemDM = new ItemDM(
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
                            slideshowImageDMS,
                            questionDMS,
                            itemLM.getSectionId(),
                            itemLM.getTourId(),
                            itemLM.isFavorite(),
                            itemLM.wasMediaDescriptionConcluded()
                    );
                    itemDMS.add(itemDM);
                }
            }
            // A section with no matching items is still added, with an empty item list.
            SectionDM sectionDM = new SectionDM(
                    sectionLM.getId(),
                    sectionLM.getNumber(),
                    sectionLM.getColor(),
                    sectionLM.getTitle(),
                    itemDMS,
                    sectionLM.getTourId()
            );
            sectionDMS.add(sectionDM);
        }
        // Tour-level fields are read from the embedded tour row. The section list built above is
        // the only part not taken from that row.
        return new TourDM(
                localModel.getTour().getId(),
                localModel.getTour().getFacebookUrl(),
                localModel.getTour().getInstagramUrl(),
                localModel.getTour().getTwitterUrl(),
                sectionDMS
        );
    }

    @Override
    public List<TourDM> mapToDataModel(List<TourPojo> localModels) {
        // Maps each pojo independently in input order. An empty list yields an empty result.
        List<TourDM> dataModels = new ArrayList<>();
        for (TourPojo localModel : localModels) {
            dataModels.add(mapToDataModel(localModel));
        }
        return dataModels;
    }
}
