/*
 * Builds one DataRemoteMapper and one StatisticsRemoteMapper when constructed, and each getter
 * returns that same instance every time, so everyone using one factory shares them.
 */
package com.zalnobex.museudodouro.data.remote.mapper;

public class RemoteMapperFactory {
	
	private DataRemoteMapper mDataMapper;
	private StatisticsRemoteMapper mStatisticsMapper;
	
	public RemoteMapperFactory() {
		mDataMapper = new DataRemoteMapper();
		mStatisticsMapper = new StatisticsRemoteMapper();
	}
	
	public DataRemoteMapper getDataMapper() {
		return mDataMapper;
	}
	
	public StatisticsRemoteMapper getStatisticsMapper() {
		return mStatisticsMapper;
	}
}
