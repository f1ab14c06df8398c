/*
 * Applies a fragment's system-bar look (bar colours, translucency, light icons, immersive and
 * no-limit layout) to its activity window, and keeps each requested value in a ThemeState so it
 * can be applied again. attach must run first: it installs the root ThemeState, records the host
 * name and a weak fragment reference, and registers for lifecycle events. On every ON_START a
 * non-embedded host reapplies the whole state through restoreState and loadState, which call the
 * same setters a caller uses. When embedded is true, colours, translucency, immersive and no-limit
 * changes are not applied to the window, while the visibility bits and light flags still are.
 */
package com.core.uikit.containers.theme

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import log.Logs.LOG
import app.systembar.SystemBarController
import app.systembar.ThemeState
import java.lang.ref.WeakReference

internal class ThemeWrapper(private val embedded: Boolean) : SystemBarController, LifecycleObserver {


    companion object {
        val TAG: String = ThemeWrapper::class.java.simpleName
        /**
         * Shared by all instances: holds the host name of the latest non-embedded wrapper to reach
         * ON_START, and each such start overwrites it.
         */
        var lastRestoredHost: String? = null
    }

    private var fragmentRef = WeakReference<Fragment>(null)

    private var hostName: String? = null
    /**
     * The setters write into this object as they run, so restoreState reapplies the latest
     * requested values rather than the theme originally passed to attach.
     */
    override var state: ThemeState = ThemeState()

    override fun attach(fragment: Fragment, rootTheme: ThemeState) {
        this.state = rootTheme
        this.hostName = fragment::class.java.simpleName
        LOG.info(TAG, hostName + ".attach ::")
        this.fragmentRef = WeakReference<Fragment>(fragment)
        fragment.lifecycle.addObserver(this)
    }

    // Clears the flag bits if they are all set; returns the new value and a result label
    private fun computeDisable(src: Int, dst: Int): Pair<Int, String> {
        // Parsed as (src and dst) == dst; with every dst bit present, xor clears exactly those
        // bits, e.g. src 0b0110 and dst 0b0100 give 0b0010, while src 0b0010 is returned unchanged
        // as already disabled.
        return if (src and dst == dst) {
            (src xor dst) to "disabled"
        } else {
            src to "already disabled"
        }
    }

    // Sets the flag bits if not all set yet; returns the new value and a result label
    private fun computeEnable(src: Int, dst: Int): Pair<Int, String> {
        // Only when some bit of dst is missing does or add it, e.g. src 0b0010 and dst 0b0100 give
        // 0b0110, while src 0b0110 is returned unchanged.
        return if (src and dst == dst) {
            src to "already enabled"
        } else {
            (src or dst) to "enabled"
        }
    }

    /**
     * Runs block with the host activity's window as receiver; if the fragment is gone or has no
     * activity, the block is skipped and an error is logged, so any state assignments inside the
     * block are skipped as well.
     */
    private fun inWindow(op: String, block: Window.() -> Unit) {
        fragmentRef.get()?.let {
            val w = it.activity?.window
            if (w != null) {
                w.apply(block)
            } else {
                LOG.error(TAG, "$hostName.inWindow :: window not exist, op = $op")
            }
        } ?: kotlin.run {
            LOG.error(TAG, "$hostName.inWindow :: window not exist, op = $op")
        }
    }

