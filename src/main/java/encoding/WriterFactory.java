/*
 * Defines how a StreamWriter is built from a given WriterCallbacks object.
 */
package encoding;

public interface WriterFactory {
    StreamWriter createWriter(WriterCallbacks callbacks);
}
