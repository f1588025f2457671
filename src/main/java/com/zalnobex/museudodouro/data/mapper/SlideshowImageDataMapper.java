package com.zalnobex.museudodouro.data.mapper;

import com.zalnobex.museudodouro.data.model.SlideshowImageDM;
import com.zalnobex.museudodouro.domain.model.SlideshowImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts slideshow images one to one, with no nested lists. The same six-field mapping is
 * written inline in TourDataMapper, so a field change is needed in both places.
 */
public class SlideshowImageDataMapper implements DataMapper<SlideshowImageDM, SlideshowImage> {

    /**
     * Maps a Domain Model to a Data Model
     *
     * @param slideshowImage - SlideshowImage - the object to be mapped
     * @return SlideshowImageDM - object mapped
     */
    @Override
    public SlideshowImageDM mapToDataModel(SlideshowImage slideshowImage) {
        // The item, section and tour ids are copied as stored. Nothing checks them against the
        // item that holds the image.
        return new SlideshowImageDM(slideshowImage.getId(), slideshowImage.getImage(), slideshowImage.getEntryTime(),
                slideshowImage.getItemId(), slideshowImage.getSectionId(), slideshowImage.getTourId());
    }

    /**
     * Maps a Domain Model List to a Data Model List
     *
     * @param domainModels - List<SlideshowImage> - the object list to be mapped
     * @return dataModels - List<SlideshowImageDM> - object list mapped
     */
    @Override
    public List<SlideshowImageDM> mapToDataModel(List<SlideshowImage> domainModels) {
        // Keeps input order, and an empty list gives an empty list. A null list or element throws
        // NullPointerException.
        List<SlideshowImageDM> dataModels = new ArrayList<>();
        for (SlideshowImage model : domainModels) {
            dataModels.add(mapToDataModel(model));
        }

        return dataModels;
    }

    /**
     * Maps a Data Model to a Domain Model
     *
     * @param slideshowImageDM - SlideshowImageDM - the object to be mapped
     * @return SlideshowImage - object mapped
     */
    @Override
    public SlideshowImage mapToDomainModel(SlideshowImageDM slideshowImageDM) {
        return new SlideshowImage(slideshowImageDM.getId(), slideshowImageDM.getImage(), slideshowImageDM.getEntryTime(),
                slideshowImageDM.getItemId(), slideshowImageDM.getSectionId(), slideshowImageDM.getTourId());
    }

    /**
     * Maps a Data Model List to a Domain Model List
     *
     * @param dataModels - List<SlideshowImageDM> - the object list to be mapped
     * @return domainModels - List<SlideshowImage> - object list mapped
     */
    @Override
    public List<SlideshowImage> mapToDomainModel(List<SlideshowImageDM> dataModels) {
        List<SlideshowImage> domainModels = new ArrayList<>();
        for (SlideshowImageDM model : dataModels) {
            domainModels.add(mapToDomainModel(model));
        }

        return domainModels;
    }

}
