/*
 * Stepper step that lists the courier items held in the activity-scoped AddCourierViewModel and
 * blocks moving forward while that list is empty. The add button shows AddItemsFragment as a
 * dialog. This fragment observes the shared list and resubmits it to the adapter on every change.
 * A cancel tap in a row calls deleteCourierItem through executeAsync, and the loading overlay
 * follows the view model's calculatingDistances flag.
 */
package ke.co.cubemessenger.courier.add

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.material.snackbar.Snackbar
import com.stepstone.stepper.BlockingStep
import com.stepstone.stepper.StepperLayout
import com.stepstone.stepper.VerificationError

import ke.co.basecode.app.BaseAppFragment
import ke.co.basecode.extensions.executeAsync
import ke.co.basecode.logging.BeeLog
import ke.co.basecode.william.adapter.AdapterClick
import ke.co.basecode.william.adapter.AdapterListener
import ke.co.basecode.william.adapter.RecyclerItem
import ke.co.cubemessenger.R
import ke.co.cubemessenger.courier.model.CourierItem

class ItemsFragment : BaseAppFragment<Any>(), BlockingStep,
    View.OnClickListener, AdapterListener {
    private var itemsRec: RecyclerView? = null
    private var addItemButton: Button? = null
    /**
     * Set only from a successful autocomplete result in onActivityResult.
     */
    private var destinationPlace: Place? = null
    private lateinit var addItemDialog: Dialog
    private var mContext: Context? = null

    private val courierItemAdapter: AdapterCourierItem by lazy {
        AdapterCourierItem(this)
    }
    private val addCourierViewModel: AddCourierViewModel by activityViewModels()

    /**
     * Creation fails fast when no activity is attached; otherwise mContext keeps that activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            mContext = it
        } ?: throw Exception(getString(R.string.activity_null_error_on_fragment))
    }

    override fun onSetUpContentView(container: FrameLayout) {
        super.onSetUpContentView(container)
        // With attachToRoot set to true, inflate returns the container itself, so the child views
        // are looked up inside it.
        val view = layoutInflater.inflate(R.layout.fragment_add_courier_items, container, true)
        itemsRec = view.findViewById(R.id.items_recycler_view)
        addItemButton = view.findViewById(R.id.btn_next)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        itemsRec?.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        itemsRec?.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                LinearLayoutManager.VERTICAL
            )
        )
        itemsRec?.adapter = courierItemAdapter
        addItemButton?.setOnClickListener {
            // A dialog already present under the same tag is removed before a new one is shown,
            // which keeps two copies from stacking; addToBackStack lets Back close it.
            val fragTransaction = requireActivity().supportFragmentManager.beginTransaction()
            val prevFrag =
                requireActivity().supportFragmentManager.findFragmentByTag("AddItemsFragment")
            if (prevFrag != null) {
                fragTransaction.remove(prevFrag)
            }
            fragTransaction.addToBackStack(null)
            AddItemsFragment().show(fragTransaction, "AddItemsFragment")
        }
        addCourierViewModel.addedCourierItems.observe(viewLifecycleOwner) {
            courierItemAdapter.submitList(it)
            if (it != null) {
                // Every entry is cast to CourierItem for logging, so the list must hold only
                // CourierItem values, or the cast throws.
                for (courierItem: RecyclerItem? in it){
                    courierItem as CourierItem
                    BeeLog.d(TAG, "Item name ${courierItem.itemType} Stops in the item ${courierItem.destinations.size}")
                }
            }
            // Forces every row to rebind after the new list is submitted.
            courierItemAdapter.notifyDataSetChanged()
        }
        addCourierViewModel.calculatingDistances.observe(viewLifecycleOwner) { calculatingDistances ->
            if (calculatingDistances) {
                onShowLoading()
            } else {
                onHideLoading()
            }
        }
    }

    override fun onNextClicked(callback: StepperLayout.OnNextClickedCallback) {
        callback.goToNextStep()
    }

    override fun onCompleteClicked(callback: StepperLayout.OnCompleteClickedCallback) {
        callback.complete()
    }

    override fun onBackClicked(callback: StepperLayout.OnBackClickedCallback) {
        callback.goToPrevStep()
    }

    /**
     * Expects the shared list to already hold a value. An empty list returns an error, which the
     * stepper passes to onError instead of advancing.
     */
    override fun verifyStep(): VerificationError? =
        if (addCourierViewModel.addedCourierItems.value!!.isEmpty()) {
            VerificationError("Add some items")
        } else {
            null
        }

    override fun onError(error: VerificationError) {
        // The snackbar is anchored on the activity's main_layout view.
        Snackbar.make(
            activity?.findViewById<View>(R.id.main_layout) as View,
            error.errorMessage, Snackbar.LENGTH_LONG
        ).setAction("Ok", null).show()
    }

    companion object {
        fun newInstance(): ItemsFragment {
            return ItemsFragment()
        }

        private const val TAG = "ItemsFragment"
        private const val AUTOCOMPLETE_REQUEST_CODE = 1
    }

    /**
     * Only request code 1 is handled. A success stores the chosen place as destinationPlace, an
     * error status is only logged, and any other result code changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            AUTOCOMPLETE_REQUEST_CODE -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val place = Autocomplete.getPlaceFromIntent(data!!)
                        this.destinationPlace = place
                    }
                    AutocompleteActivity.RESULT_ERROR -> {
                        val status = Autocomplete.getStatusFromIntent(data!!)
                        status.statusMessage?.let { BeeLog.d(TAG, it) }
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.cancel_button -> {
                addItemDialog.dismiss()
            }
        }
    }

    /**
     * Only taps whose view ID is the base library's cancel_button act; the item and its adapter
     * position go to the view model.
     */
    override fun listen(clickItem: AdapterClick, position: Int, view: View) {
        when (view.id) {
            ke.co.basecode.R.id.cancel_button -> {
                if (clickItem is CourierItem) {
                    executeAsync {
                        addCourierViewModel.deleteCourierItem(clickItem, position)
                    }
                }
            }
        }
    }

    override fun onSelected() {

    }
}
