/*
 * Block kinds, read from the type column by constant name.
 */
package app.notes.dao;

public enum BlockType {
  TITLE,
  TEXT
}
