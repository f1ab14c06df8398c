/*
 * Shows the member settings screen and wires each row to its action: logout through a confirmation
 * dialog that posts a LogoutEvent, the black-list, notification and "more" fragments, agreement
 * pages opened in a web view, an app-update row and a cache-clear row. normalInitData builds the
 * UpdateManager that the update row, onActivityResult and onDestroy then use, and the manager's
 * state callback drives the update row's red dot. onResume clears FLAG_SECURE on the window so
 * this page can be captured. onPause sets the flag again unless the stored "flag_secure" setting
 * is true or a logout was confirmed.
 */
package com.member.setting

import app.session.UserManager
import app.analysis.BaseAnalysisSdk
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import appconfig.AppConfig
import app.media.FragmentBackHelper
import config.ConfigHolder
import config.PurchaseChannel
import com.ralnevan.core.ApmService
import com.core.common.bean.member.Member
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import com.core.member.event.LogoutEvent
import com.live.api.ui.dialog.ConfirmQuitDialog
import com.quararo.config.bean.AppConfiguration
import com.member.common.base.MemberVMFragment
import com.member.setting.blacklist.MemberBlackListFragment
import com.member.databinding.DetailPageBinding
import app.storage.CacheDirectory
import app.event.EventBusHelper
import java.io.File
import app.log.Logger
import navigation.DefaultNavigator
import storage.ConfigStore
import app.ids.ColorRes
import app.ids.ResIds
import router.Router
import app.analytics.SensorsTracker
import app.util.ContextUtils
import app.util.FileUtils
import app.util.LanguageHelper
import analytics.AnalyticsEvent
import update.UpdateManager
import viewmodel.MemberSettingViewModel

class MemberSettingFragment : MemberVMFragment<DetailPageBinding, MemberSettingViewModel>(false) {
    /**
     * Read once, on first access. Later changes to UserManager's current member are not seen by
     * this fragment.
     */
    private val mCurrentMember :Member by lazy { UserManager.instance.currentMember }
    /**
     * Set only when logout is confirmed, so onPause does not add FLAG_SECURE back while the page
     * is being left for the logout.
     */
    var logoutFlag :Boolean = false
    override fun getCnTitle(): String
        = "设置页"

    override fun getName(): String
        = "setting_page"

    /**
     * Sets the title text, hides the bar's bottom divider and hooks the left image to the back
     * helper. The colour and bold style are applied only while the fragment has a context.
     */
    private fun initTitleBar() {
        Logger.debug(TAG, "initTitleBar::")
        mBinding?.titleBar?.setMiddleTitle(AppContextHolder.appContext().resources.getString(ResIds.setting_title))
            ?.setBottomDivideWithVisibility(View.GONE)
            ?.leftImg?.let {
                FragmentBackHelper.setupBackButton(it, this)
            }
        // 设置标题字体颜色和样式
        context?.let {
            val titleColor = ContextCompat.getColor(it, ColorRes.title_text_color)
            mBinding?.titleBar?.middleTxt?.setTextColor(titleColor)
            mBinding?.titleBar?.middleTxt?.typeface = Typeface.DEFAULT_BOLD
        }
    }

