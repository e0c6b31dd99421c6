/*
 * Runs the pickup-date-and-time step of a stepper form. The user picks a date in a dialog, and the
 * fragment rebuilds a dropdown of hourly pickup slots for that date from operation hours loaded
 * out of shared preferences. onCreate must fill operationHours before onViewCreated and onResume
 * call initializeSearchFilter. That method calls pickupTimes, which calls checkIfClosedForThisDay
 * and, when no weekday matches, setOperationHours; these lookups leave openTime, closeTime,
 * weAreClosed and selectedDayComment in shared fields that pickupTimes and the guide text then
 * read. The chosen date and slot go to the activity-scoped AddCourierViewModel, and verifyStep
 * blocks the step until both are filled.
 */
package ke.co.cubemessenger.courier.add

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.GsonBuilder
import com.stepstone.stepper.BlockingStep
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.VerificationError
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.wdullaer.materialdatetimepicker.time.Timepoint

import java.text.DateFormat
import java.util.Calendar
import java.util.Locale

import ke.co.basecode.app.BaseAppFragment
import ke.co.basecode.utils.Tools
import ke.co.cubemessenger.R
import ke.co.cubemessenger.models.OperationHour

class ScheduleFragment : BaseAppFragment<Any>(), BlockingStep, View.OnClickListener {
    override fun onSetUpContentView(container: FrameLayout) {
        super.onSetUpContentView(container)
        layoutInflater.inflate(R.layout.fragment_schedule, container, true)
    }
    /**
     * Scoped to the activity, so values set here outlive this fragment and are visible to any
     * fragment of that activity using the same view model.
     */
    private val addCourierViewModel: AddCourierViewModel by activityViewModels()
    /**
     * Opening and closing times as whole hours of the day, for example 8 and 17. The
     * operation-hours lookups write them, and pickupTimes and the guide text read them; both stay
     * 0 until a lookup sets them.
     */
    private var openTime= 0
    private var closeTime = 0
    /**
     * Holds the result and comment of the last day lookup; both are reset at the start of each
     * checkIfClosedForThisDay call.
     */
    private var weAreClosed = false
    private var selectedDayComment  = ""
    private val gson = GsonBuilder().create()
    private var operationHours = listOf<OperationHour>()
    /**
     * Starts as the moment the fragment is built, is replaced by each picked date, and is reused
     * by onResume.
     */
    private var chosenDate: Calendar = Calendar.getInstance()
    var myFormatObj: DateFormat = DateFormat.getDateInstance()


    companion object {
        fun newInstance(): ScheduleFragment {

            return ScheduleFragment()
        }

        // Matches clock tick, time zone change and time change broadcasts, and is built once in
        // the companion init block.
        private val sIntentFilter: IntentFilter

        init {
            sIntentFilter = IntentFilter()
            sIntentFilter.addAction(Intent.ACTION_TIME_TICK)
            sIntentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
            sIntentFilter.addAction(Intent.ACTION_TIME_CHANGED)
        }

        private val m_timeChangedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(p0: Context?, intent: Intent?) {
                val action = intent?.action
                if (action == Intent.ACTION_TIME_CHANGED || action == Intent.ACTION_TIMEZONE_CHANGED);
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextInputEditText>(R.id.pick_up_date_edit_text).setOnClickListener(this)
        addCourierViewModel.pickUpDate.observe(viewLifecycleOwner, Observer {
        } )
        // The first fill uses today, so it needs operationHours already loaded by onCreate.
        initializeSearchFilter(Calendar.getInstance())

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an attached activity, onCreate returns before reading, and operationHours stays
        // empty.
        val app = activity?.applicationContext
        val sharedPref = app?.getSharedPreferences(
            getString(R.string.preference_file_key), Context.MODE_PRIVATE
        )?: return
        val json = sharedPref.getString(getString(R.string.saved_operation_hours_key), "")
        // Operation hours are read once per fragment, as a JSON array saved in shared preferences.
        // Until they are saved, the list stays empty.
        val operationHoursList = gson.fromJson(json, Array<OperationHour>::class.java)
        operationHours = operationHoursList?.toList() ?: listOf()
    }
    override fun onNextClicked(callback: StepperLayout.OnNextClickedCallback) {
        callback.goToNextStep()

    }

    override fun onCompleteClicked(callback: StepperLayout.OnCompleteClickedCallback) = callback.complete()

    override fun onBackClicked(callback: StepperLayout.OnBackClickedCallback) = callback.goToPrevStep()

    override fun onSelected() {

    }

    override fun verifyStep(): VerificationError? {
        // The date is checked through the field's text and the time through the view model, which
        // initializeSearchFilter clears whenever the slot list is rebuilt.
        if (requireView().findViewById<TextInputEditText>(R.id.pick_up_date_edit_text).text.isNullOrEmpty()){
            return VerificationError("Select pickup date")
        }
        if (addCourierViewModel.pickUpTime.isEmpty()) {
            return VerificationError("Select pickup time")
        }

        return null
    }

    override fun onError(error: VerificationError) {
        // The snackbar is anchored on the activity's main_layout view rather than on this
        // fragment's view.
        val view = activity?.findViewById<View>(R.id.main_layout) as View
        Snackbar.make(view, error.errorMessage, Snackbar.LENGTH_LONG)
            .setAction("Ok", null).show()

    }
    /**
     * Shows a 24-hour picker preset to the current hour and minute, and writes the choice into tv
     * and the view model's pickup time.
     */
    private fun dialogTimePickerLight(tv: TextView)
    {
        val calendar: Calendar = Calendar.getInstance()
        val tpd = TimePickerDialog.newInstance(
            TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute, second ->
                // Hour is zero-padded, minute is not
                val pTime = (if (hourOfDay > 9) "$hourOfDay" else "0$hourOfDay") + ":" + minute
                // For hour 7 and minute 5 the stored text is 07:5.
                addCourierViewModel.setPickupTime(pTime)
                tv.text = pTime
            },
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            true
        )
        val timepoints = arrayOf(
            Timepoint(0),
            Timepoint(1))

        tpd.setDisabledTimes(timepoints)
        tpd.setThemeDark(false)
        tpd.accentColor = ContextCompat.getColor(requireActivity(), R.color.colorPrimary)
        tpd.show(activity?.supportFragmentManager as FragmentManager, "Timepickerdialog")
    }

