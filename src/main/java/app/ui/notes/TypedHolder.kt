/*
 * Holds two untyped slots, data and extra, whose contents depend on kind, and every method casts
 * them to the types one layout uses. The layouts are an N_2 with a D2.k_2, a counter flow, an int
 * span array with an M0_2 list, views, a Room database with its TagDao, or a D_2 with a value
 * derived from a w_2. Callers must use only the methods that match the constructor they chose,
 * because a mismatched cast throws ClassCastException. The span methods share one array whose free
 * cells hold -1, and they keep the M0_2 positions in step with inserted or removed gaps.
 */
package app.ui.notes

import O.W_2
import O.j0_2
import android.database.Cursor
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.N_2
import androidx.recyclerview.widget.M0_2
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomDatabase
import androidx.work.impl.model.WorkTag
import com.gv.notes.main.ui.custom_views.DropdownPreference
import java.io.IOException
import java.util.Arrays
import kotlinx.coroutines.flow.MutableStateFlow
import q5.p_2
import s2.y_2
import s2.z_2
import app.layout.w_2
import z0.D_2

/**
 * Holder whose [kind] decides what [data] and [extra] contain.
 */
class TypedHolder : n2.a_2, s5.b_2, z_2 {
    val kind: Int
    var data: Any? = null
    var extra: Any? = null

    /**
     * Leaves data and extra null; the span methods accept this, because ensureCapacity creates the
     * array on first use.
     */
    constructor(resId: Int, flag: Boolean) {
        this.kind = resId
    }

    constructor(resId: Int) {
        this.kind = resId
        when (resId) {
            9 -> {
                val hh = N_2()
                data = hh
                val renderer = D2.k_2()
                extra = renderer
                // Sends z_2.u only after both slots are set, since handleEvent casts both of them.
                handleEvent(z_2.u)
            }

            2 -> {
                // The pair is a change counter and the latest flag; the counter starts at
                // Int.MIN_VALUE so it can count up through the whole Int range.
                val state = MutableStateFlow<Pair<Int, Boolean?>>(Pair(Int.MIN_VALUE, null))
                data = state
                extra = FlowObserver(state, 4)
            }

            else -> {
                data = LinkedHashMap<Any?, Any?>()
                extra = LinkedHashMap<Any?, Any?>()
            }
        }
    }

    constructor(view: LinearLayout, loader: DropdownPreference) {
        kind = 3
        data = view
        extra = loader
    }

    constructor(layout: LinearLayout, list: RecyclerView, toolbar: Toolbar) {
        kind = 4
        data = list
        extra = toolbar
    }

    constructor(set: Z0.f_2) {
        kind = 5
        extra = set
    }

    constructor(store: RoomDatabase) {
        kind = 0
        data = store
        extra = TagDao(store, 6)
        LocaleTagParser(store, 19)
    }

    constructor(
        scheduler: D_2, pattern: w_2
    ) {
        kind = 10
        data = scheduler
        extra = O.d_2.K(pattern, W_2.j)
    }

    fun setFlag(ef: Boolean?) {
        val flag = data as MutableStateFlow<Pair<Int, Boolean?>>
        // The counter is bumped so that the new Pair differs from the old one even when the flag
        // is unchanged, so the StateFlow still emits. From the start value, the first call stores
        // (Int.MIN_VALUE + 1, ef).
        flag.value = Pair((flag.value.first) + 1, ef)
    }

    /**
     * Marks every span cell free but keeps the array's size; the M0_2 list is dropped entirely.
     */
    fun clear() {
        val spans = data as IntArray?
        if (spans != null) {
            Arrays.fill(spans, -1)
        }
        extra = null
    }

    fun insertGap(start: Int, amount:Int) {
        val set = data as IntArray?
        if (set == null || start >= set.size) return

        var end = start + amount
        ensureCapacity(end)
        val grown = data as IntArray
        // Example: size 10, start 2, amount 3 gives end 5. Cells 2..6 move to 5..9, the old cells
        // 7..9 fall off the end, and cells 2..4 are then cleared to -1.
        System.arraycopy(grown, start, grown, end, grown.size - start - amount)
        Arrays.fill(data as IntArray, start, end, -1)

        val list = extra as MutableList<M0_2>?
        if (list != null) {
            // M0_2 entries at or after start shift by amount, so they keep pointing at the same
            // data.
            for (i in list.size - 1 downTo 0) {
                var slot = list[i]
                if (slot.c >= start) {
                    slot.c += amount
                }
            }
        }
    }


    fun removeGap(start: Int, amount: Int) {
        val set = data as IntArray?
        if (set == null || start >= set.size) return

        var end = start + amount
        // Growing first keeps end inside the array, so the copy source stays in bounds.
        ensureCapacity(end)

        val grown = data as IntArray
        System.arraycopy(grown, end, grown, start, grown.size - start - amount)
        val k = data as IntArray
        // Example: size 10, start 2, amount 3 moves cells 5..9 down to 2..6 and clears the freed
        // tail, cells 7..9.
        Arrays.fill(k, k.size - amount, k.size, -1)

        val list = extra as MutableList<M0_2>?
        if (list != null) {
            for (i in list.size - 1 downTo 0) {
                var x = list[i]
                if (x.c >= start) {
                    // Entries inside the removed range [start, end) are deleted, and later ones
                    // shift down by amount.
                    if (x.c < end) {
                        list.removeAt(i)
                    } else {
                        x.c -= amount
                    }
                }
            }
        }
    }


