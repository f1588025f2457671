package com.zalnobex.museudodouro.data.remote.mapper;

import java.util.List;

public interface RemoteMapper<I, O> {
	
	I mapToRemoteModel(O dataModel);
	
	List<I> mapToRemoteModel(List<O> dataModels);
	
	O mapToDataModel(I remoteModel);
	
	List<O> mapToDataModel(List<I> remoteModels);
	
}
