package level

import com.ixlazo.R

/**
 * Icon of an intimacy level. Every level shares one plain badge until the level art exists.
 */
object LevelIconUtil {
    @JvmStatic
    fun getLevelIcon(level: Int): Int = R.drawable.live_intimacy_level
}
