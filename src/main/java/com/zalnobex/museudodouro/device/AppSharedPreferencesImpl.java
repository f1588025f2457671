/*
 * Reads and writes app settings in the application's default SharedPreferences through one
 * Object-typed get/set pair. The runtime type of the value or default picks the typed accessor for
 * int, long, boolean or String, and newInstance binds the store once for all later calls.
 */
package com.zalnobex.museudodouro.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zalnobex.museudodouro.domain.device.AppSharedPreferences;

/**
 * Implementation of the interface representing the preferences of the application.
 */
public class AppSharedPreferencesImpl
		implements AppSharedPreferences {

	private static final String TAG = AppSharedPreferencesImpl.class
			.getSimpleName();

	private Context mContext;
	private SharedPreferences mSharedPreferences;

	/**
	 * Private, so instances come only from newInstance, which supplies the default store.
	 */
	private AppSharedPreferencesImpl(Context context,
	                                 SharedPreferences sharedPreferences) {
		mContext = context;
		mSharedPreferences = sharedPreferences;
	}

	public static AppSharedPreferences newInstance(Context context) {
		SharedPreferences sharedPreferences =
				PreferenceManager.getDefaultSharedPreferences(context);

		return new AppSharedPreferencesImpl(context,
				sharedPreferences);
	}

	/**
	 * The default's class picks the getter, so it must match the stored type: reading a key saved
	 * as a Long with an Integer default makes SharedPreferences throw ClassCastException. Example:
	 * getValue("k", 0L) calls getLong and returns a boxed Long.
	 */
	@Override
	public Object getValue(String key,
	                       Object defaultValue) {
		if (defaultValue instanceof Integer) {
			return getIntValue(key,
					(int) defaultValue);
		} else if (defaultValue instanceof Long) {
			return getLongValue(key,
					(long) defaultValue);
		} else if (defaultValue instanceof Boolean) {
			return getBooleanValue(key,
					(boolean) defaultValue);
		} else if (defaultValue instanceof String) {
			return getStringValue(key,
					(String) defaultValue);
		} else {
			return new Object();
		}
	}

	/**
	 * Only Integer, Long, Boolean and String are written; a null value or any other type matches
	 * no branch and leaves the store unchanged.
	 */
	@Override
	public void setValue(String key,
	                     Object value) {
		if (value instanceof Integer) {
			setIntValue(key,
					(int) value);
		} else if (value instanceof Long) {
			setLongValue(key,
					(long) value);
		} else if (value instanceof Boolean) {
			setBooleanValue(key,
					(boolean) value);
		} else if (value instanceof String) {
			setStringValue(key,
					(String) value);
		}
	}

	private int getIntValue(String key,
	                        int defaultValue) {
		return mSharedPreferences.getInt(key,
				defaultValue);
	}

	private void setIntValue(String key,
	                         int value) {
		// apply updates the in-memory values at once and writes to disk in the background, so a
		// following getValue already sees the new value.
		mSharedPreferences.edit()
		                  .putInt(key,
				                  value)
		                  .apply();
	}

	private long getLongValue(String key,
	                          long defaultValue) {
		return mSharedPreferences.getLong(key,
				defaultValue);
	}

	private void setLongValue(String key,
	                          long value) {
		mSharedPreferences.edit()
		                  .putLong(key,
				                  value)
		                  .apply();
	}

	private boolean getBooleanValue(String key,
	                                boolean defaultValue) {
		return mSharedPreferences.getBoolean(key,
				defaultValue);
	}

	private void setBooleanValue(String key,
	                             boolean value) {
		mSharedPreferences.edit()
		                  .putBoolean(key,
				                  value)
		                  .apply();
	}

	private String getStringValue(String key,
	                              String defaultValue) {
		return mSharedPreferences.getString(key,
				defaultValue);
	}

	private void setStringValue(String key,
	                            String value) {
		mSharedPreferences.edit()
		                  .putString(key,
				                  value)
		                  .apply();
	}
}
