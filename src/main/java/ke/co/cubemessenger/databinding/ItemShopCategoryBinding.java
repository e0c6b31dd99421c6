/*
 * Binds a shop category row: a MaterialRippleLayout root with a title, a brief text, an image and
 * a LinearLayout. Callers either inflate it or pass an existing view to bind. bind searches the
 * four children in order and stops at the first missing one, throwing with its resource name;
 * otherwise it constructs the instance. The image and lyt_parent IDs match those used by the menu
 * card binding, including the image ID from ke.co.basecode.R.
 */
package ke.co.cubemessenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;

import ke.co.cubemessenger.R;

public final class ItemShopCategoryBinding implements ViewBinding {
  @NonNull
  private final MaterialRippleLayout rootView;

  @NonNull
  public final TextView brief;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final TextView title;

  private ItemShopCategoryBinding(@NonNull MaterialRippleLayout rootView, @NonNull TextView brief,
      @NonNull ImageView image, @NonNull LinearLayout lytParent, @NonNull TextView title) {
    this.rootView = rootView;
    this.brief = brief;
    this.image = image;
    this.lytParent = lytParent;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialRippleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root and bind can search it;
    // attaching happens below only when requested.
    View root = inflater.inflate(R.layout.item_shop_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopCategoryBinding bind(@NonNull View rootView) {
    // Lookups run in the order brief, image, lyt_parent, title, and that order decides which ID
    // the exception names when more than one is absent. With brief and title both missing, only
    // brief is reported.
    int id;
    missingId: {
      id = R.id.brief;
      TextView brief = ViewBindings.findChildViewById(rootView, id);
      if (brief == null) {
        break missingId;
      }

      // image resolves against ke.co.basecode.R, while the other three IDs use the app's R.
      id = ke.co.basecode.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lyt_parent;
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemShopCategoryBinding((MaterialRippleLayout) rootView, brief, image, lytParent,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
