/*
 * Copies the img_list and pos route parameters into a PhotoBrowseFragment's imgUrl and pos fields,
 * passing type tokens so the injector knows the generic types. A field is assigned only when the
 * injector returns a non-null value, so an absent parameter leaves the field as it was.
 */
package com.member.detail

import androidx.annotation.Keep
import injector.Injector
import app.injection.TypedInjector
import app.param.ParamType
import route.RouteType

@Keep
class PhotoBrowseFragmentInjection : TypedInjector<PhotoBrowseFragment>() {
    override fun getType() = RouteType.FRAGMENT

    override fun inject(target: Any, injector: Injector) {
        // If the target is another class this becomes null, and no field is set.
        val bindTarget = target as? PhotoBrowseFragment
        (injector.getValue(
            this,
            bindTarget,
            "img_list",
            ImgListTypeToken().type,
            ArrayList::class,
            ParamType.AUTO
        ) as ArrayList<String>?)?.let {
            bindTarget?.imgUrl = it
        }
        injector.getValue(
            this,
            bindTarget,
            "pos",
            PosTypeToken().type,
            Int::class,
            ParamType.AUTO
        )?.let {
            bindTarget?.pos = it
        }
    }
}
