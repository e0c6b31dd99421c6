package ke.co.basecode.utils

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.roundToInt

object Tools {

    fun displayImageOriginal(context: Context, img: ImageView, @DrawableRes drawable: Int) {
        img.setImageDrawable(ContextCompat.getDrawable(context, drawable))
    }

    /**
     * For example "March 05, 2021".
     */
    fun getFormattedDateSimple(dateTime: Long): String =
            SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(Date(dateTime))

    /**
     * Turns an expand arrow to point up when shown and back down when hidden. Without delay the
     * turn is immediate.
     */
    fun toggleArrow(show: Boolean, view: View, delay: Boolean = true) {
        view.animate().setDuration(if (delay) 200L else 0L).rotation(if (show) 180f else 0f)
    }

    fun dpToPx(context: Context, dp: Int): Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)
                    .roundToInt()
}
