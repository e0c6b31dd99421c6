/*
 * Holds typed references to the views of the cell_subscription layout: a RelativeLayout root, two
 * buttons, a LinearLayout, a status text view, and label/value text view pairs for item name,
 * quantity, item cost, delivery cost, total cost, duration and weekdays. Callers get an instance
 * from inflate, which inflates the layout and passes its root to bind, or they call bind on a view
 * that is already inflated. bind finds every child by id before the private constructor runs, so
 * each public field is final and non-null once an instance exists. If the layout lacks any
 * required id, bind throws a NullPointerException that names that id and returns no binding.
 */
package ke.co.cubemessenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.cubemessenger.R;

public final class CellSubscriptionBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as RelativeLayout. bind casts the passed
   * view to this class, so a layout whose top view is another class fails there with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button approveButton;

  @NonNull
  public final LinearLayout buttonsContainer;

  /**
   * Each of the item name, quantity, item cost, delivery cost, total cost, duration and weekdays
   * rows has a Label field and a TextView field, each resolved from its own id. This class never
   * sets text, so what the views show comes from the layout or from the caller.
   */
  @NonNull
  public final TextView deliveryCostLabel;

  @NonNull
  public final TextView deliveryCostTextView;

  @NonNull
  public final TextView durationLabel;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final TextView itemCostLabel;

  @NonNull
  public final TextView itemCostTextView;

  @NonNull
  public final TextView itemNameLabel;

  @NonNull
  public final TextView itemNameTextView;

  @NonNull
  public final TextView quantityLabel;

  /**
   * Resolved from the quantity_text_view id, which is spelled differently from the camel-case ids
   * of the other views. Renaming it in the layout means changing that lookup in bind as well.
   */
  @NonNull
  public final TextView quantityTextView;

  @NonNull
  public final Button rejectButton;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView totalCostLabel;

  @NonNull
  public final TextView totalCostTextView;

  @NonNull
  public final TextView weekdaysLabel;

  @NonNull
  public final TextView weekdaysTextView;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after all
   * eighteen child views have been found. It just stores each argument in its final field.
   */
  private CellSubscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button approveButton, @NonNull LinearLayout buttonsContainer,
      @NonNull TextView deliveryCostLabel, @NonNull TextView deliveryCostTextView,
      @NonNull TextView durationLabel, @NonNull TextView durationTextView,
      @NonNull TextView itemCostLabel, @NonNull TextView itemCostTextView,
      @NonNull TextView itemNameLabel, @NonNull TextView itemNameTextView,
      @NonNull TextView quantityLabel, @NonNull TextView quantityTextView,
      @NonNull Button rejectButton, @NonNull TextView statusTextView,
      @NonNull TextView totalCostLabel, @NonNull TextView totalCostTextView,
      @NonNull TextView weekdaysLabel, @NonNull TextView weekdaysTextView) {
    this.rootView = rootView;
    this.approveButton = approveButton;
    this.buttonsContainer = buttonsContainer;
    this.deliveryCostLabel = deliveryCostLabel;
    this.deliveryCostTextView = deliveryCostTextView;
    this.durationLabel = durationLabel;
    this.durationTextView = durationTextView;
    this.itemCostLabel = itemCostLabel;
    this.itemCostTextView = itemCostTextView;
    this.itemNameLabel = itemNameLabel;
    this.itemNameTextView = itemNameTextView;
    this.quantityLabel = quantityLabel;
    this.quantityTextView = quantityTextView;
    this.rejectButton = rejectButton;
    this.statusTextView = statusTextView;
    this.totalCostLabel = totalCostLabel;
    this.totalCostTextView = totalCostTextView;
    this.weekdaysLabel = weekdaysLabel;
    this.weekdaysTextView = weekdaysTextView;
  }

  /**
   * Returns the same root instance on every call, narrowed from View to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a container and stays
   * detached for the caller to add.
   */
  @NonNull
  public static CellSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot set to false, LayoutInflater returns the layout's own root instead of
    // parent, while parent can still supply layout params. The root is then added by hand only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so when attachToParent is true a failed lookup throws with
    // the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static CellSubscriptionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // When a lookup fails, the labeled block lets it jump straight to the error report, with id
    // still holding the id being searched for. Only a complete set of views reaches the return
    // inside the block.
    missingId: {
      id = R.id.approveButton;
      Button approveButton = ViewBindings.findChildViewById(rootView, id);
      if (approveButton == null) {
        break missingId;
      }

      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.deliveryCostLabel;
      TextView deliveryCostLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCostLabel == null) {
        break missingId;
      }

      id = R.id.deliveryCostTextView;
      TextView deliveryCostTextView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCostTextView == null) {
        break missingId;
      }

      id = R.id.durationLabel;
      TextView durationLabel = ViewBindings.findChildViewById(rootView, id);
      if (durationLabel == null) {
        break missingId;
      }

      id = R.id.durationTextView;
      TextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.itemCostLabel;
      TextView itemCostLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemCostLabel == null) {
        break missingId;
      }

      id = R.id.itemCostTextView;
      TextView itemCostTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemCostTextView == null) {
        break missingId;
      }

      id = R.id.itemNameLabel;
      TextView itemNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemNameLabel == null) {
        break missingId;
      }

      id = R.id.itemNameTextView;
      TextView itemNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTextView == null) {
        break missingId;
      }

      id = R.id.quantityLabel;
      TextView quantityLabel = ViewBindings.findChildViewById(rootView, id);
      if (quantityLabel == null) {
        break missingId;
      }

      id = R.id.quantity_text_view;
      TextView quantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityTextView == null) {
        break missingId;
      }

      id = R.id.rejectButton;
      Button rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.totalCostLabel;
      TextView totalCostLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalCostLabel == null) {
        break missingId;
      }

      id = R.id.totalCostTextView;
      TextView totalCostTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalCostTextView == null) {
        break missingId;
      }

      id = R.id.weekdaysLabel;
      TextView weekdaysLabel = ViewBindings.findChildViewById(rootView, id);
      if (weekdaysLabel == null) {
        break missingId;
      }

      id = R.id.weekdaysTextView;
      TextView weekdaysTextView = ViewBindings.findChildViewById(rootView, id);
      if (weekdaysTextView == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast of the root happens here, after
      // the children are checked.
      return new CellSubscriptionBinding((RelativeLayout) rootView, approveButton, buttonsContainer,
          deliveryCostLabel, deliveryCostTextView, durationLabel, durationTextView, itemCostLabel,
          itemCostTextView, itemNameLabel, itemNameTextView, quantityLabel, quantityTextView,
          rejectButton, statusTextView, totalCostLabel, totalCostTextView, weekdaysLabel,
          weekdaysTextView);
    }
    // Lookups run in a fixed order, so the message names only the first missing view. For example,
    // if buttonsContainer and rejectButton were both absent, id would hold R.id.buttonsContainer
    // at the break, and the rejectButton lookup would never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
