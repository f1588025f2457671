/*
 * Converts a language together with its versions between the domain Language and LanguageDM. Each
 * direction first rebuilds the version list one element at a time, copying id, code, title, icon
 * and content info. It then passes that list, with the language's id, code, title and its two flag
 * values, to the target constructor. The list overloads apply the single-language conversion to
 * each element in turn.
 */
package com.zalnobex.museudodouro.data.mapper;

import com.zalnobex.museudodouro.data.model.LanguageDM;
import com.zalnobex.museudodouro.data.model.VersionDM;
import com.zalnobex.museudodouro.domain.model.Language;
import com.zalnobex.museudodouro.domain.model.Version;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link DataMapper} for {@link Language} and {@link LanguageDM} models.
 */
public class LanguageDataMapper implements DataMapper<LanguageDM, Language> {

    @Override
    public LanguageDM mapToDataModel(Language domainModel) {
        // map the versions
        List<Version> domainVersions = domainModel.getVersions();
        // A new list of new version objects in source order; a null version list throws
        // NullPointerException at the loop.
        List<VersionDM> versionDataModels = new ArrayList<>();

        for (Version domainVersion : domainVersions) {
            VersionDM versionDataModel = new VersionDM(domainVersion.getId(), domainVersion.getCode(),
                    domainVersion.getTitle(), domainVersion.getIcon(), domainVersion.getContentInfo());

            versionDataModels.add(versionDataModel);
        }

        // The version list is the last argument, after getFlag and getFlag2 in that order; keeping
        // this order matches the LanguageDM constructor.
        return new LanguageDM(domainModel.getId(), domainModel.getCode(), domainModel.getTitle(),
                domainModel.getFlag(), domainModel.getFlag2(), versionDataModels);
    }

    @Override
    public List<LanguageDM> mapToDataModel(List<Language> domainModels) {
        List<LanguageDM> dataModels = new ArrayList<>();

        for (Language domainModel : domainModels) {
            dataModels.add(mapToDataModel(domainModel));
        }

        return dataModels;
    }

    @Override
    public Language mapToDomainModel(LanguageDM dataModel) {
        // map the versions
        List<VersionDM> versionDataModels = dataModel.getVersions();
        // Mirror of the step above; a language with no versions becomes one with an empty version
        // list.
        List<Version> versionDomainModels = new ArrayList<>();

        for (VersionDM versionDataModel : versionDataModels) {
            Version versionDomainModel = new Version(versionDataModel.getId(),
                    versionDataModel.getCode(), versionDataModel.getTitle(),
                    versionDataModel.getIcon(), versionDataModel.getContentInfo());

            versionDomainModels.add(versionDomainModel);
        }

        // Flag and flag2 are passed in the same order they were read, so a round trip keeps them
        // in place.
        return new Language(dataModel.getId(), dataModel.getCode(), dataModel.getTitle(),
                dataModel.getFlag(), dataModel.getFlag2(), versionDomainModels);
    }

    @Override
    public List<Language> mapToDomainModel(List<LanguageDM> dataModels) {
        // One domain Language per data model, in input order; each call returns a new list.
        List<Language> domainModels = new ArrayList<>();

        for (LanguageDM dataModel : dataModels) {
            domainModels.add(mapToDomainModel(dataModel));
        }

        return domainModels;
    }
}
