package ke.co.cubemessenger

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
        waitForBackgroundFetches()
        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val file = File("target/first-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Server stand-in: ${System.getProperty(App.SERVER_URL_SETTING)}")
        println("First screen (${activity.navHost().navController.currentDestination?.displayName}): ${file.absolutePath}")
    }
}
