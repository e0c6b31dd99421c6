/*
 * Robolectric tests of the courier booking, which runs through four stepper steps: pickup, items,
 * schedule and confirm. Each test calls startBooking first, because it stores the
 * ActivityController that recreate and pause use. The helpers act through the real views:
 * pickPlace types into a place field and taps the popup suggestion, addItem fills the add-items
 * dialog, pickDate and pickTime use the pickers, and clickStepper presses the stepper's buttons.
 * Outcomes are checked in the views, in the activity-scoped AddCourierViewModel and, after
 * submitting, through CubeApiService.
 */
package ke.co.cubemessenger

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.stepstone.stepper.StepperLayout
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import ke.co.basecode.network.NetworkUtils
import ke.co.cubemessenger.api.CubeApiService
import ke.co.cubemessenger.courier.adapter.DestinationInputAdapter
import ke.co.cubemessenger.courier.add.AddCourierViewModel
import ke.co.cubemessenger.courier.model.CourierItem
import ke.co.cubemessenger.views.LocationInputView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar

@RunWith(AppTestRunner::class)
class BookingTest {

    /** On a device whose locale writes decimals with a comma, turned once on the way. */
    @Test
    @Config(qualifiers = "de")
    fun booksACourierThroughTheFourSteps() {
        var activity = startBooking("user@acme.example", fromList = true)
        val pickup = activity.step()
        pickPlace(pickup.view(R.id.pickup_location_input_view), "West", "Westlands")
        // The map label is expected with points as decimal separators even under the de qualifier.
        assertTrue(find(pickup.view(R.id.google_map_view)) { it is TextView && it.text == "Westlands · -1.26760, 36.81080" } != null)
        pickup.view<EditText>(R.id.address_details_edit_text).setText("Sarit Centre, 2nd floor")
        activity.clickStepper("Next")

        val list = activity.step().view<RecyclerView>(R.id.items_recycler_view)
        addItem(activity, "Upper Hill", "Jane", "0711000000", "3")
        waitFor("item in list") { list.layoutAndCount() == 1 }
        // The description is the item count, then the item type chosen in the dialog.
        assertEquals("3 - Box", list.getChildAt(0).text(R.id.item_description_text_view))
        assertEquals("Upper Hill", list.getChildAt(0).text(R.id.destination_text_view))

        // Turning the device rebuilds the screens from the first step; the booking keeps its place and item.
        controller.recreate()
        // recreate() destroys the old activity, so the new one has to be taken from the
        // controller.
        activity = controller.get()
        idle()
        assertEquals("Westlands", activity.step().view<View>(R.id.pickup_location_input_view).findViewById<EditText>(R.id.locationET).text.toString())
        activity.clickStepper("Next")
        // The item list has to be laid out again before its rows can be counted.
        waitFor("item kept") { activity.step().view<RecyclerView>(R.id.items_recycler_view).layoutAndCount() == 1 }
        activity.clickStepper("Next")

        val schedule = activity.step()
        pickDate(activity, Calendar.SATURDAY)
        // On a Saturday the guide says 9:00 to 13:00, and the first time offered is 09:00; row 1
        // below is 10:00.
        assertEquals("We are delivering between 9:00 and 13:00", schedule.view<TextView>(R.id.we_deliver_guide_text).text.toString())
        assertEquals("09:00", schedule.view<AutoCompleteTextView>(R.id.filled_exposed_dropdown).adapter.getItem(0))
        pickTime(activity, 1)
        assertEquals("10:00", schedule.view<TextView>(R.id.filled_exposed_dropdown).text.toString())
        activity.clickStepper("Next")

        val confirm = activity.step()
        // settled() is also required so that a late answer for an earlier estimate cannot replace
        // the text after the check.
        waitFor("estimate") { confirm.view<TextView>(R.id.cost_button).text == "TOTAL COST ESTIMATE: KES 311" && settled() }
        assertEquals("Your delivery will take a maximum of 4 hours after pickup", confirm.view<TextView>(R.id.time_estimation_text).text.toString())
        // Ticking urgent raises the estimate from 311 to 544 and shortens the time from 4 hours to
        // 7 minutes.
        confirm.view<View>(R.id.urgent_check_box).performClick()
        waitFor("urgent estimate") { confirm.view<TextView>(R.id.cost_button).text == "TOTAL COST ESTIMATE: KES 544" && settled() }
        assertEquals("Your delivery will take a maximum of 7 minute(s) after pickup", confirm.view<TextView>(R.id.time_estimation_text).text.toString())
        // The discount button stays hidden with a single item; the two-item booking below shows
        // it.
        assertEquals(View.GONE, confirm.view<View>(R.id.discount_button).visibility)
        activity.clickStepper("Submit")

        waitFor("deliveries list") { activity.navHost().navController.currentDestination?.id == R.id.courier_fragment }
        expectSnack(activity.window.decorView, "Your booking was successful")
        val cards = activity.currentFragment().view<RecyclerView>(R.id.list)
        waitFor("booking card") { cards.layoutAndCount() > 0 && find(cards) { it is TextView && it.text.startsWith("From: Westlands") } != null }
        // Back from the deliveries list goes to the main screen, not back into the booking.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.main_fragment, activity.navHost().navController.currentDestination?.id)

        // single() also checks that this account has exactly one delivery, the one just submitted.
        val booking = CubeApiService.getInstance().getPaginatedDeliveries(1, 10, "all").execute().body()!!.data!!.single()
        assertEquals("AT_DEPARTMENT_HEAD", booking.status)
        assertEquals(544, booking.estimatedCost.toInt())
        assertTrue(booking.urgent)
        assertEquals("Sarit Centre, 2nd floor", booking.addressDetails)
        assertEquals("10:00", booking.scheduleTime)
        val item = booking.items.single()
        assertEquals(listOf("Upper Hill", "Jane", "0711000000", "3"), listOf(item.destinationName, item.recipientName, item.recipientContact, "${item.quantity}"))
        // The item's duration of 7 matches the 7 minutes in the urgent time text.
        assertEquals(3.0 to 7.0, item.estimatedDistance to item.estimatedDuration)
        // Submitting blocks the estimated cost in the account, to within 0.01.
        assertEquals(booking.estimatedCost, CubeApiService.getInstance().retrieveAccountInfo().execute().body()!!.data!!.blocked.toDouble(), 0.01)
    }

