package app.sql

import androidx.sqlite.db.SupportSQLiteDatabase

object SqlStatements {
    /**
     * Runs each statement in order on the database; a failing statement stops the rest.
     */
    @JvmStatic
    fun execute(database: SupportSQLiteDatabase, vararg statements: String) {
        for (statement in statements) {
            database.execSQL(statement)
        }
    }
}
