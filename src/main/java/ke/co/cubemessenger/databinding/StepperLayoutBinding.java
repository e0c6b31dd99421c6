/*
 * Binds a layout whose root is itself a StepperLayout, exposing it both through getRoot and
 * through the public stepperLayout field. bind performs no child lookups; it checks for null,
 * casts the root and passes the same object twice to the constructor.
 */
package ke.co.cubemessenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.stepstone.stepper.StepperLayout;

import ke.co.cubemessenger.R;

public final class StepperLayoutBinding implements ViewBinding {
  @NonNull
  private final StepperLayout rootView;

  @NonNull
  public final StepperLayout stepperLayout;

  private StepperLayoutBinding(@NonNull StepperLayout rootView,
      @NonNull StepperLayout stepperLayout) {
    this.rootView = rootView;
    // Refers to the same object as rootView, so it is reachable by name as well as through
    // getRoot.
    this.stepperLayout = stepperLayout;
  }

  @Override
  @NonNull
  public StepperLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepperLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepperLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stepper_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepperLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The stepper is the root view itself, so it is cast rather than looked up among the children;
    // a root of another type throws ClassCastException here.
    StepperLayout stepperLayout = (StepperLayout) rootView;

    return new StepperLayoutBinding((StepperLayout) rootView, stepperLayout);
  }
}
