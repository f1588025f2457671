package com.zalnobex.museudodouro.data.remote.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalnobex.museudodouro.data.remote.model.DataDeserializer;
import com.zalnobex.museudodouro.data.remote.model.DataRM;
import com.zalnobex.museudodouro.data.remote.model.StatisticsResponse;
import com.zalnobex.museudodouro.data.remote.model.StatisticsResponseDeserializer;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the remote services. The server's address is a setting, not part of the code: the system
 * property museudodouro.server.url, read when the factory is built, with a loopback default. Data
 * and statistics calls go to that address, file downloads to its files/ folder.
 */
public class RemoteServiceFactory {

    public static final String SERVER_URL_PROPERTY = "museudodouro.server.url";
    private static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8080/";

    private final RemoteService mServerService;
    private final RemoteService mFilesService;

    public RemoteServiceFactory() {
        String serverUrl = System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL);
        // Retrofit needs a base URL ending in "/".
        if (!serverUrl.endsWith("/")) {
            serverUrl += "/";
        }
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(DataRM.class, new DataDeserializer())
                .registerTypeAdapter(StatisticsResponse.class, new StatisticsResponseDeserializer())
                .create();
        // One client, so all services share a connection pool and dispatcher.
        OkHttpClient client = new OkHttpClient();
        mServerService = create(client, gson, serverUrl);
        mFilesService = create(client, gson, serverUrl + "files/");
    }

    private static RemoteService create(OkHttpClient client, Gson gson, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(RemoteService.class);
    }

    public RemoteService getDataService() {
        return mServerService;
    }

    public RemoteService getFilesService() {
        return mFilesService;
    }

    public RemoteService getStatisticsService() {
        return mServerService;
    }
}
