/*
 * Supplies the data binding runtime with this module's lookup tables and the list of other
 * modules' mappers to consult. collectDependencies builds that list, and adds the two name-based
 * mappers through reflection so that their absence does not cause a failure. The layout, tag and
 * BR tables here are nearly empty. As a result, both binder methods return null, getLayoutId
 * returns 0 for every tag, and convertBrIdToString knows only id 0.
 */
package com.live.makeup;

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
   * Holds no entries, so get returns its default 0 for every layout id and the tag checks below
   * never throw.
   */
  public static final SparseIntArray tagRequirements = new SparseIntArray(0);

  /** Adds a module's mapper by name; a module whose mapper is not built is skipped, as the app's root mapper does. */
  private static void addMapper(java.util.List<androidx.databinding.DataBinderMapper> result, String module) {
    try {
      result.add((androidx.databinding.DataBinderMapper) Class.forName(module + ".DataBinderMapperImpl").getDeclaredConstructor().newInstance());
    } catch (ReflectiveOperationException ignored) {
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 matches the seven entries added below; either addMapper call can leave the list
    // shorter when its class cannot be loaded.
    ArrayList<DataBinderMapper> dataBinderMappers = new ArrayList<DataBinderMapper>(7);
    dataBinderMappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    addMapper(dataBinderMappers, "com.base.push.playstore");
    dataBinderMappers.add(new com.core.common.DataBinderMapperImpl());
    dataBinderMappers.add(new com.core.common.bean.DataBinderMapperImpl());
    dataBinderMappers.add(new com.core.navigation.DataBinderMapperImpl());
    dataBinderMappers.add(new com.core.uikit.DataBinderMapperImpl());
    addMapper(dataBinderMappers, "com.quararo.config.config_api");
    return dataBinderMappers;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Because the table is empty this check is skipped, and the method falls through to return
    // null.
    if (tagRequirements.get(layoutId) > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array yields null before views[0] would be read.
    if(views == null || views.length == 0) {
      return null;
    }
    if (tagRequirements.get(layoutId) > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map is empty, so any non-null tag also resolves to 0, the same result as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Returns null for any id without an entry; only id 0 has one.
    return InnerBrLookup.sKeys.get(id);
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);
    static {
      sKeys.put(0, "_all");
    }
  }
}
