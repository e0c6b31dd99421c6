/*
 * Wraps the cell_product layout: a RelativeLayout with a product ImageView, name, description and
 * price TextViews, and an add-to-cart ImageButton. Both inflate overloads produce the row and
 * delegate to bind. bind finds the five children in a fixed order and builds the holder only when
 * all five exist; otherwise it throws, naming the first absent id.
 */
package ke.co.cubemessenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.cubemessenger.R;

public final class CellProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton addToCartButton;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView priceTextPrice;

  @NonNull
  public final ImageView productImageView;

  /**
   * Private, so every instance passes through bind's checks and no field can be null.
   */
  private CellProductBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton addToCartButton,
      @NonNull TextView descriptionTextView, @NonNull TextView nameTextView,
      @NonNull TextView priceTextPrice, @NonNull ImageView productImageView) {
    this.rootView = rootView;
    this.addToCartButton = addToCartButton;
    this.descriptionTextView = descriptionTextView;
    this.nameTextView = nameTextView;
    this.priceTextPrice = priceTextPrice;
    this.productImageView = productImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellProductBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the RelativeLayout root that bind casts, instead of the
    // parent; addView below attaches it when asked.
    View root = inflater.inflate(R.layout.cell_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellProductBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The button is looked up first, so a layout lacking both the button and the image reports
      // add_to_cart_button.
      id = R.id.add_to_cart_button;
      ImageButton addToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCartButton == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // The field name priceTextPrice follows this id, price_text_price, exactly.
      id = R.id.price_text_price;
      TextView priceTextPrice = ViewBindings.findChildViewById(rootView, id);
      if (priceTextPrice == null) {
        break missingId;
      }

      id = R.id.product_image_view;
      ImageView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout; any other root type throws ClassCastException even if
      // all five children exist.
      return new CellProductBinding((RelativeLayout) rootView, addToCartButton, descriptionTextView,
          nameTextView, priceTextPrice, productImageView);
    }
    // Only reached after a break; id then holds the lookup that returned null, and getResourceName
    // turns it into readable text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
