package state

import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger2

/**
 * True while notes are selected (the same state as Logger2.fabVisibility): the next back press
 * only clears it, which ends the selection, instead of navigating.
 */
val interceptBack: MutableStateFlow<Boolean> get() = Logger2.fabVisibility
