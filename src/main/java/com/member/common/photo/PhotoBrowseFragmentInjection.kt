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
     * Each token class keeps the full generic type so the injector can convert the parameter.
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
        val instance = target as? PhotoBrowseFragment
        // Each value is read by its route key; a missing value or missing target leaves the field
        // at its default.
        val imgTypeToken = injector.getValue(this, instance, "img_list", ImgListTypeToken().type, ArrayList::class, ParamType.AUTO) as ArrayList<String>?
        if (imgTypeToken != null && instance != null) {
            instance.imgUrl = imgTypeToken
        }
        val showTitleToken = injector.getValue(this, instance, "showTitle", ShowTitleTypeToken().type, Boolean::class, ParamType.AUTO) as Boolean?
        if (showTitleToken != null && instance != null) {
            instance.showTitle = showTitleToken
        }
        // Key "pos" sets the starting page; when absent the fragment falls back to 0.
        val posTypeToken = injector.getValue(this, instance, "pos", PosTypeToken().type, Int::class, ParamType.AUTO) as Int?
        if (posTypeToken != null && instance != null) {
            instance.pos = posTypeToken
        }
        // Width and height are injected separately; only width affects the preview.
        val widthTypeToken = injector.getValue(this, instance, "width", WidthTypeToken().type, Int::class, ParamType.AUTO) as Int?
        if (widthTypeToken != null && instance != null) {
            instance.width = widthTypeToken
        }
        val heightTypeToken = injector.getValue(this, instance, "height", HeightTypeToken().type, Int::class, ParamType.AUTO) as Int?
        if (heightTypeToken != null && instance != null) {
            instance.height = heightTypeToken
        }

        val memberToken = injector.getValue(this, instance, "member", MemberTypeToken().type, Member::class, ParamType.AUTO) as Member?
        if (memberToken != null && instance != null) {
            instance.member = memberToken
        }

        // Key "momentId" is optional and only used to add extra_info to the duration event.
        val momentIdToken = injector.getValue(this, instance, "momentId", MomentIdTypeToken().type, Int::class, ParamType.AUTO) as Int?
        if (momentIdToken != null && instance != null) {
            instance.momentId = momentIdToken
        }

    }
}
