/*
 * Hosts a web page in a fragment through an AgentWeb instance built once, when the view is first
 * created, loading either the routed url or a local file copy of it when one exists. The view
 * client records load timings and errors through WebViewLauncher and hands links that are neither
 * http nor file to other apps. The chrome client copies page titles into the toolbar and sends
 * file inputs through MediaPicker to the photo picker launchers. WebJsBridge is exposed to page
 * script and asked to refresh data on every resume after the first, on billing success and on
 * refresh events. Router.inject runs first in initData, before url, noTitle and checkRecharge are
 * read.
 */
package com.quararo.webview.ui

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.RenderProcessGoneDetail
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.event.EventBusHelper
import app.game.bridge.WebJsBridge
import app.h5.H5ResManager
import app.secure.ScreenSecurity
import app.upload.picker.MediaPicker
import guard.FragmentGuard
import app.webview.WebViewLauncher
import app.webview.WebViewLog
import router.Router
import com.core.common.event.EventBillingSuccess
import com.core.common.event.EventH5RefreshData
import com.core.uikit.containers.BaseFragment
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import eventbus.EventSubscribe
import navigation.DefaultNavigator
import org.greenrobot.eventbus.ThreadMode
import text.isNullLiteral
import com.quararo.webview.databinding.WebViewBinding
import java.io.File

class WebViewFragment : BaseFragment() {

  companion object {
    private val TAG = WebViewFragment::class.java.simpleName
  }

  private var mAgentWeb: AgentWeb? = null
  private var binding: WebViewBinding? = null
  private var agentInterface: WebJsBridge? = null
  private var mWebFileChooser: MediaPicker? = null
  /**
   * Holds URLs whose load has started; onPageFinished reports timing only for URLs recorded here,
   * and the LinkedHashSet keeps them in insertion order without duplicates.
   */
  private var mUrlSet: MutableSet<String?>? = LinkedHashSet()

