/*
 * Data binding mapper for a module that binds no layouts itself but names the mappers it depends
 * on. Three dependencies are built directly, and the member module's mapper is loaded by class
 * name at run time, so the list holds three or four entries. The layout table and tag map are
 * empty, so as built getDataBinder returns null and getLayoutId returns 0 for every tag. Only
 * binding id 0 has a name.
 */
package com.core.pay.playstore;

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
   * Layout id to 1-based binding index. It is built empty, and get returns 0 for any key, so the
   * binder lookups below find nothing.
   */
  public static final SparseIntArray bindingIndexByKey = new SparseIntArray(0);

  /** Adds a module's mapper by name; a module whose mapper is not built is skipped, as the app's root mapper does. */
  private static void addMapper(java.util.List<androidx.databinding.DataBinderMapper> result, String module) {
    try {
      // The class name is the package plus ".DataBinderMapperImpl". For example, "com.core.member"
      // becomes "com.core.member.DataBinderMapperImpl". That class needs a no-argument constructor
      // and must extend DataBinderMapper, since a failed cast throws ClassCastException, which is
      // not a ReflectiveOperationException and is not caught.
      result.add((androidx.databinding.DataBinderMapper) Class.forName(module + ".DataBinderMapperImpl").getDeclaredConstructor().newInstance());
    } catch (ReflectiveOperationException ignored) {
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> bindingClasses = new ArrayList<DataBinderMapper>(4);
    bindingClasses.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    bindingClasses.add(new com.core.common.DataBinderMapperImpl());
    bindingClasses.add(new com.core.common.bean.DataBinderMapperImpl());
    // Added last and by reflection, so this module builds even when the member mapper is absent.
    // The list then has three entries instead of four.
    addMapper(bindingClasses, "com.core.member");
    return bindingClasses;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // With the table empty, the tag check never runs and null is returned.
    if (bindingIndexByKey.get(layoutId) > 0) {
      Object tagObj = view.getTag();
      if(tagObj == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Guards views[0] against a null or empty array before the tag check.
    if(views == null || views.length == 0 || bindingIndexByKey.get(layoutId) <= 0) {
       return null;
    }
    if(views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    // Unboxing happens only after the null check, so an unknown tag gives 0 rather than a
    // NullPointerException.
    Integer tmpVal = PlaystoreLayoutIdMap.layoutIdByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal.intValue();
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Null for every id except 0, which maps to "_all".
    String tmpVal = PlaystoreBrIdNames.brIdNames.get(localId);
    return tmpVal;
  }

    public static class PlaystoreBrIdNames {
        public static final SparseArray<String> brIdNames = new SparseArray<String>(1);

        static {
            brIdNames.put(0, "_all");
        }
    }

    public static class PlaystoreLayoutIdMap {
        public static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(0);
  }
}
