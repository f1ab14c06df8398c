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
import mainbinding.ViewQuickMatchBinding;

/**
 * Top-level mapper: maps this module's two layouts and pulls in every feature module's mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

public DataBinderMapperImpl() {
}

@Override
public List<DataBinderMapper> collectDependencies() {
  // Capacity 31 matches the number of mappers added below; a module left out here has its bindings
  // never found.
  ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(31);
  result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
  result.add(new com.business.gift.api.DataBinderMapperImpl());
  result.add(new com.business.gift.common.DataBinderMapperImpl());
  result.add(new com.business.gift.download.DataBinderMapperImpl());
  result.add(new com.business.gift.effect.DataBinderMapperImpl());
  result.add(new com.business.gift.panel.DataBinderMapperImpl());
  result.add(new com.core.common.DataBinderMapperImpl());
  result.add(new com.core.common.bean.DataBinderMapperImpl());
  result.add(new com.core.config.DataBinderMapperImpl());
  result.add(new com.core.im.common.DataBinderMapperImpl());
  result.add(new com.core.im.zytech.DataBinderMapperImpl());
  result.add(new com.core.member.DataBinderMapperImpl());
  result.add(new com.core.navigation.DataBinderMapperImpl());
  result.add(new com.core.permission.DataBinderMapperImpl());
  result.add(new com.core.rtc.DataBinderMapperImpl());
  result.add(new com.core.rtc.agora.DataBinderMapperImpl());
  result.add(new com.core.rtc.common.DataBinderMapperImpl());
  result.add(new com.core.uikit.DataBinderMapperImpl());
  result.add(new com.core.update.playstore.DataBinderMapperImpl());
  result.add(new com.core.webview.DataBinderMapperImpl());
  result.add(new com.quararo.common.DataBinderMapperImpl());
  result.add(new com.quararo.iwee.live.live.DataBinderMapperImpl());
  result.add(new com.quararo.login.api.DataBinderMapperImpl());
  result.add(new com.quararo.moment.DataBinderMapperImpl());
  result.add(new com.quararo.swipe.DataBinderMapperImpl());
  result.add(new com.zaldanor.business.pay.api.DataBinderMapperImpl());
  result.add(new com.zaldanor.evbero.DataBinderMapperImpl());
  result.add(new com.member.DataBinderMapperImpl());
  result.add(new com.member.common.DataBinderMapperImpl());
  result.add(new msg.msg_api.DataBinderMapperImpl());
  result.add(new msg.msg_common.DataBinderMapperImpl());
  return result;
}

  /**
   * Codes 1 and 2 are local switch keys only; 0 is reserved for layouts not owned here.
   */
  private static final int LAYOUT_FRAGMENTMAIN = 1;

  private static final int LAYOUT_VIEWQUICKMATCH = 2;

  public static final SparseIntArray layoutTypes;

  static {
    SparseIntArray tempLayouts = new SparseIntArray(2);
    layoutTypes = tempLayouts;
    // Each layout needs an entry here, a switch case and a LayoutIdMap tag; dropping any one
    // breaks that layout's binding.
    tempLayouts.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    tempLayouts.put(R.layout.view_quick_match, LAYOUT_VIEWQUICKMATCH);
  }
@Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
  int localizedLayoutId = layoutTypes.get(layoutId);
  // Ids from other modules map to 0 and return null, letting the dependency mappers answer.
  if(localizedLayoutId > 0) {
    // The root tag records which layout variant was inflated and is checked before choosing a
    // binding class.
    final Object tag = view.getTag();
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    switch(localizedLayoutId) {
      case  LAYOUT_FRAGMENTMAIN: {
        // The "_0" suffix matches the tag on the layout root; a mismatch throws rather than
        // building a binding over the wrong view tree.
        if ("layout/fragment_main_0".equals(tag)) {
          return new FragmentMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWQUICKMATCH: {
        if ("layout/view_quick_match_0".equals(tag)) {
          return new ViewQuickMatchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_quick_match is invalid. Received: " + tag);
      }
    }
  }
  return null;
}

@Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
  // Empty or null root arrays return null instead of indexing views[0].
  if(views == null || views.length == 0) {
    return null;
  }
  int localizedLayoutId = layoutTypes.get(layoutId);
  // After a tagged root passes the check, the method still returns null: no multi-root layouts are
  // bound here.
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
  // Null and unknown tags both give 0, which callers read as no layout.
  Integer tmpVal = LayoutIdMap.layoutTags.get(tag);
  return tmpVal == null ? 0 : tmpVal;
}

@Override
  public String convertBrIdToString(int localId) {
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
      
    /**
     * Index 0 is "_all" and 1 is "model"; ids outside these return null from convertBrIdToString.
     */
    public static final SparseArray<String> brNames = new SparseArray<String>(2);
  static {
        brNames.put(0, "_all");
        brNames.put(1, "model");
      }
  
}

}
