/*
 * Binds one autocomplete prediction row: a MaterialRippleLayout root holding a title text, a
 * subtitle text and a location button. Inflating routes through bind, which looks up the three
 * children in a fixed order and builds the instance only when all are present. Otherwise it
 * throws, naming the first absent ID. getRoot returns the ripple layout, typed as
 * MaterialRippleLayout.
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

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.button.MaterialButton;

import ke.co.cubemessenger.R;

public final class ItemAutocompletePredictionBinding implements ViewBinding {
  @NonNull
  private final MaterialRippleLayout rootView;

  @NonNull
  public final MaterialButton locationButton;

  @NonNull
  public final TextView subTitleTV;

  @NonNull
  public final TextView titleTV;

  private ItemAutocompletePredictionBinding(@NonNull MaterialRippleLayout rootView,
      @NonNull MaterialButton locationButton, @NonNull TextView subTitleTV,
      @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.locationButton = locationButton;
    this.subTitleTV = subTitleTV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public MaterialRippleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutocompletePredictionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutocompletePredictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the row's root. When attachToParent
    // is true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_autocomplete_prediction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutocompletePredictionBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; because it is assigned before each findChildViewById, the
    // error path after the block reports the exact missing ID. For instance, with location_button
    // present but subTitleTV absent, the message names subTitleTV and titleTV is never searched.
    int id;
    missingId: {
      id = R.id.location_button;
      MaterialButton locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.subTitleTV;
      TextView subTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // Succeeds only if the layout's root is a MaterialRippleLayout; any other root type raises
      // ClassCastException here.
      return new ItemAutocompletePredictionBinding((MaterialRippleLayout) rootView, locationButton,
          subTitleTV, titleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
