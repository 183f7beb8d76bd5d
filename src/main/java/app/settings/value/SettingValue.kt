package app.settings.value

/**
 * The three strings a style option carries (its loaders build it as a Triple): primary is the
 * main value or on/off flag, secondary and tertiary the extra values its row shows.
 */
typealias SettingValue = Triple<String, String, String>

val SettingValue.primary: String get() = first

val SettingValue.secondary: String get() = second

val SettingValue.tertiary: String get() = third
