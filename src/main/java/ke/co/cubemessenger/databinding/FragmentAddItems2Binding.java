/*
 * Binds the add-items-2 layout: a LinearLayout root plus eighteen required descendants. These
 * include five text inputs, each paired with its TextInputLayout, two RadioButtons with their
 * RadioGroup, a ScrollView, a RecyclerView and three buttons. inflate builds the tree from
 * R.layout.fragment_add_items2 and passes it to bind. bind resolves every id in a fixed order and
 * either calls the private constructor or throws, naming the first id not found.
 */
package ke.co.cubemessenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ke.co.cubemessenger.R;

public final class FragmentAddItems2Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addAnotherDestinationButton;

  @NonNull
  public final ImageButton btClose;

  @NonNull
  public final MaterialButton btSave;

  /**
   * Each edit text is looked up on its own, apart from its TextInputLayout; bind does not check
   * that one sits inside the other.
   */
  @NonNull
  public final TextInputEditText contactEditText;

  @NonNull
  public final TextInputLayout contactInputLayout;

  /**
   * Typed as android.widget.ScrollView, so the view under nested_scroll_view must be a ScrollView
   * or subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final ScrollView nestedScrollView;

  @NonNull
  public final TextInputEditText noteEditText;

  @NonNull
  public final TextInputLayout noteTextInputLayout;

  @NonNull
  public final TextInputEditText numberOfItemsEditText;

  @NonNull
  public final TextInputLayout numberOfItemsInputLayout;

  @NonNull
  public final TextInputEditText perishableEditText;

  @NonNull
  public final TextInputLayout perishableInputLayout;

  /**
   * radioBox and radioEnvelop are found by their own ids, independently of typeRadioGroup, which
   * is looked up last.
   */
  @NonNull
  public final RadioButton radioBox;

  @NonNull
  public final RadioButton radioEnvelop;

  @NonNull
  public final TextInputEditText recipientEditText;

  @NonNull
  public final TextInputLayout recipientInputLayout;

  @NonNull
  public final RecyclerView recyclerViewDestinations;

  @NonNull
  public final RadioGroup typeRadioGroup;

  /**
   * Takes the root plus all eighteen views in the order bind finds them and stores each unchanged;
   * being private, it is reached only after every lookup has returned non-null.
   */
  private FragmentAddItems2Binding(@NonNull LinearLayout rootView,
      @NonNull Button addAnotherDestinationButton, @NonNull ImageButton btClose,
      @NonNull MaterialButton btSave, @NonNull TextInputEditText contactEditText,
      @NonNull TextInputLayout contactInputLayout, @NonNull ScrollView nestedScrollView,
      @NonNull TextInputEditText noteEditText, @NonNull TextInputLayout noteTextInputLayout,
      @NonNull TextInputEditText numberOfItemsEditText,
      @NonNull TextInputLayout numberOfItemsInputLayout,
      @NonNull TextInputEditText perishableEditText,
      @NonNull TextInputLayout perishableInputLayout, @NonNull RadioButton radioBox,
      @NonNull RadioButton radioEnvelop, @NonNull TextInputEditText recipientEditText,
      @NonNull TextInputLayout recipientInputLayout,
      @NonNull RecyclerView recyclerViewDestinations, @NonNull RadioGroup typeRadioGroup) {
    this.rootView = rootView;
    this.addAnotherDestinationButton = addAnotherDestinationButton;
    this.btClose = btClose;
    this.btSave = btSave;
    this.contactEditText = contactEditText;
    this.contactInputLayout = contactInputLayout;
    this.nestedScrollView = nestedScrollView;
    this.noteEditText = noteEditText;
    this.noteTextInputLayout = noteTextInputLayout;
    this.numberOfItemsEditText = numberOfItemsEditText;
    this.numberOfItemsInputLayout = numberOfItemsInputLayout;
    this.perishableEditText = perishableEditText;
    this.perishableInputLayout = perishableInputLayout;
    this.radioBox = radioBox;
    this.radioEnvelop = radioEnvelop;
    this.recipientEditText = recipientEditText;
    this.recipientInputLayout = recipientInputLayout;
    this.recyclerViewDestinations = recyclerViewDestinations;
    this.typeRadioGroup = typeRadioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddItems2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddItems2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation. Attaching is left to the
    // addView below, so the flag alone decides it, and a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_items2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddItems2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Eighteen lookups run in declaration order; the first null breaks out with id set to that
    // lookup's id, and later views are never searched. With radio_box missing, twelve lookups
    // succeed and the message names radio_box.
    missingId: {
      id = R.id.addAnotherDestinationButton;
      Button addAnotherDestinationButton = ViewBindings.findChildViewById(rootView, id);
      if (addAnotherDestinationButton == null) {
        break missingId;
      }

      id = R.id.bt_close;
      ImageButton btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.bt_save;
      MaterialButton btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.contactEditText;
      TextInputEditText contactEditText = ViewBindings.findChildViewById(rootView, id);
      if (contactEditText == null) {
        break missingId;
      }

      id = R.id.contactInputLayout;
      TextInputLayout contactInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactInputLayout == null) {
        break missingId;
      }

      // A found view of the wrong widget type is not caught by the null check; it fails with
      // ClassCastException on this assignment instead.
      id = R.id.nested_scroll_view;
      ScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.noteEditText;
      TextInputEditText noteEditText = ViewBindings.findChildViewById(rootView, id);
      if (noteEditText == null) {
        break missingId;
      }

      id = R.id.noteTextInputLayout;
      TextInputLayout noteTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteTextInputLayout == null) {
        break missingId;
      }

      id = R.id.numberOfItemsEditText;
      TextInputEditText numberOfItemsEditText = ViewBindings.findChildViewById(rootView, id);
      if (numberOfItemsEditText == null) {
        break missingId;
      }

      id = R.id.numberOfItemsInputLayout;
      TextInputLayout numberOfItemsInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberOfItemsInputLayout == null) {
        break missingId;
      }

      id = R.id.perishableEditText;
      TextInputEditText perishableEditText = ViewBindings.findChildViewById(rootView, id);
      if (perishableEditText == null) {
        break missingId;
      }

      id = R.id.perishableInputLayout;
      TextInputLayout perishableInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (perishableInputLayout == null) {
        break missingId;
      }

      id = R.id.radio_box;
      RadioButton radioBox = ViewBindings.findChildViewById(rootView, id);
      if (radioBox == null) {
        break missingId;
      }

      id = R.id.radio_envelop;
      RadioButton radioEnvelop = ViewBindings.findChildViewById(rootView, id);
      if (radioEnvelop == null) {
        break missingId;
      }

      id = R.id.recipientEditText;
      TextInputEditText recipientEditText = ViewBindings.findChildViewById(rootView, id);
      if (recipientEditText == null) {
        break missingId;
      }

      id = R.id.recipientInputLayout;
      TextInputLayout recipientInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (recipientInputLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewDestinations;
      RecyclerView recyclerViewDestinations = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDestinations == null) {
        break missingId;
      }

      // Last lookup; getting past it means every required view exists.
      id = R.id.type_radio_group;
      RadioGroup typeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (typeRadioGroup == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout top element; any other type throws ClassCastException
      // here rather than the missing-view exception.
      return new FragmentAddItems2Binding((LinearLayout) rootView, addAnotherDestinationButton,
          btClose, btSave, contactEditText, contactInputLayout, nestedScrollView, noteEditText,
          noteTextInputLayout, numberOfItemsEditText, numberOfItemsInputLayout, perishableEditText,
          perishableInputLayout, radioBox, radioEnvelop, recipientEditText, recipientInputLayout,
          recyclerViewDestinations, typeRadioGroup);
    }
    // Reached only via break, so id always names a view that was searched for and not found;
    // getResourceName gives its package:type/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