    companion object {
        const val TAG = "MemberSettingFragment"

        fun newInstance(): MemberSettingFragment {
            return MemberSettingFragment()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DetailPageBinding {
        return DetailPageBinding.inflate(inflater, container, false)
    }

    /**
     * Click handlers are bound to rows of the inflated binding, so this needs the binding from
     * createBinding. Every access is a safe call and does nothing while the binding is null.
     */
    override fun initListeners() {
        super.initListeners()
        mBinding?.submitButton?.setOnClickListener {
            val confirmQuitDialog = ConfirmQuitDialog.newInstance(
                content = AppContextHolder.appContext().getString(ResIds.logout_dialog_content),
                positiveText = AppContextHolder.appContext()
                    .getString(ResIds.logout_dialog_ok),
                negativeText = AppContextHolder.appContext()
                    .getString(ResIds.logout_dialog_left_button),
                callback = { confirmed: Boolean ->
                    if (confirmed) {
                        ApmService.getEventService().track("app_logout") {}
                        logoutFlag = true
                        EventBusHelper.post(LogoutEvent())
                    }
                }
            )
            DefaultNavigator.showDialog(confirmQuitDialog)
        }

        mBinding?.itemInfo1?.setClickListener {
            DefaultNavigator.navigate(MemberBlackListFragment(), true)
        }
        mBinding?.itemInfo8?.setClickListener {
            DefaultNavigator.navigate(MemberNotificationFragment(), true)
        }
        mBinding?.itemInfo2?.setClickListener {
            // The app language is appended as a lang query parameter to each agreement URL; for
            // example, a base URL ending in /privacy with appLanguage "en" opens /privacy?lang=en.
            Router.open(path = "/webview", data = "url" to (AppConfig.getCurrentConfig().privacyConstant.privacyAgreement+"?lang="+LanguageHelper.appLanguage))
        }
        mBinding?.itemInfo3?.setClickListener {
            Router.open(path = "/webview", data = "url" to (AppConfig.getCurrentConfig().privacyConstant.serviceAgreement+"?lang="+ LanguageHelper.appLanguage))
        }

        mBinding?.itemInfo7?.setOnClickListener {
            Router.open(path = "/webview", data = "url" to (AppConfig.getCurrentConfig().privacyConstant.licenseAgreement+"?lang="+LanguageHelper.appLanguage))
        }
        // Shows an empty value when the version name is null.
        mBinding?.itemInfo4?.showValueTips(ContextUtils.getVersionName(context) ?:"")
        mBinding?.itemInfo4?.setClickListener {
            // The click only registers an exposure callback that reports the update popup to
            // SensorsTracker. When updateManager is still null, the click does nothing.
            updateManager?.setOnExpose {
                BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(
                    AnalyticsEvent("common_popup_expose")
                        .putString("\$title", "setting_page")
                        .putString("common_popup_position", "center")
                        .putString("common_popup_type", "update_version_pop")
                )
            }
        }
        // Points at the download folder inside the cache directory. Its size is shown once here
        // and computed again right after a clear, so the row shows whatever size is left after the
        // deletion.
        val zipFile = File(CacheDirectory.getCacheDirectory().absolutePath + File.separator + "download/")
        mBinding?.itemInfo6?.showValueTips(FileUtils.formatFileSize(FileUtils.getDirSize(zipFile)))
        mBinding?.itemInfo6?.setClickListener {
            FileUtils.deleteFile(zipFile)
            ToastUtils.show(getString(ResIds.cache_cleared))
            mBinding?.itemInfo6?.showValueTips(FileUtils.formatFileSize(FileUtils.getDirSize(zipFile)))
        }

        mBinding?.itemInfo5?.setOnClickListener {
            DefaultNavigator.navigate(MemberSettingMoreFragment.newInstance(), true)
        }
    }

    override fun initViews() {
        super.initViews()
        initTitleBar()
        // Visitor accounts get no logout button. A null visitor_account counts as not a visitor,
        // because it does not equal true.
        if(mCurrentMember.visitor_account == true){
            mBinding?.submitButton?.visibility = View.GONE
        }
        // The row that opens the "more" settings is shown only when the stored configuration's
        // iwee_show_unbind_register equals "show". A missing configuration or any other value
        // hides it.
        val configFeature: AppConfiguration? = AppConfig.getConfigStore().get()
        if(configFeature?.iwee_show_unbind_register == "show"){
            mBinding?.itemInfo5?.visibility = View.VISIBLE
        }else{
            mBinding?.itemInfo5?.visibility = View.GONE
        }

    }

    override fun normalInitData() {
        super.normalInitData()
        // If the fragment has no activity at this point, the UpdateManager is built with a null
        // update service.
        updateManager = UpdateManager(activity?.let {
            ConfigHolder.bridge.getUpdateService(it, PurchaseChannel.GOOGLE_IN_APP.key)
        })
        // The red dot on the version row follows each update state the manager reports: true shows
        // it and false hides it.
        updateManager?.setOnUpdateStateChanged {
            if (it) mBinding?.itemInfo4?.showRedDot(true) else mBinding?.itemInfo4?.showRedDot(false)
        }
    }

    private var updateManager: UpdateManager? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The ViewModel is scoped to this fragment's own ViewModelStore rather than to the
        // activity.
        mViewModel = ViewModelProvider(this).get(MemberSettingViewModel::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the update manager together with the fragment.
        updateManager?.onDestroy()
    }
    override fun onPause() {
        super.onPause()

        // A stored "flag_secure" of true leaves the window flag untouched both here and in
        // onResume.
        val isLock = ConfigStore.instance.getBoolean("flag_secure",false)
        if(!isLock && !logoutFlag) {
            // 离开本页时重新禁止截屏
            val window = activity?.window
            window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun onResume() {
        super.onResume()
        val isLock = ConfigStore.instance.getBoolean("flag_secure",false)
        if(!isLock) {
            // 本页允许截屏
            val window = activity?.window
            window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The update manager receives every result first. The tracking below applies only to
        // request code 9001.
        updateManager?.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 9001){
            // RESULT_OK is tracked as a confirm click and RESULT_CANCELED as a cancel click on the
            // update popup. Other result codes send nothing.
            when(resultCode){
                Activity.RESULT_OK ->{
                    BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(
                        AnalyticsEvent("AppClickEvent")
                            .putString("\$element_content", "confirm")
                            .putString(
                                "element_content_cn",
                                "确认"
                            ).putString(
                                "\$title",
                                "setting_page"
                            ).putString(
                                "title_cn",
                                "设置页"
                            ).putString(
                                "common_popup_type",
                                "update_version_pop"
                            )
                    )
                }
                Activity.RESULT_CANCELED ->{
                    BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(
                        AnalyticsEvent("AppClickEvent")
                            .putString("\$element_content", "cancel")
                            .putString(
                                "element_content_cn",
                                " 取消"
                            ).putString(
                                "\$title",
                                "setting_page"
                            ).putString(
                                "title_cn",
                                "设置页"
                            ).putString(
                                "common_popup_type",
                                "update_version_pop"
                            )
                    )
                }
            }
        }
    }

}
