/*
 * Sets up the app at start: it gets the Museum and, only on the first run, stores a files
 * directory and a language choice in it. getMuseum builds the Museum from shared preferences, the
 * use case handler and a set of use cases, each of which gets a repository from
 * RepositoryImpl.getInstance. Other static helpers give out the accessibility and audio player
 * managers for a given Context.
 */
package com.zalnobex.museudodouro.application;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.zalnobex.museudodouro.data.RepositoryImpl;
import com.zalnobex.museudodouro.device.AppAccessibilityManagerImpl;
import com.zalnobex.museudodouro.device.AppAudioPlayerManagerImpl;
import com.zalnobex.museudodouro.device.AppFileManagerImpl;
import com.zalnobex.museudodouro.device.AppSharedPreferencesImpl;
import com.zalnobex.museudodouro.domain.data.Repository;
import com.zalnobex.museudodouro.domain.device.AppAccessibilityManager;
import com.zalnobex.museudodouro.domain.device.AppAudioPlayerManager;
import com.zalnobex.museudodouro.domain.model.Museum;
import com.zalnobex.museudodouro.domain.user_case.AddUserDownload;
import com.zalnobex.museudodouro.domain.user_case.CreateSession;
import com.zalnobex.museudodouro.domain.user_case.CreateUser;
import com.zalnobex.museudodouro.domain.user_case.CreateViewedItem;
import com.zalnobex.museudodouro.domain.user_case.DeleteData;
import com.zalnobex.museudodouro.domain.user_case.DeleteUserDownload;
import com.zalnobex.museudodouro.domain.user_case.DownloadData;
import com.zalnobex.museudodouro.domain.user_case.LoadLanguages;
import com.zalnobex.museudodouro.domain.user_case.LoadTour;
import com.zalnobex.museudodouro.domain.user_case.LoadUser;
import com.zalnobex.museudodouro.domain.user_case.SendStatistics;
import com.zalnobex.museudodouro.domain.user_case.UpdateItems;
import com.zalnobex.museudodouro.domain.user_case.UpdateQuestions;
import com.zalnobex.museudodouro.domain.user_case.UpdateSession;
import com.zalnobex.museudodouro.domain.user_case.UpdateUser;
import com.zalnobex.museudodouro.domain.user_case.UpdateViewedItem;
import com.zalnobex.museudodouro.domain.user_case.UseCaseHandler;

import java.io.File;
import java.util.Locale;

public class BaseApplication extends Application {

	private static final String TAG = "BaseApplication";
	/**
	 * Hard-coded external files path, used only when getExternalFilesDir returns null.
	 */
	private static final String FILES_DIR = "/storage/emulated/0/Android/data/com.zalnobex.museudodouro/files/";

	@Override
	public void onCreate() {
		super.onCreate();

		Museum museum = getMuseum(getApplicationContext());

		// Runs only while the Museum reports no files directory yet, so a value set on an earlier
		// run is kept.
		if (!museum.wasFilesDirAlreadyConfigured()) {
			Log.i(TAG, "Configure application files dir.");

			File appDirectory = getApplicationContext().getExternalFilesDir(null);
			// Adds a trailing slash so the path ends with a separator, the same as FILES_DIR.
			String filesDirPath = appDirectory != null ? appDirectory.getAbsolutePath()+"/"
					: FILES_DIR;
			museum.setFilesDir(filesDirPath);
		}

		// Skipped once a language has been configured, so a language the user picks later is not
		// overwritten by the device locale.
		if (!museum.wasLanguageAlreadyConfigured()) {
			Log.i(TAG, "Configure application language.");

			String deviceLanguage = Locale.getDefault().getLanguage();
			String configuredLanguage;

			// Only these five language codes are supported; any other code gives English, so a
			// device set to "it" is configured as "en".
			if (deviceLanguage.equals("pt") || deviceLanguage.equals("en") ||
					deviceLanguage.equals("fr") || deviceLanguage.equals("es") ||
					deviceLanguage.equals("de")) {

				configuredLanguage = deviceLanguage;
			} else {
				configuredLanguage = "en";
			}

			// The raw device code is stored even when it is unsupported; in the example above, the
			// device code stays "it" while the configured code is "en".
			museum.setDeviceLanguageCode(deviceLanguage);
			museum.setConfiguredLanguageCode(configuredLanguage);
		}
	}

	/**
	 * Each call builds a new set of use case objects, with shared preferences and file managers
	 * made from the given context, and passes them all to Museum.getInstance.
	 */
	public static Museum getMuseum(Context context) {

		return Museum.getInstance(
				AppSharedPreferencesImpl.newInstance(context),
				UseCaseHandler.getInstance(),
				new CreateUser(getRepository(context)),
				new UpdateUser(getRepository(context)),
				new LoadUser(getRepository(context)),
				new AddUserDownload(getRepository(context)),
				new DeleteUserDownload(getRepository(context)),
				new DownloadData(getRepository(context), AppFileManagerImpl.newInstance(context)),
				new DeleteData(getRepository(context), AppFileManagerImpl.newInstance(context)),
				new CreateSession(getRepository(context)),
				new UpdateSession(getRepository(context)),
				new LoadLanguages(getRepository(context)),
				new LoadTour(getRepository(context)),
				new UpdateItems(getRepository(context)),
				new UpdateQuestions(getRepository(context)),
				new CreateViewedItem(getRepository(context)),
				new UpdateViewedItem(getRepository(context)),
				new SendStatistics(getRepository(context)));
	}

	public static AppAccessibilityManager getAccessibilityManager(Context context) {
		// Passes the application context rather than the caller's, so an Activity context is not
		// held by the manager.
		return AppAccessibilityManagerImpl.newInstance(context.getApplicationContext());
	}

	/**
	 * Unlike the accessibility manager above, the caller's context is passed here unchanged.
	 */
	public static AppAudioPlayerManager getAppAudioPlayerManager(Context context) {
		return AppAudioPlayerManagerImpl.newInstance(context);
	}

	private static Repository getRepository(Context context) {
		// Every use case built in getMuseum gets its repository through this method.
		return RepositoryImpl.getInstance(context);
	}
}
