package notes.model

/**
 * A singleton; Java reaches it as INSTANCE. Being a data object, it stays the same instance when
 * it comes back from a Bundle.
 */
data object AllNotesFilter : FilterBase()
