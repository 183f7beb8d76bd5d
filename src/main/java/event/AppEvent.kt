package event

/** An event a view model sends to its fragment (BaseFragment.handleEvent). */
interface AppEvent

/** Asks the fragment to rebuild its toolbar menu. */
object MenuInvalidateEvent : AppEvent
