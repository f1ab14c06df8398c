package com.member.detail

import androidx.annotation.Keep
import injector.Injector
import app.injection.TypedInjector as BaseInjection
import app.param.ParamType as InjectMode
import route.RouteType as InjectType

@Keep
class PhotoBrowseFragmentInjection : BaseInjection<PhotoBrowseFragment>() {
    override fun getType() = InjectType.FRAGMENT

    /**
     * Copies the "img_list" and "pos" arguments into the fragment; an absent value leaves the
     * field as it was.
     */
    override fun inject(target: Any, injector: Injector) {
        // A target of another type gives null, and both assignments are then skipped.
        val bindTarget = target as? PhotoBrowseFragment
        (injector.getValue(
            this,
            bindTarget,
            "img_list",
            ImgListTypeToken().type,
            ArrayList::class,
            InjectMode.AUTO
        ) as ArrayList<String>?)?.let {
            bindTarget?.imgUrl = it
        }
        (injector.getValue(
            this,
            bindTarget,
            "pos",
            PosTypeToken().type,
            Int::class,
            InjectMode.AUTO
        ) as Int?)?.let {
            bindTarget?.pos = it
        }
    }
}
