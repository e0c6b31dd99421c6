/*
 * Binds the add-courier-items layout to typed fields for its ConstraintLayout root and four
 * required child views of mixed widget types. inflate creates the tree and calls bind. bind
 * resolves the four children in declared order and returns a fully populated instance, or throws
 * naming the missing id.
 */
package ke.co.cubemessenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.button.MaterialButton;

import ke.co.cubemessenger.R;

public final class FragmentAddCourierItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialRippleLayout addItemButton;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final TextView guideTextView;

  @NonNull
  public final RecyclerView itemsRecyclerView;

  /**
   * Reached only from bind once every view has been found, so no field is ever null.
   */
  private FragmentAddCourierItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRippleLayout addItemButton, @NonNull MaterialButton btnNext,
      @NonNull TextView guideTextView, @NonNull RecyclerView itemsRecyclerView) {
    this.rootView = rootView;
    this.addItemButton = addItemButton;
    this.btnNext = btnNext;
    this.guideTextView = guideTextView;
    this.itemsRecyclerView = itemsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCourierItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is left detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCourierItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_courier_items, parent, false);
    // When attachToParent is true, the root is added to parent as its last child, so parent must
    // then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCourierItemsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed check breaks to the throw. With btn_next missing, add_item_button is found
    // first, then id is set to btn_next, that lookup returns null and the message names btn_next.
    missingId: {
      id = R.id.add_item_button;
      MaterialRippleLayout addItemButton = ViewBindings.findChildViewById(rootView, id);
      if (addItemButton == null) {
        break missingId;
      }

      id = R.id.btn_next;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.guide_text_view;
      TextView guideTextView = ViewBindings.findChildViewById(rootView, id);
      if (guideTextView == null) {
        break missingId;
      }

      id = R.id.items_recycler_view;
      // The search covers descendants of rootView; a view of another type under this id fails with
      // ClassCastException on assignment rather than with the missing-view message.
      RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecyclerView == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout assumes the layout's top element is one; otherwise
      // this throws ClassCastException before any instance exists.
      return new FragmentAddCourierItemsBinding((ConstraintLayout) rootView, addItemButton, btnNext,
          guideTextView, itemsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
