/*
 * Collects one courier item in a full-screen dialog: a type picked by radio button, recipient,
 * contact, item count, note, perishable text and a list of destination places entered through
 * DestinationInputAdapter. Most of the form is enabled only after the first type is picked. Save
 * validates the fields and builds a CourierItem. Inside executeAsync it then asks the Directions
 * API for a driving route from the view model's pickup place through every destination, and stores
 * the route's kilometres and minutes on the item before handing it to AddCourierViewModel. The
 * dialog dismisses as soon as that work is scheduled, so results reach the rest of the app only
 * through the activity-scoped view model.
 */
package ke.co.cubemessenger.courier.add

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.libraries.places.api.model.Place
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.maps.DirectionsApi
import com.google.maps.model.TravelMode
import ke.co.basecode.extensions.executeAsync
import ke.co.basecode.logging.BeeLog
import ke.co.cubemessenger.App
import ke.co.cubemessenger.R
import ke.co.cubemessenger.courier.adapter.DestinationInputAdapter
import ke.co.cubemessenger.courier.model.CourierItem
import ke.co.cubemessenger.utilities.Utils

/**
 * A dialog fragment that also implements OnMapReadyCallback; onMapReady only keeps the map it is
 * given in routeMap.
 */
class AddItemsFragment : DialogFragment(), OnMapReadyCallback {

    /**
     * Holds the host activity between onAttach and onDetach, and is null outside that window.
     */
    private var activityContext: FragmentActivity? = null
    /**
     * activityViewModels scopes this to the host activity, so the pickup location, the current
     * item id and the added items are shared with the activity's other fragments and outlive this
     * dialog.
     */
    private val addCourierViewModel: AddCourierViewModel by activityViewModels()
    private var mapFragment: SupportMapFragment? = null
    private var routeMap: GoogleMap? = null

