/*
 * Maps this module's two gift super-effect video layouts to their generated binding classes, and
 * lists the mappers of the modules it depends on. getDataBinder first turns a layout resource id
 * into a small local constant through layoutTypes. It then switches on that constant and checks
 * the root view's tag before building the binding. LayoutIdMap gives the reverse path, from tag
 * string back to layout id. Both tables are filled in static initializers, so they are ready
 * before any method runs.
 */
package com.business.gift.effect;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.gift.GiftEffectLayouts;

import com.business.gift.effect.databinding.GiftTransparentVideoBindingImpl;
import com.business.gift.effect.databinding.TransparentVideoBindingImpl;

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
  // Sized for all seven entries; the three reflective lookups may each add nothing, which leaves
  // as few as four.
  ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
  result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
  addMapper(result, "com.business.gift.common");
  addMapper(result, "com.business.gift.download");
  result.add(new com.core.common.DataBinderMapperImpl());
  result.add(new com.core.common.bean.DataBinderMapperImpl());
  addMapper(result, "com.core.member");
  result.add(new com.core.uikit.DataBinderMapperImpl());
  return result;
}

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for unregistered ids, and the
   * dispatch below treats 0 as not this module's layout.
   */
  private static final int LAYOUT_GIFTSUPEREFFECTMP4EXO = 1;

  private static final int LAYOUT_GIFTSUPEREFFECTMP4MEDIA = 2;

  public static final SparseIntArray layoutTypes;

  static {
    SparseIntArray tempLayouts = new SparseIntArray(2);
    layoutTypes = tempLayouts;
    tempLayouts.put(GiftEffectLayouts.giftSuperEffectMp4Exo, LAYOUT_GIFTSUPEREFFECTMP4EXO);
    tempLayouts.put(GiftEffectLayouts.giftSuperEffectMp4Media, LAYOUT_GIFTSUPEREFFECTMP4MEDIA);
  }
@Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View view, int layoutId) {
  // Example: a view from GiftEffectLayouts.giftSuperEffectMp4Media maps to 2, its tag must equal
  // "layout/gift_super_effect_mp4_media_0", and a GiftTransparentVideoBindingImpl is returned. Any
  // unregistered id gives 0 and ends in return null.
  int localizedLayoutId = layoutTypes.get(layoutId);
  if(localizedLayoutId > 0) {
    final Object tag = view.getTag();
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    switch(localizedLayoutId) {
      case  LAYOUT_GIFTSUPEREFFECTMP4EXO: {
        // Comparing from the literal side means a tag that is not a String simply fails the match
        // and reaches the IllegalArgumentException, which reports the received tag.
        if ("layout/gift_super_effect_mp4_exo_0".equals(tag)) {
          return new TransparentVideoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for gift_super_effect_mp4_exo is invalid. Received: " + tag);
      }
      case  LAYOUT_GIFTSUPEREFFECTMP4MEDIA: {
        if ("layout/gift_super_effect_mp4_media_0".equals(tag)) {
          return new GiftTransparentVideoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for gift_super_effect_mp4_media is invalid. Received: " + tag);
      }
    }
  }
  return null;
}

@Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View[] views, int layoutId) {
  if(views == null || views.length == 0) {
    return null;
  }
  int localizedLayoutId = layoutTypes.get(layoutId);
  if(localizedLayoutId > 0) {
    // Only the first view's tag is checked; no layout here is registered for multi-root binding,
    // so even a registered id returns null after the check.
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
  String tmpVal = BrNames.brNames.get(localId);
  return tmpVal;
}

  public static class LayoutIdMap {
      
    public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(2);

    static {
      layoutTags.put("layout/gift_super_effect_mp4_exo_0", GiftEffectLayouts.giftSuperEffectMp4Exo);
      layoutTags.put("layout/gift_super_effect_mp4_media_0", GiftEffectLayouts.giftSuperEffectMp4Media);
    }
  
}

  public static class BrNames {
      
    public static final SparseArray<String> brNames = new SparseArray<String>(1);
  static {
        brNames.put(0, "_all");
      }
  
}

}
