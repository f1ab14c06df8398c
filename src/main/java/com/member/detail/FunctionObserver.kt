/*
 * Wraps a lambda as a LiveData Observer. Equality and hashing follow the wrapped function, so two
 * wrappers around the same lambda count as one observer.
 */
package com.member.detail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
  private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
  override fun onChanged(value: Any?) {
    function(value)
  }

  // 返回被包装的函数，equals 与 hashCode 都按它比较
  override fun getFunctionDelegate(): Function<*> = function

  /**
   * Both checks are needed because the other object must be an Observer and also expose a function
   * delegate to compare.
   */
  override fun equals(other: Any?) =
    other is Observer<*> && other is FunctionAdapter &&
        getFunctionDelegate() == other.getFunctionDelegate()

  override fun hashCode() = getFunctionDelegate().hashCode()
}
