package com.zalnobex.museudodouro.data.remote;

import android.util.Log;

import com.zalnobex.museudodouro.data.model.DataDM;
import com.zalnobex.museudodouro.data.model.StatisticsDM;
import com.zalnobex.museudodouro.data.remote.mapper.RemoteMapperFactory;
import com.zalnobex.museudodouro.data.remote.model.DataRM;
import com.zalnobex.museudodouro.data.remote.model.StatisticsResponse;
import com.zalnobex.museudodouro.data.remote.service.RemoteService;
import com.zalnobex.museudodouro.data.remote.service.RemoteServiceFactory;
import com.zalnobex.museudodouro.domain.util.AppExecutors;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Class that contains methods used for data remote source management.
 */
public class RemoteDataSourceImpl
        implements RemoteDataSource {

    /*******************
     * ATTRIBUTES
     *******************/
    /****************
     * CLASS
     ****************/
    // CLASS MEMBERS
    private static final String TAG = "RemoteDataSourceImpl";

    // atributo static synchronized para concorrência de tarefas
    private static final Object mSingleDataCallSynchronizer = new Object();
    /**
     * Each lock guards one call field: this one guards mFileCalls, the next mSingleFileCall, then
     * mStatisticsCalls and mSingleStatisticsCall. cancelDownload takes them one after another and
     * never holds two at once, so there is no lock order to respect.
     */
    private static final Object mFileCallsSynchronizer = new Object();
    private static final Object mSingleFileCallSynchronizer = new Object();
    private static final Object mStatisticsCallsSynchronizer = new Object();
    private static final Object mSingleStatisticsCallSynchronizer = new Object();
    /****************
     * INSTANCE
     ****************/
    // DATA MEMBERS
    // serviço para download do ficheiro de dados da aplicação
    private RemoteService mDataRemoteService;
    // serviço para download dos ficheiros com informação da aplicação
    private RemoteService mFilesRemoteService;
    // serviço da API para envio das estatísticas de utilização
    private RemoteService mStatisticsRemoteService;

    // executores das tarefas da aplicação
    private AppExecutors mExecutors;

    // factory dos serviços de comunicação remota
    private RemoteServiceFactory mServiceFactory;

    // atributo de conversão entre o dado para representação local e remota
    private RemoteMapperFactory mMapperFactory;

    // todas as chamadas de downloads têm de parar?
    private volatile boolean mCanceled;

    // call do download para os ficheiros
    private List<Call<ResponseBody>> mFileCalls;
    // call do download para os dados da aplicação
    private Call<DataRM> mSingleDataCall;
    // call do download para um ficheiro
    private Call<ResponseBody> mSingleFileCall;
    // call do envio para as estatísticas de utilização
    private List<Call<StatisticsResponse>> mStatisticsCalls;
    // call do envio para as estatísticas de utilização
    private Call<StatisticsResponse> mSingleStatisticsCall;


    /*******************
     * CONSTRUCTOR
     *******************/
    // construtor privado
    private RemoteDataSourceImpl(AppExecutors executors, RemoteServiceFactory serviceFactory, RemoteMapperFactory mapperFactory) {
        // atualiza referência para os executores AppExecutors
        mExecutors = executors;

        // atualiza a referência para a factory dos serviços de comunicação remota
        mServiceFactory = serviceFactory;

        // atualiza a referência para a factory dos mapper de dados remotos
        mMapperFactory = mapperFactory;

        // atualiza referência para os objetos para implementação de chamadas a serviços remotos
        // referência para o objeto de comunicação para download do ficheiro de dados da aplicação
        mDataRemoteService = mServiceFactory.getDataService();
        // referência para o objeto de comunicação para download ficheiros adicionais
        mFilesRemoteService = mServiceFactory.getFilesService();
        // referência para o objeto de comunicação para envio das estatísticas de utilização
        mStatisticsRemoteService = mServiceFactory.getStatisticsService();
    }

    /**
     * Método publico estático para obtenção de uma nova instância.
     */
    public static RemoteDataSource getInstance(AppExecutors executors, RemoteServiceFactory serviceFactory, RemoteMapperFactory mapperFactory) {
        // A new instance is returned on every call, whatever the name suggests. The lock objects
        // are static and so shared by all instances, but the call fields are per instance, so
        // cancelDownload only reaches calls started through the same instance.
        return new RemoteDataSourceImpl(executors, serviceFactory, mapperFactory);
    }

    /**
     * Método para obtenção dos dados da aplicação
     *
     * @param languageCode código do idioma dos dados
     * @param callback     class anónima para comunicar resultados da operação assíncrona
     */
    @Override
    public void loadData(final String languageCode, final RemoteDataSource.LoadDataCallback<DataDM> callback) {
        // Every public method returns at once and posts its work to the network executor. The
        // request is then asynchronous a second time through enqueue, and results reach the caller
        // later through the main-thread executor. The lock below only covers creating and
        // enqueueing the call, not waiting for the reply, so that cancelDownload reads
        // mSingleDataCall consistently.
        mExecutors.networkIO().execute(new Runnable() {
            @Override
            public void run() {
                // sincronizar os service calls (permite apenas 1 utilização)
                synchronized (mSingleDataCallSynchronizer) {
                    // reset que não todas as chamadas têm de ser canceladas
                    mCanceled = false;

                    // inicializa o memberobj Call<...> para implementação de uma chamada ao serviço remoto
                    mSingleDataCall = mDataRemoteService.loadData(languageCode, "YOUR_API_KEY");
                    // class anónima para enqueue response from service call (assýncrona)
                    mSingleDataCall.enqueue(new Callback<DataRM>() {

                        // #################### ON RESPONSE ##################### //
                        @Override
                        public void onResponse(Call<DataRM> call, Response<DataRM> response) {
                            // is response from service complete?
                            if (response.isSuccessful()) {
                                Log.i(TAG, "application data call - is successful.");
                                // acedemos à resposta do servidor
                                final DataRM remoteData = response.body();

                                // data app on server exists - data on server is != null?
                                if (remoteData != null) {
                                    Log.i(TAG, "application data call - is successful -- response isn't empty.");
                                    // converter os dados remotos para o modelo de dados
                                    final List<DataDM> dataList = new ArrayList<>();
                                    // The callback takes a list, so the single mapped object is
                                    // wrapped in a one-element list. Mapping runs on the Retrofit
                                    // callback thread, before the hop to the main thread.
                                    dataList.add(mMapperFactory.getDataMapper().mapToDataModel(remoteData));

                                    // regressar à thread principal
                                    mExecutors.mainThread().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            // retorna a lista de objetos DataModel à camada de maior nível
                                            callback.onDataLoaded(dataList);
                                        }
                                    });
                                }
                                // data on server is empty - database on server not exists
                                else {
                                    // A 2xx reply with no body, such as a 204, counts as missing
                                    // data and is reported as error 4. This keeps it apart from
                                    // the non-2xx case below, which is reported as 3.
                                    Log.i(TAG, "application data call - is successful -- response is empty.");

                                    // regressar à thread principal
                                    mExecutors.mainThread().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            // comunica o erro à camada de maior nível (data source)
                                            callback.onError(new RemoteDataSourceException(RemoteDataSourceException.ERROR_EMPTY_DATA));
                                        }
                                    });
                                }
                            }
                            // is response from service not complete - service exception
                            else {
                                // isSuccessful is false for any status outside 200 to 299. The
                                // error body is not read, so every such status ends up as the same
                                // error 3.
                                Log.i(TAG, "application data call - isn't successful.");

                                // regressar à thread principal
                                mExecutors.mainThread().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        // comunica o erro à camada de maior nível (data source)
                                        callback.onError(new RemoteDataSourceException(RemoteDataSourceException.ERROR_URL));
                                    }
                                });
                            }
                        }

                        // ################# ON RESPONSE FAILURE #################### //
                        @Override
                        public void onFailure(Call<DataRM> call, Throwable t) {
                            Log.i(TAG, "application data call.");
                            Log.i(TAG, String.valueOf(t.getMessage()));

                            // foi o utilizador que cancelou?
                            if (!call.isCanceled()) {
                                Log.i(TAG, "application data call - isn't canceled.");
                                // definir o erro da call ao serviço
                                final int error;

                                // houve problemas com a ligação de rede?
                                if (t instanceof IOException) {
                                    Log.i(TAG, "application data call - isn't canceled -- network connection error.");
                                    // Retrofit passes an IOException for network problems such as
                                    // timeouts or no connection, and those map to
                                    // ERROR_NETWORK_CONNECTION. Any other throwable, including a
                                    // failure to convert the body, maps to ERROR_CONVERTING_DATA.
                                    // Both file download paths use the same split.
                                    error = RemoteDataSourceException.ERROR_NETWORK_CONNECTION;
                                }
                                // outro motivo de erro?
                                else {
                                    Log.i(TAG, "application data call - isn't canceled -- converting data error.");
                                    error = RemoteDataSourceException.ERROR_CONVERTING_DATA;
                                }

                                // regressar à thread principal
                                mExecutors.mainThread().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        // comunica o erro à camada de maior nível (data source)
                                        callback.onError(new RemoteDataSourceException(error));
                                    }
                                });
                            }
                            // foi o utilizador que cancelou - por isso não fazemos nada
                            else {
                                Log.i(TAG, "application data call - was canceled.");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Método para download dos ficheiros com informação da aplicação
     *
     * @param fileUrls ficheiros a serem baixados
     * @param callback class anónima para comunicar resultados da operação assíncrona
     */
    @Override
    public void downloadFiles(final List<String> fileUrls, final RemoteDataSource.DownloadFileCallback callback) {
        mExecutors.networkIO().execute(new Runnable() {
            @Override
            public void run() {
                // sincronizar os service calls (permite apenas 1 utilização)
                synchronized (mFileCallsSynchronizer) {
                    // lista de calls ao serviço para download dos ficheiros
                    if (mFileCalls == null) {
                        mFileCalls = new ArrayList<>();
                    }
                    // Only the calls of the current batch are kept. Once the list is cleared,
                    // calls from an earlier batch can no longer be reached by cancelDownload. The
                    // lock is released before the loop, so each file takes it again below.
                    mFileCalls.clear();

                    // reset que não todas as chamadas têm de ser canceladas
                    mCanceled = false;
                }

                // An empty list enqueues nothing, and the callback is never invoked. Each file is
                // its own request, so one failure does not stop the others. Each failed file
                // produces its own onError.
                for (int i = 0; i < fileUrls.size(); i++) {
                    // a chamada foi cancelada?
                    // variavel mCanceled pode ser modificada através de cancelDownload
                    if (!mCanceled) {
                        // Files whose turn comes after a cancel are never requested. Files already
                        // enqueued are stopped through mFileCalls in cancelDownload. In both cases
                        // the caller gets no onError for them.
                        final Call<ResponseBody> call = mFilesRemoteService.downloadFile(fileUrls.get(i));
                        // The index is copied into a final local so the callback can capture it.
                        // Replies can arrive in any order, so the index, not the arrival order,
                        // tells the caller which URL a stream belongs to. For urls [a, b, c], the
                        // reply for b reports index 1.
                        final int index = i;

                        // sincronizar os service calls (permite apenas 1 utilização)
                        synchronized (mFileCallsSynchronizer) {
                            // cancelDownload pode ter percorrido a lista depois da verificação acima
                            if (mCanceled) {
                                break;
                            }
                            // The call is added and enqueued under the same lock that
                            // cancelDownload holds while it walks the list. So the list is never
                            // walked while an entry is being added, and no call is enqueued
                            // without first being in the list.
                            mFileCalls.add(call);
                            // class anónima para enqueue response from service call (assýncrona)
                            call.enqueue(new Callback<ResponseBody>() {

                                // #################### ON RESPONSE ##################### //

                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    // is response from service complete?
                                    if (response.isSuccessful()) {
                                        Log.i(TAG, "application data call - is successful.");
                                        // acedemos à resposta do servidor
                                        final ResponseBody fileData = response.body();

                                        // data app on server exists - data on server is != null?
                                        if (fileData != null) {
                                            Log.i(TAG, "application data call - is successful -- response isn't empty.");
                                            // regressar à thread principal
                                            mExecutors.mainThread().execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // entrega o ficheiro descarregado à camada de maior nível
                                                    callback.onDownloadedFile(index, fileUrls.get(index), fileData.byteStream());
                                                }
                                            });
                                        }
                                        // data on server is empty - database on server not exists
                                        else {
                                            Log.i(TAG, "application data call - is successful -- response is empty.");
                                            // regressar à thread principal
                                            mExecutors.mainThread().execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // comunica o erro à camada de maior nível (data source)
                                                    callback.onError(new RemoteDataSourceException(RemoteDataSourceException.ERROR_EMPTY_DATA));
                                                }
                                            });
                                        }
                                    }
                                    // is response from service not complete - service exception
                                    else {
                                        Log.i(TAG, "application data call - isn't successful.");
                                        // regressar à thread principal
                                        mExecutors.mainThread().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                // comunica o erro à camada de maior nível (data source)
                                                callback.onError(new RemoteDataSourceException(RemoteDataSourceException.ERROR_URL));
                                            }
                                        });
                                    }
                                }

                                // ################# ON RESPONSE FAILURE #################### //

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    Log.i(TAG, "application data call.");
                                    Log.i(TAG, String.valueOf(t.getMessage()));

                                    // foi o utilizador que cancelou?
                                    if (!call.isCanceled()) {
                                        Log.i(TAG, "application data call - isn't canceled.");
                                        // definir o erro da call ao serviço
                                        final int error;

                                        // houve problemas com a ligação de rede?
                                        if (t instanceof IOException) {
                                            Log.i(TAG, "application data call - isn't canceled -- network connection error.");
                                            error = RemoteDataSourceException.ERROR_NETWORK_CONNECTION;
                                        }
                                        // outro motivo de erro?
                                        else {
                                            Log.i(TAG, "application data call - isn't canceled -- converting data error.");
                                            error = RemoteDataSourceException.ERROR_CONVERTING_DATA;
                                        }

                                        // regressar à thread principal
                                        mExecutors.mainThread().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                // comunica o erro à camada de maior nível (data source)
                                                callback.onError(new RemoteDataSourceException(error));
                                            }
                                        });
                                    }
                                    // foi o utilizador que cancelou - por isso não fazemos nada
                                    else {
                                        Log.i(TAG, "application data call - was canceled.");
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Método para download de um ficheiro
     *
     * @param fileUrl  ficheiro a ser baixado
     * @param callback class anónima para comunicar resultados da operação assíncrona
     */
    @Override
    public void downloadFile(final String fileUrl, final RemoteDataSource.DownloadFileCallback callback) {
        mExecutors.networkIO().execute(new Runnable() {
            @Override
            public void run() {
                // sincronizar os service calls (permite apenas 1 utilização)
                synchronized (mSingleFileCallSynchronizer) {
                    // reset que não todas as chamadas têm de ser canceladas
                    mCanceled = false;

                    // This replaces any earlier single-file call, so cancelDownload can only stop
                    // the most recent one.
                    mSingleFileCall = mFilesRemoteService.downloadFile(fileUrl);
                    // class anónima para enqueue response from service call (assýncrona)
                    mSingleFileCall.enqueue(new Callback<ResponseBody>() {

                        // #################### ON RESPONSE ##################### //

                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // is response from service complete?
                            if (response.isSuccessful()) {
                                Log.i(TAG, "application data call - is successful.");
                                // acedemos à resposta do servidor
                                final ResponseBody fileData = response.body();

                                // data app on server exists - data on server is != null?
                                if (fileData != null) {
                                    Log.i(TAG, "application data call - is successful -- response isn't empty.");
                                    // regressar à thread principal
                                    mExecutors.mainThread().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            // entrega o ficheiro descarregado à camada de maior nível
                                            callback.onDownloadedFile(0, fileUrl, fileData.byteStream());
                                        }
                                    });
                                }
                                // data on server is empty - database on server not exists
                                else {
                                    Log.i(TAG, "application data call - is successful -- response is empty.");
                                    // regressar à thread principal
                                    mExecutors.mainThread().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            // comunica o erro à camada de maior nível (data source)
                                            callback.onError(new RemoteDataSourceException(RemoteDataSourceException.ERROR_EMPTY_DATA));
                                        }
                                    });
                                }
                            }
                            // is response from service not complete - service exception
                            else {
                                Log.i(TAG, "application data call - isn't successful.");
                                // regressar à thread principal
                                mExecutors.mainThread().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        // comunica o erro à camada de maior nível (data source)
                                        callback.onError(new RemoteDataSourceException(RemoteDataSourceException.ERROR_URL));
                                    }
                                });
                            }
                        }

                        // ################# ON RESPONSE FAILURE #################### //

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            Log.i(TAG, "application data call.");
                            Log.i(TAG, String.valueOf(t.getMessage()));

                            // foi o utilizador que cancelou?
                            if (!call.isCanceled()) {
                                Log.i(TAG, "application data call - isn't canceled.");
                                // definir o erro da call ao serviço
                                final int error;

                                // houve problemas com a ligação de rede?
                                if (t instanceof IOException) {
                                    Log.i(TAG, "application data call - isn't canceled -- network connection error.");
                                    error = RemoteDataSourceException.ERROR_NETWORK_CONNECTION;
                                }
                                // outro motivo de erro?
                                else {
                                    Log.i(TAG, "application data call - isn't canceled -- converting data error.");
                                    error = RemoteDataSourceException.ERROR_CONVERTING_DATA;
                                }

                                // regressar à thread principal
                                mExecutors.mainThread().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        // comunica o erro à camada de maior nível (data source)
                                        callback.onError(new RemoteDataSourceException(error));
                                    }
                                });
                            }
                            // foi o utilizador que cancelou - por isso não fazemos nada
                            else {
                                Log.i(TAG, "application data call - was canceled.");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Método para parar todos os downloads
     *
     * @param callback class anónima para comunicar resultados da operação assíncrona
     */
    @Override
    public void cancelDownload(final RemoteDataSource.CancelDownloadCallback callback) {
        mExecutors.networkIO().execute(new Runnable() {
            @Override
            public void run() {
                // The flag is shared by every operation of this instance and is set before any
                // lock is taken, so a downloadFiles loop that is still running stops enqueuing new
                // files at its next check. It stays true only until the next loadData,
                // downloadFile or downloadFiles call sets it back to false.
                mCanceled = true;

                // sincronizar para garantir que não fica parado o download dos dados
                // sincronizar os service calls (permite apenas 1 utilização)
                synchronized (mSingleDataCallSynchronizer) {
                    // mSingleDataCall is null until loadData has run at least once on this
                    // instance. Only the most recent data call is held, so only that one is
                    // cancelled.
                    if (mSingleDataCall != null) {
                        mSingleDataCall.cancel();
                    }
                }

                // sincronizar a operação de cancelamento do download de um ficheiro
                // sincronizar os service calls (permite apenas 1 utilização)
                synchronized (mSingleFileCallSynchronizer) {
                    if (mSingleFileCall != null) {
                        mSingleFileCall.cancel();
                    }
                }

                // sincronizar a operação de cancelamento do download dos ficheiros
                // sincronizar os service calls (permite apenas 1 utilização)
                synchronized (mFileCallsSynchronizer) {
                    // mFileCalls stays null until downloadFiles has run at least once on this
                    // instance. Calls in the list that have already finished are cancelled as
                    // well, and this has no effect on them.
                    if (mFileCalls != null) {
                        for (Call<ResponseBody> call : mFileCalls) {
                            call.cancel();
                        }
                    }
                }

                // regressar à thread principal
                mExecutors.mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        // comunica a operação terminou com sucesso à camada de maior nível (data source)
                        callback.onCanceled();
                    }
                });
            }
        });
    }

    /**
     * Metodo para envio do ficheiro de estatísticas da utilização da aplicação para a API remota.
     *
     * @param statisticsList lista das estatísticas das visualizações a enviar
     */
    @Override
    public void sendStatistics(final List<StatisticsDM> statisticsList) {
        mExecutors.networkIO().execute(new Runnable() {
            @Override
            public void run() {
                // sincronizar os service calls (permite apenas 1 utilização)
                synchronized (mStatisticsCallsSynchronizer) {
                    // lista de calls ao serviço para envio das estatísticas
                    if (mStatisticsCalls == null) {
                        mStatisticsCalls = new ArrayList<>();
                    }
                    mStatisticsCalls.clear();
                }

                // Each entry is sent as its own request. No entry is checked against mCanceled,
                // and cancelDownload never cancels these calls. Results are only logged and the
                // caller gets no callback, so a failed entry is not retried here. An empty list
                // sends nothing.
                for (StatisticsDM statistics : statisticsList) {
                    synchronized (mStatisticsCallsSynchronizer) {
                        final Call<StatisticsResponse> call = mStatisticsRemoteService.sendStatistics("YOUR_API_KEY", mMapperFactory.getStatisticsMapper().mapToRemoteModel(statistics));
                        mStatisticsCalls.add(call);
                        // class anónima para enqueue response from service call (assýncrona)
                        call.enqueue(new Callback<StatisticsResponse>() {

                            // #################### ON RESPONSE ##################### //

                            @Override
                            public void onResponse(Call<StatisticsResponse> call, final Response<StatisticsResponse> response) {
                                // is response from service complete?
                                if (response.isSuccessful()) {
                                    Log.i(TAG, "send statistics call - is successful.");
                                } else {
                                    Log.i(TAG, "send statistics call - isn't successful.");
                                }

                                // The body is read whether or not the status was 2xx. For a
                                // non-2xx reply Retrofit leaves body() null, so that case also
                                // logs the empty-response line.
                                final StatisticsResponse statisticsResponse = response.body();

                                if (statisticsResponse != null) {
                                    Log.i(TAG, "send statistics call -- response isn't empty.");
                                    Log.i(TAG, "send statistics call -- status: " + statisticsResponse.getStatus());
                                    Log.i(TAG, "send statistics call -- error: " + statisticsResponse.getError());
                                    Log.i(TAG, "send statistics call -- message: " + statisticsResponse.getMessage());
                                    Log.i(TAG, "send statistics call -- timestamp: " + statisticsResponse.getTimestamp());
                                } else
                                    Log.i(TAG, "send statistics call -- response is empty.");
                            }

                            // ################# ON RESPONSE FAILURE #################### //

                            @Override
                            public void onFailure(Call<StatisticsResponse> call, Throwable t) {
                                Log.i(TAG, "send statistics call.");
                                Log.i(TAG, String.valueOf(t.getMessage()));
                                // foi o utilizador que cancelou?
                                if (!call.isCanceled()) {
                                    Log.i(TAG, "send statistics call - isn't canceled.");
                                    // houve problemas com a ligação de rede?
                                    if (t instanceof IOException) {
                                        Log.i(TAG, "send statistics call - isn't canceled -- network connection error.");
                                    }
                                    // outro motivo de erro?
                                    else {
                                        Log.i(TAG, "send statistics call - isn't canceled -- converting data error.");
                                    }
                                }
                                // foi o utilizador que cancelou - por isso não fazemos nada
                                else {
                                    Log.i(TAG, "send statistics call call - was canceled.");
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Metodo para envio do ficheiro de estatísticas da utilização da aplicação para a API remota.
     *
     * @param statistics estatísticas das visualizações a enviar
     */
    @Override
    public void sendStatistics(final StatisticsDM statistics) {
        // This works like the batch version but for a single entry. The field is replaced on each
        // call, and cancelDownload never cancels it.
        mExecutors.networkIO().execute(new Runnable() {
            @Override
            public void run() {
                // sincronizar os service statistics calls (single call -> allow only one use)
                synchronized (mSingleStatisticsCallSynchronizer) {
                    // initialisation of the class member to implement a call to a remote service
                    // object in responsible for statistics data upload
                    mSingleStatisticsCall = mStatisticsRemoteService.sendStatistics("YOUR_API_KEY", mMapperFactory.getStatisticsMapper().mapToRemoteModel(statistics));

                    // anonymous class in responsible for processing the remote service response
                    mSingleStatisticsCall.enqueue(new Callback<StatisticsResponse>() {

                        // #################### ON RESPONSE ##################### //

                        @Override
                        public void onResponse(Call<StatisticsResponse> call, final Response<StatisticsResponse> response) {
                            // is response from service complete?
                            if (response.isSuccessful()) {
                                Log.i(TAG, "send statistics call - is successful.");
                            } else {
                                Log.i(TAG, "send statistics call - isn't successful.");
                            }

                            final StatisticsResponse statisticsResponse = response.body();

                            if (statisticsResponse != null) {
                                Log.i(TAG, "send statistics call -- response isn't empty.");
                                Log.i(TAG, "send statistics call -- status: " + statisticsResponse.getStatus());
                                Log.i(TAG, "send statistics call -- error: " + statisticsResponse.getError());
                                Log.i(TAG, "send statistics call -- message: " + statisticsResponse.getMessage());
                                Log.i(TAG, "send statistics call -- timestamp: " + statisticsResponse.getTimestamp());
                            } else
                                Log.i(TAG, "send statistics call -- response is empty.");
                        }

                        // ################# ON RESPONSE FAILURE #################### //

                        @Override
                        public void onFailure(Call<StatisticsResponse> call, Throwable t) {
                            Log.i(TAG, "send statistics call.");
                            Log.i(TAG, String.valueOf(t.getMessage()));
                            // user request canceled?
                            if (!call.isCanceled()) {
                                Log.i(TAG, "send statistics call - isn't canceled.");
                                // network connection problem?
                                if (t instanceof IOException) {
                                    Log.i(TAG, "send statistics call - isn't canceled -- network connection error.");
                                }
                                // other type of problem
                                else {
                                    Log.i(TAG, "send statistics call - isn't canceled -- converting data error.");
                                }
                            }
                            // actual call canceled by user intervention
                            else {
                                Log.i(TAG, "send statistics call call - was canceled.");
                            }
                        }
                    });
                }
            }
        });
    }
}
