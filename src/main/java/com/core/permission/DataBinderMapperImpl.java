/*
 * Data binding mapper that turns the permission module's three layouts into their binding classes.
 * A layout id is mapped to a 1-based index in bindingIndexByKey. getDataBinder checks that the
 * root view's tag matches the expected tag string and builds the matching binding. getLayoutId
 * goes the other way, from tag string to layout id, through PermissionLayoutIdMap. The two static
 * tables and the switch must list the same three layouts with matching indices and tags. The array
 * overload of getDataBinder never builds a binding.
 */
package com.core.permission;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import permissionres.PermissionLayoutIds;

import com.core.permission.databinding.ActivityPermissionBinding;
import com.core.permission.databinding.DialogModulePermissionLayoutBinding;
import com.core.permission.databinding.DialogModulePermissionRequestBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The indices start at 1 because bindingIndexByKey.get returns 0 for an unknown layout. The
   * switch below subtracts 1 to get cases 0 to 2.
   */
  private static final int LAYOUT_ACTIVITYPERMISSION = 1;

  private static final int LAYOUT_DIALOGMODULEPERMISSIONLAYOUT = 2;

  private static final int LAYOUT_DIALOGMODULEPERMISSIONREQUEST = 3;

  /**
   * Fills the layout id to index table before any lookup, since the static block runs when the
   * class loads.
   */
  public static final SparseIntArray bindingIndexByKey = new SparseIntArray(3);

  
  static {
    // The ids come from PermissionLayoutIds, and they must match the ids stored in
    // PermissionLayoutIdMap below so that both lookups agree.
    bindingIndexByKey.put(PermissionLayoutIds.activityPermission, LAYOUT_ACTIVITYPERMISSION);
    bindingIndexByKey.put(PermissionLayoutIds.dialogModulePermissionLayout, LAYOUT_DIALOGMODULEPERMISSIONLAYOUT);
    bindingIndexByKey.put(PermissionLayoutIds.dialogModulePermissionRequest, LAYOUT_DIALOGMODULEPERMISSIONREQUEST);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> bindingClasses = new ArrayList<DataBinderMapper>(3);
    bindingClasses.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    bindingClasses.add(new com.core.common.DataBinderMapperImpl());
    bindingClasses.add(new com.core.uikit.DataBinderMapperImpl());
    return bindingClasses;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // Only a registered layout reaches the tag check. An unknown id falls through and returns
    // null, leaving the lookup to other mappers.
    if (bindingIndexByKey.get(layoutId) > 0) {
      Object tagObj = view.getTag();
      if(tagObj == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This maps index n to case n-1. For example, activityPermission has index 1, so it takes
      // case 0, and with the tag "layout/activity_permission_0" it yields
      // ActivityPermissionBinding.
      switch(bindingIndexByKey.get(layoutId) - 1) {
        case 0: {
          // equals is called on the literal, so a tag of a type other than String compares false
          // and no ClassCastException is thrown.
          if("layout/activity_permission_0".equals(tagObj)) {
            return new ActivityPermissionBinding(component, view);
          }
          // The layout id is known but the view was inflated from a different tag, so an
          // IllegalArgumentException reports the tag that was received.
          throw new IllegalArgumentException("The tag for activity_permission is invalid. Received: " + tagObj);
        }
        case 1: {
          if("layout/dialog_module_permission_layout_0".equals(tagObj)) {
            return new DialogModulePermissionLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_module_permission_layout is invalid. Received: " + tagObj);
        }
        case 2: {
          if("layout/dialog_module_permission_request_0".equals(tagObj)) {
            return new DialogModulePermissionRequestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_module_permission_request is invalid. Received: " + tagObj);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Even for a registered layout this overload only checks that views[0] has a tag, then returns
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
    // A tag that is not one of the three entries below gives 0, and so does a null tag.
    Integer tmpVal = PermissionLayoutIdMap.layoutIdByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal.intValue();
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name, "_all", and any other id gives null.
    String tmpVal = PermissionBrIdNames.brIdNames.get(localId);
    return tmpVal;
  }

    public static class PermissionBrIdNames {
        public static final SparseArray<String> brIdNames = new SparseArray<String>(1);

        static {
            brIdNames.put(0, "_all");
        }
    }

    public static class PermissionLayoutIdMap {
        /**
         * Tag to layout id, the reverse of the table filled at the top of the class. Each tag
         * string here must equal the one tested in the switch for the same layout.
         */
        public static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(3);

    static {
          layoutIdByTag.put("layout/activity_permission_0", PermissionLayoutIds.activityPermission);
          layoutIdByTag.put("layout/dialog_module_permission_layout_0", PermissionLayoutIds.dialogModulePermissionLayout);
          layoutIdByTag.put("layout/dialog_module_permission_request_0", PermissionLayoutIds.dialogModulePermissionRequest);
    }
  }
}
