/*
 * Converts between the stored user row and the user data model, one at a time or as lists. The id,
 * username, creation time, device language and the statistic and detection flags pass through
 * unchanged. Downloads and sessions are not part of the row.
 */
package com.zalnobex.museudodouro.data.local.mapper;

import com.zalnobex.museudodouro.data.local.model.UserLM;
import com.zalnobex.museudodouro.data.model.UserDM;

import java.util.ArrayList;
import java.util.List;

public class UserLocalMapper implements LocalMapper<UserLM, UserDM> {
    @Override
    public UserLM mapToLocalModel(UserDM dataModel) {
        return new UserLM(
                dataModel.getId(),
                dataModel.getUsername(),
                dataModel.getCreatedAt(),
                dataModel.getDeviceLanguage(),
                dataModel.statisticEnabled(),
                dataModel.detectionEnabled()
        );
    }

    @Override
    public List<UserLM> mapToLocalModel(List<UserDM> dataModels) {
        // Each element goes through the single-item overload, so the output keeps the input order
        // and size.
        List<UserLM> localModels = new ArrayList<>();
        for (UserDM dataModel : dataModels) {
            localModels.add(mapToLocalModel(dataModel));
        }
        return localModels;
    }

    @Override
    public UserDM mapToDataModel(UserLM localModel) {
        // The row carries no downloads or sessions, so both list arguments start empty.
        // UserPojoLocalMapper fills these same two positions from stored rows.
        return new UserDM(
                localModel.getId(),
                localModel.getUsername(),
                localModel.getCreatedAt(),
                localModel.getDeviceLanguage(),
                localModel.statisticEnabled(),
                localModel.detectionEnabled(),
                new ArrayList<>(),
                new ArrayList<>()
        );
    }

    @Override
    public List<UserDM> mapToDataModel(List<UserLM> localModels) {
        List<UserDM> dataModels = new ArrayList<>();
        for (UserLM localModel : localModels) {
            dataModels.add(mapToDataModel(localModel));
        }
        return dataModels;
    }
}
