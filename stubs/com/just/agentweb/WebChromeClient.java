// Stand-in for AgentWeb's WebChromeClient (com.just.agentweb): the browser-UI callbacks, as android.webkit.WebChromeClient.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
