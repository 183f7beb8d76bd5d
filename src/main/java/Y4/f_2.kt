/*
 * Builds a new j_2 from the given id and prev, always passing 0 as the third argument.
 */
package Y4

internal class f_2 : Function2<Long, j_2?, j_2> {
    override fun invoke(id: Long, prev: j_2?): j_2 {
        return j_2(id, prev, 0)
    }
}
