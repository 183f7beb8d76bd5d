package app.compat;

import java.util.Locale;

/**
 * Turns one IETF language tag of a comma-separated list into a Locale.
 */
public final class LocaleTagParser {
    private LocaleTagParser() {
    }

    public static Locale forLanguageTagCompat(String str) {
        return Locale.forLanguageTag(str);
    }
}
