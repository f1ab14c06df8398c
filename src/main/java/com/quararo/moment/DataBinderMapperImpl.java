/*
 * Connects this module's eighteen layout resource ids to the generated data-binding classes that
 * wrap their inflated views. The static layoutIds table turns a resource id into a local constant
 * from 1 to 18. getDataBinder switches on that constant, checks the root view's tag against the
 * one string expected for that layout, and builds the binding or throws. getLayoutId resolves a
 * tag back to a resource id through MomentLayoutIdMap, and convertBrIdToString reads
 * MomentBrIdMap. collectDependencies returns other modules' mappers, some created directly and
 * some loaded by class name only if present.
 */
package com.quararo.moment;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import momentres.LayoutIds;

import com.quararo.moment.databinding.AvatarBindingImpl;
import com.quararo.moment.databinding.AvatarItemBindingImpl;
import com.quararo.moment.databinding.CardBinding;
import com.quararo.moment.databinding.CardItemBindingImpl;
import com.quararo.moment.databinding.ChatPanelBindingImpl;
import com.quararo.moment.databinding.MomentListItemBindingImpl;
import com.quararo.moment.databinding.FeedItemBindingImpl;
import com.quararo.moment.databinding.HomeTabBindingImpl;
import com.quararo.moment.databinding.InputBarBindingImpl;
import com.quararo.moment.databinding.LiveRoomInfoBindingImpl;
import com.quararo.moment.databinding.PageBinding;
import com.quararo.moment.databinding.ProfileCardBindingImpl;
import com.quararo.moment.databinding.ProfileHeaderBindingImpl;
import com.quararo.moment.databinding.ProfileListBindingImpl;
import com.quararo.moment.databinding.RefreshListBindingImpl;
import com.quararo.moment.databinding.MomentListFragmentBindingImpl;
import com.quararo.moment.databinding.StateBannerBindingImpl;
import com.quararo.moment.databinding.VideoItemBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    
    /**
     * Local ids run from 1 to 18 in alphabetical order of layout name. 0 is kept free because
     * SparseIntArray.get answers 0 for a key it does not hold, and getDataBinder treats 0 as a
     * layout this module does not own.
     */
    private static final int LAYOUT_MOMENTCOMMENTEXPANDITEM = 1;

    private static final int LAYOUT_MOMENTCOMMENTITEM = 2;

    private static final int LAYOUT_MOMENTDETAILFRAGMENT = 3;

    private static final int LAYOUT_MOMENTDIALOGCOMMENT = 4;

    private static final int LAYOUT_MOMENTDIALOGINPUT = 5;

    private static final int LAYOUT_MOMENTFRAGMENTDETAILTABITEM = 6;

    private static final int LAYOUT_MOMENTLISTFRAGMENT = 7;

    private static final int LAYOUT_MOMENTLISTHEADER = 8;

    private static final int LAYOUT_MOMENTLISTITEM = 9;

    private static final int LAYOUT_MOMENTNOTIFICATIONFRAGMENT = 10;

    private static final int LAYOUT_MOMENTNOTIFICATIONLISTITEM = 11;

    private static final int LAYOUT_MOMENTNOTIFICATIONSELECTITEM = 12;

    private static final int LAYOUT_MOMENTPERSONALLISTFRAGMENT = 13;

    private static final int LAYOUT_MOMENTPICITEM = 14;

    private static final int LAYOUT_MOMENTPUBLISHFRAGMENT = 15;

    private static final int LAYOUT_MOMENTPUBLISHITEM = 16;

    private static final int LAYOUT_MOMENTTABFRAGMENT = 17;

    private static final int LAYOUT_MOMENTVIDEOPLAYFRAGMENT = 18;

    /**
     * Keys are resource ids from LayoutIds and values are the local constants above. If two
     * resource ids were equal, the later put would replace the earlier entry and that layout would
     * lose its case.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(18);

    static {
        // Each put pairs one layout with its constant. A layout added here also needs a case in
        // getDataBinder and a tag entry in MomentLayoutIdMap, or its lookups fall through to null
        // or 0.
        layoutIds.put(LayoutIds.moment_comment_expand_item, LAYOUT_MOMENTCOMMENTEXPANDITEM);
        layoutIds.put(LayoutIds.moment_comment_item, LAYOUT_MOMENTCOMMENTITEM);
        layoutIds.put(LayoutIds.moment_detail_fragment, LAYOUT_MOMENTDETAILFRAGMENT);
        layoutIds.put(LayoutIds.moment_dialog_comment, LAYOUT_MOMENTDIALOGCOMMENT);
        layoutIds.put(LayoutIds.moment_dialog_input, LAYOUT_MOMENTDIALOGINPUT);
        layoutIds.put(LayoutIds.moment_fragment_detail_tab_item, LAYOUT_MOMENTFRAGMENTDETAILTABITEM);
        layoutIds.put(LayoutIds.moment_list_fragment, LAYOUT_MOMENTLISTFRAGMENT);
        layoutIds.put(LayoutIds.moment_list_header, LAYOUT_MOMENTLISTHEADER);
        layoutIds.put(LayoutIds.moment_list_item, LAYOUT_MOMENTLISTITEM);
        layoutIds.put(LayoutIds.moment_notification_fragment, LAYOUT_MOMENTNOTIFICATIONFRAGMENT);
        layoutIds.put(LayoutIds.moment_notification_list_item, LAYOUT_MOMENTNOTIFICATIONLISTITEM);
        layoutIds.put(LayoutIds.moment_notification_select_item, LAYOUT_MOMENTNOTIFICATIONSELECTITEM);
        layoutIds.put(LayoutIds.moment_personal_list_fragment, LAYOUT_MOMENTPERSONALLISTFRAGMENT);
        layoutIds.put(LayoutIds.moment_pic_item, LAYOUT_MOMENTPICITEM);
        layoutIds.put(LayoutIds.moment_publish_fragment, LAYOUT_MOMENTPUBLISHFRAGMENT);
        layoutIds.put(LayoutIds.moment_publish_item, LAYOUT_MOMENTPUBLISHITEM);
        layoutIds.put(LayoutIds.moment_tab_fragment, LAYOUT_MOMENTTABFRAGMENT);
        layoutIds.put(LayoutIds.moment_video_play_fragment, LAYOUT_MOMENTVIDEOPLAYFRAGMENT);
    }

    /** Adds a module's mapper by name; a module whose mapper is not built is skipped, as the app's root mapper does. */
    private static void addMapper(java.util.List<androidx.databinding.DataBinderMapper> result, String module) {
      try {
        // Builds the class name from the package string, so "com.core.config" becomes
        // "com.core.config.DataBinderMapperImpl", then calls its no-argument constructor. Any
        // ReflectiveOperationException, such as a missing class or a constructor that throws,
        // skips the module. A class that is not a DataBinderMapper fails the cast with
        // ClassCastException.
        result.add((androidx.databinding.DataBinderMapper) Class.forName(module + ".DataBinderMapperImpl").getDeclaredConstructor().newInstance());
      } catch (ReflectiveOperationException ignored) {
      }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Six mappers are created directly and eight through addMapper, so the list holds between
        // 6 and 14 entries, reaching the initial capacity only when every module loads.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(14);
        // Mappers are appended in this fixed order. The directly constructed classes are
        // referenced at compile time, so they cannot be skipped the way addMapper skips a missing
        // module.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper(result, "com.business.gift.download");
        result.add(new com.core.common.DataBinderMapperImpl());
        result.add(new com.core.common.bean.DataBinderMapperImpl());
        addMapper(result, "com.core.config");
        addMapper(result, "com.core.im.common");
        addMapper(result, "com.core.member");
        result.add(new com.core.navigation.DataBinderMapperImpl());
        addMapper(result, "com.core.permission");
        // com.core.uikit is constructed directly here, while the login module's mapper loads the
        // same package through addMapper.
        result.add(new com.core.uikit.DataBinderMapperImpl());
        addMapper(result, "com.quararo.common");
        result.add(new com.member.common.DataBinderMapperImpl());
        addMapper(result, "com.yidui.core.uikit.selector");
        addMapper(result, "msg.msg_common");
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 maps to "_all"; every other id gives null.
        return MomentBrIdMap.brNames.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                                      int layoutId) {
        // Example: LayoutIds.moment_list_item reads back as 9 and selects the
        // LAYOUT_MOMENTLISTITEM case. An id from another module reads back as 0 and the method
        // returns null at the end.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A registered layout whose root view has no tag throws RuntimeException here rather
            // than returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_MOMENTCOMMENTEXPANDITEM: {
                    // The tag must equal this exact string. String.equals is false for any other
                    // value, including an object that is not a String, so such tags fall through
                    // to the IllegalArgumentException below.
                    if ("layout/moment_comment_expand_item_0".equals(tag)) {
                        // The binding class for each case is fixed by this switch, not derived
                        // from the layout name: moment_comment_expand_item builds
                        // ProfileCardBindingImpl.
                        return new ProfileCardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for moment_comment_expand_item is invalid. Received: " + tag);
                }
                case LAYOUT_MOMENTCOMMENTITEM: {
                    if ("layout/moment_comment_item_0".equals(tag)) {
                        return new ProfileListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for moment_comment_item is invalid. Received: " + tag);
                }
                case LAYOUT_MOMENTDETAILFRAGMENT: {
                    if ("layout/moment_detail_fragment_0".equals(tag)) {
                        // moment_detail_fragment is bound with FeedItemBindingImpl; changing which
                        // class a layout gets means editing only its case.
                        return new FeedItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for moment_detail_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_MOMENTDIALOGCOMMENT: {
                    if ("layout/moment_dialog_comment_0".equals(tag)) {
                        return new ProfileHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for moment_dialog_comment is invalid. Received: " + tag);
                }
                case LAYOUT_MOMENTDIALOGINPUT: {
                    if ("layout/moment_dialog_input_0".equals(tag)) {
                        return new InputBarBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for moment_dialog_input is invalid. Received: " + tag);
                }
                case LAYOUT_MOMENTFRAGMENTDETAILTABITEM: {
                    if ("layout/moment_fragment_detail_tab_item_0".equals(tag)) {
                        return new CardItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for moment_fragment_detail_tab_item is invalid. Received: " + tag);
                }
                case LAYOUT_MOMENTLISTFRAGMENT: {
                    if ("layout/moment_list_fragment_0".equals(tag)) {
                        // Cases 7 and 9, moment_list_fragment and moment_list_item, are the only
                        // two whose binding class names follow their layout names.
                        return new MomentListFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for moment_list_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_MOMENTLISTHEADER: {
                    if ("layout/moment_list_header_0".equals(tag)) {
                        return new AvatarItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for moment_list_header is invalid. Received: " + tag);
                }
                case LAYOUT_MOMENTLISTITEM: {
                    if ("layout/moment_list_item_0".equals(tag)) {
                        return new MomentListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for moment_list_item is invalid. Received: " + tag);
                }
                case LAYOUT_MOMENTNOTIFICATIONFRAGMENT: {
                    if ("layout/moment_notification_fragment_0".equals(tag)) {
                        // PageBinding here and CardBinding in the next case are built with the
                        // same two arguments as the Impl classes in the other cases.
                        return new PageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for moment_notification_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_MOMENTNOTIFICATIONLISTITEM: {
                    if ("layout/moment_notification_list_item_0".equals(tag)) {
                        return new CardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for moment_notification_list_item is invalid. Received: " + tag);
                }
                case LAYOUT_MOMENTNOTIFICATIONSELECTITEM: {
                    if ("layout/moment_notification_select_item_0".equals(tag)) {
                        // moment_notification_select_item builds LiveRoomInfoBindingImpl; the
                        // error message names the layout, not the binding class.
                        return new LiveRoomInfoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for moment_notification_select_item is invalid. Received: " + tag);
                }
                case LAYOUT_MOMENTPERSONALLISTFRAGMENT: {
                    if ("layout/moment_personal_list_fragment_0".equals(tag)) {
                        return new RefreshListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for moment_personal_list_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_MOMENTPICITEM: {
                    if ("layout/moment_pic_item_0".equals(tag)) {
                        return new AvatarBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for moment_pic_item is invalid. Received: " + tag);
                }
                case LAYOUT_MOMENTPUBLISHFRAGMENT: {
                    if ("layout/moment_publish_fragment_0".equals(tag)) {
                        return new ChatPanelBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for moment_publish_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_MOMENTPUBLISHITEM: {
                    if ("layout/moment_publish_item_0".equals(tag)) {
                        // moment_publish_item, case 16, builds StateBannerBindingImpl, while its
                        // neighbour moment_publish_fragment builds ChatPanelBindingImpl.
                        return new StateBannerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for moment_publish_item is invalid. Received: " + tag);
                }
                case LAYOUT_MOMENTTABFRAGMENT: {
                    if ("layout/moment_tab_fragment_0".equals(tag)) {
                        return new HomeTabBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for moment_tab_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_MOMENTVIDEOPLAYFRAGMENT: {
                    if ("layout/moment_video_play_fragment_0".equals(tag)) {
                        // Case 18 is the last local id, so a layout added after it needs constant
                        // 19, a put, a case here and a tag entry.
                        return new VideoItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for moment_video_play_fragment is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the resource id is not one of the 18 keys, since every case either
        // returns or throws.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0 at once, and an unknown tag also gives 0, so callers cannot tell the
        // two apart.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = MomentLayoutIdMap.idsByLayoutTag.get(tag);
        // The Integer from the map is unboxed only after the null check, so a missing tag cannot
        // throw NullPointerException here.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
                                                      int layoutId) {
        // For multi-view lookups, null or empty input returns null before the table is read.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        // A registered layout still needs a tag on views[0], or this throws. With a tag, no case
        // builds a multi-root binding, so every layout returns null.
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    public static class MomentBrIdMap {
        public static final SparseArray<String> brNames;

        static {
            brNames = new SparseArray<String>(1);
            // Id 0, named "_all", is the only entry, so the SparseArray is sized for one.
            brNames.put(0, "_all");
        }
    }

    public static class MomentLayoutIdMap {

        /**
         * Keys are the same tag strings getDataBinder compares against, and values are the
         * resource ids that layoutIds maps to local constants, so this map and that table must
         * list the same 18 layouts.
         */
        public static final HashMap<String, Integer> idsByLayoutTag;

        static {
            idsByLayoutTag = new HashMap<String, Integer>(18);
            idsByLayoutTag.put("layout/moment_comment_expand_item_0", LayoutIds.moment_comment_expand_item);
            idsByLayoutTag.put("layout/moment_comment_item_0", LayoutIds.moment_comment_item);
            idsByLayoutTag.put("layout/moment_detail_fragment_0", LayoutIds.moment_detail_fragment);
            idsByLayoutTag.put("layout/moment_dialog_comment_0", LayoutIds.moment_dialog_comment);
            idsByLayoutTag.put("layout/moment_dialog_input_0", LayoutIds.moment_dialog_input);
            idsByLayoutTag.put("layout/moment_fragment_detail_tab_item_0", LayoutIds.moment_fragment_detail_tab_item);
            idsByLayoutTag.put("layout/moment_list_fragment_0", LayoutIds.moment_list_fragment);
            idsByLayoutTag.put("layout/moment_list_header_0", LayoutIds.moment_list_header);
            idsByLayoutTag.put("layout/moment_list_item_0", LayoutIds.moment_list_item);
            idsByLayoutTag.put("layout/moment_notification_fragment_0", LayoutIds.moment_notification_fragment);
            idsByLayoutTag.put("layout/moment_notification_list_item_0", LayoutIds.moment_notification_list_item);
            idsByLayoutTag.put("layout/moment_notification_select_item_0", LayoutIds.moment_notification_select_item);
            idsByLayoutTag.put("layout/moment_personal_list_fragment_0", LayoutIds.moment_personal_list_fragment);
            idsByLayoutTag.put("layout/moment_pic_item_0", LayoutIds.moment_pic_item);
            idsByLayoutTag.put("layout/moment_publish_fragment_0", LayoutIds.moment_publish_fragment);
            idsByLayoutTag.put("layout/moment_publish_item_0", LayoutIds.moment_publish_item);
            idsByLayoutTag.put("layout/moment_tab_fragment_0", LayoutIds.moment_tab_fragment);
            idsByLayoutTag.put("layout/moment_video_play_fragment_0", LayoutIds.moment_video_play_fragment);
        }

    }
}
