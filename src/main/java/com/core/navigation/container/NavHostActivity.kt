package com.core.navigation.container

import androidx.appcompat.app.AppCompatActivity
import app.navigation.FragmentNavigator
import navigation.Navigator

/**
 * An activity whose screens are fragments in one container, pushed and popped by its navigator.
 */
abstract class NavHostActivity : AppCompatActivity() {

    lateinit var navigator: Navigator
        private set

    /**
     * Makes the view with containerId the host of this activity's fragments.
     */
    fun setNavRoot(containerId: Int) {
        navigator = FragmentNavigator(containerId, supportFragmentManager)
    }
}
