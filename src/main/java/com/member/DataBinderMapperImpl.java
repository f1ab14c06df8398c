/*
 * Turns a layout resource id plus an inflated root view into the binding object for that layout,
 * and lists the mappers of other modules that can answer lookups this one cannot. A layout id is
 * first translated through the layoutIds table into a local number from 1 to 35. The switch in
 * getDataBinder then checks the root view's tag against the exact tag string for that layout and
 * constructs the matching binding. getLayoutId goes the other way, from tag string to resource id,
 * through InnerLayoutIdLookup. The tables are static and filled once in static initializers, so
 * every instance shares them and only reads them afterwards.
 */
package com.member;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ids.LayoutIds;

import com.member.databinding.AuthFailureBinding;
import com.member.databinding.AvatarCardBindingImpl;
import com.member.databinding.AvatarRowBinding;
import com.member.databinding.BannerIndicatorBinding;
import com.member.databinding.ButtonTextLinearBinding;
import com.member.databinding.CardImageBindingImpl;
import com.member.databinding.EditGalleryBinding;
import com.member.databinding.EditSearchBindingImpl;
import com.member.databinding.FormEditBinding;
import com.member.databinding.FragmentDetailBinding;
import com.member.databinding.DetailPageBindingImpl;
import com.member.databinding.FrameImplBinding;
import com.member.databinding.RecyclerPageBindingImpl;
import com.member.databinding.GiftCardBinding;
import com.member.databinding.ImageTextImplBinding;
import com.member.databinding.ItemCardBindingImpl;
import com.member.databinding.ItemShapeImageBinding;
import com.member.databinding.LiveRoomBindingImpl;
import com.member.databinding.LiveRoomItemBinding;
import com.member.databinding.ListPageImplBinding;
import com.member.databinding.MemberDetailBindingImpl;
import com.member.databinding.MemberSettingBinding;
import com.member.databinding.MemberSettingMoreBinding;
import com.member.databinding.ProfileDetailBinding;
import com.member.databinding.MemberBlackListItemBindingImpl;
import com.member.databinding.ProfileImageBindingImpl;
import com.member.databinding.PropsNewFragmentBinding;
import com.member.databinding.RefreshListBindingImpl;
import com.member.databinding.RoomPanelBinding;
import com.member.databinding.SearchListBindingImpl;
import com.member.databinding.SettingsActivityBinding;
import com.member.databinding.SheetActionDetailBinding;
import com.member.databinding.ShapeCardWithIdBinding;
import com.member.databinding.SingleViewBindingImpl;
import com.member.databinding.TabPagerBindingImpl;
import com.member.databinding.TitleBarBinding;
import com.member.databinding.TitleListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All three tables must list the same 35 layouts. A layout in layoutIds but missing from the
 * switch falls through to return null. A tag missing from InnerLayoutIdLookup makes getLayoutId
 * answer 0 even though getDataBinder would accept that tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers run from 1 to 35 with no gaps and no repeats. 0 is never used because
   * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder reads 0 as "not one
   * of these layouts".
   */
  private static final int LAYOUT_DIALOGAUTHFAILURELAYOUT = 1;

  private static final int LAYOUT_DIALOGBANNEDLAYOUT = 2;

  private static final int LAYOUT_DIALOGCOLLECTEMAIL = 3;

  private static final int LAYOUT_DIALOGEVALUATIONGUIDE = 4;

  private static final int LAYOUT_DIALOGOPERATIONPOP = 5;

  private static final int LAYOUT_DIALOGUPGRADELEVEL = 6;

  private static final int LAYOUT_DIALOGVIDEOFULLSCREEN = 7;

  private static final int LAYOUT_DIALOGVIDEOPOPTOP = 8;

  private static final int LAYOUT_MEMBERBACKPACKFRAGMENT = 9;

  private static final int LAYOUT_MEMBERBACKPACKNEWFRAGMENT = 10;

  private static final int LAYOUT_MEMBERBLACKLISTFRAGMENT = 11;

  private static final int LAYOUT_MEMBERBLACKLISTITEM = 12;

  private static final int LAYOUT_MEMBEREDITINFOITEMGALLARYLAYOUT =
      13;

  private static final int LAYOUT_MEMBEREMPTYDATA = 14;

  private static final int LAYOUT_MEMBERFOLLOWLISTFRAGMENT = 15;

  private static final int LAYOUT_MEMBERFRAGMENTBASEINFO = 16;

  private static final int LAYOUT_MEMBERFRAGMENTDELETEACCOUNT = 17;

  private static final int LAYOUT_MEMBERFRAGMENTDETAIL2 = 18;

  private static final int LAYOUT_MEMBERFRAGMENTDETAILBOTTOM = 19;

  private static final int LAYOUT_MEMBERFRAGMENTPHONEINPUT = 20;

  private static final int LAYOUT_MEMBERFRAGMENTSETPASSWORD = 21;

  private static final int LAYOUT_MEMBERFRAGMENTSETTING = 22;

  private static final int LAYOUT_MEMBERFRAGMENTSETTINGMORE = 23;

  private static final int LAYOUT_MEMBERFRAGMENTTABFOLLOWLIST =
      24;

  private static final int LAYOUT_MEMBERFRAGMENTTABMEMBER = 25;

  private static final int LAYOUT_MEMBERGAMELISTITEM = 26;

  private static final int LAYOUT_MEMBERITEMSMALLIMAGE = 27;

  private static final int LAYOUT_MEMBERITEMVIDEO = 28;

  private static final int LAYOUT_MEMBERITEMVIDEOLAYOUT = 29;

  private static final int LAYOUT_MEMBERPICPOSITEM = 30;

  private static final int LAYOUT_MEMBERPROPSFRAGMENT = 31;

  private static final int LAYOUT_MEMBERPROPSITEM = 32;

  private static final int LAYOUT_MEMBERPROPSNEWFRAGMENT = 33;

  private static final int LAYOUT_MEMBERPROPSNEWITEM = 34;

  /**
   * The highest local number, 35, equals the count of layouts and the initial capacity given to
   * both layoutIds and InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_MEMBERVIDEOPLAYLISTFRAGMENT =
      35;

  /**
   * Keyed by LayoutIds resource id and valued by local number, and presized to 35 so the static
   * block does not grow it. It is public and mutable, so a put from elsewhere would change which
   * ids getDataBinder accepts.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(35);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table.
    // SparseIntArray.put replaces an existing key, so if two LayoutIds constants held the same
    // value, the later line would win and that id would route to the later case.
    layoutIds.put(LayoutIds.dialog_auth_failure_layout, LAYOUT_DIALOGAUTHFAILURELAYOUT);
    layoutIds.put(LayoutIds.dialog_banned_layout, LAYOUT_DIALOGBANNEDLAYOUT);
    layoutIds.put(LayoutIds.dialog_collect_email, LAYOUT_DIALOGCOLLECTEMAIL);
    layoutIds.put(LayoutIds.dialog_evaluation_guide, LAYOUT_DIALOGEVALUATIONGUIDE);
    layoutIds.put(LayoutIds.dialog_operation_pop, LAYOUT_DIALOGOPERATIONPOP);
    layoutIds.put(LayoutIds.dialog_upgrade_level, LAYOUT_DIALOGUPGRADELEVEL);
    layoutIds.put(LayoutIds.dialog_video_full_screen, LAYOUT_DIALOGVIDEOFULLSCREEN);
    layoutIds.put(LayoutIds.dialog_video_pop_top, LAYOUT_DIALOGVIDEOPOPTOP);
    layoutIds.put(LayoutIds.member_backpack_fragment, LAYOUT_MEMBERBACKPACKFRAGMENT);
    layoutIds.put(LayoutIds.member_backpack_new_fragment, LAYOUT_MEMBERBACKPACKNEWFRAGMENT);
    layoutIds.put(LayoutIds.member_black_list_fragment, LAYOUT_MEMBERBLACKLISTFRAGMENT);
    layoutIds.put(LayoutIds.member_black_list_item, LAYOUT_MEMBERBLACKLISTITEM);
    layoutIds.put(LayoutIds.member_edit_info_item_gallary_layout, LAYOUT_MEMBEREDITINFOITEMGALLARYLAYOUT);
    layoutIds.put(LayoutIds.member_empty_data, LAYOUT_MEMBEREMPTYDATA);
    layoutIds.put(LayoutIds.member_follow_list_fragment, LAYOUT_MEMBERFOLLOWLISTFRAGMENT);
    layoutIds.put(LayoutIds.member_fragment_baseinfo, LAYOUT_MEMBERFRAGMENTBASEINFO);
    layoutIds.put(LayoutIds.member_fragment_delete_account, LAYOUT_MEMBERFRAGMENTDELETEACCOUNT);
    layoutIds.put(LayoutIds.member_fragment_detail2, LAYOUT_MEMBERFRAGMENTDETAIL2);
    layoutIds.put(LayoutIds.member_fragment_detail_bottom, LAYOUT_MEMBERFRAGMENTDETAILBOTTOM);
    layoutIds.put(LayoutIds.member_fragment_phone_input, LAYOUT_MEMBERFRAGMENTPHONEINPUT);
    layoutIds.put(LayoutIds.member_fragment_set_password, LAYOUT_MEMBERFRAGMENTSETPASSWORD);
    layoutIds.put(LayoutIds.member_fragment_setting, LAYOUT_MEMBERFRAGMENTSETTING);
    layoutIds.put(LayoutIds.member_fragment_setting_more, LAYOUT_MEMBERFRAGMENTSETTINGMORE);
    layoutIds.put(LayoutIds.member_fragment_tab_follow_list, LAYOUT_MEMBERFRAGMENTTABFOLLOWLIST);
    layoutIds.put(LayoutIds.member_fragment_tab_member, LAYOUT_MEMBERFRAGMENTTABMEMBER);
    layoutIds.put(LayoutIds.member_game_list_item, LAYOUT_MEMBERGAMELISTITEM);
    layoutIds.put(LayoutIds.member_item_small_image, LAYOUT_MEMBERITEMSMALLIMAGE);
    layoutIds.put(LayoutIds.member_item_video, LAYOUT_MEMBERITEMVIDEO);
    layoutIds.put(LayoutIds.member_item_video_layout, LAYOUT_MEMBERITEMVIDEOLAYOUT);
    layoutIds.put(LayoutIds.member_pic_pos_item, LAYOUT_MEMBERPICPOSITEM);
    layoutIds.put(LayoutIds.member_props_fragment, LAYOUT_MEMBERPROPSFRAGMENT);
    layoutIds.put(LayoutIds.member_props_item, LAYOUT_MEMBERPROPSITEM);
    layoutIds.put(LayoutIds.member_props_new_fragment, LAYOUT_MEMBERPROPSNEWFRAGMENT);
    layoutIds.put(LayoutIds.member_props_new_item, LAYOUT_MEMBERPROPSNEWITEM);
    layoutIds.put(LayoutIds.member_video_play_list_fragment, LAYOUT_MEMBERVIDEOPLAYLISTFRAGMENT);
  }

  /**
   * Builds a new binding on every call and caches nothing, so calling it twice for the same view
   * yields two separate bindings.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in the table comes back as 0, for example the id of a layout from another module,
    // and skips straight to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only ids from the table reach the tag check, so a view from a foreign layout that has no tag
    // does not throw here.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag fails at once with a RuntimeException
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, so no case falls through to the next one.
      // Only a local number that has no case would reach return null.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGAUTHFAILURELAYOUT: {
          // equals is called on the literal, so a tag that is not a String simply fails the match.
          // The match is exact: "layout/dialog_auth_failure_layout_0" passes, while the same name
          // ending in "_1" is rejected by the throw below.
          if ("layout/dialog_auth_failure_layout_0".equals(tag)) {
            return new AuthFailureBinding(component, view);
          }
          // The message carries the received tag, which shows what the view really holds when the
          // layout id passed in and the inflated view disagree.
          throw new IllegalArgumentException("The tag for dialog_auth_failure_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBANNEDLAYOUT: {
          if ("layout/dialog_banned_layout_0".equals(tag)) {
            return new SheetActionDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_banned_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOLLECTEMAIL: {
          if ("layout/dialog_collect_email_0".equals(tag)) {
            return new ButtonTextLinearBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_collect_email is invalid. Received: " + tag);
        }
        // Every case body has the same shape: test the tag, build the binding, otherwise throw
        // with the layout name. A new layout copies this block with its own tag string and binding
        // class.
        case  LAYOUT_DIALOGEVALUATIONGUIDE: {
          if ("layout/dialog_evaluation_guide_0".equals(tag)) {
            return new ItemCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_evaluation_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOPERATIONPOP: {
          if ("layout/dialog_operation_pop_0".equals(tag)) {
            return new ItemShapeImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_operation_pop is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPGRADELEVEL: {
          if ("layout/dialog_upgrade_level_0".equals(tag)) {
            return new ProfileDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_upgrade_level is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIDEOFULLSCREEN: {
          if ("layout/dialog_video_full_screen_0".equals(tag)) {
            return new RoomPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_video_full_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIDEOPOPTOP: {
          if ("layout/dialog_video_pop_top_0".equals(tag)) {
            return new AvatarRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_video_pop_top is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERBACKPACKFRAGMENT: {
          if ("layout/member_backpack_fragment_0".equals(tag)) {
            return new TabPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_backpack_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERBACKPACKNEWFRAGMENT: {
          if ("layout/member_backpack_new_fragment_0".equals(tag)) {
            return new LiveRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_backpack_new_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERBLACKLISTFRAGMENT: {
          if ("layout/member_black_list_fragment_0".equals(tag)) {
            return new TitleListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_black_list_fragment is invalid. Received: " + tag);
        }
        // The binding class built for a layout does not share the layout's name. To find the class
        // that wraps a given layout, read its case here rather than guessing from names.
        case  LAYOUT_MEMBERBLACKLISTITEM: {
          if ("layout/member_black_list_item_0".equals(tag)) {
            return new MemberBlackListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_black_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBEREDITINFOITEMGALLARYLAYOUT: {
          if ("layout/member_edit_info_item_gallary_layout_0".equals(tag)) {
            return new EditGalleryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for member_edit_info_item_gallary_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBEREMPTYDATA: {
          if ("layout/member_empty_data_0".equals(tag)) {
            return new ImageTextImplBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for member_empty_data is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERFOLLOWLISTFRAGMENT: {
          if ("layout/member_follow_list_fragment_0".equals(tag)) {
            return new SearchListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_follow_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERFRAGMENTBASEINFO: {
          if ("layout/member_fragment_baseinfo_0".equals(tag)) {
            return new FragmentDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for member_fragment_baseinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERFRAGMENTDELETEACCOUNT: {
          if ("layout/member_fragment_delete_account_0".equals(tag)) {
            return new TitleBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for member_fragment_delete_account is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERFRAGMENTDETAIL2: {
          if ("layout/member_fragment_detail2_0".equals(tag)) {
            return new SettingsActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for member_fragment_detail2 is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERFRAGMENTDETAILBOTTOM: {
          if ("layout/member_fragment_detail_bottom_0".equals(tag)) {
            return new MemberDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_fragment_detail_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERFRAGMENTPHONEINPUT: {
          if ("layout/member_fragment_phone_input_0".equals(tag)) {
            return new EditSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_fragment_phone_input is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERFRAGMENTSETPASSWORD: {
          if ("layout/member_fragment_set_password_0".equals(tag)) {
            return new FormEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for member_fragment_set_password is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERFRAGMENTSETTING: {
          if ("layout/member_fragment_setting_0".equals(tag)) {
            return new DetailPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERFRAGMENTSETTINGMORE: {
          if ("layout/member_fragment_setting_more_0".equals(tag)) {
            return new MemberSettingMoreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for member_fragment_setting_more is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERFRAGMENTTABFOLLOWLIST: {
          if ("layout/member_fragment_tab_follow_list_0".equals(tag)) {
            return new BannerIndicatorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for member_fragment_tab_follow_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERFRAGMENTTABMEMBER: {
          if ("layout/member_fragment_tab_member_0".equals(tag)) {
            return new FrameImplBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for member_fragment_tab_member is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERGAMELISTITEM: {
          if ("layout/member_game_list_item_0".equals(tag)) {
            return new AvatarCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_game_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERITEMSMALLIMAGE: {
          if ("layout/member_item_small_image_0".equals(tag)) {
            return new ShapeCardWithIdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for member_item_small_image is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERITEMVIDEO: {
          if ("layout/member_item_video_0".equals(tag)) {
            return new ProfileImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_item_video is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERITEMVIDEOLAYOUT: {
          if ("layout/member_item_video_layout_0".equals(tag)) {
            return new CardImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_item_video_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERPICPOSITEM: {
          if ("layout/member_pic_pos_item_0".equals(tag)) {
            return new SingleViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_pic_pos_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERPROPSFRAGMENT: {
          if ("layout/member_props_fragment_0".equals(tag)) {
            return new RefreshListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_props_fragment is invalid. Received: " + tag);
        }
        // Worked example: LayoutIds.member_props_item maps to local number 32 in layoutIds and
        // lands in this case. A root tagged "layout/member_props_item_0" yields a GiftCardBinding.
        // The same id with a root tagged "layout/member_props_new_item_0" throws.
        case  LAYOUT_MEMBERPROPSITEM: {
          if ("layout/member_props_item_0".equals(tag)) {
            return new GiftCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for member_props_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERPROPSNEWFRAGMENT: {
          if ("layout/member_props_new_fragment_0".equals(tag)) {
            return new RecyclerPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_props_new_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERPROPSNEWITEM: {
          if ("layout/member_props_new_item_0".equals(tag)) {
            return new LiveRoomItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for member_props_new_item is invalid. Received: " + tag);
        }
        // This is the last case, local number 35. A layout added to layoutIds also needs a case
        // here, or views inflated from it get null.
        case  LAYOUT_MEMBERVIDEOPLAYLISTFRAGMENT: {
          if ("layout/member_video_play_list_fragment_0".equals(tag)) {
            return new ListPageImplBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for member_video_play_list_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids outside layoutIds. Null tells the caller that this mapper has no
    // binding for the id.
    return null;
  }

  /**
   * Takes several root views but never returns a binding. The result is either null or the
   * missing-tag exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so a null or empty array gives null instead of an index or
    // null-pointer exception.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected. The other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for known and unknown ids alike once the tag check has passed.
    return null;
  }

  /**
   * Inverse of the tag strings used in the switch. It returns the LayoutIds resource id, or 0 for
   * a null or unknown tag. For example, "layout/member_empty_data_0" gives
   * LayoutIds.member_empty_data, while "layout/member_empty_data_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The result is kept as an Integer and tested before unboxing, because unboxing the null from
    // a missed HashMap lookup would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a binding variable number to its name through InnerBrLookup. Only 0 is known,
   * giving "_all". Any other number gives null, because SparseArray.get returns null for an absent
   * key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /** Adds a module's mapper by name; a module whose mapper is not built is skipped, as the app's root mapper does. */
  private static void addMapper(List<DataBinderMapper> result, String module) {
    // Every failure covered by ReflectiveOperationException is swallowed. That includes a class
    // that is absent, has no no-argument constructor, cannot be accessed, or throws from its
    // constructor.
    try {
      // The class name is the module string plus ".DataBinderMapperImpl", so "com.core.config"
      // loads com.core.config.DataBinderMapperImpl. A class that is found but is not a
      // DataBinderMapper fails the cast with ClassCastException. The catch does not cover that, so
      // it reaches the caller.
      result.add((DataBinderMapper) Class.forName(module + ".DataBinderMapperImpl").getDeclaredConstructor().newInstance());
    } catch (ReflectiveOperationException ignored) {
    }
  }

  /**
   * Builds a new list on every call with up to 21 mappers: four constructed directly and seventeen
   * looked up by name. The size therefore ranges from 4 to 21, depending on which named classes
   * load. The list keeps the order of the additions below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 21 equals the number of additions below, so the list never grows
    // even when every named mapper loads.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(21);
    // A directly constructed mapper must exist at compile time. If its class were absent,
    // compilation would fail, rather than the mapper being skipped as the addMapper entries are.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    addMapper(result, "com.business.gift.api");
    addMapper(result, "com.business.gift.common");
    addMapper(result, "com.business.gift.download");
    addMapper(result, "com.business.gift.effect");
    addMapper(result, "com.business.gift.panel");
    result.add(new com.core.common.DataBinderMapperImpl());
    result.add(new com.core.common.bean.DataBinderMapperImpl());
    addMapper(result, "com.core.config");
    addMapper(result, "com.core.member");
    result.add(new com.core.navigation.DataBinderMapperImpl());
    addMapper(result, "com.core.pay.playstore");
    addMapper(result, "com.core.permission");
    addMapper(result, "com.core.uikit");
    addMapper(result, "com.core.update.playstore");
    addMapper(result, "com.quararo.common");
    addMapper(result, "com.quararo.login.api");
    addMapper(result, "com.quararo.moment");
    addMapper(result, "com.zaldanor.business.pay.api");
    addMapper(result, "com.member.common");
    // Last of the named modules. A further mapper goes through addMapper if its class may be
    // absent, or through result.add if it is always present.
    addMapper(result, "msg.msg_common");
    return result;
  }

  /**
   * Holds the binding variable names that convertBrIdToString can return. With a single entry, 0
   * is the only number that resolves to a name.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-id table read by getLayoutId. Every key must equal, character for character, the tag
   * string checked in the matching getDataBinder case, or the two directions disagree about that
   * layout.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(35);

    static {
      // Each key is "layout/" plus the layout name plus "_0". Each value is the same LayoutIds
      // constant that layoutIds maps to a local number, so the id found by getLayoutId leads
      // getDataBinder into that layout's case.
      sKeys.put("layout/dialog_auth_failure_layout_0", LayoutIds.dialog_auth_failure_layout);
      sKeys.put("layout/dialog_banned_layout_0", LayoutIds.dialog_banned_layout);
      sKeys.put("layout/dialog_collect_email_0", LayoutIds.dialog_collect_email);
      sKeys.put("layout/dialog_evaluation_guide_0", LayoutIds.dialog_evaluation_guide);
      sKeys.put("layout/dialog_operation_pop_0", LayoutIds.dialog_operation_pop);
      sKeys.put("layout/dialog_upgrade_level_0", LayoutIds.dialog_upgrade_level);
      sKeys.put("layout/dialog_video_full_screen_0", LayoutIds.dialog_video_full_screen);
      sKeys.put("layout/dialog_video_pop_top_0", LayoutIds.dialog_video_pop_top);
      sKeys.put("layout/member_backpack_fragment_0", LayoutIds.member_backpack_fragment);
      sKeys.put("layout/member_backpack_new_fragment_0", LayoutIds.member_backpack_new_fragment);
      sKeys.put("layout/member_black_list_fragment_0", LayoutIds.member_black_list_fragment);
      sKeys.put("layout/member_black_list_item_0", LayoutIds.member_black_list_item);
      sKeys.put("layout/member_edit_info_item_gallary_layout_0", LayoutIds.member_edit_info_item_gallary_layout);
      sKeys.put("layout/member_empty_data_0", LayoutIds.member_empty_data);
      sKeys.put("layout/member_follow_list_fragment_0", LayoutIds.member_follow_list_fragment);
      sKeys.put("layout/member_fragment_baseinfo_0", LayoutIds.member_fragment_baseinfo);
      sKeys.put("layout/member_fragment_delete_account_0", LayoutIds.member_fragment_delete_account);
      sKeys.put("layout/member_fragment_detail2_0", LayoutIds.member_fragment_detail2);
      sKeys.put("layout/member_fragment_detail_bottom_0", LayoutIds.member_fragment_detail_bottom);
      sKeys.put("layout/member_fragment_phone_input_0", LayoutIds.member_fragment_phone_input);
      sKeys.put("layout/member_fragment_set_password_0", LayoutIds.member_fragment_set_password);
      sKeys.put("layout/member_fragment_setting_0", LayoutIds.member_fragment_setting);
      sKeys.put("layout/member_fragment_setting_more_0", LayoutIds.member_fragment_setting_more);
      sKeys.put("layout/member_fragment_tab_follow_list_0", LayoutIds.member_fragment_tab_follow_list);
      sKeys.put("layout/member_fragment_tab_member_0", LayoutIds.member_fragment_tab_member);
      sKeys.put("layout/member_game_list_item_0", LayoutIds.member_game_list_item);
      sKeys.put("layout/member_item_small_image_0", LayoutIds.member_item_small_image);
      sKeys.put("layout/member_item_video_0", LayoutIds.member_item_video);
      sKeys.put("layout/member_item_video_layout_0", LayoutIds.member_item_video_layout);
      sKeys.put("layout/member_pic_pos_item_0", LayoutIds.member_pic_pos_item);
      sKeys.put("layout/member_props_fragment_0", LayoutIds.member_props_fragment);
      sKeys.put("layout/member_props_item_0", LayoutIds.member_props_item);
      sKeys.put("layout/member_props_new_fragment_0", LayoutIds.member_props_new_fragment);
      sKeys.put("layout/member_props_new_item_0", LayoutIds.member_props_new_item);
      // Thirty-fifth entry, matching the thirty-five entries of layoutIds. HashMap.put on a
      // repeated key would replace the earlier value, so each tag must appear only once.
      sKeys.put("layout/member_video_play_list_fragment_0", LayoutIds.member_video_play_list_fragment);
    }
  }
}
