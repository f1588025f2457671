/*
 * Converts a quiz question with its answers between the domain Question and QuestionDM. Each
 * direction first converts the answers one by one, copying id, text, correctness and the question,
 * item, section and tour ids. It then builds the question from its id, text, the new answer list,
 * its item, section and tour ids, and the selected answer id. The answer copying repeats
 * AnswerDataMapper's field list inline, and the list overloads call the single-question version
 * per element.
 */
package com.zalnobex.museudodouro.data.mapper;

import com.zalnobex.museudodouro.data.model.AnswerDM;
import com.zalnobex.museudodouro.data.model.QuestionDM;
import com.zalnobex.museudodouro.domain.model.Answer;
import com.zalnobex.museudodouro.domain.model.Question;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link DataMapper} for {@link Question} and {@link QuestionDM} models.
 */
public class QuestionDataMapper implements DataMapper<QuestionDM, Question> {

    @Override
    public QuestionDM mapToDataModel(Question domainModel) {
        // map the answers
        List<Answer> domainAnswers = domainModel.getAnswers();
        // A new list in source order; an empty answer list gives a question with an empty list,
        // and a null one throws NullPointerException at the loop.
        List<AnswerDM> answerDataModels = new ArrayList<>();

        for (Answer domainAnswer : domainAnswers) {
            AnswerDM answerDataModel = new AnswerDM(domainAnswer.getId(), domainAnswer.getAnswer(),
                    domainAnswer.isCorrect(), domainAnswer.getQuestionId(), domainAnswer.getItemId(),
                    domainAnswer.getSectionId(), domainAnswer.getTourId());

            answerDataModels.add(answerDataModel);
        }

        // The selected answer id is copied as given, with no check that it matches one of the
        // answers just converted.
        return new QuestionDM(domainModel.getId(), domainModel.getQuestion(), answerDataModels,
                domainModel.getItemId(), domainModel.getSectionId(), domainModel.getTourId(), domainModel.getSelectedAnswerId());
    }

    @Override
    public List<QuestionDM> mapToDataModel(List<Question> domainModels) {
        List<QuestionDM> dataModels = new ArrayList<>();

        for (Question domainModel : domainModels) {
            dataModels.add(mapToDataModel(domainModel));
        }

        return dataModels;
    }

    @Override
    public Question mapToDomainModel(QuestionDM dataModel) {
        // map the answers
        List<AnswerDM> answerDataModels = dataModel.getAnswers();
        // Same steps in reverse; each answer's own question id is copied rather than set from this
        // question, so mismatched ids pass through.
        List<Answer> answerDomainModels = new ArrayList<>();

        for (AnswerDM answerDataModel : answerDataModels) {
            Answer answerDomainModel = new Answer(answerDataModel.getId(), answerDataModel.getAnswer(),
                    answerDataModel.isCorrect(), answerDataModel.getQuestionId(), answerDataModel.getItemId(),
                    answerDataModel.getSectionId(), answerDataModel.getTourId());

            answerDomainModels.add(answerDomainModel);
        }

        // The answer list again goes third, between the question text and the item id.
        return new Question(dataModel.getId(), dataModel.getQuestion(), answerDomainModels, dataModel.getItemId(),
                dataModel.getSectionId(), dataModel.getTourId(), dataModel.getSelectedAnswerId());
    }

    @Override
    public List<Question> mapToDomainModel(List<QuestionDM> dataModels) {
        // A new list per call, one Question per element in input order.
        List<Question> domainModels = new ArrayList<>();

        for (QuestionDM dataModel : dataModels) {
            domainModels.add(mapToDomainModel(dataModel));
        }

        return domainModels;
    }
}
