/*
 * Binds the dialog_courier_item layout: a LinearLayout root with two Buttons, an ImageButton,
 * three MaterialEditText inputs, a TextInputLayout, a TextInputEditText, two RadioButtons, a
 * RadioGroup, a RecyclerView and a ScrollView. Callers get an instance from inflate, which
 * inflates the layout and passes its root to bind, or they call bind on a view that is already
 * inflated. bind looks up all thirteen children in a fixed order and builds the binding only after
 * every one is found, so each public field is final and non-null. The first missing id stops the
 * lookups with a NullPointerException naming it.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

import ke.co.cubemessenger.R;

public final class DialogCourierItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout; bind casts the root to this class only after all
   * children are found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addAnotherDestinationButton;

  @NonNull
  public final ImageButton btClose;

  @NonNull
  public final Button btSave;

  @NonNull
  public final MaterialEditText contactMET;

  /**
   * The nested_scroll_view id has to belong to a ScrollView or a subclass, because the generic
   * lookup's result is cast when assigned to this type.
   */
  @NonNull
  public final ScrollView nestedScrollView;

  @NonNull
  public final TextInputLayout noteTextInputLayout;

  @NonNull
  public final TextInputEditText notesEditText;

  @NonNull
  public final MaterialEditText numberOfItemsMET;

  /**
   * radioBox, radioEnvelop and typeRadioGrp are each resolved from their own id. The binding
   * stores all three but sets up nothing between them.
   */
  @NonNull
  public final RadioButton radioBox;

  @NonNull
  public final RadioButton radioEnvelop;

  @NonNull
  public final MaterialEditText recipientMET;

  @NonNull
  public final RecyclerView recyclerViewDestinations;

  @NonNull
  public final RadioGroup typeRadioGrp;

  /**
   * Private and reached only from bind after all thirteen lookups succeed; it just stores each
   * argument.
   */
  private DialogCourierItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button addAnotherDestinationButton, @NonNull ImageButton btClose,
      @NonNull Button btSave, @NonNull MaterialEditText contactMET,
      @NonNull ScrollView nestedScrollView, @NonNull TextInputLayout noteTextInputLayout,
      @NonNull TextInputEditText notesEditText, @NonNull MaterialEditText numberOfItemsMET,
      @NonNull RadioButton radioBox, @NonNull RadioButton radioEnvelop,
      @NonNull MaterialEditText recipientMET, @NonNull RecyclerView recyclerViewDestinations,
      @NonNull RadioGroup typeRadioGrp) {
    this.rootView = rootView;
    this.addAnotherDestinationButton = addAnotherDestinationButton;
    this.btClose = btClose;
    this.btSave = btSave;
    this.contactMET = contactMET;
    this.nestedScrollView = nestedScrollView;
    this.noteTextInputLayout = noteTextInputLayout;
    this.notesEditText = notesEditText;
    this.numberOfItemsMET = numberOfItemsMET;
    this.radioBox = radioBox;
    this.radioEnvelop = radioEnvelop;
    this.recipientMET = recipientMET;
    this.recyclerViewDestinations = recyclerViewDestinations;
    this.typeRadioGrp = typeRadioGrp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCourierItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCourierItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that root is the LinearLayout itself; it is added to parent by hand
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_courier_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCourierItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // A failed lookup breaks out of this block with id holding the id being searched for, so the
    // constructor runs only with a full set of views.
    missingId: {
      id = R.id.addAnotherDestinationButton;
      Button addAnotherDestinationButton = ViewBindings.findChildViewById(rootView, id);
      if (addAnotherDestinationButton == null) {
        break missingId;
      }

      id = R.id.btClose;
      ImageButton btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.btSave;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      // contactMET, numberOfItemsMET and recipientMET share one type but are each resolved by
      // their own id. If those ids were swapped in the layout, the fields would silently swap
      // instead of failing.
      id = R.id.contactMET;
      MaterialEditText contactMET = ViewBindings.findChildViewById(rootView, id);
      if (contactMET == null) {
        break missingId;
      }

      // This id and notes_edit_text are snake_case while the other ids match their field names, so
      // each spelling must stay in step with the layout.
      id = R.id.nested_scroll_view;
      ScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.noteTextInputLayout;
      TextInputLayout noteTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteTextInputLayout == null) {
        break missingId;
      }

      id = R.id.notes_edit_text;
      TextInputEditText notesEditText = ViewBindings.findChildViewById(rootView, id);
      if (notesEditText == null) {
        break missingId;
      }

      id = R.id.numberOfItemsMET;
      MaterialEditText numberOfItemsMET = ViewBindings.findChildViewById(rootView, id);
      if (numberOfItemsMET == null) {
        break missingId;
      }

      id = R.id.radioBox;
      RadioButton radioBox = ViewBindings.findChildViewById(rootView, id);
      if (radioBox == null) {
        break missingId;
      }

      id = R.id.radioEnvelop;
      RadioButton radioEnvelop = ViewBindings.findChildViewById(rootView, id);
      if (radioEnvelop == null) {
        break missingId;
      }

      id = R.id.recipientMET;
      MaterialEditText recipientMET = ViewBindings.findChildViewById(rootView, id);
      if (recipientMET == null) {
        break missingId;
      }

      id = R.id.recyclerViewDestinations;
      RecyclerView recyclerViewDestinations = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDestinations == null) {
        break missingId;
      }

      id = R.id.typeRadioGrp;
      RadioGroup typeRadioGrp = ViewBindings.findChildViewById(rootView, id);
      if (typeRadioGrp == null) {
        break missingId;
      }

      return new DialogCourierItemBinding((LinearLayout) rootView, addAnotherDestinationButton,
          btClose, btSave, contactMET, nestedScrollView, noteTextInputLayout, notesEditText,
          numberOfItemsMET, radioBox, radioEnvelop, recipientMET, recyclerViewDestinations,
          typeRadioGrp);
    }
    // Only the first missing view is reported. For example, with btClose and typeRadioGrp both
    // absent, the message names btClose, because the break skips the later lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
