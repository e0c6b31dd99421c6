/*
 * Inflates the about layout without attaching it, because the fragment manager adds the returned
 * root, and points its web view at the page packaged in the app's assets.
 */
package ke.co.cubemessenger.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ke.co.cubemessenger.databinding.FragmentAboutBinding

/**
 * Shows the about page shipped in the app's assets.
 */
class AboutFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentAboutBinding.inflate(inflater, container, false)
        binding.webview.loadUrl("file:///android_asset/about.html")
        return binding.root
    }
}
