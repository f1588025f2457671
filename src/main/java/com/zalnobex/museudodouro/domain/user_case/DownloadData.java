/*
 * Fetches the tour tree for one language and version, stores it in the local database, then
 * downloads the media files it references into a local directory, reporting progress through the
 * use case callback. An EXECUTE_DOWNLOAD request resets all per-run state and calls download.
 * download flattens tours into lists of sections, items, slideshow images, questions and answers,
 * rewriting each media reference to a path under the request's directory and queueing the URLs to
 * fetch. A chain of callbacks then saves each list in a fixed order, tours first and answers last,
 * and only after the answers are saved does the file download start, one file at a time. The
 * shared mErrorOccurred flag stops that chain after an error or cancel and lets only the first
 * error reach the callback. A CANCEL_DOWNLOAD request stops the repository download, deletes the
 * directory and stored data for the current language and version, and reports CANCELED.
 */
package com.zalnobex.museudodouro.domain.user_case;

import android.util.Log;

import com.zalnobex.museudodouro.domain.data.Repository;
import com.zalnobex.museudodouro.domain.device.AppFileManager;
import com.zalnobex.museudodouro.domain.model.Answer;
import com.zalnobex.museudodouro.domain.model.Item;
import com.zalnobex.museudodouro.domain.model.Language;
import com.zalnobex.museudodouro.domain.model.Question;
import com.zalnobex.museudodouro.domain.model.Section;
import com.zalnobex.museudodouro.domain.model.SlideshowImage;
import com.zalnobex.museudodouro.domain.model.Tour;
import com.zalnobex.museudodouro.domain.model.Version;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadData extends UseCase<DownloadData.RequestValues, DownloadData.ResponseValue> {

    /**
     * Action codes read from RequestValues.getAction; any other value makes executeUseCase do
     * nothing.
     */
    public static final int EXECUTE_DOWNLOAD = 1;
    public static final int CANCEL_DOWNLOAD = 2;

    /**
     * States carried in ResponseValue.getState: STARTED before the remote load, DOWNLOADING after
     * each file that leaves more to fetch, CONCLUDED when every queued file has finished or none
     * were queued, and CANCELED after a cancel request.
     */
    public static final int STARTED = 1;
    public static final int DOWNLOADING = 2;
    public static final int CONCLUDED = 3;
    public static final int CANCELED = 4;

    private static final String TAG = "DownloadData";

    // region Fields

    private Repository mRepository;
    private AppFileManager mAppFileManager;
    /**
     * Flattened lists of the loaded tree, filled by download and each passed whole to one
     * repository create call; they are cleared, not replaced, at the start of every run.
     */
    private List<Tour> mTours;
    private List<Section> mSections;
    private List<Item> mItems;
    private List<SlideshowImage> mSlideshowImages;
    private List<Question> mQuestions;
    private List<Answer> mAnswers;
    /**
     * Queue of remote file references in the order they were found; the entry at index downloaded
     * plus failed is the next one fetched.
     */
    private List<String> mUrlFiles;
    /**
     * Maps each queued reference to its local path; a reference already present here is not queued
     * again, so a file shared by several items is fetched once per run.
     */
    private Map<String, String> mUrlToLocalPath;
    /**
     * mFilesToDownload is fixed when downloading starts; mDownloadedFiles and
     * mDownloadedFileErrors each count one finished file, and their sum is both the progress
     * reported and the queue index of the next file.
     */
    private int mFilesToDownload;
    private int mDownloadedFiles;
    private int mDownloadedFileErrors;
    /**
     * Taken from the request; cancel and deleteDownloadedData also read them, so they keep the
     * values of the last EXECUTE_DOWNLOAD.
     */
    private Language mLanguage;
    private Version mVersion;
    private String mDir;
    /**
     * Lock shared by all instances, guarding mErrorOccurred. Once the flag is true no further file
     * is started and no further error is passed to the callback; it goes back to false only at the
     * start of the next EXECUTE_DOWNLOAD.
     */
    private static final Object mErrorFlagSynchronizer = new Object();
    private boolean mErrorOccurred;

    // endregion

    // region Constructor

    public DownloadData(Repository repository, AppFileManager appFileManager) {
        mRepository = repository;
        mAppFileManager = appFileManager;
    }

    // endregion

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        // For EXECUTE_DOWNLOAD every list, map, counter and the error flag is reset before the new
        // run, so nothing from an earlier download or cancel carries over.
        switch (requestValues.getAction()) {
            case EXECUTE_DOWNLOAD:

                // Inicializar estruturas de dados
                if (mTours == null) {
                    mTours = new ArrayList<>();
                }
                mTours.clear();

                if (mSections == null) {
                    mSections = new ArrayList<>();
                }
                mSections.clear();

                if (mItems == null) {
                    mItems = new ArrayList<>();
                }
                mItems.clear();

                if (mSlideshowImages == null) {
                    mSlideshowImages = new ArrayList<>();
                }
                mSlideshowImages.clear();

                if (mQuestions == null) {
                    mQuestions = new ArrayList<>();
                }
                mQuestions.clear();

                if (mAnswers == null) {
                    mAnswers = new ArrayList<>();
                }
                mAnswers.clear();

                if (mUrlFiles == null) {
                    mUrlFiles = new ArrayList<>();
                }
                mUrlFiles.clear();

                if (mUrlToLocalPath == null) {
                    mUrlToLocalPath = new LinkedHashMap<>();
                }
                mUrlToLocalPath.clear();

                // Clearing the flag re-enables both the next-file step in updateDownloadProgress
                // and error reporting in sendErrorResponse, which a previous error or cancel had
                // blocked.
                synchronized (mErrorFlagSynchronizer) {
                    mErrorOccurred = false;
                }

                mFilesToDownload = 0;
                mDownloadedFiles = 0;
                mDownloadedFileErrors = 0;

                mLanguage = requestValues.getLanguage();
                mVersion = requestValues.getVersion();
                mDir = requestValues.getDir();

                // Executar download dos dados remotos
                download();
                break;
            // Uses the language, version and directory kept from the last EXECUTE_DOWNLOAD, since
            // a cancel request built with the one-argument constructor carries none of them.
            case CANCEL_DOWNLOAD:
                cancel();
                break;
        }
    }

    // region Remote Repository Methods

    private void download() {
        // Reports STARTED with zero progress before the remote load begins.
        sendResponse(STARTED, 0, 0);
        // Remote load for the language code. On success the tree is walked and flattened and the
        // save chain starts; a load error is reported once and ends the run.
        mRepository.loadData(mLanguage.getCode(), new Repository.LoadModelsCallback<Tour>() {
            @Override
            public void onLoaded(List<Tour> tours) {
                for (Tour tour : tours) {
                    mTours.add(tour);
                    for (Section section : tour.getSections()) {
                        mSections.add(section);
                        for (Item item : section.getItems()) {

                            // Adicionar ao downloader a imagem de capa
                            String coverImage = item.getCoverImage();
                            // An empty reference stays empty; otherwise the item is rewritten to
                            // its local path before being saved, so the database holds local
                            // paths. If toLocalPath returns empty because of a '..' segment, the
                            // item gets an empty value and nothing is queued.
                            String coverImagePath = coverImage.equals("") ? "" : toLocalPath(coverImage);
                            item.setCoverImage(coverImagePath);
                            if (!coverImage.equals("") && !coverImagePath.equals("")) {
                                // Queues the URL only the first time it is seen across all items
                                // in this run.
                                if (mUrlToLocalPath.get(coverImage) == null) {
                                    mUrlFiles.add(coverImage);
                                    mUrlToLocalPath.put(coverImage, coverImagePath);
                                }
                            }

                            // Adicionar ao downloader a imagem para a rede social
                            String socialMediaImage = item.getSocialMediaImage();
                            String socialMediaImagePath = socialMediaImage.equals("") ? "" : toLocalPath(socialMediaImage);
                            item.setSocialMediaImage(socialMediaImagePath);
                            if (!socialMediaImage.equals("") && !socialMediaImagePath.equals("")) {
                                if (mUrlToLocalPath.get(socialMediaImage) == null) {
                                    mUrlFiles.add(socialMediaImage);
                                    mUrlToLocalPath.put(socialMediaImage, socialMediaImagePath);
                                }
                            }

                            // Ficheiro áudio
                            String generalVersionAudio = item.getGeneralVersionAudio();
                            // All three media references are rewritten to local paths for every
                            // item, but only the one matching the chosen version is queued below.
                            String generalVersionAudioPath = generalVersionAudio.equals("") ? "" : toLocalPath(generalVersionAudio);
                            item.setGeneralVersionAudio(generalVersionAudioPath);

                            // Ficheiro áudio com descrição para cegos
                            String audioDescriptionVersionAudio = item.getAudioDescriptionVersionAudio();
                            String audioDescriptionVersionAudioPath = audioDescriptionVersionAudio.equals("") ? "" : toLocalPath(audioDescriptionVersionAudio);
                            item.setAudioDescriptionVersionAudio(audioDescriptionVersionAudioPath);

                            // Vídeo com comentário em linguagem gestual
                            String signLanguageVersionVideo = item.getSignLanguageVersionVideo();
                            String signLanguageVersionVideoPath = signLanguageVersionVideo.equals("") ? "" : toLocalPath(signLanguageVersionVideo);
                            item.setSignLanguageVersionVideo(signLanguageVersionVideoPath);

                            // Adicionar ao downloader o ficheiro de áudio ou vídeo correspondente ao tipo de versão escolhido
                            switch (mVersion.getCode()) {
                                case Repository.GENERAL_AUDIO_VERSION_CODE:
                                    if (!generalVersionAudio.equals("") && !generalVersionAudioPath.equals("")) {
                                        if (mUrlToLocalPath.get(generalVersionAudio) == null) {
                                            mUrlFiles.add(generalVersionAudio);
                                            mUrlToLocalPath.put(generalVersionAudio, generalVersionAudioPath);
                                        }
                                    }
                                    break;
                                case Repository.AUDIO_DESCRIPTION_VERSION_CODE:
                                    if (!audioDescriptionVersionAudio.equals("") && !audioDescriptionVersionAudioPath.equals("")) {
                                        if (mUrlToLocalPath.get(audioDescriptionVersionAudio) == null) {
                                            mUrlFiles.add(audioDescriptionVersionAudio);
                                            mUrlToLocalPath.put(audioDescriptionVersionAudio, audioDescriptionVersionAudioPath);
                                        }
                                    }
                                    break;
                                case Repository.SIGN_LANGUAGE_VERSION_CODE:
                                    if (!signLanguageVersionVideo.equals("") && !signLanguageVersionVideoPath.equals("")) {
                                        if (mUrlToLocalPath.get(signLanguageVersionVideo) == null) {
                                            mUrlFiles.add(signLanguageVersionVideo);
                                            mUrlToLocalPath.put(signLanguageVersionVideo, signLanguageVersionVideoPath);
                                        }
                                    }
                                    break;
                            }
                            // The item is added after its fields are rewritten, so the saved item
                            // carries local paths.
                            mItems.add(item);
                            for (SlideshowImage slideshowImage : item.getSlideshowImages()) {

                                // Adicionar ao downloader a imagem para a galeria
                                String slideshowImageUrl = slideshowImage.getImage();
                                String slideshowImagePath = slideshowImageUrl.equals("") ? "" : toLocalPath(slideshowImageUrl);
                                slideshowImage.setImage(slideshowImagePath);
                                // Slideshow images are queued for every version except sign
                                // language; for sign language the path is still rewritten but the
                                // image is not fetched.
                                if (!mVersion.getCode().equals(Repository.SIGN_LANGUAGE_VERSION_CODE) && !slideshowImageUrl.equals("") && !slideshowImagePath.equals("")) {
                                    if (mUrlToLocalPath.get(slideshowImageUrl) == null) {
                                        mUrlFiles.add(slideshowImageUrl);
                                        mUrlToLocalPath.put(slideshowImageUrl, slideshowImagePath);
                                    }
                                }
                                mSlideshowImages.add(slideshowImage);
                            }

                            // Recolher as questões e respectivas respostas
                            for (Question question : item.getQuestions()) {
                                // Each question's answers are added before the question itself;
                                // both lists keep their order of appearance.
                                for (Answer answer : question.getAnswers()) {
                                    mAnswers.add(answer);
                                }
                                mQuestions.add(question);
                            }
                        }
                    }
                }

                // Guardar dados na base de dados local
                saveToursToLocalDatabase();
            }

            @Override
            public void onError(Repository.RepositoryException repositoryException) {
                sendErrorResponse(repositoryException);
            }
        });
    }

    /**
     * Cancels the remote download, deletes the directory and stored rows for the current language
     * and version, then reports CANCELED, which also sets the error flag so a file callback still
     * in flight does not start another download.
     */
    private void cancel() {
        mRepository.cancelDownload();
        deleteDownloadedData();
        sendResponse(CANCELED, 0, 0);
    }

    // endregion

    // region Local Database Methods

    private void saveToursToLocalDatabase() {
        // First link of the save chain: each create callback starts the next save, in the order
        // tours, sections, items, slideshow images, questions, answers. Any create error is
        // reported and stops the chain, so no later list is saved and no file is fetched.
        mRepository.createTours(mLanguage.getId(), mVersion.getId(), mTours, new Repository.CreateModelsCallback<Tour>() {

            @Override
            public void onCreated(List<Tour> tours) {
                saveSectionsToLocalDatabase();
            }

            @Override
            public void onError(Repository.RepositoryException repositoryException) {
                sendErrorResponse(repositoryException);
            }
        });
    }

    private void saveSectionsToLocalDatabase() {
        mRepository.createSections(mLanguage.getId(), mVersion.getId(), mSections, new Repository.CreateModelsCallback<Section>() {
            @Override
            public void onCreated(List<Section> sections) {
                saveItemsToLocalDatabase();
            }

            @Override
            public void onError(Repository.RepositoryException repositoryException) {
                sendErrorResponse(repositoryException);
            }
        });
    }

    private void saveItemsToLocalDatabase() {
        mRepository.createItems(mLanguage.getId(), mVersion.getId(), mItems, new Repository.CreateModelsCallback<Item>() {
            @Override
            public void onCreated(List<Item> items) {
                saveSlideshowImagesToLocalDatabase();
            }

            @Override
            public void onError(Repository.RepositoryException repositoryException) {
                sendErrorResponse(repositoryException);
            }
        });
    }

    private void saveSlideshowImagesToLocalDatabase() {
        mRepository.createSlideshowImages(mLanguage.getId(), mVersion.getId(), mSlideshowImages, new Repository.CreateModelsCallback<SlideshowImage>() {
            @Override
            public void onCreated(List<SlideshowImage> slideshow) {
                saveQuestionsToLocalDatabase();
            }

            @Override
            public void onError(Repository.RepositoryException repositoryException) {
                sendErrorResponse(repositoryException);
            }
        });
    }

    private void saveQuestionsToLocalDatabase() {
        mRepository.createQuestions(mLanguage.getId(), mVersion.getId(), mQuestions, new Repository.CreateModelsCallback<Question>() {
            @Override
            public void onCreated(List<Question> questions) {
                saveAnswersToLocalDatabase();
            }

            @Override
            public void onError(Repository.RepositoryException repositoryException) {
                sendErrorResponse(repositoryException);
            }
        });
    }

    private void saveAnswersToLocalDatabase() {
        mRepository.createAnswers(mLanguage.getId(), mVersion.getId(), mAnswers, new Repository.CreateModelsCallback<Answer>() {
            @Override
            public void onCreated(List<Answer> answers) {
                // Files are downloaded only after every list has been saved.
                downloadFiles();
            }

            @Override
            public void onError(Repository.RepositoryException repositoryException) {
                sendErrorResponse(repositoryException);
            }
        });
    }

    /**
     * Writes one downloaded stream to its local path; success and failure both count toward
     * progress, so a failed write does not stop the remaining files.
     */
    private void saveFile(String localPath, InputStream inputStream) {
        mAppFileManager.saveFile(localPath, inputStream, new AppFileManager.SaveFileCallback() {
            @Override
            public void onSaved() {
                updateDownloadProgress(false);
            }

            @Override
            public void onError(AppFileManager.AppFileManagerException appFileManagerException) {
                updateDownloadProgress(true);
            }
        });
    }

    // endregion

    // region Download Methods

    private void downloadFiles() {
        // The total is fixed here. With an empty queue, for example when every reference is empty,
        // CONCLUDED is sent with 0 of 0 and nothing is fetched; otherwise only the first file
        // starts here and each later one is started from updateDownloadProgress, so downloads run
        // one after another.
        mFilesToDownload = mUrlFiles.size();
        if (mUrlFiles.size() > 0) {
            downloadFile(mUrlFiles.get(0));
        } else {
            sendResponse(CONCLUDED, 0, 0);
        }
    }

    private void downloadFile(String fileUrl) {
        mRepository.downloadFile(fileUrl, new Repository.DownloadFileCallback() {
            @Override
            public void onDownloadedFile(int fileIndex, String fileUrl, InputStream inputStream) {
                // The URL passed back by the repository is used to look up the path recorded when
                // the file was queued.
                String localPath = mUrlToLocalPath.get(fileUrl);
                saveFile(localPath, inputStream);
            }

            @Override
            public void onError(Repository.RepositoryException repositoryException) {
                switch (repositoryException.getError()) {
                    // Download cancelado
                    case Repository.RepositoryException.ERROR_NETWORK_CONNECTION:
                        mRepository.cancelDownload();
                        deleteDownloadedData();
                        sendErrorResponse(repositoryException);
                        break;
                    // Any other error counts as one failed file and the next file is tried.
                    default:
                        updateDownloadProgress(true);
                        break;
                }
            }
        });
    }

    /**
     * Counts the finished file and decides what comes next. Example with 3 queued files where the
     * second fails: after the first, 1+0 is not 3, so DOWNLOADING(3,1) is sent and index 1 is
     * fetched; after the failure, 1+1 gives DOWNLOADING(3,2) and index 2; after the third, 2+1
     * equals 3 and CONCLUDED(3,3) is sent.
     */
    private void updateDownloadProgress(boolean hasErrors) {
        if (hasErrors) {
            mDownloadedFileErrors++;
        } else {
            mDownloadedFiles++;
        }
        Log.i(TAG, "Número total de ficheiros a descarregar: " + mFilesToDownload);
        Log.i(TAG, "Número de ficheiros descarregados e armazenados com sucesso: " + mDownloadedFiles);
        Log.i(TAG, "Número de ficheiros onde ocorreu erro: " + mDownloadedFileErrors);
        if (mDownloadedFiles + mDownloadedFileErrors == mFilesToDownload) {
            sendResponse(CONCLUDED, mFilesToDownload, mDownloadedFiles + mDownloadedFileErrors);
        } else {
            sendResponse(DOWNLOADING, mFilesToDownload, mDownloadedFiles + mDownloadedFileErrors);
            // Checked under the lock so a cancel or error recorded by another callback stops the
            // chain before the next file begins.
            synchronized (mErrorFlagSynchronizer) {
                if (!mErrorOccurred) {
                    downloadFile(mUrlFiles.get(mDownloadedFiles + mDownloadedFileErrors));
                }
            }
        }
    }

    // endregion

    // region Helper Methods

    private void deleteDownloadedData() {
        // Deletes the directory first and the stored data only once the directory is gone; a
        // failure in either step is ignored and nothing is reported to the callback.
        mAppFileManager.deleteDir(mDir, new AppFileManager.DeleteDirCallback() {
            @Override
            public void onDeleted() {
                mRepository.deleteData(mLanguage.getId(), mVersion.getId(), new Repository.DeleteDataCallback() {
                    @Override
                    public void onDeleted() {
                        Log.i(TAG, "Downloaded data was deleted!");
                    }

                    @Override
                    public void onError(Repository.RepositoryException repositoryException) {

                    }
                });
            }

            @Override
            public void onError(AppFileManager.AppFileManagerException appFileManagerException) {

            }
        });
    }

    /**
     * Every state is sent as a success response; CANCELED also sets the error flag so pending file
     * callbacks stop and later errors are not reported.
     */
    private void sendResponse(int state, int maxProgress, int progress) {
        getUseCaseCallback().onSuccess(new ResponseValue(state, maxProgress, progress));
        if (state == CANCELED) {
            synchronized (mErrorFlagSynchronizer) {
                mErrorOccurred = true;
            }
        }
    }

    /**
     * Only the first error of a run reaches the callback; the flag is set either way, which also
     * stops further file downloads.
     */
    private void sendErrorResponse(Repository.RepositoryException repositoryException) {
        synchronized (mErrorFlagSynchronizer) {
            if (!mErrorOccurred) {
                getUseCaseCallback().onError(new ResponseValue(repositoryException.getError()));
            }
            mErrorOccurred = true;
        }
    }

    /**
     * Splits on both slash and backslash, and any '..' segment yields an empty path, which callers
     * treat as nothing to download. Otherwise the reference is appended to mDir as given, e.g.
     * directory 'd/' and 'img/a.jpg' give 'd/img/a.jpg', so mDir needs a trailing separator for
     * the result to fall inside it.
     */
    private String toLocalPath(String fileName) {
        for (String part : fileName.split("[/\\\\]")) {
            if (part.equals("..")) {
                return "";
            }
        }
        return mDir + fileName;
    }

    /**
     * Returns the text after the last '/', or the whole string when there is none; trailing empty
     * parts are dropped by split, so 'a/b/' gives 'b'.
     */
    private String extractFilename(String filePath) {
        String[] parts = filePath.split("/");
        return parts[parts.length - 1];
    }

    /**
     * Logs every field of the tour tree level by level, from tours down to answers, under this
     * class's tag.
     */
    private void debugData(List<Tour> tours) {
        Log.i(TAG, "TOURS");
        for (Tour tour : tours) {
            Log.i(TAG, "--- TOUR ---");
            Log.i(TAG, "id: " + tour.getId());
            Log.i(TAG, "facebook_url: " + tour.getFacebookUrl());
            Log.i(TAG, "instagram_url: " + tour.getInstagramUrl());
            Log.i(TAG, "twitter_url: " + tour.getTwitterUrl());
            List<Section> sections = tour.getSections();
            Log.i(TAG, "SECTIONS");
            for (Section section : sections) {
                Log.i(TAG, "--- SECTION ---");
                Log.i(TAG, "id: " + section.getId());
                Log.i(TAG, "number: " + section.getNumber());
                Log.i(TAG, "color: " + section.getColor());
                Log.i(TAG, "title: " + section.getTitle());
                Log.i(TAG, "tour_id: " + section.getTourId());
                List<Item> items = section.getItems();
                Log.i(TAG, "ITEMS");
                for (Item item : items) {
                    Log.i(TAG, "--- ITEM ---");
                    Log.i(TAG, "id: " + item.getId());
                    Log.i(TAG, "number: " + item.getNumber());
                    Log.i(TAG, "title: " + item.getTitle());
                    Log.i(TAG, "cover_image: " + item.getCoverImage());
                    Log.i(TAG, "social_media_image: " + item.getSocialMediaImage());
                    Log.i(TAG, "general_version_audio: " + item.getGeneralVersionAudio());
                    Log.i(TAG, "general_version_description: " + item.getGeneralVersionDescription());
                    Log.i(TAG, "audio_description_version_audio: " + item.getAudioDescriptionVersionAudio());
                    Log.i(TAG, "audio_description_version_description: " + item.getAudioDescriptionVersionDescription());
                    Log.i(TAG, "sign_language_version_video: " + item.getSignLanguageVersionVideo());
                    Log.i(TAG, "sign_language_version_description: " + item.getSignLanguageVersionDescription());
                    Log.i(TAG, "section_id: " + item.getSectionId());
                    Log.i(TAG, "tour_id: " + item.getTourId());
                    List<SlideshowImage> slideshowImages = item.getSlideshowImages();
                    Log.i(TAG, "SLIDESHOW IMAGES");
                    for (SlideshowImage slideshowImage : slideshowImages) {
                        Log.i(TAG, "--- SLIDESHOW IMAGE ---");
                        Log.i(TAG, "id: " + slideshowImage.getId());
                        Log.i(TAG, "image: " + slideshowImage.getImage());
                        Log.i(TAG, "entry_time: " + slideshowImage.getEntryTime());
                        Log.i(TAG, "item_id: " + slideshowImage.getItemId());
                        Log.i(TAG, "section_id: " + slideshowImage.getSectionId());
                        Log.i(TAG, "tour_id: " + slideshowImage.getTourId());
                    }
                    List<Question> questions = item.getQuestions();
                    Log.i(TAG, "QUESTIONS");
                    for (Question question : questions) {
                        Log.i(TAG, "--- QUESTION ---");
                        Log.i(TAG, "id: " + question.getId());
                        Log.i(TAG, "question: " + question.getQuestion());
                        Log.i(TAG, "item_id: " + question.getItemId());
                        Log.i(TAG, "section_id: " + question.getSectionId());
                        Log.i(TAG, "tour_id: " + question.getTourId());
                        Log.i(TAG, "selected_answer_id: " + question.getSelectedAnswerId());
                        List<Answer> answers = question.getAnswers();
                        Log.i(TAG, "ANSWERS");
                        for (Answer answer : answers) {
                            Log.i(TAG, "--- ANSWER ---");
                            Log.i(TAG, "id: " + answer.getId());
                            Log.i(TAG, "answer: " + answer.getAnswer());
                            Log.i(TAG, "is_correct: " + answer.isCorrect());
                            Log.i(TAG, "question_id: " + answer.getQuestionId());
                            Log.i(TAG, "item_id: " + answer.getItemId());
                            Log.i(TAG, "section_id: " + answer.getSectionId());
                            Log.i(TAG, "tour_id: " + answer.getTourId());
                        }
                    }
                }
            }
        }
    }

    // endregion

    public static class RequestValues implements UseCase.RequestValues {

        private int mAction;
        private Language mLanguage;
        private Version mVersion;
        private String mDir;

        /**
         * Form for requests that carry only an action, such as CANCEL_DOWNLOAD; language, version
         * and directory stay null.
         */
        public RequestValues(int action) {
            mAction = action;
            mLanguage = null;
            mVersion = null;
            mDir = null;
        }

        /**
         * Form for EXECUTE_DOWNLOAD; dir is the prefix of every local file path and the directory
         * removed on cancel or on a network failure.
         */
        public RequestValues(int action, Language language, Version version, String dir) {
            mAction = action;
            mLanguage = language;
            mVersion = version;
            mDir = dir;
        }

        public int getAction() {
            return mAction;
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

    /**
     * Carries either an error code or a state with progress; the fields the chosen constructor
     * does not set are zero.
     */
    public static class ResponseValue implements UseCase.ResponseValue {

        private int mError;
        private int mState;
        private int mMaxProgress;
        private int mProgress;

        private ResponseValue(int error, int state, int maxProgress, int progress) {
            mError = error;
            mState = state;
            mMaxProgress = maxProgress;
            mProgress = progress;
        }

        /**
         * Error response: state and both progress values are zero.
         */
        public ResponseValue(int error) {
            this(error, 0, 0, 0);
        }

        /**
         * Progress response with error zero; maxProgress is the number of queued files and
         * progress the number finished, successfully or not.
         */
        public ResponseValue(int state, int maxProgress, int progress) {
            this(0, state, maxProgress, progress);
        }

        public int getError() {
            return mError;
        }

        public int getState() {
            return mState;
        }

        public int getMaxProgress() {
            return mMaxProgress;
        }

        public int getProgress() {
            return mProgress;
        }
    }
}
