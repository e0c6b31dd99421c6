/*
 * Inflates or wraps the account layout and exposes seven required descendant views as final fields
 * beside a CoordinatorLayout root. Both inflate overloads end in bind. bind looks up each view
 * below the root in a fixed order. It then either builds the object through the private
 * constructor or throws, naming the first id it could not find. Instances share no state; each
 * holds references into the one view tree it was bound to.
 */
package ke.co.cubemessenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import ke.co.cubemessenger.R;

public final class FragmentAccountBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the passed view to CoordinatorLayout,
   * so a layout with another root type fails there with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView balanceTextView;

  @NonNull
  public final TextView blockedAmountTextView;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final TextView limitTextView;

  @NonNull
  public final ExtendedFloatingActionButton refreshButton;

  @NonNull
  public final TextView spentAmountTextView;

  @NonNull
  public final ExtendedFloatingActionButton topUpButton;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; each argument is
   * stored unchanged, which keeps every field non-null.
   */
  private FragmentAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView balanceTextView, @NonNull TextView blockedAmountTextView,
      @NonNull FrameLayout bottomSheet, @NonNull TextView limitTextView,
      @NonNull ExtendedFloatingActionButton refreshButton,
      @NonNull TextView spentAmountTextView,
      @NonNull ExtendedFloatingActionButton topUpButton) {
    this.rootView = rootView;
    this.balanceTextView = balanceTextView;
    this.blockedAmountTextView = blockedAmountTextView;
    this.bottomSheet = bottomSheet;
    this.limitTextView = limitTextView;
    this.refreshButton = refreshButton;
    this.spentAmountTextView = spentAmountTextView;
    this.topUpButton = topUpButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. The add is done below only when asked, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break from any failed lookup skips the return and lands on the throw, with id still
    // holding the id that failed. For example, if blocked_amount_text_view is absent,
    // balance_text_view is found first and the message names blocked_amount_text_view.
    missingId: {
      id = R.id.balance_text_view;
      TextView balanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (balanceTextView == null) {
        break missingId;
      }

      id = R.id.blocked_amount_text_view;
      TextView blockedAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (blockedAmountTextView == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      FrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.limit_text_view;
      TextView limitTextView = ViewBindings.findChildViewById(rootView, id);
      if (limitTextView == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      ExtendedFloatingActionButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.spent_amount_text_view;
      TextView spentAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (spentAmountTextView == null) {
        break missingId;
      }

      id = R.id.top_up_button;
      ExtendedFloatingActionButton topUpButton = ViewBindings.findChildViewById(rootView, id);
      if (topUpButton == null) {
        break missingId;
      }

      return new FragmentAccountBinding((CoordinatorLayout) rootView, balanceTextView,
          blockedAmountTextView, bottomSheet, limitTextView, refreshButton, spentAmountTextView,
          topUpButton);
    }
    // getResourceName turns the int id into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
