/*
 * Data binding mapper for a module with no bound layouts of its own. It names the base adapters
 * mapper and the rtc common mapper as its dependencies. Its tables are empty apart from the name
 * for binding id 0, so as built getDataBinder returns null, getLayoutId returns 0, and
 * convertBrIdToString answers only for id 0.
 */
package com.core.rtc;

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
   * Layout id to 1-based index. It is built empty, and SparseIntArray.get yields 0 for every key,
   * so no layout counts as known here.
   */
  public static final SparseIntArray bindingIndexByKey = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> bindingClasses = new ArrayList<DataBinderMapper>(2);
    bindingClasses.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The shared rtc mapper, which the sibling module under this package also lists.
    bindingClasses.add(new com.core.rtc.common.DataBinderMapperImpl());
    return bindingClasses;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // This check fails for every id while the table is empty, so the tag is not read.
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
    // The null and empty checks run before views[0] is indexed.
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
    // A null tag returns 0 early, and a tag absent from the empty map also gives 0.
    Integer tmpVal = RtcLayoutIdMap.layoutIdByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal.intValue();
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for absent keys, so only id 0 resolves, to "_all".
    String tmpVal = RtcBrIdNames.brIdNames.get(localId);
    return tmpVal;
  }

    public static class RtcBrIdNames {
        public static final SparseArray<String> brIdNames = new SparseArray<String>(1);

        static {
            brIdNames.put(0, "_all");
        }
    }

    public static class RtcLayoutIdMap {
        public static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(0);
  }
}
