/*
 * Copies named route parameters into a PhotoBrowseFragment's public fields. For each key it asks
 * the Injector for a value of the matching generic type. It assigns the value only when both the
 * value and the cast target are non-null, so missing params leave the fragment's defaults in
 * place.
 */
package com.member.common.photo

import androidx.annotation.Keep
import app.param.ParamType
import app.injection.TypedInjector
import com.core.common.bean.member.Member
import com.google.gson.reflect.TypeToken
import route.RouteType
import injector.Injector

@Keep
class PhotoBrowseFragmentInjection : TypedInjector<PhotoBrowseFragment>() {
    /**
     * Each TypeToken subclass captures its full generic type at runtime, so ArrayList<String>
     * keeps its element type for the injector.
     */
    class WidthTypeToken : TypeToken<Int>()

    class HeightTypeToken : TypeToken<Int>()

    class ImgListTypeToken : TypeToken<ArrayList<String>>()

    class ShowTitleTypeToken : TypeToken<Boolean>()

    class PosTypeToken : TypeToken<Int>()

    class MemberTypeToken : TypeToken<Member>()

    class MomentIdTypeToken : TypeToken<Int>()

    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    override fun inject(target: Any, injector: Injector) {
        // If the target is not a PhotoBrowseFragment, the values are still requested but none are
        // assigned.
        val instance = target as? PhotoBrowseFragment
        // The "img_list" key feeds imgUrl; the other keys match the field names.
        val imgList = injector.getValue(this, instance, "img_list", ImgListTypeToken().type, ArrayList::class, ParamType.AUTO) as ArrayList<String>?
        if (imgList != null && instance != null) {
            instance.imgUrl = imgList
        }
        val showTitle = injector.getValue(this, instance, "showTitle", ShowTitleTypeToken().type, Boolean::class, ParamType.AUTO)
        if (showTitle != null && instance != null) {
            instance.showTitle = showTitle
        }
        val pos = injector.getValue(this, instance, "pos", PosTypeToken().type, Int::class, ParamType.AUTO)
        if (pos != null && instance != null) {
            instance.pos = pos
        }
        val width = injector.getValue(this, instance, "width", WidthTypeToken().type, Int::class, ParamType.AUTO)
        if (width != null && instance != null) {
            instance.width = width
        }
        val height = injector.getValue(this, instance, "height", HeightTypeToken().type, Int::class, ParamType.AUTO)
        if (height != null && instance != null) {
            instance.height = height
        }

        val member = injector.getValue(this, instance, "member", MemberTypeToken().type, Member::class, ParamType.AUTO)
        if (member != null && instance != null) {
            instance.member = member
        }

        val momentId = injector.getValue(this, instance, "momentId", MomentIdTypeToken().type, Int::class, ParamType.AUTO)
        if (momentId != null && instance != null) {
            instance.momentId = momentId
        }

    }
}
