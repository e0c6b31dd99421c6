/*
 * Links the inflated binding to a view model owned by this fragment. The button passes the three
 * texts to changePassword. The form-state observer marks errors and starts the loading indicator
 * on a valid form, and the result observer stops it.
 */
package ke.co.cubemessenger.ui.login

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import ke.co.basecode.app.BaseAppFragment
import ke.co.cubemessenger.databinding.FragmentChangePasswordBinding
import ke.co.cubemessenger.utilities.Utils

/**
 * Changes the signed-in user's password. The view model checks the three fields in order and
 * sends the request only when they pass; the result is shown in a snackbar.
 */
class ChangePasswordFragment : BaseAppFragment<Any>() {
    private lateinit var authenticationViewModel: AuthenticationViewModel
    private lateinit var binding: FragmentChangePasswordBinding

    override fun onSetUpContentView(container: FrameLayout) {
        super.onSetUpContentView(container)
        // The binding must be set here, because onViewCreated reads it and an unset lateinit
        // property would throw.
        binding = FragmentChangePasswordBinding.inflate(layoutInflater, container, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so its form and result streams are not shared with the login
        // screens.
        authenticationViewModel = ViewModelProvider(this, LoginViewModelFactory())
            .get(AuthenticationViewModel::class.java)

        binding.apply {
            authenticationViewModel.changePasswordFormState.observe(viewLifecycleOwner) { formState: ChangePasswordFormState ->
                currentPasswordInputLayout.error = formState.currentPasswordError?.let { getString(it) }
                newPasswordInputLayout.error = formState.newPasswordError?.let { getString(it) }
                confirmNewPasswordInputLayout.error = formState.confirmNewPasswordError?.let { getString(it) }
                if (formState.isDataValid) onShowLoading()
            }

            authenticationViewModel.changePasswordResult.observe(viewLifecycleOwner) { result: ChangePasswordResult ->
                onHideLoading()
                // The error is a string resource id and the success a resolved message, which is
                // why getString is applied to one side only.
                result.error?.let { showErrorSnack(getString(it)) }
                result.success?.let { showSnack(it) }
            }

            changeButton.setOnClickListener {
                Utils.hideSoftKeyboard(requireActivity(), view)
                authenticationViewModel.changePassword(
                    currentPasswordEditText.text.toString(),
                    newPasswordEditText.text.toString(),
                    confirmNewPasswordEditText.text.toString()
                )
            }
        }
    }
}
