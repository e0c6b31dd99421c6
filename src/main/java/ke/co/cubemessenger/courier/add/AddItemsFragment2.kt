/*
 * A screen for entering one courier item. The first pick of an item type enables the input fields
 * and opens the first destination row; the user then fills in recipient, contact, count, note and
 * perishable fields and adds destinations through a DestinationInputAdapter. Save checks those
 * inputs and the pickup location held in the shared AddCourierViewModel, then builds a
 * CourierItem. Inside executeAsync it requests a driving route from the Google Directions API,
 * from the pickup point through earlier destinations to the last one. The summed distance and
 * duration are stored on the item before it goes to the view model.
 */
package ke.co.cubemessenger.courier.add

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.libraries.places.api.model.Place
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.maps.DirectionsApi
import com.google.maps.model.LatLng
import com.google.maps.model.TravelMode

import ke.co.basecode.extensions.executeAsync
import ke.co.basecode.logging.BeeLog
import ke.co.cubemessenger.App
import ke.co.cubemessenger.R
import ke.co.cubemessenger.courier.adapter.DestinationInputAdapter
import ke.co.cubemessenger.courier.model.CourierItem
import ke.co.cubemessenger.utilities.Utils

class AddItemsFragment2 : Fragment() {

    companion object {
        const val TAG = "AddItemsFragment"
    }


    /**
     * Scoped to the host activity, so the pickup location, current item id and calculating flag
     * are shared with the other screens of the add-courier flow.
     */
    private val addCourierViewModel : AddCourierViewModel by activityViewModels()

    private var activityContext: FragmentActivity? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_add_items2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The inputs are enabled on the first item type selection only
        var radioButtonGroupChangedCount = 0

        requireView().findViewById<RecyclerView>(R.id.recycler_view_destinations)
                .layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        // A row may be recycled while it still has focus. Clearing focus and hiding the keyboard
        // keeps the keyboard from staying tied to a view that is about to show another
        // destination.
        requireView().findViewById<RecyclerView>(R.id.recycler_view_destinations)
                .setRecyclerListener { holder ->
                    if (holder.itemView.hasFocus()) {
                        holder.itemView.clearFocus()
                        Utils.hideSoftKeyboard(requireActivity(), holder.itemView)
                    }
                }


        // The adapter publishes its rows as a list of Place entries, where null stands for a row
        // whose place has not been chosen yet.
        val adapter = DestinationInputAdapter(childFragmentManager)

        requireView()
                .findViewById<Button>(R.id.add_another_destination_button)
                .setOnClickListener {
                    // Hides the keyboard before the new row is added, so an open input does not
                    // keep it up over the list.
                    Utils.hideSoftKeyboard(requireActivity(), view)
                    adapter.addDestination()
                }

        // With no rows the button is hidden. Otherwise it shows, but is enabled only when the last
        // row holds a place. For example, [A, null] gives a visible but disabled button, so each
        // row must be filled before another is added.
        adapter.destinationsLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                if (it.isEmpty()) {
                    requireView().findViewById<Button>(R.id.add_another_destination_button)
                            .visibility = View.GONE

                } else {
                    requireView().findViewById<Button>(R.id.add_another_destination_button)
                            .visibility = View.VISIBLE

                }

