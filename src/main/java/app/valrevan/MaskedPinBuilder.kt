/*
 * Builds a four-character masked pin: one asterisk per entered digit, colored colorSecondary, then
 * plain asterisks. It hands the frozen SpannedString to LoadFolderCoroutine on the main
 * dispatcher.
 */
package app.valrevan

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.gv.notes.R
import com.gv.notes.notes.ui.hidden_notes.ValreVanAuthFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MaskedPinBuilder(private val fragment: ValreVanAuthFragment, private val pin: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val b = SpannableStringBuilder()
        val color = ContextCompat.getColor(fragment.requireContext(), R.color.colorSecondary)
        val span = ForegroundColorSpan(color)
        val start = b.length
        var i = 0
        while (i < pin.length) {
            b.append("*")
            i++
        }
        // 17 = Spanned.SPAN_INCLUSIVE_EXCLUSIVE; colors only the entered digits
        b.setSpan(span, start, b.length, 17)
        // For pin "12" this gives "****" with the first two colored. When repeat gets zero or a
        // negative count it appends nothing, so pins of four or more digits get no padding.
        repeat(4 - pin.length) {
            b.append("*")
        }
        val s = SpannedString(b)
        withContext(Dispatchers.Main, LoadFolderCoroutine(fragment, s))
    }
}
