/*
 * Holds references to the cell_order_product layout: a RelativeLayout with four label and value
 * TextView pairs for name, price, quantity and total. Both inflate overloads create the row and
 * delegate to bind. bind looks up all eight children in a fixed order and returns the holder only
 * when every one is present; otherwise it throws, naming the first id that is absent. All fields,
 * labels included, are public and final.
 */
package ke.co.cubemessenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.cubemessenger.R;

public final class CellOrderProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView quantityLabel;

  @NonNull
  public final TextView quantityTextView;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final TextView totalTextView;

  /**
   * Private, so bind is the only way to get an instance, and it guarantees all eight views are
   * non-null.
   */
  private CellOrderProductBinding(@NonNull RelativeLayout rootView, @NonNull TextView nameLabel,
      @NonNull TextView nameTextView, @NonNull TextView priceLabel, @NonNull TextView priceTextView,
      @NonNull TextView quantityLabel, @NonNull TextView quantityTextView,
      @NonNull TextView totalLabel, @NonNull TextView totalTextView) {
    this.rootView = rootView;
    this.nameLabel = nameLabel;
    this.nameTextView = nameTextView;
    this.priceLabel = priceLabel;
    this.priceTextView = priceTextView;
    this.quantityLabel = quantityLabel;
    this.quantityTextView = quantityTextView;
    this.totalLabel = totalLabel;
    this.totalTextView = totalTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellOrderProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither given container layout parameters nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellOrderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets the parent supply layout parameters while the call still returns the
    // RelativeLayout root; addView below attaches it only when requested.
    View root = inflater.inflate(R.layout.cell_order_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellOrderProductBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups go label then value for each pair; the first null ends the search, so a missing
      // name_label hides any later missing ids.
      id = R.id.name_label;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      // The ids use two naming styles, for example nameTextView here and quantity_text_view below,
      // and each constant must match the name the layout declares.
      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.price_label;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.quantity_label;
      TextView quantityLabel = ViewBindings.findChildViewById(rootView, id);
      if (quantityLabel == null) {
        break missingId;
      }

      id = R.id.quantity_text_view;
      TextView quantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityTextView == null) {
        break missingId;
      }

      id = R.id.total_label;
      TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.totalTextView;
      TextView totalTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalTextView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type throws ClassCastException after
      // every child was found.
      return new CellOrderProductBinding((RelativeLayout) rootView, nameLabel, nameTextView,
          priceLabel, priceTextView, quantityLabel, quantityTextView, totalLabel, totalTextView);
    }
    // id holds whichever of the eight lookups failed first; getResourceName gives its readable
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
