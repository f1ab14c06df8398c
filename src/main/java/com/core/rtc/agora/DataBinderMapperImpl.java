/*
 * Data binding mapper for a module with no bound layouts of its own. Its dependency list is the
 * base adapters mapper, the common module mapper and the rtc common mapper, returned in that
 * order. Its layout table and tag map are empty, so as built getDataBinder returns null and
 * getLayoutId returns 0. convertBrIdToString answers only for id 0.
 */
package com.core.rtc.agora;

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
   * Layout id to 1-based binding index. Absent keys read as 0, and with nothing registered, every
   * layout reads as unknown.
   */
  public static final SparseIntArray bindingIndexByKey = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> bindingClasses = new ArrayList<DataBinderMapper>(3);
    bindingClasses.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    bindingClasses.add(new com.core.common.DataBinderMapperImpl());
    bindingClasses.add(new com.core.rtc.common.DataBinderMapperImpl());
    return bindingClasses;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // The table is empty, so this test is false and null is returned without reading the tag.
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
    // Returns before indexing views[0] when the array is null or empty or the layout is unknown.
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
    // Unboxing follows the null test, so a missing tag yields 0.
    Integer tmpVal = AgoraLayoutIdMap.layoutIdByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal.intValue();
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 maps to a name, "_all"; every other id returns null.
    String tmpVal = AgoraBrIdNames.brIdNames.get(localId);
    return tmpVal;
  }

    public static class AgoraBrIdNames {
        public static final SparseArray<String> brIdNames = new SparseArray<String>(1);

        static {
            brIdNames.put(0, "_all");
        }
    }

    public static class AgoraLayoutIdMap {
        public static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(0);
  }
}
