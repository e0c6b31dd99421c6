/*
 * Binds the location input layout to typed fields: a text field, its wrapping text input layout, a
 * map button, and the FrameLayout root. Both inflate overloads load the layout and pass its root
 * to bind. bind looks up each child by id and builds an instance only when all three are found. If
 * any child is missing, bind throws and the message names that child's resource.
 */
package ke.co.cubemessenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ke.co.cubemessenger.R;

/**
 * Instances come only from bind, so every field is non-null once an instance exists.
 */
public final class ViewLocationInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText locationET;

  @NonNull
  public final TextInputLayout locationTIL;

  @NonNull
  public final MaterialButton mapButton;

  private ViewLocationInputBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText locationET, @NonNull TextInputLayout locationTIL,
      @NonNull MaterialButton mapButton) {
    this.rootView = rootView;
    this.locationET = locationET;
    this.locationTIL = locationTIL;
    this.mapButton = mapButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLocationInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLocationInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so root stays the layout's
    // own root and is what bind receives; attachToParent true needs a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.view_location_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLocationInputBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // id is set before each lookup, so at a break it still holds the id that failed.
      id = R.id.locationET;
      TextInputEditText locationET = ViewBindings.findChildViewById(rootView, id);
      if (locationET == null) {
        break missingId;
      }

      id = R.id.locationTIL;
      TextInputLayout locationTIL = ViewBindings.findChildViewById(rootView, id);
      if (locationTIL == null) {
        break missingId;
      }

      id = R.id.mapButton;
      MaterialButton mapButton = ViewBindings.findChildViewById(rootView, id);
      if (mapButton == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with any other root type fails here with a
      // ClassCastException.
      return new ViewLocationInputBinding((FrameLayout) rootView, locationET, locationTIL,
          mapButton);
    }
    // For example, if locationTIL is absent, id still equals R.id.locationTIL and the message
    // carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
