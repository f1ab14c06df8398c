/*
 * Gives callers a seek bar listener that receives the DiscreteSeekBar itself.
 * setOnProgressChangeListener wraps the given listener in one framework listener that forwards
 * progress, start and stop events.
 */
package com.core.uikit.view.makeup.view.seekbar

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * The level bar of the beauty panel: a seek bar over [min, max] that reports each change with
 * whether the user made it.
 */
class DiscreteSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    /**
     * Only onProgressChanged must be implemented; the start and stop hooks default to doing
     * nothing.
     */
    interface OnProgressChangeListener {
        fun onProgressChanged(seekBar: DiscreteSeekBar?, progress: Int, fromUser: Boolean)
        fun onStartTrackingTouch(seekBar: DiscreteSeekBar?) {}
        fun onStopTrackingTouch(seekBar: DiscreteSeekBar?) {}
    }

    fun setOnProgressChangeListener(listener: OnProgressChangeListener?) {
        // Null clears the framework listener. The seek bar keeps one listener, so each call
        // replaces the last adapter.
        setOnSeekBarChangeListener(if (listener == null) null else object : OnSeekBarChangeListener {
            // The framework's seekBar argument is not used; this@DiscreteSeekBar is passed so the
            // callback gets the subclass type.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) =
                listener.onProgressChanged(this@DiscreteSeekBar, progress, fromUser)

            override fun onStartTrackingTouch(seekBar: SeekBar?) = listener.onStartTrackingTouch(this@DiscreteSeekBar)

            override fun onStopTrackingTouch(seekBar: SeekBar?) = listener.onStopTrackingTouch(this@DiscreteSeekBar)
        })
    }
}
