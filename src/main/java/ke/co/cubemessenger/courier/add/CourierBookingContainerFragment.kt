/*
 * Hosts the multi-step courier booking in a StepperLayout whose steps come from
 * CourierStepperAdapter, and reacts to the stepper's return and completion events. Every exit path
 * clears the shared AddCourierViewModel so the next booking starts empty: system back, return,
 * completion, and destruction other than during a configuration change. Completion also shows a
 * success Snackbar and navigates to the courier screen.
 */
package ke.co.cubemessenger.courier.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.VerificationError
import ke.co.cubemessenger.R
import ke.co.cubemessenger.courier.adapter.CourierStepperAdapter

class CourierBookingContainerFragment : Fragment(), StepperLayout.StepperListener {

    private lateinit var mStepperAdapter: CourierStepperAdapter
    private val addCourierViewModel: AddCourierViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so it applies only while the booking
        // is shown. Back skips the step history and pops straight to main_fragment, which stays on
        // the stack because inclusive is false.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            addCourierViewModel.clear()
            findNavController().popBackStack(R.id.main_fragment, false)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_courier_booking_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // Uses the child fragment manager so the step fragments belong to this container.
        mStepperAdapter = CourierStepperAdapter(childFragmentManager, context)
        requireView().findViewById<StepperLayout>(R.id.stepper_layout)
                .adapter = mStepperAdapter
        requireView().findViewById<StepperLayout>(R.id.stepper_layout)
                .setListener(this)
    }

    override fun onStepSelected(newStepPosition: Int) {}

    override fun onReturn() {
        addCourierViewModel.clear()
        // Unlike system back, this pops only this container's own back-stack entry.
        findNavController().popBackStack()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model outlives this fragment, so it is cleared on every exit path, not just
        // back or completion. A configuration change recreates the booking, which keeps its data.
        if (!requireActivity().isChangingConfigurations) addCourierViewModel.clear()
    }

    override fun onCompleted(completeButton: View?) {
        addCourierViewModel.clear()
        // The Snackbar is skipped when the fragment is no longer added, but navigation still runs.
        if(isAdded) {
            val mainLayout = activity?.findViewById<View>(R.id.main_layout) as View
            Snackbar.make(mainLayout, "Your booking was successful", Snackbar.LENGTH_LONG).setAction("Ok", null).show()
        }
        findNavController()
                .navigate(R.id.navigate_from_courier_booking_container_fragment_to_courier_fragment)
    }

    override fun onError(verificationError: VerificationError) {
    }

    companion object{
        const val TAG = "CourierBooking"
    }

}
