/*
 * Supplies the four steps of a courier booking flow to a stepper: pickup, items, schedule and cost
 * confirmation. createStep builds each step fragment and stores its position in the arguments
 * under CURRENT_STEP_POSITION_KEY. getViewModel sets the title and button labels shown for that
 * position. getCount fixes the number of steps, so positions outside 0 to 3 are not requested
 * through it.
 */
package ke.co.cubemessenger.courier.adapter

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.stepstone.stepper.Step
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter
import com.stepstone.stepper.viewmodel.StepViewModel

import ke.co.cubemessenger.courier.add.AddPickupFragment
import ke.co.cubemessenger.courier.add.ConfirmCostFragment
import ke.co.cubemessenger.courier.add.ItemsFragment
import ke.co.cubemessenger.courier.add.ScheduleFragment
import ke.co.cubemessenger.utilities.CURRENT_STEP_POSITION_KEY

class CourierStepperAdapter(fm: FragmentManager, context: Context)
    : AbstractFragmentStepAdapter(fm, context) {

    /**
     * Each branch gives a fresh fragment its own arguments Bundle; any position past 3 returns
     * null instead of a step.
     */
    override fun createStep(position: Int): Step? {
        val bundle : Bundle
        val step : Step?
        when(position) {
            0 -> {
                bundle = Bundle()
                step = AddPickupFragment.newInstance()
                bundle.putInt(CURRENT_STEP_POSITION_KEY, position)
                step.setArguments(bundle)
            }
            1 -> {
                bundle = Bundle()
                step = ItemsFragment.newInstance()
                bundle.putInt(CURRENT_STEP_POSITION_KEY, position)
                step.setArguments(bundle)
            }
            2 -> {
                bundle = Bundle()
                step = ScheduleFragment.newInstance()
                bundle.putInt(CURRENT_STEP_POSITION_KEY, position)
                step.setArguments(bundle)
            }
            3 -> {
                bundle = Bundle()
                step = ConfirmCostFragment.newInstance()
                bundle.putInt(CURRENT_STEP_POSITION_KEY, position)
                step.setArguments(bundle)
            }
            else -> {
                return null
            }
        }
        return step
    }

    override fun getViewModel(position: Int): StepViewModel {
        val builder: StepViewModel.Builder = StepViewModel.Builder(context)
        // The first step relabels the back button Cancel, and the last step relabels the end
        // button Submit; the middle steps set no end label.
        when (position) {
            0 -> builder
                .setEndButtonLabel("Next")
                .setBackButtonLabel("Cancel")
                .setTitle("Pickup").setBackButtonVisible(true)
                .setBackButtonStartDrawableResId(-1)
            1 -> builder
                .setTitle("Items").setBackButtonVisible(true)
                .setBackButtonLabel("Previous")
            2 -> builder
                .setTitle("Schedule").setBackButtonVisible(true)
                .setBackButtonLabel("Previous")
            3 -> builder
                .setTitle("Confirm Cost").setBackButtonVisible(true)
                .setBackButtonLabel("Previous").setEndButtonLabel("Submit")
        }
        return builder.create()
    }

    /**
     * Must agree with the branches in createStep and getViewModel, which cover positions 0 through
     * 3.
     */
    override fun getCount(): Int {
       return 4
    }
}
