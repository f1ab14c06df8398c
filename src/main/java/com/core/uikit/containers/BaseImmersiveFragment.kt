/*
 * Fragment base that turns on setImmersive(true) right after BaseFragment's onCreate and logs it
 * under a tag holding the runtime subclass name.
 */
package com.core.uikit.containers

import android.os.Bundle
import app.res.UiKit

 abstract class BaseImmersiveFragment : BaseFragment() {
     private val TAG = "${BaseImmersiveFragment::class.java.simpleName}[${this.javaClass.simpleName}]"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setImmersive(true)
        UiKit.LOG.i(TAG,"onCreate :: save theme")

    }
 }