    /** Two items (one with two stops on the way) earn a discount, and still cost more than the 2000 the personal client has. */
    @Test
    fun notEnoughBalanceLeadsToTheWallet() {
        val activity = startBooking("peter@personal.example")
        enterPickup(activity, "Kar", "Karen")
        addItem(activity, "Thika Town", "Tom", "0722000000", "1")
        // The stops come before the place, so the envelope's route has three destinations and ends
        // at Westlands.
        addItem(activity, "Westlands", "Ann", "0733000000", "2", stops = listOf("Gigiri", "Eastleigh"), type = R.id.radio_envelop)
        waitFor("items") { activity.step().view<RecyclerView>(R.id.items_recycler_view).layoutAndCount() == 2 }
        // Each item reduces to type id, number of destinations, distance and duration.
        val routes = viewModel(activity).addedCourierItems.value!!.map { (it as CourierItem).run { listOf(typeId, destinations.size, distance, duration) } }
        // The box item (type 2) has one destination; the envelope (type 1) has three.
        assertEquals(listOf(listOf(2, 1, 51, 102), listOf(1, 3, 25, 51)), routes)
        activity.clickStepper("Next")
        pickDate(activity, Calendar.MONDAY)
        pickTime(activity, 0)
        activity.clickStepper("Next")
        val confirm = activity.step()
        waitFor("estimate") { confirm.view<TextView>(R.id.cost_button).text == "TOTAL COST ESTIMATE: KES 4267" && settled() }
        assertEquals(View.VISIBLE, confirm.view<View>(R.id.discount_button).visibility)
        assertEquals("TOTAL DISCOUNT: KES 224.6", confirm.view<TextView>(R.id.discount_button).text.toString())
        confirm.view<View>(R.id.urgent_check_box).performClick()
        waitFor("urgent estimate") { confirm.view<TextView>(R.id.cost_button).text == "TOTAL COST ESTIMATE: KES 4963" && settled() }
        assertEquals("TOTAL DISCOUNT: KES 261.23", confirm.view<TextView>(R.id.discount_button).text.toString())
        // 2 hours 33 minutes is 153 minutes, which equals the two routes' durations, 102 + 51.
        assertEquals("Your delivery will take a maximum of 2.0 hour(s) and 33 minute(s) after pickup", confirm.view<TextView>(R.id.time_estimation_text).text.toString())
        activity.clickStepper("Submit")

        var dialog: AlertDialog? = null
        // The dialog is kept in a var because the waitFor lambda assigns it on each poll.
        waitFor("dialog") { dialog = ShadowDialog.getLatestDialog() as? AlertDialog; dialog?.isShowing == true }
        assertTrue(dialog!!.findViewById<TextView>(android.R.id.message)!!.text.contains("cannot cover"))
        // The dialog's positive button leads to the account screen, and no delivery is created.
        dialog!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(R.id.account_fragment, activity.navHost().navController.currentDestination?.id)
        assertTrue(CubeApiService.getInstance().getPaginatedDeliveries(1, 10, "all").execute().body()!!.data!!.isEmpty())
    }

