/*
 * A Toast subclass that shows an inflated ItemBinding layout instead of the standard text view.
 * Each setter returns this, so a toast can be built in one chained expression. The title and icon
 * views are nullable, and a setter changes nothing when its view is absent. The icon is only shown
 * after setIconId or setIconDrawable makes it VISIBLE.
 */
package com.core.common.utils.toast

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.core.common.databinding.ItemBinding
import core.R

class YDToast(context: Context) : Toast(context) {
    private var binding: ItemBinding? = null

    init {
        binding = ItemBinding.inflate(LayoutInflater.from(context))
        // Setting the custom view here is what makes show() display the inflated layout.
        view = binding?.root
    }

    fun setTextId(resId: Int): YDToast {
        binding?.apply {
            title?.setText(resId)
        }

        return this
    }

    fun setTextContent(text: CharSequence): YDToast {
        binding?.apply {
            title?.text = text
        }

        return this
    }

    fun setCenterGravity(): YDToast {
        setGravity(Gravity.CENTER, 0, 0)
        return this
    }

    fun setSuccessIcon(): YDToast {
        return setIconId(R.drawable.ic_toast_success)
    }

    fun setFailIcon(): YDToast {
        return setIconId(R.drawable.ic_toast_fail)
    }

    fun setIconId(id: Int): YDToast {
        binding?.apply {
            icon?.setVisibility(View.VISIBLE)
            icon?.setImageResource(id)
        }

        return this
    }

    fun setIconDrawable(drawable: Drawable): YDToast {
        binding?.apply {
            icon?.setVisibility(View.VISIBLE)
            icon?.setImageDrawable(drawable)
        }

        return this
    }

    /**
     * Toast.setDuration returns Unit, so this wrapper returns this to keep the chain going.
     */
    fun setYDDuration(duration: Int): YDToast {
        setDuration(duration)
        return this
    }
}
