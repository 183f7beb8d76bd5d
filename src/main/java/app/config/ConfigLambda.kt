package app.config

import functions.OneArgFunction
import modules.ModuleDsl
import definitions.Definition
import definitions.Kind
import qualifiers.Qualifier
import scopes.RootScope
import instances.FactoryInstance
import instances.SingleInstanceFactory
import di.DefinitionFactory
import app.di.BackupSync
import negotiation.ContentConverterRegistration
import negotiation.ContentConverterConfig
import negotiation.NoOpConverter
import app.flow.ContentTypeMatcher
import app.flow.SettingsManager
import limits.ContentLimits
import app.http.ContentTypes
import app.http.MediaTypeMatcher
import converters.ContentConverterWrapper
import app.ui.notes.CursorUtil
import jsonconfig.JsonConfigBuilder
import jsonconfig.LambdaWrapper
import support.SerializerSupport
import reflection.DimensUtils
import serializers.ClassSerializer
import types.TypeRef
import types.NullableSerializers
import app.editor.descriptors.SerialDescriptorBuilder
import app.bridge.DependencyFactory
import navigation.NavOptionsBuilder
import navigation.PopUpToBuilder
import app.notes.dao.NoteEditorBackStackDao
import app.notes.dao2.NoteDao
import notes.model.NoteRepository
import reminders.TaskRepository
import app.tasks.dao.TaskDao
import app.editor.coroutines.BackStackRepository
import json.JsonStringUtils
import android.content.SharedPreferences
import com.gv.notes.R
import com.gv.notes.data.database.NotesDatabase
import kotlinx.serialization.json.b_2
import java.io.File

/**
 * One instance per type code. invoke casts its argument to what that code expects and throws
 * ClassCastException otherwise; unknown codes accept only a String and return Unit.
 */
class ConfigLambda(val type: Int) : OneArgFunction {

