package ke.co.cubemessenger

import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.stepstone.stepper.StepperLayout
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import ke.co.cubemessenger.api.CubeApiService
import ke.co.cubemessenger.views.LocationInputView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

@RunWith(AppTestRunner::class)
class BookingTest {
    private val app: App get() = App.instance

    @Test
    fun booksACourierThroughTheFourSteps() {
        signInAs("user@acme.example")
        val activity = launchMain()
        waitForBackgroundFetches()
        activity.findViewById<View>(R.id.add_courier_button).performClick()
        waitFor { activity.navHost().navController.currentDestination?.id == R.id.courier_booking_container_fragment }

        val pickup = activity.step()
        pickPlace(pickup.view(R.id.pickup_location_input_view), "West", "Westlands")
        pickup.view<EditText>(R.id.address_details_edit_text).setText("Sarit Centre, 2nd floor")
        activity.clickStepper("Next")

        val items = activity.step()
        addItem(activity, "Upper", "Upper Hill", "Jane", "0711000000", "3")
        val list = items.view<RecyclerView>(R.id.items_recycler_view)
        waitFor("item in list") { list.layoutAndCount() == 1 }
        assertEquals("3 - Box", list.getChildAt(0).text(R.id.item_description_text_view))
        assertEquals("Upper Hill", list.getChildAt(0).text(R.id.destination_text_view))
        activity.clickStepper("Next")

        val schedule = activity.step()
        pickDate(activity, schedule, 2)
        assertEquals("We are delivering between 8:00 and 17:00", schedule.view<TextView>(R.id.we_deliver_guide_text).text.toString())
        val times = schedule.view<AutoCompleteTextView>(R.id.filled_exposed_dropdown)
        assertEquals("08:00", times.adapter.getItem(0))
        times.showDropDown()
        idle()
        times.listSelection = 1
        idle()
        times.performCompletion()
        assertEquals("09:00", times.text.toString())
        activity.clickStepper("Next")

        val confirm = activity.step()
        waitFor("estimate") { confirm.view<TextView>(R.id.cost_button).text.startsWith("TOTAL COST ESTIMATE: KES 311") }
        assertEquals("Your delivery will take a maximum of 4 hours after pickup", confirm.view<TextView>(R.id.time_estimation_text).text.toString())
        confirm.view<View>(R.id.urgent_check_box).performClick()
        waitFor("urgent estimate") { confirm.view<TextView>(R.id.cost_button).text.startsWith("TOTAL COST ESTIMATE: KES 544") }
        assertEquals("Your delivery will take a maximum of 7 minute(s) after pickup", confirm.view<TextView>(R.id.time_estimation_text).text.toString())
        assertEquals(View.GONE, confirm.view<View>(R.id.discount_button).visibility)
        activity.clickStepper("Submit")

        waitFor("deliveries list") { activity.navHost().navController.currentDestination?.id == R.id.courier_fragment }
        assertEquals("Your booking was successful", snackbarText(activity))
        val cards = activity.currentFragment().view<RecyclerView>(R.id.list)
        waitFor("booking card") { cards.layoutAndCount() > 0 && find(cards) { it is TextView && it.text.startsWith("From: Westlands") } != null }

        val booking = CubeApiService.getInstance().getPaginatedDeliveries(1, 10, "all").execute().body()!!.data!!.single()
        assertEquals("AT_DEPARTMENT_HEAD", booking.status)
        assertEquals(544, booking.estimatedCost.toInt())
        assertTrue(booking.urgent)
        assertEquals("Sarit Centre, 2nd floor", booking.addressDetails)
        assertEquals("09:00", booking.scheduleTime)
        val item = booking.items.single()
        assertEquals(listOf("Upper Hill", "Jane", "0711000000", "3"), listOf(item.destinationName, item.recipientName, item.recipientContact, "${item.quantity}"))
        assertEquals(3.0 to 7.0, item.estimatedDistance to item.estimatedDuration)
        assertEquals(booking.estimatedCost, CubeApiService.getInstance().retrieveAccountInfo().execute().body()!!.data!!.blocked.toDouble(), 0.01)
    }

