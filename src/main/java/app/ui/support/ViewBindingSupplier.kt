/*
 * Builds one value per call, chosen by kind. Kinds 0 to 3 inflate a preference or action-mode
 * layout into the owner view group and wrap its children in a binding, and kinds 4 to 6 build
 * serialization descriptors. Kind 7 maps JSON names to element indices, kind 8 decodes a TextSpan
 * list and any other kind a Task.Reminder list. argument and owner are cast per kind, and their
 * roles swap in kind 5 and the last branch, where argument holds the serializer or converter.
 * Nothing is cached, so each call builds its result anew.
 */
package app.ui.support

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import builders.DescriptorAction
import com.google.android.material.switchmaterial.SwitchMaterial
import com.gv.notes.main.ui.custom_views.DropdownPreference
import com.gv.notes.main.ui.custom_views.FloatingActionMode
import com.gv.notes.main.ui.custom_views.NewDropdownPreference
import com.gv.notes.main.ui.custom_views.SwitchPreference
import com.gv.notes.notes.data.TextSpan
import com.gv.notes.tasks.data.database.Task
import converters.TextSpanConverter
import databinding.DropdownPreferenceBinding
import databinding.FloatingActionModeBinding
import databinding.NewDropdownPreferenceBinding
import databinding.SwitchPreferenceBinding
import enums.EnumTypeDescriptor
import enums.EnumValuesSerializer
import events.MigrationEvents
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import naming.putName
import naming.validateNames
import reminders.ReminderConverter
import s4.l_2
import serializers.SealedDescriptorBuilder
import serializers.SealedSerializer
import serializers.SingletonSerializer

// Lazily produces view bindings and serialization values, selected by kind
class ViewBindingSupplier(val kind: Int, val argument: Any, val owner: Any) : () -> Any? {

