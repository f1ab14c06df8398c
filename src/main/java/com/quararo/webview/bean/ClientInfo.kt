package com.quararo.webview.bean

import androidx.annotation.Keep

import api.ApiClient
import app.session.UserManager
import app.network.NetworkManager
import app.webview.WebViewLauncher

import com.core.common.bean.member.Member

/**
 * 用来H5交互，提供用户信息
 */
@Keep
class ClientInfo(
    var current_member: Member? = UserManager.getInstance().currentMember(),
    var api_key: String? = WebViewLauncher.config.appId,
    var code_tag: String? = WebViewLauncher.config.market,
    var channel: String? = WebViewLauncher.config.channel,
    var auth_token: String? = NetworkManager.getOaid(),
    var httpUrl: String? = NetworkManager.getConfig().apiConfig.serverUrl,
    var headerParam: MutableMap<String, String> = ApiClient.headerParams(),
    var lang: String? = app.util.ContextUtils.getAppLanguege()
)
