/*
 * Binds the content_cart layout: a LinearLayout root with a RecyclerView, a submit Button and a
 * total-amount TextView. inflate inflates the layout and passes it to bind, which looks up the
 * three children in order and builds the binding only when all of them exist; otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package ke.co.cubemessenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.cubemessenger.R;

public final class ContentCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView productRecyclerView;

  @NonNull
  public final Button submitOrderButton;

  @NonNull
  public final TextView totalAmountTextView;

  /**
   * Private, so bind is the only way to get an instance, which keeps the three child fields
   * non-null.
   */
  private ContentCartBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView productRecyclerView, @NonNull Button submitOrderButton,
      @NonNull TextView totalAmountTextView) {
    this.rootView = rootView;
    this.productRecyclerView = productRecyclerView;
    this.submitOrderButton = submitOrderButton;
    this.totalAmountTextView = totalAmountTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned root is the LinearLayout itself; it is added to
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.content_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCartBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The ids here are snake_case while the fields are camelCase. product_recycler_view,
      // submit_order_button and total_amount_text_view map to their fields only through these
      // lookups, so a rename in the layout must be made here too.
      id = R.id.product_recycler_view;
      RecyclerView productRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productRecyclerView == null) {
        break missingId;
      }

      id = R.id.submit_order_button;
      Button submitOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (submitOrderButton == null) {
        break missingId;
      }

      id = R.id.total_amount_text_view;
      TextView totalAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountTextView == null) {
        break missingId;
      }

      return new ContentCartBinding((LinearLayout) rootView, productRecyclerView, submitOrderButton,
          totalAmountTextView);
    }
    // For example, if submit_order_button is missing, the message names it, and the
    // total_amount_text_view lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
