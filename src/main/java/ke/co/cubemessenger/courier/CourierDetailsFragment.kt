/*
 * Shows courier details by inflating the FragmentCourierDetailsBinding layout. It also declares a
 * CourierViewModel scoped to the host activity, so fragments in that activity share one instance,
 * built by a saved-state factory that takes the repository from ServiceLocator.
 */
package ke.co.cubemessenger.courier

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import ke.co.cubemessenger.courier.data.ServiceLocator
import ke.co.cubemessenger.courier.ui.CourierViewModel
import ke.co.cubemessenger.databinding.FragmentCourierDetailsBinding

class CourierDetailsFragment : Fragment() {

    /**
     * activityViewModels creates the model once per activity, so this factory runs only on that
     * first request; the SavedStateHandle it receives lets the model keep state across process
     * recreation.
     */
    private val courierViewModel : CourierViewModel by activityViewModels {
        object : AbstractSavedStateViewModelFactory(this, null) {
            override fun <T : ViewModel?> create(
                key: String,
                modelClass: Class<T>,
                handle: SavedStateHandle
            ): T {
                val context = requireContext()
                val repository = ServiceLocator.instance(context)
                    .getRepository()

                // The cast is unchecked because the factory ignores modelClass and always returns
                // a CourierViewModel.
                @Suppress("UNCHECKED_CAST")
                return CourierViewModel(repository, handle) as T
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val binding = FragmentCourierDetailsBinding.inflate(layoutInflater, container, false)

        return binding.root
    }


}
