/*
 * Maps this module's layouts to their generated binding classes, and maps tag strings back to
 * layout ids, in the form the androidx data binding runtime expects from each module's mapper. A
 * layout resource id from LayoutIds is first turned into a small private constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches on that constant, checks the root view's
 * tag against the expected "layout/<name>_0" string and builds the matching binding.
 * InnerLayoutIdLookup holds the reverse path from such a tag to the resource id, and InnerBrLookup
 * turns binding-variable ids into names. collectDependencies lists the mappers of other modules so
 * that layouts this class does not know can be served by them.
 */
package com.quararo.iwee.live.live;

import com.quararo.iwee.live.live.LayoutIds;

/**
 * All tables are static and filled in static initializers when the class is first loaded, so every
 * instance shares them and no instance carries state of its own.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

    /**
     * These are private switch keys, numbered 1 to 34 in layout-name order. They must stay
     * distinct and above zero, because SparseIntArray.get returns 0 for an absent key and
     * getDataBinder treats anything not above zero as a layout this module does not own. Adding a
     * layout needs four matching edits: a new constant here, a put in the static block below, a
     * case in getDataBinder and a tag entry in InnerLayoutIdLookup.
     */
    private static final int LAYOUT_AMIGOLIVETABVIDEOLISTFRAGMENT = 1;

    private static final int LAYOUT_AMIGOLIVEVIDEOLISTFRAGMENT = 2;

    private static final int LAYOUT_AMIGOLIVEVIDEOLISTITEM = 3;

    private static final int LAYOUT_COMLIVEVIDEOITEM = 4;

    private static final int LAYOUT_COMLIVEVIDEOLISTFRAGMENT = 5;

    private static final int LAYOUT_COMLIVEVIDEOLISTITEM = 6;

    private static final int LAYOUT_COMLIVEVIDEOLISTITEMSQUARE = 7;

    private static final int LAYOUT_DIALOGFAKEVIDEO = 8;

    private static final int LAYOUT_DIALOGWORKINGINVITE = 9;

    private static final int LAYOUT_EXPLOREFRAGMENTTABUSERLIST = 10;

    private static final int LAYOUT_HOMEANCHORBOX = 11;

    private static final int LAYOUT_LIVECHANGEANCHORDIALOG = 12;

    private static final int LAYOUT_LIVEFRAGMENT = 13;

    private static final int LAYOUT_LIVEITEMMICEVALUATE = 14;

    private static final int LAYOUT_LIVEITEMVIDEO = 15;

    private static final int LAYOUT_LIVELAYOUTITEMMSG = 16;

    private static final int LAYOUT_LIVELAYOUTROOMBOTTOMPANEL = 17;

    private static final int LAYOUT_LIVELAYOUTTARGETINFOVIDEO = 18;

    private static final int LAYOUT_LIVEMATCHFRAGMENT = 19;

    private static final int LAYOUT_LIVEMICEVALUATEDIALOG = 20;

    private static final int LAYOUT_LIVEPREVIEWFRAGMENT = 21;

    private static final int LAYOUT_LIVEREQFAILDIALOG = 22;

    private static final int LAYOUT_LIVESIGNITEM = 23;

    private static final int LAYOUT_LIVESIGNREWARDITEM = 24;

    private static final int LAYOUT_LIVESYSTEMFLOATDIALOG = 25;

    private static final int LAYOUT_LIVETABVIDEOLISTFRAGMENT = 26;

    private static final int LAYOUT_LIVEVIDEOLISTFRAGMENT = 27;

    private static final int LAYOUT_LIVEVIDEOLISTITEM = 28;

    private static final int LAYOUT_LIVEVIDEOLISTPARTYITEM = 29;

    private static final int LAYOUT_LIVEVIEWLOVEVIDEOGUEST = 30;

    private static final int LAYOUT_LIVEWAITINGFRAGMENT = 31;

    private static final int LAYOUT_LIVEWORKINGGUIDEDIALOG = 32;

    private static final int LAYOUT_OIOILIVEVIDEOLISTFRAGMENT = 33;

    /**
     * This is the highest constant. The value 34 also matches the initial capacities given to both
     * lookup tables, so every current layout fits without the tables growing.
     */
    private static final int LAYOUT_OIOILIVEVIDEOLISTITEM = 34;

    /**
     * Turns a resource id from LayoutIds into one of the constants above. A resource id not stored
     * here reads back as 0, which marks it as belonging to another module.
     */
    public static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(34);

    static {
        // Runs once at class initialization, before any method can read the table. If two
        // LayoutIds values were equal, the later put would replace the earlier one. The first
        // layout would then reach the other layout's case, and its tag check there would throw.
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.amigo_live_tab_video_list_fragment, LAYOUT_AMIGOLIVETABVIDEOLISTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.amigo_live_video_list_fragment, LAYOUT_AMIGOLIVEVIDEOLISTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.amigo_live_video_list_item, LAYOUT_AMIGOLIVEVIDEOLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.com_live_video_item, LAYOUT_COMLIVEVIDEOITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.com_live_video_list_fragment, LAYOUT_COMLIVEVIDEOLISTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.com_live_video_list_item, LAYOUT_COMLIVEVIDEOLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.com_live_video_list_item_square, LAYOUT_COMLIVEVIDEOLISTITEMSQUARE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_fake_video, LAYOUT_DIALOGFAKEVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_working_invite, LAYOUT_DIALOGWORKINGINVITE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.explore_fragment_tab_user_list, LAYOUT_EXPLOREFRAGMENTTABUSERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.home_anchor_box, LAYOUT_HOMEANCHORBOX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.live_change_anchor_dialog, LAYOUT_LIVECHANGEANCHORDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.live_fragment, LAYOUT_LIVEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.live_item_mic_evaluate, LAYOUT_LIVEITEMMICEVALUATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.live_item_video, LAYOUT_LIVEITEMVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.live_layout_item_msg, LAYOUT_LIVELAYOUTITEMMSG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.live_layout_room_bottom_panel, LAYOUT_LIVELAYOUTROOMBOTTOMPANEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.live_layout_target_info_video, LAYOUT_LIVELAYOUTTARGETINFOVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.live_match_fragment, LAYOUT_LIVEMATCHFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.live_mic_evaluate_dialog, LAYOUT_LIVEMICEVALUATEDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.live_preview_fragment, LAYOUT_LIVEPREVIEWFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.live_req_fail_dialog, LAYOUT_LIVEREQFAILDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.live_sign_item, LAYOUT_LIVESIGNITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.live_sign_reward_item, LAYOUT_LIVESIGNREWARDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.live_system_float_dialog, LAYOUT_LIVESYSTEMFLOATDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.live_tab_video_list_fragment, LAYOUT_LIVETABVIDEOLISTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.live_video_list_fragment, LAYOUT_LIVEVIDEOLISTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.live_video_list_item, LAYOUT_LIVEVIDEOLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.live_video_list_party_item, LAYOUT_LIVEVIDEOLISTPARTYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.live_view_love_video_guest, LAYOUT_LIVEVIEWLOVEVIDEOGUEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.live_waiting_fragment, LAYOUT_LIVEWAITINGFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.live_working_guide_dialog, LAYOUT_LIVEWORKINGGUIDEDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.oioi_live_video_list_fragment, LAYOUT_OIOILIVEVIDEOLISTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.oioi_live_video_list_item, LAYOUT_OIOILIVEVIDEOLISTITEM);
    }

    /**
     * Builds the binding for a layout with a single root view. Example: with internalId equal to
     * LayoutIds.live_fragment, the lookup yields 13 and the switch reaches the LAYOUT_LIVEFRAGMENT
     * case. A root tagged "layout/live_fragment_0" then gets a new LiveRoomFloatBinding, and any
     * other tag throws IllegalArgumentException naming live_fragment and the tag received. An id
     * this module does not own skips every check and returns null.
     */
    @Override
    public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View view, int internalId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(internalId);
        if(localizedLayoutId > 0) {
            // The tag is read only after the id is known to be local, so views from other modules'
            // layouts are never inspected or rejected here.
            final java.lang.Object tag = view.getTag();
            // A local layout whose root has no tag cannot be matched to its accepted variant. That
            // makes it a hard failure rather than a null result.
            if(tag == null) {
                throw new java.lang.RuntimeException("view must have a tag");
            }
            // Every case has the same shape: compare the tag with the single accepted string
            // ending in _0, then either construct the binding or throw. Calling equals on the
            // string literal means a tag of another type, such as an Integer, fails the comparison
            // instead of causing a ClassCastException.
            switch(localizedLayoutId) {
                // Binding class names here often differ from layout names; this case builds
                // MagicIndicatorPagerBindingImpl for amigo_live_tab_video_list_fragment. The case
                // label and the tag string tie a binding to its layout; the class name does not.
                case  LAYOUT_AMIGOLIVETABVIDEOLISTFRAGMENT: {
                    if ("layout/amigo_live_tab_video_list_fragment_0".equals(tag)) {
                        return new com.quararo.iwee.live.live.databinding.MagicIndicatorPagerBindingImpl(component, view);
                    }
                    // This throw is also reached for a tag with any suffix other than _0, for
                    // example one ending in _1. Only the _0 string of each layout is accepted.
                    throw new IllegalArgumentException("The tag for amigo_live_tab_video_list_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_AMIGOLIVEVIDEOLISTFRAGMENT: {
                    if ("layout/amigo_live_video_list_fragment_0".equals(tag)) {
                        return new com.quararo.iwee.live.live.databinding.RefreshPagerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for amigo_live_video_list_fragment is invalid. Received: " + tag);
                }
                // The amigo list item and the unprefixed live_video_list_item are separate layouts
                // with constants 3 and 28. Each builds its own binding class, and neither accepts
                // the other's tag.
                case  LAYOUT_AMIGOLIVEVIDEOLISTITEM: {
                    if ("layout/amigo_live_video_list_item_0".equals(tag)) {
                        return new com.quararo.iwee.live.live.databinding.LiveVideoListItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for amigo_live_video_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_COMLIVEVIDEOITEM: {
                    if ("layout/com_live_video_item_0".equals(tag)) {
                        return new com.quararo.iwee.live.live.databinding.IxlaZoVideoItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for com_live_video_item is invalid. Received: " + tag);
                }
                case  LAYOUT_COMLIVEVIDEOLISTFRAGMENT: {
                    if ("layout/com_live_video_list_fragment_0".equals(tag)) {
                        // The same binding class name appears in more than one module's table.
                        // This case and the oioi fragment case use different classes,
                        // RefreshListBindingImpl and OioiLiveVideoListFragmentBindingImpl, so neither should be
                        // renamed to the other without checking both cases.
                        return new com.quararo.iwee.live.live.databinding.RefreshListBindingImpl(component, view);
                    }
                    // The message names the layout, not the binding class, so a failure here
                    // points at com_live_video_list_fragment even though RefreshListBindingImpl is
                    // the class involved.
                    throw new IllegalArgumentException("The tag for com_live_video_list_fragment is invalid. Received: " + tag);
                }
                // The plain and square list-item layouts map to constants 6 and 7. A square item
                // whose root carries the plain item's tag lands in case 7 and throws rather than
                // building ProfileCardBindingImpl.
                case  LAYOUT_COMLIVEVIDEOLISTITEM: {
                    if ("layout/com_live_video_list_item_0".equals(tag)) {
                        return new com.quararo.iwee.live.live.databinding.ProfileCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for com_live_video_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_COMLIVEVIDEOLISTITEMSQUARE: {
                    if ("layout/com_live_video_list_item_square_0".equals(tag)) {
                        return new com.quararo.iwee.live.live.databinding.CardItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for com_live_video_list_item_square is invalid. Received: " + tag);
                }
                // The tag check comes before construction, so a mismatched root never reaches the
                // binding constructor. A failure here always comes from this mapper, never from
                // inside TargetInfoBindingImpl.
                case  LAYOUT_DIALOGFAKEVIDEO: {
                    if ("layout/dialog_fake_video_0".equals(tag)) {
                        return new com.quararo.iwee.live.live.databinding.TargetInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fake_video is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGWORKINGINVITE: {
                    if ("layout/dialog_working_invite_0".equals(tag)) {
                        return new com.quararo.iwee.live.live.databinding.ItemTabBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_working_invite is invalid. Received: " + tag);
                }
                case  LAYOUT_EXPLOREFRAGMENTTABUSERLIST: {
                    if ("layout/explore_fragment_tab_user_list_0".equals(tag)) {
                        return new com.quararo.iwee.live.live.databinding.FragmentRoomBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for explore_fragment_tab_user_list is invalid. Received: " + tag);
                }
                case  LAYOUT_HOMEANCHORBOX: {
                    if ("layout/home_anchor_box_0".equals(tag)) {
                        return new com.quararo.iwee.live.live.databinding.ProgressItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for home_anchor_box is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVECHANGEANCHORDIALOG: {
                    if ("layout/live_change_anchor_dialog_0".equals(tag)) {
                        return new com.quararo.iwee.live.live.databinding.LiveStatusBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_change_anchor_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEFRAGMENT: {
                    if ("layout/live_fragment_0".equals(tag)) {
                        return new com.quararo.iwee.live.live.databinding.LiveRoomFloatBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEITEMMICEVALUATE: {
                    if ("layout/live_item_mic_evaluate_0".equals(tag)) {
                        return new com.quararo.iwee.live.live.databinding.SingleTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_item_mic_evaluate is invalid. Received: " + tag);
                }
                // LiveItemVideoBinding, like the next case, is built without the Impl suffix used
                // by most cases. The call is the same either way: the component and the root view.
                case  LAYOUT_LIVEITEMVIDEO: {
                    if ("layout/live_item_video_0".equals(tag)) {
                        return new com.quararo.iwee.live.live.databinding.LiveItemVideoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_item_video is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVELAYOUTITEMMSG: {
                    if ("layout/live_layout_item_msg_0".equals(tag)) {
                        return new com.quararo.iwee.live.live.databinding.LiveLayoutItemMsgBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_layout_item_msg is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVELAYOUTROOMBOTTOMPANEL: {
                    if ("layout/live_layout_room_bottom_panel_0".equals(tag)) {
                        return new com.quararo.iwee.live.live.databinding.LiveRoomBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_layout_room_bottom_panel is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVELAYOUTTARGETINFOVIDEO: {
                    if ("layout/live_layout_target_info_video_0".equals(tag)) {
                        return new com.quararo.iwee.live.live.databinding.AvatarItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_layout_target_info_video is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEMATCHFRAGMENT: {
                    if ("layout/live_match_fragment_0".equals(tag)) {
                        return new com.quararo.iwee.live.live.databinding.TitleBarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_match_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEMICEVALUATEDIALOG: {
                    if ("layout/live_mic_evaluate_dialog_0".equals(tag)) {
                        return new com.quararo.iwee.live.live.databinding.ItemRoomBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_mic_evaluate_dialog is invalid. Received: " + tag);
                }
                // Rule for this case: the preview fragment's root must carry exactly
                // "layout/live_preview_fragment_0" to get a HomeAnchorBindingImpl. Any other tag
                // throws here and never falls through to the next case.
                case  LAYOUT_LIVEPREVIEWFRAGMENT: {
                    if ("layout/live_preview_fragment_0".equals(tag)) {
                        return new com.quararo.iwee.live.live.databinding.HomeAnchorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_preview_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEREQFAILDIALOG: {
                    if ("layout/live_req_fail_dialog_0".equals(tag)) {
                        return new com.quararo.iwee.live.live.databinding.ButtonFrameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_req_fail_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVESIGNITEM: {
                    if ("layout/live_sign_item_0".equals(tag)) {
                        return new com.quararo.iwee.live.live.databinding.LiveListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_sign_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVESIGNREWARDITEM: {
                    if ("layout/live_sign_reward_item_0".equals(tag)) {
                        return new com.quararo.iwee.live.live.databinding.StrokeTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_sign_reward_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVESYSTEMFLOATDIALOG: {
                    if ("layout/live_system_float_dialog_0".equals(tag)) {
                        return new com.quararo.iwee.live.live.databinding.StateTextListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_system_float_dialog is invalid. Received: " + tag);
                }
                // The amigo tab and list fragments use constants 1 and 2, while these unprefixed
                // ones use 26 and 27. Only the tag string keeps the two families apart at run
                // time.
                case  LAYOUT_LIVETABVIDEOLISTFRAGMENT: {
                    if ("layout/live_tab_video_list_fragment_0".equals(tag)) {
                        return new com.quararo.iwee.live.live.databinding.LiveTabVideoListFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_tab_video_list_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEVIDEOLISTFRAGMENT: {
                    if ("layout/live_video_list_fragment_0".equals(tag)) {
                        return new com.quararo.iwee.live.live.databinding.LiveVideoListFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_video_list_fragment is invalid. Received: " + tag);
                }
                // The class built for live_video_list_item is GradientProfileBindingImpl, while
                // LiveVideoListItemBinding belongs to the amigo item in case 3. Matching by class
                // name alone would pair the wrong layout.
                case  LAYOUT_LIVEVIDEOLISTITEM: {
                    if ("layout/live_video_list_item_0".equals(tag)) {
                        return new com.quararo.iwee.live.live.databinding.GradientProfileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_video_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEVIDEOLISTPARTYITEM: {
                    if ("layout/live_video_list_party_item_0".equals(tag)) {
                        return new com.quararo.iwee.live.live.databinding.UserCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_video_list_party_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEVIEWLOVEVIDEOGUEST: {
                    if ("layout/live_view_love_video_guest_0".equals(tag)) {
                        return new com.quararo.iwee.live.live.databinding.VideoCoverBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_view_love_video_guest is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEWAITINGFRAGMENT: {
                    if ("layout/live_waiting_fragment_0".equals(tag)) {
                        return new com.quararo.iwee.live.live.databinding.ActivityUserInfoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_waiting_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_LIVEWORKINGGUIDEDIALOG: {
                    if ("layout/live_working_guide_dialog_0".equals(tag)) {
                        return new com.quararo.iwee.live.live.databinding.ItemSettingBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for live_working_guide_dialog is invalid. Received: " + tag);
                }
                // Constants 33 and 34 close the range. A layout added later needs constant 35 and
                // its own case inside this switch; without the case, its id passes the > 0 check,
                // matches no case and returns null.
                case  LAYOUT_OIOILIVEVIDEOLISTFRAGMENT: {
                    if ("layout/oioi_live_video_list_fragment_0".equals(tag)) {
                        return new com.quararo.iwee.live.live.databinding.OioiLiveVideoListFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for oioi_live_video_list_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_OIOILIVEVIDEOLISTITEM: {
                    if ("layout/oioi_live_video_list_item_0".equals(tag)) {
                        return new com.quararo.iwee.live.live.databinding.StateListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for oioi_live_video_list_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP. Each of the 34 local
        // constants has a case that either returns or throws, so no local id gets here.
        return null;
    }

    /**
     * Version for layouts that inflate into several root views. Only the first view's tag is
     * checked, and only for local ids. No case builds a binding here, so every path that does not
     * throw returns null, and a local id with an untagged first view still throws.
     */
    @Override
    public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View[] views, int internalId) {
        // A null or empty array is answered with null before the lookup, so views[0] below cannot
        // go out of bounds.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(internalId);
        if(localizedLayoutId > 0) {
            final java.lang.Object tag = views[0].getTag();
            if(tag == null) {
                throw new java.lang.RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse path from a root view's tag string to a layout resource id. For
     * "layout/live_fragment_0" it returns LayoutIds.live_fragment; for null, for another module's
     * tag, or for a tag with a suffix other than _0 it returns 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The Integer is unboxed only after the null check; unboxing the missing value for an
        // unknown tag would throw NullPointerException.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a binding-variable id into its name. Only id 0 is known here and yields "_all"; every
     * other id gives null from SparseArray.get.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /** Adds a module's mapper by name; a module whose mapper is not built is skipped, as the app's root mapper does. */
    private static void addMapper(java.util.List<androidx.databinding.DataBinderMapper> result, String module) {
        try {
            // The class name is built as module plus ".DataBinderMapperImpl", so "com.core.config"
            // loads com.core.config.DataBinderMapperImpl through its no-argument constructor. A
            // missing class, a missing or inaccessible constructor, and an exception thrown by
            // that constructor (wrapped as InvocationTargetException) are all
            // ReflectiveOperationException and leave result unchanged. A class that exists but is
            // not a DataBinderMapper raises ClassCastException from the cast, which is not caught.
            result.add((androidx.databinding.DataBinderMapper) Class.forName(module + ".DataBinderMapperImpl").getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException ignored) {
        }
    }

    /**
     * Lists the mappers of modules this one depends on, starting with the base adapters mapper.
     * Entries created with new need their classes at compile time. The addMapper entries are
     * resolved by name at run time and left out when absent, so the list holds between 8 and 23
     * mappers.
     */
    @Override
    public java.util.List<androidx.databinding.DataBinderMapper> collectDependencies() {
        // Capacity 23 is the sum of 8 direct entries and 15 addMapper calls, so a run in which
        // every module is present fills the list without it growing.
        java.util.ArrayList<androidx.databinding.DataBinderMapper> result = new java.util.ArrayList<androidx.databinding.DataBinderMapper>(23);
        // The base adapters mapper is added first and unconditionally, so even when every
        // reflective lookup fails the list is never empty.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper(result, "com.business.gift.api");
        addMapper(result, "com.business.gift.common");
        addMapper(result, "com.business.gift.download");
        addMapper(result, "com.business.gift.effect");
        addMapper(result, "com.business.gift.panel");
        // Direct construction: unlike the addMapper entries, an exception while creating this
        // mapper propagates out of collectDependencies instead of being skipped.
        result.add(new com.core.common.DataBinderMapperImpl());
        result.add(new com.core.common.bean.DataBinderMapperImpl());
        addMapper(result, "com.core.config");
        addMapper(result, "com.core.im.common");
        addMapper(result, "com.core.im.zytech");
        addMapper(result, "com.core.member");
        result.add(new com.core.navigation.DataBinderMapperImpl());
        addMapper(result, "com.core.pay.playstore");
        addMapper(result, "com.core.permission");
        result.add(new com.core.rtc.DataBinderMapperImpl());
        result.add(new com.core.rtc.common.DataBinderMapperImpl());
        result.add(new com.core.uikit.DataBinderMapperImpl());
        // List order is the order of these calls. A module that fails to load leaves no gap, and
        // later entries shift up by one.
        addMapper(result, "com.quararo.common");
        addMapper(result, "com.quararo.moment");
        addMapper(result, "com.zaldanor.business.pay.api");
        result.add(new com.member.common.DataBinderMapperImpl());
        addMapper(result, "msg.msg_common");
        // A new list is built on every call, so a caller may keep or modify it without affecting
        // later calls or other callers.
        return result;
    }

    /**
     * Backs convertBrIdToString with a fixed table filled once at class load.
     */
    public static class InnerBrLookup {
        /**
         * Initial capacity 1 matches the single entry it holds.
         */
        public static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * Backs getLayoutId with pairs of tag string and resource id. Its keys must match the tag
     * literals checked in getDataBinder character for character, or the two methods disagree about
     * which tags belong to this module.
     */
    public static class InnerLayoutIdLookup {
        /**
         * HashMap rounds a requested capacity of 34 up to 64 buckets, and with the default load
         * factor of 0.75 the resize threshold is 48. All 34 entries therefore fit without a
         * rehash.
         */
        public static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(34);

        static {
            // Each put pairs a tag with the same LayoutIds field used by the matching put at the
            // top of the class. A tag resolved here and passed back to getDataBinder with that id
            // therefore reaches the case that accepts it.
            sKeys.put("layout/amigo_live_tab_video_list_fragment_0", LayoutIds.amigo_live_tab_video_list_fragment);
            sKeys.put("layout/amigo_live_video_list_fragment_0", LayoutIds.amigo_live_video_list_fragment);
            sKeys.put("layout/amigo_live_video_list_item_0", LayoutIds.amigo_live_video_list_item);
            sKeys.put("layout/com_live_video_item_0", LayoutIds.com_live_video_item);
            sKeys.put("layout/com_live_video_list_fragment_0", LayoutIds.com_live_video_list_fragment);
            sKeys.put("layout/com_live_video_list_item_0", LayoutIds.com_live_video_list_item);
            sKeys.put("layout/com_live_video_list_item_square_0", LayoutIds.com_live_video_list_item_square);
            sKeys.put("layout/dialog_fake_video_0", LayoutIds.dialog_fake_video);
            sKeys.put("layout/dialog_working_invite_0", LayoutIds.dialog_working_invite);
            sKeys.put("layout/explore_fragment_tab_user_list_0", LayoutIds.explore_fragment_tab_user_list);
            sKeys.put("layout/home_anchor_box_0", LayoutIds.home_anchor_box);
            sKeys.put("layout/live_change_anchor_dialog_0", LayoutIds.live_change_anchor_dialog);
            sKeys.put("layout/live_fragment_0", LayoutIds.live_fragment);
            sKeys.put("layout/live_item_mic_evaluate_0", LayoutIds.live_item_mic_evaluate);
            sKeys.put("layout/live_item_video_0", LayoutIds.live_item_video);
            sKeys.put("layout/live_layout_item_msg_0", LayoutIds.live_layout_item_msg);
            sKeys.put("layout/live_layout_room_bottom_panel_0", LayoutIds.live_layout_room_bottom_panel);
            sKeys.put("layout/live_layout_target_info_video_0", LayoutIds.live_layout_target_info_video);
            sKeys.put("layout/live_match_fragment_0", LayoutIds.live_match_fragment);
            sKeys.put("layout/live_mic_evaluate_dialog_0", LayoutIds.live_mic_evaluate_dialog);
            sKeys.put("layout/live_preview_fragment_0", LayoutIds.live_preview_fragment);
            sKeys.put("layout/live_req_fail_dialog_0", LayoutIds.live_req_fail_dialog);
            sKeys.put("layout/live_sign_item_0", LayoutIds.live_sign_item);
            sKeys.put("layout/live_sign_reward_item_0", LayoutIds.live_sign_reward_item);
            sKeys.put("layout/live_system_float_dialog_0", LayoutIds.live_system_float_dialog);
            sKeys.put("layout/live_tab_video_list_fragment_0", LayoutIds.live_tab_video_list_fragment);
            sKeys.put("layout/live_video_list_fragment_0", LayoutIds.live_video_list_fragment);
            sKeys.put("layout/live_video_list_item_0", LayoutIds.live_video_list_item);
            sKeys.put("layout/live_video_list_party_item_0", LayoutIds.live_video_list_party_item);
            sKeys.put("layout/live_view_love_video_guest_0", LayoutIds.live_view_love_video_guest);
            sKeys.put("layout/live_waiting_fragment_0", LayoutIds.live_waiting_fragment);
            sKeys.put("layout/live_working_guide_dialog_0", LayoutIds.live_working_guide_dialog);
            sKeys.put("layout/oioi_live_video_list_fragment_0", LayoutIds.oioi_live_video_list_fragment);
            // This is the last of 34 entries: one per layout, matching the 34 constants and the 34
            // cases in getDataBinder.
            sKeys.put("layout/oioi_live_video_list_item_0", LayoutIds.oioi_live_video_list_item);
        }
    }
}
