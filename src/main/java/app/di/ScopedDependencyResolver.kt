/*
 * Resolves, on each call, one dependency from the component's Koin container, picking its class by
 * the kind given at construction and passing no qualifier or parameters.
 */
package app.di

import app.editor.coroutines.BackStackRepository
import app.flow.SettingsManager
import notes.model.NoteRepository
import reminders.TaskRepository
import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent

/**
 * kind is fixed when the resolver is built, so every invocation asks Koin for the same class.
 */
class ScopedDependencyResolver(app: KoinComponent, id: Int) : kotlin.jvm.internal.Lambda<Any?>(0), () -> Any? {

    val component = app
    val kind = id

    override fun invoke(): Any? {
        // Kinds 0, 4 and 6 give Json; 1, 2, 3, 5 and 19 give BackupSync; 7, 9, 11, 17 and any
        // unlisted value give NoteRepository; 8, 10, 15 and 16 give BackStackRepository; 12 and 14
        // give SettingsManager; 13, 18, 20 and 21 give TaskRepository.
        return when (kind) {
            // A class with no matching definition makes Koin throw rather than return null.
            0 -> component.getKoin().get<Any?>(Json::class, null, null)
            1 -> component.getKoin().get<Any?>(BackupSync::class, null, null)
            2 -> component.getKoin().get<Any?>(BackupSync::class, null, null)
            3 -> component.getKoin().get<Any?>(BackupSync::class, null, null)
            4 -> component.getKoin().get<Any?>(Json::class, null, null)
            5 -> component.getKoin().get<Any?>(BackupSync::class, null, null)
            6 -> component.getKoin().get<Any?>(Json::class, null, null)
            7 -> component.getKoin().get<Any?>(NoteRepository::class, null, null)
            8 -> component.getKoin().get<Any?>(BackStackRepository::class, null, null)
            9 -> component.getKoin().get<Any?>(NoteRepository::class, null, null)
            10 -> component.getKoin().get<Any?>(BackStackRepository::class, null, null)
            11 -> component.getKoin().get<Any?>(NoteRepository::class, null, null)
            12 -> component.getKoin().get<Any?>(SettingsManager::class, null, null)
            13 -> component.getKoin().get<Any?>(TaskRepository::class, null, null)
            14 -> component.getKoin().get<Any?>(SettingsManager::class, null, null)
            15 -> component.getKoin().get<Any?>(BackStackRepository::class, null, null)
            16 -> component.getKoin().get<Any?>(BackStackRepository::class, null, null)
            17 -> component.getKoin().get<Any?>(NoteRepository::class, null, null)
            18 -> component.getKoin().get<Any?>(TaskRepository::class, null, null)
            19 -> component.getKoin().get<Any?>(BackupSync::class, null, null)
            20 -> component.getKoin().get<Any?>(TaskRepository::class, null, null)
            21 -> component.getKoin().get<Any?>(TaskRepository::class, null, null)
            else -> component.getKoin().get<Any?>(NoteRepository::class, null, null)
        }
    }
}
