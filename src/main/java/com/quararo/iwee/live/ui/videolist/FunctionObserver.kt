/*
 * Wraps a lambda as a LiveData Observer whose equality and hash both come from the wrapped
 * function.
 */
package com.quararo.iwee.live.ui.videolist

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 函数包装：把 Kotlin lambda 适配为 Observer
 */
class FunctionObserver<O>(private val function: (O?) -> Unit): Observer<O>, FunctionAdapter {
    override fun onChanged(value: O) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // Two wrappers around the same function compare equal, so a fresh wrapper can match one
        // already registered.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
