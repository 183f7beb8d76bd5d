/*
 * Builds a backup of all notes and tasks and restores one, and moves backup files to and from
 * Google Drive and Yandex Disk. writeSyncFile serializes both tables as JSON lists joined by a
 * separator line. restoreFromFile splits on that same separator, decodes, and replaces the stored
 * rows. The Yandex calls that need a stored account read a token from the "Synchronization"
 * preferences and get an HttpClient for it from Koin. The Drive calls use the Drive service passed
 * in. Failures are caught and returned as Result or false rather than thrown.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.CancellationSignal
import androidx.core.net.toUri
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.config.DefaultSyncPath
import app.config.CloudServiceUrls
import app.notes.dao2.NoteDao
import app.notes.dao2.NoteQueryTask
import app.tasks.dao.TaskDao
import app.tasks.dao.TaskQueryCallable
import storage.usesFilePath
import com.google.api.client.http.FileContent
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import com.gv.notes.backup_restore.data.YandexAccount
import com.gv.notes.backup_restore.data.yandex_disk.YandexFile
import com.gv.notes.backup_restore.data.yandex_disk.YandexItems
import com.gv.notes.notes.data.database.Note
import com.gv.notes.tasks.data.database.Task
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareGet
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.readBytes
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.nio.file.Files
import java.util.concurrent.Callable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.StringQualifier
import org.koin.java.KoinJavaComponent

/**
 * Implements KoinComponent so the lazy properties below and apiFactory can resolve their
 * dependencies from Koin at first use.
 */
