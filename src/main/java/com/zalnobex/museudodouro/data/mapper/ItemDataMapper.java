/*
 * Converts an exhibit item and everything nested under it between the domain Item and ItemDM. Each
 * direction first builds the slideshow image list, then the question list, converting each
 * question's answers before the question itself. It then passes both new lists and the item's
 * scalar fields to the target constructor. The nested conversions are written inline, so their
 * field lists repeat those in QuestionDataMapper and AnswerDataMapper and must be kept in step
 * with them.
 */
package com.zalnobex.museudodouro.data.mapper;

import com.zalnobex.museudodouro.data.model.AnswerDM;
import com.zalnobex.museudodouro.data.model.ItemDM;
import com.zalnobex.museudodouro.data.model.QuestionDM;
import com.zalnobex.museudodouro.data.model.SlideshowImageDM;
import com.zalnobex.museudodouro.domain.model.Answer;
import com.zalnobex.museudodouro.domain.model.Item;
import com.zalnobex.museudodouro.domain.model.Question;
import com.zalnobex.museudodouro.domain.model.SlideshowImage;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link DataMapper} for {@link Item} and {@link ItemDM} models.
 */
public class ItemDataMapper implements DataMapper<ItemDM, Item> {

    @Override
    public ItemDM mapToDataModel(Item domainModel) {
        // map the slideshow images
        List<SlideshowImage> domainSlideshowImages = domainModel.getSlideshowImages();
        // New lists and new element objects are built, so the returned ItemDM shares no list with
        // the domain item.
        List<SlideshowImageDM> slideshowImageDataModels = new ArrayList<>();

        // Image order follows the source list. Iterating a null list throws NullPointerException,
        // so an item with no images must return an empty list.
        for (SlideshowImage domainSlideshowImage : domainSlideshowImages) {
            SlideshowImageDM slideshowImageDataModel = new SlideshowImageDM(domainSlideshowImage.getId(),
                    domainSlideshowImage.getImage(), domainSlideshowImage.getEntryTime(),
                    domainSlideshowImage.getItemId(), domainSlideshowImage.getSectionId(),
                    domainSlideshowImage.getTourId());

            slideshowImageDataModels.add(slideshowImageDataModel);
        }

        // map the questions
        List<Question> domainQuestions = domainModel.getQuestions();
        List<QuestionDM> questionDataModels = new ArrayList<>();

        // Answers are converted inside each question, so an item with 3 questions of 4 answers
        // each creates 12 AnswerDM and 3 QuestionDM objects.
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

            // The answer list is the third argument, between the question text and the item id.
            // The selected answer id is copied as given, with no check that it names one of the
            // answers.
            QuestionDM questionDataModel = new QuestionDM(domainQuestion.getId(), domainQuestion.getQuestion(), answerDataModels,
                    domainQuestion.getItemId(), domainQuestion.getSectionId(), domainQuestion.getTourId(), domainQuestion.getSelectedAnswerId());

            questionDataModels.add(questionDataModel);
        }

        // Argument order must match the ItemDM constructor: both new lists sit between the sign
        // language description and the section id, and the favorite and
        // media-description-concluded flags come last.
        return new ItemDM(domainModel.getId(), domainModel.getNumber(), domainModel.getTitle(),
                domainModel.getCoverImage(), domainModel.getSocialMediaImage(), domainModel.getGeneralVersionAudio(),
                domainModel.getGeneralVersionDescription(), domainModel.getAudioDescriptionVersionAudio(),
                domainModel.getAudioDescriptionVersionDescription(), domainModel.getSignLanguageVersionVideo(),
                domainModel.getSignLanguageVersionDescription(), slideshowImageDataModels, questionDataModels,
                domainModel.getSectionId(), domainModel.getTourId(), domainModel.isFavorite(),
                domainModel.wasMediaDescriptionConcluded());
    }

    @Override
    public List<ItemDM> mapToDataModel(List<Item> domainModels) {
        // Each item is converted fully, nested lists included, before the next; output order
        // matches input order.
        List<ItemDM> dataModels = new ArrayList<>();

        for (Item domainModel : domainModels) {
            dataModels.add(mapToDataModel(domainModel));
        }

        return dataModels;
    }

    /**
     * Mirrors mapToDataModel with the same step order and argument order, reading data-model
     * getters and building domain objects.
     */
    @Override
    public Item mapToDomainModel(ItemDM dataModel) {
        // map the slideshow images
        List<SlideshowImageDM> slideshowImageDataModels = dataModel.getSlideshowImages();
        List<SlideshowImage> slideshowImageDomainModels = new ArrayList<>();

        for (SlideshowImageDM slideshowImageDataModel : slideshowImageDataModels) {
            SlideshowImage slideshowImageDomainModel = new SlideshowImage(slideshowImageDataModel.getId(),
                    slideshowImageDataModel.getImage(), slideshowImageDataModel.getEntryTime(),
                    slideshowImageDataModel.getItemId(), slideshowImageDataModel.getSectionId(),
                    slideshowImageDataModel.getTourId());

            slideshowImageDomainModels.add(slideshowImageDomainModel);
        }

        // map the questions
        List<QuestionDM> questionDataModels = dataModel.getQuestions();
        List<Question> questionDomainModels = new ArrayList<>();

        // The Question constructor takes a finished answer list, so the answers are converted
        // before each question is built.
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

            // The selected answer id crosses back unchanged, so any value stored in the data model
            // reaches the domain Question.
            Question questionDomainModel = new Question(questionDataModel.getId(), questionDataModel.getQuestion(), answerDomainModels,
                    questionDataModel.getItemId(), questionDataModel.getSectionId(), questionDataModel.getTourId(), questionDataModel.getSelectedAnswerId());

            questionDomainModels.add(questionDomainModel);
        }

        // Slideshow images and questions are again passed between the sign language description
        // and the section id; a change to the Item constructor's order must be matched here.
        return new Item(dataModel.getId(), dataModel.getNumber(), dataModel.getTitle(), dataModel.getCoverImage(),
                dataModel.getSocialMediaImage(), dataModel.getGeneralVersionAudio(), dataModel.getGeneralVersionDescription(),
                dataModel.getAudioDescriptionVersionAudio(), dataModel.getAudioDescriptionVersionDescription(),
                dataModel.getSignLanguageVersionVideo(), dataModel.getSignLanguageVersionDescription(), slideshowImageDomainModels,
                questionDomainModels, dataModel.getSectionId(), dataModel.getTourId(), dataModel.isFavorite(),
                dataModel.wasMediaDescriptionConcluded());
    }

    @Override
    public List<Item> mapToDomainModel(List<ItemDM> dataModels) {
        // A new list per call; an empty input gives an empty list.
        List<Item> domainModels = new ArrayList<>();

        for (ItemDM dataModel : dataModels) {
            domainModels.add(mapToDomainModel(dataModel));
        }

        return domainModels;
    }
}
