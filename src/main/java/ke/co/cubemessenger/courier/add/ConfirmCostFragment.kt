/*
 * Shows the delivery cost estimate for the courier booking step and submits the order when the
 * stepper completes. The shared AddCourierViewModel supplies the items, pickup location and
 * schedule. Changes to the items, the pickup location or the urgent checkbox each rebuild a JSON
 * request and ask the server for a cost. The answer fills the time, discount and longest-item
 * fields and then totalCost, whose observer redraws the cost button, discount button and time text
 * from those fields. On complete, the same JSON builder produces the order body, and the stepper
 * finishes only when the submission succeeds.
 */
package ke.co.cubemessenger.courier.add

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.gson.GsonBuilder
import com.stepstone.stepper.BlockingStep
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.VerificationError
import java.text.DecimalFormat
import ke.co.basecode.app.BaseAppFragment
import ke.co.basecode.logging.BeeLog
import ke.co.basecode.model.BaseResponseModel
import ke.co.cubemessenger.R
import ke.co.cubemessenger.api.CubeApiService
import ke.co.cubemessenger.api.submitCourierOrder
import ke.co.cubemessenger.courier.model.Courier
import ke.co.cubemessenger.courier.model.CourierItem
import ke.co.cubemessenger.models.CostVariables
import kotlin.math.ceil
import kotlin.math.roundToInt
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * As a BlockingStep, the stepper moves only when this fragment calls the callback it receives for
 * next, back or complete; complete waits for the submit request to finish.
 */
class ConfirmCostFragment: BaseAppFragment<Any>(), BlockingStep {

    /**
     * Scoped to the activity, so earlier booking steps and this one read the same items, pickup
     * location and schedule.
     */
    private val addCourierViewModel: AddCourierViewModel by activityViewModels()
    /**
     * Discount in KES from the last server response or local calculation; the totalCost observer
     * shows the discount button only while this is above zero.
     */
    private var totalDiscount = 0.0
    private var estimatedDuration: Int = 0
    /**
     * Item with the greatest distance; when not null, its distance and duration are sent as
     * estimatedMaxDistance and estimatedMaxDuration.
     */
    private var itemWithLongestDistance: CourierItem? = null
    /**
     * Total minutes used for the urgent time text; filled from the server's totalTime, or summed
     * from item durations by the local calculation.
     */
    private var totalTimeInMinutes = 0.0
    /**
     * Mirrors the urgent checkbox; it selects the rates in the local calculation and is sent as
     * the urgent flag.
     */
    private var urgent: Boolean = false

    /**
     * Set only in onCreate, and only when the saved JSON parses to an object.
     */
    private lateinit var courierCostVariables: CostVariables
    /**
     * Starts at 0.0 rather than null, so the JSON builder finds a number even before any estimate
     * arrives.
     */
    private val totalCost: MutableLiveData<Double> = MutableLiveData(0.0)
    /**
     * The pattern gives at most two decimals and no grouping separators, so 1234.567 formats as
     * 1234.57 and 12.0 as 12.
     */
    private val decimalFormat = DecimalFormat("#.##")
    private val gson = GsonBuilder().create()