    /**
     * Returns the pickup slots for selectedDate as HH:MM strings, one per hour from the start hour
     * through closeTime inclusive. The list is empty when the day is closed or the start hour is
     * past closing. For example, today at 14:35 with hours 8 to 17 starts at 15 and gives 15:35,
     * 16:00 and 17:00.
     */
    private fun pickupTimes(selectedDate: Calendar?): MutableList<String> {
        val pickupTimes = mutableListOf<String>()
        val c: Calendar = Calendar.getInstance()
        var current: Int = c.get(Calendar.HOUR_OF_DAY)
        // The closed check looks up the selected day's weekday. It must run first because it sets
        // openTime and closeTime, which the code below uses.
        if (!checkIfClosedForThisDay(selectedDate?.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US)?.uppercase(Locale.US))) {
            // Early hours or a future date start at opening time, otherwise at the next hour
            if (current in 0..7 || (selectedDate?.after(Calendar.getInstance()) == true)) {
                current = openTime
            } else {
                current += 1
            }
            if (current <= closeTime) {
                for (i in current..closeTime) {
                    var time = i.toString()
                    var min = "0"
                    // Only the first slot can carry a minute. It keeps the current minute when the
                    // selected day of month equals today's and otherwise starts on the hour; all
                    // later slots are on the hour.
                    if (i == current) {
                        if (selectedDate != null) {
                            if (selectedDate[Calendar.DAY_OF_MONTH ]!= Calendar.getInstance()[Calendar.DAY_OF_MONTH ]) {
                                min = "0"
                            } else {
                                min = Calendar.getInstance().get(Calendar.MINUTE).toString()
                            }
                        }
                    }

                    // Pads single digits, so hour 9 and minute 5 become 09 and 05.
                    if (min.toInt() < 10) {
                        min = "0$min"
                    }

                    if (time.toInt() < 10) {
                        time = "0$time"
                    }

                    pickupTimes.add("$time:$min")
                }
            }
        }
        return pickupTimes
    }

    /**
     * Looks up theDay, an upper-case English weekday such as MONDAY, and returns whether it is
     * closed. The first entry whose day matches wins and sets the hours even when it is closed.
     * With no match or a null day, the first entry of the list decides instead. With an empty
     * list, the hours keep their previous values and the day counts as open.
     */
    private fun checkIfClosedForThisDay(theDay: String?): Boolean {
        weAreClosed = false
        selectedDayComment = ""
        for (openHours in operationHours) {
            if (openHours.day == theDay) {
                openTime = openHours.openTime
                closeTime = openHours.closeTime
                if (openHours.status == "CLOSED") {
                    selectedDayComment =openHours.comment
                    weAreClosed = true
                } else {
                    selectedDayComment =openHours.comment
                    weAreClosed = false

                }
                return weAreClosed
            }
        }

        setOperationHours()
        return weAreClosed
    }


    /**
     * Applies the first entry of operationHours as a fallback. A closed entry sets only the closed
     * flag and comment, leaving openTime and closeTime as they were.
     */
    private fun setOperationHours(){
        if (operationHours.isNotEmpty()){
            val openHours = operationHours[0]
            if (openHours.status == "CLOSED") {
                weAreClosed = true
                selectedDayComment =openHours.comment
            } else {
                openTime = openHours.openTime
                closeTime = openHours.closeTime
                weAreClosed = false
                selectedDayComment =openHours.comment
            }

        }

    }
    private fun initializeSearchFilter(
        selectedDate: Calendar?) {
        // This must run before the guide text below, since it sets openTime and closeTime. The
        // guide shows hours unpadded, for example 8:00.
        val pickUpTimes = pickupTimes(selectedDate)
        requireView().findViewById<TextView>(R.id.we_deliver_guide_text).text = "We are delivering between $openTime:00 and $closeTime:00"

        val adapter: ArrayAdapter<*> =
            ArrayAdapter(
                requireContext(),
                R.layout.dropdown_menu_popup_item, pickUpTimes
            )

        // Clears the shown slot and the view model's pickup time, so a slot chosen for another
        // date never carries over and verifyStep fails until a new slot is picked.
        requireView().findViewById<AutoCompleteTextView>(R.id.filled_exposed_dropdown).setText("")
        addCourierViewModel.setPickupTime("")
        requireView().findViewById<AutoCompleteTextView>(R.id.filled_exposed_dropdown).setAdapter(adapter)
        // Selecting a row stores that slot string in the view model.
        requireView().findViewById<AutoCompleteTextView>(R.id.filled_exposed_dropdown).onItemClickListener =  AdapterView.OnItemClickListener { _, _, position, _ ->
            val pickTime= adapter.getItem(position) as String?
            if (pickTime != null) {
                addCourierViewModel.setPickupTime(pickTime)
            }
        }

    }

    /**
     * Shows a date picker preset to today. Choosing a date stores it in the view model, writes it
     * formatted into tv, remembers it in chosenDate and rebuilds the slot list for it.
     */
    private fun dialogDatePickerLight(tv: TextView) {
        val calendar: Calendar = Calendar.getInstance()

        val dpd = DatePickerDialog.newInstance(
            { view, year, monthOfYear, dayOfMonth ->

                val cal = Calendar.getInstance()
                // The date is set on a calendar that keeps the current time of day, and
                // pickupTimes later compares that calendar against the present moment.
                cal.set(Calendar.YEAR, year)
                cal.set(Calendar.MONTH, monthOfYear)
                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                val time = cal.timeInMillis
                // Calendar months are zero-based, hence the plus one. The parts are not padded, so
                // the fifth of March is written with month 3 and day 5.
                val pDate = "$year-${monthOfYear+1}-$dayOfMonth"
                addCourierViewModel.setPickupDate(pDate)
                tv.text = Tools.getFormattedDateSimple(time)
                chosenDate = cal
                initializeSearchFilter(cal)

            },
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )

        dpd.setThemeDark(false)
        dpd.accentColor = ContextCompat.getColor(requireActivity(), R.color.colorPrimary)
        // From 18:00 on, the earliest pickup date is tomorrow
        if ((calendar.get(Calendar.HOUR_OF_DAY)) >= 18) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        // calendar is still the current moment, or the same time tomorrow after 18:00, so dates
        // before that day cannot be chosen.
        dpd.minDate = calendar

        dpd.show(activity?.supportFragmentManager as FragmentManager, "Datepickerdialog")

    }

    override fun onClick(view: View) {
                    when (view.id) {

                // Only the date field is wired to this listener.
                R.id.pick_up_date_edit_text -> dialogDatePickerLight(view as TextView)
            }
    }

        /**
         * Because initializeSearchFilter empties the pickup time, returning to this fragment after
         * a pause requires choosing a slot again.
         */
        override fun onResume() {
            super.onResume()
            // Rebuilds the slots of the chosen date against the current time, so slots that have
            // passed while paused are dropped.
            initializeSearchFilter(chosenDate)

    }
}
