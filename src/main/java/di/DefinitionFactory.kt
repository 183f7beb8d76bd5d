/*
 * Acts as one shared two-argument function whose behaviour is fixed by the index given at
 * construction: each index picks a branch that builds one object or answers one question. Most
 * branches expect a Koin Scope as the first argument and, where they read call parameters, a
 * ParametersHolder as the second, so an instance can serve as the definition inside a
 * BeanDefinition, as DiModule does with indices 5, 10 and 15. Branch 11 builds a NotesDatabase,
 * branches 12 to 14 obtain one through scope.get, and the repository and backup branches obtain
 * DAOs the same way, so those types must be resolvable in the same Koin graph. Branches 17 and 18
 * instead take a KClass and a list of KTypes, and any other index compares two EditorState values
 * and returns a Boolean.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package di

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
import app.flow.SettingsManager
import app.lambdas.MultiLambda
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.Room
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.android.Android
import io.ktor.client.engine.android.AndroidEngineConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializersForParameters
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.reflect.KClass
import kotlin.reflect.KType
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
import device.DeviceUtils
import app.tasks.dao.TaskDao
import app.di.BackupSync
import app.config.CloudServiceUrls

/**
 * The index is never range-checked: any value outside 0 to 18, negatives included, falls into the
 * EditorState comparison.
 */
