/*
 * Publishes the member feature's screens: getMeta returns a new ModuleMeta holding eleven
 * fragment-typed routes, two of them dialog classes, and injection entries for only two classes,
 * MemberDetailFragment and ReportSelectTypeFirstDialog. It registers no consumers.
 */
package com.fendarel.core.apt.modules

import androidx.annotation.Keep
import app.module.Module
import com.member.detail.MemberDetailFragment
import com.member.detail.MemberDetailFragmentInjection
import com.member.setting.MemberSettingFragment
import com.member.setting.MemberSettingMoreFragment
import com.member.ui.collect.MemberEnterEmailFragment
import com.member.ui.collect.MemberEnterPhoneFragment
import com.member.ui.baseinfo.BaseInfoFragment
import com.member.ui.dialog.BottomMoreDialog
import com.member.ui.dialog.ReportSelectTypeFirstDialog
import com.member.ui.dialog.ReportSelectTypeFirstDialogInjection
import com.member.ui.normaluser.BackPackFragment
import com.member.ui.normaluser.BackPackNewFragment
import com.member.ui.normaluser.FollowListFragment
import route.RouteType
import meta.InjectionEntry
import meta.ModuleMeta
import meta.RouteDestination

@Keep
public class MemberModule : Module {
  override public fun getMeta(): ModuleMeta {
    val meta = ModuleMeta()
    // Same priority of -1 as every other module in this document.
    meta.priority = -1

    // The /feedback and /report paths are registered in this module too, so path prefixes do not
    // map one-to-one to modules.
    meta.routes.put("/feedback/report_center",
        RouteDestination("/feedback/report_center", RouteType.FRAGMENT,
        ReportSelectTypeFirstDialog::class.java))
    // backpack and backpack_new point at two distinct fragment classes, so both screens stay
    // reachable by path.
    meta.routes.put("/member/backpack",
        RouteDestination("/member/backpack", RouteType.FRAGMENT, BackPackFragment::class.java))
    meta.routes.put("/member/backpack_new",
        RouteDestination("/member/backpack_new", RouteType.FRAGMENT, BackPackNewFragment::class.java))
    meta.routes.put("/member/baseinfo",
        RouteDestination("/member/baseinfo", RouteType.FRAGMENT, BaseInfoFragment::class.java))
    meta.routes.put("/member/detail",
        RouteDestination("/member/detail", RouteType.FRAGMENT, MemberDetailFragment::class.java))
    meta.routes.put("/member/enterEmail",
        RouteDestination("/member/enterEmail", RouteType.FRAGMENT, MemberEnterEmailFragment::class.java))
    meta.routes.put("/member/enterPhone",
        RouteDestination("/member/enterPhone", RouteType.FRAGMENT, MemberEnterPhoneFragment::class.java))
    meta.routes.put("/member/follow_list",
        RouteDestination("/member/follow_list", RouteType.FRAGMENT, FollowListFragment::class.java))
    meta.routes.put("/member/setting",
        RouteDestination("/member/setting", RouteType.FRAGMENT, MemberSettingFragment::class.java))
    meta.routes.put("/member/setting_more",
        RouteDestination("/member/setting_more", RouteType.FRAGMENT, MemberSettingMoreFragment::class.java))
    // Each key repeats the path passed to its RouteDestination, so edit both when renaming a
    // route.
    meta.routes.put("/report/more",
        RouteDestination("/report/more", RouteType.FRAGMENT, BottomMoreDialog::class.java))
    // Only these two classes get injection entries; the other nine routes have none in this
    // module.
    meta.injections.put("com.member.detail.MemberDetailFragment",
        InjectionEntry(MemberDetailFragment::class.java, MemberDetailFragmentInjection::class.java))
    // The key must equal ReportSelectTypeFirstDialog's fully qualified name; this is the same
    // class routed at /feedback/report_center.
    meta.injections.put("com.member.ui.dialog.ReportSelectTypeFirstDialog",
        InjectionEntry(ReportSelectTypeFirstDialog::class.java,
        ReportSelectTypeFirstDialogInjection::class.java))
    return meta
  }
}
