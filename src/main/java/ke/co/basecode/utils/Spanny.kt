package ke.co.basecode.utils

import android.text.Spanned
import android.text.SpannableStringBuilder

/**
 * A SpannableStringBuilder whose appends take the spans for the appended text and return Spanny,
 * so calls chain.
 */
class Spanny(text: CharSequence, vararg spans: Any) : SpannableStringBuilder() {

    init {
        append(text, *spans)
    }

    override fun append(text: CharSequence?): Spanny {
        super.append(text)
        return this
    }

    /**
     * Each span covers only the text appended by this call.
     */
    fun append(text: CharSequence, vararg spans: Any): Spanny {
        val start = length
        super.append(text)
        spans.forEach { setSpan(it, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return this
    }
}
