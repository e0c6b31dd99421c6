/*
 * Declares the data-binding base type for the courier-details layout. Its static factories inflate
 * or bind that layout and return an instance typed as this class, while a concrete subclass
 * supplies the binding logic. Overloads without a component argument fetch DataBindingUtil's
 * default component and delegate to the deprecated overloads, which pass it on to ViewDataBinding.
 */
package ke.co.cubemessenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ke.co.cubemessenger.R;

public abstract class FragmentCourierDetailsBinding extends ViewDataBinding {
  @NonNull
  public static FragmentCourierDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourierDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_courier_details and returns the binding the
    // data-binding mapper pairs with that layout.
    return ViewDataBinding.<FragmentCourierDetailsBinding>inflateInternal(inflater, R.layout.fragment_courier_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCourierDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourierDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as above, with no parent and no attach.
    return ViewDataBinding.<FragmentCourierDetailsBinding>inflateInternal(inflater, R.layout.fragment_courier_details, null, false, component);
  }

  @NonNull
  public static FragmentCourierDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourierDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general type, hence the cast. The layout id tells it which
    // binding to build for the view.
    return (FragmentCourierDetailsBinding)bind(component, view, R.layout.fragment_courier_details);
  }

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, handed to
   * ViewDataBinding.
   */
  protected FragmentCourierDetailsBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
