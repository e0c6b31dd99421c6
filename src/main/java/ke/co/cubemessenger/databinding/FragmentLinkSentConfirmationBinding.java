/*
 * Holds a reference to the single TextView in the link-sent confirmation layout, whose root is a
 * FrameLayout. inflate inflates the layout unattached, optionally adds it to a parent, and passes
 * the root to bind. bind throws with the view's resource name if text_view is absent.
 */
package ke.co.cubemessenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.cubemessenger.R;

public final class FragmentLinkSentConfirmationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textView;

  private FragmentLinkSentConfirmationBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkSentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkSentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true, the root is added
    // below, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_link_sent_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkSentConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // With one child, the only possible failure leaves id at R.id.text_view, whose name the
    // exception reports.
    missingId: {
      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new FragmentLinkSentConfirmationBinding((FrameLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
