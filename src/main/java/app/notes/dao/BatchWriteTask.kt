package app.notes.dao

import app.tasks.dao.TaskDao
import java.util.concurrent.Callable

/**
 * Callable work item that writes a batch of entities in a single transaction.
 * Variant 0 updates back stack items through [NoteEditorBackStackDao.updateAdapter];
 * other variants hand the entities to the update adapter of a [TaskDao].
 */
class BatchWriteTask(private val owner: Any, private val entities: List<Any>, private val variant: Int) : Callable<Unit> {

    /**
     * Every entity is written in one transaction. If any write throws, setTransactionSuccessful is
     * skipped and endTransaction rolls back the whole batch. An empty list commits with no writes.
     */
    override fun call() {
        when (variant) {
            0 -> {
                val dao = owner as NoteEditorBackStackDao
                val db = dao.database
                db.beginTransaction()
                try {
                    val adapter = dao.updateAdapter
                    // One statement is reused for all entities, and each bind call rebinds every
                    // placeholder before the statement runs.
                    val statement = adapter.acquire()
                    try {
                        for (entity in entities) {
                            adapter.bind(statement, entity)
                            statement.executeUpdateDelete()
                        }
                    } finally {
                        // The statement is handed back even when a write throws.
                        adapter.release(statement)
                    }
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }

            else -> {
                val dao = owner as TaskDao
                val db = dao.database
                db.beginTransaction()
                try {
                    dao.__updateAdapterOfTask.handleMultiple(entities)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
        }
    }
}
