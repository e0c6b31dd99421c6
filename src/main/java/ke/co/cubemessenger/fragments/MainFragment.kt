/*
 * Shows the home screen as a two-column grid of four menu tiles and sends each tap, and the
 * floating button, to another destination. On view creation it gets an AuthenticationViewModel
 * scoped to this fragment and observes its authentication state. Any state other than
 * AUTHENTICATED moves the user to the login destination. The adapter takes this fragment as its
 * listener, so tile taps come back through listen, which picks a navigation action from the tile's
 * id. Pressing back here closes the activity.
 */
package ke.co.cubemessenger.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import ke.co.basecode.logging.BeeLog
import ke.co.basecode.utils.Tools
import ke.co.basecode.widget.SpacingItemDecoration
import ke.co.basecode.william.adapter.AdapterClick
import ke.co.basecode.william.adapter.AdapterListener
import ke.co.basecode.william.adapter.RecyclerItem
import ke.co.cubemessenger.R
import ke.co.cubemessenger.adapters.AdapterMenuItem
import ke.co.cubemessenger.adapters.MenuItem
import ke.co.cubemessenger.ui.login.AuthenticationViewModel
import ke.co.cubemessenger.ui.login.LoginViewModelFactory

class MainFragment : Fragment(), AdapterListener {

    private lateinit var authenticationViewModel: AuthenticationViewModel

    /**
     * Built lazily with this fragment as the AdapterListener, so the first use is in onViewCreated
     * and clicks are routed to listen below.
     */
    private val menuItemAdapter: AdapterMenuItem by lazy { AdapterMenuItem(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with this fragment as owner keeps the callback active only while the
        // fragment is started. Finishing the activity means back from the home screen exits
        // instead of returning to an earlier destination such as login.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // Handle the back button event
            requireActivity().finish()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_main, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navController = findNavController()
        // Ensure they are logged in
        authenticationViewModel = ViewModelProvider(this, LoginViewModelFactory()).get(
            AuthenticationViewModel::class.java
        )

        // Bound to viewLifecycleOwner so the observer is removed when the view is destroyed.
        // LiveData delivers the current state as soon as the observer is active, so a signed-out
        // user is redirected straight away.
        authenticationViewModel.authenticationState.observe(viewLifecycleOwner, Observer {
            when (it) {
                AuthenticationViewModel.AuthenticationState.AUTHENTICATED -> {
                    showWelcomeMessage()
                }
                else -> {
                    // The else branch covers every state that is not AUTHENTICATED, not just an
                    // explicit signed-out value.
                    navController.navigate(R.id.login_fragment)
                }
            }
        })

        // Set click listen for the floating action button
        requireView().findViewById<ExtendedFloatingActionButton>(R.id.add_floating_action_button)
            .setOnClickListener {
                // Navigates by destination id directly rather than through a named action from
                // MainFragmentDirections.
                findNavController().navigate(R.id.courier_booking_container_fragment)
            }

        // Add grid recycler view
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            GridLayoutManager(requireContext(), 2)
        // The first argument, 2, matches the GridLayoutManager span count above. The 8dp gap is
        // converted to pixels for the current screen density.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            SpacingItemDecoration(
                2,
                Tools.dpToPx(requireContext(), 8), true
            )
        )
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).isNestedScrollingEnabled = false
        // Set the adapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = menuItemAdapter
        // Load the data
        val data = ArrayList<RecyclerItem>()
        // Tiles are added in the order Courier, Bills, Wallet, My Profile with trailing numbers 1
        // to 4. listen dispatches on ids 1 to 4, so changing a number here changes where that tile
        // leads.
        data.add(
            MenuItem(
                R.drawable.ic_rider_svg_icon,
                "Courier",
                "Courier",
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_rider_svg_icon), 1
            )
        )
        data.add(
            MenuItem(
                R.drawable.ic_attach_money,
                "Bills",
                "Bills",
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_attach_money),
                2
            )
        )
        data.add(
            MenuItem(
                R.drawable.ic_account_balance,
                "Wallet",
                "Wallet",
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_account_balance), 3
            )
        )
        data.add(
            MenuItem(
                R.drawable.ic_account_circle,
                "My Profile",
                "My Profile",
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_account_circle),
                4
            )
        )
        // A new list is built on every onViewCreated, so the grid is refilled each time the view
        // is recreated.
        menuItemAdapter.submitList(data)
    }

    private fun showWelcomeMessage() {
    }

    /**
     * Clicks whose item is not a MenuItem, or whose id is outside 1 to 4, do nothing. For example,
     * tapping the Wallet tile gives id 3 and follows the account action.
     */
    override fun listen(clickItem: AdapterClick, position: Int, view: View) {
        BeeLog.d("Jordan", "The id of the clicked item is")
        if (clickItem is MenuItem) {
            if (clickItem.id == 4L) {
                findNavController().navigate(R.id.navigate_from_home_to_profile_fragment)
            } else if (clickItem.id == 1L) {
                findNavController().navigate(R.id.navigate_from_home_to_courier_fragment)
            } else if (clickItem.id == 3L) {
                findNavController().navigate(R.id.navigate_from_home_to_account_fragment)
            } else if (clickItem.id == 2L) {
                findNavController().navigate(R.id.navigate_from_home_to_bills_fragment)
            }
        }
    }
}
