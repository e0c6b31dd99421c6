/*
 * Holds the state of an add-courier screen in LiveData: a pickup place with its description, a
 * date, a plain time string, a list of courier items, an id counter and a calculating-distances
 * flag. Adding or deleting an item changes the list in place, then posts the same list again so
 * observers are notified. clear() resets all six fields.
 */
package ke.co.cubemessenger.courier.add

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.libraries.places.api.model.Place
import ke.co.basecode.william.adapter.RecyclerItem
import ke.co.cubemessenger.courier.model.CourierItem

class AddCourierViewModel : ViewModel() {
    val currentCourierItemId = MutableLiveData<Long>()
    val pickupLocation = MutableLiveData<PickupLocation>()
    val addedCourierItems = MutableLiveData<MutableList<RecyclerItem>>()
    val calculatingDistances = MutableLiveData<Boolean>(false)
    val pickUpDate = MutableLiveData<String>()
    var pickUpTime = ""

    init {
        currentCourierItemId.value = -1L
        addedCourierItems.value = mutableListOf()
    }

    fun addPickupLocation(place: Place?, description: String?) {
        this.pickupLocation.value = PickupLocation(place, description)
    }

    fun addCourierItem(item: CourierItem) {
        // The counter starts at -1 from init, so the first add posts 0. postValue delivers the
        // value later on the main thread.
        this.currentCourierItemId.postValue(this.currentCourierItemId.value!! + 1L)
        // The !! depends on init having set a non-null list.
        addedCourierItems.value!!.add(item)
        refreshCourierItems()
    }

    fun deleteCourierItem(item: CourierItem, position: Int) {
        // Removal goes by position alone and ignores item. The position must be from 0 to size
        // minus 1, or removeAt throws IndexOutOfBoundsException.
        addedCourierItems.value!!.removeAt(position)
        refreshCourierItems()
    }

    fun setCurrentCourierItemId(id: Int) {
        this.currentCourierItemId.value = id.toLong()
    }

    // Re-posts the same list so observers are notified of the change
    private fun refreshCourierItems() {
        addedCourierItems.postValue(addedCourierItems.value)
    }

    fun setCalculatingLiveDataValue(calculating: Boolean) {
        calculatingDistances.postValue(calculating)
    }

    fun setPickupTime(time: String) {
        pickUpTime = time
    }

    fun setPickupDate(date: String) {
        pickUpDate.value = date
    }

    fun clear() {
        this.currentCourierItemId.value = -1L
        this.addedCourierItems.value = mutableListOf()
        // Unlike init, which leaves the location null, this sets an empty PickupLocation.
        this.pickupLocation.value = PickupLocation(null,"")
        this.calculatingDistances.value = false
        this.pickUpDate.postValue("")
        this.pickUpTime = ""


    }

}
