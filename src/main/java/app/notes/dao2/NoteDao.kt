package app.notes.dao2

import a2.F_2
import a2.f_2
import a2.u_2
import app.http.Mutex
import app.notes.dao.NoteEditorBackStackInsertAdapter
import app.notes.dao.NoteEditorBackStackUpdateAdapter
import app.ui.notes.LocaleTagParser
import callables.DaoCallable
import com.gv.notes.notes.data.database.Note
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Room DAO implementation for Note. A write runs directly when the database is open and already inside a
// transaction; otherwise it runs on the coroutine's transaction dispatcher, or on the database's dispatcher.
class NoteDao(db: u_2) {

    val spanConverter: Mutex = Mutex()
    val database: u_2 = db
    val insertAdapter: NoteEditorBackStackInsertAdapter = NoteEditorBackStackInsertAdapter(db, this, 1)
    val entityAdapter: NoteEditorBackStackUpdateAdapter = NoteEditorBackStackUpdateAdapter(db, this, 1)
    val queryHelper: LocaleTagParser = LocaleTagParser(db, 22)

    companion object

    suspend fun executeStatement() {
        val callable = DaoCallable(this, 1)
        // When both checks pass, the callable runs inline on the caller. Otherwise it is handed to
        // a dispatcher and the coroutine suspends until it finishes. Every write method below
        // repeats this pattern.
        if (database.n() && database.j()) {
            callable.call()
        } else {
            // A dispatcher found in the coroutine context under F_2.f wins; s2.E_2.F(database) is
            // used only when none is present.
            val dispatcher = (coroutineContext[F_2.f] as F_2?)?.c ?: s2.E_2.F(database)
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                P4.E_2.F(dispatcher, f_2(callable, null), continuation)
            }
        }
    }

    suspend fun deleteByIds(ids: List<Long>) {
        // Passing the ids first selects the delete mode of NoteBatchCallable; swapping the
        // arguments would insert instead.
        val callable = NoteBatchCallable(ids, this)
        if (database.n() && database.j()) {
            callable.call()
        } else {
            val dispatcher = (coroutineContext[F_2.f] as F_2?)?.c ?: s2.E_2.F(database)
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                P4.E_2.F(dispatcher, f_2(callable, null), continuation)
            }
        }
    }

    suspend fun insertNote(note: Note): Any? {
        // Mode 0 here and mode 1 in updateNote are the only difference between the two calls.
        val callable = NoteWriteCallable(this, note, 0)
        // Only this method returns the callable's result to its caller.
        return if (database.n() && database.j()) {
            callable.call()
        } else {
            val dispatcher = (coroutineContext[F_2.f] as F_2?)?.c ?: s2.E_2.F(database)
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                P4.E_2.F(dispatcher, f_2(callable, null), continuation)
            }
        }
    }

    suspend fun insertNotes(notes: List<Note>) {
        val callable = NoteBatchCallable(this, notes)
        if (database.n() && database.j()) {
            callable.call()
        } else {
            val dispatcher = (coroutineContext[F_2.f] as F_2?)?.c ?: s2.E_2.F(database)
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                P4.E_2.F(dispatcher, f_2(callable, null), continuation)
            }
        }
    }

    suspend fun updateNote(note: Note) {
        val callable = NoteWriteCallable(this, note, 1)
        if (database.n() && database.j()) {
            callable.call()
        } else {
            val dispatcher = (coroutineContext[F_2.f] as F_2?)?.c ?: s2.E_2.F(database)
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                P4.E_2.F(dispatcher, f_2(callable, null), continuation)
            }
        }
    }
}
