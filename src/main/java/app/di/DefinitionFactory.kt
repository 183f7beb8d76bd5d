/*
 * Builds one value on demand from a single captured object, choosing the recipe by the integer id:
 * Koin parameter holders, fragment or worker arguments, private SharedPreferences, helpers
 * assembled from view models, a Room query mapper for removed notes, and a checked view binding.
 * Each branch casts field to the one type it expects, so a mismatched pair fails when invoked
 * rather than when constructed. Every branch from 0 to 16 either returns or throws, so the closing
 * AppWidgetManager lookup is reached only for ids outside that range. Callers receive Any? and
 * must cast the result themselves.
 */
package app.di

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.viewbinding.ViewBindings
import androidx.room.RoomSQLiteQuery
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.editor2.TaskEditorController
import app.valrevan.ValreVanPinViewModel
import app.notes.dao2.NoteCursorMapper
import app.widget2.WidgetConfigViewModel
import app.bridge.CloudFilesViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.gv.notes.backup_restore.ui.cloud_storage.CloudStorageFragment
import com.gv.notes.backup_restore.ui.file_explorer.FileExplorerFragment
import com.gv.notes.main.ui.SortingTypeDF
import com.gv.notes.note_editor.data.BackStackCleanWorker
import com.gv.notes.notes.ui.NotesListViewPrefListener
import com.gv.notes.notes.ui.NotesViewModel
import com.gv.notes.notes.ui.hidden_notes.ValreVanAuthFragment
import com.gv.notes.settings.ui.tasks.TaskReminderNotificationIconSelectorDF
import com.gv.notes.tasks.ui.TasksViewModel
import com.gv.notes.widget.ui.WidgetConfigurationActivity
import components.ChildComponent
import components.ParentComponent
import com.gv.notes.databinding.ActivityWidgetConfigurationBinding
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import notes.model.FilterBase
import notes.model.NoteRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * field is the source object for the recipe and id selects it; both are fixed at construction, so
 * each call repeats the same work and builds a new result wherever the branch constructs one.
 */
class DefinitionFactory(val field: Any?, val id: Int) : () -> Any? {