    override fun invoke(it: Any?): Any? = when (type) {
        // True for anything that is not a directory, including a path that does not exist.
        0 -> !(it as File).isDirectory
        // Kotlin's lowercase() ignores the device locale, so results are stable across languages.
        1 -> (it as File).name.lowercase()
        // Each singleton is registered and, only when createdAtStart is set, also queued for eager
        // creation.
        2 -> {
            val module = it as ModuleDsl
            val singleton = Kind.Singleton
            val rootQualifier = RootScope.rootQualifier
            val database = SingleInstanceFactory(
                Definition(rootQualifier, NotesDatabase::class, null, DefinitionFactory(11), singleton)
            )
            module.register(database)
            val createdAtStart = module.createdAtStart
            if (createdAtStart) {
                module.eagerFactories.add(database)
            }
            val noteDao = SingleInstanceFactory(
                Definition(rootQualifier, NoteDao::class, null, DefinitionFactory(12), singleton)
            )
            module.register(noteDao)
            if (createdAtStart) {
                module.eagerFactories.add(noteDao)
            }
            val taskDao = SingleInstanceFactory(
                Definition(rootQualifier, TaskDao::class, null, DefinitionFactory(13), singleton)
            )
            module.register(taskDao)
            if (createdAtStart) {
                module.eagerFactories.add(taskDao)
            }
            // Registered as Kind.Factory and never queued for eager creation.
            module.register(
                FactoryInstance(
                    Definition(rootQualifier, NoteEditorBackStackDao::class, null, DefinitionFactory(14), Kind.Factory)
                )
            )
            Unit
        }
        3 -> {
            val module = it as ModuleDsl
            val singleton = Kind.Singleton
            val rootQualifier = RootScope.rootQualifier
            val noteRepository = SingleInstanceFactory(
                Definition(rootQualifier, NoteRepository::class, null, DefinitionFactory(6), singleton)
            )
            module.register(noteRepository)
            val createdAtStart = module.createdAtStart
            if (createdAtStart) {
                module.eagerFactories.add(noteRepository)
            }
            val taskRepository = SingleInstanceFactory(
                Definition(rootQualifier, TaskRepository::class, null, DefinitionFactory(7), singleton)
            )
            module.register(taskRepository)
            if (createdAtStart) {
                module.eagerFactories.add(taskRepository)
            }
            // Registered as Kind.Factory, so it is never added to the eager list.
            module.register(
                FactoryInstance(
                    Definition(rootQualifier, BackupSync::class, null, DefinitionFactory(8), Kind.Factory)
                )
            )
            val backStackRepository = SingleInstanceFactory(
                Definition(rootQualifier, BackStackRepository::class, null, DefinitionFactory(9), singleton)
            )
            module.register(backStackRepository)
            if (createdAtStart) {
                module.eagerFactories.add(backStackRepository)
            }
            Unit
        }

        // Ignores unknown keys, parses leniently, encodes defaults and pretty-prints.
        4 -> {
            val builder = it as JsonConfigBuilder
            builder.ignoreUnknownKeys = true
            builder.isLenient = true
            builder.encodeDefaults = true
            builder.prettyPrint = true
            Unit
        }

        5 -> {
            val config = it as ContentConverterConfig
            // Builds its Json from code 6, which leaves ignoreUnknownKeys unset.
            val json = CursorUtil.jsonConfig(ConfigLambda(6))
            val limit = ContentLimits.defaultLimit
            val contentType = ContentTypes.defaultType
            val converter = ContentConverterWrapper(json)
            val matcher: MediaTypeMatcher =
                if (contentType == contentType) NoOpConverter.instance else ContentTypeMatcher(contentType, 7)
            config.registrations.add(ContentConverterRegistration(converter, contentType, matcher))
            Unit
        }

        6 -> {
            val builder = it as JsonConfigBuilder
            builder.prettyPrint = true
            builder.encodeDefaults = true
            builder.isLenient = true
            Unit
        }

        // Five SharedPreferences singletons share one type; only their qualifier names tell them
        // apart, so each name must stay unique.
        7 -> {
            val module = it as ModuleDsl
            val singleton = Kind.Singleton
            val rootQualifier = RootScope.rootQualifier
            val settingsManager = SingleInstanceFactory(
                Definition(rootQualifier, SettingsManager::class, null, DefinitionFactory(16), singleton)
            )
            module.register(settingsManager)
            val createdAtStart = module.createdAtStart
            if (createdAtStart) {
                module.eagerFactories.add(settingsManager)
            }
            val mainSettings = SingleInstanceFactory(
                Definition(rootQualifier, SharedPreferences::class, Qualifier("MainSettings"), DefinitionFactory(0), singleton)
            )
            module.register(mainSettings)
            if (createdAtStart) {
                module.eagerFactories.add(mainSettings)
            }
            val synchronization = SingleInstanceFactory(
                Definition(rootQualifier, SharedPreferences::class, Qualifier("Synchronization"), DefinitionFactory(1), singleton)
            )
            module.register(synchronization)
            if (createdAtStart) {
                module.eagerFactories.add(synchronization)
            }
            val editorSettings = SingleInstanceFactory(
                Definition(rootQualifier, SharedPreferences::class, Qualifier("EditorSettings"), DefinitionFactory(2), singleton)
            )
            module.register(editorSettings)
            if (createdAtStart) {
                module.eagerFactories.add(editorSettings)
            }
            val tasksReminders = SingleInstanceFactory(
                Definition(rootQualifier, SharedPreferences::class, Qualifier("TasksReminders"), DefinitionFactory(3), singleton)
            )
            module.register(tasksReminders)
            if (createdAtStart) {
                module.eagerFactories.add(tasksReminders)
            }
            val widgets = SingleInstanceFactory(
                Definition(rootQualifier, SharedPreferences::class, Qualifier("Widgets"), DefinitionFactory(4), singleton)
            )
            module.register(widgets)
            if (createdAtStart) {
                module.eagerFactories.add(widgets)
            }
            Unit
        }

        // A registered serializer wins; otherwise a serializable type gets a ClassSerializer, and
        // anything else yields null.
        8 -> (it as TypeRef).let {
            DimensUtils.serializerOrNull(it) ?: when {
                SerializerSupport.isSerializable(it) -> ClassSerializer(it)
                else -> null
            }
        }

        // Same lookup as code 8, but a found serializer is wrapped as nullable; null stays null.
        9 -> (it as TypeRef).let {
            DimensUtils.serializerOrNull(it) ?: when {
                SerializerSupport.isSerializable(it) -> ClassSerializer(it)
                else -> null
            }
        }?.let { NullableSerializers.nullable(it) }

        // Accepts a descriptor builder and adds no elements.
        10 -> {
            it as SerialDescriptorBuilder
            Unit
        }

        // The false written first is overwritten: inclusive ends up true from popUpTo, and
        // saveState keeps popUpTo's default.
        11 -> {
            val builder = it as NavOptionsBuilder
            builder.popUpToId = R.id.emptyFragment
            builder.popUpToInclusive = false
            val popUpTo = PopUpToBuilder()
            popUpTo.inclusive = true
            builder.popUpToInclusive = popUpTo.inclusive
            builder.popUpToSaveState = popUpTo.saveState
            Unit
        }

        // The elements are added in this order.
        12 -> {
            val builder = it as SerialDescriptorBuilder
            SerialDescriptorBuilder.element(builder, "JsonPrimitive", LambdaWrapper(DependencyFactory(8)))
            SerialDescriptorBuilder.element(builder, "JsonNull", LambdaWrapper(DependencyFactory(9)))
            SerialDescriptorBuilder.element(builder, "JsonLiteral", LambdaWrapper(DependencyFactory(10)))
            SerialDescriptorBuilder.element(builder, "JsonObject", LambdaWrapper(DependencyFactory(11)))
            SerialDescriptorBuilder.element(builder, "JsonArray", LambdaWrapper(DependencyFactory(12)))
            Unit
        }

        // Renders an entry as a quoted key, a colon, then the value's text, e.g. "id": followed by
        // the value. A non-String key throws.
        13 -> (it as Map.Entry<*, *>).let { (k, v) ->
            StringBuilder().apply {
                JsonStringUtils.printQuoted(this, k as String)
                append(':')
                append(v as b_2)
            }.toString()
        }

        // Codes 14 and 15 are identical: unknown keys are ignored and parsing is lenient, with
        // other settings left unchanged.
        14 -> {
            val builder = it as JsonConfigBuilder
            builder.ignoreUnknownKeys = true
            builder.isLenient = true
            Unit
        }

        15 -> {
            val builder = it as JsonConfigBuilder
            builder.ignoreUnknownKeys = true
            builder.isLenient = true
            Unit
        }

        else -> {
            it as String
            Unit
        }
    }
}
