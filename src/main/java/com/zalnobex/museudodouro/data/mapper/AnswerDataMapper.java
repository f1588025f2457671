/*
 * Converts quiz answers between the domain Answer and AnswerDM. Each direction passes the same
 * seven values to the other type's constructor in the same order: id, text, correctness flag, and
 * the question, item, section and tour ids. The list overloads run each element through the
 * single-answer version.
 */
package com.zalnobex.museudodouro.data.mapper;

import com.zalnobex.museudodouro.data.model.AnswerDM;
import com.zalnobex.museudodouro.domain.model.Answer;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link DataMapper} for {@link Answer} and {@link AnswerDM} models.
 */
public class AnswerDataMapper implements DataMapper<AnswerDM, Answer> {

    @Override
    public AnswerDM mapToDataModel(Answer domainModel) {
        // A field added to either model must be added here and in mapToDomainModel, or it is lost
        // on a round trip.
        return new AnswerDM(domainModel.getId(), domainModel.getAnswer(), domainModel.isCorrect(), domainModel.getQuestionId(),
                domainModel.getItemId(), domainModel.getSectionId(), domainModel.getTourId());
    }

    @Override
    public List<AnswerDM> mapToDataModel(List<Answer> domainModels) {
        // A new list each call; an empty input gives an empty list, and elements keep the input's
        // iteration order.
        List<AnswerDM> dataModels = new ArrayList<>();

        for (Answer domainModel : domainModels) {
            dataModels.add(mapToDataModel(domainModel));
        }

        return dataModels;
    }

    @Override
    public Answer mapToDomainModel(AnswerDM dataModel) {
        return new Answer(dataModel.getId(), dataModel.getAnswer(), dataModel.isCorrect(), dataModel.getQuestionId(),
                dataModel.getItemId(), dataModel.getSectionId(), dataModel.getTourId());

    }

    @Override
    public List<Answer> mapToDomainModel(List<AnswerDM> dataModels) {
        List<Answer> domainModels = new ArrayList<>();

        for (AnswerDM dataModel : dataModels) {
            domainModels.add(mapToDomainModel(dataModel));
        }

        return domainModels;
    }
}
