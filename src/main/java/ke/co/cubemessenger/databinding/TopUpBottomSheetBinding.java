/*
 * Binds a top-up bottom sheet on a ConstraintLayout root. The sheet holds an amount field and a
 * phone field, each a TextInputEditText inside a TextInputLayout, plus close and proceed buttons.
 * inflate passes the new root to bind, which looks up all six children in order. If one is
 * missing, it throws a NullPointerException naming the first missing ID; otherwise it builds the
 * instance. Fields are final and set once in the private constructor, so a binding always holds
 * every view it declares.
 */
package ke.co.cubemessenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ke.co.cubemessenger.R;

public final class TopUpBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The edit text carries the entered amount, while the wrapping amountInputLayout is a separate
   * reference, so text and the layout's hint or error state are reached through different fields.
   */
  @NonNull
  public final TextInputEditText amountEditText;

  @NonNull
  public final TextInputLayout amountInputLayout;

  @NonNull
  public final MaterialButton buttonClose;

  @NonNull
  public final MaterialButton buttonProceed;

  @NonNull
  public final TextInputEditText phoneEditText;

  @NonNull
  public final TextInputLayout phoneInputLayout;

  /**
   * Private, with bind as the only caller, and bind passes only references already checked as
   * non-null.
   */
  private TopUpBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText amountEditText, @NonNull TextInputLayout amountInputLayout,
      @NonNull MaterialButton buttonClose, @NonNull MaterialButton buttonProceed,
      @NonNull TextInputEditText phoneEditText, @NonNull TextInputLayout phoneInputLayout) {
    this.rootView = rootView;
    this.amountEditText = amountEditText;
    this.amountInputLayout = amountInputLayout;
    this.buttonClose = buttonClose;
    this.buttonProceed = buttonProceed;
    this.phoneEditText = phoneEditText;
    this.phoneInputLayout = phoneInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopUpBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the root gets no
    // LayoutParams from a parent at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopUpBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the sheet's root instead of the parent, which bind
    // requires; attaching is done separately below.
    View root = inflater.inflate(R.layout.top_up_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopUpBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the shared throw below, with id still set to
    // the view just searched. For example, if the amount views and buttonClose are found but
    // buttonProceed is not, the message names buttonProceed and the phone views are never
    // searched.
    missingId: {
      id = R.id.amountEditText;
      TextInputEditText amountEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountEditText == null) {
        break missingId;
      }

      id = R.id.amountInputLayout;
      TextInputLayout amountInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountInputLayout == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      MaterialButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonProceed;
      MaterialButton buttonProceed = ViewBindings.findChildViewById(rootView, id);
      if (buttonProceed == null) {
        break missingId;
      }

      id = R.id.phoneEditText;
      TextInputEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.phoneInputLayout;
      TextInputLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, matching getRoot's return
      // type.
      return new TopUpBottomSheetBinding((ConstraintLayout) rootView, amountEditText,
          amountInputLayout, buttonClose, buttonProceed, phoneEditText, phoneInputLayout);
    }
    // Only reached through a break; getResourceName turns the remaining id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
