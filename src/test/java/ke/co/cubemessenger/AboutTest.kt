/*
 * Checks that the about entry, reached through the account screen, loads the packaged page. The
 * URL comes from Robolectric's shadow of the web view, and the asset is then opened directly.
 */
package ke.co.cubemessenger

import android.view.View
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class AboutTest {
    @Test
    fun aboutLinkLoadsShippedPage() {
        signInAs("user@acme.example")
        val activity = launchMain()
        activity.findViewById<View>(R.id.accountButton).performClick()
        waitFor("profile") { activity.navHost().navController.currentDestination?.id == R.id.profile_fragment }
        activity.currentFragment().view<View>(R.id.about_button).performClick()
        waitFor("about") { activity.navHost().navController.currentDestination?.id == R.id.about_fragment }

        val url = shadowOf(activity.currentFragment().view<WebView>(R.id.webview)).lastLoadedUrl
        assertEquals("file:///android_asset/about.html", url)
        // Robolectric's web view records the URL without loading it, so reading the asset here
        // shows that the file is packaged and holds the expected text.
        val page = activity.assets.open(url.removePrefix("file:///android_asset/")).reader().readText()
        assertTrue(page.contains("Book a courier"))
    }
}
