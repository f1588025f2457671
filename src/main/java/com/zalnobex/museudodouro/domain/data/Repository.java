/*
 * Defines the data-access contract for tours, sections, items, questions, answers, slideshow
 * images, users, sessions, viewed items, statistics, downloads and files, plus constant tables for
 * content versions and languages. Apart from cancelDownload and the two sendStatistics overloads,
 * each operation returns void and reports through a callback: the success method carries the model
 * or list, and onError carries a RepositoryException with an int error code. Most content
 * operations are keyed by a languageId and majorVersionId pair, so one content set is created,
 * loaded, updated and deleted under the same two IDs. Each version and language is described by a
 * numeric ID, a short code string and Android resource IDs for its image and title.
 */
package com.zalnobex.museudodouro.domain.data;

import com.zalnobex.museudodouro.R;
import com.zalnobex.museudodouro.domain.model.Answer;
import com.zalnobex.museudodouro.domain.model.Download;
import com.zalnobex.museudodouro.domain.model.Item;
import com.zalnobex.museudodouro.domain.model.Language;
import com.zalnobex.museudodouro.domain.model.Question;
import com.zalnobex.museudodouro.domain.model.Section;
import com.zalnobex.museudodouro.domain.model.Session;
import com.zalnobex.museudodouro.domain.model.SlideshowImage;
import com.zalnobex.museudodouro.domain.model.Statistics;
import com.zalnobex.museudodouro.domain.model.Tour;
import com.zalnobex.museudodouro.domain.model.User;
import com.zalnobex.museudodouro.domain.model.ViewedItem;

import java.io.InputStream;
import java.util.List;

/**
 * Repository base interface. It defines the main operations used to get local or remote data.
 */
public interface Repository {

	//========================================================================
	//AUDIO DESCRIPTION VERSION
	//========================================================================
	int AUDIO_DESCRIPTION_VERSION_ID = 2;
	/**
	 * Versions carry both an int ID and a three-letter code; the four version IDs (1 general, 2
	 * audio description, 3 sign language, 4 childish) are all distinct.
	 */
	String AUDIO_DESCRIPTION_VERSION_CODE = "adv";
	// === Resources ===
	int AUDIO_DESCRIPTION_VERSION_IMAGE = R.drawable.ic_audio_description_white_48dp;
	int AUDIO_DESCRIPTION_VERSION_TITLE = R.string.audio_description_version_title;
	int AUDIO_DESCRIPTION_VERSION_CONTENT_INFO = R.string.audio_description_version_content_info;

	//========================================================================
	//CHILDISH AUDIO VERSION - resources are not set
	//========================================================================
	int CHILDISH_AUDIO_VERSION_ID = 4;
	String CHILDISH_AUDIO_VERSION_CODE = "cav";
	// === Resources ===
	int CHILDISH_AUDIO_VERSION_IMAGE = 0;
	/**
	 * Zero here means no image, title or info resource is set, so these values must not reach
	 * resource lookups such as getString, which throw for ID 0.
	 */
	int CHILDISH_AUDIO_VERSION_TITLE = 0;
	int CHILDISH_AUDIO_VERSION_CONTENT_INFO = 0;

	//========================================================================
	//GENERAL AUDIO VERSION
	//========================================================================
	int GENERAL_AUDIO_VERSION_ID = 1;
	String GENERAL_AUDIO_VERSION_CODE = "gav";
	// === Resources ===
	int GENERAL_AUDIO_VERSION_IMAGE = R.drawable.ic_general_description_white_36dp;
	int GENERAL_AUDIO_VERSION_TITLE = R.string.general_audio_version_title;
	int GENERAL_AUDIO_VERSION_CONTENT_INFO = R.string.general_audio_version_content_info;

	//========================================================================
	//SIGN LANGUAGE VERSION
	//========================================================================
	int SIGN_LANGUAGE_VERSION_ID = 3;
	String SIGN_LANGUAGE_VERSION_CODE = "slv";
	// === Resources ===
	int SIGN_LANGUAGE_VERSION_IMAGE = R.drawable.ic_sign_language_description_white_36dp;
	int SIGN_LANGUAGE_VERSION_TITLE = R.string.sign_language_version_title;
	int SIGN_LANGUAGE_VERSION_CONTENT_INFO = R.string
			.sign_language_version_content_info;

