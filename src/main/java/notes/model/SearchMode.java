/*
 * Lists two search modes: match the title or the text, or match both.
 */
package notes.model;

public enum SearchMode {
    TITLE_OR_TEXT,
    TITLE_AND_TEXT
}
