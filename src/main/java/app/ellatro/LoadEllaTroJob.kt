package app.ellatro

import R4.u_2

import S4.K_2

import T1.K0_2
import T1.L0_2
import T1.h0_2

import T4.n_2

import paging.RepositorySourceFactory

import transforms.FlowTransform

/** Загрузка корзины для [EllaTroViewModel.uiState]. */
class LoadEllaTroJob(val viewModel: EllaTroViewModel) : suspend (u_2) -> Unit {
    override suspend fun invoke(collector: u_2) {
        val repository = viewModel.repository
        val config = L0_2()
        val sourceFactory = RepositorySourceFactory(repository, 12)
        // Every invocation builds a fresh source factory and pager, so each collection loads from
        // scratch.
        val pager = h0_2(K0_2(sourceFactory, null), null, config)
        val mapper = ReceiverMapper()
        K_2.a
        val transform = FlowTransform(mapper, null, 5)
        // SUSPEND makes the producer wait rather than drop values when the consumer lags.
        val flow = n_2(transform, pager.f, v4.j_2.c, -2, R4.a_2.SUSPEND)
        S4.h0_2.i(flow, CollectUiStateJob(collector))
    }
}
