// Stand-in for the wheel date picker (package wheelpicker): year, month and day wheels, built on the WheelView stand-in, added to a container.
// The wheels have the ids yearWheel, monthWheel and dayWheel (res/values/ids.xml), so that a finger (the start's swipe:) can turn each.
package wheelpicker

import android.view.ViewGroup
import android.widget.LinearLayout
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView
import com.ixlazo.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * WheelDatePicker(container, shown(year, month, day), gravity, textSize): the wheels show the
 * dates between setRangeDate's ends; selectedDateText is the date they point at, in DATE_FORMAT.
 */
class WheelDatePicker(container: ViewGroup, shown: BooleanArray, gravity: Int, textSize: Int) {

    companion object {
        @JvmField
        val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    }

    private class Numbers(val from: Int, val to: Int) : WheelAdapter<Int> {
        override fun getItemsCount() = to - from + 1
        override fun getItem(index: Int) = from + index
        override fun indexOf(o: Int) = o - from
    }

    private val wheels = listOf(R.id.yearWheel, R.id.monthWheel, R.id.dayWheel).map { WheelView(container.context).apply { id = it } }
    private var start: Calendar = Calendar.getInstance().apply { add(Calendar.YEAR, -100) }
    private var end: Calendar = Calendar.getInstance()

    init {
        val row = LinearLayout(container.context).apply { orientation = LinearLayout.HORIZONTAL }
        wheels.forEachIndexed { i, wheel ->
            wheel.setTextSize(textSize.toFloat())
            wheel.setCyclic(false)
            if (shown.getOrElse(i) { true }) row.addView(wheel, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        wheels[0].setOnItemSelectedListener { fillDays() }
        wheels[1].setOnItemSelectedListener { fillDays() }
        container.addView(row, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setRangeDate(start, end)
    }

    private fun value(i: Int) = (wheels[i].adapter as Numbers).getItem(wheels[i].currentItem)

    private fun fillDays() {
        val day = Calendar.getInstance().apply { clear(); set(value(0), value(1) - 1, 1) }
        val keep = (wheels[2].adapter as? Numbers)?.getItem(wheels[2].currentItem) ?: 1
        val last = day.getActualMaximum(Calendar.DAY_OF_MONTH)
        wheels[2].adapter = Numbers(1, last)
        wheels[2].currentItem = minOf(keep, last) - 1
    }

    fun setRangeDate(start: Calendar, end: Calendar) {
        this.start = start
        this.end = end
        wheels[0].adapter = Numbers(start.get(Calendar.YEAR), end.get(Calendar.YEAR))
        wheels[1].adapter = Numbers(1, 12)
        fillDays()
    }

    /** month as Calendar counts it, from 0. */
    fun setSelectedDate(year: Int, month: Int, day: Int) {
        wheels[0].currentItem = (year - start.get(Calendar.YEAR)).coerceIn(0, wheels[0].adapter.itemsCount - 1)
        wheels[1].currentItem = month.coerceIn(0, 11)
        fillDays()
        wheels[2].currentItem = (day - 1).coerceIn(0, wheels[2].adapter.itemsCount - 1)
    }

    val selectedDateText: String
        get() = String.format(Locale.ENGLISH, "%04d-%02d-%02d", value(0), value(1), value(2))

    fun setLineSpacingMultiplier(multiplier: Float) = wheels.forEach { it.setLineSpacingMultiplier(multiplier) }

    /** The wheels are drawn flat; the per-wheel curve offsets have nothing to bend. */
    fun setCurveOffsets(left: Int, center: Int, right: Int) = Unit

    fun setVisibleItemCount(count: Int) = wheels.forEach { it.setItemsVisibleCount(count) }

    fun setDividerColor(color: Int) = wheels.forEach { it.setDividerColor(color) }
}
