/*
 * Same as f_2: wraps id and prev in a new j_2, with 0 as the third argument.
 */
package Y4

internal class g_2 : Function2<Long, j_2?, j_2> {
    override fun invoke(id: Long, prev: j_2?): j_2 {
        return j_2(id, prev, 0)
    }
}
