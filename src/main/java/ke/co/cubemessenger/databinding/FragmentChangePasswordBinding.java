/*
 * Holds typed references to a password-change form under a LinearLayout root: a MaterialButton and
 * three TextInputLayout and TextInputEditText pairs, for the current password, the new password
 * and its confirmation. inflate inflates the layout without attaching it, optionally adds it to
 * the parent, and hands the root to bind. bind resolves all seven children in turn. It either
 * returns a fully populated instance or throws, naming the first id it could not find. The fields
 * are public and final, so callers read them directly and cannot replace a view after binding.
 */
package ke.co.cubemessenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ke.co.cubemessenger.R;

public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton changeButton;

  /**
   * Bound to id confirm__new_password_edit_text. The doubled underscore in the id does not carry
   * into the field name.
   */
  @NonNull
  public final TextInputEditText confirmNewPasswordEditText;

  /**
   * Bound to id confirm__new_password_input_layout, the layout wrapping the edit text above.
   */
  @NonNull
  public final TextInputLayout confirmNewPasswordInputLayout;

  @NonNull
  public final TextInputEditText currentPasswordEditText;

  @NonNull
  public final TextInputLayout currentPasswordInputLayout;

  @NonNull
  public final TextInputEditText newPasswordEditText;

  @NonNull
  public final TextInputLayout newPasswordInputLayout;

  /**
   * Private, so only bind creates instances, and every argument has already been null-checked
   * there.
   */
  private FragmentChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton changeButton,
      @NonNull TextInputEditText confirmNewPasswordEditText,
      @NonNull TextInputLayout confirmNewPasswordInputLayout,
      @NonNull TextInputEditText currentPasswordEditText,
      @NonNull TextInputLayout currentPasswordInputLayout,
      @NonNull TextInputEditText newPasswordEditText,
      @NonNull TextInputLayout newPasswordInputLayout) {
    this.rootView = rootView;
    this.changeButton = changeButton;
    this.confirmNewPasswordEditText = confirmNewPasswordEditText;
    this.confirmNewPasswordInputLayout = confirmNewPasswordInputLayout;
    this.currentPasswordEditText = currentPasswordEditText;
    this.currentPasswordInputLayout = currentPasswordInputLayout;
    this.newPasswordEditText = newPasswordEditText;
    this.newPasswordInputLayout = newPasswordInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent for layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the parent is added to
    // manually below and must not be null.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in field order and the first failure is reported. For example, if
    // current_password_input_layout and new_password_edit_text are both missing, the message names
    // current_password_input_layout, since it is checked earlier.
    missingId: {
      id = R.id.change_button;
      MaterialButton changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.confirm__new_password_edit_text;
      TextInputEditText confirmNewPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmNewPasswordEditText == null) {
        break missingId;
      }

      id = R.id.confirm__new_password_input_layout;
      TextInputLayout confirmNewPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmNewPasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.current_password_edit_text;
      TextInputEditText currentPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordEditText == null) {
        break missingId;
      }

      id = R.id.current_password_input_layout;
      TextInputLayout currentPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.new_password_edit_text;
      TextInputEditText newPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordEditText == null) {
        break missingId;
      }

      id = R.id.new_password_input_layout;
      TextInputLayout newPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInputLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentChangePasswordBinding((LinearLayout) rootView, changeButton,
          confirmNewPasswordEditText, confirmNewPasswordInputLayout, currentPasswordEditText,
          currentPasswordInputLayout, newPasswordEditText, newPasswordInputLayout);
    }
    // Converts the failing numeric id into its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
