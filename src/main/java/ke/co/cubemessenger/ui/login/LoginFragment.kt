/*
 * Builds the sign-in form by plain inflation and findViewById, then links it to its own
 * AuthenticationViewModel. The sign-in button sends the two texts to login. The form-state
 * observer marks errors and starts loading on a valid form. The result observer stops loading and
 * either shows the server's message or opens the main screen.
 */
package ke.co.cubemessenger.ui.login

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ke.co.basecode.app.BaseAppFragment
import ke.co.basecode.model.BaseResponseModel
import ke.co.cubemessenger.R
import ke.co.cubemessenger.utilities.Utils

/**
 * Sign-in screen, where a signed-out user is sent. The view model checks the fields in order and
 * sends the request only when they pass.
 */
class LoginFragment : BaseAppFragment<BaseResponseModel<User>>() {
    private lateinit var authenticationViewModel: AuthenticationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screens behind this one need a signed-in user, so back closes the app.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            requireActivity().finish()
        }
    }

    override fun onSetUpContentView(container: FrameLayout) {
        super.onSetUpContentView(container)
        // The layout is attached straight into the container, so the views below are found with
        // view.findViewById rather than through a binding.
        layoutInflater.inflate(R.layout.fragment_login, container, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        authenticationViewModel = ViewModelProvider(this, LoginViewModelFactory())
            .get(AuthenticationViewModel::class.java)

        // A field's error is cleared once it passes, so only the first failing field is marked.
        authenticationViewModel.loginFormState.observe(viewLifecycleOwner) { formState: LoginFormState ->
            view.findViewById<TextInputLayout>(R.id.sign_in_id_input_layout).error = formState.usernameError?.let { getString(it) }
            view.findViewById<TextInputLayout>(R.id.password_input_layout).error = formState.passwordError?.let { getString(it) }
            if (formState.isDataValid) onShowLoading()
        }

        authenticationViewModel.loginResult.observe(viewLifecycleOwner) { loginResult: SignUpResult ->
            onHideLoading()
            // Here the error is the server's text itself, not a resource id.
            loginResult.error?.let { showErrorSnack(it) }
            // By the time success arrives the view model has already stored the user, so the main
            // screen opened here can read it.
            loginResult.success?.let { findNavController().navigate(R.id.main_fragment) }
        }

        view.findViewById<MaterialButton>(R.id.sign_in_button).setOnClickListener {
            Utils.hideSoftKeyboard(requireActivity(), view)
            authenticationViewModel.login(
                view.findViewById<TextInputEditText>(R.id.sign_in_id_edit_text).text.toString(),
                view.findViewById<TextInputEditText>(R.id.password_edit_text).text.toString()
            )
        }

        view.findViewById<MaterialButton>(R.id.sign_up_button).setOnClickListener {
            findNavController().navigate(R.id.sign_up_fragment)
        }
    }
}
