/*
 * Binds one courier cell whose ConstraintLayout root holds a card, several texts, expand, approve,
 * reject and details buttons, and a list, chip group and horizontal scroller for delivery items.
 * inflate turns R.layout.cell_courier into a view tree, and bind walks sixteen child ids in a
 * fixed order, storing each view it finds in a final field. The root itself fills both rootView
 * and lytParent, so those two fields refer to the same object. When any lookup returns null the
 * walk stops and a NullPointerException names that resource, so a layout edit that drops or
 * renames one of these ids fails at bind time.
 */
package ke.co.cubemessenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import ke.co.cubemessenger.R;

public final class CellCourierBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button approveButton;

  @NonNull
  public final ImageButton buttonExpand;

  @NonNull
  public final ConstraintLayout buttonsContainer;

  @NonNull
  public final TextView costTextView;

  @NonNull
  public final MaterialCardView courierCard;

  @NonNull
  public final TextView courierIdTextView;

  @NonNull
  public final TextView courierStatus;

  @NonNull
  public final TextView daysTextView;

  @NonNull
  public final TextView deliveryDetailsView;

  @NonNull
  public final RecyclerView deliveryItemRecyclerView;

  @NonNull
  public final ChipGroup deliveryItemsChipGroup;

  @NonNull
  public final HorizontalScrollView deliveryItemsHorizontalView;

  /**
   * This field is not filled by a child lookup: bind assigns the root view here, so it equals
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout lytParent;

  @NonNull
  public final ExtendedFloatingActionButton moreDetailsButton;

  @NonNull
  public final MaterialButton rejectButton;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final ConstraintLayout topView;

  /**
   * The constructor is private, so every instance comes from bind, with all eighteen references
   * supplied there.
   */
  private CellCourierBinding(@NonNull ConstraintLayout rootView, @NonNull Button approveButton,
      @NonNull ImageButton buttonExpand, @NonNull ConstraintLayout buttonsContainer,
      @NonNull TextView costTextView, @NonNull MaterialCardView courierCard,
      @NonNull TextView courierIdTextView, @NonNull TextView courierStatus,
      @NonNull TextView daysTextView, @NonNull TextView deliveryDetailsView,
      @NonNull RecyclerView deliveryItemRecyclerView, @NonNull ChipGroup deliveryItemsChipGroup,
      @NonNull HorizontalScrollView deliveryItemsHorizontalView,
      @NonNull ConstraintLayout lytParent,
      @NonNull ExtendedFloatingActionButton moreDetailsButton,
      @NonNull MaterialButton rejectButton, @NonNull TextView statusTextView,
      @NonNull ConstraintLayout topView) {
    this.rootView = rootView;
    this.approveButton = approveButton;
    this.buttonExpand = buttonExpand;
    this.buttonsContainer = buttonsContainer;
    this.costTextView = costTextView;
    this.courierCard = courierCard;
    this.courierIdTextView = courierIdTextView;
    this.courierStatus = courierStatus;
    this.daysTextView = daysTextView;
    this.deliveryDetailsView = deliveryDetailsView;
    this.deliveryItemRecyclerView = deliveryItemRecyclerView;
    this.deliveryItemsChipGroup = deliveryItemsChipGroup;
    this.deliveryItemsHorizontalView = deliveryItemsHorizontalView;
    this.lytParent = lytParent;
    this.moreDetailsButton = moreDetailsButton;
    this.rejectButton = rejectButton;
    this.statusTextView = statusTextView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCourierBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form with a null parent, so the root's layout_ attributes are not applied against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCourierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout parameters from parent without
    // adding it; the view is added only when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_courier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCourierBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by name.
    int id;
    // Leaving this block by break means a child was not found; the only normal exit is the return
    // at its end.
    missingId: {
      id = R.id.approveButton;
      // findChildViewById returns null rather than throwing when the id is absent, and each break
      // check relies on that.
      Button approveButton = ViewBindings.findChildViewById(rootView, id);
      if (approveButton == null) {
        break missingId;
      }

      id = R.id.buttonExpand;
      ImageButton buttonExpand = ViewBindings.findChildViewById(rootView, id);
      if (buttonExpand == null) {
        break missingId;
      }

      id = R.id.buttonsContainer;
      ConstraintLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.costTextView;
      TextView costTextView = ViewBindings.findChildViewById(rootView, id);
      if (costTextView == null) {
        break missingId;
      }

      id = R.id.courier_card;
      MaterialCardView courierCard = ViewBindings.findChildViewById(rootView, id);
      if (courierCard == null) {
        break missingId;
      }

      id = R.id.courierIdTextView;
      TextView courierIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (courierIdTextView == null) {
        break missingId;
      }

      id = R.id.courierStatus;
      TextView courierStatus = ViewBindings.findChildViewById(rootView, id);
      if (courierStatus == null) {
        break missingId;
      }

      id = R.id.daysTextView;
      TextView daysTextView = ViewBindings.findChildViewById(rootView, id);
      if (daysTextView == null) {
        break missingId;
      }

      id = R.id.deliveryDetailsView;
      TextView deliveryDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDetailsView == null) {
        break missingId;
      }

      id = R.id.deliveryItemRecyclerView;
      // The RecyclerView is only located here; this class sets no adapter or layout manager on it.
      RecyclerView deliveryItemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryItemRecyclerView == null) {
        break missingId;
      }

      id = R.id.deliveryItemsChipGroup;
      ChipGroup deliveryItemsChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (deliveryItemsChipGroup == null) {
        break missingId;
      }

      id = R.id.delivery_items_horizontal_view;
      HorizontalScrollView deliveryItemsHorizontalView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryItemsHorizontalView == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so id still holds the id of delivery_items_horizontal_view.
      // A failure here is a ClassCastException, not the named-id error.
      ConstraintLayout lytParent = (ConstraintLayout) rootView;

      id = R.id.moreDetailsButton;
      ExtendedFloatingActionButton moreDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (moreDetailsButton == null) {
        break missingId;
      }

      id = R.id.rejectButton;
      MaterialButton rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.top_view;
      ConstraintLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // rootView is cast again for the root field; it is the same object already stored as
      // lytParent.
      return new CellCourierBinding((ConstraintLayout) rootView, approveButton, buttonExpand,
          buttonsContainer, costTextView, courierCard, courierIdTextView, courierStatus,
          daysTextView, deliveryDetailsView, deliveryItemRecyclerView, deliveryItemsChipGroup,
          deliveryItemsHorizontalView, lytParent, moreDetailsButton, rejectButton, statusTextView,
          topView);
    }
    // For example, if moreDetailsButton is absent, the message ends with that id's full resource
    // name, including package and type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
