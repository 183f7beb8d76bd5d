package app.storage

import com.google.api.services.drive.Drive
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder

/**
 * Resolves the Google Drive service from Koin, built with the parameters that [parameters] gives
 * (the signed-in account). Null without an account. kind is never read.
 */
class LocalStorageFactory(
    val component: KoinComponent,
    val parameters: () -> Any?,
    val kind: Int
) : () -> Drive? {

    override fun invoke(): Drive? =
        component.getKoin().getOrNull<Drive>(Drive::class, null) { parameters() as ParametersHolder }
}
