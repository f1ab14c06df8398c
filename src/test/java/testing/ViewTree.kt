package testing

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText

/** The first web view in this view's tree (the web pages and sheets keep theirs inside their layout), or null. */
fun View.webView(): WebView? = when (this) {
    is WebView -> this
    is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).webView() }.firstOrNull()
    else -> null
}

/** The first text field in this view's tree (a code page's input), or null. */
fun View.editText(): EditText? = when (this) {
    is EditText -> this
    is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).editText() }.firstOrNull()
    else -> null
}
