/*
 * Binds one bill cell: a MaterialCardView root with eight TextViews for the labels and for the
 * amount, status, date-time and description values. inflate produces the tree from
 * R.layout.cell_bill and passes it to bind. bind resolves each TextView by id in a fixed order and
 * stops at the first absent one, throwing a NullPointerException that carries the resource name.
 * The returned object keeps final references, so one binding per cell avoids repeated findViewById
 * calls.
 */
package ke.co.cubemessenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ke.co.cubemessenger.R;

public final class CellBillBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView billAmountTextView;

  @NonNull
  public final TextView billStatusTextView;

  @NonNull
  public final TextView dateTimeLabel;

  @NonNull
  public final TextView dateTimeTextView;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView statusLabel;

  private CellBillBinding(@NonNull MaterialCardView rootView, @NonNull TextView amountLabel,
      @NonNull TextView billAmountTextView, @NonNull TextView billStatusTextView,
      @NonNull TextView dateTimeLabel, @NonNull TextView dateTimeTextView,
      @NonNull TextView descriptionLabel, @NonNull TextView descriptionTextView,
      @NonNull TextView statusLabel) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.billAmountTextView = billAmountTextView;
    this.billStatusTextView = billStatusTextView;
    this.dateTimeLabel = dateTimeLabel;
    this.dateTimeTextView = dateTimeTextView;
    this.descriptionLabel = descriptionLabel;
    this.descriptionTextView = descriptionTextView;
    this.statusLabel = statusLabel;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellBillBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form for standalone use; the card is created detached and without parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false for attaching. When attachToParent is true the card is
    // added to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.cell_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellBillBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by name.
    int id;
    // Each failed check breaks to the code after this block; the return is reached only when all
    // eight lookups succeed.
    missingId: {
      // The order of these lookups decides which id is reported when several are absent. For
      // example, if both amount_label and status_label are missing, only amount_label appears in
      // the message.
      id = R.id.amount_label;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.billAmountTextView;
      TextView billAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (billAmountTextView == null) {
        break missingId;
      }

      id = R.id.billStatusTextView;
      TextView billStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (billStatusTextView == null) {
        break missingId;
      }

      id = R.id.date_time_label;
      TextView dateTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeLabel == null) {
        break missingId;
      }

      id = R.id.dateTimeTextView;
      TextView dateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTextView == null) {
        break missingId;
      }

      id = R.id.description_label;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.status_label;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a MaterialCardView; any other root type throws
      // ClassCastException here rather than a NullPointerException.
      return new CellBillBinding((MaterialCardView) rootView, amountLabel, billAmountTextView,
          billStatusTextView, dateTimeLabel, dateTimeTextView, descriptionLabel, descriptionTextView,
          statusLabel);
    }
    // id holds the last value assigned before the break, which is the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
