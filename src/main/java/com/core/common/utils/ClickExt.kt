/*
 * Click and toast helpers for views. setOnSingleClick wraps the action in a NoDoubleClickListener
 * subclass and sets it as the view's click listener. Every other click name here, including the
 * top-level setClickListener, forwards to it unchanged. The toast helpers pass their text to
 * ToastUtils.
 */
package com.core.common.utils

import android.view.View
import com.core.uikit.emoji.utils.NoDoubleClickListener

/**
 * Click helpers that drop a second tap within a second: every name the screens call goes through
 * NoDoubleClickListener.
 */
fun View.setOnSingleClick(action: (View) -> Unit) {
    // A View holds one click listener, so any of these helpers replaces whatever listener was set
    // before.
    setOnClickListener(object : NoDoubleClickListener() {
        override fun onNoDoubleClick(v: View) {
            action(v)
        }
    })
}

fun View.onSingleClick(action: (View) -> Unit) = setOnSingleClick(action)
fun View.onSafeClick(action: (View) -> Unit) = setOnSingleClick(action)
fun View.setOnSafeClick(action: (View) -> Unit) = setOnSingleClick(action)
fun View.setSafeClickListener(action: (View) -> Unit) = setOnSingleClick(action)
fun View.setOnThrottleClick(action: (View) -> Unit) = setOnSingleClick(action)
fun View.setOnNoDoubleClick(action: (View) -> Unit) = setOnSingleClick(action)
fun View.setOnClick(action: (View) -> Unit) = setOnSingleClick(action)
fun View.onClick(action: (View) -> Unit) = setOnSingleClick(action)
fun View.oClick(action: (View) -> Unit) = setOnSingleClick(action)
fun View.click(action: (View) -> Unit) = setOnSingleClick(action)
fun View.setClickListener(action: (View) -> Unit) = setOnSingleClick(action)

/**
 * The extension View.setClickListener compiles to the same JVM signature, so this one needs its
 * own JVM name.
 */
@JvmName("setClickListenerOn")
fun setClickListener(view: View, action: (View) -> Unit) = view.setOnSingleClick(action)

/** Shows a short text toast through ToastUtils. */
fun toastText(text: String?) = ToastUtils.showTextToastDefault(text)

fun makeTextToast(text: String?) = ToastUtils.showTextToastDefault(text)
