package com.quararo.webview.ui

/**
 * The half-screen web page of route /webview_dialog (custom pay pages, the web bridge's in-app links): the party room's web
 * dialog, loading the url it is given.
 */
class WebViewDialogFragment : NorviTraWebDialogFragment()