    companion object {
        const val TAG = "ConfirmCostFragment"
        fun newInstance(): ConfirmCostFragment {
            return ConfirmCostFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without an activity, the method returns before reading the cost variables.
        val sharedPref = activity?.applicationContext?.
        getSharedPreferences(getString(R.string.preference_file_key),
                Context.MODE_PRIVATE) ?: return

        val data = sharedPref.getString(getString(R.string.saved_courier_options_with_costing_key), "")
        BeeLog.d("Alder", "The data from storage is $data")
        // The cost variables are read from JSON saved earlier under the costing key in shared
        // preferences. Until they are saved, there are none to read.
        courierCostVariables  = gson.fromJson(data, CostVariables::class.java) ?: return

        BeeLog.d(TAG, "ERRAND_BASE_COST = ${courierCostVariables.ERRAND_BASE_COST}")


    }

    override fun onSetUpContentView(container: FrameLayout) {
        super.onSetUpContentView(container)
        layoutInflater.inflate(R.layout.fragment_confirm_cost, container)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /*show loading while the distances are being calculated */
        addCourierViewModel.calculatingDistances.observe(viewLifecycleOwner){ isCalculating ->
            if (isCalculating) onShowLoading() else onHideLoading()
        }

        // Each toggle requests a new estimate so that the server prices the booking with the new
        // flag.
        requireView().findViewById<MaterialCheckBox>(R.id.urgent_check_box)
                .setOnCheckedChangeListener { _, isChecked ->
                    urgent = isChecked
                    getEstimatedCost()
                }

        requireView().findViewById<MaterialButton>(R.id.discount_button)
                .setOnClickListener {
                    Snackbar.make(requireView(),
                            "The more you delivery you book the more you save.",
                            Snackbar.LENGTH_SHORT).show()
                }

        // LiveData also delivers its current value when this observer registers, so opening the
        // view with items already added requests an estimate. The pickup observer below does the
        // same, so two requests can start together.
        addCourierViewModel.addedCourierItems.observe(viewLifecycleOwner){ itemsInCart ->
            getEstimatedCost()
        }

        addCourierViewModel.pickupLocation.observe(viewLifecycleOwner){ pickupLocation ->
            getEstimatedCost()
        }

        // Reads totalDiscount, urgent and totalTimeInMinutes at the moment the value changes,
        // which is why the response handler sets them before totalCost.
        totalCost.observe(viewLifecycleOwner){
            it?.let {
                // The total is cut to a whole number before formatting, so 1234.9 shows as KES
                // 1234.
                requireView().findViewById<MaterialButton>(R.id.cost_button).text =
                        getString(
                                R.string.string_holder,
                                "TOTAL COST ESTIMATE: KES ${decimalFormat.format(it.toInt())}")

                if (totalDiscount > 0.0) {
                    requireView().findViewById<MaterialButton>(R.id.discount_button).visibility = View.VISIBLE
                    requireView().findViewById<MaterialButton>(R.id.discount_button).text =
                            getString(R.string.string_holder, "TOTAL DISCOUNT: KES ${decimalFormat.format(totalDiscount)}")
                }else{
                    requireView().findViewById<MaterialButton>(R.id.discount_button).visibility = View.GONE
                }

                // Only urgent deliveries show a computed duration; other deliveries show a fixed
                // four-hour limit.
                if(urgent){
                    requireView().findViewById<TextView>(R.id.time_estimation_text).text =
                            getString(R.string.string_holder,
                                    "Your delivery will take a maximum of ${timeConvert()} after pickup")
                }else{
                    requireView().findViewById<TextView>(R.id.time_estimation_text).text =
                            getString(R.string.string_holder,
                                    "Your delivery will take a maximum of 4 hours after pickup")
                }

            }

        }


    }


    /**
     * Splits the minutes into whole hours and rounded leftover minutes. For 135 minutes,
     * totalHours is 2.25, hours is 2.0 and min is 15, giving "2.0 hour(s) and 15 minute(s)",
     * because hours is a Double. For 45 minutes, hours is 0.0 and only "45 minute(s)" is returned.
     */
    private fun timeConvert(): String {
        val totalHours = totalTimeInMinutes/60
        val hours: Double = Math.floor(totalHours)
        val min = ((totalHours - hours) * 60).roundToInt()

        return if(hours > 0.0){
            "$hours hour(s) and $min minute(s)"
        }else{
            "$min minute(s)"
        }


    }





    /**
     * Sends the current booking to the server for pricing, and the spinner stays until a response
     * or failure arrives. Each trigger sends its own request, and whichever answer arrives last
     * sets the fields.
     */
    private fun getEstimatedCost() {
        onShowLoading()
        val deliveryDetailsObject = getDeliveryDetailsObject()

        CubeApiService
                .getInstance()
                .calculateDeliveryCost(deliveryDetailsObject.toString())
                .enqueue(object:  Callback<BaseResponseModel<Courier>> {
                    // Retrofit delivers this callback on the main thread on Android, so setting
                    // totalCost.value directly is allowed. A response with no body or no data only
                    // hides the spinner and keeps the previous estimate.
                    override fun onResponse(call: Call<BaseResponseModel<Courier>>, response: Response<BaseResponseModel<Courier>>) {
                        onHideLoading()
                        response.body()?.data?.let {
                            totalTimeInMinutes = it.totalTime!!
                            totalDiscount = it.totalDiscount!!
                            itemWithLongestDistance = it.itemWithLongestDistance
                            // The final value is the server's estimatedCost; observers see 0.0
                            // first and then that value.
                            totalCost.value = 0.0
                            totalCost.value = totalCost.value?.plus(it.estimatedCost)
                        }

                    }

                    // On failure, the previous estimate and fields stay as they were.
                    override fun onFailure(call: Call<BaseResponseModel<Courier>>, t: Throwable) {

                        onHideLoading()
                    }
                })

    }


    /**
     * Prices every cart item on the device from courierCostVariables, sums the prices, applies a
     * count-based discount and writes the net total to totalCost. Each item's price is also stored
     * on the item as itemTotalDeliveryCost.
     */
    private fun estimatedCost(){

        totalTimeInMinutes = 0.0
        var maxDistance = 0
        var itemsTotalCost = 0.0

        if (addCourierViewModel.addedCourierItems.value!!.isNotEmpty()){
            addCourierViewModel.addedCourierItems.value!!.forEach { item ->

                val courierItem = item as CourierItem
                var itemTotalDeliveryCost = 0.0

                // The strict comparison keeps the first of several equally long items.
                if (courierItem.distance > maxDistance){
                    maxDistance = courierItem.distance
                    itemWithLongestDistance = courierItem
                }

                val distance: Int = courierItem.distance
                val duration: Int = courierItem.duration

                // Past 30, the item price is distance times COST_PER_5_KM plus VAT on that amount.
                // No base, time, stop, profit or minimum charge applies.
                if (distance > 30){

                    val distanceCost = (distance * courierCostVariables.COST_PER_5_KM)
                            .plus(distance * courierCostVariables.COST_PER_5_KM * courierCostVariables.VAT)

                    itemTotalDeliveryCost = distanceCost

                } else {

                    // Counts the 5-unit blocks beyond the first 10, after rounding the distance up
                    // to a multiple of 5. For 12, ceil(2.4) is 3, 3*5 is 15, 15-10 is 5, and 5/5
                    // gives 1 block; for 23 it gives 3 blocks.
                    val distanceNum = ceil(distance.toDouble().div(5)).times(5).minus(10)/5

                    val distanceCost = distanceNum * courierCostVariables.COST_PER_5_KM
                    val distanceKmCost: Double
                    val timeCost: Double
                    val baseCost: Double

                    if (urgent){

                        // Type 3 uses the errand rates whether or not the delivery is urgent;
                        // other types use the urgent or non-urgent rates.
                        if (courierItem.typeId == 3){

                            distanceKmCost = distance * courierCostVariables.ERRAND_COST_PER_KM
                            timeCost = duration * courierCostVariables.ERRAND_COST_PER_MIN
                            baseCost = courierCostVariables.ERRAND_BASE_COST
                        }else{
                            distanceKmCost = distance * courierCostVariables.URGENT_COST_PER_KM
                            timeCost = duration * courierCostVariables.URGENT_COST_PER_MIN
                            baseCost = courierCostVariables.URGENT_BASE_COST
                        }

                    }
                    else{

                        if (courierItem.typeId == 3){

                            distanceKmCost = distance * courierCostVariables.ERRAND_COST_PER_KM
                            timeCost = duration * courierCostVariables.ERRAND_COST_PER_MIN
                            baseCost = courierCostVariables.ERRAND_BASE_COST

                        }else{

                            distanceKmCost = distance * courierCostVariables.NON_URGENT_COST_PER_KM
                            timeCost = duration * courierCostVariables.NON_URGENT_COST_PER_MIN
                            baseCost = courierCostVariables.NON_URGENT_BASE_COST

                        }
                    }



                    BeeLog.d(TAG, "Distance $distance")
                    BeeLog.d(TAG, "Duration $duration")
                    BeeLog.d(TAG, "distanceCost $distanceKmCost")
                    BeeLog.d(TAG, "timeCost $timeCost")
                    BeeLog.d(TAG, "baseCost $baseCost")

                    val totalCostComponent = baseCost + timeCost + distanceKmCost + distanceCost
                    BeeLog.d(TAG, "Base item total cost $totalCostComponent")

                    // Every destination beyond the first adds one STOPS_COST, so a
                    // single-destination item adds none.
                    val totalCostProfitAddedForItemAndStops = totalCostComponent + ((courierItem.destinations.size - 1) * courierCostVariables.STOPS_COST)
                    BeeLog.d(TAG,"Item cost after adding stops costs $totalCostProfitAddedForItemAndStops")

                    // Profit is a multiplier, not an addition, so a factor of 1.2 raises 1000 to
                    // 1200 before VAT.
                    val totalCostProfitAdded = totalCostProfitAddedForItemAndStops * (if(urgent) courierCostVariables.URGENT_PROFIT else courierCostVariables.NON_URGENT_PROFIT)
                    BeeLog.d(TAG,"Item cost after adding profit $totalCostProfitAdded")

                    val finalCostWithVat = totalCostProfitAdded + (totalCostProfitAdded * courierCostVariables.VAT)

                    BeeLog.d(TAG,"Item cost after adding VAT $finalCostWithVat")

                    // Raises the price to the urgent or non-urgent minimum when it falls below it.
                    // Errand items use the minimum that matches their urgency.
                    itemTotalDeliveryCost =  if (urgent){

                        if(finalCostWithVat < courierCostVariables.URGENT_MIN_COST) courierCostVariables.URGENT_MIN_COST else finalCostWithVat
                    }else{
                        if(finalCostWithVat < courierCostVariables.NON_URGENT_MIN_COST) courierCostVariables.NON_URGENT_MIN_COST else finalCostWithVat
                    }

                }

                courierItem.itemTotalDeliveryCost = itemTotalDeliveryCost
                itemsTotalCost += itemTotalDeliveryCost
                // Durations add up across items, so the urgent time text shows their sum.
                totalTimeInMinutes += duration
            }
        }

        // The discount changes only when the items cost something; otherwise the previous discount
        // is kept.
        if (itemsTotalCost > 0.0){
            /*some discounts */
            totalDiscount = when(addCourierViewModel.addedCourierItems.value!!.size){
                in 0..1 -> 0.0
                in 2..5 -> itemsTotalCost * 0.05
                in 6..10 -> itemsTotalCost * 0.075
                in 11 .. Int.MAX_VALUE -> itemsTotalCost * 0.1

                else ->  0.0
            }
        }

        // For 4 items costing 2000 in total, the 5% tier gives a discount of 100 and a net total
        // of 1900.
        val totalDeliveryCost = itemsTotalCost - totalDiscount

        totalCost.value = 0.0
        totalCost.value = totalCost.value?.plus(totalDeliveryCost)

    }

    /**
     * Always passes, so validation never blocks next or complete.
     */
    override fun verifyStep(): VerificationError? = null

    override fun onError(error: VerificationError) {
        TODO("not implemented")
    }

    override fun onSelected() {
    }

    override fun onNextClicked(callback: StepperLayout.OnNextClickedCallback) {
        callback.goToNextStep()
    }

    /**
     * The stepper completes only after submitCourierRecord calls the callback on success.
     */
    override fun onCompleteClicked(callback: StepperLayout.OnCompleteClickedCallback) {
        submitCourierRecord(callback)
    }

    override fun onBackClicked(callback: StepperLayout.OnBackClickedCallback) {
        callback.goToPrevStep()
    }


    /**
     * Builds the request body shared by the cost estimate and the order submission: pickup place,
     * schedule, urgency, one object per item with its stops, and the current total. Fields whose
     * value is null are left out, because JSONObject.put with a null value removes the key.
     */
    private fun getDeliveryDetailsObject(): JSONObject {
        val deliveryDetailsObject = JSONObject()
        val allItems = JSONArray()

        try {

            deliveryDetailsObject.put("urgent", urgent)
            /*put all the pickupLocation in the delivery*/
            val pickupLocation = addCourierViewModel.pickupLocation.value
            deliveryDetailsObject.put("originName", pickupLocation?.pickupPlace?.name)
            deliveryDetailsObject.put("addressDetails", pickupLocation?.placeDescription)
            deliveryDetailsObject.put("originVicinity", pickupLocation?.pickupPlace?.name)
            deliveryDetailsObject.put("originFormattedAddress", pickupLocation?.pickupPlace?.address)
            deliveryDetailsObject.put("originLatitude", pickupLocation?.pickupPlace?.latLng?.latitude)
            deliveryDetailsObject.put("originLongitude", pickupLocation?.pickupPlace?.latLng?.longitude)
            deliveryDetailsObject.put("scheduleDate", addCourierViewModel.pickUpDate.value)
            deliveryDetailsObject.put("scheduleTime", addCourierViewModel.pickUpTime)

            addCourierViewModel.addedCourierItems.value!!.forEach { item ->

                val allStops = JSONArray()
                val itemObject = JSONObject()
                val courierItem = item as CourierItem

                // Every destination except the last becomes a stop, so three destinations give two
                // stops. With one destination, the stops array is empty.
                if (courierItem.destinations.size > 1){
                    for (index in 0 until courierItem.destinations.size - 1){
                        val location = courierItem.destinations[index]
                        val stopObject = JSONObject()
                        stopObject.put("stop_formatted_address", location.address)
                        stopObject.put("stop_vicinity", location.address)
                        stopObject.put("stop_name", location.name)
                        stopObject.put("stop_latitude", location.latLng?.latitude)
                        stopObject.put("stop_longitude", location.latLng?.longitude)
                        allStops.put(stopObject)
                    }
                }


                itemObject.put("destinationName", courierItem.destination.name)
                itemObject.put("destinationVicinity", "destinationVicinity")
                itemObject.put("destinationFormattedAddress", courierItem.destination.address)
                itemObject.put("destinationLatitude", courierItem.destination.latLng?.latitude)
                itemObject.put("destinationLongitude", courierItem.destination.latLng?.longitude)

                val positionObject = JSONObject()
                positionObject.put("lat", courierItem.destination.latLng?.latitude)
                positionObject.put("lng", courierItem.destination.latLng?.longitude)
                itemObject.put("destinationPosition", positionObject)

                itemObject.put("estimatedDistance", courierItem.distance)
                itemObject.put("estimatedDuration", courierItem.duration)

                itemObject.put("duration", courierItem.duration)
                itemObject.put("distance", courierItem.distance)


                itemObject.put("fragileOrPerishable", courierItem.fragileOrPerishable)
                itemObject.put("stops", allStops)
                itemObject.put("note", courierItem.note)
                itemObject.put("recipientContact", courierItem.recipientContact)
                itemObject.put("recipientName", courierItem.recipient)
                itemObject.put("quantity", courierItem.numberOfItems)
                itemObject.put("courierOptionId", courierItem.typeId)
                // Holds the price last computed locally for the item, or whatever value the item
                // already carried if none was computed.
                itemObject.put("itemTotalDeliveryCost", courierItem.itemTotalDeliveryCost)

                allItems.put(itemObject)

            }


            // Formats and reparses the total, with the same format, so at most two decimals are
            // sent. 1234.567 becomes 1234.57. totalCost starts at 0.0, so its value is set before
            // this runs.
            val estimatedCost = decimalFormat.parse(decimalFormat.format(totalCost.value!!))!!.toDouble()

            // The estimate request builds this body before its answer arrives, so it carries the
            // previous total, which is 0.0 on the first request.
            deliveryDetailsObject.put("estimatedCost", estimatedCost)

            if(itemWithLongestDistance != null){
                deliveryDetailsObject.put("estimatedMaxDistance", itemWithLongestDistance!!.distance)
                deliveryDetailsObject.put("estimatedMaxDuration", itemWithLongestDistance!!.duration)
            }


            deliveryDetailsObject.put("items", allItems)

            deliveryDetailsObject.put("maintenance", "maintenance")

        } catch (e: JSONException) {
            // A JSONException stops the filling early, and the partly filled object is still
            // returned and sent.
            e.printStackTrace()
        }

        Log.d("Alder", deliveryDetailsObject.toString())

        return deliveryDetailsObject
    }


    /**
     * Submits the order built from the same body. The callback is nullable; when it is null, the
     * stepper is not told of success.
     */
    private fun submitCourierRecord(callback: StepperLayout.OnCompleteClickedCallback?) {
        onShowLoading()
        val deliveryDetailsObject = getDeliveryDetailsObject()
        requireContext().submitCourierOrder(deliveryDetailsObject.toString(), {
            onHideLoading()
            callback?.complete()
        }, {errorModel, errorCode ->
            onHideLoading()
            // Only an error with a non-zero code and the INSUFFICIENT_BALANCE meta code offers the
            // top-up dialog. Its Top up button leaves the booking for the account screen.
            if (errorCode != 0 && errorModel?.meta?.code == "INSUFFICIENT_BALANCE") {

                MaterialAlertDialogBuilder(requireContext())
                .setMessage(errorModel.meta?.message)
                .setPositiveButton("Top up") { _, _ ->
                    findNavController()
                        .navigate(R.id.navigate_from_courier_booking_container_fragment_to_account_fragment)
                }
                .setNegativeButton(R.string.cancel, null)
                .show()

            }else{

                // Falls back to a fixed message when the server sent none.
                val errorMessage = errorModel?.meta?.message ?: "An error occurred try again"
                showErrorSnack(errorMessage)
            }

        })

    }


}
