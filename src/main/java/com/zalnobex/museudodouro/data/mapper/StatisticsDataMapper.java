package com.zalnobex.museudodouro.data.mapper;

import com.zalnobex.museudodouro.data.model.DownloadDM;
import com.zalnobex.museudodouro.data.model.SessionDM;
import com.zalnobex.museudodouro.data.model.StatisticsDM;
import com.zalnobex.museudodouro.data.model.ViewedItemDM;
import com.zalnobex.museudodouro.domain.model.Download;
import com.zalnobex.museudodouro.domain.model.Session;
import com.zalnobex.museudodouro.domain.model.Statistics;
import com.zalnobex.museudodouro.domain.model.ViewedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One-way mapper: it builds StatisticsDM from Statistics, with downloads, sessions and their
 * viewed items. Both reverse methods always throw UnsupportedOperationException.
 */
public class StatisticsDataMapper implements DataMapper<StatisticsDM, Statistics> {

    /**
     * Maps a Domain Model to a Data Model
     *
     * @param statistics - Statistics - the object to be mapped
     * @return statisticsDM - StatisticsDM - object mapped
     */
    @Override
    public StatisticsDM mapToDataModel(Statistics statistics) {
        // Downloads and sessions are converted inline, not through SessionDataMapper. The same
        // field lists appear in UserDataMapper, so both must change together.
        List<DownloadDM> downloadsDM = new ArrayList<>();
        List<Download> downloads = statistics.getDownloads();
        for (Download download : downloads) {
            DownloadDM downloadDM = new DownloadDM(download.getId(), download.getDownloadedAt(), download.getLanguageId(),
                    download.getLanguageCode(), download.getVersionId(), download.getVersionCode(), download.getUserId());
            downloadsDM.add(downloadDM);
        }

        List<SessionDM> sessionsDM = new ArrayList<>();
        List<Session> sessions = statistics.getSessions();
        // Every session is mapped regardless of statisticEnabled or detectionEnabled. Those flags
        // are only copied.
        for (Session session : sessions) {
            // A new viewed item list is built for each session, so no two sessions share one list.
            // A null list at either level throws NullPointerException.
            List<ViewedItemDM> viewedItemsDM = new ArrayList<>();
            List<ViewedItem> viewedItems = session.getViewedItems();
            for (ViewedItem viewedItem : viewedItems) {
                ViewedItemDM viewedItemDM = new ViewedItemDM(viewedItem.getId(), viewedItem.getStartedAt(),
                        viewedItem.getEndedAt(), viewedItem.getTimeDisplayed(), viewedItem.wasCompleted(),
                        viewedItem.getAccessedBy(), viewedItem.accessedQuiz(), viewedItem.accessedGallery(),
                        viewedItem.accessedAr(), viewedItem.getItemId(), viewedItem.getSectionId(),
                        viewedItem.getSessionId(), viewedItem.getUserId());
                viewedItemsDM.add(viewedItemDM);
            }

            SessionDM sessionDM = new SessionDM(session.getId(), session.getStartedAt(), session.getEndedAt(),
                    viewedItemsDM, session.getLanguageId(), session.getVersionId(), session.getUserId());
            sessionsDM.add(sessionDM);
        }

        // Unlike UserDM, no id is passed. Username, createdAt and the two extra fields are carried
        // as given.
        return new StatisticsDM(statistics.getUsername(), statistics.getCreatedAt(), statistics.getDeviceLanguage(),
                statistics.statisticEnabled(), statistics.detectionEnabled(), statistics.getExtra1(),
                statistics.getExtra2(), downloadsDM, sessionsDM);
    }

    /**
     * Maps a Domain Model List to a Data Model List
     *
     * @param statisticsDomainModels - List<Statistics> - the object list to be mapped
     * @return statisticsDataModels - List<StatisticsDM> - object list mapped
     */
    @Override
    public List<StatisticsDM> mapToDataModel(List<Statistics> statisticsDomainModels) {
        List<StatisticsDM> statisticsDataModels = new ArrayList<>();
        for (Statistics statistics : statisticsDomainModels) {
            statisticsDataModels.add(mapToDataModel(statistics));
        }

        return statisticsDataModels;
    }

    /**
     * Mapping a Data Model to a Domain Model is not supported
     *
     * @param statisticsDM - StatisticsDM - ignored
     * @throws UnsupportedOperationException always
     */
    @Override
    public Statistics mapToDomainModel(StatisticsDM statisticsDM) {
        // A StatisticsDM cannot be turned back into Statistics through this mapper.
        throw new UnsupportedOperationException();
    }

    /**
     * Mapping a Data Model List to a Domain Model List is not supported
     *
     * @param statisticsDataModels - List<StatisticsDM> - ignored
     * @throws UnsupportedOperationException always
     */
    @Override
    public List<Statistics> mapToDomainModel(List<StatisticsDM> statisticsDataModels) {
        throw new UnsupportedOperationException();
    }

}
