package state

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * When true, the next back press only clears this flag instead of navigating; a screen sets it to
 * use up one back press for itself.
 */
val interceptBack = MutableStateFlow(false)
