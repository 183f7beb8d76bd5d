package app.paging

import G4.a_2
import a2.u_2
import a2.z_2
import android.database.Cursor
import pagination.AppendRange
import pagination.EmptyTree
import pagination.InitialRange
import pagination.LoadRange
import pagination.PageResult
import pagination.PrependRange

abstract class PagingQueries {
    companion object {
        @JvmField
        val EMPTY_TREE = EmptyTree()
        @JvmStatic fun <T> loadPage(
            params: LoadRange,
            sourceQuery: z_2,
            db: u_2,
            itemCount:Int,
            convertRows: (Cursor) -> List<T>): PageResult<T> {
                // A missing position counts as 0.
                val initialLoad = params.position() ?:0
                var limit = params.pageSize
                // Append past the end moves back to a full last page: itemCount 100, limit 20,
                // position 120 gives offset 80. Prepend shrinks limit to the position, so position
                // 15 with pageSize 20 reads 15 rows from offset 0, and position 50 reads from 30.
                var offset = when (params) {
                    is AppendRange -> { if (initialLoad>=itemCount) Math.max(0, itemCount - limit) else initialLoad }
                    is PrependRange -> { if(initialLoad<limit) limit = initialLoad; if (initialLoad < limit) 0 else initialLoad - limit }
                    is InitialRange -> initialLoad
                }
                // The source query is wrapped unchanged and only paged from outside.
                val inputQuery = "SELECT * FROM ( ${sourceQuery.b()} ) LIMIT $limit OFFSET $offset"
                val roomSQLiteQuery = a_2.i(sourceQuery.p, inputQuery)
                roomSQLiteQuery.d(sourceQuery)
                val cursor = db.o(roomSQLiteQuery, null)
                // The cursor and query are released even when convertRows throws.
                val items = try {
                    convertRows(cursor)
                }
                finally {
                    cursor.close()
                    roomSQLiteQuery.release()
                }
                val lastPosition = offset +items.size
                // A next key exists only for a full page ending before itemCount: offset 80, 20
                // items, itemCount 100 gives lastPosition 100, so none.
                val nextPosition = if(items.isNotEmpty() && items.size>=limit) (lastPosition.takeIf { it < itemCount }) else null
                val prevPosition = (offset.takeIf { it>0 && items.isNotEmpty() })
                // Items after this page are floored at 0.
                return PageResult(items,prevPosition, nextPosition, offset,Math.max(0,itemCount-lastPosition))

        }
    }
}
