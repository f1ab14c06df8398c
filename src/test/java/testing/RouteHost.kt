package testing

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.navigation.FragmentNavigator
import navigation.DefaultNavigator
import org.robolectric.Robolectric
import router.Router

/** A plain activity whose one container is where the app's navigator and Router open their routes, as the app's host does. */
object RouteHost {
    /** Starts the activity (with [theme] when given) and points the navigator and Router at it; returns it and its container id. */
    fun open(theme: Int = 0): Pair<FragmentActivity, Int> {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        if (theme != 0) controller.get().setTheme(theme)
        val activity = controller.setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        DefaultNavigator.setNavigator(FragmentNavigator(container.id, activity.supportFragmentManager))
        Router.init(activity)
        return activity to container.id
    }

    /** Every text a view shows, its children's included. */
    fun texts(v: View?): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts a view shows on screen: those of hidden views left out. */
    fun shownTexts(v: View?): List<String> = if (v?.isShown != true) emptyList() else when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { shownTexts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
