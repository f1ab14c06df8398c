/*
 * Maps this module's Android layout resource ids to their data binding classes, so the data
 * binding runtime can build a binding for an inflated view. A static SparseIntArray turns each
 * R.layout id into a local index from 1 to 18. getDataBinder switches on that index, checks the
 * root view's tag against the one accepted "layout/<name>_0" string, and constructs the matching
 * binding class. getLayoutId runs the other way, from tag string to R.layout id, through
 * InnerLayoutIdLookup. collectDependencies returns the mappers of other modules, some built
 * directly and some loaded by class name through addMapper. convertBrIdToString knows only BR id
 * 0.
 */
package com.live.api;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.api.databinding.AnchorMsgCommonDialogBinding;
import com.live.api.databinding.ChangeAnchorDialogBinding;
import com.live.api.databinding.ConfirmQuitDialogBinding;
import com.live.api.databinding.DailyRewardsRechargeDialogBinding;
import com.live.api.databinding.LayoutItemMsgBinding;
import com.live.api.databinding.LayoutRoomBottomPanelBinding;
import com.live.api.databinding.LayoutTargetInfoVideoBinding;
import com.live.api.databinding.LiveFragmentBinding;
import com.live.api.databinding.MatchFragmentBinding;
import com.live.api.databinding.MsgItemBinding;
import com.live.api.databinding.OpenAutoCallDialogBinding;
import com.live.api.databinding.ReqFailDialogBinding;
import com.live.api.databinding.SignDialogBinding;
import com.live.api.databinding.SignDialogItemBinding;
import com.live.api.databinding.SignDialogItemSevenBinding;
import com.live.api.databinding.SignInSuccessDialogBinding;
import com.live.api.databinding.LiveViewLoveVideoGuestBinding;
import com.live.api.databinding.WaitingFragmentBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local indices start at 1 because SparseIntArray.get returns 0 for a key it does not hold, so
     * 0 can mean "not a layout of this module" in getDataBinder. Each value must stay unique and
     * must have exactly one case in the switch below.
     */
    private static final int LAYOUT_LIVEANCHORMSGCOMMONDIALOG = 1;
    private static final int LAYOUT_LIVECHANGEANCHORDIALOG = 2;
    private static final int LAYOUT_LIVECONFIRMQUITDIALOG = 3;
    private static final int LAYOUT_LIVEDAILYREWARDSRECHARGEDIALOG = 4;
    private static final int LAYOUT_LIVEFRAGMENT = 5;
    private static final int LAYOUT_LIVELAYOUTITEMMSG = 6;
    private static final int LAYOUT_LIVELAYOUTROOMBOTTOMPANEL = 7;
    private static final int LAYOUT_LIVELAYOUTTARGETINFOVIDEO = 8;
    private static final int LAYOUT_LIVEMATCHFRAGMENT = 9;
    private static final int LAYOUT_LIVEMSGITEM = 10;
    private static final int LAYOUT_LIVEOPENAUTOCALLDIALOG = 11;
    private static final int LAYOUT_LIVEREQFAILDIALOG = 12;
    private static final int LAYOUT_LIVESIGNDIALOG = 13;
    private static final int LAYOUT_LIVESIGNDIALOGITEM = 14;
    private static final int LAYOUT_LIVESIGNDIALOGITEMSEVEN = 15;
    private static final int LAYOUT_LIVESIGNINSUCCESSDIALOG = 16;
    private static final int LAYOUT_LIVEVIEWLOVEVIDEOGUEST = 17;
    private static final int LAYOUT_LIVEWAITINGFRAGMENT = 18;

    /**
     * Keys are R.layout ids and values are the local indices above; the capacity of 18 matches the
     * puts in the static block. The field is public, static and shared by every instance, and it
     * is filled once when the class initializes.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(18);

    static {
        // A new layout needs four things: a constant, an entry here, a case in getDataBinder and a
        // tag entry in InnerLayoutIdLookup. Without the entry here, getDataBinder returns null for
        // that layout. Without the case, control falls out of the switch and also returns null.
        // Without the tag entry, getLayoutId returns 0.
        layoutIds.put(R.layout.live_anchor_msg_common_dialog, LAYOUT_LIVEANCHORMSGCOMMONDIALOG);
        layoutIds.put(R.layout.live_change_anchor_dialog, LAYOUT_LIVECHANGEANCHORDIALOG);
        layoutIds.put(R.layout.live_confirm_quit_dialog, LAYOUT_LIVECONFIRMQUITDIALOG);
        layoutIds.put(R.layout.live_daily_rewards_recharge_dialog, LAYOUT_LIVEDAILYREWARDSRECHARGEDIALOG);
        layoutIds.put(R.layout.live_fragment, LAYOUT_LIVEFRAGMENT);
        layoutIds.put(R.layout.live_layout_item_msg, LAYOUT_LIVELAYOUTITEMMSG);
        layoutIds.put(R.layout.live_layout_room_bottom_panel, LAYOUT_LIVELAYOUTROOMBOTTOMPANEL);
        layoutIds.put(R.layout.live_layout_target_info_video, LAYOUT_LIVELAYOUTTARGETINFOVIDEO);
        layoutIds.put(R.layout.live_match_fragment, LAYOUT_LIVEMATCHFRAGMENT);
        layoutIds.put(R.layout.live_msg_item, LAYOUT_LIVEMSGITEM);
        layoutIds.put(R.layout.live_open_auto_call_dialog, LAYOUT_LIVEOPENAUTOCALLDIALOG);
        layoutIds.put(R.layout.live_req_fail_dialog, LAYOUT_LIVEREQFAILDIALOG);
        layoutIds.put(R.layout.live_sign_dialog, LAYOUT_LIVESIGNDIALOG);
        layoutIds.put(R.layout.live_sign_dialog_item, LAYOUT_LIVESIGNDIALOGITEM);
        layoutIds.put(R.layout.live_sign_dialog_item_seven, LAYOUT_LIVESIGNDIALOGITEMSEVEN);
        layoutIds.put(R.layout.live_sign_in_success_dialog, LAYOUT_LIVESIGNINSUCCESSDIALOG);
        layoutIds.put(R.layout.live_view_love_video_guest, LAYOUT_LIVEVIEWLOVEVIDEOGUEST);
        layoutIds.put(R.layout.live_waiting_fragment, LAYOUT_LIVEWAITINGFRAGMENT);
    }

    /** Adds a module's mapper by name; a module whose mapper is not built is skipped, as the app's root mapper does. */
    private static void addMapper(java.util.List<androidx.databinding.DataBinderMapper> result, String module) {
      // The class name is the module string plus ".DataBinderMapperImpl", so "com.core.member"
      // becomes "com.core.member.DataBinderMapperImpl". ReflectiveOperationException covers a
      // missing class, a missing no-argument constructor and a constructor that throws. A class
      // that exists but is not a DataBinderMapper raises ClassCastException, and that exception is
      // not caught.
      try {
        result.add((androidx.databinding.DataBinderMapper) Class.forName(module + ".DataBinderMapperImpl").getDeclaredConstructor().newInstance());
      } catch (ReflectiveOperationException ignored) {
      }
    }

    /**
     * Each call returns a new list holding 24 add attempts in a fixed order, which is why its
     * capacity is presized to 24. The entries built with new need those classes at compile time.
     * The entries passed to addMapper may be absent at run time, so the list can be shorter than
     * 24.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(24);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper(result, "com.business.gift.api");
        addMapper(result, "com.business.gift.common");
        addMapper(result, "com.business.gift.download");
        addMapper(result, "com.business.gift.effect");
        addMapper(result, "com.business.gift.panel");
        result.add(new com.core.common.DataBinderMapperImpl());
        result.add(new com.core.common.bean.DataBinderMapperImpl());
        addMapper(result, "com.core.im.common");
        addMapper(result, "com.core.im.rongim");
        addMapper(result, "com.core.member");
        result.add(new com.core.navigation.DataBinderMapperImpl());
        addMapper(result, "com.core.pay.playstore");
        addMapper(result, "com.core.permission");
        result.add(new com.core.rtc.DataBinderMapperImpl());
        result.add(new com.core.rtc.common.DataBinderMapperImpl());
        result.add(new com.core.uikit.DataBinderMapperImpl());
        addMapper(result, "com.quararo.common");
        addMapper(result, "com.quararo.config.config_api");
        result.add(new com.quararo.login.common.DataBinderMapperImpl());
        addMapper(result, "com.zaldanor.business.pay.api");
        addMapper(result, "com.live.makeup");
        result.add(new com.member.common.DataBinderMapperImpl());
        addMapper(result, "msg.msg_common");
        return result;
    }

    /**
     * Returns null when layoutId is not one of this module's layouts. It throws RuntimeException
     * when the root view has no tag, and IllegalArgumentException when the tag is not the expected
     * string. For example, a view inflated from R.layout.live_msg_item maps to index 10; if its
     * tag equals "layout/live_msg_item_0", the result is a new MsgItemBinding for that view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The check for a value above 0 rejects unknown ids before the tag is read. A view from
        // another module's layout therefore gets null here and is never asked for its tag.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is recognized. Every case below accepts just
            // the "_0" tag, so a view carrying any other tag string for the same layout reaches
            // the IllegalArgumentException.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_LIVEANCHORMSGCOMMONDIALOG: {
                    // equals is called on the string literal, so a tag that is not a String simply
                    // fails the comparison and reaches the throw instead of causing a cast error.
                    if ("layout/live_anchor_msg_common_dialog_0".equals(tag)) {
                        return new AnchorMsgCommonDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for live_anchor_msg_common_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVECHANGEANCHORDIALOG: {
                    if ("layout/live_change_anchor_dialog_0".equals(tag)) {
                        return new ChangeAnchorDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for live_change_anchor_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVECONFIRMQUITDIALOG: {
                    if ("layout/live_confirm_quit_dialog_0".equals(tag)) {
                        return new ConfirmQuitDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for live_confirm_quit_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEDAILYREWARDSRECHARGEDIALOG: {
                    if ("layout/live_daily_rewards_recharge_dialog_0".equals(tag)) {
                        return new DailyRewardsRechargeDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for live_daily_rewards_recharge_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEFRAGMENT: {
                    if ("layout/live_fragment_0".equals(tag)) {
                        return new LiveFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for live_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVELAYOUTITEMMSG: {
                    if ("layout/live_layout_item_msg_0".equals(tag)) {
                        return new LayoutItemMsgBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for live_layout_item_msg is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVELAYOUTROOMBOTTOMPANEL: {
                    if ("layout/live_layout_room_bottom_panel_0".equals(tag)) {
                        return new LayoutRoomBottomPanelBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for live_layout_room_bottom_panel is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVELAYOUTTARGETINFOVIDEO: {
                    if ("layout/live_layout_target_info_video_0".equals(tag)) {
                        return new LayoutTargetInfoVideoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for live_layout_target_info_video is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEMATCHFRAGMENT: {
                    if ("layout/live_match_fragment_0".equals(tag)) {
                        return new MatchFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for live_match_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEMSGITEM: {
                    if ("layout/live_msg_item_0".equals(tag)) {
                        return new MsgItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for live_msg_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEOPENAUTOCALLDIALOG: {
                    if ("layout/live_open_auto_call_dialog_0".equals(tag)) {
                        return new OpenAutoCallDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for live_open_auto_call_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEREQFAILDIALOG: {
                    if ("layout/live_req_fail_dialog_0".equals(tag)) {
                        return new ReqFailDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for live_req_fail_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVESIGNDIALOG: {
                    if ("layout/live_sign_dialog_0".equals(tag)) {
                        return new SignDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for live_sign_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVESIGNDIALOGITEM: {
                    if ("layout/live_sign_dialog_item_0".equals(tag)) {
                        return new SignDialogItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for live_sign_dialog_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVESIGNDIALOGITEMSEVEN: {
                    if ("layout/live_sign_dialog_item_seven_0".equals(tag)) {
                        return new SignDialogItemSevenBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for live_sign_dialog_item_seven is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVESIGNINSUCCESSDIALOG: {
                    if ("layout/live_sign_in_success_dialog_0".equals(tag)) {
                        return new SignInSuccessDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for live_sign_in_success_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEVIEWLOVEVIDEOGUEST: {
                    if ("layout/live_view_love_video_guest_0".equals(tag)) {
                        return new LiveViewLoveVideoGuestBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for live_view_love_video_guest is invalid. Received: " + tag);
                }
                // All 18 constants have a case, so a recognized layout either returns a binding or
                // throws; none of them reach the return null below.
                case  LAYOUT_LIVEWAITINGFRAGMENT: {
                    if ("layout/live_waiting_fragment_0".equals(tag)) {
                        return new WaitingFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for live_waiting_fragment is invalid. Received: " + tag);
                }
            }
        }
        // This line is reached only for layout ids not found in layoutIds.
        return null;
    }

    /**
     * Returns null for a null or empty array and for unknown layout ids, and reads the tag only
     * from views[0]. The switch below has no cases. A recognized layout therefore throws
     * RuntimeException when the first view has no tag, and otherwise returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    /**
     * Reverse lookup from a view tag to its R.layout id. For example, "layout/live_fragment_0"
     * gives R.layout.live_fragment. A null tag or an unknown tag gives 0, the same "not found"
     * value that layoutIds uses.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The map returns null for unknown keys, so the ternary turns that into 0 before unboxing
        // to int, which avoids a NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * SparseArray.get returns null for absent keys, so only id 0 resolves (to "_all") and every
     * other id returns null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Holds the one BR entry, 0 mapped to "_all". As a nested static class it is initialized on
     * first access to sKeys, not when the outer mapper loads.
     */
    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * Keys must match, character for character, the tag strings compared in getDataBinder; if one
     * side changes without the other, getLayoutId and getDataBinder disagree about the same view.
     * The capacity of 18 matches the puts below.
     */
    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

        static {
            sKeys.put("layout/live_anchor_msg_common_dialog_0", R.layout.live_anchor_msg_common_dialog);
            sKeys.put("layout/live_change_anchor_dialog_0", R.layout.live_change_anchor_dialog);
            sKeys.put("layout/live_confirm_quit_dialog_0", R.layout.live_confirm_quit_dialog);
            sKeys.put("layout/live_daily_rewards_recharge_dialog_0", R.layout.live_daily_rewards_recharge_dialog);
            sKeys.put("layout/live_fragment_0", R.layout.live_fragment);
            sKeys.put("layout/live_layout_item_msg_0", R.layout.live_layout_item_msg);
            sKeys.put("layout/live_layout_room_bottom_panel_0", R.layout.live_layout_room_bottom_panel);
            sKeys.put("layout/live_layout_target_info_video_0", R.layout.live_layout_target_info_video);
            sKeys.put("layout/live_match_fragment_0", R.layout.live_match_fragment);
            sKeys.put("layout/live_msg_item_0", R.layout.live_msg_item);
            sKeys.put("layout/live_open_auto_call_dialog_0", R.layout.live_open_auto_call_dialog);
            sKeys.put("layout/live_req_fail_dialog_0", R.layout.live_req_fail_dialog);
            sKeys.put("layout/live_sign_dialog_0", R.layout.live_sign_dialog);
            sKeys.put("layout/live_sign_dialog_item_0", R.layout.live_sign_dialog_item);
            sKeys.put("layout/live_sign_dialog_item_seven_0", R.layout.live_sign_dialog_item_seven);
            sKeys.put("layout/live_sign_in_success_dialog_0", R.layout.live_sign_in_success_dialog);
            sKeys.put("layout/live_view_love_video_guest_0", R.layout.live_view_love_video_guest);
            sKeys.put("layout/live_waiting_fragment_0", R.layout.live_waiting_fragment);
        }
    }
}
