/*
 * Routes data-binding requests for eleven layouts of this module to their binding classes, and
 * names the other modules' mappers to consult. A layout resource id is first turned into a local
 * code 1–11 through layoutCodes. The view's root tag is then checked against the expected
 * "layout/<name>_0" string before the binding is built. LayoutIdMap runs the same pairing
 * backwards, from tag to resource id. All tables are static and filled once in static
 * initialisers, so the mapper holds no per-instance state.
 */
package com.member.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.member.common.databinding.ButtonPanelBindingImpl;
import com.member.common.databinding.GalleryItemBindingImpl;
import com.member.common.databinding.GroupedListBindingImpl;
import com.member.common.databinding.ImageOnlyBindingImpl;
import com.member.common.databinding.RecyclerDialogBindingImpl;
import com.member.common.databinding.ShapeBannerBindingImpl;
import com.member.common.databinding.ShapeImageBindingImpl;
import com.member.common.databinding.StateTextBindingImpl;
import app.databinding.StrokeTextBindingImpl;
import com.member.common.databinding.VideoPlayerBindingImpl;
import com.member.common.databinding.VideoViewBindingImpl;
import app.member.Layout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to the local code used by the switch in getDataBinder. Codes start
     * at 1 because SparseIntArray.get returns 0 for a missing key, and 0 marks a layout as not
     * belonging to this module.
     */
    public static final SparseIntArray layoutCodes = new SparseIntArray(11);

    static {
        layoutCodes.put(Layout.dialog_consume_level_upgrade, 1);
        layoutCodes.put(Layout.dialog_free_card_tip, 2);
        layoutCodes.put(Layout.dialog_invite_chat, 3);
        layoutCodes.put(Layout.dialog_new_user_exposure, 4);
        layoutCodes.put(Layout.dialog_welcome_user_back, 5);
        layoutCodes.put(Layout.member_detail_honor_wall_item, 6);
        layoutCodes.put(Layout.member_fragment_text_hint, 7);
        layoutCodes.put(Layout.member_mine_item, 8);
        layoutCodes.put(Layout.member_new_user_item, 9);
        layoutCodes.put(Layout.member_video_play_fragment, 10);
        layoutCodes.put(Layout.member_view_video_play, 11);
    }

    /** Adds a module's mapper by name; a module whose mapper is not built is skipped, as the app's root mapper does. */
    private static void addMapper(List<DataBinderMapper> result, String module) {
      try {
        // The class name is the module name plus ".DataBinderMapperImpl", built through its
        // no-argument constructor. A missing class, a missing constructor or a constructor that
        // throws all fall under ReflectiveOperationException and leave the list unchanged.
        result.add((DataBinderMapper) Class.forName(module + ".DataBinderMapperImpl").getDeclaredConstructor().newInstance());
      } catch (ReflectiveOperationException ignored) {
      }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Four mappers are constructed directly and three are loaded by name, so the list holds
        // four to seven entries; the capacity of 7 covers the case where all are found. The
        // returned list keeps the order of the adds.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.core.common.DataBinderMapperImpl());
        result.add(new com.core.common.bean.DataBinderMapperImpl());
        addMapper(result, "com.core.member");
        result.add(new com.core.navigation.DataBinderMapperImpl());
        addMapper(result, "com.core.permission");
        addMapper(result, "com.core.uikit");
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layout id gives 0 here, so the method falls through to null, which lets
        // another mapper in the dependency list answer for it. For example,
        // Layout.dialog_invite_chat yields 3 and reaches case 3.
        int localizedLayoutId = layoutCodes.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root view has no tag cannot be checked, so this is thrown as an
            // error instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // Each case accepts only the exact tag for its layout with suffix _0. Any
                    // other tag, such as another layout's name or a _1 suffix, throws with the
                    // received tag in the message.
                    if("layout/dialog_consume_level_upgrade_0".equals(tag)) {
                        return new ShapeBannerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_consume_level_upgrade is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/dialog_free_card_tip_0".equals(tag)) {
                        return new StateTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_free_card_tip is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/dialog_invite_chat_0".equals(tag)) {
                        return new ShapeImageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_invite_chat is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/dialog_new_user_exposure_0".equals(tag)) {
                        return new RecyclerDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_new_user_exposure is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/dialog_welcome_user_back_0".equals(tag)) {
                        return new GroupedListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_welcome_user_back is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/member_detail_honor_wall_item_0".equals(tag)) {
                        return new ImageOnlyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for member_detail_honor_wall_item is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/member_fragment_text_hint_0".equals(tag)) {
                        return new ButtonPanelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for member_fragment_text_hint is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/member_mine_item_0".equals(tag)) {
                        return new GalleryItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for member_mine_item is invalid. Received: " + tag);
                }
                case  9: {
                    if("layout/member_new_user_item_0".equals(tag)) {
                        return new StrokeTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for member_new_user_item is invalid. Received: " + tag);
                }
                case  10: {
                    if("layout/member_video_play_fragment_0".equals(tag)) {
                        return new VideoPlayerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for member_video_play_fragment is invalid. Received: " + tag);
                }
                case  11: {
                    if("layout/member_view_video_play_0".equals(tag)) {
                        return new VideoViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for member_view_video_play is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This overload takes inflations that produce several root views; a null or empty array
        // has nothing to bind and gives null.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutCodes.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked. The switch below has no cases, so for every
            // layout this overload returns null unless that tag is missing, in which case it
            // throws.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Returns 0 both for a null tag and for a tag not in LayoutIdMap, so 0 means no layout of
        // this module. For example, "layout/member_mine_item_0" gives Layout.member_mine_item.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutIdsByTag.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int id) {
        // SparseArray.get gives null for ids not in BrIdNames, so every id other than 0 returns
        // null.
        String tmpVal = BrIdNames.brNames.get(id);
        return tmpVal;
    }

    public static class BrIdNames {
        /**
         * Holds a single variable name, stored at id 0.
         */
        public static final SparseArray<String> brNames = new SparseArray<String>(1);

        static {
            brNames.put(0, "_all");
        }
    }

    public static class LayoutIdMap {
        /**
         * Runs layoutCodes in reverse, keyed by the root view tag. Each key is the same literal
         * that getDataBinder compares against, so adding a layout means keeping both tables and
         * the switch in step.
         */
        public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(11);

        static {
            layoutIdsByTag.put("layout/dialog_consume_level_upgrade_0", Layout.dialog_consume_level_upgrade);
            layoutIdsByTag.put("layout/dialog_free_card_tip_0", Layout.dialog_free_card_tip);
            layoutIdsByTag.put("layout/dialog_invite_chat_0", Layout.dialog_invite_chat);
            layoutIdsByTag.put("layout/dialog_new_user_exposure_0", Layout.dialog_new_user_exposure);
            layoutIdsByTag.put("layout/dialog_welcome_user_back_0", Layout.dialog_welcome_user_back);
            layoutIdsByTag.put("layout/member_detail_honor_wall_item_0", Layout.member_detail_honor_wall_item);
            layoutIdsByTag.put("layout/member_fragment_text_hint_0", Layout.member_fragment_text_hint);
            layoutIdsByTag.put("layout/member_mine_item_0", Layout.member_mine_item);
            layoutIdsByTag.put("layout/member_new_user_item_0", Layout.member_new_user_item);
            layoutIdsByTag.put("layout/member_video_play_fragment_0", Layout.member_video_play_fragment);
            layoutIdsByTag.put("layout/member_view_video_play_0", Layout.member_view_video_play);
        }
    }
}
