/*
 * Tests the approval buttons on delivery cards against the stub server. A user's booking is
 * handled by a department head, approving moves it on to the purchasing head, and rejecting ends
 * it. Each check compares the card on screen with the delivery the server stores.
 */
package ke.co.cubemessenger

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ke.co.cubemessenger.api.CubeApiService
import ke.co.cubemessenger.courier.CourierFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class ApproveRejectTest {
    private fun openDeliveries(email: String, vararg ids: Long): RecyclerView {
        signInAs(email)
        val list = (launchMain().tapTile("Courier") as CourierFragment).view<RecyclerView>(R.id.list)
        // Waiting for every id ensures the list holds those cards before any assertion inspects
        // them.
        waitFor("cards") { ids.all { list.card(it) != null } }
        return list
    }

    /**
     * card(id)!! makes a missing card fail the test, whereas status returns null for one.
     */
    private fun RecyclerView.buttonsShown(id: Long) = card(id)!!.findViewById<View>(R.id.buttons_container).visibility == View.VISIBLE

    private fun RecyclerView.status(id: Long) = card(id)?.findViewById<TextView>(R.id.courier_status)?.text?.toString()

    private fun storedStatus(id: Long) =
        CubeApiService.getInstance().getDeliveries(1, 50, "all").execute().body()!!.data!!.single { it.id == id }

    @Test
    fun departmentHeadApprovesAndRejectsFromTheCards() {
        val (approved, rejected) = bookAs("user@acme.example", 2)
        val list = openDeliveries("head@acme.example", approved.id, rejected.id)
        assertEquals(listOf(true, true), listOf(list.buttonsShown(approved.id), list.buttonsShown(rejected.id)))

        list.card(approved.id)!!.findViewById<View>(R.id.approve_button).performClick()
        waitFor("approved card") { list.status(approved.id) == "At Purchasing Head" }
        assertEquals(false, list.buttonsShown(approved.id))
        list.card(rejected.id)!!.findViewById<View>(R.id.reject_button).performClick()
        waitFor("rejected card") { list.status(rejected.id) == "Rejected" }
        assertEquals(false, list.buttonsShown(rejected.id))

        assertEquals("AT_PURCHASING_HEAD", storedStatus(approved.id).status)
        assertEquals("REJECTED", storedStatus(rejected.id).status)
        assertEquals("Hellen Head", storedStatus(rejected.id).rejectedBy!!.name)
    }

    @Test
    fun buttonsShowOnlyToTheHeadTheDeliveryWaitsFor() {
        val atDepartmentHead = bookAs("user@acme.example").single().id
        val atPurchasingHead = bookAs("head@acme.example").single().id
        val shown = listOf("user@acme.example", "head@acme.example", "purchasing@acme.example").map { email ->
            val list = openDeliveries(email, atDepartmentHead)
            // The ?.let gives null when this user's list has no card for the head's own booking.
            listOf(list.buttonsShown(atDepartmentHead), list.card(atPurchasingHead)?.let { list.buttonsShown(atPurchasingHead) })
        }
        // Rows are user, head and purchasing head: each booking shows buttons only to the head it
        // waits for, and the user never sees the head's booking.
        assertEquals(listOf(listOf(false, null), listOf(true, false), listOf(false, true)), shown)
    }

    @Test
    fun refusedActionIsReportedAndChangesNothing() {
        val booked = bookAs("user@acme.example").single().id
        val list = openDeliveries("head@acme.example", booked)
        // Meanwhile the booking was approved elsewhere, so this card is stale.
        CubeApiService.getInstance().approveOrReject(booked, "approve").execute()
        // The card still shows its buttons, but the server has already moved the delivery on, so
        // the reject is refused.
        list.card(booked)!!.findViewById<View>(R.id.reject_button).performClick()
        val activity = list.context as MainActivity
        waitFor("error message") { activity.snackbarText() == "You cannot reject this delivery" }
        // The refused reject leaves in place the approval made through the API.
        assertEquals("AT_PURCHASING_HEAD", storedStatus(booked).status)
    }
}
