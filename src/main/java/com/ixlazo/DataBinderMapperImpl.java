/*
 * Acts as the app-level binding mapper, handling the fragment_main and view_quick_match layouts
 * directly and listing the mappers of the feature and core modules in collectDependencies.
 * getDataBinder converts R.layout ids to local codes through layoutTypes, checks the root view's
 * tag, and builds FragmentMainBinding or QuickMatchBinding. getLayoutId maps a tag back to its
 * R.layout id, and convertBrIdToString names binding variable ids from BrNames.
 */
package com.ixlazo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mainbinding.FragmentMainBinding;
import binding.QuickMatchBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

public DataBinderMapperImpl() {
}

/** Adds a module's mapper by name; a module whose mapper is not built is skipped, as the app's root mapper does. */
private static void addMapper(List<DataBinderMapper> result, String module) {
  // Modules named by string are resolved only at run time, while those built with new below must
  // be on the compile classpath for this class to compile at all.
  try {
    result.add((DataBinderMapper) Class.forName(module + ".DataBinderMapperImpl").getDeclaredConstructor().newInstance());
  } catch (ReflectiveOperationException ignored) {
  }
}

@Override
public List<DataBinderMapper> collectDependencies() {
  // 31 is the full count of entries below: eleven are constructed directly and always present, and
  // the other twenty depend on reflection.
  ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(31);
  result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
  addMapper(result, "com.business.gift.api");
  addMapper(result, "com.business.gift.common");
  addMapper(result, "com.business.gift.download");
  addMapper(result, "com.business.gift.effect");
  addMapper(result, "com.business.gift.panel");
  result.add(new com.core.common.DataBinderMapperImpl());
  result.add(new com.core.common.bean.DataBinderMapperImpl());
  addMapper(result, "com.core.config");
  addMapper(result, "com.core.im.common");
  addMapper(result, "com.core.im.zytech");
  addMapper(result, "com.core.member");
  result.add(new com.core.navigation.DataBinderMapperImpl());
  addMapper(result, "com.core.permission");
  result.add(new com.core.rtc.DataBinderMapperImpl());
  result.add(new com.core.rtc.agora.DataBinderMapperImpl());
  result.add(new com.core.rtc.common.DataBinderMapperImpl());
  result.add(new com.core.uikit.DataBinderMapperImpl());
  addMapper(result, "com.core.update.playstore");
  addMapper(result, "com.core.webview");
  addMapper(result, "com.quararo.common");
  addMapper(result, "com.quararo.iwee.live.live");
  result.add(new com.quararo.login.api.DataBinderMapperImpl());
  addMapper(result, "com.quararo.moment");
  addMapper(result, "com.quararo.swipe");
  addMapper(result, "com.zaldanor.business.pay.api");
  addMapper(result, "com.zaldanor.evbero");
  result.add(new com.member.DataBinderMapperImpl());
  result.add(new com.member.common.DataBinderMapperImpl());
  addMapper(result, "msg.msg_api");
  addMapper(result, "msg.msg_common");
  return result;
}

  /**
   * Codes begin at 1 because SparseIntArray.get returns 0 for an id that was never put, and
   * getDataBinder reads 0 as not handled here.
   */
  private static final int LAYOUT_FRAGMENTMAIN = 1;

  private static final int LAYOUT_VIEWQUICKMATCH = 2;

  public static final SparseIntArray layoutTypes;

  static {
    SparseIntArray tempLayouts = new SparseIntArray(2);
    layoutTypes = tempLayouts;
    tempLayouts.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    tempLayouts.put(R.layout.view_quick_match, LAYOUT_VIEWQUICKMATCH);
  }
@Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
  int localizedLayoutId = layoutTypes.get(layoutId);
  if(localizedLayoutId > 0) {
    final Object tag = view.getTag();
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Example: R.layout.view_quick_match maps to 2, and a root tagged "layout/view_quick_match_0"
    // yields a QuickMatchBinding; the same id with the fragment_main tag throws
    // IllegalArgumentException instead of binding the other class.
    switch(localizedLayoutId) {
      case  LAYOUT_FRAGMENTMAIN: {
        if ("layout/fragment_main_0".equals(tag)) {
          return new FragmentMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWQUICKMATCH: {
        if ("layout/view_quick_match_0".equals(tag)) {
          return new QuickMatchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_quick_match is invalid. Received: " + tag);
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
  // No entry here is a multi-root layout, so even a registered id returns null once the first
  // view's tag is found non-null.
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
  Integer tmpVal = LayoutIdMap.layoutTags.get(tag);
  return tmpVal == null ? 0 : tmpVal;
}

@Override
  public String convertBrIdToString(int localId) {
  // SparseArray.get returns null for ids that were never put: 0 gives "_all", 1 gives "model", and
  // any other id gives null.
  String tmpVal = BrNames.brNames.get(localId);
  return tmpVal;
}

  public static class LayoutIdMap {
      
    public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(2);

    static {
      layoutTags.put("layout/fragment_main_0", R.layout.fragment_main);
      layoutTags.put("layout/view_quick_match_0", R.layout.view_quick_match);
    }
  
}

  public static class BrNames {
      
    public static final SparseArray<String> brNames = new SparseArray<String>(2);
  static {
        brNames.put(0, "_all");
        brNames.put(1, "model");
      }
  
}

}
