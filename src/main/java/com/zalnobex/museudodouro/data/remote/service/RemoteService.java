package com.zalnobex.museudodouro.data.remote.service;

import com.zalnobex.museudodouro.data.remote.model.DataRM;
import com.zalnobex.museudodouro.data.remote.model.StatisticsRM;
import com.zalnobex.museudodouro.data.remote.model.StatisticsResponse;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The content server's calls. Paths are relative to the base URL of the Retrofit instance that
 * builds the service (see RemoteServiceFactory).
 */
public interface RemoteService {

    /**
     * The whole content document of one language, e.g. GET data/pt?api_key=...
     */
    @GET("data/{languageCode}")
    Call<DataRM> loadData(@Path("languageCode") String languageCode, @Query("api_key") String apiKey);

    /**
     * One media file; fileUrl is a path from the content (e.g. "images/cover.png") relative to the
     * files address. Streamed, so the body is read as it arrives rather than held in memory.
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * Posts one user's usage statistics as JSON.
     */
    @POST("statistics")
    Call<StatisticsResponse> sendStatistics(@Query("api_key") String apiKey, @Body StatisticsRM statistics);
}
