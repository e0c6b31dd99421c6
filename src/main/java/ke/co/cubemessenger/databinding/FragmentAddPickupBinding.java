/*
 * Wraps the pickup-address layout: a ScrollView root holding an address edit text, its
 * TextInputLayout, a second TextView and a LocationInputView, and exposes the four as typed final
 * fields. Both inflate overloads end in bind, which finds each child by id and builds the holder
 * through the private constructor. As a result, any instance has every field set to a non-null
 * view. getRoot returns the ScrollView for use as the screen's content.
 */
package ke.co.cubemessenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ke.co.cubemessenger.R;
import ke.co.cubemessenger.views.LocationInputView;

public final class FragmentAddPickupBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText addressDetailsEditText;

  @NonNull
  public final TextView addressDetailsEditText1;

  @NonNull
  public final TextInputLayout addressDetailsTextInputLayout;

  @NonNull
  public final LocationInputView pickupLocationInputView;

  /**
   * Private, so instances come only from bind, after all four views have been found.
   */
  private FragmentAddPickupBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText addressDetailsEditText, @NonNull TextView addressDetailsEditText1,
      @NonNull TextInputLayout addressDetailsTextInputLayout,
      @NonNull LocationInputView pickupLocationInputView) {
    this.rootView = rootView;
    this.addressDetailsEditText = addressDetailsEditText;
    this.addressDetailsEditText1 = addressDetailsEditText1;
    this.addressDetailsTextInputLayout = addressDetailsTextInputLayout;
    this.pickupLocationInputView = pickupLocationInputView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPickupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be built from it. Attaching is
    // always left to the next step, so attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_add_pickup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPickupBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup. A break therefore leaves id at the first missing
    // view, and that id is named in the exception below. Lookups run in field order.
    missingId: {
      id = R.id.address_details_edit_text;
      TextInputEditText addressDetailsEditText = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailsEditText == null) {
        break missingId;
      }

      id = R.id.address_details_edit_text_;
      TextView addressDetailsEditText1 = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailsEditText1 == null) {
        break missingId;
      }

      id = R.id.address_details_text_input_layout;
      TextInputLayout addressDetailsTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailsTextInputLayout == null) {
        break missingId;
      }

      id = R.id.pickup_location_input_view;
      LocationInputView pickupLocationInputView = ViewBindings.findChildViewById(rootView, id);
      if (pickupLocationInputView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ScrollView.
      return new FragmentAddPickupBinding((ScrollView) rootView, addressDetailsEditText,
          addressDetailsEditText1, addressDetailsTextInputLayout, pickupLocationInputView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
