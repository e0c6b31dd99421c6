// Stand-in for material-stepper's StepperLayout: a strip of step titles, the current step's fragment, and back and next/complete buttons.
package com.stepstone.stepper

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter

/**
 * Here the attributes go only to LinearLayout; the real layout reads its own styling attributes,
 * such as which step indicator to draw.
 */
class StepperLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface StepperListener {
        fun onCompleted(completeButton: View?)
        fun onError(verificationError: VerificationError)
        fun onStepSelected(newStepPosition: Int)
        fun onReturn()
    }

    inner class OnNextClickedCallback {
        fun goToNextStep() {
            show(current + 1)
        }
    }

    inner class OnBackClickedCallback {
        fun goToPrevStep() {
            if (current == 0) listener?.onReturn() else show(current - 1)
        }
    }

    inner class OnCompleteClickedCallback {
        fun complete() {
            listener?.onCompleted(nextButton)
        }
    }

    private val titles = LinearLayout(context)
    private val content = FrameLayout(context).apply { id = CONTENT_ID }
    private val backButton = Button(context)
    private val nextButton = Button(context)
    private var listener: StepperListener? = null
    private var current = 0

    var adapter: AbstractFragmentStepAdapter? = null
        set(value) {
            field = value
            titles.removeAllViews()
            for (i in 0 until value!!.getCount()) {
                titles.addView(TextView(context).apply { text = value.getViewModel(i).title }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            }
            show(0)
        }

    init {
        orientation = VERTICAL
        addView(titles)
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(LinearLayout(context).apply {
            addView(backButton)
            addView(View(context), LayoutParams(0, 0, 1f))
            addView(nextButton)
        })
        backButton.setOnClickListener {
            val step = currentStep()
            if (step is BlockingStep) step.onBackClicked(OnBackClickedCallback()) else OnBackClickedCallback().goToPrevStep()
        }
        nextButton.setOnClickListener {
            val step = currentStep()
            val error = step.verifyStep()
            val last = current == adapter!!.getCount() - 1
            if (error != null) {
                step.onError(error)
                listener?.onError(error)
            } else if (step is BlockingStep) {
                if (last) step.onCompleteClicked(OnCompleteClickedCallback()) else step.onNextClicked(OnNextClickedCallback())
            } else {
                if (last) OnCompleteClickedCallback().complete() else show(current + 1)
            }
        }
    }

    fun setListener(listener: StepperListener) {
        this.listener = listener
    }

    private fun stepTag(position: Int) = "stepper-step-$position"

    private fun currentStep() = adapter!!.fragmentManager.findFragmentByTag(stepTag(current)) as Step

    private fun show(position: Int) {
        val steps = adapter!!
        val fragments = steps.fragmentManager
        val transaction = fragments.beginTransaction()
        for (i in 0 until steps.getCount()) {
            if (i != position) fragments.findFragmentByTag(stepTag(i))?.let { transaction.hide(it) }
        }
        val shown = fragments.findFragmentByTag(stepTag(position))
        if (shown != null) transaction.show(shown)
        else transaction.add(content.id, steps.createStep(position) as Fragment, stepTag(position))
        transaction.commitNow()
        current = position

        val model = steps.getViewModel(position)
        // The fallback labels, here and for the next button, are fixed English text; the real
        // layout takes them from its string resources.
        backButton.text = model.backButtonLabel ?: "Back"
        // Here only the model decides; the real layout also hides this button on the first step
        // unless an attribute says otherwise.
        backButton.visibility = if (model.backButtonVisible) VISIBLE else GONE
        backButton.setCompoundDrawablesRelativeWithIntrinsicBounds(model.backButtonStartDrawableResId.coerceAtLeast(0), 0, 0, 0)
        nextButton.text = model.endButtonLabel ?: if (position == steps.getCount() - 1) "Complete" else "Next"
        for (i in 0 until titles.childCount) {
            (titles.getChildAt(i) as TextView).setTypeface(null, if (i == position) Typeface.BOLD else Typeface.NORMAL)
        }
        currentStep().onSelected()
        listener?.onStepSelected(position)
    }

    companion object {
        /** One id for every instance, so the steps find their container again when the layout is rebuilt. */
        private val CONTENT_ID = View.generateViewId()
    }
}
