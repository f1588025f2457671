/*
 * Copies download records between the domain Download and DownloadDM. Each direction passes id,
 * download stamp, language id and code, version id and code, and user id straight to the other
 * type's constructor. The list forms loop over the single-record forms, so every field mapping
 * lives in those two methods.
 */
package com.zalnobex.museudodouro.data.mapper;

import com.zalnobex.museudodouro.data.model.DownloadDM;
import com.zalnobex.museudodouro.domain.model.Download;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link DataMapper} for {@link Download} and {@link DownloadDM} models.
 */
public class DownloadDataMapper implements DataMapper<DownloadDM, Download> {

    @Override
    public DownloadDM mapToDataModel(Download domainModel) {
        // Language id and code, and version id and code, are each carried as given pairs; nothing
        // checks that id and code agree.
        return new DownloadDM(domainModel.getId(), domainModel.getDownloadedAt(),
                domainModel.getLanguageId(), domainModel.getLanguageCode(),
                domainModel.getVersionId(), domainModel.getVersionCode(),
                domainModel.getUserId());
    }

    @Override
    public List<DownloadDM> mapToDataModel(List<Download> domainModels) {
        // A fresh list per call; a null input list throws NullPointerException at the loop, and an
        // empty one yields an empty list.
        List<DownloadDM> dataModels = new ArrayList<>();

        for (Download domainModel : domainModels) {
            dataModels.add(mapToDataModel(domainModel));
        }

        return dataModels;
    }

    @Override
    public Download mapToDomainModel(DownloadDM dataModel) {
        return new Download(dataModel.getId(), dataModel.getDownloadedAt(),
                dataModel.getLanguageId(), dataModel.getLanguageCode(),
                dataModel.getVersionId(), dataModel.getVersionCode(),
                dataModel.getUserId());
    }

    @Override
    public List<Download> mapToDomainModel(List<DownloadDM> dataModels) {
        List<Download> domainModels = new ArrayList<>();

        for (DownloadDM dataModel : dataModels) {
            domainModels.add(mapToDomainModel(dataModel));
        }

        return domainModels;
    }
}
