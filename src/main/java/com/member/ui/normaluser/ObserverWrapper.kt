/*
 * Adapts a plain lambda to a LiveData Observer. Equality and hash delegate to the wrapped
 * function, so two wrappers around the same lambda instance compare equal.
 */
package com.member.ui.normaluser

import androidx.lifecycle.Observer

class ObserverWrapper<T>(private val function: (T) -> Unit) : Observer<T> {

    override fun onChanged(t: T) {
        function(t)
    }

    override fun equals(other: Any?): Boolean {
        return other is ObserverWrapper<*> && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

}
