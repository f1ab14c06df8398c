/*
 * A tab label that inflates a text-and-divider layout into itself when it is built. It switches
 * between a selected and an unselected look.
 */
package com.business.gift.panel.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.business.gift.panel.databinding.ConstraintTextBinding

class GiftTabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var _binding: ConstraintTextBinding? = null
    private val binding: ConstraintTextBinding
        get() = _binding!!

    init {
        val layoutInflater = LayoutInflater.from(context)
        _binding = ConstraintTextBinding.inflate(layoutInflater, this, true)
    }

    fun setTabText(content: String?) {
        binding.titleText.text = content
    }

    /**
     * When selected, the title is bold and in its selected state, which state-list resources can
     * use, and the divider shows. Otherwise the divider is GONE and takes no space.
     */
    fun tabSelected(flag: Boolean) {
        binding.titleText.isSelected = flag
        binding.titleText.setTypeface(if (flag) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
        binding.dividerView.visibility = if (flag) View.VISIBLE else View.GONE
    }
}