	//========================================================================
	//PT LANGUAGE
	//========================================================================
	int PT_LANG_ID = 4;
	/**
	 * Language IDs are not contiguous (2, 4, 7, 8, 9, 20, 21, 22), so they cannot serve as array
	 * indexes or counts.
	 */
	String PT_LANG_CODE = "pt";
	// === Resources ===
	int PT_LANG_FLAG = R.drawable.ic_pt_48dp;
	/**
	 * FLAG and FLAG2 name the same drawable for every language defined here.
	 */
	int PT_LANG_FLAG2 = R.drawable.ic_pt_48dp;
	int PT_LANG_TITLE = R.string.pt_language_title;

	//========================================================================
	//EN LANGUAGE
	//========================================================================
	int EN_LANG_ID = 2;
	String EN_LANG_CODE = "en";
	// === Resources ===
	int EN_LANG_FLAG = R.drawable.ic_en_48dp;
	int EN_LANG_FLAG2 = R.drawable.ic_en_48dp;
	int EN_LANG_TITLE = R.string.en_language_title;

	//========================================================================
	//ES LANGUAGE
	//========================================================================
	int ES_LANG_ID = 8;
	String ES_LANG_CODE = "es";
	// === Resources ===
	int ES_LANG_FLAG = R.drawable.ic_es_48dp;
	int ES_LANG_FLAG2 = R.drawable.ic_es_48dp;
	int ES_LANG_TITLE = R.string.es_language_title;

	//========================================================================
	//FR LANGUAGE
	//========================================================================
	int FR_LANG_ID = 7;
	String FR_LANG_CODE = "fr";
	// === Resources ===
	int FR_LANG_FLAG = R.drawable.ic_fr_48dp;
	int FR_LANG_FLAG2 = R.drawable.ic_fr_48dp;
	int FR_LANG_TITLE = R.string.fr_language_title;

	//========================================================================
	//DE LANGUAGE
	//========================================================================
	int DE_LANG_ID = 9;
	String DE_LANG_CODE = "de";
	// === Resources ===
	int DE_LANG_FLAG = R.drawable.ic_de_48dp;
	int DE_LANG_FLAG2 = R.drawable.ic_de_48dp;
	int DE_LANG_TITLE = R.string.de_language_title;

	//========================================================================
	//PT-SIGN LANGUAGE
	//========================================================================
	int PT_SIGN_LANG_ID = 20;
	/**
	 * Sign-language entries reuse spoken-language codes: PT_SIGN shares "pt" with PT, and EN_SIGN
	 * and INT_SIGN both share "en" with EN, so a code alone cannot tell these languages apart and
	 * the ID must be used.
	 */
	String PT_SIGN_LANG_CODE = "pt";
	// === Resources ===
	int PT_SIGN_LANG_FLAG = R.drawable.ic_pt_sign_language_48dp;
	int PT_SIGN_LANG_FLAG2 = R.drawable.ic_pt_sign_language_48dp;
	int PT_SIGN_LANG_TITLE = R.string.pt_sign_language_title;

	//========================================================================
	//EN-SIGN LANGUAGE
	//========================================================================
	int EN_SIGN_LANG_ID = 22;
	String EN_SIGN_LANG_CODE = "en";
	// === Resources ===
	int EN_SIGN_LANG_FLAG = 0;
	int EN_SIGN_LANG_FLAG2 = 0;
	int EN_SIGN_LANG_TITLE = 0;

	//========================================================================
	//INT-SIGN LANGUAGE
	//========================================================================
	int INT_SIGN_LANG_ID = 21;
	String INT_SIGN_LANG_CODE = "en";
	// === Resources ===
	int INT_SIGN_LANG_FLAG = R.drawable.ic_int_sign_language_48dp;
	int INT_SIGN_LANG_FLAG2 = R.drawable.ic_int_sign_language_48dp;
	int INT_SIGN_LANG_TITLE = R.string.int_sign_language_title;

	/**
	 * Tours are the result type here, so the data for languageCode is delivered as a list of tours.
	 */
	void loadData(String languageCode,
	              LoadModelsCallback<Tour> callback);

