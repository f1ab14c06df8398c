/*
 * Data binding mapper that turns the uikit module's eight layouts into binding objects.
 * bindingIndexByKey gives each LayoutRes id a 1-based index. getDataBinder switches on that index,
 * checks the root view's tag against the expected tag string, and constructs the binding class
 * named in that case. getLayoutId resolves a tag string to its LayoutRes id through
 * UikitLayoutIdMap. The index table, the switch cases and the tag map must describe the same eight
 * layouts in step. The dependency list includes the navigation mapper, and the array overload of
 * getDataBinder never builds a binding.
 */
package com.core.uikit;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.res.LayoutRes;

import com.core.uikit.databinding.ProfileFragmentBindingImpl;
import com.core.uikit.databinding.DialogPromptBindingImpl;
import com.core.uikit.databinding.ItemVideoCardBindingImpl;
import com.core.uikit.databinding.UikitViewVideoBinding;
import com.core.uikit.databinding.UikitFragmentTextHintBinding;
import com.core.uikit.databinding.UikitViewLoadingBinding;
import com.core.uikit.databinding.UikitComponentMediaPreviewBinding;
import com.core.uikit.databinding.UikitComponentMediaSelectorBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indices run from 1 to 8 because bindingIndexByKey.get returns 0 for an absent key, so 0 stands
   * for an unknown layout. The switch maps index n to case n-1.
   */
  private static final int LAYOUT_UIKITCOMPONENTMEDIAPREVIEW = 1;

  private static final int LAYOUT_UIKITCOMPONENTMEDIASELECTOR = 2;

  private static final int LAYOUT_UIKITCONFIRMQUITDIALOG = 3;

  private static final int LAYOUT_UIKITFRAGMENTTEXTHINT = 4;

  private static final int LAYOUT_UIKITVIEWLOADING = 5;

  private static final int LAYOUT_UIKITVIEWPLACEHOLDER = 6;

  private static final int LAYOUT_UIKITVIEWTITLEBAR = 7;

  private static final int LAYOUT_UIKITVIEWVIDEO = 8;

  /**
   * The initial capacity of 8 matches the eight entries put by the static block that follows.
   */
  public static final SparseIntArray bindingIndexByKey = new SparseIntArray(8);

  
  static {
    // Pairs each LayoutRes id with its index. Adding a layout means a new constant, an entry here,
    // a switch case and a tag entry in UikitLayoutIdMap.
    bindingIndexByKey.put(LayoutRes.uikitComponentMediaPreview, LAYOUT_UIKITCOMPONENTMEDIAPREVIEW);
    bindingIndexByKey.put(LayoutRes.uikitComponentMediaSelector, LAYOUT_UIKITCOMPONENTMEDIASELECTOR);
    bindingIndexByKey.put(LayoutRes.uikitConfirmQuitDialog, LAYOUT_UIKITCONFIRMQUITDIALOG);
    bindingIndexByKey.put(LayoutRes.uikitFragmentTextHint, LAYOUT_UIKITFRAGMENTTEXTHINT);
    bindingIndexByKey.put(LayoutRes.uikitViewLoading, LAYOUT_UIKITVIEWLOADING);
    bindingIndexByKey.put(LayoutRes.uikitViewPlaceholder, LAYOUT_UIKITVIEWPLACEHOLDER);
    bindingIndexByKey.put(LayoutRes.uikitViewTitleBar, LAYOUT_UIKITVIEWTITLEBAR);
    bindingIndexByKey.put(LayoutRes.uikitViewVideo, LAYOUT_UIKITVIEWVIDEO);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> bindingClasses = new ArrayList<DataBinderMapper>(4);
    bindingClasses.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    bindingClasses.add(new com.core.common.DataBinderMapperImpl());
    bindingClasses.add(new com.core.common.bean.DataBinderMapperImpl());
    // The navigation mapper comes last among the four dependencies, after the base adapters and
    // the two common mappers.
    bindingClasses.add(new com.core.navigation.DataBinderMapperImpl());
    return bindingClasses;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // An unregistered id skips the tag check and falls through to return null.
    if (bindingIndexByKey.get(layoutId) > 0) {
      Object tagObj = view.getTag();
      // Every registered layout needs a root view tag, because the tag decides whether the binding
      // is built or rejected.
      if(tagObj == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For example, uikitViewLoading has index 5 and takes case 4. With the tag
      // "layout/uikit_view_loading_0" it returns a UikitViewLoadingBinding.
      switch(bindingIndexByKey.get(layoutId) - 1) {
        case 0: {
          // The literal's equals is used, so a tag of any other type, or another string, fails the
          // match without throwing.
          if("layout/uikit_component_media_preview_0".equals(tagObj)) {
            return new UikitComponentMediaPreviewBinding(component, view);
          }
          // Each case ends in a throw, so a registered layout whose tag differs is rejected with
          // the tag that was received. Nothing falls through to the next case.
          throw new IllegalArgumentException("The tag for uikit_component_media_preview is invalid. Received: " + tagObj);
        }
        case 1: {
          if("layout/uikit_component_media_selector_0".equals(tagObj)) {
            return new UikitComponentMediaSelectorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for uikit_component_media_selector is invalid. Received: " + tagObj);
        }
        case 2: {
          if("layout/uikit_confirm_quit_dialog_0".equals(tagObj)) {
            return new ProfileFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uikit_confirm_quit_dialog is invalid. Received: " + tagObj);
        }
        case 3: {
          if("layout/uikit_fragment_text_hint_0".equals(tagObj)) {
            return new UikitFragmentTextHintBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for uikit_fragment_text_hint is invalid. Received: " + tagObj);
        }
        case 4: {
          if("layout/uikit_view_loading_0".equals(tagObj)) {
            return new UikitViewLoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for uikit_view_loading is invalid. Received: " + tagObj);
        }
        case 5: {
          if("layout/uikit_view_placeholder_0".equals(tagObj)) {
            return new DialogPromptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uikit_view_placeholder is invalid. Received: " + tagObj);
        }
        case 6: {
          if("layout/uikit_view_title_bar_0".equals(tagObj)) {
            return new ItemVideoCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uikit_view_title_bar is invalid. Received: " + tagObj);
        }
        case 7: {
          if("layout/uikit_view_video_0".equals(tagObj)) {
            return new UikitViewVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for uikit_view_video is invalid. Received: " + tagObj);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Even for a known layout, this overload only checks that views[0] has a tag and then returns
    // null.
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
    // The tag must match one of the eight strings exactly. A null tag, or any other tag, gives 0.
    Integer tmpVal = UikitLayoutIdMap.layoutIdByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal.intValue();
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The names table holds only id 0, "_all", so other ids give null.
    String tmpVal = UikitBrIdNames.brIdNames.get(localId);
    return tmpVal;
  }

    public static class UikitBrIdNames {
        public static final SparseArray<String> brIdNames = new SparseArray<String>(1);

        static {
            brIdNames.put(0, "_all");
        }
    }

    public static class UikitLayoutIdMap {
        /**
         * Tag to layout id, the inverse of bindingIndexByKey's keys. Each string must equal the
         * tag tested in the switch case for the same layout.
         */
        public static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(8);

    static {
          // Each tag is "layout/" plus the layout name plus "_0". For example,
          // "layout/uikit_view_video_0" maps to LayoutRes.uikitViewVideo.
          layoutIdByTag.put("layout/uikit_component_media_preview_0", LayoutRes.uikitComponentMediaPreview);
          layoutIdByTag.put("layout/uikit_component_media_selector_0", LayoutRes.uikitComponentMediaSelector);
          layoutIdByTag.put("layout/uikit_confirm_quit_dialog_0", LayoutRes.uikitConfirmQuitDialog);
          layoutIdByTag.put("layout/uikit_fragment_text_hint_0", LayoutRes.uikitFragmentTextHint);
          layoutIdByTag.put("layout/uikit_view_loading_0", LayoutRes.uikitViewLoading);
          layoutIdByTag.put("layout/uikit_view_placeholder_0", LayoutRes.uikitViewPlaceholder);
          layoutIdByTag.put("layout/uikit_view_title_bar_0", LayoutRes.uikitViewTitleBar);
          layoutIdByTag.put("layout/uikit_view_video_0", LayoutRes.uikitViewVideo);
    }
  }
}
