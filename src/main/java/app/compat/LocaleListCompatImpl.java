package app.compat;

import java.util.Locale;

/**
 * What LocaleListCompat asks of the list it wraps.
 */
public interface LocaleListCompatImpl {
    Locale get(int i);

    boolean isEmpty();

    int size();

    String getLanguageTags();

    Object getLocaleList();
}
