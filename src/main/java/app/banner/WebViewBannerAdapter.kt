/*
 * Turns operation beans into banner pages, showing each either as an embedded web page or as an
 * image. getViewType picks type 1 (web) or 0 (image) from the bean and the app configuration, and
 * both getLayoutId and bindData follow that choice. Web banners are cached by page position in
 * webViewBanners, so a page that is bound again reuses its banner. releaseBanners calls destroy on
 * the cached banners.
 */
package app.banner

import androidx.cardview.widget.CardView
import android.os.Build
import android.view.ViewGroup
import android.widget.ImageView
import app.image.ImageLoader
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.resource.ViewIds
import com.core.common.bean.commom.OperationPositionBean
import com.quararo.config.bean.AppConfiguration
import com.zaldanor.evbero.view.banner.WebViewBanner
import com.zhpan.bannerview.BaseBannerAdapter
import appconfig.AppConfig
import com.zhpan.bannerview.BannerViewHolder

class WebViewBannerAdapter : BaseBannerAdapter<OperationPositionBean.OperationBean>() {
    /**
     * Cache of web banners keyed by page position; a position keeps the first banner stored for
     * it.
     */
    private val webViewBanners: MutableMap<Int, WebViewBanner?> =
        LinkedHashMap<Int, WebViewBanner?>()

    override fun getLayoutId(viewType: Int): Int {
        return if (viewType == 1) LayoutIds.webViewBannerItem else LayoutIds.imageBannerItem
    }

    override fun getViewType(position: Int): Int {
        val bannerBean = mList[position]
        if (bannerBean?.preview_category == "webview") {
            val config = AppConfig.getConfig().get() as AppConfiguration?
            // 仅当当前品牌不在 filter_brand 列表中时启用 WebView
            val webViewEnabled =
                config != null && config.filter_brand?.contains(Build.BRAND) == false
            // A missing config or a null filter_brand list gives false here, because null == false
            // is false, so such items fall back to the image layout.
            return if (webViewEnabled) 1 else 0
        }
        return 0
    }

    override fun bindData(
        holder: BannerViewHolder<OperationPositionBean.OperationBean>?,
        bean: OperationPositionBean.OperationBean?,
        position: Int,
        pageSize: Int
    ) {
        // The type is worked out again from the position, so the configuration is read once more
        // on every bind.
        val viewType: Int = getViewType(position)
        if (viewType == 1) {
            val container =
                holder?.itemView?.findViewById<CardView>(ViewIds.webViewContainer)
            // Reuses the cached banner for this position; otherwise a new one is built from the
            // item view's context.
            var webViewBanner = webViewBanners[position]
            if (webViewBanner == null) {
                webViewBanner = holder?.itemView?.context?.let { WebViewBanner(it) }
            }
            bean?.preview_h5?.let {
                webViewBanner?.initData(it)
            }
            // A view can have only one parent, and addView throws if it already has one, so the
            // reused banner is first detached from its previous container.
            if (webViewBanner?.parent != null) {
                (webViewBanner.parent as ViewGroup).removeView(webViewBanner)
            }
            // Clearing the container first leaves the banner as its only child.
            container?.removeAllViews()
            container?.addView(webViewBanner)
            if (!webViewBanners.containsKey(position)) {
                webViewBanners[position] = webViewBanner
            }
        } else {
            val imageView = holder?.itemView?.findViewById<ImageView>(ViewIds.bannerImage)
            ImageLoader.loadUrlAnimated(imageView, bean?.preview_url, DrawableIds.bannerPlaceholder)
        }
    }

    /**
     * Null entries are skipped.
     */
    fun releaseBanners() {
        for (items in webViewBanners) {
            items.value?.destroy()
        }
    }
}