    @Test
    fun stepsCheckTheirFormsInOrder() {
        val activity = startBooking("user@acme.example")
        val root = activity.window.decorView
        val pickup = activity.step()
        val place = pickup.view<LocationInputView>(R.id.pickup_location_input_view)
        pickup.view<EditText>(R.id.address_details_edit_text).setText("Gate B")
        activity.clickStepper("Next")
        // No place has been picked yet, so the first check to fail is the pickup location.
        expectSnack(root, "Enter the pickup location")
        pickPlace(place, "CBD", "Nairobi CBD")
        // Clearing the text after a pick counts as no location.
        place.findViewById<EditText>(R.id.locationET).setText("")
        activity.clickStepper("Next")
        expectSnack(root, "Enter the pickup location")
        pickPlace(place, "CBD", "Nairobi CBD")
        pickup.view<EditText>(R.id.address_details_edit_text).setText("")
        activity.clickStepper("Next")
        expectSnack(root, "Enter the address details")
        pickup.view<EditText>(R.id.address_details_edit_text).setText("Gate B")
        activity.clickStepper("Next")

        val items = activity.step()
        activity.clickStepper("Next")
        expectSnack(root, "Add some items")
        // The items step's btn_next opens the add-items dialog, found by its fragment tag.
        items.view<View>(R.id.btn_next).performClick()
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("AddItemsFragment") as DialogFragment
        val dialogRoot = dialog.requireDialog().window!!.decorView
        // Save stays disabled until an item type is chosen.
        assertFalse(dialog.view<View>(R.id.bt_save).isEnabled)
        dialog.view<View>(R.id.radio_box).performClick()
        dialog.view<View>(R.id.bt_save).performClick()
        assertEquals("Add at least one destination", ShadowToast.getTextOfLatestToast())
        val destinations = dialog.view<RecyclerView>(R.id.recycler_view_destinations)
        // Laying out the list creates the first destination row before it is looked up.
        destinations.layoutAndCount()
        pickPlace(destinations.getChildAt(0).findViewById(R.id.location_input_view), "Kilimani", "Kilimani")
        // Each of three rows shows its own place and only the first has no delete button; a double tap on one deletes that row alone.
        for ((row, name) in listOf(1 to "Karen", 2 to "Gigiri")) {
            dialog.view<View>(R.id.add_another_destination_button).performClick()
            destinations.layoutAndCount()
            pickPlace(destinations.getChildAt(row).findViewById(R.id.location_input_view), name, name)
        }
        destinations.layoutAndCount()
        assertEquals(listOf("Kilimani" to View.GONE, "Karen" to View.VISIBLE, "Gigiri" to View.VISIBLE),
            (0..2).map { destinations.getChildAt(it).run { text(R.id.locationET) to findViewById<View>(R.id.delete_button).visibility } })
        destinations.getChildAt(1).findViewById<View>(R.id.delete_button).run { performClick(); performClick() }
        // The adapter's live data is checked so that the deletion is verified in the data, not
        // only in the rows.
        assertEquals(listOf("Kilimani", "Gigiri"), (destinations.adapter as DestinationInputAdapter).destinationsLiveData.value!!.map { it?.name })
        // Each save reports only the first empty field, in the order recipient, contact, count;
        // filling it with "1" moves the check to the next field.
        for ((field, check) in listOf(R.id.recipient_edit_text to "Enter the recipient's name",
                R.id.contact_edit_text to "Enter the recipient's contact", R.id.number_of_items_edit_text to "Enter the number of items")) {
            dialog.view<View>(R.id.bt_save).performClick()
            expectSnack(dialogRoot, check)
            dialog.view<EditText>(field).setText("1")
        }
        dialog.view<View>(R.id.bt_save).performClick()
        val list = items.view<RecyclerView>(R.id.items_recycler_view)
        waitFor("item") { list.layoutAndCount() == 1 }
        list.getChildAt(0).findViewById<View>(R.id.cancel_button).performClick()
        waitFor("item deleted") { list.layoutAndCount() == 0 }
        activity.clickStepper("Next")
        expectSnack(root, "Add some items")
        addItem(activity, "Kilimani", "Jane", "0711000000", "1")
        addItem(activity, "Karen", "Tom", "0722000000", "1")
        waitFor("items") { list.layoutAndCount() == 2 }
        // Cancelling the second row removes that item, and the one at row 0 is still Kilimani.
        list.getChildAt(1).findViewById<View>(R.id.cancel_button).performClick()
        waitFor("tapped item deleted") { list.layoutAndCount() == 1 }
        assertEquals("Kilimani", list.getChildAt(0).text(R.id.destination_text_view))
        activity.clickStepper("Next")

        val schedule = activity.step()
        val times = schedule.view<AutoCompleteTextView>(R.id.filled_exposed_dropdown)
        activity.clickStepper("Next")
        expectSnack(root, "Select pickup date")
        // Another date drops the time picked for the first; Sunday offers none.
        pickDate(activity, Calendar.TUESDAY)
        pickTime(activity, 0)
        pickDate(activity, Calendar.SUNDAY)
        // On Sunday the time dropdown has no entries.
        assertEquals(0, times.adapter.count)
        activity.clickStepper("Next")
        expectSnack(root, "Select pickup time")
        // The step is the same fragment instance, so the stepper did not advance.
        assertTrue(activity.step() === schedule)
        // Back in the app, the chosen day's times are offered again, to pick again.
        pickDate(activity, Calendar.TUESDAY)
        pickTime(activity, 0)
        // After the resume, Tuesday's first time, 08:00, is offered again, but Next still stays on
        // this step until a time is picked again.
        controller.pause().resume()
        assertEquals("08:00", times.adapter.getItem(0))
        activity.clickStepper("Next")
        assertTrue(activity.step() === schedule)
        pickTime(activity, 0)
        activity.clickStepper("Next")
        assertTrue(activity.step() !== schedule)
        // Previous from the confirm step returns to the same schedule fragment.
        activity.clickStepper("Previous")
        assertTrue(activity.step() === schedule)
    }

