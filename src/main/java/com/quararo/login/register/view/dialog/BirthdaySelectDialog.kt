/*
 * Shows a bottom sheet with a day, month and year wheel for picking a birthday, and hands the
 * chosen Date to a callback. newInstance puts the starting Calendar in the arguments and keeps the
 * callback in a field. onCreate reads the Calendar back and falls back to the current time.
 * onCreateView inflates the layout once and calls initView. initView limits the wheel to birthdays
 * for ages 18 to 75, applies the starting date through setTime, and makes the icon close the sheet
 * and the title confirm the choice.
 */
package com.quararo.login.register.view.dialog

import android.view.Gravity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.core.uikit.containers.BaseBottomDialogFragment
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.quararo.login.api.databinding.WheelPickerBinding
import com.quararo.login.register.LoginFeature
import java.util.Calendar
import java.util.Date
import wheelpicker.WheelDatePicker

class BirthdaySelectDialog : BaseBottomDialogFragment() {

    companion object {
        const val TAG = "BirthdaySelectDialog"
        const val PARAM_DATE = "current_date"

        /**
         * date may be null; it is still written to the bundle, and onCreate then uses the current
         * time instead. The listener is kept only in mListener and not in the bundle, so it is not
         * restored with the arguments.
         */
        fun newInstance(
            date: Calendar?,
            listener: ((Date) -> Unit)?
        ): BirthdaySelectDialog {
            val dialogFragment = BirthdaySelectDialog()
            val params = Bundle().apply {
                putSerializable(
                    PARAM_DATE, date
                )
            }
            dialogFragment.arguments = params
            dialogFragment.mListener = listener
            return dialogFragment
        }
    }

    private var binding: WheelPickerBinding? = null
    private var mListener: ((Date) -> Unit)? = null
    private var wheelDate: WheelDatePicker? = null
    /**
     * Both bounds start as the current moment; initView overwrites only year, month and day, so
     * the time of day stays as it was at creation.
     */
    private var startDate: Calendar = Calendar.getInstance()
    private var endDate: Calendar = Calendar.getInstance()
    private var defaultDate: Calendar? = null


    /**
     * Does nothing while defaultDate is null; Calendar.MONTH is zero-based, so a March date is
     * passed on with month 2.
     */
    private fun setTime() {
        defaultDate?.let {
            val year = it.get(Calendar.YEAR)
            val month = it.get(Calendar.MONTH)
            val day = it.get(Calendar.DAY_OF_MONTH)
            LoginFeature.loginModule.info(TAG, "setTime year $year month $month  day $day")
            wheelDate?.setSelectedDate(
                year,
                month,
                day
            )
        }
    }


    private fun initView() {
        if (defaultDate == null) {
            defaultDate = Calendar.getInstance()
        }

        // Selectable birthdays cover ages 18 to 75
        val year = Calendar.getInstance().get(Calendar.YEAR)
        // Calendar months are zero-based, so 0 is January and 11 is December. With a current year
        // Y, the range runs from January 1 of Y-75 to December 31 of Y-18.
        startDate.set(year - 75, 0, 1)
        endDate.set(year - 18, 11, 31)
        binding?.pickerLayout?.let {
            wheelDate = WheelDatePicker(
                it,
                booleanArrayOf(true, true, true),
                Gravity.CENTER,
                22
            )
        }
        // Holds for the fixed bounds above; the range, the starting selection and the wheel
        // styling are applied only inside this branch.
        if (startDate.timeInMillis < endDate.timeInMillis) {
            wheelDate?.setRangeDate(startDate, endDate)
            setTime()
            wheelDate?.let {
                it.setLineSpacingMultiplier(2.6f)
                it.setCurveOffsets(120, 0, -120)
                it.setVisibleItemCount(5)
                it.setDividerColor(Color.parseColor("#FFFCF5"))
            }
        }
        // Closes without calling the listener.
        binding?.iconImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
        binding?.titleText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The listener fires only when the wheel has selected text and DATE_FORMAT parses
                // it to a non-null Date; the dialog closes either way.
                val selectTime = wheelDate?.selectedDateText
                if (selectTime != null) {
                    WheelDatePicker.DATE_FORMAT.parse(selectTime)?.let {
                        mListener?.invoke(it)
                    }
                }
                dismissAllowingStateLoss()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        defaultDate = arguments?.getSerializable(PARAM_DATE) as? Calendar ?: Calendar.getInstance()
        defaultDate?.apply {
            val year = this.get(Calendar.YEAR)
            val month = this.get(Calendar.MONTH)
            val day = this.get(Calendar.DAY_OF_MONTH)
            LoginFeature.loginModule.info(TAG, "onCreate year $year month $month  day $day")
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is kept across view recreation, so the layout and its listeners are built only
        // on the first call.
        if (binding == null) {
            binding = WheelPickerBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }
}
