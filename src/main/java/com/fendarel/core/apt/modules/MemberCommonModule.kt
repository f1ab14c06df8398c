/*
 * Supplies one photo browsing route plus the injection entry for its fragment class, built anew on
 * each getMeta call.
 */
package com.fendarel.core.apt.modules

import androidx.annotation.Keep
import app.module.Module
import com.member.common.photo.PhotoBrowseFragment
import com.member.common.photo.PhotoBrowseFragmentInjection
import route.RouteType
import meta.InjectionEntry
import meta.ModuleMeta
import meta.RouteDestination

@Keep
public class MemberCommonModule : Module {
  override public fun getMeta(): ModuleMeta {
    val meta = ModuleMeta()
    meta.priority = -1

    meta.routes.put("/member/photoBrowse",
        RouteDestination("/member/photoBrowse", RouteType.FRAGMENT, PhotoBrowseFragment::class.java))
    // The string key matches PhotoBrowseFragment's qualified name, so moving the class means
    // editing this literal by hand.
    meta.injections.put("com.member.common.photo.PhotoBrowseFragment",
        InjectionEntry(PhotoBrowseFragment::class.java,
        PhotoBrowseFragmentInjection::class.java))
    return meta
  }
}
