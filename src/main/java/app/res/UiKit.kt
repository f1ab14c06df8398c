/*
 * Holds process-wide UI setup. initialize stores a given Config, sets up SVGA playback and
 * installs SmartRefreshLayout's default header and footer creators using the loading SVG resource.
 * configure edits the current Config in place, then runs initialize with it.
 */
package app.res

import android.content.Context
import app.emoji.EmojiManager
import app.log.SharedLogger
import com.core.uikit.view.RefreshFooterView
import com.core.uikit.view.RefreshHeaderView
import com.opensource.svgaplayer.SVGAModule
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout

object UiKit {
    private val TAG = UiKit::class.java.simpleName

    val LOG = SharedLogger.createLogger("core:uikit")

    var debugEnabled = false

    var refreshStyle = 1

    var refreshOffset = 0

    /**
     * Replaced only when initialize gets both a non-null context and a non-null config.
     */
    var config =  Config()
        private set

    @JvmStatic
    fun resetCache(){
        EmojiManager.downloadEmoticonResList()
    }

    @JvmStatic
    fun initialize(context: Context?,config:Config?) {
        LOG.debug(TAG, "initialize :: context = $context, config = $config")

        // With a null context nothing happens, not even storing the config.
        if (context==null) return

        if (config != null) {
            this.config = config
        }
        SVGAModule.initialize(context)

        // The argument is read here, not this.config, so a null config installs creators with no
        // animation even though the previous Config is kept.
        applyRefreshLayout(config?.loadingSvgResource)

    }

    private fun createHeader(
        loadingAnim: String?,
        context: Context,
        layout: RefreshLayout
    ): RefreshHeader {
        val headerImpl = RefreshHeaderView(context)
        if (loadingAnim != null) {
            headerImpl.setAnimation(loadingAnim, loadingAnim)
        }
        return headerImpl
    }

    private fun createFooter(
        loadingAnim: String?,
        context: Context,
        layout: RefreshLayout
    ): RefreshFooter {
        val footerImpl = RefreshFooterView(context)
        if (loadingAnim != null) {
            footerImpl.setAnimation(loadingAnim, loadingAnim)
        }
        return footerImpl
    }

    private fun applyRefreshLayout(loadingAnim:String?) {
        LOG.debug(TAG, "setRefreshLayout :: setRefresh anim res to $loadingAnim")

        // Both lambdas capture loadingAnim, so each call replaces the global creators, and only
        // layouts created afterwards use the new resource.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            createHeader(loadingAnim,context,layout)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            createFooter(loadingAnim,context,layout)
        }
    }


    fun configure(context: Context?,init:Config.()->Unit){
        // Changes the shared Config object itself, so anyone already holding config sees the new
        // values.
        config.apply(init)
        initialize(context,config)
    }

    data class Config(
            var debug:Boolean = false,
            var memberAge:Int = 25,
            var loadingSvgResource:String?  = null
    )
}
