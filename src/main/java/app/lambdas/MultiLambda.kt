/*
 * One callable class serves as many different one-argument callbacks. The integer kind picks the
 * behaviour, and each branch casts the captured value and the argument to the types it expects.
 * The branches start Koin, add a ktor Authorization header, decode a stored sort order and build
 * kotlinx.serialization class descriptors or element text. Others run UI actions: navigation, drag
 * starts, moving notes, saving an icon choice and picking a note. No state is kept between calls
 * other than the two constructor values, and a kind paired with the wrong argument type fails with
 * ClassCastException at the cast.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.lambdas

import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.internal.ObjectSerializer
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.config.ConfigLambda
import app.tasks.settings.TaskReminderIconSaver
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import com.gv.notes.App
import com.gv.notes.R
import com.gv.notes.main.ui.SortingTypeDF
import com.gv.notes.note_editor.ui.NoteEditorViewModel
import com.gv.notes.note_editor.ui.editor_sessions.EditorSessionsFragment
import com.gv.notes.notes.data.database.Note
import com.gv.notes.notes.ui.MoveNotesCoroutine
import com.gv.notes.notes.ui.NotesViewModel
import com.gv.notes.notes.ui.dialog_fragments.MoveDF
import com.gv.notes.settings.data.NoteEditorMenuItem
import com.gv.notes.settings.ui.MainScreenTabsSettingsFragment
import com.gv.notes.settings.ui.adapters.FontViewHolder
import com.gv.notes.settings.ui.adapters.ToggleViewHolder
import com.gv.notes.settings.ui.notes.NoteEditorMenuSettingsFragment
import com.gv.notes.settings.ui.tasks.TaskReminderNotificationIconSelectorDF
import com.gv.notes.tasks.ui.TasksViewModel
import di.DiModule
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.TripleSerializer
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import kotlinx.coroutines.launch
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.json.Json
import logging.Logger2
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import notes.model.SortingType as SortOrder
import app.widget2.NotesSelectorDialogFragment

/**
 * Both constructor values are fixed, so an instance always runs the same branch against the same
 * captured object.
 */
