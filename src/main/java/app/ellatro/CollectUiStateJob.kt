package app.ellatro

import R4.t_2
import R4.u_2

import T1.M0_2

/** Подключение коллектора к [EllaTroViewModel.uiState]. */
class CollectUiStateJob(val collector: u_2) : suspend (M0_2) -> Unit {
    /**
     * The cast throws ClassCastException if the collector is any other u_2 type.
     */
    override suspend fun invoke(input: M0_2) {
        (collector as t_2).g.l(input)
    }
}
