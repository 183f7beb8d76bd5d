/*
 * Lists nine reminder icons; their ordinals follow the order shown.
 */
package notes.model;

public enum ReminderIcon {
    FILLED_POINT,
    OUTLINED_POINT,
    BOLT,
    STAR,
    CLOCK,
    CALL,
    TELEGRAM,
    WHATSAPP,
    EMAIL
}
