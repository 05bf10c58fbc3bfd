package com.quadador.fearfighter.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Applies the app's language, an ISO 639 code such as "en", and keeps it in the default
 * SharedPreferences so it is applied again on the next start.
 */
public class MagellanLocaleHelper {

    private static final String SELECTED_LANGUAGE = "selected_language";

    /**
     * Applies the stored language, or the device's when none is stored. For a configuration
     * change, which resets the resources to the device's language.
     */
    public static Context onAttach(final Context context) {
        return onAttach(context, Locale.getDefault().getLanguage());
    }

    /**
     * Applies the stored language, or defaultLanguage when none is stored, and returns a context
     * whose resources use it.
     */
    public static Context onAttach(final Context context, final String defaultLanguage) {
        return setLocale(context, getPersistedLanguage(context, defaultLanguage));
    }

    /**
     * The stored language, or the device's when none is stored.
     */
    public static String getLanguage(final Context context) {
        return getPersistedLanguage(context, Locale.getDefault().getLanguage());
    }

    /**
     * Stores language and makes it the default locale. The resources of the given context switch
     * at once, so screens already showing read the new language; the returned context is bound to
     * it as well, for callers that must not depend on those shared resources.
     */
    public static Context setLocale(final Context context, final String language) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(SELECTED_LANGUAGE, language).apply();

        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
            return context.createConfigurationContext(configuration);
        }
        return context;
    }

    private static String getPersistedLanguage(final Context context, final String defaultLanguage) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(SELECTED_LANGUAGE, defaultLanguage);
    }
}