    /**
     * Runs its recipe each time it is invoked; nothing is cached between calls.
     */
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                // Only a String is accepted here; any other type, or null, throws at this cast.
                val token = field as String
                // Wraps the token as the single positional parameter of a Koin ParametersHolder.
                return parametersOf(token)
            }
            1 -> {
                // arguments is null when the fragment was given no Bundle; that case, an absent
                // key and a value of the wrong class all reach the elvis below and throw
                // IllegalArgumentException.
                val raw = (field as CloudStorageFragment).arguments
                return raw?.let {
                    // From API 33 the typed overload returns null for a value of another class;
                    // earlier releases use the untyped call, and the safe cast yields the same
                    // null.
                    if (Build.VERSION.SDK_INT >= 33) {
                        it.getSerializable("cloudStorage", CloudStorage::class.java)
                    } else {
                        it.getSerializable("cloudStorage") as? CloudStorage
                    }
                } ?: throw IllegalArgumentException("Required value was null.".toString())
            }
            2 -> {
                val viewModel = field as CloudFilesViewModel
                // Reads the account Google Sign-In remembers for the app's Application; it is null
                // when nobody has signed in, and that null is passed on inside the parameters.
                val account = GoogleSignIn.getLastSignedInAccount(viewModel.getApplication<Application>())
                return parametersOf(account)
            }
            3 -> {
                // A new ChildComponent is built around the given parent on each call.
                return ChildComponent(field as ParentComponent)
            }
            4 -> {
                val scope = field as Scope
                // The Koin scope must have an Android context registered for androidContext() to
                // succeed; the preferences file is opened in private mode.
                return scope.androidContext().getSharedPreferences("MainSettings", Context.MODE_PRIVATE)
            }
            5 -> {
                val dialog = field as SortingTypeDF
                // Defaults to true both when the dialog has no arguments and when the key is
                // absent, so only an explicit false turns the flag off.
                return dialog.arguments?.getBoolean("notesSorting", true) ?: true
            }
            6 -> {
                // PolymorphicSerializer's descriptor: built by the library itself ("kotlinx.serialization.Polymorphic"
                // with the type and value elements, bound to the base class).
                val serializer = field as PolymorphicSerializer<*>
                return serializer.descriptor
            }
            7 -> {
                val worker = field as BackStackCleanWorker
                // keyValueMap holds the raw stored values, so value is null when the work request
                // carried no session ids.
                val value = worker.inputData.keyValueMap["sessionId"]
                // Stored session ids are boxed; unbox them into an int array
                if (value is Array<*> && value.isArrayOf<Int>()) {
                    @Suppress("UNCHECKED_CAST")
                    val integers = value as Array<Int>
                    // Copies element by element, e.g. boxed [3, 7] becomes intArrayOf(3, 7); an
                    // empty stored array yields an empty IntArray, not null.
                    val sessionIds = IntArray(integers.size)
                    for (i in integers.indices) {
                        sessionIds[i] = integers[i]
                    }
                    return sessionIds
                }
                return null
            }
            8 -> {
                // The hash code of a built class descriptor, computed by the library from its name,
                // elements and type parameters.
                val descriptor = field as SerialDescriptor
                return descriptor.hashCode()
            }
            9 -> {
                val fragment = field as FileExplorerFragment
                return fragment.arguments?.getBoolean("needFolderPath", true) ?: true
            }
            10 -> {
                // A new listener is built around the view model on each call.
                return NotesListViewPrefListener(field as NotesViewModel)
            }
            11 -> {
                val viewModel = field as TasksViewModel
                val taskRepository = viewModel.repository
                // Both preference files are resolved through Koin by name from the view model's
                // container; a definition of another type fails at the cast.
                val preferences = viewModel.get<Any>(named("EditorSettings")) as SharedPreferences
                val extraPreferences = viewModel.get<Any>(named("TasksReminders")) as SharedPreferences
                val application = viewModel.app
                val stateHandle = viewModel.savedStateHandle
                val eventChannel = viewModel.eventChannel
                // Arguments are positional, so this order must match the controller's constructor.
                return TaskEditorController(
                    application,
                    stateHandle,
                    viewModel,
                    eventChannel,
                    taskRepository,
                    preferences,
                    extraPreferences
                )
            }
            12 -> {
                val repository = field as NoteRepository
                val noteDao = repository.dao
                // Selects every column of the notes flagged isRemoved, pinned ones first; the 0 is
                // the count of bind arguments, matching a statement with no placeholders.
                val query = RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE isRemoved ORDER BY isPinned DESC", 0)
                // Names the one table the query reads, handed to the mapper with the DAO's
                // database.
                val tables = arrayOf("Notes")
                val database = noteDao.database
                return NoteCursorMapper(query, noteDao, database, tables, 9)
            }
            13 -> {
                // Same pattern as recipe 1, here for a FilterBase under "valreVanAuthScenario";
                // null arguments, a missing key or a wrong class all throw
                // IllegalArgumentException.
                val raw2 = (field as ValreVanAuthFragment).arguments
                return raw2?.let {
                    if (Build.VERSION.SDK_INT >= 33) {
                        it.getSerializable("valreVanAuthScenario", FilterBase::class.java)
                    } else {
                        it.getSerializable("valreVanAuthScenario") as? FilterBase
                    }
                } ?: throw IllegalArgumentException("Required value was null.".toString())
            }
            14 -> {
                val viewModel = field as ValreVanPinViewModel
                // Reads the same key from the saved state instead of a Bundle; the !! throws
                // NullPointerException when the key is absent.
                return (viewModel.savedStateHandle.get<FilterBase>("valreVanAuthScenario"))!!
            }
            15 -> {
                val dialog = field as TaskReminderNotificationIconSelectorDF
                // requireContext throws IllegalStateException if the dialog is not attached, so
                // this must run while it is.
                return dialog.requireContext().getSharedPreferences("TasksReminders", Context.MODE_PRIVATE)
            }
            16 -> {
                val activity = field as WidgetConfigurationActivity
                // Inflates the layout with no parent and without attaching it, so the returned
                // view is the layout's own root.
                val inflated = activity.layoutInflater.inflate(2131492893, null, false)
                // Id of the view being looked up, reported if it is missing
                var missingId = 2131296399
                // Each required child is looked up in turn and missingId is set just before each
                // lookup, so the first null leaves missingId holding that child's id; e.g. if the
                // first two are found and the third is not, missingId ends as the third id and the
                // chain stops there.
                val iconBtnAlias = ViewBindings.findChildViewById<ImageButton>(inflated, 2131296399)
                if (iconBtnAlias != null) {
                    missingId = 2131296400
                    val btnEnterTaskAlias = ViewBindings.findChildViewById<TextView>(inflated, 2131296400)
                    if (btnEnterTaskAlias != null) {
                        missingId = 2131296478
                        val noteEditText = ViewBindings.findChildViewById<EditText>(inflated, 2131296478)
                        if (noteEditText != null) {
                            missingId = 2131296479
                            // This child must exist but is only checked, not passed to the
                            // binding.
                            if ((ViewBindings.findChildViewById<TextView>(inflated, 2131296479)) != null) {
                                missingId = 2131296516
                                val iconBtnAlias2 = ViewBindings.findChildViewById<ImageButton>(inflated, 2131296516)
                                if (iconBtnAlias2 != null) {
                                    missingId = 2131296518
                                    val boldBtn = ViewBindings.findChildViewById<ImageButton>(inflated, 2131296518)
                                    if (boldBtn != null) {
                                        missingId = 2131296584
                                        val noteEditTextAlias = ViewBindings.findChildViewById<EditText>(inflated, 2131296584)
                                        if (noteEditTextAlias != null) {
                                            missingId = 2131296654
                                            // Both guidelines are required but, like the text view
                                            // checked earlier, are not passed to the binding.
                                            if ((ViewBindings.findChildViewById<Guideline>(inflated, 2131296654)) != null) {
                                                missingId = 2131296655
                                                if ((ViewBindings.findChildViewById<Guideline>(inflated, 2131296655)) != null) {
                                                    missingId = 2131296690
                                                    val iconBtnAlias3 = ViewBindings.findChildViewById<ImageButton>(inflated, 2131296690)
                                                    if (iconBtnAlias3 != null) {
                                                        missingId = 2131296692
                                                        val iconBtnAlias4 = ViewBindings.findChildViewById<ImageButton>(inflated, 2131296692)
                                                        if (iconBtnAlias4 != null) {
                                                            missingId = 2131296916
                                                            val btnBackAlias = ViewBindings.findChildViewById<Button>(inflated, 2131296916)
                                                            if (btnBackAlias != null) {
                                                                missingId = 2131296941
                                                                val iconBtnAlias5 = ViewBindings.findChildViewById<ImageButton>(inflated, 2131296941)
                                                                if (iconBtnAlias5 != null) {
                                                                    missingId = 2131297022
                                                                    val iconBtnAlias6 = ViewBindings.findChildViewById<ImageButton>(inflated, 2131297022)
                                                                    if (iconBtnAlias6 != null) {
                                                                        missingId = 2131297023
                                                                        val appName = ViewBindings.findChildViewById<TextView>(inflated, 2131297023)
                                                                        if (appName != null) {
                                                                            missingId = 2131297026
                                                                            // Also required and checked only, not stored.
                                                                            if ((ViewBindings.findChildViewById<TextView>(inflated, 2131297026)) != null) {
                                                                                missingId = 2131297118
                                                                                val tabEdit = ViewBindings.findChildViewById<LinearLayout>(inflated, 2131297118)
                                                                                if (tabEdit != null) {
                                                                                    missingId = 2131297119
                                                                                    val appVersion = ViewBindings.findChildViewById<RelativeLayout>(inflated, 2131297119)
                                                                                    if (appVersion != null) {
                                                                                        missingId = 2131297120
                                                                                        val tabPreview = ViewBindings.findChildViewById<TextView>(inflated, 2131297120)
                                                                                        if (tabPreview != null) {
                                                                                            // Reached only when all nineteen lookups succeed;
                                                                                            // the root must be a ConstraintLayout or the cast
                                                                                            // throws, and the views follow the binding
                                                                                            // constructor's positional order.
                                                                                            return ActivityWidgetConfigurationBinding(
                                                                                                inflated as ConstraintLayout,
                                                                                                iconBtnAlias,
                                                                                                btnEnterTaskAlias,
                                                                                                noteEditText,
                                                                                                iconBtnAlias2,
                                                                                                boldBtn,
                                                                                                noteEditTextAlias,
                                                                                                iconBtnAlias3,
                                                                                                iconBtnAlias4,
                                                                                                btnBackAlias,
                                                                                                iconBtnAlias5,
                                                                                                iconBtnAlias6,
                                                                                                appName,
                                                                                                tabEdit,
                                                                                                appVersion,
                                                                                                tabPreview
                                                                                            )
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the id into its full resource name for the message; it
                // throws Resources.NotFoundException if the id is unknown to these resources.
                val resourceName = inflated.resources.getResourceName(missingId)
                // Any missing child therefore aborts with a NullPointerException naming the first
                // absent view, and no binding is returned.
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
        // Fallback for every id not matched above, including negative ones; the AppWidgetManager
        // is obtained for the view model's Application.
        return AppWidgetManager.getInstance((field as WidgetConfigViewModel).getApplication<Application>())
    }
}