	void loadUsers(LoadModelsCallback<User> callback);

	/**
	 * Loads the tours for one language and version pair; loadTour narrows the same scope to one
	 * tourId and reports a single model instead of a list.
	 */
	void loadTours(int languageId,
	               int majorVersionId,
	               LoadModelsCallback<Tour> callback);

	void loadTour(int languageId,
	              int majorVersionId,
	              int tourId,
	              LoadModelCallback<Tour> callback);

	void loadLanguages(LoadModelsCallback<Language> callback);

	/**
	 * One overload sends a single record and the other a batch; neither takes a callback, so the
	 * caller gets no success or error report.
	 */
	void sendStatistics(Statistics statistics);

	void sendStatistics(List<Statistics> statistics);

	/**
	 * A section is looked up within a language and major version, so the same sectionId can
	 * resolve to different content per language.
	 */
	void loadSection(int languageId,
	                 int majorVersionId,
	                 int sectionId,
	                 LoadModelCallback<Section> callback);

	/**
	 * Items and sections are loaded under the same language and major version pair as tours, so
	 * matching arguments select one consistent content set.
	 */
	void loadItems(int languageId,
	               int majorVersionId,
	               LoadModelsCallback<Item> callback);

	void loadSections(int languageId,
	                  int majorVersionId,
	                  LoadModelsCallback<Section> callback);

	/**
	 * Session, user and viewed-item records are created one at a time, and
	 * CreateModelCallback.onCreated returns the created model.
	 */
	void createSession(Session session,
	                   CreateModelCallback<Session> callback);

	void createUser(User user,
	                CreateModelCallback<User> callback);

	void createViewedItem(ViewedItem viewedItem,
	                      CreateModelCallback<ViewedItem> callback);

	/**
	 * Parent scope (language and major version) is passed apart from the list. The created tours
	 * are tied to those IDs, not to fields inside each Tour.
	 */
	void createTours(int languageId,
	                 int majorVersionId,
	                 List<Tour> tourList,
	                 CreateModelsCallback<Tour> callback);

	/**
	 * As with createTours, the scope travels apart from the list, and the batch result comes back
	 * as one list in CreateModelsCallback.onCreated.
	 */
	void createSections(int languageId,
	                    int majorVersionId,
	                    List<Section> sectionList,
	                    CreateModelsCallback<Section> callback);

	void createItems(int languageId,
	                 int majorVersionId,
	                 List<Item> itemList,
	                 CreateModelsCallback<Item> callback);

	void createAnswers(int languageId,
	                   int majorVersionId,
	                   List<Answer> answerList,
	                   CreateModelsCallback<Answer> callback);

	void createQuestions(int languageId,
	                     int majorVersionId,
	                     List<Question> questionList,
	                     CreateModelsCallback<Question> callback);

	void createSlideshowImages(int languageId,
	                           int majorVersionId,
	                           List<SlideshowImage> imageList,
	                           CreateModelsCallback<SlideshowImage> callback);

	/**
	 * Deletion is scoped by language and major version, matching the keys used to create and load
	 * tours.
	 */
	void deleteData(int languageId,
	                int majorVersionId,
	                DeleteDataCallback callback);

	/**
	 * Downloads are created from a model but deleted by int ID, and DeleteModelCallback.onDeleted
	 * hands back the removed Download.
	 */
	void createDownload(Download download,
	                    CreateModelCallback<Download> callback);

	void deleteDownload(int downloadId,
	                    DeleteModelCallback<Download> callback);

	/**
	 * Update methods mirror the create ones: single models report through UpdateModelCallback, and
	 * scoped lists of items or questions through UpdateModelsCallback.
	 */
	void updateSession(Session session,
	                   UpdateModelCallback<Session> callback);

	void updateUser(User user,
	                UpdateModelCallback<User> callback);

	void updateViewedItem(ViewedItem viewedItem,
	                      UpdateModelCallback<ViewedItem> callback);

	void updateItems(int languageId,
	                 int majorVersionId,
	                 List<Item> itemList,
	                 UpdateModelsCallback<Item> callback);

	void updateQuestions(int languageId,
	                     int majorVersionId,
	                     List<Question> questionList,
	                     UpdateModelsCallback<Question> callback);

