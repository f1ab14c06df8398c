/*
 * Data binding mapper for a module with no bound layouts: its layout table and tag map start
 * empty, and only binding id 0 has a name. As built, both getDataBinder overloads return null,
 * getLayoutId returns 0 for every tag, and convertBrIdToString answers only for id 0.
 * collectDependencies returns the library's base adapters mapper as its only dependency. The uikit
 * mapper lists this class among its own dependencies.
 */
package com.core.navigation;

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
   * Maps a layout id to a 1-based binding index. SparseIntArray.get gives 0 for an absent key, so
   * a value above 0 marks a known layout.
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
    // The table is built empty, so this test fails and null is returned without the tag being
    // read.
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
    // Null or empty arrays and unknown layouts return here before views[0] is touched.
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
    // A null tag and a tag absent from the empty map both give 0.
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = NavigationLayoutIdMap.layoutIdByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal.intValue();
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, so every id except 0 yields null, and 0
    // yields "_all".
    String tmpVal = NavigationBrIdNames.brIdNames.get(localId);
    return tmpVal;
  }

    public static class NavigationBrIdNames {
        public static final SparseArray<String> brIdNames = new SparseArray<String>(1);

        static {
            brIdNames.put(0, "_all");
        }
    }

    public static class NavigationLayoutIdMap {
        public static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(0);
  }
}
