/*
 * Holds typed references to the courier list layout under a CoordinatorLayout root: an extended
 * floating action button, an empty-list TextView, a dropdown AutoCompleteTextView with its filter
 * TextInputLayout, a RecyclerView and a SwipeRefreshLayout. inflate inflates the layout
 * unattached, optionally adds it to the parent, and passes the root to bind. bind resolves the six
 * children in declaration order. It returns the holder only when all six are present, otherwise
 * throwing with the first missing id's name.
 */
package ke.co.cubemessenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import ke.co.cubemessenger.R;

public final class FragmentCourierBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton addFloatingActionButton;

  @NonNull
  public final TextView emptyList;

  /**
   * Bound to id filled_exposed_dropdown. It is looked up from the root by its own id, not through
   * the filter layout.
   */
  @NonNull
  public final AutoCompleteTextView filledExposedDropdown;

  @NonNull
  public final TextInputLayout filter;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentCourierBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton addFloatingActionButton, @NonNull TextView emptyList,
      @NonNull AutoCompleteTextView filledExposedDropdown, @NonNull TextInputLayout filter,
      @NonNull RecyclerView list, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.addFloatingActionButton = addFloatingActionButton;
    this.emptyList = emptyList;
    this.filledExposedDropdown = filledExposedDropdown;
    this.filter = filter;
    this.list = list;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourierBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. Attaching happens below, and attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_courier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourierBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break leaves id at the failing view. For example, a
    // missing filter reports R.id.filter's resource name, because the three earlier lookups
    // succeeded.
    missingId: {
      id = R.id.add_floating_action_button;
      ExtendedFloatingActionButton addFloatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (addFloatingActionButton == null) {
        break missingId;
      }

      id = R.id.empty_list;
      TextView emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.filled_exposed_dropdown;
      AutoCompleteTextView filledExposedDropdown = ViewBindings.findChildViewById(rootView, id);
      if (filledExposedDropdown == null) {
        break missingId;
      }

      id = R.id.filter;
      TextInputLayout filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      // R.id.list, R.id.swipe_refresh and R.id.empty_list are also used by FragmentBillsBinding.
      // Each lookup is limited to this root's views, so the shared ids do not clash.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new FragmentCourierBinding((CoordinatorLayout) rootView, addFloatingActionButton,
          emptyList, filledExposedDropdown, filter, list, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
