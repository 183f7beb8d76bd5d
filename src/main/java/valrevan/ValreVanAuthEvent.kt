package valrevan

/**
 * One-shot events of the PIN screen (ValreVanAuthFragment).
 */
sealed class ValreVanAuthEvent {
    /** The typed digits are dropped, so the pad starts over. */
    data object ResetInput : ValreVanAuthEvent()
}
