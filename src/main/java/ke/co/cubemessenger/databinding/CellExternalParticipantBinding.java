/*
 * Wraps the cell_external_participant layout: a LinearLayout holding a cancel ImageButton and
 * three MaterialEditText fields for name, email and phone. inflate creates the tree and hands its
 * root to bind. bind resolves the four children by id in a fixed order and then either builds the
 * holder or throws with the first id it could not find. Every reference is public and final, so
 * callers work on these views directly.
 */
package ke.co.cubemessenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rengwuxian.materialedittext.MaterialEditText;

import ke.co.cubemessenger.R;

public final class CellExternalParticipantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final MaterialEditText emailMET;

  @NonNull
  public final MaterialEditText nameMET;

  @NonNull
  public final MaterialEditText phoneMET;

  private CellExternalParticipantBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton cancelButton, @NonNull MaterialEditText emailMET,
      @NonNull MaterialEditText nameMET, @NonNull MaterialEditText phoneMET) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.emailMET = emailMET;
    this.nameMET = nameMET;
    this.phoneMET = phoneMET;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellExternalParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellExternalParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false avoids having inflate return the parent, since bind must receive the layout's own
    // root.
    View root = inflater.inflate(R.layout.cell_external_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellExternalParticipantBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // This id comes from the ke.co.basecode R class, not the app's own R, so the layout must
      // declare the cancel button with that resource.
      id = ke.co.basecode.R.id.cancel_button;
      ImageButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.emailMET;
      MaterialEditText emailMET = ViewBindings.findChildViewById(rootView, id);
      if (emailMET == null) {
        break missingId;
      }

      id = R.id.nameMET;
      MaterialEditText nameMET = ViewBindings.findChildViewById(rootView, id);
      if (nameMET == null) {
        break missingId;
      }

      id = R.id.phoneMET;
      MaterialEditText phoneMET = ViewBindings.findChildViewById(rootView, id);
      if (phoneMET == null) {
        break missingId;
      }

      // The holder is built only once all four lookups succeed; the cast requires a LinearLayout
      // root.
      return new CellExternalParticipantBinding((LinearLayout) rootView, cancelButton, emailMET,
          nameMET, phoneMET);
    }
    // id still holds the value set just before the failed lookup; for example a missing emailMET
    // stops the search before nameMET and phoneMET are ever checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
