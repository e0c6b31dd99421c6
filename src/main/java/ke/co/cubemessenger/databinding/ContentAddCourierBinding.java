/*
 * Wraps the content_add_courier layout, whose only bound view is its ConstraintLayout root.
 * inflate inflates the layout and hands it to bind, which checks for null and casts it.
 */
package ke.co.cubemessenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ke.co.cubemessenger.R;

public final class ContentAddCourierBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentAddCourierBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAddCourierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAddCourierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the layout's root; it is added to parent by
    // hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.content_add_courier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAddCourierBinding bind(@NonNull View rootView) {
    // There are no child lookups, so a null root is the only failure reported by name. A root of
    // some other view class fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentAddCourierBinding((ConstraintLayout) rootView);
  }
}
