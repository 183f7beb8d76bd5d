package app.ellatro

import S4.y_2

import T1.M0_2

import java.util.HashSet

/** Пересобирает [M0_2], пропуская его события через фильтр с общим набором. */
class ReceiverMapper : suspend (M0_2) -> M0_2 {
    override suspend fun invoke(input: M0_2): M0_2 {
        // A new set on every call, so seen ids are tracked only within this one input.
        val set = HashSet<Long>()
        DistinctIdsPredicate(set, null)
        val uiReceiver = input.b
        val hintReceiver = input.c
        val transform = DistinctIdsTransform(set, null)
        // Fields b and c pass through unchanged; only a is wrapped with the transform.
        return M0_2(y_2(input.a, transform, 4), uiReceiver, hintReceiver, T1.a_2.f)
    }
}
