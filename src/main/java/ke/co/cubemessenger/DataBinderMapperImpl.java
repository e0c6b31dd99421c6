/*
 * Maps layout ids to binding classes for two data-binding layouts. A static table turns each
 * R.layout id into a small local number, and getDataBinder switches on that number, checks the
 * root view's tag and builds the matching binding. getLayoutId and convertBrIdToString answer the
 * reverse lookups: tag strings to layout ids, and variable ids to the names that BR also uses.
 */
package ke.co.cubemessenger;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

import ke.co.cubemessenger.databinding.FragmentCourierDetailsBindingImpl;
import ke.co.cubemessenger.databinding.FragmentProfileBindingImpl;

/**
 * Maps the app's data-binding layouts, checked by their root tag, to their bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTCOURIERDETAILS = 1;

  private static final int LAYOUT_FRAGMENTPROFILE = 2;

  /**
   * Sized for the two entries; any other layout id reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_courier_details, LAYOUT_FRAGMENTCOURIERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // SparseIntArray.get returns 0 for an unknown key, so the local numbers start at 1. A layout
    // outside this table falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Without a tag the layout cannot be confirmed, so this throws instead of returning a
      // binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCOURIERDETAILS: {
          // Only this exact tag string is accepted; a view whose tag belongs to another layout
          // throws below.
          if ("layout/fragment_courier_details_0".equals(tag)) {
            return new FragmentCourierDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_courier_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Only merge layouts bind several root views, and the app has none.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag also gives 0, the same "no layout" answer as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids other than 0 and 1 give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "user");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/fragment_courier_details_0", R.layout.fragment_courier_details);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
    }
  }
}
