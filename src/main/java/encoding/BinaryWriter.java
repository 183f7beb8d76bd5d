/*
 * Defines a closeable sink for binary values, most of them written at an index; writeDouble takes
 * the value before its index, and writeInt takes no index.
 */
package encoding;

import java.io.Closeable;

public interface BinaryWriter extends Closeable {
    void writeString(int index, String value);

    void writeLong(int index, long value);

    void writeBytes(int index, byte[] value);

    void writeDouble(double value, int index);

    void writeInt(int value);
}
