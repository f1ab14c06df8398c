/*
 * Fills a UiKitMediaPreviewFragment's public fields from route parameters. inject asks the
 * Injector to resolve each key, passing a Gson Type from the matching token, a Kotlin class and a
 * ParamType. Only non-null results are assigned, so any field without a parameter keeps its
 * default.
 */
package com.core.uikit.component

import android.net.Uri
import androidx.annotation.Keep
import app.injection.TypedInjector
import injector.Injector
import app.param.ParamType
import route.RouteType

@Keep
class UiKitMediaPreviewFragmentInjection : TypedInjector<UiKitMediaPreviewFragment>() {
    override fun getType(): RouteType =
        RouteType.FRAGMENT

    override fun inject(target: Any, injector: Injector) {
        when (val real = target as? UiKitMediaPreviewFragment) {
            else -> {
                // "imgurl" fills oldImageUrl and "images" fills imageUrl. When both are present,
                // initImage shows oldImageUrl.
                injector.resolve(this, real, "imgurl", ImgUrlTypeToken().type, String::class, ParamType.AUTO)?.let { it as String? }?.let { real?.oldImageUrl = it }
                injector.resolve(this, real, "images", ImagesTypeToken().type, String::class, ParamType.AUTO)?.let { it as String? }?.let { real?.imageUrl = it }
                injector.resolve(this, real, "imgList", ImgListTypeToken().type, List::class, ParamType.AUTO)?.let { it as List<String>? }?.let { real?.imgList = it }
                // The URI list is resolved as PARCELABLE_LIST, while every other key uses AUTO.
                injector.resolve(this, real, "imgUriList", ImgUriListTypeToken().type, List::class, ParamType.PARCELABLE_LIST)?.let { it as List<Uri>? }?.let { real?.imageUriList = it }
                injector.resolve(this, real, "position", PositionTypeToken().type, Int::class, ParamType.AUTO)?.let { it as Int? }?.let { real?.position = it }
                injector.resolve(this, real, "video_path", VideoPathTypeToken().type, String::class, ParamType.AUTO)?.let { it as String? }?.let { real?.videoPath = it }
                injector.resolve(this, real, "from", FromTypeToken().type, Int::class, ParamType.AUTO)?.let { it as Int? }?.let { real?.from = it }
                injector.resolve(this, real, "videoImageBgUrl", VideoImageBgUrlTypeToken().type, String::class, ParamType.AUTO)?.let { it as String? }?.let { real?.videoImageBgUrl = it }
            }
        }
    }
}
