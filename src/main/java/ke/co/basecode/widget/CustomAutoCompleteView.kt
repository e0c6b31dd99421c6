package ke.co.basecode.widget

import android.content.Context

import androidx.appcompat.widget.AppCompatAutoCompleteTextView

/**
 * Custom auto complete that overrides performFiltering() so the filter
 * always runs with an empty string instead of the typed text.
 */
class CustomAutoCompleteView(context: Context) : AppCompatAutoCompleteTextView(context) {

    /**
     * Passing an empty string makes the filter match as if nothing were typed, so suggestions
     * ignore the typed text.
     */
    override fun performFiltering(text: CharSequence?, keyCode: Int) {
        super.performFiltering("", keyCode)
    }
}
