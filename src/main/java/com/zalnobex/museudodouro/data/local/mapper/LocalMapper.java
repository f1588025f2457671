package com.zalnobex.museudodouro.data.local.mapper;

import java.util.List;

public interface LocalMapper<I, O> {
  I mapToLocalModel(O dataModel);
  List<I> mapToLocalModel(List<O> dataModelList);
  O mapToDataModel(I localModel);
  List<O> mapToDataModel(List<I> localModelList);
}
