/*
 * Holds an ordered list of locales with duplicates removed, for platforms that have no platform
 * LocaleList. The constructor fills the array once, and every getter reads only that array.
 */
package app.compat;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Locale;

/**
 * The locale list used before API 24, which has no platform LocaleList: the locales in order,
 * without duplicates.
 */
public final class LocaleListLegacy implements LocaleListCompatImpl {
    private final Locale[] list;

    public LocaleListLegacy(Locale... localeArr) {
        // A LinkedHashSet keeps each locale at its first position and drops later equal ones, so
        // (fr, en, fr) becomes (fr, en).
        LinkedHashSet<Locale> locales = new LinkedHashSet<>();
        for (int i = 0; i < localeArr.length; i++) {
            Locale locale = localeArr[i];
            // A null entry stops construction with an exception that names its index, such as
            // "list[2] is null".
            if (locale == null) {
                throw new NullPointerException("list[" + i + "] is null");
            }
            locales.add(locale);
        }
        this.list = locales.toArray(new Locale[0]);
    }

    @Override // app.compat.LocaleListCompatImpl
    public Locale get(int i) {
        // An index outside 0..size-1 gives null instead of throwing.
        return (i < 0 || i >= this.list.length) ? null : this.list[i];
    }

    @Override // app.compat.LocaleListCompatImpl
    public boolean isEmpty() {
        return this.list.length == 0;
    }

    @Override // app.compat.LocaleListCompatImpl
    public int size() {
        return this.list.length;
    }

    @Override // app.compat.LocaleListCompatImpl
    public String getLanguageTags() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < this.list.length; i++) {
            // Commas go only between tags: two locales give "fr-FR,en", and an empty list gives an
            // empty string.
            if (i > 0) {
                sb.append(',');
            }
            sb.append(this.list[i].toLanguageTag());
        }
        return sb.toString();
    }

    @Override // app.compat.LocaleListCompatImpl
    public Object getLocaleList() {
        // There is no platform list to hand back here.
        return null;
    }

    public boolean equals(Object obj) {
        return obj instanceof LocaleListLegacy && Arrays.equals(this.list, ((LocaleListLegacy) obj).list);
    }

    public int hashCode() {
        return Arrays.hashCode(this.list);
    }

    public String toString() {
        return Arrays.toString(this.list);
    }
}