    @Test
    fun notEnoughBalanceLeadsToTheWallet() {
        signInAs("peter@personal.example")
        val activity = launchMain()
        waitForBackgroundFetches()
        activity.findViewById<View>(R.id.add_courier_button).performClick()
        idle()
        pickPlace(activity.step().view(R.id.pickup_location_input_view), "Kar", "Karen")
        activity.step().view<EditText>(R.id.address_details_edit_text).setText("Gate B")
        activity.clickStepper("Next")
        addItem(activity, "Thi", "Thika Town", "Tom", "0722000000", "1")
        waitFor("item") { activity.step().view<RecyclerView>(R.id.items_recycler_view).layoutAndCount() == 1 }
        activity.clickStepper("Next")
        pickDate(activity, activity.step(), 3)
        activity.step().view<AutoCompleteTextView>(R.id.filled_exposed_dropdown).run { showDropDown(); idle(); listSelection = 0; idle(); performCompletion() }
        activity.clickStepper("Next")
        waitFor("estimate") { activity.step().view<TextView>(R.id.cost_button).text.contains("KES 2") }
        activity.clickStepper("Submit")

        val dialog = waitForDialog()
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.contains("cannot cover"))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(R.id.account_fragment, activity.navHost().navController.currentDestination?.id)
        assertTrue(CubeApiService.getInstance().getPaginatedDeliveries(1, 10, "all").execute().body()!!.data!!.isEmpty())
    }

    private fun waitForDialog(): AlertDialog {
        var dialog: AlertDialog? = null
        waitFor("dialog") { dialog = ShadowDialog.getLatestDialog() as AlertDialog?; dialog?.isShowing == true }
        return dialog!!
    }

    private fun MainActivity.stepper() = currentFragment().view<StepperLayout>(R.id.stepper_layout)

    private fun MainActivity.step(): Fragment =
        currentFragment().childFragmentManager.fragments.first { !it.isHidden }

    private fun MainActivity.clickStepper(label: String) {
        find(stepper()) { it is TextView && it.text.toString() == label }!!.performClick()
        idle()
    }

    private fun pickPlace(input: LocationInputView, query: String, name: String) {
        val field = input.findViewById<EditText>(R.id.locationET)
        field.requestFocus()
        field.append(query)
        val list = shadowOf(app).latestPopupWindow.contentView as RecyclerView
        var row: View? = null
        waitFor("suggestion $name") {
            list.layoutAndCount()
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.text(R.id.titleTV) == name }
            row != null
        }
        // The row's ripple layout hands its click listener to its child.
        (row as ViewGroup).getChildAt(0).performClick()
        idle()
        assertEquals(name, field.text.toString())
    }

    private fun addItem(activity: MainActivity, query: String, place: String, recipient: String, contact: String, count: String) {
        activity.step().view<View>(R.id.btn_next).performClick()
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("AddItemsFragment") as DialogFragment
        dialog.view<View>(R.id.radio_box).performClick()
        val destinations = dialog.view<RecyclerView>(R.id.recycler_view_destinations)
        waitFor("destination row") { destinations.layoutAndCount() == 1 }
        pickPlace(destinations.getChildAt(0).findViewById(R.id.location_input_view), query, place)
        dialog.view<EditText>(R.id.recipient_edit_text).setText(recipient)
        dialog.view<EditText>(R.id.contact_edit_text).setText(contact)
        dialog.view<EditText>(R.id.number_of_items_edit_text).setText(count)
        dialog.view<View>(R.id.bt_save).performClick()
        idle()
    }

    private fun pickDate(activity: MainActivity, schedule: Fragment, daysAhead: Int) {
        schedule.view<View>(R.id.pick_up_date_edit_text).performClick()
        idle()
        val picker = activity.supportFragmentManager.findFragmentByTag("Datepickerdialog") as DatePickerDialog
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, daysAhead) }
        picker.onDayOfMonthSelected(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
        picker.requireView().findViewById<View>(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick()
        idle()
    }

    private fun idle() = shadowOf(android.os.Looper.getMainLooper()).idle()

    private fun RecyclerView.layoutAndCount(): Int {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return childCount
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun snackbarText(activity: MainActivity): String? =
        (find(activity.window.decorView) { it.id == com.google.android.material.R.id.snackbar_text } as TextView?)?.text?.toString()

    private fun find(root: View, match: (View) -> Boolean): View? {
        if (match(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), match)?.let { return it }
        return null
    }
}
