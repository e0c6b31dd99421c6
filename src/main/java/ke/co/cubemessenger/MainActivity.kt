/*
 * Inflates the main layout through view binding and makes its toolbar the action bar. It then
 * wires three buttons to navigation actions on the host fragment's controller.
 */
package ke.co.cubemessenger

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import ke.co.cubemessenger.databinding.ActivityMainBinding

/**
 * The launcher: a toolbar over the navigation host, with the account, home and booking buttons.
 */
class MainActivity : AppCompatActivity() {

    /**
     * This is looked up on first use, after setContentView has inflated the layout holding
     * nav_host_fragment. The cast throws if that id is not a NavHostFragment.
     */
    private val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        binding.accountButton.setOnClickListener {
            // Each click uses a graph-level action, so it works from whichever destination is
            // showing.
            navController.navigate(NavGraphDirections.actionHomeToProfileFragment())
        }
        binding.accountHome.setOnClickListener {
            navController.navigate(NavGraphDirections.actionHomeToMainFragment())
        }
        binding.addCourierButton.setOnClickListener {
            navController.navigate(NavGraphDirections.actionHomeToCourierBookingContainerFragment())
        }
    }
}
