package app.di

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.isEmpty
import io.ktor.utils.io.core.readBytes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.OutputStream

/**
 * rawOutput is neither flushed nor closed here. The caller keeps ownership of it and must close
 * it.
 */
suspend fun copyChannel(inputContent: HttpResponse, rawOutput: OutputStream) {
    val input: ByteReadChannel = inputContent.body()

    // Loop while the channel is still open
    while (!input.isClosedForRead) {
        // Each read takes at most 8192 bytes, so a 20000-byte body arrives as 8192, 8192 and 3616.
        val packet = input.readRemaining(8192L)

        // Write the packet to the stream on the IO dispatcher until it is drained
        while (!packet.isEmpty) {
            withContext(Dispatchers.IO) {
                // readBytes drains the whole packet, so the inner loop normally runs once per
                // packet.
                rawOutput.write(packet.readBytes())
            }
        }
    }
}