    /** The graph's own add-item screen puts the item, with its route from the pickup place, into the booking. */
    @Test
    fun graphAddItemScreenAddsAnItemWithItsRoute() {
        val activity = startBooking("user@acme.example")
        // With no pickup place yet, saving is refused and the add-items screen stays open.
        saveGraphItem(activity, "Upper Hill", "Karen")
        expectSnack(activity.window.decorView, "Enter the pickup location")
        assertEquals(R.id.add_items_fragment, activity.navHost().navController.currentDestination?.id)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        pickPlace(activity.step().view(R.id.pickup_location_input_view), "West", "Westlands")
        // The last place is the item's destination and the pickup place is its origin, with Upper
        // Hill and Gigiri as stops: three destinations.
        saveGraphItem(activity, "Upper Hill", "Gigiri", "Karen")
        assertEquals(R.id.courier_booking_container_fragment, activity.navHost().navController.currentDestination?.id)
        val items = viewModel(activity).addedCourierItems
        waitFor("item") { items.value!!.isNotEmpty() }
        val item = items.value!!.single() as CourierItem
        assertEquals(listOf("Envelop", "Jane", "0711000000", "Westlands", "Karen"), listOf(item.itemType, item.recipient, item.recipientContact, item.origin, item.destination.name))
        assertEquals(listOf(1, 3, 25, 50), listOf(item.typeId, item.destinations.size, item.distance, item.duration))
        // Cancel goes back to the main screen and empties the view model's items.
        activity.clickStepper("Cancel")
        assertEquals(R.id.main_fragment, activity.navHost().navController.currentDestination?.id)
        assertTrue(items.value!!.isEmpty())
    }

