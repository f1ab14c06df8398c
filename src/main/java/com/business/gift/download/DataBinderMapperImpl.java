/*
 * Resolves data binding objects for a module that registers no layouts of its own. The layout
 * table and the tag map are both empty, so lookups by layout id or by tag find nothing. Only the
 * dependency list and the binding-name table carry entries. collectDependencies supplies the
 * mappers of other modules, some built directly and some found by class name at run time.
 */
package com.business.gift.download;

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

public DataBinderMapperImpl() {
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
  // Capacity 4 matches the four entries below; the list ends up shorter when the reflective lookup
  // for the common gift module fails.
  ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
  result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
  addMapper(result, "com.business.gift.common");
  result.add(new com.core.common.DataBinderMapperImpl());
  result.add(new com.core.common.bean.DataBinderMapperImpl());
  return result;
}

  public static final SparseIntArray layoutTypes;

  static {
    SparseIntArray tempLayouts = new SparseIntArray(0);
    layoutTypes = tempLayouts;
  }
@Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
  // SparseIntArray.get yields 0 for an id that was never put, and this table is empty, so every
  // call falls through to return null without reading the tag.
  int localizedLayoutId = layoutTypes.get(layoutId);
  if(localizedLayoutId > 0) {
    final Object tag = view.getTag();
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
  }
  return null;
}

@Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
  if(views == null || views.length == 0) {
    return null;
  }
  int localizedLayoutId = layoutTypes.get(layoutId);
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
  if (tag == null) {
    return 0;
  }
  // layoutTags is empty, so any non-null tag also resolves to 0, the same value returned for null.
  Integer tmpVal = LayoutIdMap.layoutTags.get(tag);
  return tmpVal == null ? 0 : tmpVal;
}

@Override
  public String convertBrIdToString(int localId) {
  String tmpVal = BrNames.brNames.get(localId);
  return tmpVal;
}

  public static class LayoutIdMap {
      
    public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(0);

  
}

  public static class BrNames {
      
    public static final SparseArray<String> brNames = new SparseArray<String>(1);
  static {
        brNames.put(0, "_all");
      }
  
}

}
