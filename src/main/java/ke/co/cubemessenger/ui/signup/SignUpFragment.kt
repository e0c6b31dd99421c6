/*
 * Runs the sign-up screen. It inflates the form into the container supplied by the base fragment
 * and observes the view model's sign-up result. When the button is tapped, it checks each field in
 * order and calls signUp with a "PERSONAL" account type. The loading state shown before that call
 * is hidden once a result arrives. An error result shows a snack, and a success result shows a
 * welcome toast and navigates to the main fragment.
 */
package ke.co.cubemessenger.ui.signup

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ke.co.basecode.app.BaseAppFragment
import ke.co.basecode.model.BaseResponseModel
import ke.co.basecode.utils.BaseUtils
import ke.co.cubemessenger.R
import ke.co.cubemessenger.databinding.FragmentSignUpBinding
import ke.co.cubemessenger.ui.login.AuthenticationViewModel
import ke.co.cubemessenger.ui.login.LoggedInUserView
import ke.co.cubemessenger.ui.login.LoginViewModelFactory
import ke.co.cubemessenger.ui.login.SignUpResult
import ke.co.cubemessenger.ui.login.User
import ke.co.cubemessenger.utilities.Utils

class SignUpFragment : BaseAppFragment<BaseResponseModel<User>>() {
    private lateinit var authenticationViewModel: AuthenticationViewModel
    /**
     * Set only in onSetUpContentView, yet read in onViewCreated, so that hook must have run before
     * onViewCreated.
     */
    private lateinit var binding: FragmentSignUpBinding

    override fun onSetUpContentView(container: FrameLayout) {
        super.onSetUpContentView(container)
        // Passing true attaches the inflated layout directly to the base fragment's container.
        binding = FragmentSignUpBinding.inflate(layoutInflater, container, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        authenticationViewModel = ViewModelProvider(this, LoginViewModelFactory())
            .get(AuthenticationViewModel::class.java)

        // Observing with viewLifecycleOwner ties delivery to the view's lifecycle rather than the
        // fragment's.
        authenticationViewModel.signUpResult.observe(viewLifecycleOwner, { signUpResult: SignUpResult? ->
            if (signUpResult == null) return@observe
            onHideLoading()
            // Error and success are checked separately, so a result carrying both would show the
            // snack and still navigate.
            signUpResult.error?.let { showErrorSnack(it) }
            signUpResult.success?.let {
                updateUiWithUser(it)
                findNavController().navigate(R.id.main_fragment)
            }
        })

        binding.apply {
            termsAndConditionsTextView.apply {
                // The anchors become tappable only because of the LinkMovementMethod set on the
                // next line.
                text = Html.fromHtml("I agree to Example Chat <a href='https://example-chat.example/terms-and-conditions/'>Terms and Conditions</a> and <a href='https://example-chat.example/privacy-policy/'>Privacy Policy</a>")
                movementMethod = LinkMovementMethod.getInstance()
            }

            instructionsToRegisterCompanyAccount.apply {
                movementMethod = LinkMovementMethod.getInstance()
                text = Html.fromHtml("To register a company account head over to <a href='https://example-chat.example'>https://example-chat.example</a> for more details")
            }

            signUpButton.setOnClickListener {
                // Every field's error is cleared first, so messages from an earlier tap do not
                // linger on fields that now pass.
                firstNameInputLayout.error = ""
                lastNameInputLayout.error = ""
                emailInputLayout.error = ""
                phoneNumberInputLayout.error = ""
                passwordInputLayout.error = ""
                confirmPasswordInputLayout.error = ""

                // The else-if chain flags only the first failing field. For example, an empty last
                // name together with a bad email shows just the last-name error. The email branch
                // rejects both empty and malformed text, and the confirm branch rejects empty text
                // or a mismatch with the password.
                if (firstNameEditText.text.isNullOrEmpty()) firstNameInputLayout.error = getString(R.string.first_name_is_required)
                else if (lastNameEditText.text.isNullOrEmpty()) lastNameInputLayout.error = getString(R.string.last_name_is_required)
                else if (emailEditText.text.isNullOrEmpty() || !BaseUtils.isEmailValid(emailEditText.text.toString())) emailInputLayout.error = getString(R.string.error_invalid_email)
                else if (phoneNumberEditText.text.isNullOrEmpty()) phoneNumberInputLayout.error = getString(R.string.enter_phone_number)
                else if (passwordEditText.text.isNullOrEmpty()) passwordInputLayout.error = getString(R.string.password_is_required)
                else if (confirmPasswordEditText.text.isNullOrEmpty() || confirmPasswordEditText.text.toString() != passwordEditText.text.toString()) confirmPasswordInputLayout.error = getString(R.string.passwords_dont_match)
                else {
                    Utils.hideSoftKeyboard(requireActivity(), view)
                    // The observer's onHideLoading call is what ends this loading state.
                    onShowLoading()
                    // The two names are joined with one space, so "Jane" and "Doe" give "Jane
                    // Doe".
                    val fullName = "${firstNameEditText.text} ${lastNameEditText.text}"
                    // The full name doubles as the account name for personal accounts
                    authenticationViewModel.signUp(
                        fullName,
                        emailEditText.text.toString(),
                        phoneNumberEditText.text.toString(),
                        fullName,
                        "PERSONAL",
                        passwordEditText.text.toString(),
                        confirmPasswordEditText.text.toString()
                    )
                }
            }
        }
    }


    /**
     * Builds the toast text from the welcome string followed by the user's display name.
     */
    private fun updateUiWithUser(model: LoggedInUserView) {
        val welcome = getString(R.string.welcome)
        val displayName = model.displayName
        Toast.makeText(
            requireContext(),
            "$welcome $displayName",
            Toast.LENGTH_LONG
        ).show()
    }

    private fun showSignUpFailed(errorString: String) {
        // Shows the given message in a short toast.
        Toast.makeText(requireContext(), errorString, Toast.LENGTH_SHORT).show()
    }
}
