/*
 * Stand-in for Yandex's OAuth page (https://oauth.yandex.ru/authorize), login info
 * (https://login.yandex.ru/info) and Disk REST API (https://cloud-api.yandex.net/v1/disk): a small
 * working server on localhost, reached through the "yandexOAuthUrl", "yandexLoginUrl" and
 * "yandexDiskUrl" settings (app.config.CloudServiceUrls). It signs in the one account (name,
 * email) it is built with, handing out a token by a redirect with #access_token=…, and keeps what
 * is uploaded to the Disk in memory: list a folder, create a folder, upload and download hrefs (an
 * upload to a missing folder answers DiskPathDoesntExistsError).
 */
package standin

import com.sun.net.httpserver.HttpExchange
import java.net.URLEncoder
import java.util.UUID
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * Serves sign-in, account info and a Disk in memory on localhost. /authorize records each token it
 * issues, and /info and Disk requests must carry one of them. disk() keeps folders and files by
 * path and hands out transfer hrefs, which work without a token, mapping each upload or download
 * back to its path.
 */
class YandexServer(val name: String, val email: String) : LocalServer() {
    /** Folders ("" is the Disk's root) and files of the Disk, by path without "disk:/". */
    val folders = linkedSetOf("")
    val files = LinkedHashMap<String, ByteArray>()
    private val tokens = HashSet<String>()
    private val transfers = HashMap<String, String>()
    private var revision = 1L

    /** The value for the three Yandex base URL settings. */
    val baseUrl: String get() = address

    override fun handle(exchange: HttpExchange) {
        val method = exchange.requestMethod
        val path = exchange.requestURI.path
        val query = queryOf(exchange.requestURI.rawQuery)
        val body = exchange.requestBody.readBytes()
        when {
            // Answers at once with a fresh token, with no login page and no check of client_id or
            // redirect_uri, unlike Yandex OAuth.
            path == "/authorize" && query["response_type"] == "token" -> {
                val token = UUID.randomUUID().toString().also { tokens += it }
                exchange.responseHeaders.add("Location", "$baseUrl/verification_code#access_token=$token&token_type=bearer&expires_in=31536000")
                exchange.sendResponseHeaders(302, -1)
                exchange.close()
            }
            path == "/verification_code" -> send(exchange, 200, "<html><body>$name</body></html>".toByteArray(), "text/html")
            path.startsWith("/transfer/") -> {
                val target = transfers[path.removePrefix("/transfer/")] ?: return error(exchange, 404, "DiskNotFoundError")
                if (method == "PUT") {
                    files[target] = body
                    revision++
                    send(exchange, 201, ByteArray(0), "text/plain")
                } else {
                    files[target]?.let { send(exchange, 200, it, "application/octet-stream") } ?: error(exchange, 404, "DiskNotFoundError")
                }
            }
            exchange.requestHeaders.getFirst("Authorization")?.removePrefix("OAuth ") !in tokens -> error(exchange, 401, "UnauthorizedError")
            path == "/info" -> send(exchange, 200, buildJsonObject {
                put("login", email.substringBefore("@"))
                put("default_email", email)
                put("real_name", name)
                put("display_name", name)
            })
            path.startsWith("/v1/disk/resources") -> disk(exchange, method, path.removePrefix("/v1/disk/resources"), query)
            else -> error(exchange, 404, "NotFoundError")
        }
    }

    private fun disk(exchange: HttpExchange, method: String, action: String, query: Map<String, String>) {
        val path = (query["path"] ?: "").removePrefix("disk:").trim('/')
        val parent = path.substringBeforeLast("/", "")
        when {
            action == "" && method == "GET" -> when (path) {
                in folders -> send(exchange, 200, resource(path, buildJsonObject {
                    // All children come back in one page, and the limit and offset reported are
                    // fixed whatever the query asks, whereas Yandex pages the list.
                    val children = (folders.filter { it != path && it.substringBeforeLast("/", "") == path } +
                        files.keys.filter { it.substringBeforeLast("/", "") == path })
                    putJsonArray("items") { children.forEach { add(resource(it, null)) } }
                    put("path", "disk:/$path")
                    put("limit", 20)
                    put("offset", 0)
                    put("total", children.size)
                    put("sort", "")
                }))
                in files -> send(exchange, 200, resource(path, null))
                else -> error(exchange, 404, "DiskNotFoundError")
            }
            action == "" && method == "PUT" -> when {
                path in folders || path in files -> error(exchange, 409, "DiskPathPointsToExistentDirectoryError")
                parent !in folders -> error(exchange, 409, "DiskPathDoesntExistsError")
                else -> {
                    folders += path
                    revision++
                    send(exchange, 201, link("$baseUrl/v1/disk/resources?path=" + URLEncoder.encode("disk:/$path", "UTF-8"), "GET"))
                }
            }
            action == "/upload" && method == "GET" -> when {
                parent !in folders -> error(exchange, 409, "DiskPathDoesntExistsError")
                path in files && query["overwrite"] != "true" -> error(exchange, 409, "DiskResourceAlreadyExistsError")
                else -> send(exchange, 200, link(transfer(path), "PUT"))
            }
            action == "/download" && method == "GET" ->
                if (path in files) send(exchange, 200, link(transfer(path), "GET")) else error(exchange, 404, "DiskNotFoundError")
            else -> error(exchange, 405, "MethodNotAllowedError")
        }
    }

    private fun transfer(path: String): String {
        val id = UUID.randomUUID().toString()
        transfers[id] = path
        return "$baseUrl/transfer/$id"
    }

    private fun resource(path: String, embedded: JsonObject?) = buildJsonObject {
        if (embedded != null) put("_embedded", embedded)
        put("name", if (path == "") "disk" else path.substringAfterLast("/"))
        putJsonObject("exif") {}
        put("resource_id", "0:" + path.hashCode())
        // Every resource gets the same fixed times, whereas Yandex reports when each was made and
        // changed.
        put("created", "2024-01-01T00:00:00+00:00")
        put("modified", "2024-01-01T00:00:00+00:00")
        put("path", "disk:/$path")
        putJsonObject("comment_ids") {}
        put("revision", revision)
        if (path in files) {
            put("type", "file")
            put("mime_type", if (path.endsWith(".json")) "application/json" else "application/octet-stream")
            put("size", files.getValue(path).size)
        } else {
            put("type", "dir")
        }
    }

    private fun link(href: String, method: String) = buildJsonObject {
        put("href", href)
        put("method", method)
        put("templated", false)
    }

    private fun error(exchange: HttpExchange, code: Int, error: String) = send(exchange, code, buildJsonObject {
        put("message", error)
        put("description", error)
        put("error", error)
    })
}
