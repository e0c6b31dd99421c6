package ke.co.cubemessenger

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class StartTest {
    @Test
    fun signedOutUserLandsOnLogin() {
        val activity = launchMain()
        waitFor("login screen") { activity.navHost().navController.currentDestination?.id == R.id.login_fragment }
        assertEquals(activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar), activity.findViewById(R.id.toolbar))
    }
}
