/*
 * Holds typed references to a cost-confirmation layout: two MaterialButtons, a time-estimate
 * TextView and a MaterialCheckBox under a LinearLayout root. Either inflate overload ends in bind,
 * which looks up the four children by id. bind returns an instance only when all four are present;
 * otherwise it throws with the missing id's resource name. getRoot exposes the LinearLayout so the
 * caller can place the form.
 */
package ke.co.cubemessenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import ke.co.cubemessenger.R;

public final class FragmentConfirmCostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton costButton;

  @NonNull
  public final MaterialButton discountButton;

  @NonNull
  public final TextView timeEstimationText;

  @NonNull
  public final MaterialCheckBox urgentCheckBox;

  /**
   * Private, so instances come only from bind, where each view has been found.
   */
  private FragmentConfirmCostBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton costButton, @NonNull MaterialButton discountButton,
      @NonNull TextView timeEstimationText, @NonNull MaterialCheckBox urgentCheckBox) {
    this.rootView = rootView;
    this.costButton = costButton;
    this.discountButton = discountButton;
    this.timeEstimationText = timeEstimationText;
    this.urgentCheckBox = urgentCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmCostBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's layout params are not derived from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards only when asked. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_confirm_cost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmCostBinding bind(@NonNull View rootView) {
    int id;
    // The id is assigned before each lookup so that the breaking step leaves it pointing at the
    // missing view. Order: cost_button, discount_button, time_estimation_text, urgent_check_box.
    missingId: {
      id = R.id.cost_button;
      MaterialButton costButton = ViewBindings.findChildViewById(rootView, id);
      if (costButton == null) {
        break missingId;
      }

      id = R.id.discount_button;
      MaterialButton discountButton = ViewBindings.findChildViewById(rootView, id);
      if (discountButton == null) {
        break missingId;
      }

      id = R.id.time_estimation_text;
      TextView timeEstimationText = ViewBindings.findChildViewById(rootView, id);
      if (timeEstimationText == null) {
        break missingId;
      }

      id = R.id.urgent_check_box;
      MaterialCheckBox urgentCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (urgentCheckBox == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new FragmentConfirmCostBinding((LinearLayout) rootView, costButton, discountButton,
          timeEstimationText, urgentCheckBox);
    }
    // Produces the readable package:type/name of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
