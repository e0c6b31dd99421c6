package ke.co.cubemessenger.courier.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.api.model.Place

import ke.co.basecode.logging.BeeLog
import ke.co.cubemessenger.R
import ke.co.cubemessenger.views.LocationInputView

/**
 * Each row holds a location input with its own map. The list keeps one slot per row, and a null
 * slot is a row with no chosen place yet.
 */
class DestinationInputAdapter(private val childFragmentManager: FragmentManager) :
        RecyclerView.Adapter<DestinationInputAdapter.ViewHolder>() {
    /**
     * The list is changed in place, so observers hear of a change only through setLiveDataValue.
     */
    var destinationsLiveData = MutableLiveData(mutableListOf<Place?>())

    companion object {
        const val TAG = "DestinationInputAdapter"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_destination_edit_text, parent, false)

        return ViewHolder(view, childFragmentManager).apply {
            // The holder is not bound yet, so this logs RecyclerView.NO_POSITION.
            BeeLog.d(TAG, "View holder position is $adapterPosition")
        }
    }

    override fun getItemCount() = destinationsLiveData.value!!.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val destination = destinationsLiveData.value!![position]
        BeeLog.d(TAG, "Location is null = ${destination == null}")
        holder.bind(destination)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.mapCurrent?.clear()
    }

    inner class ViewHolder(val view: View, private
        val childFragmentManager: FragmentManager) : RecyclerView
    .ViewHolder(view), OnMapReadyCallback {

        // Until onMapReady runs, mapCurrent stays null and showLocationMarker draws nothing.
        private var map: MapView = view.findViewById(R.id.mapView)
        var mapCurrent: GoogleMap? = null

        init {
            // The map lifecycle is driven by hand: onCreate with no saved state when the holder is
            // created, then the async ready callback; the map is resumed while its row is in a
            // window and paused when the row leaves it (recycled, or the screen closed).
            map.onCreate(null)
            map.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) = map.onResume()
                override fun onViewDetachedFromWindow(v: View) = map.onPause()
            })
            map.getMapAsync(this)
        }

        fun bind(place: Place?) {

            itemView.findViewById<View>(R.id.location_input_view)?.requestFocus()

            // Row 0 hides its delete button, so the first slot cannot be removed from its own row.
            if (adapterPosition == 0) {
                itemView.findViewById<ImageButton>(R.id.delete_button).visibility = View.GONE
            } else {
                itemView.findViewById<ImageButton>(R.id.delete_button).visibility = View.VISIBLE
            }

            //Handle location events from the embedded view
            itemView.findViewById<LocationInputView>(R.id.location_input_view)
                    .setOnLocationChangedListener(object : LocationInputView.OnLocationChangedListener {
                        override fun onLocationChanged(place: Place) {
                            // The chosen place fills the slot at the holder's current position
                            // before the marker is shown and observers are told.
                            destinationsLiveData.value!![adapterPosition] = place
                            showLocationMarker(place.name, place)
                            setLiveDataValue()
                        }

                        override fun onLocationFieldCleared() {
                            // Clearing sets the slot to null and does not remove it, so the row
                            // count stays the same.
                            destinationsLiveData.value!![adapterPosition] = null
                            setLiveDataValue()
                        }
                    })

            //Handle delete button click
            itemView.findViewById<ImageButton>(R.id.delete_button).setOnClickListener {
                // The slot is removed and observers are told, then the range from this index to
                // the new end is marked changed so later rows rebind. A row already being removed
                // (a second quick tap) has no position and removes nothing.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                destinationsLiveData.value!!.removeAt(position)
                setLiveDataValue()
                notifyItemRemoved(position)
                notifyItemRangeChanged(position, destinationsLiveData.value!!.size - position)
            }

            // A null place empties the input and a chosen one is shown again, so a reused row does
            // not keep text from an earlier place.
            if (place == null) {
                itemView.findViewById<LocationInputView>(R.id.location_input_view).clearContent()
            } else {
                itemView.findViewById<LocationInputView>(R.id.location_input_view).location = place
                showLocationMarker(place.name, place)
            }
        }

        override fun onMapReady(googleMap: GoogleMap?) {
            MapsInitializer.initialize(itemView.context)
            this.mapCurrent = googleMap
        }

        internal fun showLocationMarker(placeName: String?, place: Place) {
            if (mapCurrent != null) {
                itemView.findViewById<MapView>(R.id.mapView).visibility = View.VISIBLE
                // Only the row's current place keeps a marker.
                mapCurrent!!.clear()

                val value = place.latLng
                // A place with no latLng gets no marker and no camera move.
                value?.let { latLng ->
                    mapCurrent!!.addMarker(
                            MarkerOptions().position(latLng)
                                    .title(placeName)
                    )
                    BeeLog.d(TAG, "This coordinates are = ${value.latitude} ${value.longitude}")
                    mapCurrent!!.moveCamera(CameraUpdateFactory.newLatLng(latLng))
                }
            }

            // Zooms to level 14 over 2000 ms.
            mapCurrent?.animateCamera(CameraUpdateFactory.zoomTo(14f), 2000, null)
        }
    }

    fun addDestination() {
        // A new row starts as a null slot at index size - 1.
        destinationsLiveData.value!!.add(null)
        setLiveDataValue()
        notifyItemInserted(destinationsLiveData.value!!.size - 1)
        notifyDataSetChanged()
    }
    //Required to trigger live data changed event
    internal fun setLiveDataValue() {
        // Assigning the same list instance still makes LiveData dispatch to its observers.
        destinationsLiveData.value = destinationsLiveData.value
        BeeLog.d(TAG, "List changed when item is updated "
                + destinationsLiveData.value!!.get(destinationsLiveData.value!!.size - 1)?.name)
    }



}
