/*
 * Holds typed references to the sign-up form's views so callers can reach each field without
 * repeated lookups. A caller either inflates the layout through one of the inflate methods, which
 * hand the new view to bind, or passes an already inflated view straight to bind. bind finds each
 * of the seventeen child views by ID and stops at the first one that is absent; otherwise it
 * builds the instance through the private constructor. getRoot then returns the root
 * ConstraintLayout, and an instance holds nothing beyond these final references.
 */
package ke.co.cubemessenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ke.co.cubemessenger.R;

public final class FragmentSignUpBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which satisfies the ViewBinding interface,
   * while the child views are public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Each text field appears twice: the TextInputEditText holds the typed text and the
   * TextInputLayout wrapping it is a separate reference, so text and the layout's hint or error
   * state are reached through different fields.
   */
  @NonNull
  public final TextInputEditText confirmPasswordEditText;

  @NonNull
  public final TextInputLayout confirmPasswordInputLayout;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputEditText firstNameEditText;

  @NonNull
  public final TextInputLayout firstNameInputLayout;

  @NonNull
  public final TextView instructionsToRegisterCompanyAccount;

  @NonNull
  public final TextInputEditText lastNameEditText;

  @NonNull
  public final TextInputLayout lastNameInputLayout;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final TextInputEditText phoneNumberEditText;

  @NonNull
  public final TextInputLayout phoneNumberInputLayout;

  @NonNull
  public final MaterialButton signUpButton;

  @NonNull
  public final LinearLayout termsAndConditions;

  @NonNull
  public final TextView termsAndConditionsTextView;

  /**
   * Private so that bind is the only way to get an instance, and bind passes only references it
   * has already checked as non-null.
   */
  private FragmentSignUpBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextInputEditText confirmPasswordEditText,
      @NonNull TextInputLayout confirmPasswordInputLayout,
      @NonNull TextInputEditText emailEditText, @NonNull TextInputLayout emailInputLayout,
      @NonNull TextInputEditText firstNameEditText,
      @NonNull TextInputLayout firstNameInputLayout,
      @NonNull TextView instructionsToRegisterCompanyAccount,
      @NonNull TextInputEditText lastNameEditText,
      @NonNull TextInputLayout lastNameInputLayout,
      @NonNull TextInputEditText passwordEditText,
      @NonNull TextInputLayout passwordInputLayout,
      @NonNull TextInputEditText phoneNumberEditText,
      @NonNull TextInputLayout phoneNumberInputLayout, @NonNull MaterialButton signUpButton,
      @NonNull LinearLayout termsAndConditions,
      @NonNull TextView termsAndConditionsTextView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.confirmPasswordEditText = confirmPasswordEditText;
    this.confirmPasswordInputLayout = confirmPasswordInputLayout;
    this.emailEditText = emailEditText;
    this.emailInputLayout = emailInputLayout;
    this.firstNameEditText = firstNameEditText;
    this.firstNameInputLayout = firstNameInputLayout;
    this.instructionsToRegisterCompanyAccount = instructionsToRegisterCompanyAccount;
    this.lastNameEditText = lastNameEditText;
    this.lastNameInputLayout = lastNameInputLayout;
    this.passwordEditText = passwordEditText;
    this.passwordInputLayout = passwordInputLayout;
    this.phoneNumberEditText = phoneNumberEditText;
    this.phoneNumberInputLayout = phoneNumberInputLayout;
    this.signUpButton = signUpButton;
    this.termsAndConditions = termsAndConditions;
    this.termsAndConditionsTextView = termsAndConditionsTextView;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, typed narrowly so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes have no parent to build
   * LayoutParams from until the view is added somewhere.
   */
  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build the root's LayoutParams even though attaching is
   * deferred. Passing attachToParent true with a null parent fails with a NullPointerException at
   * addView.
   */
  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent; bind needs that root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing ID when the view tree lacks a required
   * child, and ClassCastException at the final cast when the root is not a ConstraintLayout.
   */
  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the single error path below. id is
    // reassigned before each lookup, so after a break it still holds the ID that was not found.
    // For example, if checkBox is found but confirm_password_edit_text is not, the break runs with
    // id equal to R.id.confirm_password_edit_text. Only that ID is reported, even if later views
    // are also missing.
    missingId: {
      id = R.id.checkBox;
      // findChildViewById searches below the root rather than the root itself, so only descendants
      // can match these IDs.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.confirm_password_edit_text;
      TextInputEditText confirmPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEditText == null) {
        break missingId;
      }

      id = R.id.confirm_password_input_layout;
      TextInputLayout confirmPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.first_name_edit_text;
      TextInputEditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missingId;
      }

      id = R.id.first_name_input_layout;
      TextInputLayout firstNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInputLayout == null) {
        break missingId;
      }

      id = R.id.instructions_to_register_company_account;
      TextView instructionsToRegisterCompanyAccount = ViewBindings.findChildViewById(rootView, id);
      if (instructionsToRegisterCompanyAccount == null) {
        break missingId;
      }

      id = R.id.last_name_edit_text;
      TextInputEditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.last_name_input_layout;
      TextInputLayout lastNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInputLayout == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.password_input_layout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.phone_number_edit_text;
      TextInputEditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.phone_number_input_layout;
      TextInputLayout phoneNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInputLayout == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      MaterialButton signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions;
      LinearLayout termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions_text_view;
      TextView termsAndConditionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsTextView == null) {
        break missingId;
      }

      // The cast relies on the layout's root element being a ConstraintLayout, which getRoot's
      // return type depends on.
      return new FragmentSignUpBinding((ConstraintLayout) rootView, checkBox,
          confirmPasswordEditText, confirmPasswordInputLayout, emailEditText, emailInputLayout,
          firstNameEditText, firstNameInputLayout, instructionsToRegisterCompanyAccount,
          lastNameEditText, lastNameInputLayout, passwordEditText, passwordInputLayout,
          phoneNumberEditText, phoneNumberInputLayout, signUpButton, termsAndConditions,
          termsAndConditionsTextView);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message names
    // the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
