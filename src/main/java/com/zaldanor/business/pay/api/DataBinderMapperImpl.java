/*
 * Data binding mapper for a module that maps no layouts of its own. Its layout tables are empty
 * and only BR id 0 is named, so both getDataBinder overloads always return null and getLayoutId
 * always returns 0. Its one working part is collectDependencies, which lists the mappers of the
 * modules it builds on.
 */
package com.zaldanor.business.pay.api;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Holds no entries, so a lookup by any resource id falls back to 0.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(0);

  public static class LayoutIds {
    /**
     * Empty, so no tag string is ever found here.
     */
    public static final HashMap<String, Integer> idsByName = new HashMap<>(0);
  }

  public static class BrNames {
    public static final SparseArray<String> brNames = new SparseArray<>(1);

    static {
      brNames.put(0, "_all");
    }
  }

  /** Adds a module's mapper by name; a module whose mapper is not built is skipped, as the app's root mapper does. */
  private static void addMapper(java.util.List<androidx.databinding.DataBinderMapper> result, String module) {
    try {
      result.add((androidx.databinding.DataBinderMapper) Class.forName(module + ".DataBinderMapperImpl").getDeclaredConstructor().newInstance());
    } catch (ReflectiveOperationException ignored) {
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 10 equals the ten candidates below; a module skipped by addMapper leaves the list
    // shorter, with the others still in written order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    addMapper(result, "com.business.gift.download");
    result.add(new com.core.common.DataBinderMapperImpl());
    result.add(new com.core.common.bean.DataBinderMapperImpl());
    addMapper(result, "com.core.config");
    addMapper(result, "com.core.member");
    result.add(new com.core.navigation.DataBinderMapperImpl());
    addMapper(result, "com.core.pay.playstore");
    result.add(new com.core.uikit.DataBinderMapperImpl());
    result.add(new com.member.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and this table is empty, so the block below
    // never runs.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for every layout id, so this mapper never builds a binding itself.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.idsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Returns null for any id other than 0.
    String tmpVal = BrNames.brNames.get(id);
    return tmpVal;
  }
}
