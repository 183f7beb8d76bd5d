/*
 * Wraps a list of locales behind LocaleListCompatImpl, picking the platform LocaleList from API 24
 * and a legacy list below it; equality, hashing and text all delegate to that impl.
 */
package app.compat;

import android.os.Build;

import java.util.Locale;

public final class LocaleListCompat {
    /**
     * Shared result for a null or empty tag string, built from zero locales.
     */
    public static final LocaleListCompat EMPTY = forLocales(new Locale[0]);
    public final LocaleListCompatImpl impl;

    public LocaleListCompat(LocaleListCompatImpl localeListCompatImpl) {
        this.impl = localeListCompatImpl;
    }

    public static LocaleListCompat forLocales(Locale... localeArr) {
        if (Build.VERSION.SDK_INT >= 24) {
            return new LocaleListCompat(new LocaleListPlatformWrapper(PlatformLocaleListHelper.newLocaleList(localeArr)));
        }
        return new LocaleListCompat(new LocaleListLegacy(localeArr));
    }

    public static LocaleListCompat forLanguageTags(String str) {
        if (str != null && !str.isEmpty()) {
            // Limit -1 keeps trailing empty entries, so "en,fr," gives three parts, the last an
            // empty tag.
            String[] split = str.split(",", -1);
            Locale[] localeArr = new Locale[split.length];
            for (int i = 0; i < localeArr.length; i++) {
                // Each part is parsed on its own, and whitespace around the commas is not trimmed
                // here.
                localeArr[i] = LocaleTagParser.forLanguageTagCompat(split[i]);
            }
            return forLocales(localeArr);
        }
        return EMPTY;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof LocaleListCompat)) {
            return false;
        }
        return this.impl.equals(((LocaleListCompat) obj).impl);
    }

    public final int hashCode() {
        return this.impl.hashCode();
    }

    public final String toString() {
        return this.impl.toString();
    }
}
