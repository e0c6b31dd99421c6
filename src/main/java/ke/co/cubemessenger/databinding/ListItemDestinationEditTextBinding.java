/*
 * Binds a destination list item made of a LocationInputView, a delete ImageButton and a Google
 * Maps MapView on a ConstraintLayout root. Inflation goes through bind, which requires all three
 * children and throws naming the first one that is absent. The binding only holds references;
 * nothing here calls the MapView's lifecycle methods, which the Maps SDK expects the hosting code
 * to forward.
 */
package ke.co.cubemessenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import ke.co.cubemessenger.R;
import ke.co.cubemessenger.views.LocationInputView;

public final class ListItemDestinationEditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final LocationInputView locationInputView;

  @NonNull
  public final MapView mapView;

  private ListItemDestinationEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton deleteButton, @NonNull LocationInputView locationInputView,
      @NonNull MapView mapView) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.locationInputView = locationInputView;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDestinationEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDestinationEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item's root. With attachToParent true, a null
    // parent would fail at addView below.
    View root = inflater.inflate(R.layout.list_item_destination_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDestinationEditTextBinding bind(@NonNull View rootView) {
    // id is reset before every lookup, so when the block is left by a break it identifies the
    // missing child. For example, a missing mapView yields a message with its resource name after
    // deleteButton and locationInputView were both found.
    int id;
    missingId: {
      id = R.id.deleteButton;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.locationInputView;
      // findChildViewById is generic, so the result is typed as LocationInputView without an
      // explicit cast. A view with this ID of another type fails with ClassCastException on
      // assignment.
      LocationInputView locationInputView = ViewBindings.findChildViewById(rootView, id);
      if (locationInputView == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      return new ListItemDestinationEditTextBinding((ConstraintLayout) rootView, deleteButton,
          locationInputView, mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
