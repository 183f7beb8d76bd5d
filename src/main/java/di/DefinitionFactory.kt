package di

import auth.TokenProvider
import app.notes.dao.NoteEditorBackStackDao
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.gv.notes.R
import com.gv.notes.data.database.NotesDatabase
import com.gv.notes.note_editor.ui.EditorState
import app.config.ConfigLambda
import app.editor.coroutines.BackStackRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.KSerializer
import app.db.migrations.Migrations
import app.notes.dao2.NoteDao
import notes.model.NoteRepository
import reminders.TaskRepository
import settings.DeviceUtils
import app.tasks.dao.TaskDao
import widgets.FileProducer
import widgets.WidgetRepository

/**
 * The index picks the branch, so each registration must pass the index of the branch it means. Any
 * index outside 0 to 18 reaches the else branch, which casts both arguments to EditorState.
 */
class DefinitionFactory(private val index: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (index) {
            0 -> {
                val scope = first as L5.a_2
                // Branches 0 to 4 differ only in the preferences name, so each name string picks
                // its own store.
                DeviceUtils.getPreferences(j1.q_2.b(scope), "MainSettings")
            }
            1 -> {
                val scope = first as L5.a_2
                DeviceUtils.getPreferences(j1.q_2.b(scope), "Synchronization")
            }
            2 -> {
                val scope = first as L5.a_2
                DeviceUtils.getPreferences(j1.q_2.b(scope), "EditorSettings")
            }
            3 -> {
                val scope = first as L5.a_2
                DeviceUtils.getPreferences(j1.q_2.b(scope), "TasksReminders")
            }
            4 -> {
                val scope = first as L5.a_2
                DeviceUtils.getPreferences(j1.q_2.b(scope), "Widgets")
            }
            5 -> {
                val scope = first as L5.a_2
                val parameters = second as I5.a_2
                val account = parameters.a(GoogleSignInAccount::class) as GoogleSignInAccount?
                // Drive service for the signed-in account; null without an account or on failure.
                runCatching {
                    val credential = GoogleAccountCredential.usingOAuth2(
                        j1.q_2.b(scope),
                        listOf("https://www.googleapis.com/auth/drive.file")
                    )
                    // With no Android account on the sign-in account, the credential is built but
                    // dropped and null is returned. An exception from the credential or the
                    // builder also gives null through runCatching.
                    val selectedAccount = account?.account
                    if (selectedAccount != null) {
                        credential.selectedAccount = selectedAccount
                        Drive.Builder(NetHttpTransport(), GsonFactory.getDefaultInstance(), credential)
                            .setApplicationName(credential.context.getString(R.string.app_name)).build()
                    } else {
                        null
                    }
                }.getOrNull()
            }
            6 -> {
                val scope = first as L5.a_2
                val noteDao = scope.a(null, null, NoteDao::class) as NoteDao
                NoteRepository(noteDao)
            }
            7 -> {
                val scope = first as L5.a_2
                val taskDao = scope.a(null, null, TaskDao::class) as TaskDao
                TaskRepository(taskDao)
            }
            8 -> {
                val scope = first as L5.a_2
                val context = j1.q_2.b(scope)
                val noteDao = scope.a(null, null, NoteDao::class) as NoteDao
                val taskDao = scope.a(null, null, TaskDao::class) as TaskDao
                WidgetRepository(context, noteDao, taskDao)
            }
            9 -> {
                val scope = first as L5.a_2
                val backStackDao = scope.a(null, null, NoteEditorBackStackDao::class) as NoteEditorBackStackDao
                BackStackRepository(backStackDao)
            }
            10 -> {
                val parameters = second as I5.a_2
                val token = parameters.a(String::class) as String
                val config = G3.i_2()
                val tokenProvider = TokenProvider(token, 1)
                config.a(M3.g_2.b, M3.h_2(0, tokenProvider))
                config.a(N3.g_2.c, ConfigLambda(5))
                // The engine is built from config.d only after both entries are added to config.
                // The same config then goes to the client.
                val engineConfigBlock = config.d
                val engineConfig = K3.e_2()
                engineConfigBlock.invoke(engineConfig)
                val engine = K3.b_2(engineConfig)
                val client = G3.f_2(engine, config)
                // The engine is closed once the client's job completes.
                client.g[Job]!!.invokeOnCompletion { engine.close() }
                client
            }
            11 -> {
                val scope = first as L5.a_2
                val builder = B2.f_2.x(j1.q_2.b(scope), NotesDatabase::class.java, "Notes")
                // The chain runs by name from 1_2 through 14_15 with no gap. A new step goes at
                // the end.
                builder.a(
                    Migrations.MIGRATION_1_2, Migrations.MIGRATION_2_3, Migrations.MIGRATION_3_4,
                    Migrations.MIGRATION_4_5, Migrations.MIGRATION_5_6, Migrations.MIGRATION_6_7,
                    Migrations.MIGRATION_7_8, Migrations.MIGRATION_8_9, Migrations.MIGRATION_9_10,
                    Migrations.MIGRATION_10_11, Migrations.MIGRATION_11_12, Migrations.MIGRATION_12_13,
                    Migrations.MIGRATION_13_14, Migrations.MIGRATION_14_15
                )
                builder.b() as NotesDatabase
            }
            12 -> {
                val scope = first as L5.a_2
                val database = scope.a(null, null, NotesDatabase::class) as NotesDatabase
                database.noteTextDao()
            }
            13 -> {
                val scope = first as L5.a_2
                val database = scope.a(null, null, NotesDatabase::class) as NotesDatabase
                database.menuItemDao()
            }
            14 -> {
                val scope = first as L5.a_2
                val database = scope.a(null, null, NotesDatabase::class) as NotesDatabase
                database.getNoteDao()
            }
            15 -> {
                B2.f_2.g(ConfigLambda(4))
            }
            16 -> {
                val scope = first as L5.a_2
                val fileProducer = FileProducer(scope, 4)
                // With SupervisorJob, one failing child does not cancel the store's other work on
                // this scope. Nothing here ever cancels the scope.
                val storeScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
                // File-backed storage wrapped into the data store.
                val storage = C1.f_2(i5.f_2.a, E1.e_2(fileProducer, 0))
                val corruptionHandler = B1.a_2(0)
                val initTasks = listOf(A1.f_2(emptyList(), null))
                val store = A1.U_2(storage, initTasks, corruptionHandler, storeScope)
                val wrapped = E1.d_2(store)
                E1.d_2(wrapped)
            }
            17 -> {
                val clazz = first as L4.c_2
                val types = second as List<*>
                // The !! throws when the lookup returns null. Branch 18 returns null in that case
                // instead.
                val serializers = Q5.d_2.Q(h5.a_2.a, types, true)!!
                Q5.d_2.K(clazz, serializers, a5.j_2(types, 0))
            }
            18 -> {
                val clazz = first as L4.c_2
                val types = second as List<*>
                val serializers = Q5.d_2.Q(h5.a_2.a, types, true)!!
                // This differs from branch 17 only in the second argument to a5.j_2, 1 here and 0
                // there, and in mapping a null serializer to null.
                val serializer: KSerializer<*>? = Q5.d_2.K(clazz, serializers, a5.j_2(types, 1))
                if (serializer != null) L4.r_2.x(serializer) else null
            }
            else -> {
                // Only sessionId, folderIds, titleBackStackItemsToDelete and the note text's id
                // are compared. States that differ in any other field, including the note text's
                // contents, count as equal.
                val editorState = first as EditorState
                val editorState2 = second as EditorState
                (editorState.sessionId == editorState2.sessionId
                        && editorState.folderIds == editorState2.folderIds
                        && editorState.titleBackStackItemsToDelete == editorState2.titleBackStackItemsToDelete
                        && editorState.noteText.id == editorState2.noteText.id)
            }
        }
    }
}
