package di

import com.google.api.services.drive.Drive
import app.config.ConfigLambda

object DiModule {

    val editorSettingsDefinition: H5.a_2 = H5.a_2(false).apply {
        ConfigLambda(2).invoke(this)
    }

    val tasksRemindersDefinition: H5.a_2 = H5.a_2(false).apply {
        ConfigLambda(3).invoke(this)
    }

    val notesRepositoryDefinition: H5.a_2 = H5.a_2(false).apply {
        ConfigLambda(7).invoke(this)
    }

    val dataSyncDefinition: H5.a_2 = H5.a_2(false).apply {
        // The DefinitionFactory index must match its branch: 15 here, 10 for the client below, 5
        // for Drive.
        val instanceFactory = F5.c_2(
            D5.b_2(K5.a_2.c, f5.c_2::class, null, DefinitionFactory(15), D5.c_2.Singleton)
        )
        a(instanceFactory)
        // Modules created at start also register the single for eager creation.
        if (a) {
            b(instanceFactory)
        }
    }

    val authTokenDefinition: H5.a_2 = H5.a_2(false).apply {
        val instanceFactory = F5.c_2(
            D5.b_2(K5.a_2.c, G3.f_2::class, null, DefinitionFactory(10), D5.c_2.Singleton)
        )
        a(instanceFactory)
        if (a) {
            b(instanceFactory)
        }
    }

    val driveServiceDefinition: H5.a_2 = H5.a_2(false).apply {
        // The kind is Factory, not Singleton, and b is never called for it. Branch 5 builds from
        // the account in each call's parameters.
        a(F5.a_2(D5.b_2(K5.a_2.c, Drive::class, null, DefinitionFactory(5), D5.c_2.Factory)))
    }
}
