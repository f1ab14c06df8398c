/*
 * Turns a layout resource id plus its inflated root view into a generated binding object in three
 * steps: layoutIds translates the resource id into a small local number, that number picks a
 * switch case, and the case checks the root view's tag string before building the binding.
 * LayoutIds.idsByName runs the other way, from that tag string back to the resource id, and
 * BrNames names the bindable property ids. Each layout therefore needs matching entries in
 * layoutIds, idsByName and the switch, with identical tag strings in the last two.
 * collectDependencies lists the mappers of other modules, some of them found by class name at run
 * time.
 */
package com.zaldanor.evbero;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.evbero.databinding.ActivityBannerImplBinding;
import com.zaldanor.evbero.databinding.ActivityHomeBinding;
import com.zaldanor.evbero.databinding.BannerLayoutBindingImpl;
import com.zaldanor.evbero.databinding.BeautyPanelBinding;
import com.zaldanor.evbero.databinding.PartyCpRewardBoxBindingImpl;
import com.zaldanor.evbero.databinding.CpRoomSeatsBinding;
import com.zaldanor.evbero.databinding.DetailBinding;
import com.zaldanor.evbero.databinding.EvbeRoSeatsBindingImpl;
import com.zaldanor.evbero.databinding.FragmentCardImplBinding;
import com.zaldanor.evbero.databinding.FragmentLoadingImplBinding;
import com.zaldanor.evbero.databinding.FragmentStateImplBinding;
import com.zaldanor.evbero.databinding.GameMarqueeBinding;
import com.zaldanor.evbero.databinding.HeadSpreadBinding;
import com.zaldanor.evbero.databinding.PagerIndicatorBinding;
import com.zaldanor.evbero.databinding.PartyCpNoVoiceDialogBinding;
import com.zaldanor.evbero.databinding.PartyGameBannerBinding;
import com.zaldanor.evbero.databinding.PartyListItemBinding;
import com.zaldanor.evbero.databinding.NorviTraAwardGiftDialogBinding;
import com.zaldanor.evbero.databinding.NorviTraRoomSeatViewBinding;
import com.zaldanor.evbero.databinding.NorviTraWishRulesItemBinding;
import com.zaldanor.evbero.databinding.ProfileAvatarBinding;
import com.zaldanor.evbero.databinding.ProfileHeaderBinding;
import com.zaldanor.evbero.databinding.RefreshListBinding;
import com.zaldanor.evbero.databinding.RoomDetailLayoutBindingImpl;
import com.zaldanor.evbero.databinding.RoomListBinding;
import com.zaldanor.evbero.databinding.SingleImageBinding;
import com.zaldanor.evbero.databinding.StateListBinding;
import com.zaldanor.evbero.databinding.SummaryBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data binding mapper for the party room module. It maps this module's 32 layouts to binding
 * classes and hands every other layout to the mappers from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a resource id it does not
   * hold, so getDataBinder can treat 0 as a layout of another module. Each number must be unique:
   * the values serve as switch case labels, and duplicate labels do not compile.
   */
  private static final int LAYOUT_PARTYCPAPPLYPLAYMATEDIALOG = 1;

  private static final int LAYOUT_PARTYCPAPPLYSWEETIEDIALOG = 2;

  private static final int LAYOUT_PARTYCPNOVOICEDIALOG = 3;

  private static final int LAYOUT_PARTYCPPAGERFRAGMENT = 4;

  private static final int LAYOUT_PARTYCPREWARDBOX = 5;

  private static final int LAYOUT_PARTYCPROOMSEATITEM = 6;

  private static final int LAYOUT_PARTYCPROOMSEATVIEW = 7;

  private static final int LAYOUT_PARTYCREATELIVESTEAMINGFRAGMENT = 8;

  private static final int LAYOUT_PARTYLISTFRAGMENT = 9;

  private static final int LAYOUT_PARTYLISTITEM = 10;

  private static final int LAYOUT_PARTYLISTITEMBANNER = 11;

  private static final int LAYOUT_PARTYLISTITEMHEAD = 12;

  private static final int LAYOUT_PARTYLIVEANCHORMICLIMITDIALOG = 13;

  private static final int LAYOUT_PARTYLIVEAPPLYMICDIALOG = 14;

  private static final int LAYOUT_PARTYLIVEAWARDGIFTDIALOG = 15;

  private static final int LAYOUT_PARTYLIVEMICUPDIALOG = 16;

  private static final int LAYOUT_PARTYLIVENOFACEDIALOG = 17;

  private static final int LAYOUT_PARTYLIVEROOMADMDIALOG = 18;

  private static final int LAYOUT_PARTYLIVEROOMCALL = 19;

  private static final int LAYOUT_PARTYLIVEROOMENTERFLOAT = 20;

  private static final int LAYOUT_PARTYLIVEROOMSEATITEM = 21;

  private static final int LAYOUT_PARTYLIVEROOMSEATVIEW = 22;

  private static final int LAYOUT_PARTYLIVESETTINGDIALOG = 23;

  private static final int LAYOUT_PARTYLIVESTREAMINGVIEW = 24;

  private static final int LAYOUT_PARTYLIVEWISHRULESITEM = 25;

  private static final int LAYOUT_PARTYTABFRAGMENT = 26;

  private static final int LAYOUT_PARTYVOICELISTITEM = 27;

  private static final int LAYOUT_EVBEROSEATS = 28;

  private static final int LAYOUT_SEATITEM = 29;

  private static final int LAYOUT_CPROOMSEATSBASE = 30;

  private static final int LAYOUT_CPROOMSEATITEM = 31;

  /**
   * The highest number equals the layout count, 32. A new layout would take 33. Without its
   * layoutIds entry or its switch case, getDataBinder returns null for it; without its idsByName
   * entry, getLayoutId returns 0 for its tag.
   */
  private static final int LAYOUT_FRAGMENTSTATE = 32;

  /**
   * Maps resource layout ids to the local constants above. The capacity of 32 equals the number of
   * entries. Keep it in step when you add layouts.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(32);

  static {
    // Keys are resource ids from com.ixlazo.R and values are the local numbers above, one pair per
    // layout. For example, R.layout.party_list_item maps to 10, and getDataBinder then takes the
    // LAYOUT_PARTYLISTITEM case.
    layoutIds.put(com.ixlazo.R.layout.party_cp_apply_playmate_dialog, LAYOUT_PARTYCPAPPLYPLAYMATEDIALOG);
    layoutIds.put(com.ixlazo.R.layout.party_cp_apply_sweetie_dialog, LAYOUT_PARTYCPAPPLYSWEETIEDIALOG);
    layoutIds.put(com.ixlazo.R.layout.party_cp_no_voice_dialog, LAYOUT_PARTYCPNOVOICEDIALOG);
    layoutIds.put(com.ixlazo.R.layout.party_cp_pager_fragment, LAYOUT_PARTYCPPAGERFRAGMENT);
    layoutIds.put(com.ixlazo.R.layout.party_cp_reward_box, LAYOUT_PARTYCPREWARDBOX);
    layoutIds.put(com.ixlazo.R.layout.party_cp_room_seat_item, LAYOUT_PARTYCPROOMSEATITEM);
    layoutIds.put(com.ixlazo.R.layout.party_cp_room_seat_view, LAYOUT_PARTYCPROOMSEATVIEW);
    layoutIds.put(com.ixlazo.R.layout.party_create_live_steaming_fragment, LAYOUT_PARTYCREATELIVESTEAMINGFRAGMENT);
    layoutIds.put(com.ixlazo.R.layout.party_list_fragment, LAYOUT_PARTYLISTFRAGMENT);
    layoutIds.put(com.ixlazo.R.layout.party_list_item, LAYOUT_PARTYLISTITEM);
    layoutIds.put(com.ixlazo.R.layout.party_list_item_banner, LAYOUT_PARTYLISTITEMBANNER);
    layoutIds.put(com.ixlazo.R.layout.party_list_item_head, LAYOUT_PARTYLISTITEMHEAD);
    layoutIds.put(com.ixlazo.R.layout.party_live_anchor_mic_limit_dialog, LAYOUT_PARTYLIVEANCHORMICLIMITDIALOG);
    layoutIds.put(com.ixlazo.R.layout.party_live_apply_mic_dialog, LAYOUT_PARTYLIVEAPPLYMICDIALOG);
    layoutIds.put(com.ixlazo.R.layout.party_live_award_gift_dialog, LAYOUT_PARTYLIVEAWARDGIFTDIALOG);
    layoutIds.put(com.ixlazo.R.layout.party_live_mic_up_dialog, LAYOUT_PARTYLIVEMICUPDIALOG);
    layoutIds.put(com.ixlazo.R.layout.party_live_no_face_dialog, LAYOUT_PARTYLIVENOFACEDIALOG);
    layoutIds.put(com.ixlazo.R.layout.party_live_room_adm_dialog, LAYOUT_PARTYLIVEROOMADMDIALOG);
    layoutIds.put(com.ixlazo.R.layout.party_live_room_call, LAYOUT_PARTYLIVEROOMCALL);
    layoutIds.put(com.ixlazo.R.layout.party_live_room_enter_float, LAYOUT_PARTYLIVEROOMENTERFLOAT);
    layoutIds.put(com.ixlazo.R.layout.party_live_room_seat_item, LAYOUT_PARTYLIVEROOMSEATITEM);
    layoutIds.put(com.ixlazo.R.layout.party_live_room_seat_view, LAYOUT_PARTYLIVEROOMSEATVIEW);
    layoutIds.put(com.ixlazo.R.layout.party_live_setting_dialog, LAYOUT_PARTYLIVESETTINGDIALOG);
    layoutIds.put(com.ixlazo.R.layout.party_live_streaming_view, LAYOUT_PARTYLIVESTREAMINGVIEW);
    layoutIds.put(com.ixlazo.R.layout.party_live_wish_rules_item, LAYOUT_PARTYLIVEWISHRULESITEM);
    layoutIds.put(com.ixlazo.R.layout.party_tab_fragment, LAYOUT_PARTYTABFRAGMENT);
    layoutIds.put(com.ixlazo.R.layout.party_voice_list_item, LAYOUT_PARTYVOICELISTITEM);
    layoutIds.put(com.ixlazo.R.layout.evbe_ro_seats, LAYOUT_EVBEROSEATS);
    layoutIds.put(com.ixlazo.R.layout.seat_item, LAYOUT_SEATITEM);
    layoutIds.put(com.ixlazo.R.layout.cp_room_seats_base, LAYOUT_CPROOMSEATSBASE);
    layoutIds.put(com.ixlazo.R.layout.cp_room_seat_item, LAYOUT_CPROOMSEATITEM);
    layoutIds.put(com.ixlazo.R.layout.fragment_state, LAYOUT_FRAGMENTSTATE);
  }

  public static class LayoutIds {
    /**
     * Keys are root view tags of the form layout/<name>_0. Values are the resource ids that
     * layoutIds uses as keys, so the two tables together lead from a tag to a local number.
     * Capacity 32 equals the number of entries.
     */
    public static final HashMap<String, Integer> idsByName = new HashMap<>(32);

    static {
      // Each key must match, character for character, the string its case in getDataBinder
      // compares against. If they differ, getLayoutId finds the layout but getDataBinder throws
      // IllegalArgumentException for a view carrying that tag.
      idsByName.put("layout/party_cp_apply_playmate_dialog_0",com.ixlazo.R.layout.party_cp_apply_playmate_dialog);
      idsByName.put("layout/party_cp_apply_sweetie_dialog_0",com.ixlazo.R.layout.party_cp_apply_sweetie_dialog);
      idsByName.put("layout/party_cp_no_voice_dialog_0",com.ixlazo.R.layout.party_cp_no_voice_dialog);
      idsByName.put("layout/party_cp_pager_fragment_0",com.ixlazo.R.layout.party_cp_pager_fragment);
      idsByName.put("layout/party_cp_reward_box_0",com.ixlazo.R.layout.party_cp_reward_box);
      idsByName.put("layout/party_cp_room_seat_item_0",com.ixlazo.R.layout.party_cp_room_seat_item);
      idsByName.put("layout/party_cp_room_seat_view_0",com.ixlazo.R.layout.party_cp_room_seat_view);
      idsByName.put(
          "layout/party_create_live_steaming_fragment_0",com.ixlazo.R.layout.party_create_live_steaming_fragment);
      idsByName.put("layout/party_list_fragment_0",com.ixlazo.R.layout.party_list_fragment);
      idsByName.put("layout/party_list_item_0",com.ixlazo.R.layout.party_list_item);
      idsByName.put("layout/party_list_item_banner_0",com.ixlazo.R.layout.party_list_item_banner);
      idsByName.put("layout/party_list_item_head_0",com.ixlazo.R.layout.party_list_item_head);
      idsByName.put(
          "layout/party_live_anchor_mic_limit_dialog_0",com.ixlazo.R.layout.party_live_anchor_mic_limit_dialog);
      idsByName.put("layout/party_live_apply_mic_dialog_0",com.ixlazo.R.layout.party_live_apply_mic_dialog);
      idsByName.put("layout/party_live_award_gift_dialog_0",com.ixlazo.R.layout.party_live_award_gift_dialog);
      idsByName.put("layout/party_live_mic_up_dialog_0",com.ixlazo.R.layout.party_live_mic_up_dialog);
      idsByName.put("layout/party_live_no_face_dialog_0",com.ixlazo.R.layout.party_live_no_face_dialog);
      idsByName.put("layout/party_live_room_adm_dialog_0",com.ixlazo.R.layout.party_live_room_adm_dialog);
      idsByName.put("layout/party_live_room_call_0",com.ixlazo.R.layout.party_live_room_call);
      idsByName.put("layout/party_live_room_enter_float_0",com.ixlazo.R.layout.party_live_room_enter_float);
      idsByName.put("layout/party_live_room_seat_item_0",com.ixlazo.R.layout.party_live_room_seat_item);
      idsByName.put("layout/party_live_room_seat_view_0",com.ixlazo.R.layout.party_live_room_seat_view);
      idsByName.put("layout/party_live_setting_dialog_0",com.ixlazo.R.layout.party_live_setting_dialog);
      idsByName.put("layout/party_live_streaming_view_0",com.ixlazo.R.layout.party_live_streaming_view);
      idsByName.put("layout/party_live_wish_rules_item_0",com.ixlazo.R.layout.party_live_wish_rules_item);
      idsByName.put("layout/party_tab_fragment_0",com.ixlazo.R.layout.party_tab_fragment);
      idsByName.put("layout/party_voice_list_item_0",com.ixlazo.R.layout.party_voice_list_item);
      idsByName.put("layout/evbe_ro_seats_0",com.ixlazo.R.layout.evbe_ro_seats);
      idsByName.put("layout/seat_item_0",com.ixlazo.R.layout.seat_item);
      idsByName.put("layout/cp_room_seats_base_0",com.ixlazo.R.layout.cp_room_seats_base);
      idsByName.put("layout/cp_room_seat_item_0",com.ixlazo.R.layout.cp_room_seat_item);
      idsByName.put("layout/fragment_state_0",com.ixlazo.R.layout.fragment_state);
    }
  }

  public static class BrNames {
    /**
     * Capacity 2 matches the two ids named below; id 1, model, is the only property name besides
     * _all.
     */
    public static final SparseArray<String> brNames = new SparseArray<>(2);

    static {
      brNames.put(0, "_all");
      brNames.put(1, "model");
    }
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
    // Capacity 22 equals the number of candidate mappers below. Mappers built with new are
    // referenced directly, so their classes must be present. Those passed to addMapper are looked
    // up by name and left out when not found, so the list can end up shorter than 22, with the
    // rest kept in the order written here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(22);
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
    result.add(new com.core.rtc.DataBinderMapperImpl());
    result.add(new com.core.rtc.common.DataBinderMapperImpl());
    result.add(new com.core.uikit.DataBinderMapperImpl());
    addMapper(result, "com.core.webview");
    addMapper(result, "com.quararo.common");
    // Resolves to the mapper in package com.zaldanor.business.pay.api, which maps no layouts of
    // its own but has its own collectDependencies list.
    addMapper(result, "com.zaldanor.business.pay.api");
    result.add(new com.member.common.DataBinderMapperImpl());
    addMapper(result, "msg.msg_api");
    addMapper(result, "msg.msg_common");
    return result;
  }

  /**
   * Receives a layout's resource id and its single inflated root view; returns a binding for this
   * module's layouts and null for any other id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get yields 0 for a resource id that is not in layoutIds, so a layout of
    // another module skips the block and gets null at the end.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for this module's layouts, so an untagged view from another module
      // does not throw here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern. The tag must equal its literal exactly, and because
      // String.equals is called on the literal, a tag that is not a String simply fails. On a
      // match the binding is built from the component and the view. A wrong tag throws
      // IllegalArgumentException that names the layout and the tag received.
      switch(localizedLayoutId) {
        // Example: a view inflated from party_cp_apply_playmate_dialog arrives with that resource
        // id and layoutIds gives 1. A tag of layout/party_cp_apply_playmate_dialog_0 passes and
        // returns the binding below, while a tag such as layout/party_list_item_0 throws instead.
        case  LAYOUT_PARTYCPAPPLYPLAYMATEDIALOG: {
          if("layout/party_cp_apply_playmate_dialog_0".equals(tag)) {
            return new FragmentLoadingImplBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for party_cp_apply_playmate_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTYCPAPPLYSWEETIEDIALOG: {
          if("layout/party_cp_apply_sweetie_dialog_0".equals(tag)) {
            return new DetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for party_cp_apply_sweetie_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTYCPNOVOICEDIALOG: {
          if("layout/party_cp_no_voice_dialog_0".equals(tag)) {
            return new PartyCpNoVoiceDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for party_cp_no_voice_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTYCPPAGERFRAGMENT: {
          if("layout/party_cp_pager_fragment_0".equals(tag)) {
            return new PagerIndicatorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for party_cp_pager_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTYCPREWARDBOX: {
          if("layout/party_cp_reward_box_0".equals(tag)) {
            return new PartyCpRewardBoxBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for party_cp_reward_box is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTYCPROOMSEATITEM: {
          if("layout/party_cp_room_seat_item_0".equals(tag)) {
            // ProfileAvatarBinding is also returned for cp_room_seat_item, so a change to that
            // class affects both layouts.
            return new ProfileAvatarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for party_cp_room_seat_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTYCPROOMSEATVIEW: {
          if("layout/party_cp_room_seat_view_0".equals(tag)) {
            // CpRoomSeatsBinding is also built for cp_room_seats_base; both layouts depend on this
            // constructor.
            return new CpRoomSeatsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for party_cp_room_seat_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTYCREATELIVESTEAMINGFRAGMENT: {
          if("layout/party_create_live_steaming_fragment_0".equals(tag)) {
            return new BeautyPanelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for party_create_live_steaming_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTYLISTFRAGMENT: {
          if("layout/party_list_fragment_0".equals(tag)) {
            return new RefreshListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for party_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTYLISTITEM: {
          if("layout/party_list_item_0".equals(tag)) {
            return new PartyListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for party_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTYLISTITEMBANNER: {
          if("layout/party_list_item_banner_0".equals(tag)) {
            return new BannerLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for party_list_item_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTYLISTITEMHEAD: {
          if("layout/party_list_item_head_0".equals(tag)) {
            return new SingleImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for party_list_item_head is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTYLIVEANCHORMICLIMITDIALOG: {
          if("layout/party_live_anchor_mic_limit_dialog_0".equals(tag)) {
            return new FragmentCardImplBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for party_live_anchor_mic_limit_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTYLIVEAPPLYMICDIALOG: {
          if("layout/party_live_apply_mic_dialog_0".equals(tag)) {
            return new StateListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for party_live_apply_mic_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTYLIVEAWARDGIFTDIALOG: {
          if("layout/party_live_award_gift_dialog_0".equals(tag)) {
            return new NorviTraAwardGiftDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for party_live_award_gift_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTYLIVEMICUPDIALOG: {
          if("layout/party_live_mic_up_dialog_0".equals(tag)) {
            // FragmentStateImplBinding also serves fragment_state further down.
            return new FragmentStateImplBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for party_live_mic_up_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTYLIVENOFACEDIALOG: {
          if("layout/party_live_no_face_dialog_0".equals(tag)) {
            return new SummaryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for party_live_no_face_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTYLIVEROOMADMDIALOG: {
          if("layout/party_live_room_adm_dialog_0".equals(tag)) {
            return new RoomListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for party_live_room_adm_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTYLIVEROOMCALL: {
          if("layout/party_live_room_call_0".equals(tag)) {
            return new ProfileHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for party_live_room_call is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTYLIVEROOMENTERFLOAT: {
          if("layout/party_live_room_enter_float_0".equals(tag)) {
            return new HeadSpreadBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for party_live_room_enter_float is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTYLIVEROOMSEATITEM: {
          if("layout/party_live_room_seat_item_0".equals(tag)) {
            // RoomDetailLayoutBindingImpl is shared with seat_item.
            return new RoomDetailLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for party_live_room_seat_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTYLIVEROOMSEATVIEW: {
          if("layout/party_live_room_seat_view_0".equals(tag)) {
            return new NorviTraRoomSeatViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for party_live_room_seat_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTYLIVESETTINGDIALOG: {
          if("layout/party_live_setting_dialog_0".equals(tag)) {
            return new ActivityHomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for party_live_setting_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTYLIVESTREAMINGVIEW: {
          if("layout/party_live_streaming_view_0".equals(tag)) {
            return new ActivityBannerImplBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for party_live_streaming_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTYLIVEWISHRULESITEM: {
          if("layout/party_live_wish_rules_item_0".equals(tag)) {
            return new NorviTraWishRulesItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for party_live_wish_rules_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTYTABFRAGMENT: {
          if("layout/party_tab_fragment_0".equals(tag)) {
            return new PartyGameBannerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for party_tab_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTYVOICELISTITEM: {
          if("layout/party_voice_list_item_0".equals(tag)) {
            return new GameMarqueeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for party_voice_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EVBEROSEATS: {
          if("layout/evbe_ro_seats_0".equals(tag)) {
            return new EvbeRoSeatsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for evbe_ro_seats is invalid. Received: " + tag);
        }
        case  LAYOUT_SEATITEM: {
          if("layout/seat_item_0".equals(tag)) {
            // Same binding class as party_live_room_seat_item, built here from this layout's root
            // view.
            return new RoomDetailLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for seat_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CPROOMSEATSBASE: {
          if("layout/cp_room_seats_base_0".equals(tag)) {
            return new CpRoomSeatsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cp_room_seats_base is invalid. Received: " + tag);
        }
        case  LAYOUT_CPROOMSEATITEM: {
          if("layout/cp_room_seat_item_0".equals(tag)) {
            return new ProfileAvatarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cp_room_seat_item is invalid. Received: " + tag);
        }
        // Last case, for local number 32; with it, every number stored in layoutIds has a case.
        case  LAYOUT_FRAGMENTSTATE: {
          if("layout/fragment_state_0".equals(tag)) {
            return new FragmentStateImplBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_state is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is missing from layoutIds, since all 32 local numbers have a case
    // and each case either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for this module's layouts. After the check
      // this overload returns null for every id, so no binding is built here from an array of root
      // views.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // A tag not in idsByName also gives 0. A found tag gives its resource id; for example,
    // layout/fragment_state_0 gives R.layout.fragment_state.
    Integer tmpVal = LayoutIds.idsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Unknown ids come back as null rather than as an exception.
    String tmpVal = BrNames.brNames.get(id);
    return tmpVal;
  }
}
