/*
 * Has the same eighteen fields, types and lookup order as FragmentAddItems2Binding but inflates
 * R.layout.fragment_add_items. inflate produces the view tree and hands it to bind. bind checks
 * each required descendant in turn and either constructs the binding or throws, naming the first
 * absent id. The public final fields let callers reach each widget without further lookups;
 * getRoot returns the LinearLayout top element.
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

public final class FragmentAddItemsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout and returned unchanged by getRoot.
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
   * Edit texts and their TextInputLayout wrappers are separate fields, each resolved by its own id
   * with no check on how they nest.
   */
  @NonNull
  public final TextInputEditText contactEditText;

  @NonNull
  public final TextInputLayout contactInputLayout;

  /**
   * Must be android.widget.ScrollView or a subclass; a differently typed view under
   * nested_scroll_view fails on the assignment in bind.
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
   * The two RadioButtons are looked up before typeRadioGroup and independently of it.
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
   * Private and called only from bind after all eighteen lookups succeed, so every stored
   * reference is non-null.
   */
  private FragmentAddItemsBinding(@NonNull LinearLayout rootView,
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
  public static FragmentAddItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given; the parent only informs layout params,
    // and the addView below does the attaching, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddItemsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and the first null stops the search with id left at that
    // view's id. If noteEditText is missing, six lookups succeed first and the message names
    // noteEditText.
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

      // As with every lookup here, a view present under the id but of another type passes the null
      // check and throws ClassCastException on assignment.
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

      // Final lookup; past this check all eighteen views exist.
      id = R.id.type_radio_group;
      RadioGroup typeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (typeRadioGroup == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here instead of the
      // missing-view exception.
      return new FragmentAddItemsBinding((LinearLayout) rootView, addAnotherDestinationButton,
          btClose, btSave, contactEditText, contactInputLayout, nestedScrollView, noteEditText,
          noteTextInputLayout, numberOfItemsEditText, numberOfItemsInputLayout, perishableEditText,
          perishableInputLayout, radioBox, radioEnvelop, recipientEditText, recipientInputLayout,
          recyclerViewDestinations, typeRadioGroup);
    }
    // The throw is reachable only by break, so id is the failed lookup's id, rendered by
    // getResourceName as package:type/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
