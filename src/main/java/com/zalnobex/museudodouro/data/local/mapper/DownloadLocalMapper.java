/*
 * Converts download records between DownloadLM and DownloadDM in both directions, copying the id,
 * download time, language, version and user fields one to one; each list overload maps every
 * element through the single-object method into a new ArrayList in the same order.
 */
package com.zalnobex.museudodouro.data.local.mapper;

import com.zalnobex.museudodouro.data.local.model.DownloadLM;
import com.zalnobex.museudodouro.data.model.DownloadDM;

import java.util.ArrayList;
import java.util.List;

public class DownloadLocalMapper implements LocalMapper<DownloadLM, DownloadDM> {

  @Override
  public DownloadLM mapToLocalModel(DownloadDM dataModel) {
    // Arguments are positional, and language and version each appear as both an id and a code, so
    // swapping two of them would still compile if their types match and would quietly mix the
    // fields.
    return new DownloadLM(dataModel.getId(), dataModel.getDownloadedAt(), dataModel.getLanguageId(), dataModel.getLanguageCode(), dataModel.getVersionId(), dataModel.getVersionCode(), dataModel.getUserId());
  }

  @Override
  public List<DownloadLM> mapToLocalModel(List<DownloadDM> dataModelList) {
    List<DownloadLM> localModelList = new ArrayList<>();
    for (DownloadDM dataModel : dataModelList) {
      localModelList.add(mapToLocalModel(dataModel));
    }
    return localModelList;
  }

  @Override
  public DownloadDM mapToDataModel(DownloadLM localModel) {
    return new DownloadDM(localModel.getId(), localModel.getDownloadedAt(), localModel.getLanguageId(), localModel.getLanguageCode(), localModel.getVersionId(), localModel.getVersionCode(), localModel.getUserId());
  }

  @Override
  public List<DownloadDM> mapToDataModel(List<DownloadLM> localModelList) {
    List<DownloadDM> dataModelList = new ArrayList<>();
    for (DownloadLM localModel : localModelList) {
      dataModelList.add(mapToDataModel(localModel));
    }
    return dataModelList;
  }
}
