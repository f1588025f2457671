/*
 * Turns one downloaded DataRM tree into the local DataDM tree and only works in that direction;
 * both mapToRemoteModel overloads throw UnsupportedOperationException. mapToDataModel walks rooms,
 * then their points, then each point's slideshow images and questions with their answers, building
 * the matching data object at each level bottom-up. Every child also gets the ids of all its
 * ancestors, so each flat record still names its item, section and top-level data. Most null
 * strings become "" along the way, and the list overload maps each element in input order.
 */
package com.zalnobex.museudodouro.data.remote.mapper;

import com.zalnobex.museudodouro.data.model.AnswerDM;
import com.zalnobex.museudodouro.data.model.DataDM;
import com.zalnobex.museudodouro.data.model.InformationDM;
import com.zalnobex.museudodouro.data.model.ItemDM;
import com.zalnobex.museudodouro.data.model.QuestionDM;
import com.zalnobex.museudodouro.data.model.SectionDM;
import com.zalnobex.museudodouro.data.model.SlideshowImageDM;
import com.zalnobex.museudodouro.data.remote.model.AnswerRM;
import com.zalnobex.museudodouro.data.remote.model.DataRM;
import com.zalnobex.museudodouro.data.remote.model.ItemRM;
import com.zalnobex.museudodouro.data.remote.model.QuestionRM;
import com.zalnobex.museudodouro.data.remote.model.SectionRM;
import com.zalnobex.museudodouro.data.remote.model.SlideshowImageRM;

import java.util.ArrayList;
import java.util.List;

public class DataRemoteMapper implements RemoteMapper<DataRM, DataDM> {
	
	@Override
	public DataRM mapToRemoteModel(DataDM dataModel) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public List<DataRM> mapToRemoteModel(List<DataDM> dataModels) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public DataDM mapToDataModel(DataRM remoteModel) {
		// The top-level id is reused as the information id, and null social links become "" so
		// InformationDM never holds null for them.
		InformationDM informationDM = new InformationDM(
				remoteModel.getId(),
				remoteModel.getFacebook() == null ?  "" : remoteModel.getFacebook(),
				remoteModel.getInstagram() == null ? "" : remoteModel.getInstagram(),
				remoteModel.getTwitter() == null ? "" : remoteModel.getTwitter()
		);
		
		List<SectionDM> sections = new ArrayList<>();
		// Rooms, points and slideshows are looped over without null checks, so a null list at any
		// of these levels throws NullPointerException; only questions are guarded below.
		List<SectionRM> remoteSections = remoteModel.getRooms();
		for (SectionRM sectionRM : remoteSections) {
			List<ItemDM> items = new ArrayList<>();
			List<ItemRM> remoteItems = sectionRM.getPoints();
			for (ItemRM itemRM : remoteItems) {
				List<SlideshowImageDM> slideshows = new ArrayList<>();
				List<SlideshowImageRM> remoteSlideshow = itemRM.getSlideshow();
				for (SlideshowImageRM slideshowImageRM : remoteSlideshow) {
					SlideshowImageDM imageDM;
					// Slideshow time is scaled by 1000 (a time of 5 is stored as 5000), and a null
					// url becomes "".
					imageDM = new SlideshowImageDM(
							slideshowImageRM.getId(),
							slideshowImageRM.getUrl() == null ? "" : slideshowImageRM.getUrl(),
							slideshowImageRM.getTime() * 1000,
							itemRM.getId(),
							sectionRM.getId(),
							remoteModel.getId()
					);
					slideshows.add(imageDM);
				}
				
				List<QuestionDM> questions = new ArrayList<>();
				List<QuestionRM> remoteQuestions = itemRM.getQuestions();
				// A missing questions list leaves the item with an empty list; each question's
				// answers list is still looped over without a check.
				if (remoteQuestions != null) {
					for (QuestionRM questionRM : remoteQuestions) {
						List<AnswerDM> answers = new ArrayList<>();
						List<AnswerRM> remoteAnswers = questionRM.getAnswers();
						for (AnswerRM answerRM : remoteAnswers) {
							answers.add(new AnswerDM(
									answerRM.getId(),
									answerRM.getAnswer(),
									answerRM.isCorrect(),
									questionRM.getId(),
									itemRM.getId(),
									sectionRM.getId(),
									remoteModel.getId()
							));
						}
						// Every question gets 0 as its last constructor argument, whatever the
						// remote data holds.
						questions.add(new QuestionDM(
								questionRM.getId(),
								questionRM.getQuestion(),
								answers,
								itemRM.getId(),
								sectionRM.getId(),
								remoteModel.getId(),
								0
						));
					}
				}
				
				ItemDM itemDM;
				// Each of the nine nullable strings falls back to ""; note media is passed before
				// languageDesc for all three pairs, the reverse of their field order in ItemRM.
				itemDM = new ItemDM(
						itemRM.getId(),
						itemRM.getNumber(),
						itemRM.getTitle() == null ? "" : itemRM.getTitle(),
						itemRM.getListImage() == null ? "" : itemRM.getListImage(),
						itemRM.getSocialNetworksMedia() == null ? "" : itemRM.getSocialNetworksMedia(),
						itemRM.getMedia() == null ? "" : itemRM.getMedia(),
						itemRM.getLanguageDesc() == null ? "" : itemRM.getLanguageDesc(),
						itemRM.getMediaAudio() == null ? "" : itemRM.getMediaAudio(),
						itemRM.getLanguageDescAudio() == null ? "" : itemRM.getLanguageDescAudio(),
						itemRM.getMediaSignLanguage() == null ? "" : itemRM.getMediaSignLanguage(),
						itemRM.getLanguageDescSignLanguage() == null ? "" : itemRM.getLanguageDescSignLanguage(),
						slideshows,
						questions,
						sectionRM.getId(),
						remoteModel.getId(),
						false,
						false
				);
				
				items.add(itemDM);
			}
			
			SectionDM sectionDM;
			// Room order and colour come from the remote room; a null colour or title becomes "".
			sectionDM = new SectionDM(
					sectionRM.getId(),
					sectionRM.getOrder(),
					sectionRM.getColor() == null ? "" : sectionRM.getColor(),
					sectionRM.getTitle() == null ? "" : sectionRM.getTitle(),
					items,
					remoteModel.getId()
			);
			
			sections.add(sectionDM);
		}
		
		return new DataDM(informationDM, sections);
	}
	
	@Override
	public List<DataDM> mapToDataModel(List<DataRM> remoteModels) {
		// Order is kept, and an empty input list gives an empty result.
		List<DataDM> dataModels = new ArrayList<>();
		for (DataRM dataRM : remoteModels) {
			dataModels.add(mapToDataModel(dataRM));
		}
		return dataModels;
	}
}
