/*
 * Switches the app's language between British English and German by setting the default Locale and
 * the context's resource configuration; initialize without a locale picks English.
 */
package de.quavarix.receiver.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

public class LocaleUtils {

    public static final String ENGLISH = "en_GB";
    public static final String GERMAN = "de_DE";

    /**
     * StringDef with SOURCE retention lets lint restrict arguments to ENGLISH or GERMAN; nothing
     * is checked at run time.
     */
    @StringDef({
            ENGLISH,
            GERMAN
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface LocaleDef {
        String[] SUPPORTED_LOCALES = {
                ENGLISH,
                GERMAN
        };
    }


    public static void initialize(Context context) {
        setLocale(context, ENGLISH);
    }

    public static void initialize(Context context, @NonNull @LocaleDef String locale) {
        setLocale(context, locale);
    }

    public static boolean setLocale(Context context, @NonNull @LocaleDef String locale) {
        return updateResources(context, locale);
    }

    private static boolean updateResources(Context context, String locale) {
        Locale newLocale;

        // Only "de_DE" selects Locale.GERMANY; "en_GB" and any other string fall through to
        // Locale.UK.
        switch (locale) {
            case GERMAN:
                newLocale = Locale.GERMANY;
                break;
            case ENGLISH:
            default:
                newLocale = Locale.UK;
        }

        // Changes the process-wide default used for formatting, separate from the resources
        // updated below.
        Locale.setDefault(newLocale);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        context.createConfigurationContext(configuration);

        configuration.locale = newLocale;

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        // Always reports success; no path returns false.
        return true;
    }
}
