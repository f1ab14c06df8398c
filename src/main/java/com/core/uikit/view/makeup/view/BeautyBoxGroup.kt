package com.core.uikit.view.makeup.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup

/**
 * The row of [BeautyBox]es: one is checked at a time; its id is the level the bar edits.
 */
class BeautyBoxGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RadioGroup(context, attrs) {

    val checkedBeautyBoxId: Int get() = checkedRadioButtonId
}
