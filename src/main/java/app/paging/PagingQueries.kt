/*
 * Loads one page for a Room-backed PagingSource by wrapping the source query in LIMIT and OFFSET,
 * running it and converting the cursor rows. The key is a row offset, and the returned page
 * carries the neighbouring keys and the count of rows before and after it.
 */
package app.paging

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

abstract class PagingQueries {
    companion object {
        @JvmField
        val EMPTY_TREE = PagingSource.LoadResult.Invalid<Any, Any>()
        @JvmStatic fun <T : Any> loadPage(
            params: PagingSource.LoadParams<Int>,
            sourceQuery: RoomSQLiteQuery,
            db: RoomDatabase,
            itemCount:Int,
            convertRows: (Cursor) -> List<T>): PagingSource.LoadResult.Page<Int, T> {
                val initialLoad = params.key ?:0
                var limit = params.loadSize
                // An Append past the end reloads the last page: key 100, itemCount 100 and limit
                // 20 give offset 80. A Prepend shrinks limit to the key: key 5 and limit 20 read
                // rows 0 to 4.
                var offset = when (params) {
                    is PagingSource.LoadParams.Append -> { if (initialLoad>=itemCount) Math.max(0, itemCount - limit) else initialLoad }
                    is PagingSource.LoadParams.Prepend -> { if(initialLoad<limit) limit = initialLoad; if (initialLoad < limit) 0 else initialLoad - limit }
                    is PagingSource.LoadParams.Refresh -> initialLoad
                }
                val inputQuery = "SELECT * FROM ( ${sourceQuery.sql} ) LIMIT $limit OFFSET $offset"
                val roomSQLiteQuery = RoomSQLiteQuery.acquire(inputQuery, sourceQuery.argCount)
                roomSQLiteQuery.copyArgumentsFrom(sourceQuery)
                val cursor = db.query(roomSQLiteQuery, null)
                // The finally block closes the cursor and releases the query even if convertRows
                // throws.
                val items = try {
                    convertRows(cursor)
                }
                finally {
                    cursor.close()
                    roomSQLiteQuery.release()
                }
                val lastPosition = offset +items.size
                // A next key exists only for a full page ending before itemCount; a previous key
                // exists only when rows came back and offset is above 0.
                val nextPosition = if(items.isNotEmpty() && items.size>=limit) (lastPosition.takeIf { it < itemCount }) else null
                val prevPosition = (offset.takeIf { it>0 && items.isNotEmpty() })
                return PagingSource.LoadResult.Page(items,prevPosition, nextPosition, offset,Math.max(0,itemCount-lastPosition))

        }
    }
}
