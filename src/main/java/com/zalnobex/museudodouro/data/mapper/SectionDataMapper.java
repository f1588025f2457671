/*
 * Converts a section and its whole tree of items between the domain Section and SectionDM. For
 * each item it converts the slideshow images, then the questions with their answers, then builds
 * the item. Only after every item is done does it build the section from its id, number, color,
 * title, item list and tour id. The item-level code is a copy of ItemDataMapper's, so a field
 * change in an item, image, question or answer must be made here, in ItemDataMapper, and in
 * QuestionDataMapper and AnswerDataMapper alike.
 */
package com.zalnobex.museudodouro.data.mapper;

import com.zalnobex.museudodouro.data.model.AnswerDM;
import com.zalnobex.museudodouro.data.model.ItemDM;
import com.zalnobex.museudodouro.data.model.QuestionDM;
import com.zalnobex.museudodouro.data.model.SectionDM;
import com.zalnobex.museudodouro.data.model.SlideshowImageDM;
import com.zalnobex.museudodouro.domain.model.Answer;
import com.zalnobex.museudodouro.domain.model.Item;
import com.zalnobex.museudodouro.domain.model.Question;
import com.zalnobex.museudodouro.domain.model.Section;
import com.zalnobex.museudodouro.domain.model.SlideshowImage;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link DataMapper} for {@link Section} and {@link SectionDM} models.
 */
public class SectionDataMapper implements DataMapper<SectionDM, Section> {

    @Override
    public SectionDM mapToDataModel(Section domainModel) {
        // map the items
        List<Item> domainItems = domainModel.getItems();
        // Each level gets a new list, so the returned tree shares no list object with the source
        // section.
        List<ItemDM> itemDataModels = new ArrayList<>();

        // Work grows with the whole tree: a section of 5 items, each with 2 questions of 3
        // answers, builds 5 ItemDM, 10 QuestionDM and 30 AnswerDM objects, plus one copy per
        // slideshow image.
        for (Item domainItem : domainItems) {
            // map the slideshow images
            List<SlideshowImage> domainSlideshowImages = domainItem.getSlideshowImages();
            List<SlideshowImageDM> slideshowImageDataModels = new ArrayList<>();

            // Image order follows each item's list. A null list throws NullPointerException here,
            // so an item with no images needs an empty list.
            for (SlideshowImage domainSlideshowImage : domainSlideshowImages) {
                SlideshowImageDM slideshowImageDataModel = new SlideshowImageDM(domainSlideshowImage.getId(),
                        domainSlideshowImage.getImage(),   domainSlideshowImage.getEntryTime(),
                        domainSlideshowImage.getItemId(),  domainSlideshowImage.getSectionId(),
                        domainSlideshowImage.getTourId());

                slideshowImageDataModels.add(slideshowImageDataModel);
            }

            // map the questions
            List<Question> domainQuestions = domainItem.getQuestions();
            List<QuestionDM> questionDataModels = new ArrayList<>();

            // Each question's answers are finished first because the QuestionDM constructor takes
            // the completed list.
            for (Question domainQuestion : domainQuestions) {
                // map the answers
                List<Answer> domainAnswers = domainQuestion.getAnswers();
                List<AnswerDM> answerDataModels = new ArrayList<>();

                for (Answer domainAnswer : domainAnswers) {
                    AnswerDM answerDataModel = new AnswerDM(domainAnswer.getId(), domainAnswer.getAnswer(),
                            domainAnswer.isCorrect(), domainAnswer.getQuestionId(),
                            domainAnswer.getItemId(), domainAnswer.getSectionId(),
                            domainAnswer.getTourId());

                    answerDataModels.add(answerDataModel);
                }

                // The selected answer id is carried unchanged, with no check against the answers
                // just built.
                QuestionDM questionDataModel = new QuestionDM(domainQuestion.getId(), domainQuestion.getQuestion(), answerDataModels,
                        domainQuestion.getItemId(), domainQuestion.getSectionId(), domainQuestion.getTourId(), domainQuestion.getSelectedAnswerId());

                questionDataModels.add(questionDataModel);
            }

            // Same argument order as ItemDataMapper.mapToDataModel. The item keeps its own section
            // and tour ids rather than taking this section's, so mismatched ids pass through
            // unchanged.
            ItemDM itemDataModel = new ItemDM(domainItem.getId(), domainItem.getNumber(), domainItem.getTitle(),
                    domainItem.getCoverImage(), domainItem.getSocialMediaImage(), domainItem.getGeneralVersionAudio(),
                    domainItem.getGeneralVersionDescription(), domainItem.getAudioDescriptionVersionAudio(),
                    domainItem.getAudioDescriptionVersionDescription(), domainItem.getSignLanguageVersionVideo(),
                    domainItem.getSignLanguageVersionDescription(), slideshowImageDataModels, questionDataModels,
                    domainItem.getSectionId(), domainItem.getTourId(), domainItem.isFavorite(),
                    domainItem.wasMediaDescriptionConcluded());

            itemDataModels.add(itemDataModel);
        }

        // The item list is the fifth argument, after number, color and title and before the tour
        // id.
        return new SectionDM(domainModel.getId(), domainModel.getNumber(), domainModel.getColor(),
                domainModel.getTitle(), itemDataModels, domainModel.getTourId());
    }

