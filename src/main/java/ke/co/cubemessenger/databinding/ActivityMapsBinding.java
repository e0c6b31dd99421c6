/*
 * Wraps the root view of R.layout.activity_maps and holds no child references, because bind looks
 * up no children. inflate builds the tree, and bind only checks that the root is non-null before
 * storing it.
 */
package ke.co.cubemessenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ke.co.cubemessenger.R;

public final class ActivityMapsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityMapsBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapsBinding bind(@NonNull View rootView) {
    // This explicit check is needed because the @NonNull annotation alone does not stop a null at
    // run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityMapsBinding(rootView);
  }
}
