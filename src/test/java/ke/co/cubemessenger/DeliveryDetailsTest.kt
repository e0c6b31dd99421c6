/*
 * Checks that a card's more-details button opens the details destination and leaves that delivery
 * as the selection of the activity-scoped CourierViewModel. Both cards must be bound before the
 * first one is tapped.
 */
package ke.co.cubemessenger

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import ke.co.cubemessenger.courier.CourierFragment
import ke.co.cubemessenger.courier.ui.CourierViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class DeliveryDetailsTest {
    @Test
    fun moreDetailsOpensTheDeliveryDetails() {
        val (first, second) = bookAs("user@acme.example", 2)
        val activity = launchMain()
        val list = (activity.tapTile("Courier") as CourierFragment).view<RecyclerView>(R.id.list)
        waitFor("cards") { list.card(first.id) != null && list.card(second.id) != null }
        list.card(first.id)!!.findViewById<View>(R.id.more_details_button).performClick()
        waitFor("details screen") { activity.navHost().navController.currentDestination?.id == R.id.courier_details_fragment }
        // The view model is looked up in the activity's scope and compared with the booked
        // delivery by equality.
        assertEquals(first, ViewModelProvider(activity)[CourierViewModel::class.java].selectedCourier)
    }
}