    @Override
    public List<SectionDM> mapToDataModel(List<Section> domainModels) {
        // Each section is converted with its full tree before the next; output order matches input
        // order.
        List<SectionDM> dataModels = new ArrayList<>();

        for (Section domainModel : domainModels) {
            dataModels.add(mapToDataModel(domainModel));
        }

        return dataModels;
    }

    /**
     * Mirrors mapToDataModel level by level: images, then answers inside questions, then the item,
     * and finally the section.
     */
    @Override
    public Section mapToDomainModel(SectionDM dataModel) {
        // map the items
        List<ItemDM> itemDataModels = dataModel.getItems();
        List<Item> itemDomainModels = new ArrayList<>();

        // An empty item list gives a Section with an empty item list; a null one throws
        // NullPointerException here.
        for (ItemDM itemDataModel : itemDataModels) {
            // map the slideshow images
            List<SlideshowImageDM> slideshowImageDataModels = itemDataModel.getSlideshowImages();
            List<SlideshowImage> slideshowImageDomainModels = new ArrayList<>();

            for (SlideshowImageDM slideshowImageDataModel : slideshowImageDataModels) {
                SlideshowImage slideshowImageDomainModel = new SlideshowImage(slideshowImageDataModel.getId(),
                        slideshowImageDataModel.getImage(), slideshowImageDataModel.getEntryTime(),
                        slideshowImageDataModel.getItemId(), slideshowImageDataModel.getSectionId(),
                        slideshowImageDataModel.getTourId());

                slideshowImageDomainModels.add(slideshowImageDomainModel);
            }

            // map the questions
            List<QuestionDM> questionDataModels = itemDataModel.getQuestions();
            List<Question> questionDomainModels = new ArrayList<>();

            for (QuestionDM questionDataModel : questionDataModels) {
                // map the answers
                List<AnswerDM> answerDataModels = questionDataModel.getAnswers();
                List<Answer> answerDomainModels = new ArrayList<>();

                for (AnswerDM answerDataModel : answerDataModels) {
                    Answer answerDomainModel = new Answer(answerDataModel.getId(), answerDataModel.getAnswer(),
                            answerDataModel.isCorrect(), answerDataModel.getQuestionId(), answerDataModel.getItemId(),
                            answerDataModel.getSectionId(), answerDataModel.getTourId());

                    answerDomainModels.add(answerDomainModel);
                }

                Question questionDomainModel = new Question(questionDataModel.getId(), questionDataModel.getQuestion(), answerDomainModels,
                        questionDataModel.getItemId(), questionDataModel.getSectionId(), questionDataModel.getTourId(), questionDataModel.getSelectedAnswerId());

                questionDomainModels.add(questionDomainModel);
            }

            // Argument order must match the Item constructor, with the two converted lists between
            // the sign language description and the section id.
            Item itemDomainModel = new Item(itemDataModel.getId(), itemDataModel.getNumber(), itemDataModel.getTitle(),
                    itemDataModel.getCoverImage(), itemDataModel.getSocialMediaImage(), itemDataModel.getGeneralVersionAudio(),
                    itemDataModel.getGeneralVersionDescription(), itemDataModel.getAudioDescriptionVersionAudio(),
                    itemDataModel.getAudioDescriptionVersionDescription(), itemDataModel.getSignLanguageVersionVideo(),
                    itemDataModel.getSignLanguageVersionDescription(), slideshowImageDomainModels, questionDomainModels,
                    itemDataModel.getSectionId(), itemDataModel.getTourId(), itemDataModel.isFavorite(),
                    itemDataModel.wasMediaDescriptionConcluded());

            itemDomainModels.add(itemDomainModel);
        }

        // Number, color and title are passed in the same order they were read, so a round trip
        // keeps each in place.
        return new Section(dataModel.getId(), dataModel.getNumber(), dataModel.getColor(),
                dataModel.getTitle(), itemDomainModels, dataModel.getTourId());
    }

    @Override
    public List<Section> mapToDomainModel(List<SectionDM> dataModels) {
        // A new list per call; an empty input gives an empty list.
        List<Section> domainModels = new ArrayList<>();

        for (SectionDM dataModel : dataModels) {
            domainModels.add(mapToDomainModel(dataModel));
        }

        return domainModels;
    }
}