class BackupSync(
    val context: Context,
    val notesDao: NoteDao,
    val tasksDao: TaskDao
) : KoinComponent {

    /**
     * Decodes restored backups, stored accounts and Yandex replies; writeSyncFile resolves its own
     * Json through KoinJavaComponent instead.
     */
    val json by inject<Json>()
    /**
     * Preferences under the "Synchronization" qualifier; getYandexToken reads the "yandexAccount"
     * entry from here.
     */
    private val prefs by inject<SharedPreferences>(StringQualifier("Synchronization"))

    /**
     * Arguments override the stored settings; any throw, including a missing uri, ends up as a
     * failed Result after its stack trace is printed.
     */
    suspend fun writeSyncFile(
        filePath: String? = null,
        path: Uri? = null,
        fileName: String? = null
    ): Result<Unit> =
        runCatching<Unit> {
            // Looked up eagerly with the same qualifier as prefs, so the keys "syncFilePath" and
            // "syncFileUri" read below come from the same store.
            val syncPrefs: SharedPreferences =
                KoinJavaComponent.get(SharedPreferences::class.java, StringQualifier("Synchronization"))
            val syncJson: Json = KoinJavaComponent.get(Json::class.java)

            // Both queries take no bind arguments, hence the count 0.
            val notesQuery = RoomSQLiteQuery.acquire("SELECT * FROM Notes", 0)
            // Reads every row on Room's executor and casts the untyped result before encoding it
            // as a JSON array.
            val notes = CoroutinesRoom.execute(
                notesDao.db, false, CancellationSignal(), NoteQueryTask(notesDao, notesQuery, 4)
            ).let { syncJson.encodeToString(ListSerializer(Note.serializer()), it as List<Note>) }
            val tasksQuery = RoomSQLiteQuery.acquire("SELECT * FROM Tasks", 0)
            val tasks = CoroutinesRoom.execute(
                tasksDao.db, false, CancellationSignal(), TaskQueryCallable(tasksDao, tasksQuery, 1)
            ).let { syncJson.encodeToString(ListSerializer(Task.serializer()), it as List<Task>) }
            // Notes and tasks are stored in one file, split by this separator
            val text = notes + "\n##########\n" + tasks

            // The name always ends in ".json" exactly once, e.g. a stored path
            // "/sdcard/Notes/backup" gives "backup.json" and fileName "data.json" stays
            // "data.json".
            val syncFileName = (fileName ?: (syncPrefs.getString(
                "syncFilePath",
                null
            ) ?: DefaultSyncPath.path).getFileName()).removeSuffix(".json") + ".json"

            // usesFilePath picks between a plain file path and a content uri from the storage
            // access framework.
            if (usesFilePath()) {
                // The also binds only to the stored or default path, so mkdirs runs for that
                // directory and not for a filePath argument.
                val dir: String = filePath ?: (syncPrefs.getString("syncFilePath", null) ?: DefaultSyncPath.path)
                    .getDirectory().also { java.io.File(it).mkdirs() }

                // Any earlier backup with this name is first moved aside to a "_old" copy, then
                // the original path is written in UTF-8.
                java.io.File(dir, syncFileName).renameIfExists()
                    .let { file -> file.writeBytes(text.toByteArray(Charsets.UTF_8)) }
            } else {
                // The path argument wins over the stored uri; if both are null, the !! throws and
                // the call returns a failure.
                val uri = path ?: syncPrefs.getString("syncFileUri", null)?.toUri()
                context.contentResolver.openOutputStream(uri!!)
                    .use { it?.write(text.toByteArray()) }
            }
        }.onFailure {
            // Only logs; the failure itself is still returned to the caller.
            it.printStackTrace()
        }


    /**
     * Asks Yandex Disk for a download link to fileName, then streams that link into a local file
     * or the given uri.
     */
    suspend fun downloadYandexFile(
        uri: Uri?,
        fileName: String,
        filePath: String?
    ): Result<Unit> =
        runCatching {
            // The token is required; without a stored account the call fails before any request.
            val token = getYandexToken()
                ?: throw IllegalStateException("Yandex token is not present")

            val api = apiFactory(token)
            // The reply is a JSON object whose "href" field holds a temporary link to the file
            // contents.
            val response = api.get("${CloudServiceUrls.yandexDisk}/v1/disk/resources/download") {
                parameter("path", fileName)
            }.body<JsonObject>()

            val link = response["href"]?.jsonPrimitive?.contentOrNull
                ?: throw IllegalStateException("File link not found")


            // filePath takes priority; the file is created inside it under the last path segment
            // of fileName, e.g. "NotesApp_backup/b.json" becomes "$filePath/b.json".
            val outStream = filePath?.let { FileOutputStream("$it/${fileName.getFileName()}") }
                ?: (uri ?: throw IllegalStateException("Path (uri) is not provided!")).let {
                    context.contentResolver.openOutputStream(it)
                        ?: throw IllegalStateException("Can't open output stream with given uri")
                }

            // The whole body is read into memory and written at once; use closes the stream on
            // success and on failure.
            outStream.use { stream ->
                apiFactory(token).prepareGet(link).execute { stream.write(it.readBytes()) }
            }

        }


    /**
     * Returns null when no account is stored; a malformed stored value throws from
     * decodeFromString, which the calling runCatching blocks turn into failures.
     */
    fun getYandexToken(): String? =
        prefs.getString("yandexAccount", null)?.let {
            json.decodeFromString(YandexAccount.serializer(), it)
        }?.token


    /**
     * Passes the token as a Koin parameter so the resolved client can attach it to its requests.
     */
    fun apiFactory(token: String): HttpClient = get<HttpClient> { parametersOf(token) }

    /**
     * Maps the Drive listing to DriveFileItem, leaving the path null since Drive items are
     * addressed by id.
     */
    suspend fun listDriveFiles(service: Drive): Result<List<DriveFileItem>> =
        runCatching {
            service.files().list().execute().files.map {
                // Drive marks folders by this mime type instead of a separate flag.
                val isFolder = it.mimeType == "application/vnd.google-apps.folder"
                DriveFileItem(it.id, it.name, it.mimeType, isFolder, null)
            }
        }


    /**
     * Looks up the account owner for a fresh token; nothing is stored here, the caller receives
     * the YandexAccount.
     */
    suspend fun fetchYandexAccount(authToken: String): Result<YandexAccount> =
        runCatching {
            val info = apiFactory(authToken)
                .get("${CloudServiceUrls.yandexLogin}/info")
                .bodyAsText()
                .let { json.decodeFromString(JsonObject.serializer(), it) }

            // Missing profile fields fall back to "Unknown" so the account can still be built.
            val account = YandexAccount(
                token = authToken,
                email = info["default_email"]?.jsonPrimitive?.contentOrNull ?: "Unknown",
                name = info["real_name"]?.jsonPrimitive?.contentOrNull ?: "Unknown"
            )
            account
        }


    /**
     * Lists one Yandex Disk folder; a null filePath lists the disk root.
     */
    suspend fun listYandexFiles(filePath: String?): Result<List<DriveFileItem>> =
        runCatching {
            val token = getYandexToken()
                ?: throw IllegalStateException("Yandex token is not present")

            val api = apiFactory(token)
            val response = api.get("${CloudServiceUrls.yandexDisk}/v1/disk/resources") {
                // The folder listing sits under the reply's embedded "items" array; without it the
                // call fails.
                parameter("path", filePath ?: "disk:/")
            }.bodyAsText()

            val files = json.decodeFromString(YandexItems.serializer(), response)

            val items = files.embedded["items"]?.jsonArray
                ?: throw NullPointerException("Can't get items from YD")
            // Ids are positions in this listing, e.g. the third item gets "2", so they hold only
            // for this reply; path carries the real location.
            items.mapIndexed { index, it ->
                val file = json.decodeFromJsonElement(YandexFile.serializer(), it)

                DriveFileItem(
                    id = index.toString(),
                    name = file.name,
                    mimeType = file.mimeType,
                    isFolder = file.type == "dir",
                    file.path
                )
            }
        }


    /**
     * Returns false when neither source is given, when the content can't be read, or when any step
     * throws. filePath is used before uri.
     * It is false as well for a file that holds neither notes nor tasks, such as one that is no backup.
     */
    suspend fun restoreFromFile(context: Context, filePath: String?, uri: Uri?): Boolean =
        runCatching {
            // A null result from openInputStream, like giving no source, makes the restore return
            // false.
            val content = when {
                filePath != null -> java.io.File(filePath).readText()

                uri != null ->
                    context.applicationContext.contentResolver.openInputStream(uri)
                        ?.use {
                            InputStreamReader(it).readText()
                        }

                else -> null
            } ?: return@runCatching false

            // With the separator present, "A\n##########\nB" gives notes "A" and tasks "B";
            // without it both sides are the whole content.
            val notes = content.substringBeforeLast("\n##########\n")
            val tasks = content.substringAfterLast("\n##########\n")

            // Map the former TextSpan class name to the current one
            val parsedNotes = if (notes.contains("com.gv.notes.note_editor.data.TextSpan")) {
                notes.replace(
                    "com.gv.notes.note_editor.data.TextSpan",
                    "com.gv.notes.notes.data.TextSpan"
                )
            } else notes

            // A part that fails to decode counts as empty, so one damaged half does not stop the
            // other from being restored.
            val importedNotes = runCatching {
                json.decodeFromString(ListSerializer(Note.serializer()), parsedNotes)
            }.getOrElse { emptyList() }

            // Equal halves mean the separator was missing, so the content is taken as notes only
            // and no task decode is tried.
            val importedTasks = if (parsedNotes != tasks) {
                runCatching {
                    json.decodeFromString(ListSerializer(Task.serializer()), tasks)
                }.getOrElse { emptyList() }
            } else emptyList()

            // Checking before any delete keeps the current rows when nothing usable was read.
            if (importedNotes.isEmpty() && importedTasks.isEmpty()) return@runCatching false
            // Only a table with imported rows is cleared, so a backup with notes alone leaves the
            // stored tasks untouched.
            if (importedNotes.isNotEmpty()) notesDao.clearNotes()
            if (importedTasks.isNotEmpty()) tasksDao.clearTasks()

            // Both upserts run even when one list is empty.
            notesDao.upsertNotes(importedNotes)
            tasksDao.upsertTasks(importedTasks)

            true
        }.getOrDefault(false)


    /**
     * Returns the created Drive file, or null where a call in the ?. chain yields null.
     */
    suspend fun uploadToDrive(
        service: Drive,
        filePath: String?,
        uri: Uri?,
        existingDirId: String?,
        fileName: String,
        existingFiles: List<DriveFileItem>
    ): Result<File?> = runCatching {
        // Without an existing folder id, a "NotesApp_backup" folder is created first and the
        // upload goes into it.
        val folderId = existingDirId ?: run {
            val folder = File().apply {
                setName("NotesApp_backup")
                setMimeType("application/vnd.google-apps.folder")
            }
            service.files()?.create(folder)?.execute()?.id
        }

        // A filePath is uploaded directly; a uri is first copied into the app cache under
        // fileName, since FileContent needs a real file.
        val localFile = when {
            filePath != null -> java.io.File(filePath)

            // The external cache is preferred, with the internal cache as fallback when it is
            // unavailable.
            uri != null -> context.contentResolver.openInputStream(uri)
                .use { it?.readBytes() }
                ?.let { bytes ->
                    val tempDir = context.externalCacheDir ?: context.cacheDir
                    java.io.File(tempDir, fileName).also { it.writeBytes(bytes) }
                }

            else -> null
        }

        val metadata = File().apply {
            setName(fileName)
            setParents(listOf(folderId))
        }

        // Files.probeContentType exists only from API 26; below that, or if probing throws, the
        // type is taken as JSON.
        val mimeType = localFile?.let {
            runCatching {
                if (Build.VERSION.SDK_INT >= 26) Files.probeContentType(it.toPath()) else "application/json"
            }.getOrDefault("application/json")
        }

        // Every file in existingFiles is deleted by id before the new file is created in the
        // backup folder.
        FileContent(mimeType, localFile).also {
            existingFiles.forEach { file ->
                service.files()?.delete(file.id)?.execute()
            }
        }.let { service.files()?.create(metadata, it)?.execute() }
    }


    /**
     * Uploads a backup to the Yandex Disk folder "NotesApp_backup", replacing a file of the same
     * name.
     */
    suspend fun uploadToYandex(
        uri: Uri?,
        filePath: String?,
        file: String,
    ): Result<HttpResponse> =
        runCatching {
            val token = getYandexToken()
                ?: throw IllegalStateException("Yandex token is not present")

            val api = apiFactory(token)
            // overwrite=true lets a later backup with the same name replace the earlier one.
            val response = api.get("${CloudServiceUrls.yandexDisk}/v1/disk/resources/upload") {
                parameter("path", "NotesApp_backup/$file")
                parameter("overwrite", "true")
            }
                .bodyAsText()
                .let { json.decodeFromString(JsonObject.serializer(), it) }

            // A missing link is read as an error reply: a missing backup folder is created and the
            // link requested once more, any other error text is thrown as the message.
            val href = response["href"]?.jsonPrimitive?.contentOrNull ?: run {
                val errorDesc = response["error"]?.jsonPrimitive?.contentOrNull
                    ?: throw IllegalStateException("File link not found")

                // Yandex reports a missing parent folder with this error name.
                if (errorDesc == "DiskPathDoesntExistsError") {
                    // Create the backup folder, then ask for the upload link again
                    apiFactory(token).put("${CloudServiceUrls.yandexDisk}/v1/disk/resources") {
                        parameter("path", "NotesApp_backup")
                    }

                    val response = apiFactory(token).get("${CloudServiceUrls.yandexDisk}/v1/disk/resources/upload") {
                        parameter("path", "NotesApp_backup/$file")
                        parameter("overwrite", "true")
                    }
                        .body<String>()
                        .let { json.decodeFromString(JsonObject.serializer(), it) }

                    response["href"]?.jsonPrimitive?.contentOrNull
                }
                else throw IllegalStateException(errorDesc)
            } ?: throw IllegalStateException("File link not found")


            // filePath is preferred over uri; the whole file is read into memory before the
            // upload.
            val stream = when {
                filePath != null -> FileInputStream(java.io.File(filePath))
                uri != null -> context.contentResolver.openInputStream(uri)
                else -> throw IllegalStateException("Path (uri) are not provided")
            } ?: throw IllegalStateException("Can't read file")
            val bytes = stream.readBytes()
            stream.close()

            // The response is returned as is; its status is not checked here.
            apiFactory(token).put(href) {
                setBody(bytes)
            }
        }


    /**
     * Returns the whole string when it has no slash, e.g. "backup.json" stays "backup.json".
     */
    private fun String.getFileName(): String = substringAfterLast("/")
    /**
     * Also returns the whole string when there is no slash, e.g. "/a/b/c.json" gives "/a/b" but
     * "c.json" gives "c.json".
     */
    private fun String.getDirectory(): String = this.substringBeforeLast("/")

    private companion object {

        // Moves an existing file aside and returns this, so the caller writes to the now free
        // original path.
        fun java.io.File.renameIfExists(): java.io.File {
            var newFile = this

            if (newFile.exists()) {
                // For "/x/backup.json" the old copy becomes "/x/backup_old.json".
                val oldFileName = "$absolutePath".substringBeforeLast(".json") + "_old"
                newFile.renameTo(java.io.File("$oldFileName.json"))
            }

            return newFile
        }
    }
}

/** Deletes every task, in one transaction. */
private suspend fun TaskDao.clearTasks() {
    // The true flag runs the block in Room's transaction context.
    CoroutinesRoom.execute(database, true, Callable {
        val statement = database.compileStatement("DELETE FROM Tasks")
        // If the delete throws, endTransaction without setTransactionSuccessful rolls it back, and
        // the statement is still closed.
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            statement.close()
        }
    })
}

/** Inserts the tasks, or updates those whose id is stored already, in one transaction. */
private suspend fun TaskDao.upsertTasks(tasks: List<Task>) {
    // Runs in Room's transaction context like clearTasks.
    CoroutinesRoom.execute(database, true, Callable {
        database.beginTransaction()
        // A throw from the adapter skips setTransactionSuccessful, so endTransaction rolls back
        // the whole batch.
        try {
            __upsertionAdapterOfTask.upsert(tasks)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    })
}