    fun ensureCapacity(size: Int) {
        val map = data as IntArray?
        if (map == null) {
            // The first allocation is max(10, size) + 1 cells; for example, size 4 gives 11 cells.
            val array = IntArray(10.coerceAtLeast(size) + 1)
            data = array
            Arrays.fill(array, -1)
        } else if (size >= map.size) {
            var closest = map.size
            // Doubles until the array exceeds size; for example, 11 cells with size 30 grows 11 to
            // 22 to 44, and cells 11..43 become -1.
            while (closest <= size) closest *= 2

            val fresh = IntArray(closest)
            System.arraycopy(map, 0, fresh, 0, map.size)
            data = fresh
            Arrays.fill(fresh, map.size, fresh.size, -1)
        }
    }

    /**
     * Returns the exclusive end of the cleared range, or -1 when there is no array or index lies
     * past its end.
     */
    fun releaseSlot(index: Int): Int {
        val map = data as IntArray? ?: return -1
        if (index >= map.size) return -1

        // Drop the entry at index, then take out the first entry at or after it.
        val next = run {
            val list = extra as MutableList<M0_2>? ?: return@run -1
            // Scanning from the back removes only the last entry whose c equals index.
            for (i in list.size - 1 downTo 0) {
                val avail = list[i]
                if (avail.c == index) {
                    list.remove(avail)
                    break
                }
            }
            var detention = -1
            // Picks the first entry in list order with c at or after index, which is not
            // necessarily the smallest such c.
            for (k in 0 until list.size) {
                val test = list[k]
                if (test.c >= index) {
                    detention = k
                    break
                }
            }
            if (detention != -1) {
                val next = list[detention]
                list.removeAt(detention)
                next.c
            } else -1
        }
        // With no later entry, everything from index to the end is cleared and the full size is
        // returned.
        if (next == -1) {
            val a = data as IntArray
            Arrays.fill(a, index, a.size, -1)
            return (data as IntArray).size
        }
        // Example: size 20, index 3, list c values [3, 7]: the 3 is dropped, the 7 is taken, cells
        // 3..7 are cleared, and 8 is returned.
        val end = minOf(next + 1, (data as IntArray).size)
        Arrays.fill(data as IntArray, index, end, -1)
        return end
    }

    /**
     * Every event reaches N_2.h first; only x_2 and v_2 events are also passed on to the D2.k_2.
     */
    fun handleEvent(event: y_2) {
        val method = data as N_2
        method.h(event)
        if (event is s2.x_2) {
            (extra as D2.k_2).i(event)
        } else if (event is s2.v_2) {
            val result = event.a
            val value = extra as D2.k_2
            value.j(result)
        }
    }


    override fun b(
        node: p_2, index: Int) {
        // Nodes whose p() is "#text" are skipped here, while h below handles every node.
        if (node.p() == "#text") return
        try {
            node.s(data as Appendable, index, extra as q5.g_2)
        } catch (e: IOException) {
            // IOException is rethrown wrapped in E0.f_2, so callers see it as that type rather
            // than as a checked exception.
            throw E0.f_2(e)
        }
    }

    override fun h(node: p_2, index: Int) {
        try {
            node.r(data as StringBuilder, index, extra as q5.g_2)
        } catch (e: IOException) {
            throw E0.f_2(e)
        }
    }

    /**
     * Expects extra to be a j0_2 and returns its current value.
     */
    fun getWorkSpec(): w_2 = (extra as j0_2<w_2>).value


    override fun toString(): String {
        when (kind) {
            5 -> {
                // For kind 5, prints the first nine p entries of data, each followed by a space,
                // inside brackets, then data itself; when data is null the result is "[ ] null".
                val source = data as Z0.g_2?
                var result = "[ "
                if (source != null) {
                    for (i in 0 until 9) {
                        val next = StringBuilder(result)
                            .append((data as Z0.g_2).p[i])
                            .append(" ")
                        result = next.toString()
                    }
                }
                val second = data as Z0.g_2?
                return "$result] $second"
            }

            else -> return super.toString()
        }
    }


    fun getTagsForWorkSpec(id: String?): ArrayList<String?> {
        val sql = G4.a_2.i(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        // A null id is bound as SQL NULL rather than as text.
        if (id == null) {
            sql.bindNull(1)
        } else {
            sql.bindString(1, id)
        }
        val db = data as RoomDatabase
        db.assertNotSuspendingTransaction()
        var cursor: Cursor = G4.a_2.O(db, sql, false)
        try {
            // Sized to the row count up front; NULL tag values stay in the list as null.
            val list = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                val str = if (cursor.isNull(0)) null else cursor.getString(0)
                list.add(str)
            }
            return list
        } finally {
            cursor.close()
            sql.release()
        }
    }

    /**
     * Each tag gets its own transaction, so a failure leaves the tags inserted before it in place,
     * and an empty set does nothing.
     */
    fun insertTags(id: String, tags: Set<String>) {
        for (tag in tags) {
            val workTag = WorkTag(tag, id)
            val db = data as RoomDatabase
            db.assertNotSuspendingTransaction()
            db.beginTransaction()
            try {
                val insertionAdapter = extra as TagDao
                insertionAdapter.insert(workTag)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }
}
