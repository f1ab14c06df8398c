/*
 * Renders a text template whose "{}" placeholders are filled in order by link names, making each
 * inserted name a tappable span. setTemplate posts to the view's queue to store the template.
 * reCompile then builds the spanned text on a single background worker, and the result is applied
 * on the main thread together with LinkMovementMethod. Taps reach the listener given to
 * setOnHrefClickListener, along with the tapped Href, whose range reCompile has filled in.
 */
package com.core.uikit.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.res.StyleRes
import app.res.StyleableAttrs
import app.res.LOG as log
import java.io.Serializable
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import taskqueue.MainThread

class UiKitHrefTextView : AppCompatTextView {

    val TAG = this.javaClass.simpleName


    /**
     * One link: name is the text put in place of a placeholder. reCompile writes range as start to
     * start plus name length, and the start is -1 when no placeholder was left.
     */
    data class Href(
        val name: String,
        val link: String,
        var range: IntRange = IntRange(0, 0)
    ) : Serializable

    private val linkStyle: Int

    private val placeholder = "{}"
    private var showUnderLine: Boolean? = null

    private val mHrefSet: LinkedHashSet<Href> = LinkedHashSet()
    private var mTemplate: String = placeholder
    private var mHrefClickListener: ((Href) -> Unit)? = null

    // One worker at most, so recompiles run in call order; it ends when idle, so views that are
    // dropped leave no thread behind.
    private val executor: ExecutorService =
        ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, LinkedBlockingQueue()).apply { allowCoreThreadTimeOut(true) }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Reads the link style resource, defaulting to StyleRes.defaultLinkStyle, and the underline
     * flag, defaulting to false, then recycles the typed array.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        this.isClickable = true
        this.isFocusable = true
        val mStyle = context.obtainStyledAttributes(attrs, StyleableAttrs.hrefTextView)
        linkStyle =
            mStyle.getResourceId(StyleableAttrs.hrefTextViewLinkStyle, StyleRes.defaultLinkStyle)
        showUnderLine = mStyle.getBoolean(StyleableAttrs.hrefTextViewShowUnderLine, false)
        mStyle.recycle()
    }

    private fun createClickSpan(href: Href): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Does nothing until a listener is set; the Href handed over is the same object
                // reCompile stored the range in.
                mHrefClickListener?.let { it(href) }

            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Null counts as false here, so links lose the underline that
                // super.updateDrawState turns on unless the attribute was true.
                ds.isUnderlineText = true == showUnderLine //启动下换线
            }
        }
    }


    private fun reCompile(collection: Collection<Href>) {
        executor.execute {
            // The set is replaced rather than merged, so it holds only the links of the latest
            // call.
            mHrefSet.clear();
            mHrefSet.addAll(collection)

            // Placeholders are replaced in the given order, so the first Href takes the first "{}". With
            // template "Read {} and {}" and names "Terms", "Privacy", the ranges are 5..10 and
            // 14..21.
            var t: String = this.mTemplate + ""
            val ranges = ArrayList<IntRange>()
            collection.forEach {
                val startIndex = t.indexOf(placeholder)
                val stopIndex = startIndex + it.name.length
                synchronized(this.mHrefSet) {
                    it.range = IntRange(startIndex, stopIndex)
                }
                ranges.add(IntRange(startIndex, stopIndex))
                // With no placeholder left, indexOf gives -1, so the name is not inserted. The
                // matching span is also skipped below, since ranges keeps one entry per Href by
                // index.
                if (startIndex >= 0) {
                    t = t.replaceFirst(placeholder, it.name)
                    log.debug(TAG, "reCompile :: template = $t, index = [${startIndex}, $stopIndex], term = $it")
                }
            }
            val span = SpannableStringBuilder(t)
            collection.forEachIndexed { i, it ->
                if (ranges[i].first >= 0) {
                    // The range's last value serves as the exclusive span end, so the span covers
                    // exactly the inserted name.
                    span.setSpan(
                        createClickSpan(it),
                        ranges[i].first,
                        ranges[i].last,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }

            MainThread.runOnMainThread {
                log.verbose(TAG, "reCompile :: span = $span")
                setText(span)
                // The movement method is what routes touches on the text to the ClickableSpans.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }

    }


    fun setOnHrefClickListener(listener: ((Href) -> Unit)) {
        this.mHrefClickListener = listener
    }

    fun setTemplate(template: String, vararg href: Href) {
        // Posting defers the work to the view's message queue, so the template is stored on the UI
        // thread before recompiling is queued.
        this.post {
            this.mTemplate = template
            try {
                reCompile(href.asList())
            } catch (ex: Exception) {
                ex.message
            }
        }
    }

}
