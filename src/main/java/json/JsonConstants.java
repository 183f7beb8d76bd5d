/*
 * Exposes PlatformLocaleListHelper.INSTANCE as the interface constant Companion.
 */
package json;

public interface JsonConstants {
    PlatformLocaleListHelper Companion = PlatformLocaleListHelper.INSTANCE;
}
