/*
 * Binds this module's single gift item layout to GiftPanelBindingImpl, and supplies the mappers of
 * the modules the gift panel depends on. getDataBinder turns the layout id into the local code 1
 * through layoutTypes. It then requires the root view's tag to be the one that LayoutIdMap pairs
 * with that same layout id, and getLayoutId walks that pairing the other way. An id outside this
 * module, or a null or empty view array, yields null.
 */
package com.business.gift.panel;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.gift.GiftPanelLayouts;

import com.business.gift.panel.databinding.GiftPanelBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

public DataBinderMapperImpl() {
}

/** Adds a module's mapper by name; a module whose mapper is not built is skipped, as the app's root mapper does. */
private static void addMapper(java.util.List<androidx.databinding.DataBinderMapper> result, String module) {
  // Class.forName and the no-argument constructor lookup and call throw subclasses of
  // ReflectiveOperationException when the class, the constructor or the instantiation fails, so
  // each of those cases is swallowed.
  try {
    result.add((androidx.databinding.DataBinderMapper) Class.forName(module + ".DataBinderMapperImpl").getDeclaredConstructor().newInstance());
  } catch (ReflectiveOperationException ignored) {
  }
}

@Override
public List<DataBinderMapper> collectDependencies() {
  // Nine slots cover every entry; the four lookups by class name may leave the list with as few as
  // five mappers.
  ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
  result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
  addMapper(result, "com.business.gift.common");
  addMapper(result, "com.business.gift.download");
  result.add(new com.core.common.DataBinderMapperImpl());
  result.add(new com.core.common.bean.DataBinderMapperImpl());
  addMapper(result, "com.core.config");
  addMapper(result, "com.core.member");
  result.add(new com.core.navigation.DataBinderMapperImpl());
  result.add(new com.core.uikit.DataBinderMapperImpl());
  return result;
}

  private static final int LAYOUT_GIFTITEMVIEW = 1;

  public static final SparseIntArray layoutTypes;

  static {
    SparseIntArray tempLayouts = new SparseIntArray(1);
    layoutTypes = tempLayouts;
    tempLayouts.put(GiftPanelLayouts.giftItemView, LAYOUT_GIFTITEMVIEW);
  }
@Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
  int localizedLayoutId = layoutTypes.get(layoutId);
  if(localizedLayoutId > 0) {
    // The root view must carry "layout/gift_item_view_0": a missing tag throws RuntimeException,
    // and any other tag throws IllegalArgumentException naming it.
    final Object tag = view.getTag();
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    switch(localizedLayoutId) {
      case  LAYOUT_GIFTITEMVIEW: {
        if ("layout/gift_item_view_0".equals(tag)) {
          return new GiftPanelBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for gift_item_view is invalid. Received: " + tag);
      }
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
  // Example: "layout/gift_item_view_0" returns GiftPanelLayouts.giftItemView; an unknown tag
  // misses the HashMap and gives 0, the same as null.
  Integer tmpVal = LayoutIdMap.layoutTags.get(tag);
  return tmpVal == null ? 0 : tmpVal;
}

@Override
  public String convertBrIdToString(int localId) {
  String tmpVal = BrNames.brNames.get(localId);
  return tmpVal;
}

  public static class LayoutIdMap {
      
    public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(1);

    static {
      layoutTags.put("layout/gift_item_view_0", GiftPanelLayouts.giftItemView);
    }
  
}

  public static class BrNames {
      
    public static final SparseArray<String> brNames = new SparseArray<String>(1);
  static {
        brNames.put(0, "_all");
      }
  
}

}
