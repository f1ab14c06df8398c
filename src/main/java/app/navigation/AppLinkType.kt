/*
 * Maps each kind of app link target to the string that identifies it.
 */
package app.navigation

/**
 * app链接栏路类型
 */
enum class AppLinkType(val type: String) {
    APP_URL("appurl"),
    APP_SCHEME("scheme"),
    APP_BROWSER_URL("browserurl"), //跳转浏览器
    APP_CUSTOM_WEB("customwebview"),
    APP_CHROME("chrome"),    // chrome打开
    APP_ROUTER("approuter"),  // 跳转指定页面
    APP_PLAY_STORE("play_store"),  // 跳转应用市场
}
