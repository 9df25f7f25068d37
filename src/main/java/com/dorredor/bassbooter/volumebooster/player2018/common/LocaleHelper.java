/*
 * Keeps a chosen language code in the default SharedPreferences under one key and applies it by
 * changing the JVM default Locale and the given context's Resources configuration. The onCreate
 * variants read the stored code, falling back to the current default language or a supplied one,
 * and pass it to setLocale. setLocale first persists the code and then applies it. The getLanguage
 * variants only read. getLanguage(String) depends on init having run first.
 */
package com.dorredor.bassbooter.volumebooster.player2018.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * This is used to change the content of the app to a new locale/language.
 * App content is not automatically translated, it must have translation files inside the /res folder.
 */

public class LocaleHelper {

    /**
     * A single preference key shared by every read and write here.
     */
    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";
    public static final String LOCALE_VI = "vi";
    public static final String LOCALE_ENG = "en";

    private static Context rootCtx;

    //sets the context used by getLanguage(String)
    public static void init(Context ctx){
        rootCtx = ctx;
    }
    public static void onCreate(Context context) {
        // updateResources changes Locale.getDefault(), so after any setLocale this fallback is the
        // last applied language rather than the device's.
        String lang = getPersistedData(context, Locale.getDefault().getLanguage());
        setLocale(context, lang);
    }

    public static void onCreate(Context context, String defaultLanguage) {
        String lang = getPersistedData(context, defaultLanguage);
        setLocale(context, lang);
    }

    public static String getLanguage(Context context) {
        return getPersistedData(context, Locale.getDefault().getLanguage());
    }

    public static String getLanguage(Context context, String defaultLang) {
        return getPersistedData(context, defaultLang);
    }

    public static String getLanguage(String defaultLang) {
        return getPersistedData(rootCtx, defaultLang);
    }

    public static void setLocale(Context context, String language) {
        persist(context, language);
        updateResources(context, language);
    }

    private static String getPersistedData(Context context, String defaultLanguage) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(SELECTED_LANGUAGE, defaultLanguage);
    }

    private static void persist(Context context, String language) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SELECTED_LANGUAGE, language);
        // apply writes to disk asynchronously. The in-memory value is visible to later reads at
        // once, so updateResources does not wait for the write.
        editor.apply();
    }

    private static void updateResources(Context context, String language) {
        // The argument is used as a bare language code such as LOCALE_VI or LOCALE_ENG, with no
        // country part.
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources res = context.getResources();
        Configuration configuration = res.getConfiguration();
        configuration.locale = locale;

        // Sets the layout direction from the locale, so a right-to-left language mirrors layouts.
        configuration.setLayoutDirection(locale);
        // Only this context's Resources are updated. Views already inflated keep their old strings
        // until they are recreated.
        res.updateConfiguration(configuration, res.getDisplayMetrics());
    }
}
