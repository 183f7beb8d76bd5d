/*
 * Stand-in for the Google Drive v3 REST service (https://www.googleapis.com/drive/v3 and its
 * /upload endpoint): a small working server on localhost for the real Drive client, whose root URL
 * comes from the "driveRootUrl" setting (app.config.CloudServiceUrls). It keeps what is uploaded in
 * memory and serves it back: list files, create a folder or file, resumable media upload, delete,
 * get (metadata, or the content with alt=media). Requests must carry a bearer token.
 */
package standin

import com.sun.net.httpserver.HttpExchange
import java.util.zip.GZIPInputStream
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/**
 * Serves Drive v3 file requests on localhost from an in-memory map. handle routes each request by
 * path and method. create gives files ids from the same counter as resumable upload sessions,
 * whose metadata waits in uploads until the content PUT arrives.
 */
class DriveServer : LocalServer() {
    class DriveFile(val id: String, val name: String, val mimeType: String, val parents: List<String>, val content: ByteArray)

    /** What the server holds, in creation order. */
    val files = LinkedHashMap<String, DriveFile>()
    private val uploads = HashMap<String, JsonObject>()
    private var lastId = 0

    /** The value for the "driveRootUrl" setting. */
    val rootUrl: String get() = "$address/"

    override fun handle(exchange: HttpExchange) {
        val method = exchange.requestMethod
        val path = exchange.requestURI.path
        val query = queryOf(exchange.requestURI.rawQuery)
        val body = exchange.requestBody.readBytes().let {
            if (exchange.requestHeaders.getFirst("Content-Encoding") == "gzip") GZIPInputStream(it.inputStream()).readBytes() else it
        }
        // Any Bearer token passes here, whereas Drive checks that the token is valid.
        if (exchange.requestHeaders.getFirst("Authorization")?.startsWith("Bearer ") != true) {
            return error(exchange, 401, "Login Required")
        }
        when {
            // The q, pageSize and pageToken parameters are ignored and every file comes back in
            // one page, unlike Drive, which filters and pages the list.
            path == "/drive/v3/files" && method == "GET" -> send(exchange, 200, buildJsonObject {
                put("kind", "drive#fileList")
                put("incompleteSearch", false)
                putJsonArray("files") { files.values.forEach { add(metadataOf(it)) } }
            })
            path == "/drive/v3/files" && method == "POST" -> send(exchange, 200, metadataOf(create(jsonOf(body), ByteArray(0))))
            path == "/upload/drive/v3/files" && method == "POST" && query["uploadType"] == "resumable" -> {
                val uploadId = "upload${++lastId}"
                uploads[uploadId] = jsonOf(body).withType(exchange.requestHeaders.getFirst("X-Upload-Content-Type"))
                exchange.responseHeaders.add("Location", "${rootUrl}upload/drive/v3/files?uploadType=resumable&upload_id=$uploadId")
                exchange.sendResponseHeaders(200, -1)
                exchange.close()
            }
            path == "/upload/drive/v3/files" && method == "PUT" && uploads.containsKey(query["upload_id"]) ->
                send(exchange, 200, metadataOf(create(uploads.remove(query["upload_id"])!!.withType(exchange.requestHeaders.getFirst("Content-Type")), body)))
            path.startsWith("/drive/v3/files/") -> {
                val file = files[path.removePrefix("/drive/v3/files/")]
                    ?: return error(exchange, 404, "File not found: ${path.substringAfterLast("/")}.")
                when {
                    method == "DELETE" -> {
                        files.remove(file.id)
                        exchange.sendResponseHeaders(204, -1)
                        exchange.close()
                    }
                    method == "GET" && query["alt"] == "media" -> send(exchange, 200, file.content, file.mimeType)
                    method == "GET" -> send(exchange, 200, metadataOf(file))
                    else -> error(exchange, 405, "Method not allowed")
                }
            }
            else -> error(exchange, 404, "Not found")
        }
    }

    private fun create(metadata: JsonObject, content: ByteArray): DriveFile {
        val file = DriveFile(
            id = "file${++lastId}",
            name = metadata["name"]?.jsonPrimitive?.contentOrNull ?: "Untitled",
            mimeType = metadata["mimeType"]?.jsonPrimitive?.contentOrNull ?: "application/octet-stream",
            parents = metadata["parents"]?.jsonArray?.map { it.jsonPrimitive.content } ?: emptyList(),
            content = content
        )
        files[file.id] = file
        return file
    }

    /** Without a type of its own, a file takes its content's type, as on Drive. */
    private fun JsonObject.withType(contentType: String?): JsonObject =
        if (containsKey("mimeType") || contentType == null) this else JsonObject(this + ("mimeType" to JsonPrimitive(contentType)))

    /**
     * The same five fields always come back, and the fields parameter is ignored, whereas Drive
     * returns only the fields it names.
     */
    private fun metadataOf(file: DriveFile) = buildJsonObject {
        put("kind", "drive#file")
        put("id", file.id)
        put("name", file.name)
        put("mimeType", file.mimeType)
        putJsonArray("parents") { file.parents.forEach { add(it) } }
    }

    private fun jsonOf(body: ByteArray): JsonObject =
        if (body.isEmpty()) JsonObject(emptyMap()) else Json.parseToJsonElement(body.decodeToString()).jsonObject

    private fun error(exchange: HttpExchange, code: Int, message: String) = send(exchange, code, buildJsonObject {
        put("error", buildJsonObject {
            put("code", code)
            put("message", message)
        })
    })
}