    companion object {
        const val TAG = "AddItemsFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate
        // rather than onCreateView.
        setStyle(STYLE_NORMAL, R.style.dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_items, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host context is not a FragmentActivity.
        activityContext = context as FragmentActivity
    }

    override fun onDetach() {
        super.onDetach()
        activityContext = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Counts type selections since the view was created; only the zero case runs the setup, so
        // switching between box and envelope later never adds more destination rows.
        var times = 0

        val destinationsRecycler = requireView().findViewById<RecyclerView>(R.id.recycler_view_destinations)
        destinationsRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        // When a focused row scrolls off and is recycled, its focus is cleared and the keyboard is
        // hidden, so an input that is no longer visible does not keep the keyboard open.
        requireView().findViewById<RecyclerView>(R.id.recycler_view_destinations).setRecyclerListener {
            if (it.itemView.hasFocus()) {
                it.itemView.clearFocus()
                Utils.hideSoftKeyboard(requireActivity(), it.itemView)
            }
        }

        val destinationsAdapter = DestinationInputAdapter(childFragmentManager)

        // Hides the keyboard first, then appends an empty destination row to the adapter.
        requireView().findViewById<Button>(R.id.add_another_destination_button).setOnClickListener{
            Utils.hideSoftKeyboard(requireActivity(), view)
            destinationsAdapter.addDestination()
        }

        // With an empty list the add button is hidden and disabled; otherwise it is shown but
        // enabled only if the last row holds a place. For example, [placeA, null] gives a visible
        // but disabled button, so empty rows cannot pile up. A null list value leaves the button
        // unchanged.
        destinationsAdapter.destinationsLiveData.observe(viewLifecycleOwner, {
            if (it != null){
                if(it.isEmpty()){
                    requireView().findViewById<Button>(R.id.add_another_destination_button).visibility = View.GONE

                }else{
                    requireView().findViewById<Button>(R.id.add_another_destination_button).visibility = View.VISIBLE
                }
                requireView().findViewById<Button>(R.id.add_another_destination_button).isEnabled = !(it.isEmpty() || it.last() == null)
            }
        })


        requireView().findViewById<RecyclerView>(R.id.recycler_view_destinations).adapter = destinationsAdapter

        // The setup below runs only if the layout contains the radio group.
        val radioGroup = requireView().findViewById<RadioGroup>(R.id.type_radio_group)
        if(radioGroup != null){
            radioGroup.setOnCheckedChangeListener{
                _, checkId ->
                // The first type selection adds the first destination input and enables the form
                if(times == 0){
                    destinationsAdapter.addDestination()

                    requireView().findViewById<TextInputLayout>(R.id.recipient_input_layout)?.isEnabled = true
                    requireView().findViewById<TextInputLayout>(R.id.contact_input_layout)?.isEnabled = true
                    requireView().findViewById<TextInputLayout>(R.id.number_of_items_input_layout)?.isEnabled = true
                    requireView().findViewById<TextInputLayout>(R.id.note_text_input_layout)?.isEnabled = true
                    requireView().findViewById<TextInputLayout>(R.id.perishable_input_layout)?.isEnabled = true
                    requireView().findViewById<MaterialButton>(R.id.bt_save)?.isEnabled = true
                }
                times++
                when(checkId){
                    R.id.radio_box -> addCourierViewModel.setCurrentCourierItemId(2)
                    R.id.radio_envelop -> addCourierViewModel.setCurrentCourierItemId(1)
                }
            }
        }


        requireView().findViewById<ImageButton>(R.id.bt_close).setOnClickListener{
            dismiss()
        }



        requireView().findViewById<MaterialButton>(R.id.bt_save)?.setOnClickListener{
            // Rows without a chosen place are null and are dropped here, so [A, null, B] becomes
            // [A, B], in the same order as the rows.
            val destinationList =  ArrayList<Place>()
            for (place in destinationsAdapter.destinationsLiveData.value!!) {
                if(place != null) {
                    destinationList.add(place)
                }
            }

            // Checks run in order: destinations, recipient, contact, item count, pickup place. Only
            // the first failing check shows a message, and nothing is saved.
            if(destinationList.isEmpty()){
                Toast.makeText(requireContext(), getString(R.string.destinations_error), Toast.LENGTH_SHORT).show()
            }else{
                if(requireView().findViewById<TextInputEditText>(R.id.recipient_edit_text).text.isNullOrEmpty()){
                    showErrorSnack(getString(R.string.enter_recipient_name))
                }else{
                    if(requireView().findViewById<TextInputEditText>(R.id.contact_edit_text).text.isNullOrEmpty()){
                        showErrorSnack(getString(R.string.enter_recipient_contact))
                    }else{
                        if(requireView().findViewById<TextInputEditText>(R.id.number_of_items_edit_text).text.isNullOrEmpty()){
                            showErrorSnack(getString(R.string.enter_number_of_items))
                        }else{
                            // return@setOnClickListener leaves only this click handler, so the
                            // dialog stays open and nothing is saved.
                            if (addCourierViewModel.pickupLocation.value?.pickupPlace == null) {
                                showErrorSnack(getString(R.string.enter_pickup_location))
                                return@setOnClickListener
                            }
                            // Reads the label of the checked radio button and uses it as the
                            // item's type name.
                            val radioType = requireView().findViewById<RadioGroup>(R.id.type_radio_group)?.checkedRadioButtonId?.let { id -> view.findViewById<RadioButton>(id) }
                            // Every value is read from the views at click time; later edits to the
                            // form do not change this item.
                            val courierItem = CourierItem(
                                radioType?.text.toString(),
                                requireView().findViewById<TextInputEditText>(R.id.recipient_edit_text).text.toString(),
                                requireView().findViewById<TextInputEditText>(R.id.contact_edit_text).text.toString(),
                                requireView().findViewById<TextInputEditText>(R.id.number_of_items_edit_text).text.toString().toInt(),
                                requireView().findViewById<TextInputEditText>(R.id.note_edit_text)?.text.toString(),
                                addCourierViewModel.pickupLocation.value?.pickupPlace?.name,
                                destinationList.subList(0, destinationList.size),
                                addCourierViewModel.currentCourierItemId.value!!,
                                requireView().findViewById<TextInputEditText>(R.id.perishable_edit_text).text.toString()
                            )


                            // Route lookup and adding the item happen inside executeAsync, while
                            // dismiss() below runs straight after scheduling without waiting for
                            // them.
                            executeAsync{


                                // The calculating flag is set before the request and cleared on
                                // both the success path and the catch path.
                                addCourierViewModel.setCalculatingLiveDataValue(true)


                                // The pickup place is read again here, inside the async block; if
                                // it is null at this point, no route is requested.
                                val pickupPlace = addCourierViewModel.pickupLocation.value?.pickupPlace

                                pickupPlace?.let {
                                    pickup ->
                                    val place = courierItem.destinations.last()
                                    // Every destination but the last is routed as a waypoint
                                    val waypoints = arrayOfNulls<String>(courierItem.destinations.size - 1)

                                    // Logs the number of destinations and the first destination's
                                    // name.
                                    BeeLog.d(TAG, "Destinations size " + courierItem.destinations.size)
                                    BeeLog.d(TAG, "Destinations size " + courierItem.destinations[0].name)

                                    // Example: three destinations [A, B, C] give waypoints [A, B]
                                    // by address, and C becomes the route's destination by
                                    // coordinates. A single destination gives an empty waypoint
                                    // array.
                                    for (i in waypoints.indices){
                                        BeeLog.d(TAG, "Called with address " + destinationList[i].address)
                                        // destinationList holds the same entries as
                                        // courierItem.destinations, so index i matches both lists.
                                        waypoints[i] = destinationList[i].address
                                    }

                                    BeeLog.d(TAG, "The waypoints size: " + waypoints.size)
                                    BeeLog.d(TAG, "The waypoints are: " + waypoints.joinToString(","))

                                    // The origin is the pickup place's coordinates and the
                                    // destination is the last place's coordinates, both converted
                                    // to the Directions client's own LatLng type.
                                    val request = DirectionsApi.newRequest(App.getGeoApiContext())
                                        .origin(com.google.maps.model.LatLng(pickup.latLng!!.latitude, pickup.latLng!!.longitude))
                                        .destination(com.google.maps.model.LatLng(place.latLng!!.latitude, place.latLng!!.longitude))
                                        .mode(TravelMode.DRIVING)
                                        .language("en")
                                        .units(com.google.maps.model.Unit.METRIC)
                                    // Each waypoint address is sent as a waypoint of its own.
                                    request.waypoints(*waypoints)

                                    // Totals are kept in metres and seconds until the end.
                                    var totalDistance = 0.0
                                    var totalDuration = 0.0
                                    try {
                                        // await() blocks until the Directions response arrives or
                                        // an exception is thrown; a thrown exception goes to the
                                        // catch block.
                                        val result = request.await()
                                        if (result != null) {
                                            if (result.routes.isNotEmpty()) {
                                                // Only the first route's legs are summed. Example:
                                                // legs of 1200 m/400 s and 2500 m/700 s give 3700 m
                                                // and 1100 s, which become 3 km and 18 min.
                                                for (leg in result.routes[0].legs) {
                                                    totalDistance += leg.distance.inMeters.toDouble()
                                                    totalDuration += leg.duration.inSeconds.toDouble()
                                                }
                                            }
                                            // If no route comes back, the item is still added,
                                            // with distance and duration of 0. Sums are truncated
                                            // to whole kilometres and minutes.
                                            courierItem.distance = (totalDistance / 1000.0).toInt()
                                            courierItem.duration = (totalDuration / 60.0).toInt()
                                            BeeLog.d(TAG, "Added courier item with distance ${courierItem.distance}")
                                            BeeLog.d(TAG, "Added courier item with duration ${courierItem.duration}")
                                            // The item reaches the view model only when await
                                            // returned a non-null result; after an exception it is
                                            // not added.
                                            addCourierViewModel.addCourierItem(courierItem)
                                        }

                                        addCourierViewModel.setCalculatingLiveDataValue(false)
                                    }catch (e: Exception) {
                                        e.printStackTrace()
                                        BeeLog.d(TAG, "Error occurred ${e.message}")
                                        // The toast is posted to the main looper because this code
                                        // runs inside executeAsync. It uses App.instance because
                                        // the dialog has usually been dismissed by then.
                                        Handler(Looper.getMainLooper()).post { Toast.makeText(App.instance, R.string.route_error, Toast.LENGTH_LONG).show() }
                                        addCourierViewModel.setCalculatingLiveDataValue(false)
                                    }
                                }
                            }



                            // Runs once all checks pass, whether or not the route lookup has
                            // finished.
                            dismiss()
                        }

                    }
                }
            }
        }


    }

    /**
     * The snackbar is anchored to this dialog's root view, so it appears inside the dialog.
     */
    private fun showErrorSnack(message: String) {
        Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT).show()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The title bar is removed before the dialog's content is set up.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onResume() {
        // Makes the dialog window fill the screen in both directions each time the fragment
        // resumes, before super.onResume().
        val params = dialog?.window?.attributes
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = params as WindowManager.LayoutParams
        super.onResume()
    }

    override fun onMapReady(googleMap: GoogleMap?) {
        BeeLog.d("Jordan", "Map = null ${googleMap == null}")
        // Stores the map that is passed in, which may be null given the nullable parameter.
        routeMap = googleMap
    }


}
