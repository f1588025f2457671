/*
 * Converts a Tour object graph between its domain form and its data form in both directions,
 * rebuilding every level by hand: tour, sections, items, and under each item its slideshow images
 * and its questions with their answers. Each single-object method walks the tree depth first,
 * creating a fresh ArrayList for every child level and constructing a parent only after all its
 * children are converted, because the parent constructors take the finished child lists. The list
 * overloads loop over the single-object methods, so both directions keep input order and turn an
 * empty input list into an empty output list.
 */
package com.zalnobex.museudodouro.data.mapper;

import com.zalnobex.museudodouro.data.model.AnswerDM;
import com.zalnobex.museudodouro.data.model.ItemDM;
import com.zalnobex.museudodouro.data.model.QuestionDM;
import com.zalnobex.museudodouro.data.model.SectionDM;
import com.zalnobex.museudodouro.data.model.SlideshowImageDM;
import com.zalnobex.museudodouro.data.model.TourDM;
import com.zalnobex.museudodouro.domain.model.Answer;
import com.zalnobex.museudodouro.domain.model.Item;
import com.zalnobex.museudodouro.domain.model.Question;
import com.zalnobex.museudodouro.domain.model.Section;
import com.zalnobex.museudodouro.domain.model.SlideshowImage;
import com.zalnobex.museudodouro.domain.model.Tour;

import java.util.ArrayList;
import java.util.List;

public class TourDataMapper implements DataMapper<TourDM, Tour> {

    /**
     * Maps a Domain Model to a Data Model
     *
     * @param tour - Tour - the object to be mapped
     * @return tourDM - TourDM - object mapped
     */
    @Override
    public TourDM mapToDataModel(Tour tour) {
        // The output list exists before the loop, so a tour with no sections still gets an empty
        // section list rather than null; a null list from getSections would throw
        // NullPointerException in the for-each.
        List<SectionDM> sectionsDM = new ArrayList<>();
        List<Section> sections = tour.getSections();
        for (Section section : sections) {
            List<ItemDM> itemsDM = new ArrayList<>();
            List<Item> items = section.getItems();
            for (Item item : items) {
                // Slideshow images map field for field in the same order as
                // SlideshowImageDataMapper does, but the conversion is written inline here instead
                // of delegating to that class.
                List<SlideshowImageDM> slideshowImagesDM = new ArrayList<>();
                List<SlideshowImage> slideshowImages = item.getSlideshowImages();
                for (SlideshowImage slideshowImage : slideshowImages) {
                    SlideshowImageDM slideshowImageDM = new SlideshowImageDM(slideshowImage.getId(), slideshowImage.getImage(),
                            slideshowImage.getEntryTime(), slideshowImage.getItemId(), slideshowImage.getSectionId(),
                            slideshowImage.getTourId());
                    slideshowImagesDM.add(slideshowImageDM);
                }

                // Questions are converted after the slideshow images; both lists must be complete
                // before the ItemDM is built at the end of this iteration.
                List<QuestionDM> questionsDM = new ArrayList<>();
                List<Question> questions = item.getQuestions();
                for (Question question : questions) {
                    List<AnswerDM> answersDM = new ArrayList<>();
                    List<Answer> answers = question.getAnswers();
                    for (Answer answer : answers) {
                        // Each answer keeps the question, item, section and tour ids read from the
                        // Answer itself; nothing here sets them from the enclosing question, item
                        // or section.
                        AnswerDM answerDM = new AnswerDM(answer.getId(), answer.getAnswer(), answer.isCorrect(),
                                answer.getQuestionId(), answer.getItemId(), answer.getSectionId(), answer.getTourId());
                        answersDM.add(answerDM);
                    }

                    // The selected answer id is passed through as a plain value and is not checked
                    // against the ids in answersDM.
                    QuestionDM questionDM = new QuestionDM(question.getId(), question.getQuestion(), answersDM,
                            question.getItemId(), question.getSectionId(), question.getTourId(), question.getSelectedAnswerId());
                    questionsDM.add(questionDM);
                }

                // Item and ItemDM take seventeen positional arguments, mixing content with the
                // favorite and media-description flags, so a field added to either type must go in
                // at the matching position here and in mapToDomainModel.
                ItemDM itemDM = new ItemDM(item.getId(), item.getNumber(), item.getTitle(), item.getCoverImage(),
                        item.getSocialMediaImage(), item.getGeneralVersionAudio(), item.getGeneralVersionDescription(),
                        item.getAudioDescriptionVersionAudio(), item.getAudioDescriptionVersionDescription(),
                        item.getSignLanguageVersionVideo(), item.getSignLanguageVersionDescription(), slideshowImagesDM,
                        questionsDM, item.getSectionId(), item.getTourId(), item.isFavorite(), item.wasMediaDescriptionConcluded());
                itemsDM.add(itemDM);
            }

            // The section is built only once all of its items are converted, and its tour id comes
            // from the section, not from the tour being mapped.
            SectionDM sectionDM = new SectionDM(section.getId(), section.getNumber(), section.getColor(),
                    section.getTitle(), itemsDM, section.getTourId());
            sectionsDM.add(sectionDM);
        }

        // For a tour of 2 sections with 3 items each, where every item has 2 questions of 4
        // answers, one call has built 6 ItemDMs, 12 QuestionDMs and 48 AnswerDMs before this line.
        return new TourDM(tour.getId(), tour.getFacebookUrl(), tour.getInstagramUrl(), tour.getTwitterUrl(), sectionsDM);
    }

