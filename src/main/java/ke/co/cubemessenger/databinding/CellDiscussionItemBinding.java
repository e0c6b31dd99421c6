/*
 * Binds the cell_discussion_item layout, a LinearLayout with a single TextView child, to a typed
 * holder. inflate builds the tree and delegates to bind, which finds the one child and throws if
 * it is absent.
 */
package ke.co.cubemessenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.cubemessenger.R;

public final class CellDiscussionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailsTextView;

  private CellDiscussionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailsTextView) {
    this.rootView = rootView;
    this.detailsTextView = detailsTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDiscussionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout parameters and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDiscussionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets the parent's layout parameters apply while the call still returns the layout's
    // own root; attaching happens only through addView below.
    View root = inflater.inflate(R.layout.cell_discussion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDiscussionItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.detailsTextView;
      TextView detailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailsTextView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, so another view type throws ClassCastException here
      // even after the child lookup succeeds.
      return new CellDiscussionItemBinding((LinearLayout) rootView, detailsTextView);
    }
    // Only detailsTextView is looked up, so a failure here always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
