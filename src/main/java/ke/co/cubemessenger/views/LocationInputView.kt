/*
 * A text field that suggests Google Places matching what the user types and reports the place the
 * user picks. Each keystroke goes through SimplePolicy, which decides whether the popup shows and
 * passes the whole text as the query. LocationPredictionPresenter then asks Places for predictions
 * inside a fixed rectangle and country and lists them. Clicking a row writes its primary text into
 * the field, and fetchLocationDetails loads the full Place, which goes to the listener. Emptying
 * the field, by the user or by code, clears the helper text and calls onLocationFieldCleared.
 */
package ke.co.cubemessenger.views

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.otaliastudios.autocomplete.Autocomplete
import com.otaliastudios.autocomplete.AutocompleteCallback
import com.otaliastudios.autocomplete.AutocompletePolicy
import com.otaliastudios.autocomplete.RecyclerViewPresenter

import ke.co.basecode.logging.BeeLog
import ke.co.cubemessenger.R
import ke.co.cubemessenger.utilities.Utils
import kotlinx.android.synthetic.main.view_location_input.view.*

class LocationInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The last location that was picked
     */
    var location: Place? = null
        set(value) {
            // setText runs the text watcher synchronously, so assigning null or a place with an
            // empty name empties the field and calls onLocationFieldCleared on the listener.
            locationET.setText(value?.name)
            field = value
            // Set after setText so it overrides the empty helper text the watcher sets when the
            // name is empty. No place leaves it empty.
            locationTIL.helperText = value?.let { "${it.name} - ${it.address}" }
        }

    // Built once in init and kept for the life of the view, so the popup stays attached to
    // locationET.
    private lateinit var locationAutocomplete: Autocomplete<AutocompletePrediction>


    /**
     * The listener to handle the event of a new location being selected
     */
    private var onLocationChangedListener: OnLocationChangedListener? = null

    // Read from the placeHint XML attribute and null when the layout does not set it, which leaves
    // the field without a hint.
    private var placeHint: String? = null


    init {
        // attachToRoot is true, so the inflated children belong to this LinearLayout. The
        // synthetic accessors such as locationET and locationTIL only resolve after this call.
        LayoutInflater.from(context).inflate(R.layout.view_location_input, this, true)

        val styleArray = context.theme.obtainStyledAttributes(attrs, R.styleable.LocationInputView, 0, 0)
        try {
            placeHint = styleArray.getString(R.styleable.LocationInputView_placeHint)
            locationTIL.hint = placeHint
        }
        finally {
            // The typed array must be returned to the theme, and finally does this even when
            // reading the attribute throws.
            styleArray.recycle()
        }

        // Nothing in this class makes the button visible again.
        mapButton.visibility = View.GONE

        // The popup gets an elevation of 6 and a white background. The policy controls when it
        // opens and what it queries, and the presenter fills it.
        locationAutocomplete =
            Autocomplete.on<AutocompletePrediction>(locationET)
                .with(6f)
                .with(ColorDrawable(Color.WHITE))
                .with(SimplePolicy())
                .with(LocationPredictionPresenter(locationET.context))
                .with(object : AutocompleteCallback<AutocompletePrediction> {
                    override fun onPopupItemClicked(
                        editable: Editable,
                        item: AutocompletePrediction
                    ): Boolean {
                        // Clearing the editable fires the text watcher with empty text. The
                        // listener therefore hears onLocationFieldCleared first, and
                        // onLocationChanged only once the fetch succeeds.
                        editable.clear()
                        editable.append(item.getPrimaryText(null))
                        fetchLocationDetails(item);
                        return true;
                    }

                    override fun onPopupVisibilityChanged(shown: Boolean) {
                    }
                })
                .build()

        locationET.addTextChangedListener(object : TextWatcher {
            // Only an empty result matters here; non-empty edits are ignored.
            override fun afterTextChanged(s: Editable?) {
                // clear the helper text and notify the listener when the user empties the field
                if (s.isNullOrEmpty()) {
                    locationTIL.helperText = ""
                    if(onLocationChangedListener!=null) onLocationChangedListener!!.onLocationFieldCleared()
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

        })
    }

    // The watcher also fires here, so the listener is told the field was cleared. The location
    // property keeps its previous value.
    fun clearContent(){
        locationET.setText("")
        locationTIL.helperText = ""
    }

    // The request runs asynchronously, and its result arrives only through the success or failure
    // listener. It asks for just these four fields, so other Place getters on the result return
    // null.
    private fun fetchLocationDetails(item: AutocompletePrediction) {
        // Define a Place ID.
        val placeId = item.placeId

        // Specify the fields to return.
        val placeFields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS)

        // Construct a request object, passing the place ID and fields array.
        val request = FetchPlaceRequest.builder(placeId, placeFields)
            .build()

        // Create a new Places client instance
        val placesClient = Places.createClient(context)

        // A success clears any earlier error and writes the helper text directly, without going
        // through the location setter.
        placesClient.fetchPlace(request).addOnSuccessListener {
            locationTIL.error = null
            locationTIL.helperText = it.place.name + " - " + it.place.address
            if (onLocationChangedListener != null)
                onLocationChangedListener!!.onLocationChanged(it.place)
        }
            .addOnFailureListener {
                // On failure the listener is not called, so the field shows the prediction text
                // with no matching place, and an error under it.
                BeeLog.e(TAG, it.message)
                locationTIL.error = context.getString(R.string.message_connection_error)
        }
    }

    // Only one listener is held, so a later call replaces the earlier one.
    fun setOnLocationChangedListener(locationChangedListener: OnLocationChangedListener) {
        onLocationChangedListener = locationChangedListener
    }

    interface OnLocationChangedListener {
        fun onLocationChanged(place: Place)
        fun onLocationFieldCleared()
    }

    // Passing null removes the error. A later successful fetch also removes it.
    fun setError(error: String?) {
        locationTIL.error = error;
    }

    // android-all shows View's hidden method of this name, which the SDK's android.jar does not
    @Suppress("VIRTUAL_MEMBER_HIDDEN")
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {

    }

    // There is no trigger character, so the whole field is the query. Typing "N" puts the cursor
    // at 1, and the popup shows. Deleting back to "" dismisses it.
    class SimplePolicy : AutocompletePolicy {
        override fun shouldShowPopup(text: Spannable?, cursorPos: Int): Boolean {
            return cursorPos > 0
        }

        override fun shouldDismissPopup(text: Spannable?, cursorPos: Int): Boolean {
            return text != null && text.isEmpty()
        }

        override fun getQuery(text: Spannable?): CharSequence {
            return text.toString()
        }

        override fun onDismiss(text: Spannable?) {
        }

    }

    // One presenter, with its session token and Places client, serves every query for this view.
    private class LocationPredictionPresenter(context: Context) :
        RecyclerViewPresenter<AutocompletePrediction>(context) {

        private lateinit var mAdapter: LocationPredictionAdapter
        /**
         * The same token goes on every prediction request from this presenter. The fetchPlace
         * request in fetchLocationDetails does not carry it.
         */
        val token: AutocompleteSessionToken = AutocompleteSessionToken.newInstance()
        var placesClient: PlacesClient = Places.createClient(context)
        /**
         * The rectangle comes from Utils.toBounds, applied to a fixed centre point and the value
         * 60000.0.
         */
        var bounds: RectangularBounds = RectangularBounds.newInstance(
            Utils.toBounds(
                LatLng(-1.283115, 36.823288),
                60000.0
            )
        )

        /**
         * The builder is shared and mutated: each query overwrites its text before build(), while
         * the bounds, country and token stay fixed.
         */
        var requestBuilder: FindAutocompletePredictionsRequest.Builder =
            FindAutocompletePredictionsRequest.builder()
                .setLocationRestriction(bounds)
                .setCountry("ke")
                .setSessionToken(token)

        override fun onQuery(query: CharSequence?) {
            BeeLog.i(TAG, "Starting autocomplete query for: $query")

            // A null query sends no request, and the list keeps whatever it showed before.
            query?.let {

                placesClient.findAutocompletePredictions(
                    requestBuilder.setQuery(query.toString()).build()
                )
                    .addOnSuccessListener {
                        val predictions = it.autocompletePredictions

                        // mAdapter is lateinit and set in instantiateAdapter, so that method must
                        // run before any query. Each success replaces the whole list.
                        mAdapter.setData(predictions)
                        mAdapter.notifyDataSetChanged()
                    }
                    .addOnFailureListener {

                    }
            }
        }

        override fun instantiateAdapter(): RecyclerView.Adapter<*> {
            mAdapter = LocationPredictionAdapter()
            return mAdapter
        }

        private inner class LocationPredictionAdapter :
            RecyclerView.Adapter<LocationPredictionAdapter.LocationPredictionViewHolder>() {

            /**
             * Null before the first successful query. Null and empty both show the single
             * placeholder row.
             */
            private var data: List<AutocompletePrediction>? = null

            inner class LocationPredictionViewHolder(itemView: View) :
                RecyclerView.ViewHolder(itemView) {

                val titleTV: TextView = itemView.findViewById(R.id.titleTV)
                val subTitleTV: TextView = itemView.findViewById(R.id.subTitleTV)

            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): LocationPredictionViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                return LocationPredictionViewHolder(
                    inflater.inflate(
                        R.layout.item_autocomplete_prediction,
                        parent,
                        false
                    )
                )
            }

            override fun onBindViewHolder(holder: LocationPredictionViewHolder, position: Int) {
                // The click listener is removed so a holder recycled from a real row cannot
                // dispatch a stale prediction.
                if (isEmpty()) {
                    holder.titleTV.text = "No results"
                    holder.subTitleTV.text = "Please try typing something else."

                    holder.itemView.setOnClickListener(null)
                } else {
                    val item = data!![position]

                    holder.titleTV.text = item.getPrimaryText(null).toString()
                    holder.subTitleTV.text = item.getSecondaryText(null).toString()

                    // dispatchClick hands the prediction to the autocomplete library, which calls
                    // onPopupItemClicked above.
                    holder.itemView.setOnClickListener { dispatchClick(item) }
                }
            }

            fun setData(data: List<AutocompletePrediction>) {
                this.data = data
            }

            /**
             * Zero predictions give one placeholder row, and five predictions give five rows.
             */
            override fun getItemCount(): Int = if (isEmpty()) 1 else data!!.size

            private fun isEmpty(): Boolean = data == null || data!!.isEmpty()
        }
    }

    companion object {
        private const val TAG = "PlacesSuggestions"
        private const val PICK_LOCATION_RC = 100
    }

}
