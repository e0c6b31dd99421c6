/*
 * Wraps the courier bottom layout, whose LinearLayout root is exposed twice: as getRoot and as
 * progressLayout. inflate builds the tree and hands it to bind. bind finds three descendants in
 * order and throws, naming the first missing one, or returns a fully populated instance.
 */
package ke.co.cubemessenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.cubemessenger.R;

public final class FragmentAddCourierBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutBack;

  @NonNull
  public final LinearLayout layoutNext;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView; bind assigns it by cast rather than by search.
   */
  @NonNull
  public final LinearLayout progressLayout;

  private FragmentAddCourierBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutBack, @NonNull LinearLayout layoutNext,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout progressLayout) {
    this.rootView = rootView;
    this.layoutBack = layoutBack;
    this.layoutNext = layoutNext;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCourierBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCourierBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the view is added only by the explicit addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_courier_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCourierBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Three lookups run in order; a null from any of them breaks out to the throw, leaving id at
    // that view's id, so later lookups are skipped.
    missingId: {
      id = R.id.layout_back;
      LinearLayout layoutBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.layout_next;
      LinearLayout layoutNext = ViewBindings.findChildViewById(rootView, id);
      if (layoutNext == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root itself serves as progressLayout, so no lookup is made for it and it can never be
      // reported missing; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout progressLayout = (LinearLayout) rootView;

      return new FragmentAddCourierBottomBinding((LinearLayout) rootView, layoutBack, layoutNext,
          progressBar, progressLayout);
    }
    // Reached only through a break, so id names layout_back, layout_next or progress_bar,
    // whichever failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
