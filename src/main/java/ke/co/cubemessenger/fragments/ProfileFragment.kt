/*
 * Shows the signed-in user's profile through data binding and offers change password, about and
 * log out. The view model is fetched in onCreate, before onCreateView reads its user, and both
 * calls depend on that order. Log out asks for confirmation in a dialog. Confirming calls logout
 * on the view model and then navigates to the login destination.
 */
package ke.co.cubemessenger.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ke.co.cubemessenger.R
import ke.co.cubemessenger.databinding.FragmentProfileBinding
import ke.co.cubemessenger.ui.login.AuthenticationViewModel
import ke.co.cubemessenger.ui.login.LoginViewModelFactory

class ProfileFragment : Fragment() {

    private lateinit var authenticationViewModel: AuthenticationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment through ViewModelProvider(this), so this is a separate instance
        // from the one MainFragment holds.
        authenticationViewModel = ViewModelProvider(this, LoginViewModelFactory()).get(
            AuthenticationViewModel::class.java
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var binding = FragmentProfileBinding.inflate(layoutInflater, container, false)
        // If the view model has no user, this throws and view creation fails. The fragment must
        // therefore only be opened while a user is set.
        binding.user = authenticationViewModel.user ?: throw Exception("Invalid user")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<LinearLayout>(R.id.change_password_button).setOnClickListener {
            findNavController().navigate(R.id.navigate_from_profile_fragment_to_change_password_fragment)
        }
        view.findViewById<LinearLayout>(R.id.about_button).setOnClickListener {
            findNavController().navigate(R.id.navigate_from_profile_fragment_to_about_fragment)
        }
        // The negative button, labelled continue, performs the logout. The positive button shows
        // cancel and has no listener, so it only dismisses the dialog.
        view.findViewById<LinearLayout>(R.id.log_out_button).setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.guide_log_out)
                .setNegativeButton(R.string.continue_)
                { _, _ ->
                    authenticationViewModel.logout()
                    // Logout runs before this navigation, so the login screen opens with the
                    // session already cleared.
                    findNavController().navigate(R.id.login_fragment)
                }
                .setPositiveButton(android.R.string.cancel, null)
                .create()
                .show()
        }
    }
}
