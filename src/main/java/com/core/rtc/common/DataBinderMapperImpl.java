/*
 * Data binding mapper for the shared rtc module, which both the rtc mapper and the mapper in its
 * subpackage list as a dependency. It binds no layouts: the layout table and tag map are empty,
 * and only binding id 0 has a name. As built, both getDataBinder overloads return null,
 * getLayoutId returns 0, and convertBrIdToString returns "_all" for id 0 and null otherwise. Its
 * only dependency is the base adapters mapper.
 */
package com.core.rtc.common;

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
   * Layout id to 1-based index, where get returns 0 for a missing key. It is empty, so no layout
   * is known.
   */
  public static final SparseIntArray bindingIndexByKey = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> bindingClasses = new ArrayList<DataBinderMapper>(1);
    bindingClasses.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return bindingClasses;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // With the table empty, this is false for any id, so the method returns null.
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
    // The order of the tests keeps views[0] from being read on a null or empty array.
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
    // Both a null tag and an unknown tag map to 0.
    Integer tmpVal = RtcCommonLayoutIdMap.layoutIdByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal.intValue();
  }

  @Override
  public String convertBrIdToString(int localId) {
    // A SparseArray lookup, null for any id that was never put, so only id 0 has a name.
    String tmpVal = RtcCommonBrIdNames.brIdNames.get(localId);
    return tmpVal;
  }

    public static class RtcCommonBrIdNames {
        public static final SparseArray<String> brIdNames = new SparseArray<String>(1);

        static {
            brIdNames.put(0, "_all");
        }
    }

    public static class RtcCommonLayoutIdMap {
        public static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(0);
  }
}
