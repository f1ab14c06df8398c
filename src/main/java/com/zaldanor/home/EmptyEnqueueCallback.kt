/*
 * Configures a network callback builder by doing nothing, so the builder stays as given.
 */
package com.zaldanor.home

import app.net.CallbackBuilder
import com.core.common.api.ResponseBaseBean

object EmptyEnqueueCallback : (CallbackBuilder<ResponseBaseBean<Any?>>) -> Unit {
    override fun invoke(builder: CallbackBuilder<ResponseBaseBean<Any?>>) {
    }
}
