/*
 * Shows the client's account figures and lets the user request a top-up by phone. On creation the
 * fragment gets an AuthenticationViewModel. Once the view exists, it fetches account data that
 * fills four labelled amount fields, and it wires a refresh button to fetch again and a top-up
 * button to open a bottom-sheet form. The form checks the amount and the phone number, then sends
 * a top-up request with the logged-in user's client id. The open sheet is kept in a field that is
 * cleared whenever it is dismissed and closed when the view is destroyed.
 */
package ke.co.cubemessenger.fragments

import android.os.Build
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ke.co.basecode.app.BaseAppFragment
import ke.co.basecode.utils.Spanny
import ke.co.cubemessenger.R
import ke.co.cubemessenger.api.getAccountInfo
import ke.co.cubemessenger.api.topUp
import ke.co.cubemessenger.models.Account
import ke.co.cubemessenger.ui.login.AuthenticationViewModel
import ke.co.cubemessenger.ui.login.LoginViewModelFactory
import ke.co.cubemessenger.utilities.Utils

class AccountFragment : BaseAppFragment<Any>() {
    /**
     * Behavior of the layout's own bottom_sheet view, not of the top-up dialog; it is set in
     * onViewCreated and only read to collapse that sheet before the dialog opens.
     */
    private var mBehavior: BottomSheetBehavior<*>? = null
    /**
     * The top-up dialog currently shown, or null; it is replaced on each showBottomSheetDialog
     * call and reset to null by the dialog's dismiss listener.
     */
    var mBottomSheetDialog: BottomSheetDialog? = null
    private lateinit var authenticationViewModel: AuthenticationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment; its user is read when a top-up is sent and must be non-null
        // then, or the !! throws.
        authenticationViewModel = ViewModelProvider(this, LoginViewModelFactory())
                .get(AuthenticationViewModel::class.java)
    }

    override fun onSetUpContentView(container: FrameLayout) {
        super.onSetUpContentView(container)
        layoutInflater.inflate(R.layout.fragment_account, container, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // BottomSheetBehavior.from throws unless bottom_sheet in this layout carries a
        // BottomSheetBehavior, so the layout must provide one.
        mBehavior = BottomSheetBehavior.from(requireView().findViewById(R.id.bottom_sheet));
        view.findViewById<ExtendedFloatingActionButton>(R.id.refresh_button).setOnClickListener {
            getAccountInformation()
        }
        view.findViewById<ExtendedFloatingActionButton>(R.id.top_up_button).setOnClickListener {
            showBottomSheetDialog()
        }

        // Loads the figures once as soon as the view exists; the refresh button repeats the same
        // call.
        getAccountInformation()
    }

    private fun getAccountInformation() {
        onShowLoading()
        // Loading is hidden on both outcomes. A null account leaves the figures already on screen
        // unchanged, and an answer that arrives after the view is gone is dropped.
        getAccountInfo(
                onSuccess = {
                    if (it != null && view != null) {
                        displayAccountInfo(it)
                    }
                    onHideLoading()

                },
                onFailure = {
                    onHideLoading()
                }
        )
    }

    /**
     * Each of the four lines is a label in colorPrimary followed by an amount passed through
     * Utils.formatCurrency: actual under Account, then limit, spent and blocked. requireView
     * throws if the view is gone, which is why the caller checks view first.
     */
    private fun displayAccountInfo(account: Account) {
        requireView().findViewById<TextView>(R.id.balance_text_view).text = Spanny("Account ", ForegroundColorSpan(ContextCompat.getColor(requireContext(),R.color.colorPrimary))).append(Utils.formatCurrency(account.actual))
        requireView().findViewById<TextView>(R.id.limit_text_view).text = Spanny("Limit ", ForegroundColorSpan(ContextCompat.getColor(requireContext(),R.color.colorPrimary))).append(Utils.formatCurrency(account.limit))
        requireView().findViewById<TextView>(R.id.spent_amount_text_view).text = Spanny("Spent ", ForegroundColorSpan(ContextCompat.getColor(requireContext(),R.color.colorPrimary))).append(Utils.formatCurrency(account.spent))
        requireView().findViewById<TextView>(R.id.blocked_amount_text_view).text = Spanny("Blocked ", ForegroundColorSpan(ContextCompat.getColor(requireContext(),R.color.colorPrimary))).append(Utils.formatCurrency(account.blocked))

    }





    /**
     * Builds a new sheet with its own listeners on every call; the fields are read when Proceed is
     * pressed, not when the sheet opens.
     */
    private fun showBottomSheetDialog() {
        // Only a fully expanded in-layout sheet is collapsed before the dialog opens; any other
        // state is left as it is.
        if (mBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        // Inflated without a parent; the dialog becomes its container through setContentView
        // below.
        val view = layoutInflater.inflate(R.layout.top_up_bottom_sheet, null)
        view.findViewById<MaterialButton>(R.id.button_close).setOnClickListener { mBottomSheetDialog?.dismiss() }
        view.findViewById<MaterialButton>(R.id.button_proceed).setOnClickListener {
            val amount = view.findViewById<TextInputEditText>(R.id.amount_edit_text).text
            view.findViewById<TextInputLayout>(R.id.amount_input_layout).error = ""
            view.findViewById<TextInputLayout>(R.id.phone_input_layout).error = ""
            // The amount must parse as an Int. For example, 150 passes, while 150.5, blank text or
            // a value beyond Int range stops here with an error on the amount field.
            if (amount == null || amount.toString().toIntOrNull() == null) {
                view.findViewById<TextInputLayout>(R.id.amount_input_layout).error = getString(R.string.enter_amount)
                return@setOnClickListener
            }
            val phoneNumber = view.findViewById<TextInputEditText>(R.id.phone_edit_text).text ?: ""
            // Only the length is checked. Ten or more characters pass and nine or fewer stop with
            // an error on the phone field; the characters themselves are not validated.
            if (phoneNumber.isEmpty() || phoneNumber.length < 10) {
                view.findViewById<TextInputLayout>(R.id.phone_input_layout).error = getString(R.string.enter_valid_phone_number)
                return@setOnClickListener
            }

            // The leading digit of the local number is replaced by the 254 country code
            topUp(
                    clientId = authenticationViewModel.user!!.client.id,
                    phoneNumber = getString(R.string.number_string_without_whitespace, 254, view.findViewById<TextInputEditText>(R.id.phone_edit_text).text.toString().drop(1)),
                    amount = view.findViewById<TextInputEditText>(R.id.amount_edit_text).text.toString().toInt(),
                    context = requireContext(),
                    onSuccess = {
                        mBottomSheetDialog?.dismiss()
                        if (this@AccountFragment.view != null) showSnack("Topup request received, check your phone and enter your Mpesa pin")
                    },
                    onFailure = {
                        if (this@AccountFragment.view != null) showErrorSnack(getString(R.string.an_arror_has_occurred))
                    }
            )

        }

        // Created only while the fragment has a context; otherwise it stays null and the calls
        // below do nothing.
        mBottomSheetDialog = context?.let { BottomSheetDialog(it) }
        mBottomSheetDialog?.setContentView(view)
        // The translucent status flag is added only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBottomSheetDialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        mBottomSheetDialog?.show()
        // Any dismissal resets the field to null. This covers the close button, a successful
        // request, onDestroyView and the user closing the sheet.
        mBottomSheetDialog?.setOnDismissListener { mBottomSheetDialog = null }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A sheet still showing is closed with the screen, so its window does not outlive it.
        mBottomSheetDialog?.dismiss()
    }
}
