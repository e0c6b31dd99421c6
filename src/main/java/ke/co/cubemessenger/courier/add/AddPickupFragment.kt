/*
 * Runs the pickup step of a stepper-based booking: the user picks a place through a location
 * input, types address details, and sees the chosen place marked on a map. Both inputs go into the
 * activity-scoped AddCourierViewModel through addPickupLocation, and each call passes along the
 * other half from the current pickupLocation value so it is kept. When the view is created,
 * existing pickup data is restored into the fields and the map is requested asynchronously.
 * Markers are drawn only after onMapReady has stored the map. verifyStep blocks advancing until a
 * place is set and the address text is non-empty.
 */
package ke.co.cubemessenger.courier.add

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.stepstone.stepper.BlockingStep
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.VerificationError
import ke.co.basecode.logging.BeeLog
import ke.co.cubemessenger.App
import ke.co.cubemessenger.R
import ke.co.cubemessenger.utilities.Utils
import ke.co.cubemessenger.views.LocationInputView

private const val TAG = "AddPickupFragment"
class AddPickupFragment : Fragment(), BlockingStep, OnMapReadyCallback {
    private lateinit var mapFragment: SupportMapFragment
    private var googleMap: GoogleMap? = null
    private var activityContext: FragmentActivity? = null
    /**
     * Scoped to the activity, so the container fragment and the other steps using
     * activityViewModels see the same instance, and its data outlives this step's view.
     */
    private val addCourierViewModel: AddCourierViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails at creation if there is no host activity.
        if (null == activity) {
            throw Exception(getString(R.string.activity_null_error_on_fragment))
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater
            , container: ViewGroup?
            , savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_add_pickup, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val addressDetailsEdittext =  view.findViewById<TextInputEditText>(R.id.address_details_edit_text)
        addressDetailsEdittext.addTextChangedListener(object:TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Keeps the chosen place and replaces only the description on every keystroke; if
                // no pickup exists yet, the place passed is null.
                addCourierViewModel.addPickupLocation(addCourierViewModel.pickupLocation.value?.pickupPlace, s.toString())
            }
        })
        // Without an application context, the rest of setup is skipped, including restoring data,
        // the location listener and the map request.
        val sharedPreferences = activity?.applicationContext
                ?.getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE)
                ?: return
        val courierOptionsJson = sharedPreferences
                .getString(getString(R.string.saved_courier_options_with_costing_key), "")
        courierOptionsJson?:
        App.instance.getCourierOptions()

        // Restores the step when its view is recreated. Setting the text fires the watcher above,
        // which writes the same place and description back.
        val currentData = addCourierViewModel.pickupLocation.value
        if(currentData!=null){
            view.findViewById<LocationInputView>(R.id.pickup_location_input_view).location = currentData.pickupPlace
            view.findViewById<TextInputEditText>(R.id.address_details_edit_text).setText(currentData.placeDescription)
        }

        view.findViewById<LocationInputView>(R.id.pickup_location_input_view).setOnLocationChangedListener(object : LocationInputView.OnLocationChangedListener {
            override fun onLocationChanged(place: Place) {
                // Swaps the place and keeps the description already typed.
                addCourierViewModel.addPickupLocation(place, addCourierViewModel.pickupLocation.value?.placeDescription)
                showLocationMarker(place.name, place)

            }

            override fun onLocationFieldCleared() {
                // Clearing removes only the place and leaves the description, so verifyStep then
                // reports the missing location.
                addCourierViewModel.addPickupLocation(null, addCourierViewModel.pickupLocation.value?.placeDescription)
            }
        })

        // The cast requires the layout to host a SupportMapFragment with this id; the map itself
        // arrives later in onMapReady.
        mapFragment = childFragmentManager.findFragmentById(R.id.google_map_view) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activityContext = context as FragmentActivity?
    }

    override fun onDetach() {
        super.onDetach()
        activityContext = null
    }

    override fun onResume(){
        super.onResume()
        // Removes focus from the location input each time the step becomes visible again.
        requireView().findViewById<LocationInputView>(R.id.pickup_location_input_view).clearFocus()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an autocomplete error result is handled, and only by logging its status message;
        // other results are ignored here.
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE && resultCode == AutocompleteActivity.RESULT_ERROR) {
            val status: Status =  Autocomplete.getStatusFromIntent(data!!)
            if (status.statusMessage != null) {
                status.statusMessage?.let { BeeLog.d(TAG, it) }
            }
        }
    }

    override fun onSelected() {
    }

    override fun onNextClicked(callback: StepperLayout.OnNextClickedCallback) {
        Utils.hideSoftKeyboard(requireActivity(), view)
        callback.goToNextStep()
    }

    override fun onCompleteClicked(callback: StepperLayout.OnCompleteClickedCallback) {
        callback.complete()
    }

    override fun onBackClicked(callback: StepperLayout.OnBackClickedCallback) {
        callback.goToPrevStep()
    }

    /**
     * The place is read from the view model, but the description is read from the text field
     * itself. For example, a chosen place with an empty address field returns the address-details
     * error, and only when both checks pass is null returned.
     */
    override fun verifyStep(): VerificationError? {
        if (addCourierViewModel.pickupLocation.value ?.pickupPlace == null) {
            return VerificationError(getString(R.string.enter_pickup_location))
        }
        val addressDetails = requireView().findViewById<TextInputEditText>(R.id.address_details_edit_text)
                .text
        if (addressDetails == null || (addressDetails.isEmpty())) {
            return VerificationError(getString(R.string.enter_address_details))
        }
        return null
    }

    override fun onError(error: VerificationError) {
        // Shows the error in a Snackbar on the activity's main_layout; the cast fails if the
        // activity or that view is absent.
        val mainLayout = activity?.findViewById<View>(R.id.main_layout) as View
        Snackbar.make(mainLayout, error.errorMessage, Snackbar.LENGTH_LONG).setAction("Ok", null).show()
    }

    /**
     * Does nothing to markers until the map is ready. Once it is, it clears the map, adds a marker
     * titled with placeName when the place has coordinates, and moves the camera to the place.
     */
    private fun showLocationMarker(placeName: String?, place: Place){

        googleMap?.let {
            mapFragment.view?.visibility = View.VISIBLE
            // Only the current pickup place keeps a marker.
            googleMap!!.clear()
            place.latLng ?.let {
                val markerOptions = MarkerOptions()
                        .position(it)
                        .title(placeName)
                googleMap!!.addMarker(markerOptions)
                BeeLog.d(TAG, "This coordinates are = ${it.latitude} ${it.longitude}")
            }
            googleMap!!.moveCamera(CameraUpdateFactory.newLatLng(place.latLng))
        }
        // Zooms to level 14 over 2000 ms after the move; the null callback means the end of the
        // animation is not observed.
        googleMap?.animateCamera(CameraUpdateFactory.zoomTo(14f), 2000, null)
    }

    override fun onMapReady(gMap: GoogleMap) {
        // Stores the map so later place changes can draw markers; a place picked before this runs
        // is not marked.
        googleMap = gMap
    }

    companion object {
        fun newInstance(): AddPickupFragment {
            return AddPickupFragment()
        }

        /**
         * Compared against in onActivityResult to recognise autocomplete results.
         */
        private const val AUTOCOMPLETE_REQUEST_CODE = 1
    }
}