@OptIn(InternalSerializationApi::class)
class MultiLambda(
    private val captured: Any?,
    private val kind: Int
) : (Any?) -> Any? {
    /**
     * Side-effect branches return Unit, while the others return a sort order, a descriptor text
     * line or a Long.
     */
    override fun invoke(p1: Any?): Any? {
        // Decodes the stored sort order, or null when the text can't be decoded.
        val convertAll = { json: () -> Json ->
            val text = p1 as String
            kotlin.runCatching {
                // The p1 cast sits outside runCatching, so a non-String argument still throws.
                // Only failures in getting the Json or decoding become null.
                json().decodeFromString(SortOrder.Companion.serializer() as KSerializer<SortOrder>, text)
            }.getOrNull()
        }
        return when (kind) {
            0 -> {
                // The logger and the App context are set on the application before the modules are
                // loaded.
                val koinApplication = p1 as KoinApplication
                koinApplication.androidLogger()
                koinApplication.androidContext(captured as App)
                val notesSelectorDialogDefinition = DiModule.editorSettingsDefinition
                val migratorAuthTokenServiceDefinition = DiModule.tasksRemindersDefinition
                val driveTokenServiceDefinition = DiModule.notesRepositoryDefinition
                val definitions2 = DiModule.dataSyncDefinition
                val driveHeadersRepositoryDefinition = DiModule.authTokenDefinition
                val driveFolderServiceDefinition = DiModule.driveServiceDefinition
                // The local names differ from the DiModule fields they read. The list holds those
                // six fields in the order shown and is passed to modules in one call.
                val definitions1 = arrayOf(
                    notesSelectorDialogDefinition,
                    migratorAuthTokenServiceDefinition,
                    driveTokenServiceDefinition,
                    definitions2,
                    driveHeadersRepositoryDefinition,
                    driveFolderServiceDefinition
                ).asList()
                koinApplication.modules(definitions1)
                Unit
            }
            // Sets the captured token, prefixed with "OAuth ", as the default Authorization
            // header. For example, a token abc gives "OAuth abc".
            1 -> {
                (p1 as DefaultRequest.DefaultRequestBuilder).header(HttpHeaders.Authorization, "OAuth " + (captured as String))
                Unit
            }
            2 -> {
                val df = captured as SortingTypeDF
                // Undecodable or unreadable text falls back to MOD_DATE_DESC.
                convertAll { df.json } ?: SortOrder.MOD_DATE_DESC
            }
            3 -> {
                val serialDescriptorBuilder = p1 as ClassSerialDescriptorBuilder
                captured as ObjectSerializer<*>
                // Sets an empty class-level annotation list. A captured value of another type
                // fails the cast before this runs.
                serialDescriptorBuilder.annotations = emptyList()
                Unit
            }
            4 -> {
                val serialDescriptorBuilder = p1 as ClassSerialDescriptorBuilder
                val serializer = captured as PolymorphicSerializer<*>
                // Element 0 "type" is a string. Element 1 "value" is a contextual descriptor named
                // after the base class, so a base class Shape gives
                // "kotlinx.serialization.Polymorphic<Shape>".
                serialDescriptorBuilder.element("type", String.serializer().descriptor)
                serialDescriptorBuilder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL
                    )
                )
                serialDescriptorBuilder.annotations = emptyList()
                Unit
            }
            5 -> {
                val index = p1 as Int
                val descriptor = captured as SerialDescriptorImpl
                // Produces "name: serialName" for the element at index, for example "id:
                // kotlin.Int".
                descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
            }
            6 -> {
                p1 as NoteEditorMenuItem
                // The menu item's contents don't affect the result. It is 0L once the captured
                // view model holds nine or more search results and 100L for eight or fewer.
                if ((captured as NoteEditorViewModel).searchResults.value.size >= 9) 0L else 100L
            }
            7 -> {
                val viewModel = captured as NotesViewModel
                // Same decoding and MOD_DATE_DESC fallback as kind 2, using the notes view model's
                // Json.
                convertAll { viewModel.json } ?: SortOrder.MOD_DATE_DESC
            }
            8 -> {
                val position: Int = p1 as Int
                val df = captured as MoveDF
                // Exceptions while reading the selection, launching the move or dismissing are
                // logged rather than thrown. With no saved selection, nothing happens and the
                // dialog stays open.
                kotlin.runCatching {
                    val savedIds = df.selectedItemIds
                    if (savedIds != null) {
                        // The selected ids are turned into a HashSet before the coroutine is
                        // started.
                        val ids = savedIds.toHashSet()
                        val viewModel = df.viewModel
                        // An out-of-range position gives a null note, so the move runs with a null
                        // folderId instead of failing.
                        val note = df.notes.getOrNull(position)
                        val folderId = note?.id
                        viewModel.launch { MoveNotesCoroutine(ids, viewModel, folderId).run(this) }
                        df.dismiss()
                    }
                }.onFailure {
                    Logger2.d("errorForBugReport")
                }
                Unit
            }
            9 -> {
                val viewModel = captured as TasksViewModel
                // Same decoding as kinds 2 and 7, using the tasks view model's Json.
                convertAll { viewModel.json } ?: SortOrder.MOD_DATE_DESC
            }
            10 -> {
                val serialDescriptorBuilder = p1 as ClassSerialDescriptorBuilder
                // Copies the class annotations from the captured serializer's own descriptor.
                serialDescriptorBuilder.annotations = (captured as ObjectSerializer<*>).descriptor.annotations
                Unit
            }
            11 -> {
                val index = p1 as Int
                val descriptor = captured as PluginGeneratedSerialDescriptor
                // Same "name: serialName" text as kind 5, here for a plugin-generated descriptor.
                descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
            }
            12 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                val second = captured as TripleSerializer<*, *, *>
                // Reuses element descriptors 0, 1 and 2 of the captured triple serializer, named
                // first, second and third.
                builder.element("first", second.descriptor.getElementDescriptor(0))
                builder.element("second", second.descriptor.getElementDescriptor(1))
                builder.element("third", second.descriptor.getElementDescriptor(2))
                Unit
            }
            13 -> {
                // The session id goes into the navigation bundle under "sessionId". The navigation
                // options are filled in by ConfigLambda(11).
                val sessionId = p1 as Int
                (captured as EditorSessionsFragment).findNavController().navigate(
                    R.id.editorFragment,
                    bundleOf("sessionId" to sessionId),
                    navOptions { ConfigLambda(11).invoke(this) }
                )
                Unit
            }
            14 -> {
                val holder = p1 as FontViewHolder
                (captured as MainScreenTabsSettingsFragment).itemTouchHelper?.startDrag(holder)
                Unit
            }
            15 -> {
                val holder = p1 as ToggleViewHolder
                (captured as NoteEditorMenuSettingsFragment).itemTouchHelper?.startDrag(holder)
                Unit
            }
            16 -> {
                val boxId = p1 as Int
                val df = captured as TaskReminderNotificationIconSelectorDF
                // Reading viewLifecycleOwner needs the dialog's view to exist. The save runs on
                // the IO dispatcher and is cancelled along with the view's lifecycle scope.
                df.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { TaskReminderIconSaver(df, boxId).save() }
                Unit
            }
            else -> {
                val note = p1 as Note
                val df = captured as NotesSelectorDialogFragment
                // Publishes the chosen note's id to the selector view model before closing the
                // dialog.
                df.viewModel.selectedNoteId.value = note.id
                df.dismiss()
                Unit
            }
        }
    }
}
