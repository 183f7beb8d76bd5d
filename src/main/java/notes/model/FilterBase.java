/*
 * Gives filters a serializable abstract base with no members.
 */
package notes.model;

import java.io.Serializable;

abstract public class FilterBase implements Serializable {
}
