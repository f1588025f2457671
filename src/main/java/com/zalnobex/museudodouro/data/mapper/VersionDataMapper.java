package com.zalnobex.museudodouro.data.mapper;

import com.zalnobex.museudodouro.data.model.VersionDM;
import com.zalnobex.museudodouro.domain.model.Version;

import java.util.ArrayList;
import java.util.List;

/**
 * Flat one-to-one mapper for versions. There are no nested lists, so each call copies five fields
 * into a new object.
 */
public class VersionDataMapper implements DataMapper<VersionDM, Version> {

    /**
     * Maps a Domain Model to a Data Model
     *
     * @param version - Version - the object to be mapped
     * @return versionDM - VersionDM - object mapped
     */
    @Override
    public VersionDM mapToDataModel(Version version) {
        // The argument order matches mapToDomainModel, so a round trip keeps code, title, icon and
        // contentInfo in their places.
        return new VersionDM(version.getId(), version.getCode(), version.getTitle(),
                version.getIcon(), version.getContentInfo());
    }

    /**
     * Maps a Domain Model List to a Data Model List
     *
     * @param domainModels - List<Version> - the object list to be mapped
     * @return dataModels - List<VersionDM> - object list mapped
     */
    @Override
    public List<VersionDM> mapToDataModel(List<Version> domainModels) {
        // Keeps input order, and an empty list gives an empty list. A null list or element throws
        // NullPointerException.
        List<VersionDM> dataModels = new ArrayList<>();
        for (Version model : domainModels) {
            dataModels.add(mapToDataModel(model));
        }

        return dataModels;
    }

    /**
     * Maps a Data Model to a Domain Model
     *
     * @param versionDM - VersionDM - the object to be mapped
     * @return Version - object mapped
     */
    @Override
    public Version mapToDomainModel(VersionDM versionDM) {
        return new Version(versionDM.getId(), versionDM.getCode(), versionDM.getTitle(),
                versionDM.getIcon(), versionDM.getContentInfo());
    }

    /**
     * Maps a Data Model List to a Domain Model List
     *
     * @param dataModels - List<VersionDM> - the object list to be mapped
     * @return domainModels - List<Version> - object list mapped
     */
    @Override
    public List<Version> mapToDomainModel(List<VersionDM> dataModels) {
        List<Version> domainModels = new ArrayList<>();
        for (VersionDM model : dataModels) {
            domainModels.add(mapToDomainModel(model));
        }

        return domainModels;
    }

}
