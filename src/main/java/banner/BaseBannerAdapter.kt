package banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.adapter.BannerAdapter

/**
 * A Youth Banner adapter whose pages are one layout ([getLayoutId]); the page view is handed to
 * onBindView in a [BannerHolder] for the subclass to bind.
 */
abstract class BaseBannerAdapter<T>(datas: List<T>?) : BannerAdapter<T, BannerHolder>(datas ?: emptyList()) {

    /** The page layout; 0 gives an empty frame. */
    open fun getLayoutId(): Int = 0

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerHolder {
        val layoutId = getLayoutId()
        val view = if (layoutId != 0) LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        else FrameLayout(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return BannerHolder(view)
    }
}

/** A banner page: its view. */
class BannerHolder(val view: View) : RecyclerView.ViewHolder(view)

/** The names the game banner uses for the same two. */
typealias ImageCallback<T> = BaseBannerAdapter<T>
typealias SizedCallback = BannerHolder