    /**
     * The opt-ins cover buildSerialDescriptor and the other internal or experimental kotlinx
     * serialization APIs used by the serialization kinds.
     */
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val context = argument as Context
                val group = owner as DropdownPreference
                // Inflating with the group as parent but attachToRoot false gives the view layout
                // params from the group; addView then attaches it before any child lookup runs.
                val view = LayoutInflater.from(context).inflate(2131492915, group, false)
                group.addView(view)
                // missingId starts at the title ID, so it names the title when the spinner is
                // found but the title is not; a missing spinner overwrites it with the spinner ID.
                var missingId = 2131297094
                val spinner = ViewBindings.findChildViewById<Spinner>(view, 2131296972)
                if (spinner != null) {
                    val title = ViewBindings.findChildViewById<TextView>(view, 2131297094)
                    if (title != null) {
                        val root = view as LinearLayout
                        return DropdownPreferenceBinding(root, spinner, title)
                    }
                } else {
                    missingId = 2131296972
                }
                // Reached only after a failed lookup; the message carries the resource name for
                // missingId rather than the raw number.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            1 -> {
                val context = argument as Context
                val group = owner as FloatingActionMode
                val view = LayoutInflater.from(context).inflate(2131492916, group, false)
                group.addView(view)
                // Each check sets missingId to the ID it is about to look up, so a failure leaves
                // that ID: if 2131296715 is absent, the exception names it. Some views are checked
                // only for presence and are not passed to the binding.
                var missingId = 2131296708
                if (ViewBindings.findChildViewById<ImageView>(view, 2131296708) != null) {
                    missingId = 2131296712
                    if (ViewBindings.findChildViewById<ImageView>(view, 2131296712) != null) {
                        missingId = 2131296715
                        if (ViewBindings.findChildViewById<ImageView>(view, 2131296715) != null) {
                            missingId = 2131296716
                            if (ViewBindings.findChildViewById<ImageView>(view, 2131296716) != null) {
                                missingId = 2131296722
                                if (ViewBindings.findChildViewById<ImageView>(view, 2131296722) != null) {
                                    missingId = 2131296741
                                    val firstActionLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131296741)
                                    if (firstActionLayout != null) {
                                        missingId = 2131296743
                                        val secondActionLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131296743)
                                        if (secondActionLayout != null) {
                                            missingId = 2131296744
                                            val thirdActionLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131296744)
                                            if (thirdActionLayout != null) {
                                                missingId = 2131296745
                                                val fourthActionLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131296745)
                                                if (fourthActionLayout != null) {
                                                    missingId = 2131296747
                                                    val fifthActionLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131296747)
                                                    if (fifthActionLayout != null) {
                                                        missingId = 2131297069
                                                        if (ViewBindings.findChildViewById<TextView>(view, 2131297069) != null) {
                                                            missingId = 2131297072
                                                            val firstLabel = ViewBindings.findChildViewById<TextView>(view, 2131297072)
                                                            if (firstLabel != null) {
                                                                missingId = 2131297075
                                                                if (ViewBindings.findChildViewById<TextView>(view, 2131297075) != null) {
                                                                    missingId = 2131297080
                                                                    val secondLabel = ViewBindings.findChildViewById<TextView>(view, 2131297080)
                                                                    if (secondLabel != null) {
                                                                        missingId = 2131297083
                                                                        if (ViewBindings.findChildViewById<TextView>(view, 2131297083) != null) {
                                                                            // The root must be a ConstraintLayout or this cast
                                                                            // throws, although the root itself is not passed to
                                                                            // the binding.
                                                                            view as ConstraintLayout
                                                                            return FloatingActionModeBinding(
                                                                                firstActionLayout, secondActionLayout, thirdActionLayout,
                                                                                fourthActionLayout, fifthActionLayout, firstLabel, secondLabel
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
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            2 -> {
                val context = argument as Context
                val group = owner as NewDropdownPreference<*, *>
                val view = LayoutInflater.from(context).inflate(2131492997, group, false)
                group.addView(view)
                // missingId defaults to the title ID. It becomes the icon ID when the icon is
                // missing, or the value text ID just before that lookup, so the message names the
                // first view not found in icon, title, value order.
                var missingId = 2131297094
                val icon = ViewBindings.findChildViewById<ImageView>(view, 2131296706)
                if (icon != null) {
                    val title = ViewBindings.findChildViewById<TextView>(view, 2131297094)
                    if (title != null) {
                        missingId = 2131297096
                        val valueText = ViewBindings.findChildViewById<TextView>(view, 2131297096)
                        if (valueText != null) {
                            val root = view as ConstraintLayout
                            return NewDropdownPreferenceBinding(root, icon, title, valueText)
                        }
                    }
                } else {
                    missingId = 2131296706
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            3 -> {
                val context = argument as Context
                val group = owner as SwitchPreference
                val view = LayoutInflater.from(context).inflate(2131493054, group, false)
                group.addView(view)
                // Lookups run in the order info button, description, switch, title. Each else
                // branch records the ID that failed, and the default title ID is what remains when
                // only the title is missing.
                var missingId = 2131297094
                val infoButton = ViewBindings.findChildViewById<ImageButton>(view, 2131296695)
                if (infoButton != null) {
                    val description = ViewBindings.findChildViewById<TextView>(view, 2131296996)
                    if (description != null) {
                        val switchView = ViewBindings.findChildViewById<SwitchMaterial>(view, 2131296999)
                        if (switchView != null) {
                            val title = ViewBindings.findChildViewById<TextView>(view, 2131297094)
                            if (title != null) {
                                val root = view as ConstraintLayout
                                return SwitchPreferenceBinding(root, infoButton, description, switchView, title)
                            }
                        } else {
                            missingId = 2131296999
                        }
                    } else {
                        missingId = 2131296996
                    }
                } else {
                    missingId = 2131296695
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            4 -> {
                val serialName = argument as String
                val serializer = owner as SealedSerializer<*>
                // buildSerialDescriptor throws for a blank serialName; the sealed descriptor's
                // contents are left to SealedDescriptorBuilder, given this serializer.
                buildSerialDescriptor(serialName, PolymorphicKind.SEALED, builderAction = SealedDescriptorBuilder(serializer, 0))
            }
            5 -> {
                val enumSerializer = argument as EnumValuesSerializer<*>
                val serialName = owner as String
                val values = enumSerializer.values
                // The descriptor is sized to the number of values, and elements are added in the
                // order of values, one per value name.
                val descriptor = EnumTypeDescriptor(serialName, values.size)
                for (value in values) {
                    descriptor.addElement(value.name, false)
                }
                descriptor
            }
            6 -> {
                val serialName = argument as String
                val serializer = owner as SingletonSerializer<*>
                // Builds a StructureKind.OBJECT descriptor through DescriptorAction with this
                // serializer; as in kind 4, a blank serialName makes buildSerialDescriptor throw.
                buildSerialDescriptor(serialName, StructureKind.OBJECT, builderAction = DescriptorAction(serializer, 10))
            }
            7 -> {
                val descriptor = argument as SerialDescriptor
                val json = owner as Json
                // Collects each accepted JSON name with its element index; LinkedHashMap keeps the
                // names in insertion order, element by element.
                val map = LinkedHashMap<String, Int>()
                // Names are lowercased only for enum descriptors, and only when this Json decodes
                // enums case-insensitively; for any other descriptor ignoreCase is false.
                val ignoreCase = json.configuration.decodeEnumsCaseInsensitive && descriptor.kind == SerialKind.ENUM
                // validateNames runs on the descriptor before any name is collected.
                validateNames(json, descriptor)
                val elementsCount = descriptor.elementsCount
                for (index in 0 until elementsCount) {
                    val annotations = ArrayList<Any>()
                    for (annotation in descriptor.getElementAnnotations(index)) {
                        if (annotation is JsonNames) {
                            annotations.add(annotation)
                        }
                    }
                    // Only JsonNames annotations are passed to l_2.X. Its result is cast to
                    // JsonNames?, and a null result means this element adds no alternative names.
                    val jsonNames = l_2.X(annotations) as JsonNames?
                    if (jsonNames != null) {
                        for (name in jsonNames.names) {
                            var key = name
                            if (ignoreCase) {
                                key = key.lowercase()
                            }
                            // Every alternative name goes through putName with the same element
                            // index, lowercased first when ignoreCase holds.
                            putName(map, descriptor, key, index)
                        }
                    }
                    // Without ignoreCase, elementName is null and the declared name is not added.
                    // With it, an enum constant Red annotated @JsonNames("CRIMSON") ends up as
                    // crimson and red, both mapped to its index.
                    val elementName = if (ignoreCase) descriptor.getElementName(index).lowercase() else null
                    if (elementName != null) {
                        putName(map, descriptor, elementName, index)
                    }
                }
                // An empty result is returned as emptyMap() instead of the empty LinkedHashMap.
                if (map.isEmpty()) emptyMap<String, Int>() else map
            }
            8 -> {
                val string = argument as String
                val converter = owner as TextSpanConverter
                // Input naming the old TextSpan package is rewritten before decoding, so both
                // forms decode with the current TextSpan serializer.
                val isOldPackage = string.contains("com.gv.notes.note_editor.data.TextSpan")
                val json = converter.json
                val list: List<*>
                if (isOldPackage) {
                    // Report the old span package only once
                    if (!converter.migrationReported) {
                        // The flag is set before sending and lives on the converter, so each
                        // converter reports at most once; runCatching swallows any exception from
                        // send.
                        converter.migrationReported = true
                        runCatching { MigrationEvents.spanPackageChanged.send(Unit) }
                    }
                    // Every occurrence is replaced, so com.gv.notes.note_editor.data.TextSpan
                    // becomes com.gv.notes.notes.data.TextSpan wherever it appears.
                    val migrated = string.replace(
                        "com.gv.notes.note_editor.data.TextSpan",
                        "com.gv.notes.notes.data.TextSpan"
                    )
                    val serializer = TextSpan.serializer()
                    // Malformed JSON makes decodeFromString throw, and nothing here catches it.
                    list = json.decodeFromString(ListSerializer(serializer), migrated)
                } else {
                    val serializer = TextSpan.serializer()
                    list = json.decodeFromString(ListSerializer(serializer), string)
                }
                list
            }
            else -> {
                // Here argument is the converter and owner the JSON string, the reverse of kind 8.
                // The string is decoded with the converter's Json as a Task.Reminder list, with no
                // package rewrite.
                val converter = argument as ReminderConverter
                val reminders = owner as String
                val json = converter.json
                val serializer = Task.Reminder.serializer()
                json.decodeFromString(ListSerializer(serializer), reminders)
            }
        }
    }
}
