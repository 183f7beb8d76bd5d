/*
 * The part the localhost stand-ins (DriveServer, YandexServer) share: a JDK HttpServer on a free
 * port of 127.0.0.1 that hands each request, one at a time, to the stand-in, and the replies.
 */
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlinx.serialization.json.JsonObject

abstract class LocalServer : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** http://127.0.0.1:port, without a closing slash. */
    protected val address: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange -> synchronized(this) { handle(exchange) } }
        server.start()
    }

    protected abstract fun handle(exchange: HttpExchange)

    override fun close() = server.stop(0)

    protected fun send(exchange: HttpExchange, code: Int, json: JsonObject) =
        send(exchange, code, json.toString().toByteArray(), "application/json; charset=utf-8")

    protected fun send(exchange: HttpExchange, code: Int, bytes: ByteArray, type: String) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}

internal fun queryOf(rawQuery: String?): Map<String, String> =
    rawQuery?.split("&")?.filter { it.isNotEmpty() }?.associate {
        URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
    } ?: emptyMap()
