/*
 * Binds one delivery item card. The CardView root holds an item image and description, origin and
 * destination icons with their texts, a route line, recipient name and phone texts with labels,
 * and a cancel button. inflate creates the tree from R.layout.cell_courier_item, and bind resolves
 * twelve child ids in order, stopping with a NullPointerException that names the first absent one.
 * Unlike the other ids, the cancel button's id is read from ke.co.basecode.R, so that id must
 * exist in that resource class and be present in this layout.
 */
package ke.co.cubemessenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.cubemessenger.R;

public final class CellCourierItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final ImageView destination;

  @NonNull
  public final TextView destinationTextView;

  @NonNull
  public final TextView itemDescriptionTextView;

  @NonNull
  public final ImageView itemImageView;

  @NonNull
  public final ImageView origin;

  @NonNull
  public final TextView originTextView;

  @NonNull
  public final TextView recipientLabel;

  @NonNull
  public final TextView recipientPhoneLabel;

  @NonNull
  public final TextView recipientPhoneTextView;

  @NonNull
  public final TextView recipientTextView;

  /**
   * A plain View with no widget-specific type; bind only requires that some view carries
   * route_line.
   */
  @NonNull
  public final View routeLine;

  /**
   * All thirteen references arrive from bind; the constructor stores them without further checks.
   */
  private CellCourierItemBinding(@NonNull CardView rootView, @NonNull ImageButton cancelButton,
      @NonNull ImageView destination, @NonNull TextView destinationTextView,
      @NonNull TextView itemDescriptionTextView, @NonNull ImageView itemImageView,
      @NonNull ImageView origin, @NonNull TextView originTextView,
      @NonNull TextView recipientLabel, @NonNull TextView recipientPhoneLabel,
      @NonNull TextView recipientPhoneTextView, @NonNull TextView recipientTextView,
      @NonNull View routeLine) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.destination = destination;
    this.destinationTextView = destinationTextView;
    this.itemDescriptionTextView = itemDescriptionTextView;
    this.itemImageView = itemImageView;
    this.origin = origin;
    this.originTextView = originTextView;
    this.recipientLabel = recipientLabel;
    this.recipientPhoneLabel = recipientPhoneLabel;
    this.recipientPhoneTextView = recipientPhoneTextView;
    this.recipientTextView = recipientTextView;
    this.routeLine = routeLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCourierItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCourierItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed here only while attachToParent is false; with true, parent.addView
    // needs a real container.
    View root = inflater.inflate(R.layout.cell_courier_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCourierItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by name.
    int id;
    // id is written before each lookup so that, on a break, it names the view just searched for.
    missingId: {
      // This is the only id taken from ke.co.basecode.R. If that class and this layout disagree,
      // the lookup returns null and the error names the basecode resource.
      id = ke.co.basecode.R.id.cancel_button;
      ImageButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // destination and origin are looked up as ImageViews, separate from their text views below.
      id = R.id.destination;
      ImageView destination = ViewBindings.findChildViewById(rootView, id);
      if (destination == null) {
        break missingId;
      }

      id = R.id.destination_text_view;
      TextView destinationTextView = ViewBindings.findChildViewById(rootView, id);
      if (destinationTextView == null) {
        break missingId;
      }

      id = R.id.itemDescriptionTextView;
      TextView itemDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.itemImageView;
      ImageView itemImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemImageView == null) {
        break missingId;
      }

      id = R.id.origin;
      ImageView origin = ViewBindings.findChildViewById(rootView, id);
      if (origin == null) {
        break missingId;
      }

      id = R.id.origin_text_view;
      TextView originTextView = ViewBindings.findChildViewById(rootView, id);
      if (originTextView == null) {
        break missingId;
      }

      id = R.id.recipient_label;
      TextView recipientLabel = ViewBindings.findChildViewById(rootView, id);
      if (recipientLabel == null) {
        break missingId;
      }

      id = R.id.recipient_phone_label;
      TextView recipientPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (recipientPhoneLabel == null) {
        break missingId;
      }

      id = R.id.recipientPhoneTextView;
      TextView recipientPhoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (recipientPhoneTextView == null) {
        break missingId;
      }

      id = R.id.recipientTextView;
      TextView recipientTextView = ViewBindings.findChildViewById(rootView, id);
      if (recipientTextView == null) {
        break missingId;
      }

      id = R.id.route_line;
      View routeLine = ViewBindings.findChildViewById(rootView, id);
      if (routeLine == null) {
        break missingId;
      }

      // The root must be a CardView; this cast runs only after all twelve children were found.
      return new CellCourierItemBinding((CardView) rootView, cancelButton, destination,
          destinationTextView, itemDescriptionTextView, itemImageView, origin, originTextView,
          recipientLabel, recipientPhoneLabel, recipientPhoneTextView, recipientTextView,
          routeLine);
    }
    // If recipient_label were missing, for example, id would equal R.id.recipient_label here, and
    // the message would end with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
