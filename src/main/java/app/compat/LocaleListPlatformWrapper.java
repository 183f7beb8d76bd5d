/*
 * Adapts android.os.LocaleList to LocaleListCompatImpl by forwarding each query to the wrapped
 * list; LocaleListCompat uses it on API 24 and above.
 */
package app.compat;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListPlatformWrapper implements LocaleListCompatImpl {
    public final LocaleList localeList;

    /**
     * The argument is cast to LocaleList, so any other type throws ClassCastException here.
     */
    public LocaleListPlatformWrapper(Object obj) {
        this.localeList = (LocaleList) obj;
    }

    @Override // app.compat.LocaleListCompatImpl
    public final Locale get(int i) {
        return this.localeList.get(i);
    }

    @Override // app.compat.LocaleListCompatImpl
    public final boolean isEmpty() {
        return this.localeList.isEmpty();
    }

    @Override // app.compat.LocaleListCompatImpl
    public final int size() {
        return this.localeList.size();
    }

    @Override
    public final String toString() {
        return this.localeList.toString();
    }

    @Override // app.compat.LocaleListCompatImpl
    public final String getLanguageTags() {
        return this.localeList.toLanguageTags();
    }

    @Override // app.compat.LocaleListCompatImpl
    public final Object getLocaleList() {
        return this.localeList;
    }

    /**
     * Compares the other impl's getLocaleList() result with the wrapped list via Objects.equals,
     * so equality follows LocaleList.equals.
     */
    public final boolean equals(Object obj) {
        return java.util.Objects.equals(((LocaleListCompatImpl) obj).getLocaleList(), this.localeList);
    }

    /**
     * Hashes the wrapped list, matching equals, which compares wrapped lists.
     */
    public final int hashCode() {
        return this.localeList.hashCode();
    }
}
