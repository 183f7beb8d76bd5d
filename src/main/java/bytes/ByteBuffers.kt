/*
 * Byte-buffer helpers. copyBytes copies length bytes between absolute offsets, and never moves
 * either buffer's position or limit.
 */
package bytes

import java.nio.ByteBuffer
import java.nio.ByteOrder

val EMPTY_BUFFER: ByteBuffer = ByteBuffer.allocate(0).order(ByteOrder.BIG_ENDIAN)

fun copyBytes(source: ByteBuffer, destination: ByteBuffer, sourceOffset: Int, length: Int, destinationOffset: Int) {
    // Offsets count from each buffer's start, so arrayOffset is added: arrayOffset 4 with
    // sourceOffset 2 reads array index 6.
    if (source.hasArray() && destination.hasArray() && !source.isReadOnly && !destination.isReadOnly) {
        System.arraycopy(
            source.array(),
            source.arrayOffset() + sourceOffset,
            destination.array(),
            destination.arrayOffset() + destinationOffset,
            length,
        )
        return
    }

    // Without writable backing arrays, copy through independent views of both buffers
    val sourceCopy = source.duplicate().apply {
        position(sourceOffset)
        limit(sourceOffset + length)
    }

    destination.duplicate()
        .apply { position(destinationOffset) }
        .put(sourceCopy)
}