  /**
   * Hands the single picked Uri to the pending MediaPicker, or an empty array when the user
   * cancels, so the page's file callback is always answered; the launcher is registered as a
   * property initializer so registration happens before the fragment is created.
   */
  private val pickMediaImage = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
    mWebFileChooser?.deliverResult(if (uri == null) arrayOf() else arrayOf(uri))
  }

  private val pickMediaVideo = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
    mWebFileChooser?.deliverResult(if (uri == null) arrayOf() else arrayOf(uri))
  }

  var url: String? = null

  var noTitle: Boolean? = false

  /**
   * When true, onResume clears the secure window flag instead of setting it.
   */
  var checkRecharge: Boolean? = false

  /**
   * Does nothing once the fragment is detached. A url containing proxyBack=true leaves back
   * handling to page script through the bridge; otherwise web history steps back, and the
   * navigator back stack is cleared only when AgentWeb reports no history (false). A null
   * mAgentWeb yields null, so nothing happens.
   */
  private fun back() {
    if (!FragmentGuard.isAlive(this) || !this.isAdded) {
      return
    }
    url?.let {
      if (it.contains("proxyBack=true")) {
        agentInterface?.onBackClick("onBackClick")
        return
      }
    }

    if (mAgentWeb?.back() == false) {
      DefaultNavigator.clearBackStack()
    }
  }

  /**
   * Uses the video launcher, whose result handler is identical to the image one, so the result
   * reaches the same picker.
   */
  fun chooseImageAndVideo() {
    pickMediaVideo.launch(
      PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo)
    )
  }

  fun choosePhoto() {
    pickMediaImage.launch(
      PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
    )
  }

  fun chooseVideo() {
    pickMediaVideo.launch(
      PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly)
    )
  }

  /**
   * Lets onResume skip the bridge refresh on the first resume, right after the page was loaded.
   */
  private var isFirstLoad: Boolean = true

  /**
   * Returns false for null and for anything starting with "http" or "file" (https included), so
   * WebView loads those itself. Any other scheme, such as "tel:123", is sent as an ACTION_VIEW
   * intent and reported handled even when no app can open it, because the exception is swallowed.
   */
  private fun handleScheme(s: String?): Boolean {
    if (s == null || s.startsWith("http") || s.startsWith("file")) {
      return false
    }
    try {
      val intent = Intent(Intent.ACTION_VIEW)
      intent.data = Uri.parse(s)
      startActivity(intent)
    } catch (e: Exception) {
      if (AgentWebConfig.DEBUG) e.printStackTrace()
    }
    return true
  }

  private fun initBack() {
    // A null noTitle counts as false, so the toolbar is shown.
    if (noTitle == true) {
      binding?.toolbar?.root?.visibility = View.GONE
    } else {
      binding?.toolbar?.root?.visibility = View.VISIBLE
    }
    binding?.toolbar?.backButton?.setOnClickListener { back() }

    // The toolbar button and system back both go through back(), so the proxyBack rule applies to
    // each.
    setOnBackListener { back() }
  }

  private fun initData() {
    Router.inject(this)
    setImmersive(noTitle ?: false)
    initBack()
    //优先加载本地h5资源
    if (H5ResManager.isSwitchOn()) {
      val fileDir = url?.replaceBefore("/webview", H5ResManager.getResDir() + "/dist") ?: ""
      val filePath = fileDir.substringBefore("?")
      val file = File(filePath)
      if (file.exists()) {
        url = "file:///$fileDir"
      }
    }

    // Built only when the binding exists; any exception while building leaves mAgentWeb null, and
    // later safe calls on it do nothing.
    mAgentWeb = binding?.let { bd ->
      try {
        AgentWeb.with(this)
          .setAgentWebParent(bd.container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
          .useDefaultIndicator()
          .setWebViewClient(object : WebViewClient() {
            // Shared by this client's callbacks; each page start overwrites the start time, so
            // error and finish timings measure from the latest start.
            var pageStartTime: Long = 0
            var pageEndTime: Long = 0

            override fun onPageFinished(view: WebView?, url: String?) {
              super.onPageFinished(view, url)
              pageEndTime = System.currentTimeMillis()
              if (mUrlSet?.contains(url) == true) {
                WebViewLauncher.trackLoadUrl(url = url, startTime = pageStartTime, endTime = pageEndTime)
              }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
              super.onPageStarted(view, url, favicon)
              pageStartTime = System.currentTimeMillis()
              mUrlSet?.add(url)

              WebViewLauncher.trackLoadUrl(category = "full_screen_started", url)
            }

            override fun onReceivedError(
              view: WebView?,
              errorCode: Int,
              description: String?,
              failingUrl: String?
            ) {
              super.onReceivedError(view, errorCode, description, failingUrl)
              pageEndTime = System.currentTimeMillis()
              WebViewLauncher.trackLoadUrl(
                category = "full_screen_error",
                "$url --errorCode = $errorCode --description = $description --failingUrl = $failingUrl",
                startTime = pageStartTime,
                endTime = pageEndTime,
              )
            }

            // On API 26 and up the page is reloaded and the loss claimed as handled only when the
            // renderer crashed, otherwise super decides; below that the detail is not consulted
            // and the page always reloads.
            override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
              return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WebViewLauncher.trackLoadUrl("full_screen_gone", "$url --didCrash = ${detail?.didCrash()}")
                if (detail?.didCrash() == true) {
                  view?.reload()
                  true
                } else {
                  super.onRenderProcessGone(view, detail)
                }
              } else {
                WebViewLauncher.trackLoadUrl("full_screen_gone", url = url)
                view?.reload()
                true
              }
            }

            override fun shouldOverrideUrlLoading(
              view: WebView?,
              request: WebResourceRequest?
            ): Boolean {
              // Shadows the fragment's url, so the check below uses the requested address.
              val url: String? = request?.url?.toString()
              WebViewLauncher.trackLoadUrl(url = url)
              WebViewLog.logger.error(TAG, "shouldOverrideUrlLoading request url = $url")
              return if (handleScheme(url)) true else super.shouldOverrideUrlLoading(view, request)
            }

          })
          .setWebChromeClient(object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
              super.onReceivedTitle(view, title)
              binding?.toolbar?.titleText?.text = title
            }

            override fun onShowFileChooser(
              view: WebView?,
              callback: ValueCallback<Array<Uri>>?,
              params: FileChooserParams?
            ): Boolean {
              val acceptTypes = params?.acceptTypes
              var inputType = if (acceptTypes == null || params == null) null else acceptTypes[0]
              inputType = if (inputType.isNullLiteral()) "*/*" else inputType
              WebViewLog.logger.error(TAG, "inputType = $inputType")
              // The picker is created on first use and reused for later requests; the lambda picks
              // a launcher by accept type, unmatched types falling back to images and video.
              // Returning true tells WebView the callback will be answered.
              mWebFileChooser = (mWebFileChooser ?: MediaPicker(this@WebViewFragment))
              mWebFileChooser?.startPicker(
                callback,
                inputType
              ) {
                when (inputType) {
                  MediaPicker.AcceptType.ALL.value -> chooseImageAndVideo()
                  MediaPicker.AcceptType.Image.value -> choosePhoto()
                  MediaPicker.AcceptType.Video.value -> chooseVideo()
                  else -> chooseImageAndVideo()
                }
              }
              return true
            }
          })
          .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
          .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
          .isInterceptUnkownUrl(false)
          .createAgentWeb()
          .ready()
          .go(url)
      } catch (_: Exception) {
        null
      }
    }

    //暴露接口
    agentInterface = WebJsBridge(this, mAgentWeb)
    // Registered under the script name "Mi"; the bridge is created even when mAgentWeb is null,
    // and then nothing is registered.
    mAgentWeb?.jsInterfaceHolder?.addJavaObject("Mi", agentInterface)
  }

  @EventSubscribe(threadMode = ThreadMode.MAIN)
  fun billingSuccessEvent(event: EventBillingSuccess) {
    agentInterface?.refreshData("refreshData")
  }

  override fun getCnTitle(): String = "展示h5的web页"

  override fun getName(): String? {
    // A missing toolbar gives the string "null", because toString on a null CharSequence returns
    // it.
    return binding?.toolbar?.titleText?.text.toString()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    WebViewLog.logger.error(TAG, "requestCode = $requestCode resultCode = $resultCode")
    // Forwards results that arrive through request codes rather than the picker launchers.
    mWebFileChooser?.onActivityResult(requestCode, resultCode, data)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    setLightStatus(true)
    // Paired with unregister in onDestroy, so the event handlers only run while the fragment
    // exists.
    EventBusHelper.register(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    // The binding is kept when the view is recreated, so initData and the page load run once per
    // fragment and the same root is returned.
    if (binding == null) {
      binding = WebViewBinding.inflate(inflater)
      initData()
    }
    return binding?.root
  }

  override fun onDestroy() {
    mAgentWeb?.webLifeCycle?.onDestroy()
    // Restores the soft input mode set in onCreate.
    activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    EventBusHelper.unregister(this)
    super.onDestroy()
  }

  override fun onPause() {
    mAgentWeb?.webLifeCycle?.onPause()
    super.onPause()
    // Clears the secure flag on leaving unless ScreenSecurity reports it enabled globally.
    if (!ScreenSecurity.isSecureFlagEnabled())
      ScreenSecurity.setSecureFlag(activity, false)
  }

  override fun onResume() {
    mAgentWeb?.webLifeCycle?.onResume()
    // Refreshes page data on returning to the fragment, not on the first show.
    if (!isFirstLoad) agentInterface?.refreshData("refreshData")
    isFirstLoad = false
    super.onResume()
    if (checkRecharge != true)
      ScreenSecurity.setSecureFlag(activity, true)
    else
      ScreenSecurity.setSecureFlag(activity, false)
  }

  @EventSubscribe(threadMode = ThreadMode.MAIN)
  fun refreshData(event: EventH5RefreshData) {
    agentInterface?.refreshData("refreshData")
  }
}
