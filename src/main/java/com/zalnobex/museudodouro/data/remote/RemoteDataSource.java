/*
 * Declares the remote operations the app relies on: loading data for a language code, downloading
 * one or several files, cancelling a download and sending statistics. Results come back through
 * callback interfaces instead of return values, and failures arrive as a RemoteDataSourceException
 * that carries an int error code.
 */
package com.zalnobex.museudodouro.data.remote;

import com.zalnobex.museudodouro.data.model.DataDM;
import com.zalnobex.museudodouro.data.model.StatisticsDM;

import java.io.InputStream;
import java.util.List;

public interface RemoteDataSource {

    interface LoadDataCallback<T> {
        void onDataLoaded(List<T> data);

        void onError(RemoteDataSourceException exception);
    }

    interface DownloadFileCallback {
        /**
         * fileIndex lets a caller of downloadFiles tell which of the requested names a delivery
         * belongs to; each file is reported with its name and an InputStream.
         */
        void onDownloadedFile(int fileIndex, String filename, InputStream inputStream);
        void onError(RemoteDataSourceException exception);
    }

    interface CancelDownloadCallback {
        void onCanceled();
        void onError(RemoteDataSourceException exception);
    }

    void loadData(String languageCode, LoadDataCallback<DataDM> callback);
    void downloadFile(String filename, DownloadFileCallback callback);
    void downloadFiles(List<String> filenames, DownloadFileCallback callback);
    void cancelDownload(CancelDownloadCallback callback);
    /**
     * Neither sendStatistics overload takes a callback, so callers get no success or error report
     * from them.
     */
    void sendStatistics(StatisticsDM stats);
    void sendStatistics(List<StatisticsDM> stats);

    class RemoteDataSourceException extends Exception {
        public static final long serialVersionUID = 1L;

        public static final int ERROR_UNKNOWN = 1;
        public static final int ERROR_NETWORK_CONNECTION = 2;
        public static final int ERROR_URL = 3;
        public static final int ERROR_EMPTY_DATA = 4;
        public static final int ERROR_SENDING_DATA = 5;
        public static final int ERROR_CONVERTING_DATA = 8;

        /**
         * The int constructor and setError accept any value, not only the constants above, while
         * the no-argument constructor falls back to ERROR_UNKNOWN.
         */
        private int mError;

        public RemoteDataSourceException() {
            mError = ERROR_UNKNOWN;
        }

        public RemoteDataSourceException(int error) {
            mError = error;
        }

        public int getError() {
            return mError;
        }

        public void setError(int error) {
            this.mError = error;
        }
    }
}
