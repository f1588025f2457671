/*
 * Deletes a directory on the device and then the repository data for one language and version
 * pair, strictly in that order. executeUseCase first calls AppFileManager.deleteDir. Only when
 * that reports onDeleted does it call Repository.deleteData with the language and version ids. A
 * failed directory delete therefore leaves the repository data untouched. A failed repository
 * delete, by contrast, happens after the directory is already gone. Each outcome reaches the
 * use-case callback as a ResponseValue that holds only an error code.
 */
package com.zalnobex.museudodouro.domain.user_case;

import com.zalnobex.museudodouro.domain.data.Repository;
import com.zalnobex.museudodouro.domain.device.AppFileManager;
import com.zalnobex.museudodouro.domain.model.Language;
import com.zalnobex.museudodouro.domain.model.Version;

public class DeleteData extends UseCase<DeleteData.RequestValues, DeleteData.ResponseValue> {

    private static final String TAG = "DeleteData";

    private Repository mRepository;
    private AppFileManager mAppFileManager;

    public DeleteData(Repository repository , AppFileManager appFileManager) {
        mRepository = repository;
        mAppFileManager=appFileManager;
    }

    @Override
    protected void executeUseCase(final RequestValues requestValues) {

        mAppFileManager.deleteDir(requestValues.getDir(), new AppFileManager.DeleteDirCallback() {
            @Override
            public void onDeleted() {
                // getLanguage() and getVersion() are dereferenced here, inside the file-manager
                // callback. Both must be non-null, or this throws after the directory has already
                // been removed.
                mRepository.deleteData(requestValues.getLanguage().getId(),requestValues.getVersion().getId(),new Repository.DeleteDataCallback() {
                    @Override
                    public void onDeleted() {
                        getUseCaseCallback().onSuccess(new ResponseValue());
                    }

                    @Override
                    public void onError(Repository.RepositoryException repositoryException) {
                        // The repository's error code is passed through unchanged.
                        getUseCaseCallback().onError(new ResponseValue( repositoryException.getError() ));
                    }
                });
            }

            @Override
            public void onError(AppFileManager.AppFileManagerException e) {
                // The file-manager exception is not forwarded; this response carries only error
                // code 0.
                getUseCaseCallback().onError(new ResponseValue( 0 ));
            }
        });

    }

    public static class ResponseValue implements UseCase.ResponseValue {

        private int mError;

        /**
         * When deleteData succeeds, the response is built here with error code 0.
         */
        public ResponseValue() {
            this(0);
        }

        public ResponseValue(int error) {
            mError=error;
        }

        public int getError() {
            return mError;
        }



    }

    public static class RequestValues implements UseCase.RequestValues {

        private String mDir;
        private Language mLanguage;
        private Version mVersion;

        public RequestValues( Language language, Version version, String dir ) {
            mLanguage = language;
            mVersion = version;
            mDir = dir;
        }

        public Language getLanguage() {
            return mLanguage;
        }

        public Version getVersion() {
            return mVersion;
        }

        public String getDir() {
            return mDir;
        }

    }
}
