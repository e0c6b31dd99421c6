package ke.co.cubemessenger

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: the host's part only. The server stand-in starts (AppTestRunner),
 * Android starts App and then the launcher activity, the two background fetches run, and the
 * first screen is written to a PNG.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val activity = launchMain()
        val preferences = activity.getSharedPreferences(activity.getString(R.string.preference_file_key), Context.MODE_PRIVATE)
        waitFor("the background fetches") {
            preferences.contains(activity.getString(R.string.saved_courier_options_with_costing_key)) &&
                preferences.contains(activity.getString(R.string.saved_operation_hours_key))
        }
        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val file = File("target/first-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Server stand-in: ${System.getProperty(App.SERVER_URL_SETTING)}")
        println("First screen (${activity.navHost().navController.currentDestination?.displayName}): ${file.absolutePath}")
    }
}
