/*
 * Holds typed references to the children of the cell_delivery_item layout, whose root is a
 * MaterialCardView, so callers reach each view without their own lookups. Both inflate overloads
 * build the view tree and pass its root to bind. bind resolves the five children by id and either
 * returns a filled instance or throws, naming the first id it could not find. All fields are
 * final, so an instance never changes after bind builds it.
 */
package ke.co.cubemessenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ke.co.cubemessenger.R;

public final class CellDeliveryItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView deliveryItemStops;

  @NonNull
  public final TextView deliveryItemsDetails;

  @NonNull
  public final ImageView itemImageView;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemStatusView;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private CellDeliveryItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView deliveryItemStops, @NonNull TextView deliveryItemsDetails,
      @NonNull ImageView itemImageView, @NonNull TextView itemName,
      @NonNull TextView itemStatusView) {
    this.rootView = rootView;
    this.deliveryItemStops = deliveryItemStops;
    this.deliveryItemsDetails = deliveryItemsDetails;
    this.itemImageView = itemImageView;
    this.itemName = itemName;
    this.itemStatusView = itemStatusView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDeliveryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDeliveryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout parameters on the root without attaching it, because
    // an attaching inflate would return the parent rather than the layout root that bind needs;
    // attaching on request is left to addView below.
    View root = inflater.inflate(R.layout.cell_delivery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDeliveryItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Children are checked in this fixed order, so if both delivery_item_stops and item_name are
      // absent, only delivery_item_stops is reported.
      id = R.id.delivery_item_stops;
      TextView deliveryItemStops = ViewBindings.findChildViewById(rootView, id);
      if (deliveryItemStops == null) {
        break missingId;
      }

      id = R.id.delivery_items_details;
      TextView deliveryItemsDetails = ViewBindings.findChildViewById(rootView, id);
      if (deliveryItemsDetails == null) {
        break missingId;
      }

      id = R.id.item_image_view;
      ImageView itemImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemImageView == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_status_view;
      TextView itemStatusView = ViewBindings.findChildViewById(rootView, id);
      if (itemStatusView == null) {
        break missingId;
      }

      // The cast requires the bound view to be a MaterialCardView; any other type fails here with
      // ClassCastException even when all five children were found.
      return new CellDeliveryItemBinding((MaterialCardView) rootView, deliveryItemStops,
          deliveryItemsDetails, itemImageView, itemName, itemStatusView);
    }
    // Reached only through a break, with id still set to the failed lookup; getResourceName turns
    // that int into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
