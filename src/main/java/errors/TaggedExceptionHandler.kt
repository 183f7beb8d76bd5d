package errors

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Catches the failure of a coroutine and logs it under [tag] instead of letting it reach the scope.
 */
class TaggedExceptionHandler(val tag: String) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e(tag, exception.message ?: exception.toString(), exception)
    }
}
