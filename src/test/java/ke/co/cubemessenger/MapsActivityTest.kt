/*
 * Starts MapsActivity on its own and checks the texts found under the map view: the camera
 * position with its zoom, then the marker title with its position.
 */
package ke.co.cubemessenger

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ke.co.cubemessenger.activity.MapsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class MapsActivityTest {
    @Test
    fun showsAMapWithAMarker() {
        val activity = Robolectric.buildActivity(MapsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val map = activity.findViewById<View>(R.id.map)
        assertEquals(listOf("-34.00000, 151.00000 · zoom 2", "Marker in Sydney · -34.00000, 151.00000"), texts(map))
    }

    /**
     * Walks depth first. A TextView contributes its text, a group contributes its children's texts
     * in order, and any other view contributes nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }
}
