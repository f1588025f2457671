/*
 * Converts locally stored statistics into the remote upload shape and only works in that
 * direction; both mapToDataModel overloads throw UnsupportedOperationException. Downloads are
 * copied one-to-one into DownloadRM. Each session is rebuilt with its viewed items as
 * ViewedItemRM, and everything is then wrapped in a StatisticsRM with the user and device fields.
 * The list overload maps each element in input order.
 */
package com.zalnobex.museudodouro.data.remote.mapper;

import com.zalnobex.museudodouro.data.model.DownloadDM;
import com.zalnobex.museudodouro.data.model.SessionDM;
import com.zalnobex.museudodouro.data.model.StatisticsDM;
import com.zalnobex.museudodouro.data.model.ViewedItemDM;
import com.zalnobex.museudodouro.data.remote.model.DownloadRM;
import com.zalnobex.museudodouro.data.remote.model.SessionRM;
import com.zalnobex.museudodouro.data.remote.model.StatisticsRM;
import com.zalnobex.museudodouro.data.remote.model.ViewedItemRM;

import java.util.ArrayList;
import java.util.List;

public class StatisticsRemoteMapper implements RemoteMapper<StatisticsRM, StatisticsDM> {
	
	@Override
	public StatisticsRM mapToRemoteModel(StatisticsDM dataModel) {
		// The downloads, sessions and viewed-item lists are looped over without null checks, so a
		// null list throws NullPointerException, while an empty one gives an empty list.
		List<DownloadDM> downloadDMs = dataModel.getDownloads();
		List<DownloadRM> downloadRMs = new ArrayList<>();
		for (DownloadDM downloadDM : downloadDMs) {
			downloadRMs.add(new DownloadRM(
					downloadDM.getLanguageId(),
					downloadDM.getVersionId(),
					downloadDM.getDownloadedAt()
			));
		}
		
		List<SessionDM> sessionDMs = dataModel.getSessions();
		List<SessionRM> sessionRMs = new ArrayList<>();
		
		for (SessionDM sessionDM : sessionDMs) {
			List<ViewedItemDM> viewedItemDMs = sessionDM.getViewedItems();
			List<ViewedItemRM> viewedItemRMs = new ArrayList<>();
			
			for (ViewedItemDM viewedItemDM : viewedItemDMs) {
				// Arguments follow ViewedItemRM's positional order (start, end, time, completed,
				// accessedBy, quiz, gallery, AR, item id, section id, extras), and the three
				// adjacent booleans would still compile if swapped.
				viewedItemRMs.add(new ViewedItemRM(
						viewedItemDM.getStartedAt(),
						viewedItemDM.getEndedAt(),
						viewedItemDM.getTimeDisplayed(),
						viewedItemDM.wasCompleted(),
						viewedItemDM.getAccessedBy(),
						viewedItemDM.accessedQuiz(),
						viewedItemDM.accessedGallery(),
						viewedItemDM.accessedAr(),
						
						viewedItemDM.getItemId(),
						viewedItemDM.getSectionId(),
						
						"",
						""
				));
			}
			
			// The converted viewed items become the session's interest_points list.
			sessionRMs.add(new SessionRM(
					sessionDM.getLanguageId(),
					sessionDM.getVersionId(),
					sessionDM.getStartedAt(),
					sessionDM.getEndedAt(),
					viewedItemRMs
			));
		}
		
		// Argument order must match StatisticsRM's constructor, which takes five strings and two
		// booleans positionally, so a swapped pair still compiles.
		StatisticsRM statisticsRM = new StatisticsRM(
				dataModel.getUsername(),
				dataModel.getCreatedAt(),
				dataModel.getDeviceLanguage(),
				dataModel.isStatisticEnabled(),
				dataModel.isDetectionEnabled(),
				
				dataModel.getExtra1(),
				dataModel.getExtra2(),
				
				downloadRMs,
				sessionRMs
		);
		
		return statisticsRM;
	}
	
	@Override
	public List<StatisticsRM> mapToRemoteModel(List<StatisticsDM> dataModels) {
		// Each element is mapped in order, and an empty input gives an empty list.
		List<StatisticsRM> statisticsRMs = new ArrayList<>();
		for (StatisticsDM statistic : dataModels) {
			statisticsRMs.add(mapToRemoteModel(statistic));
		}
		
		return statisticsRMs;
	}
	
	@Override
	public StatisticsDM mapToDataModel(StatisticsRM remoteModel) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public List<StatisticsDM> mapToDataModel(List<StatisticsRM> remoteModels) {
		throw new UnsupportedOperationException();
	}
}
