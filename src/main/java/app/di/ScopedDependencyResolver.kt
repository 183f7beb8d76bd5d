package app.di

import B5.a_2
import app.editor.coroutines.BackStackRepository
import app.flow.SettingsManager
import notes.model.NoteRepository
import reminders.TaskRepository

/**
 * kind only selects which class is looked up. The first two arguments are always null, and nothing
 * is cached, so every invoke repeats the lookup.
 */
class ScopedDependencyResolver(app: a_2, id: Int) : kotlin.jvm.internal.Lambda<Any?>(0), () -> Any? {

    val component = app
    val kind = id

    override fun invoke(): Any? {
        // Several kinds share a class, for example 7, 9, 11 and 17 all give NoteRepository.
        return when (kind) {
            0 -> (component.a().d as K5.a_2).b.a(null, null, f5.c_2::class)
            1 -> (component.a().d as K5.a_2).b.a(null, null, BackupSync::class)
            2 -> (component.a().d as K5.a_2).b.a(null, null, BackupSync::class)
            3 -> (component.a().d as K5.a_2).b.a(null, null, BackupSync::class)
            4 -> (component.a().d as K5.a_2).b.a(null, null, f5.c_2::class)
            5 -> (component.a().d as K5.a_2).b.a(null, null, BackupSync::class)
            6 -> (component.a().d as K5.a_2).b.a(null, null, f5.c_2::class)
            7 -> (component.a().d as K5.a_2).b.a(null, null, NoteRepository::class)
            8 -> (component.a().d as K5.a_2).b.a(null, null, BackStackRepository::class)
            9 -> (component.a().d as K5.a_2).b.a(null, null, NoteRepository::class)
            10 -> (component.a().d as K5.a_2).b.a(null, null, BackStackRepository::class)
            11 -> (component.a().d as K5.a_2).b.a(null, null, NoteRepository::class)
            12 -> (component.a().d as K5.a_2).b.a(null, null, SettingsManager::class)
            13 -> (component.a().d as K5.a_2).b.a(null, null, TaskRepository::class)
            14 -> (component.a().d as K5.a_2).b.a(null, null, SettingsManager::class)
            15 -> (component.a().d as K5.a_2).b.a(null, null, BackStackRepository::class)
            16 -> (component.a().d as K5.a_2).b.a(null, null, BackStackRepository::class)
            17 -> (component.a().d as K5.a_2).b.a(null, null, NoteRepository::class)
            18 -> (component.a().d as K5.a_2).b.a(null, null, TaskRepository::class)
            19 -> (component.a().d as K5.a_2).b.a(null, null, BackupSync::class)
            20 -> (component.a().d as K5.a_2).b.a(null, null, TaskRepository::class)
            21 -> (component.a().d as K5.a_2).b.a(null, null, TaskRepository::class)
            else -> (component.a().d as K5.a_2).b.a(null, null, NoteRepository::class)
        }
    }
}
