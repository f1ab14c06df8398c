package level

import com.ixlazo.R

/**
 * Icon of an intimacy level. Every level shares one plain badge until the level art exists.
 */
object LevelIconUtil {
    @JvmStatic
    fun getLevelIcon(level: Int): Int = R.drawable.live_intimacy_level
    @JvmStatic
    fun getIntimacyLevelIcon(level: Int): Int = getLevelIcon(level)
    /** Weekly rank badge: the three top ranks have their own, the rest share the plain one. */
    @JvmStatic
    fun getWeekRankIcon(rank: Int): Int = when (rank) {
        1 -> R.drawable.rank_first_badge
        2 -> R.drawable.rank_second_badge
        3 -> R.drawable.rank_third_badge
        else -> R.drawable.bg_week_rank_other
    }
    @JvmStatic
    fun getWealthLevelIcon(level: Int): Int = R.drawable.f_live_anchor_level
}