    /**
     * Maps a Domain Model List to a Data Model List
     *
     * @param domainModels - List<Tour> - the object list to be mapped
     * @return dataModels - List<TourDM> - object list mapped
     */
    @Override
    public List<TourDM> mapToDataModel(List<Tour> domainModels) {
        // Each tour goes through the full nested conversion above, so cost grows with the total
        // number of answers and images across all tours.
        List<TourDM> dataModels = new ArrayList<>();
        for (Tour model : domainModels) {
            dataModels.add(mapToDataModel(model));
        }

        return dataModels;
    }

    /**
     * Maps a Data Model to a Domain Model
     *
     * @param tourDM - TourDM - the object to be mapped
     * @return Tour - object mapped
     */
    @Override
    public Tour mapToDomainModel(TourDM tourDM) {
        // Mirrors mapToDataModel level by level, reading the DM getters and calling the domain
        // constructors with the same argument order.
        List<Section> sections = new ArrayList<>();
        List<SectionDM> sectionsDM = tourDM.getSections();
        for (SectionDM sectionDM : sectionsDM) {
            List<Item> items = new ArrayList<>();
            List<ItemDM> itemsDM = sectionDM.getItems();
            for (ItemDM itemDM : itemsDM) {
                List<SlideshowImage> slideshowImages = new ArrayList<>();
                List<SlideshowImageDM> slideshowImagesDM = itemDM.getSlideshowImages();
                for (SlideshowImageDM slideshowImageDM : slideshowImagesDM) {
                    SlideshowImage slideshowImage = new SlideshowImage(slideshowImageDM.getId(), slideshowImageDM.getImage(),
                            slideshowImageDM.getEntryTime(), slideshowImageDM.getItemId(), slideshowImageDM.getSectionId(),
                            slideshowImageDM.getTourId());
                    slideshowImages.add(slideshowImage);
                }

                List<Question> questions = new ArrayList<>();
                List<QuestionDM> questionsDM = itemDM.getQuestions();
                for (QuestionDM questionDM : questionsDM) {
                    List<Answer> answers = new ArrayList<>();
                    List<AnswerDM> answersDM = questionDM.getAnswers();
                    // As in the other direction, answer ids and parent ids are copied from each
                    // AnswerDM as they are.
                    for (AnswerDM answerDM : answersDM) {
                        Answer answer = new Answer(answerDM.getId(), answerDM.getAnswer(), answerDM.isCorrect(),
                                answerDM.getQuestionId(), answerDM.getItemId(), answerDM.getSectionId(), answerDM.getTourId());
                        answers.add(answer);
                    }

                    // The selected answer id is the last argument here as in QuestionDM, so
                    // swapping the argument order in one direction only would misplace it.
                    Question question = new Question(questionDM.getId(), questionDM.getQuestion(), answers,
                            questionDM.getItemId(), questionDM.getSectionId(), questionDM.getTourId(),
                            questionDM.getSelectedAnswerId());
                    questions.add(question);
                }

                // Same seventeen-argument order as the ItemDM call in mapToDataModel; the two
                // calls must be kept in step.
                Item item = new Item(itemDM.getId(), itemDM.getNumber(), itemDM.getTitle(), itemDM.getCoverImage(),
                        itemDM.getSocialMediaImage(), itemDM.getGeneralVersionAudio(), itemDM.getGeneralVersionDescription(),
                        itemDM.getAudioDescriptionVersionAudio(), itemDM.getAudioDescriptionVersionDescription(),
                        itemDM.getSignLanguageVersionVideo(), itemDM.getSignLanguageVersionDescription(), slideshowImages,
                        questions, itemDM.getSectionId(), itemDM.getTourId(), itemDM.isFavorite(),
                        itemDM.wasMediaDescriptionConcluded());
                items.add(item);
            }

            Section section = new Section(sectionDM.getId(), sectionDM.getNumber(), sectionDM.getColor(),
                    sectionDM.getTitle(), items, sectionDM.getTourId());
            sections.add(section);
        }

        // The social links and the rebuilt sections are the only tour-level data; nothing is
        // validated.
        return new Tour(tourDM.getId(), tourDM.getFacebookUrl(), tourDM.getInstagramUrl(), tourDM.getTwitterUrl(), sections);
    }

    /**
     * Maps a Data Model List to a Domain Model List
     *
     * @param dataModels - List<TourDM> - the object list to be mapped
     * @return domainModels - List<Tour> - object list mapped
     */
    @Override
    public List<Tour> mapToDomainModel(List<TourDM> dataModels) {
        // Delegates each element to mapToDomainModel(TourDM); a null element would throw
        // NullPointerException there at its first getter call.
        List<Tour> domainModels = new ArrayList<>();
        for (TourDM model : dataModels) {
            domainModels.add(mapToDomainModel(model));
        }

        return domainModels;
    }

}
