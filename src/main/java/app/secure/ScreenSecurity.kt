/*
 * Supports toggling the window's FLAG_SECURE: it reads a stored switch and tells whether one of a
 * fixed set of full-screen fragments is visible. setSecureFlag then adds or clears the flag on the
 * given activity's window. Callers combine the first two checks to choose the secure argument.
 */
package app.secure

import android.app.Activity
import android.view.WindowManager
import navigation.DefaultNavigator
import storage.ConfigStore

object ScreenSecurity {


    /**
     *  是否开启了 flag_secure 配置
     */
    fun isSecureFlagEnabled(): Boolean {
        val config = ConfigStore.getInstance()
        // Defaults to false when the key was never stored.
        return config.getBoolean("flag_secure", false)
    }

    /**
     * 当前全屏fragment是否显示
     */
    fun isFullScreenFragmentShown(): Boolean {
        // With no visible fragment or a null tag, the answer is false.
        val tag = DefaultNavigator.getVisibleFragment()?.tag ?: return false

        val gotoAuthPage =
            tag.contains("com.quararo.webview.ui.WebViewFragment")
        val memberDetailPage =
            tag.contains("com.member.detail.MemberDetailFragment")
        val baseInfoPage =
            tag.contains("com.member.ui.baseinfo.BaseInfoFragment")// 资料页
        val backPackPage =
            tag.contains("com.member.ui.normaluser.BackPackFragment")// 背包
        val backPackNewPage =
            tag.contains("com.member.ui.normaluser.BackPackNewFragment")// 新背包
        val propStoreGamePage =
            tag.contains("com.zaldanor.evbero.game.FullGameWebDialogFragment")// 游戏区(全屏 fragment)
        val norviTraFragmentPage =
            tag.contains("com.zaldanor.evbero.party.NorviTraFragment") // 直播

        val settingFragment =
            tag.contains("com.member.setting.MemberSettingFragment")// 设置页

        // Each page is matched by substring of the tag; any one match returns true.
        return gotoAuthPage || memberDetailPage || baseInfoPage || backPackPage || backPackNewPage || propStoreGamePage || norviTraFragmentPage
                ||settingFragment
    }
    /**
     *  清除或添加 FLAG_SECURE
     */
    fun setSecureFlag(act:android.app.Activity?,secure:Boolean) {
        // A null activity or window makes this a no-op. With the flag set, the window's content is
        // excluded from screenshots and non-secure displays.
        if (secure) {
            act?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            act?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

    }

}
