/*
 * Holds direct references to the views of the main activity layout, so callers use typed fields
 * instead of repeated lookups. inflate creates the view tree from R.layout.activity_main and hands
 * it to bind. bind finds each child by id, casts the root to ConstraintLayout and builds the
 * holder, whose fields never change afterwards. A missing child stops the process with a
 * NullPointerException that names the id. The constructor is private, so instances come only from
 * inflate or bind.
 */
package ke.co.cubemessenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ke.co.cubemessenger.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton accountButton;

  @NonNull
  public final ImageButton accountHome;

  @NonNull
  public final FloatingActionButton addCourierButton;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final View bottomViewLine;

  /**
   * This is the same object as the root view; the layout root is exposed under this name as well.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton accountButton, @NonNull ImageButton accountHome,
      @NonNull FloatingActionButton addCourierButton, @NonNull ConstraintLayout bottomView,
      @NonNull View bottomViewLine, @NonNull ConstraintLayout mainLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.accountButton = accountButton;
    this.accountHome = accountHome;
    this.addCourierButton = addCourierButton;
    this.bottomView = bottomView;
    this.bottomViewLine = bottomViewLine;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, so a given parent supplies layout parameters, and the
    // view is added only by the next step. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by name.
    int id;
    // A break from this labeled block skips the return and goes to the error path, with id still
    // holding the lookup that failed.
    missingId: {
      id = R.id.accountButton;
      ImageButton accountButton = ViewBindings.findChildViewById(rootView, id);
      if (accountButton == null) {
        break missingId;
      }

      id = R.id.accountHome;
      ImageButton accountHome = ViewBindings.findChildViewById(rootView, id);
      if (accountHome == null) {
        break missingId;
      }

      id = R.id.add_courier_button;
      FloatingActionButton addCourierButton = ViewBindings.findChildViewById(rootView, id);
      if (addCourierButton == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.bottom_view_line;
      View bottomViewLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewLine == null) {
        break missingId;
      }

      // There is no lookup here because the root itself is this layout, so id keeps its previous
      // value. A root of another type throws ClassCastException instead of the named-id error.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, accountButton, accountHome,
          addCourierButton, bottomView, bottomViewLine, mainLayout, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
