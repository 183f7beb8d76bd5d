package notes.model

/**
 * A singleton; Java reaches it as INSTANCE. Being a data object, a copy that comes back from a
 * Bundle still equals it, so `when` branches on it match.
 */
data object ArchiveFilter : FilterBase()
