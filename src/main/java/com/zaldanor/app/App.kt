/*
 * Application entry point that initialises shared context holders and AppInitializer in two
 * phases, attachBaseContext and then onCreate. AsmActivityHelper timing marks bracket the span
 * from construction to the end of onCreate.
 */
package com.zaldanor.app

import android.app.Application
import android.content.Context
import app.AppInitializer
import app.lifecycle.AppContext
import com.ralnevan.core.tools.monitor.jobs.activity.AsmActivityHelper
import com.core.common.utils.AppContextHolder

class App : Application() {
    init {
        AsmActivityHelper.recordAtApplicationStart()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        AppContextHolder.init(this)
        AppInitializer.attachBaseContext(this)
    }

    override fun onCreate() {
        // Marked before super.onCreate so the measured span includes the framework call and
        // AppInitializer.start.
        AsmActivityHelper.recordAtApplicationOnCreateStart()
        super.onCreate()
        AppInitializer.start(this)
        AppContext.init(this)
        AsmActivityHelper.recordAtApplicationOnCreateEnd()
    }

}
