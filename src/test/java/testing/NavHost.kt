package testing

import android.os.Bundle
import android.widget.FrameLayout
import com.core.navigation.container.NavHostActivity
import com.ixlazo.R
import navigation.DefaultNavigator

/** A NavHostActivity whose one container is its navigation root, with the app's navigator pointed at it. */
class NavHost : NavHostActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = CONTAINER })
        setNavRoot(CONTAINER)
        DefaultNavigator.setNavigator(navigator)
    }

    companion object {
        const val CONTAINER = 0x7f0a7778
    }
}