class DefinitionFactory(private val index: Int) : (Any?, Any?) -> Any? {
    /**
     * Each branch casts its own arguments, so arguments of the wrong type for the chosen index
     * throw ClassCastException at the first cast instead of returning null.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (index) {
            0 -> {
                val scope = first as Scope
                // Branches 0 to 4 differ only in the preferences name passed to
                // DeviceUtils.getPreferences, and they ignore the second argument.
                DeviceUtils.getPreferences(scope.androidContext(), "MainSettings")
            }
            1 -> {
                val scope = first as Scope
                DeviceUtils.getPreferences(scope.androidContext(), "Synchronization")
            }
            2 -> {
                val scope = first as Scope
                DeviceUtils.getPreferences(scope.androidContext(), "EditorSettings")
            }
            3 -> {
                val scope = first as Scope
                DeviceUtils.getPreferences(scope.androidContext(), "TasksReminders")
            }
            4 -> {
                val scope = first as Scope
                DeviceUtils.getPreferences(scope.androidContext(), "Widgets")
            }
            5 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                // getOrNull returns null when no GoogleSignInAccount was passed, which leads to
                // the null result below rather than an exception.
                val account = parameters.getOrNull<GoogleSignInAccount>(GoogleSignInAccount::class)
                // Drive service for the signed-in account; null without an account or on failure.
                runCatching {
                    val credential = GoogleAccountCredential.usingOAuth2(
                        scope.androidContext(),
                        listOf("https://www.googleapis.com/auth/drive.file")
                    )
                    // A sign-in account whose account is null is handled like a missing one.
                    val selectedAccount = account?.account
                    if (selectedAccount != null) {
                        credential.selectedAccount = selectedAccount
                        // The application name is read from resources through the credential's
                        // context, which is the scope's Android context.
                        Drive.Builder(NetHttpTransport(), GsonFactory.getDefaultInstance(), credential)
                            .setRootUrl(CloudServiceUrls.googleDrive)
                            .setApplicationName(credential.context.getString(R.string.app_name)).build()
                    } else {
                        null
                    }
                }.getOrNull()
            }
            6 -> {
                val scope = first as Scope
                // scope.get throws when no NoteDao definition is resolvable, so this repository
                // can only be built after the DAO is registered.
                val noteDao = scope.get<NoteDao>(NoteDao::class, null, null) as NoteDao
                NoteRepository(noteDao)
            }
            7 -> {
                val scope = first as Scope
                val taskDao = scope.get<TaskDao>(TaskDao::class, null, null) as TaskDao
                TaskRepository(taskDao)
            }
            8 -> {
                val scope = first as Scope
                val context = scope.androidContext()
                val noteDao = scope.get<NoteDao>(NoteDao::class, null, null) as NoteDao
                val taskDao = scope.get<TaskDao>(TaskDao::class, null, null) as TaskDao
                // The context and both DAOs are resolved before construction, and a missing
                // NoteDao or TaskDao definition fails here.
                BackupSync(context, noteDao, taskDao)
            }
            9 -> {
                val scope = first as Scope
                // Like branches 6 and 7, this needs the DAO to be resolvable from the same scope.
                val backStackDao = scope.get<NoteEditorBackStackDao>(NoteEditorBackStackDao::class, null, null) as NoteEditorBackStackDao
                BackStackRepository(backStackDao)
            }
            10 -> {
                val parameters = second as ParametersHolder
                // The parameter is cast to a non-null String, so a call without a String parameter
                // throws instead of building a client without a token.
                val token = parameters.getOrNull<String>(String::class) as String
                val config = HttpClientConfig<AndroidEngineConfig>()
                // The token is captured when the client is built, so every request of this client
                // uses the token given at that moment.
                val tokenProvider = MultiLambda(token, 1)
                config.install(DefaultRequest) { tokenProvider.invoke(this) }
                config.install(ContentNegotiation) { ConfigLambda(5).invoke(this) }
                // The engine is built only after both plugins are added to config.
                // The same config then goes to the client.
                val engine = Android.create()
                val client = HttpClient(engine, config)
                // The engine is closed once the client's job completes.
                client.coroutineContext[Job]!!.invokeOnCompletion { engine.close() }
                client
            }
            11 -> {
                val scope = first as Scope
                // No destructive fallback is set on this builder, so opening a stored database
                // whose version has no path through the migrations listed here fails.
                val builder = Room.databaseBuilder(scope.androidContext(), NotesDatabase::class.java, "Notes")
                builder.addMigrations(
                    Migrations.MIGRATION_1_2, Migrations.MIGRATION_2_3, Migrations.MIGRATION_3_4,
                    Migrations.MIGRATION_4_5, Migrations.MIGRATION_5_6, Migrations.MIGRATION_6_7,
                    Migrations.MIGRATION_7_8, Migrations.MIGRATION_8_9, Migrations.MIGRATION_9_10,
                    Migrations.MIGRATION_10_11, Migrations.MIGRATION_11_12, Migrations.MIGRATION_12_13,
                    Migrations.MIGRATION_13_14, Migrations.MIGRATION_14_15
                )
                // build() returns the database object, and Room opens the underlying file later,
                // on first use.
                builder.build()
            }
            12 -> {
                val scope = first as Scope
                val database = scope.get<NotesDatabase>(NotesDatabase::class, null, null) as NotesDatabase
                // Branches 12 to 14 each return one DAO of the resolved database: noteTextDao and
                // menuItemDao are read as properties, while the note DAO comes from a method.
                database.noteTextDao
            }
            13 -> {
                val scope = first as Scope
                val database = scope.get<NotesDatabase>(NotesDatabase::class, null, null) as NotesDatabase
                database.menuItemDao
            }
            14 -> {
                val scope = first as Scope
                val database = scope.get<NotesDatabase>(NotesDatabase::class, null, null) as NotesDatabase
                database.getNoteDao()
            }
            15 -> {
                // Neither argument is used, and every setting of the Json instance comes from what
                // ConfigLambda(4) applies to the builder.
                Json { ConfigLambda(4).invoke(this) }
            }
            16 -> {
                val scope = first as Scope
                val context = scope.androidContext()
                // The store gets its own IO scope with a SupervisorJob, so one failing child does
                // not cancel the others, and nothing in this branch cancels the scope.
                val storeScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
                // The preferences file "settings" in the app's files, no migrations.
                SettingsManager(PreferenceDataStoreFactory.create(scope = storeScope) {
                    context.preferencesDataStoreFile("settings")
                })
            }
            17 -> {
                // Here the first argument is a class and the second is the list of its type
                // arguments.
                val clazz = first as KClass<Any>
                val types = second as List<KType>
                // The !! turns a null result from serializersForParameters into an exception.
                val serializers = EmptySerializersModule().serializersForParameters(types, true)!!
                // The lambda reads types[0], so it throws IndexOutOfBoundsException if it runs
                // with an empty list, and the branch returns null when clazz has no parametrized
                // serializer.
                clazz.parametrizedSerializerOrNull(serializers) { types[0].classifier }
            }
            18 -> {
                val clazz = first as KClass<Any>
                val types = second as List<KType>
                val serializers = EmptySerializersModule().serializersForParameters(types, true)!!
                // This differs from branch 17 only in mapping a found serializer to its nullable form
                // and a null serializer to null.
                val serializer: KSerializer<*>? = clazz.parametrizedSerializerOrNull(serializers) { types[0].classifier }
                // For example, if a serializer S is found, the result is S.nullable, which also
                // accepts null values.
                if (serializer != null) (serializer as KSerializer<Any>).nullable else null
            }
            else -> {
                // Only sessionId, folderId, titleBackStackItemsToDelete and the note text's back-stack id
                // are compared. States that differ in any other field, including the note text's
                // contents, count as equal.
                val editorState = first as EditorState
                val editorState2 = second as EditorState
                (editorState.sessionId == editorState2.sessionId
                        && editorState.folderId == editorState2.folderId
                        && editorState.titleBackStackItemsToDelete == editorState2.titleBackStackItemsToDelete
                        && editorState.noteText.backStackId == editorState2.noteText.backStackId)
            }
        }
    }
}