    /** Without a route (no network here), either add-item screen says the item was not added. */
    @Test
    fun aRouteThatFailsIsReported() {
        val activity = startBooking("user@acme.example")
        enterPickup(activity, "West", "Westlands")
        withoutDirections {
            // routed = false because no item will be added, so addItem must not wait for the count
            // to grow.
            addItem(activity, "Upper Hill", "Jane", "0711000000", "1", routed = false)
            waitFor("route error") { ShadowToast.getTextOfLatestToast() == "The route could not be found, so the item was not added. Try again." }
            saveGraphItem(activity, "Karen")
            waitFor("second route error") { ShadowToast.shownToastCount() == 2 }
        }
        assertTrue(viewModel(activity).addedCourierItems.value!!.isEmpty())
        // After the failed routes the view model must no longer report that it is calculating
        // distances.
        assertEquals(false, viewModel(activity).calculatingDistances.value)
    }

    /** Opened before App's background fetches have saved the opening hours and costs, the booking still runs. */
    @Test
    fun booksBeforeTheOpeningHoursAreSaved() {
        val activity = startBooking("user@acme.example")
        // The saved opening hours and costing are removed after startBooking has waited for the
        // background fetches, and the estimate is still expected at 311.
        App.instance.getSharedPreferences(App.instance.getString(R.string.preference_file_key), Context.MODE_PRIVATE).edit()
            .remove(App.instance.getString(R.string.saved_operation_hours_key))
            .remove(App.instance.getString(R.string.saved_courier_options_with_costing_key)).commit()
        enterPickup(activity, "West", "Westlands")
        addItem(activity, "Upper Hill", "Jane", "0711000000", "1")
        activity.clickStepper("Next")
        pickDate(activity, Calendar.MONDAY)
        pickTime(activity, 0)
        activity.clickStepper("Next")
        waitFor("estimate") { activity.step().view<TextView>(R.id.cost_button).text == "TOTAL COST ESTIMATE: KES 311" && settled() }
    }

    /** Opens the booking from the toolbar's button, or from the deliveries list's. */
    private fun startBooking(email: String, fromList: Boolean = false): MainActivity {
        // The user is signed in before the activity starts, and the controller is kept in the
        // field for recreate and pause.
        signInAs(email)
        controller = startMain()
        val activity = controller.get()
        waitForBackgroundFetches()
        // fromList goes through the Courier tile's floating button; otherwise the toolbar's
        // add_courier_button is used.
        if (fromList) activity.tapTile("Courier").view<View>(R.id.add_floating_action_button).performClick()
        else activity.findViewById<View>(R.id.add_courier_button).performClick()
        idle()
        assertEquals(R.id.courier_booking_container_fragment, activity.navHost().navController.currentDestination?.id)
        return activity
    }

