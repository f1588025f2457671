package com.zalnobex.museudodouro.ui.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class LocaleHelper {

    /**
     * A context whose resources are those of the given language (e.g. "pt", "en"). The default
     * Locale is left alone: the application reads it as the device language.
     */
    public static Context getResourcesContext(Context context, String languageCode) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(languageCode));
        return context.createConfigurationContext(configuration);
    }
}