                requireView().findViewById<Button>(R.id.add_another_destination_button)
                        .isEnabled = !(it.isEmpty() || it.last() == null)

            }
        })


        requireView().findViewById<RecyclerView>(R.id.recycler_view_destinations).adapter = adapter


        // A nullable lookup, so a layout without the group leaves the listener unset and the
        // inputs stay disabled.
        val radioButtonGroup = requireView().findViewById<RadioGroup?>(
                R.id.type_radio_group
        )

        // The first change of any kind opens one destination row and enables the fields and the
        // save button. Later changes only update the item id.
        radioButtonGroup?.setOnCheckedChangeListener { _, checkedId ->
            if (radioButtonGroupChangedCount == 0) {

                adapter.addDestination()

                requireView().findViewById<TextInputLayout?>(
                        R.id.recipient_input_layout
                )?.run {
                    this.isEnabled = true
                }

                requireView().findViewById<TextInputLayout?>(
                        R.id.contact_input_layout
                )?.run {
                    this.isEnabled = true
                }

                requireView().findViewById<TextInputLayout?>(
                        R.id.number_of_items_input_layout
                )?.run {
                    this.isEnabled = true
                }

                requireView().findViewById<TextInputLayout?>(
                        R.id.note_text_input_layout
                )?.run {
                    this.isEnabled = true
                }

                requireView().findViewById<TextInputLayout?>(
                        R.id.perishable_input_layout
                )?.run {
                    this.isEnabled = true
                }

                requireView().findViewById<MaterialButton?>(
                        R.id.bt_save
                )?.run {
                    this.isEnabled = true
                }

            }
            radioButtonGroupChangedCount++

            when (checkedId) {

                // A box maps to id 2 and an envelope to id 1. Any other checked id leaves the
                // current id as it was.
                R.id.radio_box -> {
                    addCourierViewModel.setCurrentCourierItemId(2)
                }
                R.id.radio_envelop -> {
                    addCourierViewModel.setCurrentCourierItemId(1)
                }
            }
        }


        requireView().findViewById<MaterialButton?>(
                R.id.bt_save
        )?.setOnClickListener {

            // Empty rows are dropped. The non-null assertion on the list value throws if the
            // adapter has never published a list.
            val destinationList = mutableListOf<Place>()
            adapter.destinationsLiveData.value!!.forEach {
                if(it != null) {
                    destinationList.add(it)
                }
            }

            // Without at least one chosen destination there is no route end, so save stops here
            // with a toast.
            if(destinationList.size == 0) {
                Toast.makeText(
                        requireContext(),
                        getString(R.string.destinations_error),
                        Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }


            // The fields are checked in this order. The first missing one shows a snackbar and
            // ends the handler without building an item.
            val recipientName = requireView().findViewById<TextInputEditText>(R.id.recipient_edit_text).text
            if(recipientName == null || recipientName.isEmpty()) {
                showErrorSnack(getString(R.string.enter_recipient_name))
                return@setOnClickListener
            }

            val recipientContact = requireView().findViewById<TextInputEditText>(R.id.contact_edit_text).text
            if(recipientContact == null || recipientContact.isEmpty()) {
                showErrorSnack(getString(R.string.enter_recipient_contact))
                return@setOnClickListener
            }

            // Only emptiness is checked here. The later toInt conversion depends on the text being
            // a whole number.
            val numberOfItems = requireView().findViewById<TextInputEditText>(R.id.number_of_items_edit_text).text
            if(numberOfItems == null || numberOfItems.isEmpty()) {
                showErrorSnack(getString(R.string.enter_number_of_items))
                return@setOnClickListener
            }

            // The pickup place becomes the route origin, so it must be set before anything is
            // built.
            if (addCourierViewModel.pickupLocation.value?.pickupPlace == null) {
                showErrorSnack(getString(R.string.enter_pickup_location))
                return@setOnClickListener
            }

            // Turns the checked id into its RadioButton so the button's label can be stored as the
            // item type.
            val radioType = requireView().findViewById<RadioGroup?>(R.id.type_radio_group)
                    ?.checkedRadioButtonId
                    ?.let { view.findViewById<RadioButton>(it) }


            // The id is asserted non-null, so a type must have been selected, which the enabled
            // save button already implies. subList over the full range gives a view backed by
            // destinationList, not a separate copy.
            val courierItem = CourierItem(
                    itemType = radioType?.text.toString(),
                    recipient = requireView().findViewById<TextInputEditText>(R.id.recipient_edit_text).text.toString(),
                    recipientContact = requireView().findViewById<TextInputEditText>(R.id.contact_edit_text).text.toString(),
                    numberOfItems = requireView().findViewById<TextInputEditText>(R.id.number_of_items_edit_text).text.toString().toInt(),
                    note = requireView().findViewById<TextInputEditText?>(R.id.note_edit_text)?.text.toString(),
                    origin = addCourierViewModel.pickupLocation.value?.pickupPlace?.name,
                    destinations = destinationList.subList(0, destinationList.size),
                    id = addCourierViewModel.currentCourierItemId.value!!,
                    fragileOrPerishable = requireView().findViewById<TextInputEditText>(R.id.perishable_edit_text)
                            .text.toString()
            )


            executeAsync {
                // Tells observers of the view model that a route calculation is in progress. It is
                // reset to false after the request succeeds or fails.
                addCourierViewModel.setCalculatingLiveDataValue(true)
                if (addCourierViewModel.pickupLocation.value != null) {
                    val pickupLocation =
                            addCourierViewModel.pickupLocation.value!!.pickupPlace
                    if (pickupLocation != null) {

                        // The last destination ends the route and all earlier ones become
                        // waypoints in order. With three destinations, waypoints has size 2 and
                        // holds the addresses of the first two, while the third is the
                        // destination.
                        val destination = courierItem.destinations.last()
                        val waypoints = arrayOfNulls<String>(courierItem.destinations.size - 1)
                        BeeLog.d(TAG, "Destinations size ${courierItem.destinations.size}")
                        BeeLog.d(TAG, "Destinations size ${courierItem.destinations[0].name}")
                        for (index in waypoints.indices) {
                            BeeLog.d(TAG, "Called with address ${destinationList[index].address}")
                            waypoints[index] = destinationList[index].address
                        }

                        BeeLog.d(TAG, "The waypoints size: ${waypoints.size}")
                        BeeLog.d(TAG, "The waypoints are: ${waypoints.joinToString(",")}")

                        // Origin and destination are sent as coordinates, so both places need a
                        // latLng, which is asserted here. Waypoints are sent as address strings.
                        val directionsRequest = DirectionsApi.newRequest(App.getGeoApiContext())
                                .origin(LatLng(
                                        pickupLocation.latLng!!.latitude,
                                        pickupLocation.latLng!!.longitude
                                ))
                                .destination(LatLng(
                                        destination.latLng!!.latitude,
                                        destination.latLng!!.longitude
                                ))
                                .mode(TravelMode.DRIVING)
                                .language("en")
                                .units(com.google.maps.model.Unit.METRIC)

                        directionsRequest.waypoints(
                                *waypoints
                        )

                        try {
                            // await blocks the current thread until the response arrives, which is
                            // why this runs inside executeAsync.
                            val result = directionsRequest.await()
                            if (result != null) {
                                var totalDistance = 0.0
                                var totalDuration = 0.0
                                // Only the first route is used, and its legs are summed across
                                // every stop. If there are no routes, the item is still added with
                                // zero distance and duration.
                                if (result.routes.isNotEmpty()) {
                                    val legs = result.routes[0].legs
                                    for (leg in legs) {
                                        totalDistance += leg.distance.inMeters.toDouble()
                                        totalDuration += leg.duration.inSeconds.toDouble()
                                    }


                                }
                                // Both values are truncated, not rounded. For example, 12,400 m
                                // gives 12 km, and 1,530 s gives 25.5 and so 25 minutes.
                                courierItem.distance = ((totalDistance / 1000.0).toInt())
                                courierItem.duration = ((totalDuration / 60.0).toInt())

                                BeeLog.d(TAG, "Added courier item with distance ${courierItem.distance}")
                                BeeLog.d(TAG, "Added courier item with duration ${courierItem.duration}")

                                addCourierViewModel.addCourierItem(courierItem)
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                            BeeLog.d(TAG, "Error occurred ${e.message}")
                            // A failure leaves the item unsaved. The toast is posted to the main
                            // looper because this code runs off the main thread, and it uses the
                            // application instance because the fragment may already be popped.
                            Handler(Looper.getMainLooper()).post { Toast.makeText(App.instance, R.string.route_error, Toast.LENGTH_LONG).show() }
                        }

                        addCourierViewModel.setCalculatingLiveDataValue(false)
                    }
                }
            }


            // Navigation returns right after the route work is handed to executeAsync, without
            // waiting for the distance result.
            findNavController().popBackStack()

        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws a ClassCastException if the host is not a FragmentActivity.
        this.activityContext = context as FragmentActivity
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference on detach keeps the fragment from holding on to its activity.
        this.activityContext = null
    }

    /**
     * A short snackbar anchored on the fragment's root view, used for the field and pickup
     * validation messages.
     */
    private fun showErrorSnack(message: String) {
        Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT).show()
    }
}
