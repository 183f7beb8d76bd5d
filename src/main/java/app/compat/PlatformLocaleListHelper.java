package app.compat;

import android.os.LocaleList;

import java.util.Locale;

/**
 * Builds the platform LocaleList that LocaleListPlatformWrapper wraps (API 24 and later).
 */
public final class PlatformLocaleListHelper {
    private PlatformLocaleListHelper() {
    }

    public static LocaleList newLocaleList(Locale... localeArr) {
        return new LocaleList(localeArr);
    }
}
