/*
 * Implements a set of one-argument callbacks in one class, where the integer given at construction
 * picks the body that invoke runs. The bodies fall into groups: Koin module bodies that register
 * root-scope singletons and factories, JsonBuilder configurators, a Ktor content-negotiation setup
 * that builds its Json through another instance of this class, serializer lookup by KClass,
 * serial-descriptor building, navigation options and a map-entry formatter. An instance holds no
 * state but type, so it can be invoked any number of times.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.config

import di.DefinitionFactory
import app.di.BackupSync
import app.flow.SettingsManager
import app.bridge.DependencyFactory
import app.notes.dao.NoteEditorBackStackDao
import app.notes.dao2.NoteDao
import notes.model.NoteRepository
import reminders.TaskRepository
import app.tasks.dao.TaskDao
import app.editor.coroutines.BackStackRepository
import android.content.SharedPreferences
import androidx.navigation.NavOptionsBuilder
import com.gv.notes.R
import com.gv.notes.data.database.NotesDatabase
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.serializerOrNull
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry
import java.io.File
import kotlin.reflect.KClass

@OptIn(KoinInternalApi::class, InternalSerializationApi::class)
class ConfigLambda(val type: Int) : (Any?) -> Any? {

    /**
     * Each branch casts its argument to the type it expects, so the wrong kind of object throws
     * ClassCastException; setup branches return Unit, the rest a Boolean, String or possibly null
     * serializer.
     */
    override fun invoke(it: Any?): Any? = when (type) {
        // True for anything that is not a directory, including a path that does not exist, because
        // isDirectory is false then.
        0 -> !(it as File).isDirectory
        // Kotlin's lowercase() uses the root locale, so the result does not vary with device
        // language.
        1 -> (it as File).name.lowercase()
        2 -> {
            val module = it as Module
            val singleton = Kind.Singleton
            val rootQualifier = ScopeRegistry.rootScopeQualifier
            val database = SingleInstanceFactory(
                BeanDefinition(rootQualifier, NotesDatabase::class, null, DefinitionFactory(11), singleton)
            )
            // The factory is stored under its class and qualifier, and SingleInstanceFactory runs
            // the DefinitionFactory only on the first request unless the instance is made eager
            // below.
            module.indexPrimaryType(database)
            // Read once for the whole branch: when the module was declared createdAtStart, each
            // singleton is also put in eagerInstances so Koin builds it at start.
            val createdAtStart = module._createdAtStart
            if (createdAtStart) {
                module.eagerInstances.add(database)
            }
            val noteDao = SingleInstanceFactory(
                BeanDefinition(rootQualifier, NoteDao::class, null, DefinitionFactory(12), singleton)
            )
            module.indexPrimaryType(noteDao)
            if (createdAtStart) {
                module.eagerInstances.add(noteDao)
            }
            val taskDao = SingleInstanceFactory(
                BeanDefinition(rootQualifier, TaskDao::class, null, DefinitionFactory(13), singleton)
            )
            module.indexPrimaryType(taskDao)
            if (createdAtStart) {
                module.eagerInstances.add(taskDao)
            }
            // Kind.Factory gives a new instance per request, so this definition is never added to
            // eagerInstances.
            module.indexPrimaryType(
                FactoryInstanceFactory(
                    BeanDefinition(rootQualifier, NoteEditorBackStackDao::class, null, DefinitionFactory(14), Kind.Factory)
                )
            )
            Unit
        }
        3 -> {
            val module = it as Module
            val singleton = Kind.Singleton
            val rootQualifier = ScopeRegistry.rootScopeQualifier
            val noteRepository = SingleInstanceFactory(
                BeanDefinition(rootQualifier, NoteRepository::class, null, DefinitionFactory(6), singleton)
            )
            module.indexPrimaryType(noteRepository)
            val createdAtStart = module._createdAtStart
            if (createdAtStart) {
                module.eagerInstances.add(noteRepository)
            }
            val taskRepository = SingleInstanceFactory(
                BeanDefinition(rootQualifier, TaskRepository::class, null, DefinitionFactory(7), singleton)
            )
            module.indexPrimaryType(taskRepository)
            if (createdAtStart) {
                module.eagerInstances.add(taskRepository)
            }
            module.indexPrimaryType(
                FactoryInstanceFactory(
                    BeanDefinition(rootQualifier, BackupSync::class, null, DefinitionFactory(8), Kind.Factory)
                )
            )
            val backStackRepository = SingleInstanceFactory(
                BeanDefinition(rootQualifier, BackStackRepository::class, null, DefinitionFactory(9), singleton)
            )
            module.indexPrimaryType(backStackRepository)
            if (createdAtStart) {
                module.eagerInstances.add(backStackRepository)
            }
            Unit
        }

        4 -> {
            val builder = it as JsonBuilder
            // ignoreUnknownKeys skips input properties the target class lacks instead of throwing,
            // and encodeDefaults writes properties even when they equal their defaults.
            builder.ignoreUnknownKeys = true
            builder.isLenient = true
            builder.encodeDefaults = true
            builder.prettyPrint = true
            Unit
        }

        5 -> {
            val config = it as ContentNegotiation.Config
            // Branch 6 leaves ignoreUnknownKeys off, so with this client a response holding a
            // field the target class lacks fails to decode; branch 4 is the set that skips such
            // fields.
            val json = Json { ConfigLambda(6).invoke(this) }
            val contentType = ContentType.Application.Json
            val converter = KotlinxSerializationConverter(json)
            config.register(contentType, converter)
            Unit
        }

        6 -> {
            val builder = it as JsonBuilder
            builder.prettyPrint = true
            builder.encodeDefaults = true
            builder.isLenient = true
            Unit
        }

        7 -> {
            val module = it as Module
            val singleton = Kind.Singleton
            val rootQualifier = ScopeRegistry.rootScopeQualifier
            val settingsManager = SingleInstanceFactory(
                BeanDefinition(rootQualifier, SettingsManager::class, null, DefinitionFactory(16), singleton)
            )
            module.indexPrimaryType(settingsManager)
            val createdAtStart = module._createdAtStart
            if (createdAtStart) {
                module.eagerInstances.add(settingsManager)
            }
            // Five SharedPreferences singletons share one type, so only their StringQualifier
            // tells them apart; a consumer must ask with the same name, and an unqualified request
            // matches none of them.
            val mainSettings = SingleInstanceFactory(
                BeanDefinition(rootQualifier, SharedPreferences::class, StringQualifier("MainSettings"), DefinitionFactory(0), singleton)
            )
            module.indexPrimaryType(mainSettings)
            if (createdAtStart) {
                module.eagerInstances.add(mainSettings)
            }
            val synchronization = SingleInstanceFactory(
                BeanDefinition(rootQualifier, SharedPreferences::class, StringQualifier("Synchronization"), DefinitionFactory(1), singleton)
            )
            module.indexPrimaryType(synchronization)
            if (createdAtStart) {
                module.eagerInstances.add(synchronization)
            }
            val editorSettings = SingleInstanceFactory(
                BeanDefinition(rootQualifier, SharedPreferences::class, StringQualifier("EditorSettings"), DefinitionFactory(2), singleton)
            )
            module.indexPrimaryType(editorSettings)
            if (createdAtStart) {
                module.eagerInstances.add(editorSettings)
            }
            val tasksReminders = SingleInstanceFactory(
                BeanDefinition(rootQualifier, SharedPreferences::class, StringQualifier("TasksReminders"), DefinitionFactory(3), singleton)
            )
            module.indexPrimaryType(tasksReminders)
            if (createdAtStart) {
                module.eagerInstances.add(tasksReminders)
            }
            val widgets = SingleInstanceFactory(
                BeanDefinition(rootQualifier, SharedPreferences::class, StringQualifier("Widgets"), DefinitionFactory(4), singleton)
            )
            module.indexPrimaryType(widgets)
            if (createdAtStart) {
                module.eagerInstances.add(widgets)
            }
            Unit
        }

        // Uses the serializer kotlinx.serialization finds for the class; failing that, an
        // interface gets a PolymorphicSerializer, which chooses the concrete serializer at run
        // time from the serializers module, and any other class yields null.
        8 -> (it as KClass<*>).let {
            it.serializerOrNull() ?: when {
                it.java.isInterface -> PolymorphicSerializer(it)
                else -> null
            }
        }

        // Same lookup as branch 8; the safe call keeps a null result null instead of wrapping it.
        9 -> (it as KClass<*>).let {
            it.serializerOrNull() ?: when {
                it.java.isInterface -> PolymorphicSerializer(it)
                else -> null
            }
        }?.nullable

        10 -> {
            it as ClassSerialDescriptorBuilder
            Unit
        }

        // Pops up to emptyFragment, inclusive; saveState keeps popUpTo's default.
        11 -> {
            val builder = it as NavOptionsBuilder
            builder.popUpTo(R.id.emptyFragment) { inclusive = true }
            Unit
        }

        12 -> {
            val builder = it as ClassSerialDescriptorBuilder
            // Call order fixes the element indices 0 to 4, and each DependencyFactory result must
            // be a SerialDescriptor or the cast throws.
            builder.element("JsonPrimitive", DependencyFactory(8).invoke() as SerialDescriptor)
            builder.element("JsonNull", DependencyFactory(9).invoke() as SerialDescriptor)
            builder.element("JsonLiteral", DependencyFactory(10).invoke() as SerialDescriptor)
            builder.element("JsonObject", DependencyFactory(11).invoke() as SerialDescriptor)
            builder.element("JsonArray", DependencyFactory(12).invoke() as SerialDescriptor)
            Unit
        }

        // Writes one JSON object member: the key goes through the String serializer so it is
        // quoted and escaped, and the value uses JsonElement's own text, so "a" to
        // JsonPrimitive(1) becomes "a":1. A non-String key throws ClassCastException.
        13 -> (it as Map.Entry<*, *>).let { (k, v) ->
            StringBuilder().apply {
                append(Json.encodeToString(String.serializer(), k as String))
                append(':')
                append(v as JsonElement)
            }.toString()
        }

        14 -> {
            // Branches 14 and 15 both parse leniently and skip unknown keys, leaving
            // encodeDefaults and prettyPrint at their defaults.
            val builder = it as JsonBuilder
            builder.ignoreUnknownKeys = true
            builder.isLenient = true
            Unit
        }

        15 -> {
            val builder = it as JsonBuilder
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
