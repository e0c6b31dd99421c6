package ke.co.basecode.app

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar

/**
 * A fragment whose view is a frame: the content that subclasses inflate in onSetUpContentView,
 * with a loading indicator above it.
 */
abstract class BaseAppFragment<T> : Fragment() {

    private var loadingView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = FrameLayout(inflater.context)
        root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val content = FrameLayout(inflater.context)
        root.addView(content, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        onSetUpContentView(content)
        // Added last, so it is drawn over the content.
        val loading = ProgressBar(inflater.context)
        loading.visibility = View.GONE
        root.addView(loading, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        loadingView = loading
        return root
    }

    /**
     * Subclasses call super, then inflate their layout into the container.
     */
    open fun onSetUpContentView(container: FrameLayout) {
    }

    open fun onShowLoading() {
        loadingView?.visibility = View.VISIBLE
    }

    open fun onHideLoading() {
        loadingView?.visibility = View.GONE
    }

    fun showErrorSnack(message: String) {
        Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG)
                .setBackgroundTint(ERROR_COLOR)
                .show()
    }

    fun showSnack(message: String) {
        Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).show()
    }

    companion object {
        private const val ERROR_COLOR = 0xFFB00020.toInt()
    }
}
