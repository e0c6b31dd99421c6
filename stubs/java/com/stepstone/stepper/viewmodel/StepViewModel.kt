// Stand-in for material-stepper's StepViewModel: a step's title and how its buttons look.
package com.stepstone.stepper.viewmodel

import android.content.Context

class StepViewModel private constructor(
    val title: CharSequence?,
    val endButtonLabel: CharSequence?,
    val backButtonLabel: CharSequence?,
    val backButtonVisible: Boolean,
    val backButtonStartDrawableResId: Int
) {
    class Builder(val context: Context) {
        private var title: CharSequence? = null
        private var endButtonLabel: CharSequence? = null
        private var backButtonLabel: CharSequence? = null
        private var backButtonVisible = true
        /**
         * 0 leaves the back button without an icon, while the real builder defaults to a chevron.
         */
        private var backButtonStartDrawableResId = 0

        fun setTitle(title: CharSequence): Builder = apply { this.title = title }
        fun setEndButtonLabel(label: CharSequence): Builder = apply { endButtonLabel = label }
        fun setBackButtonLabel(label: CharSequence): Builder = apply { backButtonLabel = label }
        fun setBackButtonVisible(visible: Boolean): Builder = apply { backButtonVisible = visible }
        fun setBackButtonStartDrawableResId(resId: Int): Builder = apply { backButtonStartDrawableResId = resId }

        fun create() = StepViewModel(title, endButtonLabel, backButtonLabel, backButtonVisible, backButtonStartDrawableResId)
    }
}
