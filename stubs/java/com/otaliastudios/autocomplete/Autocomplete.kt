// Stand-in for the autocomplete library's Autocomplete: a popup under an EditText showing a presenter's list, driven by a policy.
package com.otaliastudios.autocomplete

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Selection
import android.text.SpanWatcher
import android.text.Spannable
import android.text.Spanned
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow

class Autocomplete<T> private constructor(
    private val source: EditText,
    elevation: Float,
    background: Drawable?,
    private val policy: AutocompletePolicy,
    private val presenter: RecyclerViewPresenter<T>,
    private val callback: AutocompleteCallback<T>
) {
    private val popup = PopupWindow(source.context)
    private var handlingClick = false
    private var checked: Pair<String, Int>? = null

    /** Text changes are not enough: the policy also looks at the cursor, which moves on its own. */
    private val cursorWatcher = object : SpanWatcher {
        override fun onSpanAdded(text: Spannable, what: Any, start: Int, end: Int) {}
        override fun onSpanRemoved(text: Spannable, what: Any, start: Int, end: Int) {}
        override fun onSpanChanged(text: Spannable, what: Any, ostart: Int, oend: Int, nstart: Int, nend: Int) {
            if (what === Selection.SELECTION_END) check(text, nstart)
        }
    }

    init {
        popup.elevation = elevation
        popup.setBackgroundDrawable(background)
        popup.width = ViewGroup.LayoutParams.MATCH_PARENT
        popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popup.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        popup.setOnDismissListener {
            policy.onDismiss(source.text)
            callback.onPopupVisibilityChanged(false)
        }
        presenter.clickListener = { item ->
            handlingClick = true
            if (callback.onPopupItemClicked(source.text, item)) popup.dismiss()
            handlingClick = false
        }
        source.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // setText brings a new Editable, so the cursor watcher is put on each one.
                if (cursorWatcher !in s.getSpans(0, s.length, SpanWatcher::class.java)) {
                    s.setSpan(cursorWatcher, 0, s.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
                check(s, Selection.getSelectionEnd(s))
            }
        })
    }

    private fun check(text: Spannable, cursor: Int) {
        val state = text.toString() to cursor
        if (handlingClick || state == checked) return
        checked = state
        if (popup.isShowing) {
            if (policy.shouldDismissPopup(text, cursor)) popup.dismiss() else presenter.onQuery(policy.getQuery(text))
        } else if (policy.shouldShowPopup(text, cursor)) {
            popup.contentView = presenter.view
            popup.showAsDropDown(source)
            callback.onPopupVisibilityChanged(true)
            presenter.onQuery(policy.getQuery(text))
        }
    }

    class Builder<T> internal constructor(private val source: EditText) {
        private var elevation = 0f
        private var background: Drawable? = null
        private lateinit var policy: AutocompletePolicy
        private lateinit var presenter: RecyclerViewPresenter<T>
        private lateinit var callback: AutocompleteCallback<T>

        fun with(elevation: Float): Builder<T> = apply { this.elevation = elevation }
        fun with(background: Drawable): Builder<T> = apply { this.background = background }
        fun with(policy: AutocompletePolicy): Builder<T> = apply { this.policy = policy }
        fun with(presenter: RecyclerViewPresenter<T>): Builder<T> = apply { this.presenter = presenter }
        fun with(callback: AutocompleteCallback<T>): Builder<T> = apply { this.callback = callback }

        /**
         * Policy, presenter and callback are lateinit fields, so build() throws if any of them was
         * never set. The library's own builder falls back to a SimplePolicy when no policy is
         * given.
         */
        fun build() = Autocomplete(source, elevation, background, policy, presenter, callback)
    }

    companion object {
        @JvmStatic
        fun <T> on(source: EditText): Builder<T> = Builder(source)
    }
}
