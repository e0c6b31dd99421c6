/*
 * Binds the content_appointments layout: a ScrollView root together with a RecyclerView, a
 * CalendarView, a LinearLayout, an ImageView and two TextViews. inflate creates the view tree and
 * passes it to bind, which finds the six children in a fixed order and builds the binding only
 * after all are found, so every field is non-null. If any id is absent, bind throws a
 * NullPointerException naming the first missing one.
 */
package ke.co.cubemessenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.cubemessenger.R;

public final class ContentAppointmentsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerView appointmentsRecyclerView;

  @NonNull
  public final TextView brief;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout noItemView;

  @NonNull
  public final TextView title;

  /**
   * Private and called only from bind once every lookup has succeeded; it just stores its
   * arguments.
   */
  private ContentAppointmentsBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView appointmentsRecyclerView, @NonNull TextView brief,
      @NonNull CalendarView calendarView, @NonNull ImageView image, @NonNull LinearLayout noItemView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.appointmentsRecyclerView = appointmentsRecyclerView;
    this.brief = brief;
    this.calendarView = calendarView;
    this.image = image;
    this.noItemView = noItemView;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAppointmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAppointmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that root is the ScrollView itself; it is added to parent by hand only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.content_appointments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAppointmentsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // A failed lookup breaks out of this block with id set to the view it was looking for,
    // skipping the constructor call.
    missingId: {
      id = R.id.appointmentsRecyclerView;
      RecyclerView appointmentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.brief;
      TextView brief = ViewBindings.findChildViewById(rootView, id);
      if (brief == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      // This id comes from the ke.co.basecode R class, not the app's own, so the lookup matches
      // whichever view in the layout carries that constant's value.
      id = ke.co.basecode.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.noItemView;
      LinearLayout noItemView = ViewBindings.findChildViewById(rootView, id);
      if (noItemView == null) {
        break missingId;
      }

      // The title id likewise comes from the androidx.media R class. If the layout gives this view
      // a different id, the lookup returns null and bind throws.
      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ContentAppointmentsBinding((ScrollView) rootView, appointmentsRecyclerView, brief,
          calendarView, image, noItemView, title);
    }
    // getResourceName gives the package:type/entry form of the id. If calendarView is missing, the
    // message names it even when later views are also missing, because the break skips their
    // lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
