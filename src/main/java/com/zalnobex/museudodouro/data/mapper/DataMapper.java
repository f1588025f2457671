package com.zalnobex.museudodouro.data.mapper;

import java.util.List;

/**
 * Interface for mapping data between domain models and data models and vice versa.
 *
 * @param <I> the data model type.
 * @param <O> the domain model type.
 */
public interface DataMapper<I, O> {

    I mapToDataModel(O domainModel);

    List<I> mapToDataModel(List<O> domainModels);

    O mapToDomainModel(I dataModel);

    List<O> mapToDomainModel(List<I> dataModels);
}
