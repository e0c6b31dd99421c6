/*
 * Holds typed references to the cell_raw_order_item layout, a RelativeLayout with eleven children.
 * These are label and value TextViews for amount, id, name and quantity, a price-at-purchase
 * label, a total value, and an approve CheckBox. inflate builds the tree and delegates to bind.
 * bind looks up the eleven children in a fixed order and returns the holder only when every lookup
 * succeeds; otherwise it throws with the first id that was missing. All fields are public and
 * final.
 */
package ke.co.cubemessenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.cubemessenger.R;

public final class CellRawOrderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView amountTextView;

  @NonNull
  public final CheckBox approveCheckBox;

  @NonNull
  public final TextView idLabel;

  @NonNull
  public final TextView idTextView;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView priceAtPurchaseLabel;

  @NonNull
  public final TextView quantityLabel;

  @NonNull
  public final TextView quantityTextView;

  @NonNull
  public final TextView totalTextView;

  /**
   * Parameters follow the same order as the lookups in bind; being private, the constructor is
   * reached only after all eleven views have been found.
   */
  private CellRawOrderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView amountLabel, @NonNull TextView amountTextView,
      @NonNull CheckBox approveCheckBox, @NonNull TextView idLabel, @NonNull TextView idTextView,
      @NonNull TextView nameLabel, @NonNull TextView nameTextView,
      @NonNull TextView priceAtPurchaseLabel, @NonNull TextView quantityLabel,
      @NonNull TextView quantityTextView, @NonNull TextView totalTextView) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.amountTextView = amountTextView;
    this.approveCheckBox = approveCheckBox;
    this.idLabel = idLabel;
    this.idTextView = idTextView;
    this.nameLabel = nameLabel;
    this.nameTextView = nameTextView;
    this.priceAtPurchaseLabel = priceAtPurchaseLabel;
    this.quantityLabel = quantityLabel;
    this.quantityTextView = quantityTextView;
    this.totalTextView = totalTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellRawOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no container layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellRawOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets the parent's layout parameters apply while keeping the RelativeLayout root as the
    // return value, because inflating with attach would return the parent; addView handles
    // attaching when requested.
    View root = inflater.inflate(R.layout.cell_raw_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellRawOrderItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The search stops at the first null, so with eleven lookups a missing amount_label hides
      // any later missing ids such as totalTextView.
      id = R.id.amount_label;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.amountTextView;
      TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      // The checkbox lookup returns a CheckBox directly; a view with this id but another type
      // would fail at assignment with ClassCastException rather than reaching the null check.
      id = R.id.approveCheckBox;
      CheckBox approveCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (approveCheckBox == null) {
        break missingId;
      }

      id = R.id.id_label;
      TextView idLabel = ViewBindings.findChildViewById(rootView, id);
      if (idLabel == null) {
        break missingId;
      }

      id = R.id.idTextView;
      TextView idTextView = ViewBindings.findChildViewById(rootView, id);
      if (idTextView == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // This label has no paired value view among the bound fields; only the label is looked up.
      id = R.id.price_at_purchase_label;
      TextView priceAtPurchaseLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceAtPurchaseLabel == null) {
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

      // totalTextView is the last lookup and has no label field bound alongside it.
      id = R.id.totalTextView;
      TextView totalTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalTextView == null) {
        break missingId;
      }

      // Built only once all eleven views are non-null; the cast requires the bound view to be a
      // RelativeLayout.
      return new CellRawOrderItemBinding((RelativeLayout) rootView, amountLabel, amountTextView,
          approveCheckBox, idLabel, idTextView, nameLabel, nameTextView, priceAtPurchaseLabel,
          quantityLabel, quantityTextView, totalTextView);
    }
    // id holds the last value assigned before the break, for example the approveCheckBox id when
    // that lookup was the first to fail; getResourceName gives the readable name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
