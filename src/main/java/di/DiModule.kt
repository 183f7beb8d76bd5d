/*
 * Builds six Koin modules when the object is first loaded. Three are filled by ConfigLambda
 * instances, and three register a single definition by hand, backed by DefinitionFactory with
 * indices 15, 10 and 5, which makes Json, HttpClient and Drive resolvable in the root scope.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(KoinInternalApi::class)

package di

import com.google.api.services.drive.Drive
import io.ktor.client.HttpClient
import kotlinx.serialization.json.Json
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import app.config.ConfigLambda

object DiModule {

    /**
     * Every module here is constructed with _createdAtStart false, so none of them is marked for
     * eager creation.
     */
    val editorSettingsDefinition: Module = Module(false).apply {
        ConfigLambda(2).invoke(this)
    }

    val tasksRemindersDefinition: Module = Module(false).apply {
        ConfigLambda(3).invoke(this)
    }

    val notesRepositoryDefinition: Module = Module(false).apply {
        ConfigLambda(7).invoke(this)
    }

    val dataSyncDefinition: Module = Module(false).apply {
        val instanceFactory = SingleInstanceFactory(
            BeanDefinition(ScopeRegistry.rootScopeQualifier, Json::class, null, DefinitionFactory(15), Kind.Singleton)
        )
        // indexPrimaryType registers the factory under Json::class with no qualifier.
        indexPrimaryType(instanceFactory)
        // Modules created at start also register the single for eager creation.
        if (_createdAtStart) {
            prepareForCreationAtStart(instanceFactory)
        }
    }

    /**
     * As a singleton, the client is built once, from the token passed on the first resolution, and
     * parameters passed on later resolutions are not used.
     */
    val authTokenDefinition: Module = Module(false).apply {
        val instanceFactory = SingleInstanceFactory(
            BeanDefinition(ScopeRegistry.rootScopeQualifier, HttpClient::class, null, DefinitionFactory(10), Kind.Singleton)
        )
        indexPrimaryType(instanceFactory)
        if (_createdAtStart) {
            prepareForCreationAtStart(instanceFactory)
        }
    }

    val driveServiceDefinition: Module = Module(false).apply {
        // The kind is Factory, not Singleton, and prepareForCreationAtStart is never called for it. Branch 5 builds from
        // the account in each call's parameters.
        indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, Drive::class, null, DefinitionFactory(5), Kind.Factory)))
    }
}