    private fun loadState(themeState: ThemeState) {
        inWindow("loadState") {
            LOG.verbose(TAG, "$hostName.loadState :: state = $themeState")
            // Only positive values are written, so a zero or negative value leaves the window's
            // current bits in place.
            if (themeState.systemUiVisibility > 0) {
                decorView.systemUiVisibility = themeState.systemUiVisibility
            }
            // Each of these setters records its value back into state as it runs, which keeps
            // state consistent with what was applied.
            if (!embedded) {
                setNavbarColor(themeState.navigationBarColor)
                setTranslucentNavbar(themeState.isTranslucentNavigation)
                setStatusColor(themeState.statusBarColor)
                setTranslucentStatus(themeState.isTranslucentStatus)
                setImmersive(themeState.enableImmersive)
                setLayoutNoLimit(themeState.layoutNoLimit)
            }
            // The light flags come after the visibility write because they read
            // decorView.systemUiVisibility and set or clear single bits; if they ran earlier, the
            // full assignment above would replace them.
            setLightNavbar(themeState.isLightNavigation)
            setLightStatus(themeState.isLightStatus)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        if (!embedded) {
            LOG.debug(TAG, "$hostName.onStart ::")
            // Recorded before restoring, so the static field names this host even when the window
            // turns out to be missing.
            lastRestoredHost = hostName
            restoreState()
        } else {
            LOG.info(TAG, "$hostName.onStart :: embedded host no need restore")
        }
    }

    override fun restoreState() {
        LOG.debug(TAG, "$hostName.restoreDefault ::")
        loadState(state)
    }

    override fun setImmersive(enable: Boolean) {
        inWindow("setImmersive") {
            // Recorded before the embedded check, so an embedded host keeps the value in state
            // even though nothing is applied.
            state.enableImmersive = enable
            if (!embedded) {
                // view 铺满
                fragmentRef.get()?.view?.apply {
                    // fitsSystemWindows is turned off to go immersive and on to leave it, and it
                    // is written only when it still equals enable; e.g. enable true with
                    // fitsSystemWindows true sets it to false, while enable true with it already
                    // false changes nothing.
                    if (fitsSystemWindows == enable) {
                        LOG.info(TAG, "$hostName.setImmersive :: enable = $enable")
                        fitsSystemWindows = !enable
                    } else {
                        LOG.info(TAG, "$hostName.setImmersive :: enable = $enable : state no need change")
                    }
                } ?: kotlin.run {
                    // With no fragment view yet or any more, only state holds the value, and the
                    // next loadState on ON_START calls this setter again.
                    LOG.error(TAG, "$hostName.setImmersive :: enable = $enable : failed, view is null, save has been saved for load")
                }
            } else {
                LOG.warn(TAG, "$hostName.setImmersive :: enable = $enable, embedded host can't perform this operation")
            }
        }
    }

    override fun setLayoutNoLimit(enable: Boolean) {
        inWindow("setLayoutNoLimit") {
            if (!embedded) {
                // Unlike setImmersive, state is updated only inside the non-embedded branch.
                state.layoutNoLimit = enable
                LOG.info(TAG, "$hostName.setLayoutNoLimit :: enable = $enable")
                if (enable) {
                    addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                } else {
                    clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                }
            } else {
                LOG.warn(TAG, "$hostName.setLayoutNoLimit :: enable = $enable, embedded host can't perform this operation")
            }
        }
    }

    override fun setLightNavbar(enable: Boolean) {
        // 浅色导航栏
        inWindow("setLightNavbar") {
            state.isLightNavigation = enable
            // state keeps the value even on older systems where the bit is not touched; the light
            // navigation flag needs API 26 and the light status flag API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Both branches write the computed value back to the decor view, and res keeps the
                // result label for the log.
                val res = if (enable) {
                    computeEnable(decorView.systemUiVisibility, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
                        .apply {
                            decorView.systemUiVisibility = first
                        }
                } else {
                    computeDisable(decorView.systemUiVisibility, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
                        .apply {
                            decorView.systemUiVisibility = first
                        }
                }
                LOG.info(TAG, "$hostName.setLightNavigation :: enable = $enable : result = ${res.second}")
            } else {
                LOG.warn(TAG, "$hostName.setLightNavigation :: enable = $enable, system not support, skipped")
            }
        }
    }

    override fun setLightStatus(enable: Boolean) {
        // 浅色状态栏
        inWindow("setLightStatus") {
            state.isLightStatus = enable
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val res = if (enable) {
                    computeEnable(decorView.systemUiVisibility, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                        .apply {
                            decorView.systemUiVisibility = first
                        }
                } else {
                    computeDisable(decorView.systemUiVisibility, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                        .apply {
                            decorView.systemUiVisibility = first
                        }
                }
                // The format argument is read after the write, so the log shows the resulting
                // visibility bits.
                LOG.info(TAG, String.format("$hostName.setLightStatus :: enable = $enable, visibility = 0x%08x, result = ${res.second}", decorView.systemUiVisibility))
            } else {
                LOG.warn(TAG, "$hostName.setLightStatus :: enable = $enable, system not support, skipped")
            }
        }
    }

    override fun setNavbarColor(color: Int) {
        inWindow("setNavbarColor") {
            if (!embedded) {
                // Every int is an ARGB colour; opaque ones have the top bit set and are negative.
                state.navigationBarColor = color
                // The lambda receiver is the Window, so this unqualified name sets the window's
                // own bar colour, while state keeps the copy that restoreState uses.
                navigationBarColor = color
                LOG.info(TAG, String.format("$hostName.setNavbarColor :: color = 0x%08x", color))
            } else {
                LOG.warn(TAG, String.format("$hostName.setNavbarColor :: color = 0x%08x, embedded host can't perform this operation", color))
            }
        }
    }

    override fun setStatusColor(color: Int) {
        inWindow("setStatusColor") {
            if (!embedded) {
                state.statusBarColor = color
                statusBarColor = color
                LOG.info(TAG, String.format("$hostName.setStatusColor :: color = 0x%08x", color))
            } else {
                LOG.warn(TAG, String.format("$hostName.setStatusColor :: color = 0x%08x, embedded host can't perform this operation", color))
            }
        }
    }

    override fun setTranslucentNavbar(enable: Boolean) {
        inWindow("setTranslucentNavbar") {
            if (!embedded) {
                // Only the window flag changes here and nothing is written to state, so loadState
                // reapplies whatever isTranslucentNavigation state already holds.
                LOG.info(TAG, "$hostName.setTranslucentNavbar :: enable = $enable")
                if (enable) {
                    addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                } else {
                    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                }
            } else {
                LOG.warn(TAG, "$hostName.setTranslucentNavbar :: enable = $enable, embedded host can't perform this operation")
            }
        }
    }

    override fun setTranslucentStatus(enable: Boolean) {
        inWindow("setTranslucentStatus") {
            if (!embedded) {
                // As with the navigation bar, state.isTranslucentStatus is read by loadState but
                // not written here.
                LOG.info(TAG, "$hostName.setTranslucentStatus :: enable = $enable")
                if (enable) {
                    addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                } else {
                    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                }
            } else {
                LOG.warn(TAG, "$hostName.setTranslucentStatus :: enable = $enable, embedded host can't perform this operation")
            }
        }
    }
}
