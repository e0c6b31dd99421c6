/*
 * Opens or closes a view by animating its layout height; expand and collapse each hand
 * animateHeight a rule that turns the animation's progress into a height.
 */
package ke.co.cubemessenger.utilities

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Height animations that open and close a view.
 */
object ViewAnimation {

    fun expand(view: View) {
        // The parent must be a View. Its width fixes the measuring width while the height is left
        // unbounded, which yields the view's natural height.
        view.measure(View.MeasureSpec.makeMeasureSpec((view.parent as View).width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val targetHeight = view.measuredHeight
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE
        // A 300 px target is 150 px at half time. At the end WRAP_CONTENT replaces the fixed size,
        // so later content changes can still resize the view.
        animateHeight(view) { time ->
            view.layoutParams.height = if (time == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (targetHeight * time).toInt()
        }
    }

    fun collapse(view: View) {
        val initialHeight = view.measuredHeight
        // A 200 px view is 150 px at a quarter of the time; on the last frame the view is hidden
        // instead of being set to zero height.
        animateHeight(view) { time ->
            if (time == 1f) view.visibility = View.GONE
            else view.layoutParams.height = initialHeight - (initialHeight * time).toInt()
        }
    }

    /**
     * Runs for 1 ms per density-independent pixel of the view's height.
     */
    private fun animateHeight(view: View, step: (Float) -> Unit) {
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                step(interpolatedTime)
                view.requestLayout()
            }

            override fun willChangeBounds(): Boolean = true
        }
        // For example, 300 px at density 2 gives 150 ms, and a view shorter than one density unit
        // gets no duration at all.
        animation.duration = (view.measuredHeight / view.context.resources.displayMetrics.density).toLong()
        view.startAnimation(animation)
    }
}