    /**
     * Set only by startBooking; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var controller: ActivityController<MainActivity>

    /**
     * A provider scoped to the activity returns the same view model on each call, and it is kept
     * through recreate().
     */
    private fun viewModel(activity: MainActivity) = ViewModelProvider(activity)[AddCourierViewModel::class.java]

    /**
     * The stepper's steps are child fragments of the current fragment, and only the step on show
     * is not hidden; first() throws if all of them are hidden.
     */
    private fun MainActivity.step(): Fragment = currentFragment().childFragmentManager.fragments.first { !it.isHidden }

    private fun MainActivity.clickStepper(label: String) {
        // The button is found by its label anywhere in the stepper layout; !! fails the test if it
        // is missing.
        find(currentFragment().view<StepperLayout>(R.id.stepper_layout)) { it is TextView && it.text.toString() == label }!!.performClick()
        idle()
    }

    /** Fills the pickup step (place and address details) and goes on to the items. */
    private fun enterPickup(activity: MainActivity, query: String, name: String) {
        pickPlace(activity.step().view(R.id.pickup_location_input_view), query, name)
        activity.step().view<EditText>(R.id.address_details_edit_text).setText("Gate B")
        activity.clickStepper("Next")
    }

    /** Types into the place field, which opens the search popup, and taps the suggestion. */
    private fun pickPlace(input: LocationInputView, query: String, name: String) {
        val field = input.findViewById<EditText>(R.id.locationET)
        field.requestFocus()
        field.append(query)
        // The suggestions are read from the latest popup window the shadowed application recorded,
        // whose content is a RecyclerView.
        val list = shadowOf(App.instance).latestPopupWindow.contentView as RecyclerView
        var row: View? = null
        waitFor("suggestion $name") {
            list.layoutAndCount()
            // Suggestion rows are matched by their titleTV text, laying the list out again on each
            // poll.
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.text(R.id.titleTV) == name }
            row != null
        }
        // The row's ripple layout hands its click listener to its child.
        (row as ViewGroup).getChildAt(0).performClick()
        idle()
        // The picked suggestion's name must replace the typed query in the field.
        assertEquals(name, field.text.toString())
    }

    private fun addItem(activity: MainActivity, place: String, recipient: String, contact: String, count: String,
                        stops: List<String> = listOf(), type: Int = R.id.radio_box, routed: Boolean = true) {
        activity.step().view<View>(R.id.btn_next).performClick()
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("AddItemsFragment") as DialogFragment
        dialog.view<View>(type).performClick()
        val destinations = dialog.view<RecyclerView>(R.id.recycler_view_destinations)
        // Stops come first and the place last; every row after the first needs the add-destination
        // button pressed before it exists.
        for ((i, destination) in (stops + place).withIndex()) {
            if (i > 0) dialog.view<View>(R.id.add_another_destination_button).performClick()
            destinations.layoutAndCount()
            pickPlace(destinations.getChildAt(i).findViewById(R.id.location_input_view), destination, destination)
        }
        dialog.view<EditText>(R.id.recipient_edit_text).setText(recipient)
        dialog.view<EditText>(R.id.contact_edit_text).setText(contact)
        dialog.view<EditText>(R.id.number_of_items_edit_text).setText(count)
        // The item count is taken before saving so that the wait can tell when a new item has
        // arrived.
        val added = viewModel(activity).addedCourierItems.value!!.size
        dialog.view<View>(R.id.bt_save).performClick()
        if (routed) waitFor("item added") { viewModel(activity).addedCourierItems.value!!.size > added }
    }

    /** Opens the graph's add-item screen and saves an envelope for Jane to these places, in order. */
    private fun saveGraphItem(activity: MainActivity, vararg places: String) {
        activity.navigate(R.id.navigate_from_courier_booking_container_fragment_to_add_items_fragment)
        val screen = activity.currentFragment()
        screen.view<View>(R.id.radio_envelop).performClick()
        val destinations = screen.view<RecyclerView>(R.id.recycler_view_destinations)
        for ((i, place) in places.withIndex()) {
            if (i > 0) screen.view<View>(R.id.add_another_destination_button).performClick()
            destinations.layoutAndCount()
            pickPlace(destinations.getChildAt(i).findViewById(R.id.location_input_view), place, place)
        }
        screen.view<EditText>(R.id.recipient_edit_text).setText("Jane")
        screen.view<EditText>(R.id.contact_edit_text).setText("0711000000")
        screen.view<EditText>(R.id.number_of_items_edit_text).setText("2")
        screen.view<View>(R.id.bt_save).performClick()
        idle()
    }

    /** Points the Directions host at a closed port for the block, as a lost network leaves it. */
    private fun withoutDirections(block: () -> Unit) {
        val cached = App::class.java.getDeclaredField("geoApiContext").apply { isAccessible = true }
        val server = System.getProperty(App.SERVER_URL_SETTING)
        System.setProperty(App.SERVER_URL_SETTING, "http://127.0.0.1:1")
        // The static field is set to null through reflection, both on entry and again in finally.
        cached.set(null, null)
        try { block() } finally {
            System.setProperty(App.SERVER_URL_SETTING, server)
            cached.set(null, null)
        }
    }

    /** Taps the date field and, in the picker, the next such day of the week (1 to 7 days ahead), then OK. */
    private fun pickDate(activity: MainActivity, weekday: Int) {
        activity.step().view<View>(R.id.pick_up_date_edit_text).performClick()
        idle()
        val picker = activity.supportFragmentManager.findFragmentByTag("Datepickerdialog") as DatePickerDialog
        // The do-while moves at least one day, so today is never chosen: asking for Saturday on a
        // Saturday picks the Saturday 7 days ahead.
        val day = Calendar.getInstance().apply { do add(Calendar.DAY_OF_MONTH, 1) while (get(Calendar.DAY_OF_WEEK) != weekday) }
        picker.onDayOfMonthSelected(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
        picker.requireView().findViewById<View>(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick()
        idle()
    }

    /** Opens the pickup time dropdown and picks a row. */
    private fun pickTime(activity: MainActivity, row: Int) {
        activity.step().view<AutoCompleteTextView>(R.id.filled_exposed_dropdown).run {
            showDropDown()
            idle()
            // performCompletion uses the row set in listSelection as the dropdown's choice.
            listSelection = row
            idle()
            performCompletion()
        }
    }

    /**
     * Waits for the snackbar, then until it has gone: a snackbar shown while another is leaving waits in
     * Material's queue by a weak reference, and a garbage collection then loses it.
     */
    private fun expectSnack(root: View, text: String) {
        // Collects the text of every snackbar now in the view tree.
        fun shown() = all(root) { it.id == com.google.android.material.R.id.snackbar_text }.map { (it as TextView).text.toString() }
        // Polls up to 20 times, 250 ms apart, about 5 seconds in all.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            if (text in shown()) {
                // Then it waits up to another 5 seconds while any snackbar is still on show, so
                // that the next snackbar is not queued behind this one.
                repeat(20) { if (shown().isNotEmpty()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)) }
                return
            }
        }
        fail("no snackbar \"$text\", saw ${shown()}")
    }

    /** Estimates answered out of order would overwrite newer ones: wait until none is in flight. */
    private fun settled() = NetworkUtils.clientInstance.dispatcher.runningCallsCount() == 0

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun RecyclerView.layoutAndCount(): Int {
        // The list is 1080 wide and at most 1920 high, so childCount is the number of rows that
        // fit, not the adapter's count.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return childCount
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun find(root: View, match: (View) -> Boolean): View? = all(root, match).firstOrNull()

    /**
     * Pre-order depth-first walk: the root comes before its children, so find returns the
     * outermost match.
     */
    private fun all(root: View, match: (View) -> Boolean): List<View> =
        (if (match(root)) listOf(root) else listOf()) +
            (if (root is ViewGroup) (0 until root.childCount).flatMap { all(root.getChildAt(it), match) } else listOf())
}
