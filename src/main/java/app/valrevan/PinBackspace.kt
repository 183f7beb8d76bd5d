/*
 * Drops the last character of the string in pinFlow and emits the shorter value. An empty pin
 * stays unchanged and nothing is emitted.
 */
package app.valrevan

import kotlinx.coroutines.CoroutineScope

class PinBackspace(private val viewModel: ValreVanPinViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val value = viewModel.pinFlow.value as String
        if (value.isNotEmpty()) {
            viewModel.pinFlow.emit(value.take(value.length - 1))
        }
    }
}