	/**
	 * Takes no argument, so it names no particular URL or request.
	 */
	void cancelDownload();

	/**
	 * A list download reports each file separately through onDownloadedFile with its position in
	 * urlList, so a caller can match streams to URLs by index; downloadFile uses the same callback
	 * for one URL.
	 */
	void downloadFiles(List<String> urlList,
	                   DownloadFileCallback callback);

	void downloadFile(String urlFile,
	                  DownloadFileCallback callback);

	/**
	 * Base repository exception containing identified errors while loading/interacting
	 * with remote or local sources.
	 */
	class RepositoryException
			extends Exception{

		/**
		 * Error codes are plain ints from 1 to 9 written in hex, and each constant has its own
		 * value so getError can be compared against them directly.
		 */
		public static final int ERROR_UNKNOWN = 0x00000001;
		public static final int ERROR_NETWORK_CONNECTION = 0x00000002;
		public static final int ERROR_REMOTE_URL = 0x00000003;
		public static final int ERROR_REMOTE_EMPTY_DATA = 0x00000004;
		public static final int ERROR_REMOTE_SENDING_DATA = 0x00000005;
		public static final int ERROR_LOCAL_CREATING_MODEL = 0x00000006;
		public static final int ERROR_LOCAL_UPDATING_MODEL = 0x00000007;
		public static final int ERROR_LOCAL_DELETING_MODEL = 0x00000008;
		public static final int ERROR_LOCAL_GETTING_MODEL = 0x00000009;

		/**
		 * Exception is Serializable, so the ID is fixed here and has to change if the serialized
		 * form changes incompatibly.
		 */
		public static final long serialVersionUID = 1L;

		/**
		 * Starts as ERROR_UNKNOWN, which the no-argument constructor keeps.
		 */
		private int mError = ERROR_UNKNOWN;

		public RepositoryException() {
			// nothing to do
		}

		public RepositoryException(int error) {
			mError = error;
		}

		public int getError() {
			return mError;
		}

		/**
		 * mError is mutable, so a handler can reclassify an exception after creation, for example
		 * turning a default ERROR_UNKNOWN into ERROR_NETWORK_CONNECTION.
		 */
		public void setError(int error) {
			mError = error;
		}
	}

	/**
	 * Each callback interface pairs one success method with onError, so an implementation has to
	 * handle both outcomes.
	 */
	interface DownloadFileCallback {

		/**
		 * fileIndex is the position of the file in the requested list (0 for a single file), and
		 * fileUrl is the requested URL the stream belongs to.
		 */
		void onDownloadedFile(final int fileIndex,
		                      String fileUrl,
		                      InputStream inputStream);

		void onError(RepositoryException exception);
	}

	interface CancelDownloadCallback {

		void onCanceled();

		void onError(RepositoryException exception);
	}

	/**
	 * onDeleted takes no argument because deleteData removes a whole language and version scope
	 * rather than a listed model.
	 */
	interface DeleteDataCallback {

		void onDeleted();

		void onError(RepositoryException exception);
	}

	/**
	 * The single-model and list callbacks for delete, update, create and load differ only in
	 * whether the success method takes T or List<T>.
	 */
	interface DeleteModelCallback<T> {

		void onDeleted(T model);

		void onError(RepositoryException exception);
	}

	interface DeleteModelsCallback<T> {

		void onDeleted(List<T> modelList);

		void onError(RepositoryException exception);
	}

	interface UpdateModelCallback<T> {

		void onUpdated(T model);

		void onError(RepositoryException exception);
	}

	interface UpdateModelsCallback<T> {

		void onUpdated(List<T> modelList);

		void onError(RepositoryException exception);
	}

	interface CreateModelCallback<T> {

		void onCreated(T model);

		void onError(RepositoryException exception);
	}

	interface CreateModelsCallback<T> {

		void onCreated(List<T> modelList);

		void onError(RepositoryException exception);
	}

	interface LoadModelsCallback<T> {

		void onLoaded(List<T> modelList);

		void onError(RepositoryException exception);
	}

	interface LoadModelCallback<T> {

		void onLoaded(T model);

		void onError(RepositoryException exception);
	}
}
