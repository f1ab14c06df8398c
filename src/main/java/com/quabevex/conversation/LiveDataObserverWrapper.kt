/*
 * Adapts a Kotlin lambda to a LiveData Observer. Equality and hash are based on the wrapped
 * function, so two wrappers around the same lambda count as the same observer.
 */
package com.quabevex.conversation

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

//Java兼容处理
internal class LiveDataObserverWrapper<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter
                && function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
